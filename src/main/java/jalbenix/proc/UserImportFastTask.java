/*
 * Imports the player's scores quickly by reading only the music list pages, without opening each
 * song. It first fetches the status page through the shared HTTP DTO, parses it into a CardUserDto
 * and stores it as the CARD_USER row, then clears the folder and score summary caches. For each
 * requested version, importScore pages through the SP list and then the DP list. It matches each
 * row's song name against the music table and writes the clear lamp and EX score for three charts.
 * After all versions it rebuilds eight folder caches. The result is "ng" on failure, "ok" on
 * cancel and null on completion.
 */
package jalbenix.proc;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.xml.transform.dom.DOMResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import jalbenix.constant.EAInformation;
import jalbenix.constant.HtmlContents;
import jalbenix.constant.Version;
import jalbenix.db.dao.CardUserDao;
import jalbenix.db.dao.FolderCacheDao;
import jalbenix.db.dao.MusicDao;
import jalbenix.db.dao.ScoreDao;
import jalbenix.db.dao.ScoreSummaryCacheDao;
import jalbenix.db.dao.ScoreSummaryRivalCacheDao;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.CardUserDto;
import jalbenix.db.dto.ScoreDto;
import jalbenix.exception.AnalyzeException;
import jalbenix.html.ScoreAnalyzeUtil;
import jalbenix.html.StatusAnalyzeUtil;
import jalbenix.html.dto.MusicListPageDto;
import jalbenix.net.HttpAccessCore;
import jalbenix.net.HttpAccessGet;
import jalbenix.net.HttpAccessPost;
import jalbenix.net.dto.HttpAccessDto;
import jalbenix.proc.dto.UserImportTaskDto;
import jalbenix.util.EADataUtil;
import jalbenix.util.FolderListUtil;
import jalbenix.util.SettingUtil;

/**
 * ユーザデータを高速アクセスするタスク
 */
public class UserImportFastTask extends EAAccessTaskBase {
    /** 高速アクセスタスクが使用するDTO */
    private UserImportTaskDto userImportTaskDto;
    
    /**
     * コンストラクタ
     * @param userImportTaskDto DTO
     */
    public UserImportFastTask(UserImportTaskDto userImportTaskDto) {
        super(userImportTaskDto);
        // Keeps its own reference so getRetryTask can build a fresh task with the same versions,
        // progress bars and context.
        this.userImportTaskDto = userImportTaskDto;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected String doInBackground(Object... params) {
        return super.doInBackground(params);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    String execute(HttpAccessDto httpAccessDto, Object... params) {
        // The DTO starts with card id "0" and the current time; setDjStatus fills in the rest from
        // the status page, and its iidxId later stamps every ScoreDto written by importScore.
        CardUserDto cardUserDto = new CardUserDto();
        cardUserDto.cardId = "0";
        cardUserDto.lastUpdate = System.currentTimeMillis();
        
        CardUserDao cardUserDao = new CardUserDao((Context)params[0]);
        
        //プログレスパネルに表示するメッセージ
        publishProgress("☆*******************************☆");
        // These three names are the fields that the following message says a fast import leaves
        // unchanged.
        publishProgress("PLAYCOUNT");
        publishProgress("DJ LEVEL");
        publishProgress("MISSCOUNT");
        publishProgress("高速取得の場合、以下のデータは更新されません。");
        publishProgress("☆注意***************************☆");
        publishProgress("DJデータ ステータス取得開始");
        
        // One HTTP DTO from HttpAccessCore serves the status request and every music list request
        // in importScore; each use calls clear() and sets a new URL before access.
        HttpAccessDto sharedAccessDto = HttpAccessCore.getHttpAccessDto();
        sharedAccessDto.clear();
        sharedAccessDto.setUrl(EAInformation.URL_STAUS);
        access(new HttpAccessGet(), sharedAccessDto);
        // アクセス成功したのか判断
        if (sharedAccessDto.isSuccess()) {
            DOMResult domResult = sharedAccessDto.getDomResult();
            Document document = (Document)domResult.getNode();
            try {
                // A parse failure returns before anything is written, so no card user row or score
                // is touched by this run.
                StatusAnalyzeUtil.setDjStatus(document, cardUserDto, false);
            } catch (AnalyzeException e) {
                //処理失敗のメッセージ表示
                publishProgress(8);
                return "ng";
            }
            // The card user is written only after parsing succeeded, and before any cache is
            // cleared or any score is imported.
            cardUserDao.cleanInsert("CARD_USER", cardUserDto);
            
            publishProgress("DJデータ ステータス取得完了");
        } else {
            Log.e(EAAccessTaskBase.class.getSimpleName(), "Error occerd Status page Access.");
            //処理失敗のメッセージ表示
            publishProgress(8);
            return "ng";
        }
        ScoreDao scoreDao = new ScoreDao((Context)params[0]);
        MusicDao musicDao = new MusicDao((Context)params[0]);
        // One timestamp is shared by every ScoreDto of this run, so all rows written by one import
        // carry the same sync time.
        long syncTime = new Date().getTime();
        
        // インポート時にフォルダキャッシュテーブルとスコアサマリキャッシュテーブルをクリアする
        FolderCacheDao folderCacheDao = new FolderCacheDao((Context)params[0]);
        // The caches are cleared for "0" (the card id set above) and "rivalCompare", and the SP/DP
        // summary caches are cleared too, before any score changes; the folder caches are rebuilt
        // at the end of execute.
        folderCacheDao.deleteForImport("0");
        folderCacheDao.deleteForImport("rivalCompare");
        
        ScoreSummaryCacheDao scoreSummaryCacheDao = new ScoreSummaryCacheDao((Context)params[0]);
        scoreSummaryCacheDao.deleteForImport();
        
        ScoreSummaryRivalCacheDao scoreSummaryRivalCacheDao = new ScoreSummaryRivalCacheDao((Context)params[0]);
        scoreSummaryRivalCacheDao.deleteForImport();
        
        for (String version : userImportTaskDto.getVersionList()) {
            // The map must hold a bar for every version in the list, because the bar is used
            // directly; the bar's maximum is 2, advanced once after SP and once after DP.
            ProgressBar pBar = userImportTaskDto.getMap().get(version);
            //バージョン毎のプログレスバーをSP・DPの2段階で進める
            pBar.setMax(2);
            publishProgress("楽曲データ " + Version.NAME_MAP.get(version) + " 曲リスト取得開始");
            
            // SP
            String rtn = importScore("SP", sharedAccessDto, cardUserDto, scoreDao, 
                    musicDao, syncTime, version);
            // An "ng" from either half ends the whole import at once; scores of earlier versions
            // stay written, and the folder caches are not rebuilt.
            if ("ng".equals(rtn)) {
                return "ng";
            }

            pBar.setProgress(1);
            // DP
            rtn = importScore("DP", sharedAccessDto, cardUserDto, scoreDao, 
                    musicDao, syncTime, version);
            if ("ng".equals(rtn)) {
                return "ng";
            }
            pBar.setProgress(2);

            // Cancellation is checked only after both halves of a version are done, so a cancel
            // waits for the current version; returning "ok" here also skips the folder cache
            // rebuild.
            if (this.isCanceled()) {
                Log.i(UserImportFastTask.class.getSimpleName(), "task canceled.");
                return "ok";
            }
        }
        // フォルダキャッシュ更新
        AplSettingDto aplSettingDto = SettingUtil.getAplSetting(userImportTaskDto.getContext());
        publishProgress("SPフォルダのキャッシュを更新中");
        FolderListUtil.getFolderInfoList("SCORE", null, "09", aplSettingDto, 
                userImportTaskDto.getContext());
        FolderListUtil.getFolderInfoList("SCORE", null, "01", aplSettingDto, 
                userImportTaskDto.getContext());
        FolderListUtil.getFolderInfoList("SCORE", null, "02", aplSettingDto, 
                userImportTaskDto.getContext());
        FolderListUtil.getFolderInfoList("SCORE", null, "03", aplSettingDto, 
                userImportTaskDto.getContext());
        publishProgress("DPフォルダのキャッシュを更新中");
        FolderListUtil.getFolderInfoList("SCORE", null, "19", aplSettingDto, 
                userImportTaskDto.getContext());
        FolderListUtil.getFolderInfoList("SCORE", null, "11", aplSettingDto, 
                userImportTaskDto.getContext());
        FolderListUtil.getFolderInfoList("SCORE", null, "12", aplSettingDto, 
                userImportTaskDto.getContext());
        FolderListUtil.getFolderInfoList("SCORE", null, "13", aplSettingDto, 
                userImportTaskDto.getContext());
        // Null, not "ok", is returned when every version finished, so a completed import differs
        // from a cancelled one.
        return null;
    }
    
    /**
     * Walks every music list page of one version for one play side and upserts three chart scores
     * for each recognised song. Returns "ok" once the page DTO reports the last page. Returns "ng"
     * on a parameter encoding failure, a failed access, a missing document or table, or a parse
     * failure; only the encoding failure also publishes the progress value 8.
     */
    private String importScore(String spdpValue, HttpAccessDto sharedAccessDto, CardUserDto cardUserDto, ScoreDao scoreDao, 
            MusicDao musicDao, long syncTime, String version) {
        // Starts at page 1 with lastAccess false so the loop runs at least once; getMusicListInfo
        // is the only call in the loop that receives this DTO, so it must advance the page count
        // and set lastAccess, or the same page would be requested again.
        MusicListPageDto musicListPageDto = new MusicListPageDto();
        musicListPageDto.setLastAccess(false);
        musicListPageDto.setPageCount(1);
        //MusicList パラメータ作成
        // 最終アクセス出ないなら判断する必要あり。
        musicListPageDto.setPageUnit(true);
        while (!musicListPageDto.isLastAccess()) {
            sharedAccessDto.clear();
            sharedAccessDto.setUrl(EAInformation.URL_MLIST);
            try {
                // The play side is sent as "0" by default; only "DP" selects "1".
                String paramSpDp = "0";
                if ("DP".equals(spdpValue)) {
                    paramSpDp = "1";
                }
                sharedAccessDto.setPostEntitys(
                        EADataUtil.createMusicListParameter(version, String.valueOf(musicListPageDto.getPageCount()), paramSpDp));
            } catch (UnsupportedEncodingException e) {
                Log.e(UserImportFastTask.class.getSimpleName(), "MusicListPage parameter create error.", e);
                //処理失敗のメッセージ表示
                publishProgress(8);
                return "ng";
            }
            
            access(new HttpAccessPost(), sharedAccessDto);
            // アクセスチェック
            if (!sharedAccessDto.isSuccess()) {
                Log.e(UserImportFastTask.class.getSimpleName(), "Error occerd MusicList page Access.");
                return "ng";
            }
            DOMResult domResult = sharedAccessDto.getDomResult();
            
            Document document = (Document)domResult.getNode();
            // A successful access can still yield no document, and that case is treated as a
            // failure.
            if (document == null) {
                Log.e(UserImportFastTask.class.getSimpleName(), "access error. document object is null.");
                return "ng";
            }
            /////////////////////////////////////////////////////////////////////////////
            // 楽曲リスト画面解析
            /////////////////////////////////////////////////////////////////////////////
            ScoreDto normal = null;
            // The three DTOs are created for each row, so no value carries over from the previous
            // row.
            ScoreDto hyper = null;
            ScoreDto another = null;
            
            NodeList table_nl
                = document.getElementsByTagName(HtmlContents.TAG_TABLE);
            // Only the first table element of the page is read, and its child nodes are taken as
            // rows.
            Node node = table_nl.item(0);
            if (node == null) {
                Log.e(UserImportFastTask.class.getSimpleName(), "Error occerd Tag Analyze .");
                return "ng";
            }
            NodeList rows = node.getChildNodes();
            // Row 0 is always skipped, so a table with fewer than two child nodes has no song rows
            // and is treated as an analysis error rather than an empty page.
            if (rows.getLength()>=2) {
                for (int ii=1; ii<rows.getLength(); ii++) {
                    Node tr = rows.item(ii); //tr
                    // The song name is the text of the first a element inside the row's first
                    // child, which is cast to Element.
                    Node td = tr.getFirstChild(); //td
                    NodeList a_nl = ((Element)td).getElementsByTagName(HtmlContents.TAG_A);
                    Node aItem = a_nl.item(0);
                    
                    /* スコアの取得部分 */
                    // 曲名を取得してDBに問い合わせ
                    String musicName = aItem.getTextContent();
                    Log.i(UserImportFastTask.class.getSimpleName(), "musicName=" + musicName);
                    
                    // If the name matches several music rows, the loop keeps the last row's
                    // MUSIC_ID and VERSION_ID; with no match, musicId stays null.
                    SQLiteCursor cursor = musicDao.findMusicIdFromName(musicName);
                    String musicId = null;
                    String versionId = null;
                    while (cursor.moveToNext()) {
                        musicId = cursor.getString(cursor.getColumnIndex("MUSIC_ID"));
                        versionId = cursor.getString(cursor.getColumnIndex("VERSION_ID"));
                    }
                    cursor.close();
                    // musicIdが問合わせ結果にない場合 = 曲マスタ未登録の曲
                    if (musicId == null) {
                        Log.e(UserImportFastTask.class.getSimpleName(), "曲名が楽曲マスタに存在しません。　musicName=" + musicName);
                        publishProgress(musicName + "は未対応の楽曲です");
                    } else {
                        // Score DTO 生成
                        if ("SP".equals(spdpValue)) {
                            normal = new ScoreDto(cardUserDto.iidxId, "01", syncTime);
                            hyper = new ScoreDto(cardUserDto.iidxId, "02", syncTime);
                            another = new ScoreDto(cardUserDto.iidxId, "03", syncTime);
                        } else {
                            normal = new ScoreDto(cardUserDto.iidxId, "11", syncTime);
                            hyper = new ScoreDto(cardUserDto.iidxId, "12", syncTime);
                            another = new ScoreDto(cardUserDto.iidxId, "13", syncTime);
                        }
                        // 楽曲IDセット
                        normal.musicId = musicId;
                        hyper.musicId = musicId;
                        another.musicId = musicId;
                        normal.versionId = versionId;
                        hyper.versionId = versionId;
                        another.versionId = versionId;
                        
                        // clear_lamp & exscore
                        NodeList div_nl = ((Element)td).getElementsByTagName(HtmlContents.TAG_DIV);
                        normal.clearLamp = ScoreAnalyzeUtil.getClearLampFast(div_nl, 1);
                        hyper.clearLamp = ScoreAnalyzeUtil.getClearLampFast(div_nl, 2);
                        another.clearLamp = ScoreAnalyzeUtil.getClearLampFast(div_nl, 3);
                        
                        ScoreAnalyzeUtil.setExScore(normal, div_nl, 1);
                        ScoreAnalyzeUtil.setExScore(hyper, div_nl, 2);
                        ScoreAnalyzeUtil.setExScore(another, div_nl, 3);
                        
                        // insert DB
                        scoreDao.insertUpdateFast("SCORE", normal);
                        scoreDao.insertUpdateFast("SCORE", hyper);
                        scoreDao.insertUpdateFast("SCORE", another);
                        
                        // プログレスパネルに表示するメッセージ
                        publishProgress(musicName + " [" + spdpValue + "]");
                    }
                }
            } else {
                Log.e(UserImportFastTask.class.getSimpleName(), "Error occerd Tag Analyze .");
                return "ng";
            }
            /////////////////////////////////////////////////////////////////////////////
            // 楽曲リスト画面解析
            /////////////////////////////////////////////////////////////////////////////
            try {
                // The paging information is read only after the page's rows are stored, so a parse
                // failure here returns "ng" even though that page's scores were already written.
                ScoreAnalyzeUtil.getMusicListInfo(document, musicListPageDto);
            } catch (AnalyzeException e) {
                Log.e(UserImportFastTask.class.getSimpleName(), "Error occerd MusicList page Analyze.", e);
                return "ng";
            }
        }
        return "ok";
    }
    
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPostExecute(final String result) {
        super.onPostExecute(result);
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onProgressUpdate(Object... values) {
        super.onProgressUpdate(values);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTaskKey() {
        // UserImportTask returns the same key.
        return "IMPORT_SCORE_USER";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TaskBase getRetryTask() {
        // A retry wraps the same DTO in a new task, so it repeats the whole import, starting from
        // the status page.
        return new UserImportFastTask(userImportTaskDto);
    }
}
