/*
 * Animates clear-lamp images in the list views from a background loop. Each tick it advances five
 * animation sources to their next drawable, walks the cached folder rows and music rows, and
 * publishes one frame for each row whose lamp is FAILED (chosen by difficulty), EX HARD CLEAR or
 * FULL COMBO. onProgressUpdate then sets that drawable as the background of the row's ImageView on
 * the UI thread. The loop runs until calcel clears isAlive or its sleep is interrupted. The task
 * never reports failure and offers no retry task.
 */
package jalbenix.proc;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import jalbenix.adapter.ListViewCache;
import jalbenix.adapter.MusicListAdapter;
import jalbenix.animation.ExHardClearSource;
import jalbenix.animation.FailedAnotherSource;
import jalbenix.animation.FailedHyperSource;
import jalbenix.animation.FailedNormalSource;
import jalbenix.animation.FullComboSource;
import jalbenix.constant.Common;
import jalbenix.constant.DifficultyType;
import jalbenix.view.dto.ClearLampListViewDto;

/**
 *
 * 概要 : リスト更新処理クラス。 主にクリアランプの点灯アニメーションを専門とする。
 * 備考 : 曲リスト、フォルダリストそれぞれの点灯状態をキャッシュとしてもつ。
 * アダプターとキャッシュの２つを参照して書き換え処理を行う
 *
 */
public class ClearLampTask extends TaskBase {

    /**
     * Read from the background loop and written from another thread, so it is volatile.
     */
    private volatile boolean isAlive = true;

    private FailedNormalSource failedNormalSource;
    private FailedHyperSource failedHyperSource;
    private FailedAnotherSource failedAnotherSource;
    private ExHardClearSource exHardClearSource;
    private FullComboSource fullComboSource;

    /**
     * コンストラクタ。 各クリアランプのアニメーション素材を初期化する。
     */
    public ClearLampTask(Context context) {
        failedNormalSource = new FailedNormalSource(context);
        failedHyperSource = new FailedHyperSource(context);
        failedAnotherSource = new FailedAnotherSource(context);
        exHardClearSource = new ExHardClearSource(context);
        fullComboSource = new FullComboSource(context);
    }

    /**
     * 更新処理を終了する。
     */
    public void calcel() {
        // Only sets the flag. The loop finishes its current pass and sleep before it sees the
        // change, so the animation stops up to about one tick later.
        isAlive = false;
    }

    @Override
    public boolean isFailed() {
        // Always false, so the task is never treated as failed.
        return false;
    }

    @Override
    public String getTaskKey() {
        return "CLEARLAMP_ANMATION";
    }

    @Override
    public TaskBase getRetryTask() {
        return null;
    }

    /*
     * (非 Javadoc)
     *
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected String doInBackground(Object... params) {
        // Rows cached before this task started are dropped, so only rows added to the cache after
        // this point get animated.
        ListViewCache.clear();
        int failedNormalResource;
        int failedHyperResource;
        int failedAnotherResource;
        int exHardClearResource;
        int fullComboResource;

        while (isAlive) {
            // All five sources advance once per tick, even when no row uses them, so every lamp of
            // one kind shows the same frame and stays in step.
            failedNormalResource = failedNormalSource.getNextDrawable();
            failedHyperResource = failedHyperSource.getNextDrawable();
            failedAnotherResource = failedAnotherSource.getNextDrawable();
            exHardClearResource = exHardClearSource.getNextDrawable();
            fullComboResource = fullComboSource.getNextDrawable();

            // Folder rows map FAILED difficulty codes "01"/"11" to the normal frames, "02"/"12" to
            // hyper and "03"/"13" to another. A FAILED row with any other code gets nothing
            // published and keeps its last background.
            for (ClearLampListViewDto musicViewDto : ListViewCache.getFolderList()) {
                if ("FAILED".equals(musicViewDto.getClearLamp())) {
                    if ("01".equals(musicViewDto.getMusicDifficultyType()) ||
                            "11".equals(musicViewDto.getMusicDifficultyType())) {
                        publishProgress("FOLDER", musicViewDto.getPosition(),
                                musicViewDto.getConvertView(), failedNormalResource);
                    } else if ("02".equals(musicViewDto.getMusicDifficultyType()) ||
                            "12".equals(musicViewDto.getMusicDifficultyType())) {
                        publishProgress("FOLDER", musicViewDto.getPosition(),
                                musicViewDto.getConvertView(), failedHyperResource);
                    } else if ("03".equals(musicViewDto.getMusicDifficultyType()) ||
                            "13".equals(musicViewDto.getMusicDifficultyType())) {
                        publishProgress("FOLDER", musicViewDto.getPosition(),
                                musicViewDto.getConvertView(), failedAnotherResource);
                    }
                } else if ("EX HARD CLEAR".equals(musicViewDto.getClearLamp())) {
                    publishProgress("FOLDER", musicViewDto.getPosition(),
                            musicViewDto.getConvertView(), exHardClearResource);
                } else if ("FULL COMBO".equals(musicViewDto.getClearLamp())) {
                    publishProgress("FOLDER", musicViewDto.getPosition(),
                            musicViewDto.getConvertView(), fullComboResource);
                }
            }
            for (ClearLampListViewDto musicViewDto : ListViewCache.getMusicList()) {
                if ("FAILED".equals(musicViewDto.getClearLamp())) {
                    // Music rows match when the DifficultyType constant ends with the row's code,
                    // so a code that is only the tail of a constant also matches. The first branch
                    // that matches wins.
                    if (DifficultyType.NORMAL.endsWith(musicViewDto.getMusicDifficultyType())) {
                        publishProgress("MUSIC", musicViewDto.getPosition(),
                                musicViewDto.getConvertView(),
                                failedNormalResource);
                    } else if (DifficultyType.HYPER.endsWith(musicViewDto.getMusicDifficultyType())) {
                        publishProgress("MUSIC", musicViewDto.getPosition(),
                                musicViewDto.getConvertView(),
                                failedHyperResource);
                    } else if (DifficultyType.ANOTHER.endsWith(musicViewDto.getMusicDifficultyType())) {
                        publishProgress("MUSIC", musicViewDto.getPosition(),
                                musicViewDto.getConvertView(),
                                failedAnotherResource);
                    }
                } else if ("EX HARD CLEAR".equals(musicViewDto.getClearLamp())) {
                    publishProgress("MUSIC", musicViewDto.getPosition(),
                            musicViewDto.getConvertView(), exHardClearResource);
                } else if ("FULL COMBO".equals(musicViewDto.getClearLamp())) {
                    publishProgress("MUSIC", musicViewDto.getPosition(),
                            musicViewDto.getConvertView(), fullComboResource);
                }
            }
            try {
                Thread.sleep(Common.ANIMATION_TICK);
            } catch (InterruptedException e) {
                Log.e(ClearLampTask.class.getSimpleName(), "error.", e);
                // An interrupt ends the animation with "ng" instead of continuing the loop.
                return "ng";
            }
        }
        // Reached only after calcel.
        return "ok";
    }

    /**
     * The values are laid out as kind or adapter, row position, view, then drawable resource id.
     */
    @Override
    protected void onProgressUpdate(Object... values) {
        // "FOLDER" and "MUSIC" messages both carry the row's lamp view.
        if ("FOLDER".equals(values[0]) || "MUSIC".equals(values[0])) {
            // For folder and music messages the position is not used; the cached view object
            // itself gets the new background.
            ImageView imageViewClearlamp = (ImageView) values[2];
            imageViewClearlamp.setBackgroundResource((Integer) values[3]);
        } else if (values[0] instanceof MusicListAdapter) {
            MusicListAdapter adapter = (MusicListAdapter) values[0];
            // This branch hands the update to the adapter instead, with the position, view and
            // resource unpacked from the same slots.
            adapter.updateImageView((Integer) values[1],
                    (View) values[2], (Integer) values[3]);
        }
    }
}
