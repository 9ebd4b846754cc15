/*
 * Rebuilds the folder and music lists of a rival comparison screen from the settings and the
 * ReferenceDto it is given. execute calls refreshFolderList only when isFolderListRefresh is set,
 * and then refreshMusicList. Both hand their results to onProgressUpdate through publishProgress
 * tags: "FOLDER" for the layouts kept in folderLayoutList, "MUSIC" with a list, and no argument to
 * reload the selected music. The base class steps in onPreExecute, onCancelled and onPostExecute
 * run only when showDialogFlag is "1". referenceDto must be a ReferenceScoreDto, because the music
 * and update code casts it.
 */
package jalbenix.proc;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import jalbenix.activity.R;
import jalbenix.activity.ReferenceScoreActivity;
import jalbenix.constant.MusicDifficultyType;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.db.dto.FolderInfoDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.exception.AppException;
import jalbenix.util.FolderListUtil;
import jalbenix.util.MusicListUtil;
import jalbenix.view.LinearLayoutFactory;
import jalbenix.view.dto.ReferenceDto;
import jalbenix.view.dto.ReferenceScoreDto;

public class RivalCompareReferenceTask extends WaitTaskBase {

    private String cardId;
    private Context avtivityContext;
    private Context context;
    private String tableName;
    private ReferenceDto referenceDto;
    private AplSettingDto aplSettingDto;
    private boolean isFolderListRefresh;
    /**
     * Built by refreshFolderList and read when the "FOLDER" update is handled, so that update can
     * only follow a folder refresh by this task.
     */
    private List<LinearLayout> folderLayoutList;

    public RivalCompareReferenceTask(Context avtivityContext, Context context, String tableName, String cardId, ReferenceDto referenceDto, boolean isFolderListRefresh, AplSettingDto aplSettingDto) {
        super(avtivityContext);

        this.context = context;
        this.avtivityContext= avtivityContext;
        this.tableName = tableName;
        this.cardId = cardId;
        this.referenceDto = referenceDto;
        this.isFolderListRefresh = isFolderListRefresh;

        this.aplSettingDto = aplSettingDto;
    }

    @Override
    protected void onPreExecute() {
        // When showDialogFlag is anything other than "1", the base pre-execute step is skipped and
        // only a debug line is logged.
        if("1".equals(aplSettingDto.showDialogFlag)){
            super.onPreExecute();
        }else{
            Log.d(RivalCompareReferenceTask.class.getSimpleName(), "start task.");
        }
    }

    @Override
    protected void execute() throws AppException {
        // Folders are rebuilt first, so the "FOLDER" update is published before the "MUSIC" one.
        if(this.isFolderListRefresh){
            refreshFolderList();
        }
        refreshMusicList();
    }

    @Override
    protected void onCancelled(String result) {
        if("1".equals(aplSettingDto.showDialogFlag)){
            super.onCancelled();
        }else{
            Log.d(RivalCompareReferenceTask.class.getSimpleName(), "start task.");
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if("1".equals(aplSettingDto.showDialogFlag)){
            super.onPostExecute(result);
        }else{
            Log.d(RivalCompareReferenceTask.class.getSimpleName(), "start task.");
        }
    }

    public void refreshFolderList(){
        //フォルダ一覧の更新
        this.folderLayoutList = new ArrayList<LinearLayout>();
        for(FolderInfoDto folderInfoDto : FolderListUtil.getFolderInfoListRivalCompare(referenceDto.getSelectedDifficultyType(), this.aplSettingDto, context)){
            // Each FolderInfoDto for the selected difficulty becomes one layout. The layouts are
            // only collected here; onProgressUpdate attaches them.
            this.folderLayoutList.add(LinearLayoutFactory.getFolderLinearLayoutForRivalCompare(this.avtivityContext, context, this.referenceDto, folderInfoDto, this.aplSettingDto, this.tableName, this.cardId));
        }

        publishProgress("FOLDER");
    }

    void refreshMusicList(){

        //曲一覧更新
        if(referenceDto.getSelectedFolderInfoDto() != null){
            // Without a selected folder, no music list is loaded and nothing is published.
            List<MusicInfoDto> musicInfoList = MusicListUtil.getMusicList(tableName, referenceDto.getSelectedFolderInfoDto().folderKey, referenceDto.getSelectedFolderInfoDto(), referenceDto.getSelectedDifficultyType(), this.context, this.aplSettingDto);

            // The "MUSIC" update is still published when the list is empty or null, so the old
            // rows get cleared.
            if(musicInfoList == null || musicInfoList.isEmpty()){
                Log.w(ReferenceScoreActivity.class.getSimpleName(), "曲リストがありません。 folder=" + referenceDto.getSelectedFolderInfoDto().folderName);
                // A null list is swapped for an empty one because the "MUSIC" handler iterates
                // args[1] directly.
                publishProgress("MUSIC", musicInfoList == null ? new ArrayList<MusicInfoDto>() : musicInfoList);
                return;
            }

            publishProgress("MUSIC", musicInfoList);

            //曲も選択されている場合、選択曲情報の作成。
            ReferenceScoreDto referenceScoreDto = (ReferenceScoreDto)referenceDto;
            if(referenceScoreDto.getSelectedMusicInfoDto() != null){

                String musicId = referenceScoreDto.getSelectedMusicInfoDto().getMusicDto().musicId;
                // The selection is reset to an empty MusicInfoDto and replaced only by an entry
                // with the same musicId. If the id is missing from the new list, the empty
                // placeholder stays; if the id appears more than once, the last match wins.
                referenceScoreDto.setSelectedMusicInfoDto(new MusicInfoDto());

                for(MusicInfoDto musicInfoDto : musicInfoList){
                    if(musicInfoDto.getMusicDto().musicId.equals(musicId)){
                        referenceScoreDto.setSelectedMusicInfoDto(musicInfoDto);
                    }
                }

                // An update with no arguments makes onProgressUpdate reload the selected music
                // through MusicListUtil.refreshMusicInfo.
                publishProgress();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Object... args){
        ReferenceScoreDto referenceScoreDto = (ReferenceScoreDto)referenceDto;

        if(args != null && args.length > 0){
            if(args[0] instanceof String){
                if("FOLDER".equals((String)args[0])){

                    // Old folder rows are removed before the rebuilt layouts are added, so
                    // repeated refreshes do not stack rows.
                    referenceScoreDto.getFolderListLayout().removeAllViews();
                    for(LinearLayout folderLayout : this.folderLayoutList){
                        referenceScoreDto.getFolderListLayout().addView(folderLayout);
                        // The clear lamp animation starts only when both clearLampAnimationFlag
                        // and folderMusicCountFlag are "1". A null background is skipped.
                        if("1".equals(this.aplSettingDto.clearLampAnimationFlag) && "1".equals(this.aplSettingDto.folderMusicCountFlag)){
                            ImageView imageViewClearlamp = (ImageView)folderLayout.findViewById(R.id.imageView_clearlamp_fldlist);
                            AnimationDrawable frameAnimation = (AnimationDrawable)imageViewClearlamp.getBackground();
                            if(frameAnimation != null){
                                frameAnimation.start();
                            }
                        }
                    }
                }
                else if("MUSIC".equals((String)args[0])){

                    //曲一覧のクリア
                    referenceScoreDto.getMusicListLayout().removeAllViews();

                    for(MusicInfoDto musicInfoDto : (List<MusicInfoDto>)args[1]){
                        referenceScoreDto.getMusicListLayout().addView(LinearLayoutFactory.getMusicLinearLayout(this.avtivityContext, context, referenceScoreDto, musicInfoDto, this.aplSettingDto, this.tableName));
                    }
                }
                // After either update, the header shows a prompt when no folder is selected;
                // otherwise it shows "VS <folderName> - <difficulty name>", with the name taken
                // from MusicDifficultyType.NAME_MAP.
                if(referenceScoreDto.getSelectedFolderInfoDto() == null){
                    referenceScoreDto.getTextFolderInfo().setText("フォルダを選択してください");
                }else{
                    referenceScoreDto.getTextFolderInfo().setText("VS " + referenceScoreDto.getSelectedFolderInfoDto().folderName + " - " + MusicDifficultyType.NAME_MAP.get(referenceScoreDto.getSelectedDifficultyType()));
                }
            }
        }
        else if(referenceDto != null){
            // Reached through the argument-less publishProgress in refreshMusicList.
            MusicListUtil.refreshMusicInfo(referenceScoreDto, tableName, context);
        }
    }

    @Override
    protected String getDialogMessage() {
        return "データを取得しています。";
    }
}
