/*
 * Runs the full score import. It fetches the status page into the CARD_USER row and clears the
 * folder and score summary caches. For each requested version, it then pages through the music
 * list only to count the songs. That count creates one UserScoreRegistTask per song, each given a
 * music info URL with the song's index and the shared cookie store. The tasks run through
 * TaskManager under this task's key and are waited on before the next version starts. Finally the
 * SP and DP folder caches are rebuilt; the result is "ng" on failure, "ok" on cancel and null on
 * completion.
 */
package jalbenix.proc;

import android.content.Context;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.xml.transform.dom.DOMResult;

import org.w3c.dom.Document;

import jalbenix.constant.EAInformation;
import jalbenix.constant.HtmlContents;
import jalbenix.constant.Task;
import jalbenix.constant.Version;
import jalbenix.db.dao.CardUserDao;
import jalbenix.db.dao.FolderCacheDao;
import jalbenix.db.dao.MusicDao;
import jalbenix.db.dao.ScoreDao;
import jalbenix.db.dao.ScoreLogDao;
import jalbenix.db.dao.ScoreSummaryCacheDao;
import jalbenix.db.dao.ScoreSummaryRivalCacheDao;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.CardUserDto;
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
 * インポートタスククラス
 * <p>楽曲アクセスタスクを生成して<br />
 * 実行するタスクを一つのタスクマネージャへ登録する
 */
public class UserImportTask extends EAAccessTaskBase {
    private UserImportTaskDto userImportTaskDto;
    
    /**
     * コンストラクタ
     * @param userImportTaskDto userImportTaskDto
     */
    public UserImportTask(UserImportTaskDto userImportTaskDto) {
        super(userImportTaskDto);
        // Kept so getRetryTask can rebuild the task with the same versions, progress bars and
        // context.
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
        // Card id "0" and the current time are preset; setDjStatus fills the rest, and this same
        // DTO is handed to every per-song task.
        CardUserDto cardUserDto = new CardUserDto();
        cardUserDto.cardId = "0";
        cardUserDto.lastUpdate = System.currentTimeMillis();
        
        CardUserDao cardUserDao = new CardUserDao((Context)params[0]);
        publishProgress("DJデータ ステータス取得開始");
        
        HttpAccessDto sharedAccessDto = HttpAccessCore.getHttpAccessDto();
        sharedAccessDto.clear();
        sharedAccessDto.setUrl(EAInformation.URL_STAUS);
        access(new HttpAccessGet(), sharedAccessDto);
        // アクセス成功したのか判断
        if (sharedAccessDto.isSuccess()) {
            DOMResult domResult = sharedAccessDto.getDomResult();
            Document document = (Document)domResult.getNode();
            try {
                StatusAnalyzeUtil.setDjStatus(document, cardUserDto, false);
            } catch (AnalyzeException e) {
                //処理失敗のメッセージ表示
                publishProgress(8);
                return "ng";
            }
            // The card user is written only after the status page parsed successfully; either
            // failure path returns before any cache or score is touched.
            cardUserDao.cleanInsert("CARD_USER", cardUserDto);
            
            publishProgress("DJデータ ステータス取得完了");
        } else {
            Log.e(EAAccessTaskBase.class.getSimpleName(), "Error occerd Status page Access.");
    
            //処理失敗のメッセージ表示
            publishProgress(8);
            return "ng";
        }

        ScoreDao scoreDao = new ScoreDao((Context)params[0]);
        // ScoreLogDao is only passed on to the per-song tasks; execute itself does not use it.
        ScoreLogDao scoreLogDao = new ScoreLogDao((Context)params[0]);
        MusicDao musicDao = new MusicDao((Context)params[0]);
        // One sync time is shared by all per-song tasks of all versions in this run.
        long syncTime = new Date().getTime();
        
        // インポート時にフォルダキャッシュテーブルとスコアサマリキャッシュテーブルをクリアする
        FolderCacheDao folderCacheDao = new FolderCacheDao((Context)params[0]);
        // The caches for "0" and "rivalCompare" and both summary caches are cleared before any
        // score is registered; the folder caches are rebuilt at the end.
        folderCacheDao.deleteForImport("0");
        folderCacheDao.deleteForImport("rivalCompare");
        
        ScoreSummaryCacheDao scoreSummaryCacheDao = new ScoreSummaryCacheDao((Context)params[0]);
        scoreSummaryCacheDao.deleteForImport();
        
        ScoreSummaryRivalCacheDao scoreSummaryRivalCacheDao = new ScoreSummaryRivalCacheDao((Context)params[0]);
        scoreSummaryRivalCacheDao.deleteForImport();
        
        for (String version : userImportTaskDto.getVersionList()) {
            // The bar for this version receives the song count as its maximum and is passed to
            // TaskManager.execute.
            ProgressBar pBar = userImportTaskDto.getMap().get(version);
            publishProgress("楽曲データ " + Version.NAME_MAP.get(version) + "曲リスト取得開始");
            //MusicList パラメータ作成
            MusicListPageDto musicListPageDto = new MusicListPageDto();
            musicListPageDto.setLastAccess(false);
            musicListPageDto.setPageCount(1);
            //最終アクセス出ないなら判断する必要あり。
            musicListPageDto.setPageUnit(false);
            while (!musicListPageDto.isLastAccess()) {
                sharedAccessDto.clear();
                // Only the version string "recnet" switches to the recent list URL; every other
                // version uses the music list URL, and every request sends "0" as the play side.
                if ("recnet".equals(version)) {
                    sharedAccessDto.setUrl(EAInformation.URL_MUSIC_RECENT);
                } else {
                    sharedAccessDto.setUrl(EAInformation.URL_MLIST);
                }
                try {
                    sharedAccessDto.setPostEntitys(
                            EADataUtil.createMusicListParameter(version, String.valueOf(musicListPageDto.getPageCount()), "0"));
                } catch (UnsupportedEncodingException e) {
                    Log.e(EAAccessTaskBase.class.getSimpleName(), "MusicListPage parameter create error.", e);
                    //処理失敗のメッセージ表示
                    publishProgress(8);
                    return "ng";
                }
                access(new HttpAccessPost(), sharedAccessDto);
                // アクセスチェック
                if (!sharedAccessDto.isSuccess()) {
                    Log.e(EAAccessTaskBase.class.getSimpleName(), "Error occerd MusicList page Access.");
                    return "ng";
                }
                DOMResult domResult = sharedAccessDto.getDomResult();
                Document document = (Document)domResult.getNode();
                /////////////////////////////////////////////////////////////////////////////
                // 楽曲リスト画面解析
                /////////////////////////////////////////////////////////////////////////////
                try {
                    // Only the paging information is read from each page; song rows are not parsed
                    // here, because each per-song task fetches its song separately.
                    ScoreAnalyzeUtil.getMusicListInfo(document, musicListPageDto);
                } catch (AnalyzeException e) {
                    Log.e(UserImportTask.class.getSimpleName(), "Error occerd MusicList page Analyze.", e);
                    return "ng";
                }
                // Cancellation is checked after every page, so a cancel returns "ok" before any
                // score task of this version is queued.
                if (this.isCanceled()) {
                    Log.i(UserImportTask.class.getSimpleName(), "task canceled.");
                    return "ok";
                }
            }
            
            /////////////////////////////////////////////////////////////////////////////
            // ScoreReg タスク設定
            /////////////////////////////////////////////////////////////////////////////
            int musicListCount = 
                (musicListPageDto.getPageCount() - 1) * HtmlContents.PAGE_MAX_MUSIC_COUNT + musicListPageDto.getMaxMusicCount();
            publishProgress("楽曲データ " + Version.NAME_MAP.get(version) + "曲リスト取得完了　 曲数:" + musicListCount + "曲");
            pBar.setMax(musicListCount);
            
            // Each version gets a freshly initialized task set under this task's key before its
            // tasks are queued.
            TaskManager.initialize(getTaskKey());
            // Index i runs from 0 to musicListCount − 1 and becomes the music info parameter, so
            // songs are addressed by their position in the listing; a count of 0 queues nothing.
            for (int i=0; i<(musicListCount); i++) {
                HttpAccessDto scoreAccessDto = new HttpAccessDto();
                // Every per-song request uses the cookie store of the shared DTO that fetched the
                // status and list pages.
                scoreAccessDto.setCookieStore(sharedAccessDto.getCookieStore());
                scoreAccessDto.setUrl(EAInformation.URL_MINFO);
                scoreAccessDto.setGetParameter(EADataUtil.createMusicInfoParameter(String.valueOf(i)));
                TaskBase scoreRegTask = new UserScoreRegistTask(getTaskKey(), scoreAccessDto, scoreDao, scoreLogDao, musicDao, 
                        cardUserDto, syncTime, getLogView());
                TaskManager.putTask(getTaskKey(), scoreRegTask);
            }
            // Passes MAX_CONCURR_EAACCESS_USER as the concurrency limit and this version's bar for
            // progress, then waits on the same key, so versions are processed one after another.
            TaskManager.execute(getTaskKey(), Task.MAX_CONCURR_EAACCESS_USER, pBar);
            TaskManager.waitSync(getTaskKey());
            Log.i(UserImportTask.class.getSimpleName(), Version.NAME_MAP.get(version) + " : all score regist task completed.");
            // Cancellation is checked again once the version's tasks are finished; returning here
            // skips the folder cache rebuild.
            if (this.isCanceled()) {
                return "ok";
            }
        }
        // フォルダキャッシュ更新
        AplSettingDto aplSettingDto = SettingUtil.getAplSetting(userImportTaskDto.getContext());
        publishProgress("SPフォルダのキャッシュを更新中 (" + "ALL" + ")");
        FolderListUtil.getFolderInfoList("SCORE", null, "09", aplSettingDto, 
                userImportTaskDto.getContext());
        
        publishProgress("SPフォルダのキャッシュを更新中 (" + "NORMAL" + ")");
        FolderListUtil.getFolderInfoList("SCORE", null, "01", aplSettingDto, 
                userImportTaskDto.getContext());
        
        publishProgress("SPフォルダのキャッシュを更新中 (" + "HYPER" + ")");
        FolderListUtil.getFolderInfoList("SCORE", null, "02", aplSettingDto, 
                userImportTaskDto.getContext());
        
        publishProgress("SPフォルダのキャッシュを更新中 (" + "ANOTHER" + ")");
        FolderListUtil.getFolderInfoList("SCORE", null, "03", aplSettingDto, 
                userImportTaskDto.getContext());
        
        publishProgress("DPフォルダのキャッシュを更新中 (" + "ALL" + ")");
        FolderListUtil.getFolderInfoList("SCORE", null, "19", aplSettingDto, 
                userImportTaskDto.getContext());
        
        publishProgress("DPフォルダのキャッシュを更新中 (" + "NORMAL" + ")");
        FolderListUtil.getFolderInfoList("SCORE", null, "11", aplSettingDto, 
                userImportTaskDto.getContext());
        
        publishProgress("DPフォルダのキャッシュを更新中 (" + "HYPER" + ")");
        FolderListUtil.getFolderInfoList("SCORE", null, "12", aplSettingDto, 
                userImportTaskDto.getContext());
        
        publishProgress("DPフォルダのキャッシュを更新中 (" + "ANOTHER" + ")");
        FolderListUtil.getFolderInfoList("SCORE", null, "13", aplSettingDto, 
                userImportTaskDto.getContext());
        // Null, not "ok", marks an import that processed every version.
        return null;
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
        // UserImportFastTask returns the same key.
        return "IMPORT_SCORE_USER";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public TaskBase getRetryTask() {
        // A retry is a new task around the same DTO, so it restarts from the status page and
        // re-registers every song.
        return new UserImportTask(userImportTaskDto);
    }
}
