/*
 * Imports score data for each rival in the task DTO. For each rival and each selected version,
 * execute pages through the music list with one shared HttpAccessDto until the parser reports the
 * last page, and computes the music count. It then queues one RivalScoreRegistTask per music under
 * this task's key; every task reuses that DTO's cookie store. After all versions of a rival, the
 * rival's folder caches are rebuilt for eight difficulty codes. Failures end the whole run with
 * "ng"; a cancel seen after a page or a version ends it with "ok".
 */
package jalbenix.proc;

import android.content.Context;
import android.util.Log;
import android.widget.ProgressBar;

import java.io.UnsupportedEncodingException;
import java.util.Date;

import javax.xml.transform.dom.DOMResult;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.w3c.dom.Document;

import jalbenix.constant.EAInformation;
import jalbenix.constant.HtmlContents;
import jalbenix.constant.Version;
import jalbenix.db.dao.FolderCacheDao;
import jalbenix.db.dao.MusicDao;
import jalbenix.db.dao.ScoreDao;
import jalbenix.db.dao.ScoreLogDao;
import jalbenix.db.dao.ScoreSummaryRivalCacheDao;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.CardUserDto;
import jalbenix.exception.AnalyzeException;
import jalbenix.html.ScoreAnalyzeUtil;
import jalbenix.html.dto.MusicListPageDto;
import jalbenix.net.HttpAccessCore;
import jalbenix.net.HttpAccessGet;
import jalbenix.net.HttpAccessPost;
import jalbenix.net.dto.HttpAccessDto;
import jalbenix.proc.dto.RivalImportTaskDto;
import jalbenix.util.EADataUtil;
import jalbenix.util.FolderListUtil;
import jalbenix.util.SettingUtil;

/**
 * ライバルインポート用Task<br/>
 * 選択されたライバルを基にスコアデータのインポートを行う。<br/>
 */
public class RivalImportTask extends EAAccessTaskBase{

    /** ライバルインポートTask専用DTO */
    private RivalImportTaskDto rivalImportTaskDto;

    /**
     * コンストラクタ
     * @param rivalImportTaskDto ライバルインポートTask専用DTO
     */
    public RivalImportTask(RivalImportTaskDto rivalImportTaskDto){
        super(rivalImportTaskDto);

        this.rivalImportTaskDto = rivalImportTaskDto;
    }

    /**
     * ライバル追加用スレッド実行処理
     * @param args 第0引数：処理対象のActivity
     * @return 処理結果
     */
    @Override
    protected String doInBackground(Object... args) {
        return super.doInBackground(args);
    }

    /**
     * 処理実体
     * @param httpAccess アクセス用汎用クラス
     * @param args 第0引数：処理対象のActivity
     * @return 処理結果
     */
    @Override
    String execute(HttpAccessDto httpAccess, Object... args) {

        // One DTO from HttpAccessCore serves every list page. It is cleared here and again before
        // each page, so no URL, parameter or entity from an earlier request carries over.
        HttpAccessDto httpAccessDto = HttpAccessCore.getHttpAccessDto();
        httpAccessDto.clear();

        for(CardUserDto riva: this.rivalImportTaskDto.getRivalList()){

            //スコアDao
            ScoreDao scoreDao = new ScoreDao((Context)args[0]);
            // args[0] must be a Context. Each rival gets fresh DAOs and one write timestamp, and
            // all of that rival's score tasks share them.
            ScoreLogDao scoreLogDao = new ScoreLogDao((Context)args[0]);

            //曲マスタDao
            MusicDao musicDao = new MusicDao((Context)args[0]);

            //スコアロギング処理のための書き込み時間
            long writeTime = new Date().getTime();

            //フォルダキャッシュの削除
            FolderCacheDao folderCacheDao = new FolderCacheDao((Context)args[0]);
            // The rival's folder cache, the "rivalCompare" cache and the rival summary cache are
            // cleared before new scores arrive. The rival's folder caches are rebuilt at the end
            // of the loop.
            folderCacheDao.deleteForImport(riva.iidxId);
            folderCacheDao.deleteForImport("rivalCompare");

            //ライバル比較のフォルダ情報の削除
            ScoreSummaryRivalCacheDao scoreSummaryRivalCacheDao = new ScoreSummaryRivalCacheDao((Context)args[0]);
            scoreSummaryRivalCacheDao.deleteForImport();

            //選択されたバージョン毎に同じ処理を実行する。
            for(String version : this.rivalImportTaskDto.getVersionList()){
                // The DTO's map must hold a progress bar for every version in the version list.
                ProgressBar pBar= this.rivalImportTaskDto.getMap().get(version);

                publishProgress(Version.NAME_MAP.get(version) + " 曲リスト取得開始");

                //曲一覧ページDto
                //最終ページまでループする。
                MusicListPageDto musicListPageDto = new MusicListPageDto();
                musicListPageDto.setLastAccess(false);
                // Paging starts at page 1. This loop never changes the page count or the last-page
                // flag, so paging depends on getMusicListInfo filling musicListPageDto.
                musicListPageDto.setPageCount(1);

                // count rises after each parsed page and is checked first, so at most 21 pages are
                // read per version; the 22nd pass ends with "ng".
                int count = 0;
                while(!musicListPageDto.isLastAccess()){

                    //ループ回数の上限を超えた場合、エラー終了
                    if(count > 20){
                        Log.e(RivalImportTask.class.getSimpleName(), "page analyze loop count limit over.");

                        publishProgress(8);
                        return "ng";
                    }

                    //曲一覧ページへアクセスし、
                    //ページ内の項目より曲数を確認していく。
                    httpAccessDto.clear();
                    // "recnet" and "recnetrival" select their own URLs; every other version string
                    // goes to the music list URL.
                    if("recnet".equals(version)){
                        httpAccessDto.setUrl(EAInformation.URL_MUSIC_RECENT);
                    }else if("recnetrival".equals(version)){
                        httpAccessDto.setUrl(EAInformation.URL_MUSIC_RECENT_RIVAL);
                    }else{
                        httpAccessDto.setUrl(EAInformation.URL_MLIST);
                    }

                    // Only "recnetrival" is fetched with GET and a query string. All other
                    // versions, "recnet" included, are posted as a form.
                    if("recnetrival".equals(version)){

                        //Getリクエストの中身を再現する。
                        String getParameter = EADataUtil.createRivalRecentMusicListParameter(String.valueOf(musicListPageDto.getPageCount()), riva.param);

                        httpAccessDto.setGetParameter(getParameter);

                        //アクセス実行
                        access(new HttpAccessGet(), httpAccessDto);
                    }else{
                        //Postリクエストの中身を再現する。
                        UrlEncodedFormEntity postEntity;

                        try {
                            postEntity = EADataUtil.createRivalMusicListParameter(version, String.valueOf(musicListPageDto.getPageCount()), riva.param);
                        } catch (UnsupportedEncodingException e) {
                            Log.e(RivalImportTask.class.getSimpleName(), "MusicListPage parameter create error.", e);

                            publishProgress(8);
                            return "ng";
                        }

                        httpAccessDto.setPostEntitys(postEntity);

                        //アクセス実行
                        access(new HttpAccessPost(), httpAccessDto);
                    }

                    //アクセス結果を判定し、成功したか判定
                    if(!httpAccessDto.isSuccess()){
                        Log.e(EAAccessTaskBase.class.getSimpleName(), "Error occerd MusicList page Access.");
                        return "ng";
                    }

                    //曲一覧ページを解析し、最大ページ数を取得。
                    DOMResult result = httpAccessDto.getDomResult();
                    Document doc = (Document)result.getNode();

                    try{
                        // Besides the count limit, a failure or a cancel, the while loop ends only
                        // when this call sets the last-page flag.
                        ScoreAnalyzeUtil.getMusicListInfo(doc, musicListPageDto);
                    }catch (AnalyzeException e) {
                        Log.w(RivalImportTask.class.getSimpleName(), "rival score analyze failed.", e);

                        publishProgress("曲リストの取得に失敗しました。 "
                                + "ライバルリストを更新後、もう一度実行してください。");
                        return "ng";
                    }

                    //プログレスの中断
                    if(isCanceled()){
                        // A cancel returns "ok", keeping the scores stored so far while the
                        // cleared caches stay unbuilt.
                        return "ok";
                    }

                    count++;
                }

                //スクレイピング対象曲数の計算
                //maxMusic = (最大ページ数 - 1) * １ページに表示される最大曲数 + 最後のページに表示されている曲数
                int maxMusic = (musicListPageDto.getPageCount() - 1) * HtmlContents.PAGE_MAX_MUSIC_COUNT
                        + musicListPageDto.getMaxMusicCount();

                // For example, if PAGE_MAX_MUSIC_COUNT were 50, three pages with 12 music on the
                // last give (3 - 1) * 50 + 12 = 112. That number becomes the progress bar maximum
                // and the number of queued score tasks.
                publishProgress(Version.NAME_MAP.get(version) + " 曲リスト取得成功　 曲数:" + maxMusic + "曲");

                //プログレスバーの設定
                pBar.setMax(maxMusic);

                //スコアページの解析
                TaskManager.initialize(this.getTaskKey());

                // TaskManager.initialize runs under the task key before any task for this version
                // is added.
                for(int i = 0; i < maxMusic; i++){
                    HttpAccessDto httpAccessScore = new HttpAccessDto();

                    //ログインセッションを使いまわすため、CookieStoreは共有するようにする。
                    httpAccessScore.setCookieStore(httpAccessDto.getCookieStore());
                    httpAccessScore.setUrl(EAInformation.URL_RIVAL_MINFO);

                    //スコア一覧のパラメータ作成
                    String getParameter = EADataUtil.createRivalMusicInfoParameter(String.valueOf(i), riva.param);
                    // The music index i, from 0 to maxMusic - 1, is combined with the rival's
                    // param to choose the score page each task fetches.
                    httpAccessScore.setGetParameter(getParameter);

                    //スレッド生成
                    TaskBase task = new RivalScoreRegistTask(this.getTaskKey(), httpAccessScore, scoreDao, scoreLogDao, musicDao, riva, writeTime, getLogView());

                    //スレッド追加
                    TaskManager.putTask(this.getTaskKey(), task);
                }

                // The queued tasks run through TaskManager with the arguments 3 and pBar. The wait
                // below comes before the cancel check and before the next version begins.
                TaskManager.execute(this.getTaskKey(), 3, pBar);

                //プログレス処理待ち合わせ
                TaskManager.waitSync(this.getTaskKey());

                //プログレスの中断
                if(isCanceled()){
                    return "ok";
                }
            }

            //インポート完了時、フォルダキャッシュを取得し直す。

            AplSettingDto aplSettingDto = SettingUtil.getAplSetting(this.rivalImportTaskDto.getContext());

            publishProgress("SPフォルダのキャッシュを更新中 (ALL)");
            // Each call refreshes the rival's folder cache for one code, named by the progress
            // message before it; the eight calls cover SP and DP.
            FolderListUtil.getFolderInfoList("RIVAL_SCORE", riva.iidxId, "09", aplSettingDto, this.rivalImportTaskDto.getContext());
            publishProgress("SPフォルダのキャッシュを更新中 (NORMAL)");
            FolderListUtil.getFolderInfoList("RIVAL_SCORE", riva.iidxId, "01", aplSettingDto, this.rivalImportTaskDto.getContext());
            publishProgress("SPフォルダのキャッシュを更新中 (HYPER)");
            FolderListUtil.getFolderInfoList("RIVAL_SCORE", riva.iidxId, "02", aplSettingDto, this.rivalImportTaskDto.getContext());
            publishProgress("SPフォルダのキャッシュを更新中 (ANOTHER)");
            FolderListUtil.getFolderInfoList("RIVAL_SCORE", riva.iidxId, "03", aplSettingDto, this.rivalImportTaskDto.getContext());
            publishProgress("DPフォルダのキャッシュを更新中 (ALL)");
            FolderListUtil.getFolderInfoList("RIVAL_SCORE", riva.iidxId, "19", aplSettingDto, this.rivalImportTaskDto.getContext());
            publishProgress("DPフォルダのキャッシュを更新中 (NORMAL)");
            FolderListUtil.getFolderInfoList("RIVAL_SCORE", riva.iidxId, "11", aplSettingDto, this.rivalImportTaskDto.getContext());
            publishProgress("DPフォルダのキャッシュを更新中 (HYPER)");
            FolderListUtil.getFolderInfoList("RIVAL_SCORE", riva.iidxId, "12", aplSettingDto, this.rivalImportTaskDto.getContext());
            publishProgress("DPフォルダのキャッシュを更新中 (ANOTHER)");
            FolderListUtil.getFolderInfoList("RIVAL_SCORE", riva.iidxId, "13", aplSettingDto, this.rivalImportTaskDto.getContext());
        }

        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onProgressUpdate(Object... args){
        super.onProgressUpdate(args);
    }

    /**
     * Task毎に設定されるタスクキー
     */
    @Override
    public String getTaskKey(){
        return "IMPORT_SCORE_RIVAL";
    }

    /**
     * リトライ実行時にリトライ用Taskのインスタンスを返す。
     * @return リトライ用インスタンス
     */
    @Override
    public TaskBase getRetryTask() {
        // The retry task gets the same DTO, so it repeats the import for every listed rival and
        // version.
        return new RivalImportTask(rivalImportTaskDto);
    }

}
