/*
 * Runs the screen where the user ticks game versions and starts either a normal or a quick score
 * import as background tasks. onCreate shows a banner ad, disables both import buttons during
 * server maintenance, and wires a select-all checkbox and a map from version keys to progress
 * bars. Both import buttons call executeImport, which clears the log and bars, gathers the ticked
 * keys into a shared list and packs the widgets into a UserImportTaskDto kept in the taskDto
 * field. The click handler then runs a LoginCheckTask: if the user is not logged in, it opens
 * WebLoginActivity with request code 1 or 2, and onActivityResult starts the matching import with
 * that same stored DTO. Cancel restores the idle button state and calls cancelAll on the
 * executer's current task.
 */
package jalbenix.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jalbenix.constant.Application;
import jalbenix.proc.LoginCheckTask;
import jalbenix.proc.TaskExecuter;
import jalbenix.proc.TaskManager;
import jalbenix.proc.UserImportFastTask;
import jalbenix.proc.UserImportTask;
import jalbenix.proc.dto.UserImportTaskDto;
import jalbenix.util.EADataUtil;

/**
 * インポート実行画面Activity
 */
public class ImportScoreUserActivity extends Activity {

    /**
     * Banner view created in onCreate and destroyed in onDestroy; it is null until onCreate has
     * run.
     */
    AdView adView;

    /** Taskの実行依頼・取消などを行う */
    private final TaskExecuter taskExecuter = new TaskExecuter();

    /** タスクDto */
    private UserImportTaskDto taskDto = null;

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, so this call
        // must stay above the layout inflation.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.activity_import_score);

        // The ad view is built in code rather than in the layout, then placed into the
        // layout_adview container.
        adView = new AdView(this);
        adView.setAdUnitId(Application.AD_UNIT_ID);
        adView.setAdSize(AdSize.BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        LinearLayout layout = (LinearLayout)this.findViewById(R.id.layout_adview);
        layout.addView(adView);

        // 画面の要素を取得
        final List<String> versionList = new ArrayList<>();
        final Button buttonImport = (Button) findViewById(R.id.button_import);
        final Button buttonImportFast = (Button) findViewById(R.id.button_import_fast);
        final Button buttonCancel = (Button) findViewById(R.id.button_cancel);
        // Idle state is both imports enabled and cancel disabled; executeImport flips this to
        // running, and the empty-selection branch and the cancel button flip it back.
        buttonImport.setEnabled(true);
        buttonImportFast.setEnabled(true);
        buttonCancel.setEnabled(false);
        // This view, found by the textView_genre id, becomes the log output passed to the DTO and
        // is emptied by clear on every import attempt.
        final TextView textViweLog = (TextView) findViewById(R.id.textView_genre);

        // サーバメンテナンス時間帯か判定
        EADataUtil.getEamuUser(this.getApplicationContext());
        // The maintenance check uses the current wall-clock time in milliseconds; the result of
        // the getEamuUser call above is not used. When in maintenance, the import buttons are
        // disabled, and cancel is already disabled, so no import can start for this Activity
        // instance.
        if (EADataUtil.isServerMaintenanceTime(System.currentTimeMillis())) {
            Log.w(ImportScoreUserActivity.class.getSimpleName(), "ただいまサーバメンテナンス時間帯のため、アクセスできません。");
            Toast.makeText(this.getApplicationContext(), "ただいまサーバメンテナンス時間帯のため、アクセスできません。", Toast.LENGTH_LONG).show();
            buttonImportFast.setEnabled(false);
            buttonImport.setEnabled(false);
        }
        final CheckBox chk1st = (CheckBox) findViewById(R.id.chk_1stsub);
        final CheckBox chk2nd = (CheckBox) findViewById(R.id.chk_2nd);
        final CheckBox chk3rd = (CheckBox) findViewById(R.id.chk_3rd);
        final CheckBox chk4th = (CheckBox) findViewById(R.id.chk_4th);
        final CheckBox chk5th = (CheckBox) findViewById(R.id.chk_5th);
        final CheckBox chk6th = (CheckBox) findViewById(R.id.chk_6th);
        final CheckBox chk7th = (CheckBox) findViewById(R.id.chk_7th);
        final CheckBox chk8th = (CheckBox) findViewById(R.id.chk_8th);
        final CheckBox chk9th = (CheckBox) findViewById(R.id.chk_9th);
        final CheckBox chk10th = (CheckBox) findViewById(R.id.chk_10th);
        final CheckBox chkRED = (CheckBox) findViewById(R.id.chk_RED);
        final CheckBox chkSKY = (CheckBox) findViewById(R.id.chk_SKY);
        final CheckBox chkDD = (CheckBox) findViewById(R.id.chk_DD);
        final CheckBox chkGLD = (CheckBox) findViewById(R.id.chk_GLD);
        final CheckBox chkDJT = (CheckBox) findViewById(R.id.chk_DJT);
        final CheckBox chkEMP = (CheckBox) findViewById(R.id.chk_EMP);
        final CheckBox chkSIR = (CheckBox) findViewById(R.id.chk_SIR);
        final CheckBox chkRA = (CheckBox) findViewById(R.id.chk_RA);
        final CheckBox chkLNK = (CheckBox) findViewById(R.id.chk_LNK);
        final CheckBox chkTRC = (CheckBox) findViewById(R.id.chk_TRC);
        final CheckBox chkSPD = (CheckBox) findViewById(R.id.chk_SPD);
        final CheckBox chkPEN = (CheckBox) findViewById(R.id.chk_PEN);
        final CheckBox chkRecent = (CheckBox) findViewById(R.id.chk_recent);
        final CheckBox chkRecentRival = (CheckBox)findViewById(R.id.chk_recent_rival);
        // The recent-rival checkbox and its progress bar are hidden and disabled; neither is
        // passed to executeImport nor put into the progress map.
        chkRecentRival.setEnabled(false);
        chkRecentRival.setText("");
        chkRecentRival.setVisibility(View.INVISIBLE);
        final ProgressBar pbarRecetRival = (ProgressBar) findViewById(R.id.pbar_recent_rival);
        pbarRecetRival.setVisibility(View.INVISIBLE);

        final CheckBox chkAll = (CheckBox) findViewById(R.id.chk_all);
        // Copies the select-all box's new state onto the 22 version checkboxes, 1st to 10th and
        // RED to PEN; the recent checkbox is left as it is.
        chkAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chk1st.setChecked(chkAll.isChecked());
                chk2nd.setChecked(chkAll.isChecked());
                chk3rd.setChecked(chkAll.isChecked());
                chk4th.setChecked(chkAll.isChecked());
                chk5th.setChecked(chkAll.isChecked());
                chk6th.setChecked(chkAll.isChecked());
                chk7th.setChecked(chkAll.isChecked());
                chk8th.setChecked(chkAll.isChecked());
                chk9th.setChecked(chkAll.isChecked());
                chk10th.setChecked(chkAll.isChecked());
                chkRED.setChecked(chkAll.isChecked());
                chkSKY.setChecked(chkAll.isChecked());
                chkDD.setChecked(chkAll.isChecked());
                chkGLD.setChecked(chkAll.isChecked());
                chkDJT.setChecked(chkAll.isChecked());
                chkEMP.setChecked(chkAll.isChecked());
                chkSIR.setChecked(chkAll.isChecked());
                chkRA.setChecked(chkAll.isChecked());
                chkLNK.setChecked(chkAll.isChecked());
                chkTRC.setChecked(chkAll.isChecked());
                chkSPD.setChecked(chkAll.isChecked());
                chkPEN.setChecked(chkAll.isChecked());
            }
        });

        // Keys are the same strings executeImport puts into versionList, for example chkRED adds
        // "10" and pbar_RED is stored under "10"; the recent bar uses the key "recnet", spelled
        // the same way in both places.
        final Map<String,ProgressBar> map = new HashMap<>();
        map.put("0", (ProgressBar)  findViewById(R.id.pbar_1st));
        map.put("1", (ProgressBar)  findViewById(R.id.pbar_2nd));
        map.put("2", (ProgressBar)  findViewById(R.id.pbar_3rd));
        map.put("3", (ProgressBar)  findViewById(R.id.pbar_4th));
        map.put("4", (ProgressBar)  findViewById(R.id.pbar_5th));
        map.put("5", (ProgressBar)  findViewById(R.id.pbar_6th));
        map.put("6", (ProgressBar)  findViewById(R.id.pbar_7th));
        map.put("7", (ProgressBar)  findViewById(R.id.pbar_8th));
        map.put("8", (ProgressBar)  findViewById(R.id.pbar_9th));
        map.put("9", (ProgressBar)  findViewById(R.id.pbar_10th));
        map.put("10", (ProgressBar) findViewById(R.id.pbar_RED));
        map.put("11", (ProgressBar) findViewById(R.id.pbar_SKY));
        map.put("12", (ProgressBar)  findViewById(R.id.pbar_DD));
        map.put("13", (ProgressBar) findViewById(R.id.pbar_GLD));
        map.put("14", (ProgressBar) findViewById(R.id.pbar_DJT));
        map.put("15", (ProgressBar) findViewById(R.id.pbar_EMP));
        map.put("16", (ProgressBar) findViewById(R.id.pbar_SIR));
        map.put("17", (ProgressBar)  findViewById(R.id.pbar_RA));
        map.put("18", (ProgressBar) findViewById(R.id.pbar_LNK));
        map.put("19", (ProgressBar) findViewById(R.id.pbar_TRC));
        map.put("20", (ProgressBar) findViewById(R.id.pbar_SPD));
        map.put("21", (ProgressBar) findViewById(R.id.pbar_PEN));
        map.put("recnet", (ProgressBar) findViewById(R.id.pbar_recent));

        // インポート実行ボタンのクリックイベント
        buttonImport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isFast is false here, so a ticked recent checkbox is included; a null result
                // means nothing was ticked or a task is still running. It is stored in the field
                // because onActivityResult needs the same DTO after login.
                taskDto = executeImport(versionList, buttonImport, buttonImportFast, buttonCancel, textViweLog,
                        chk1st, chk2nd, chk3rd, chk4th, chk5th,
                        chk6th, chk7th, chk8th, chk9th, chk10th,
                        chkRED, chkSKY, chkDD, chkGLD, chkDJT, chkEMP, chkSIR, chkRA,
                        chkLNK, chkTRC, chkSPD, chkPEN, chkRecent, map, taskExecuter, false);
                if (taskDto != null) {
                    LoginCheckTask task = new LoginCheckTask(taskDto);
                    taskExecuter.execute(getApplicationContext(), task);
                    // Request code 1 marks a normal import, and onActivityResult maps it back to
                    // UserImportTask; when already logged in, the import starts at once.
                    if (!task.isLogined()) {
                        Intent intent = new Intent(ImportScoreUserActivity.this, WebLoginActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        taskExecuter.execute(getApplicationContext(), new UserImportTask(taskDto));
                    }
                }
            }
        });

        // クイックインポート実行ボタンのクリックイベント
        buttonImportFast.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isFast is true, so the recent checkbox is ignored and only version keys are
                // collected.
                taskDto = executeImport(versionList, buttonImport, buttonImportFast, buttonCancel, textViweLog,
                        chk1st, chk2nd, chk3rd, chk4th, chk5th,
                        chk6th, chk7th, chk8th, chk9th, chk10th,
                        chkRED, chkSKY, chkDD, chkGLD, chkDJT, chkEMP, chkSIR, chkRA,
                        chkLNK, chkTRC, chkSPD, chkPEN, chkRecent, map, taskExecuter, true);
                if (taskDto != null) {
                    LoginCheckTask task = new LoginCheckTask(taskDto);
                    taskExecuter.execute(getApplicationContext(), task);
                    if (!task.isLogined()) {
                        Intent intent = new Intent(ImportScoreUserActivity.this, WebLoginActivity.class);
                        // Request code 2 makes onActivityResult start UserImportFastTask once
                        // login succeeds.
                        startActivityForResult(intent, 2);
                    } else {
                        taskExecuter.execute(getApplicationContext(), new UserImportFastTask(taskDto));
                    }
                }
            }
        });

        // キャンセルボタンのクリックイベント
        buttonCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Buttons return to the idle state before cancelAll is called on the executer's
                // current task.
                buttonImport.setEnabled(true);
                buttonImportFast.setEnabled(true);
                buttonCancel.setEnabled(false);
                taskExecuter.getTask().cancelAll();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Work proceeds only when the intent and its extras are present, the result is RESULT_OK,
        // and the "result" flag is true, which Bundle.getBoolean treats as false if missing.
        // Otherwise no task starts, and the buttons stay as executeImport left them, so the user
        // must press cancel to re-enable importing.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            Log.d(ImportScoreUserActivity.class.getSimpleName(), "return user import. requestCode="+requestCode);
            if (resultCode == Activity.RESULT_OK && extras != null && extras.getBoolean("result")) {
                // Code 1 starts the full import; any other code, in practice 2, starts the quick
                // import, both using the taskDto saved by the click that opened the login screen.
                if (requestCode == 1) {
                    taskExecuter.execute(getApplicationContext(), new UserImportTask(taskDto));
                } else {
                    taskExecuter.execute(getApplicationContext(), new UserImportFastTask(taskDto));
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated activity_import_execute menu visible.
        getMenuInflater().inflate(R.menu.activity_import_execute, menu);
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.app.Activity#onDestroy()
     */
    @Override
    public void onDestroy() {
        // Clears the TaskManager entries held under "IMPORT_SCORE_USER" and releases the ad view
        // before the framework teardown in super.onDestroy.
        TaskManager.clear("IMPORT_SCORE_USER");
        adView.destroy();
        super.onDestroy();
    }

    /**
     * インポート処理を実行する。
     *
     * @param versionList バーション一覧
     * @param buttonImport インポートボタン
     * @param buttonImportFast クイックインポートボタン
     * @param buttonCancel
     * @param textViweLog
     * @param chk1st
     * @param chk2nd
     * @param chk3rd
     * @param chk4th
     * @param chk5th
     * @param chk6th
     * @param chk7th
     * @param chk8th
     * @param chk9th
     * @param chk10th
     * @param chkRED
     * @param chkSKY
     * @param chkDD
     * @param chkGLD
     * @param chkDJT
     * @param chkEMP
     * @param chkSIR
     * @param chkRA
     * @param chkLNK
     * @param chkTRC
     * @param chkSPD
     * @param chkPEN
     * @param chkRecent
     * @param map
     * @param taskExecuter
     * @param isFast 高速インポートかどうか
     * @return UserImportTaskDto
     */
    private UserImportTaskDto executeImport(
            final List<String> versionList, final Button buttonImport, final Button buttonImportFast, final Button buttonCancel,
            final TextView textViweLog, final CheckBox chk1st, final CheckBox chk2nd, final CheckBox chk3rd, final CheckBox chk4th,
            final CheckBox chk5th, final CheckBox chk6th, final CheckBox chk7th, final CheckBox chk8th, final CheckBox chk9th,
            final CheckBox chk10th, final CheckBox chkRED, final CheckBox chkSKY,
            final CheckBox chkDD, final CheckBox chkGLD, final CheckBox chkDJT, final CheckBox chkEMP,
            final CheckBox chkSIR, final CheckBox chkRA, final CheckBox chkLNK, final CheckBox chkTRC,
            final CheckBox chkSPD, final CheckBox chkPEN, final CheckBox chkRecent, final Map<String,ProgressBar> map,
            final TaskExecuter taskExecuter, boolean isFast) {

        UserImportTaskDto taskDto = null;

        // The running button state is set before any validation. The empty-selection branch below
        // restores idle, but the duplicate-run branch leaves import disabled and cancel enabled.
        buttonImport.setEnabled(false);
        buttonImportFast.setEnabled(false);
        buttonCancel.setEnabled(true);
        // The log and every bar are reset even if the attempt is then rejected for no selection or
        // for a running task.
        clear(map, textViweLog);

        // The same list object from onCreate is reused on every click and is the one passed to
        // setVersionList, so it is emptied before being refilled.
        versionList.clear();

        // Keys are added in fixed order, 1st to PEN, then recent. For example, ticking 2nd, RED
        // and recent gives ["1", "10", "recnet"] for a normal import and ["1", "10"] for a quick
        // one.
        if (chk1st.isChecked()) {versionList.add("0");}
        if (chk2nd.isChecked()) {versionList.add("1");}
        if (chk3rd.isChecked()) {versionList.add("2");}
        if (chk4th.isChecked()) {versionList.add("3");}
        if (chk5th.isChecked()) {versionList.add("4");}
        if (chk6th.isChecked()) {versionList.add("5");}
        if (chk7th.isChecked()) {versionList.add("6");}
        if (chk8th.isChecked()) {versionList.add("7");}
        if (chk9th.isChecked()) {versionList.add("8");}
        if (chk10th.isChecked()) {versionList.add("9");}
        if (chkRED.isChecked()) {versionList.add("10");}
        if (chkSKY.isChecked()) {versionList.add("11");}
        if (chkDD.isChecked()) {versionList.add("12");}
        if (chkGLD.isChecked()) {versionList.add("13");}
        if (chkDJT.isChecked()) {versionList.add("14");}
        if (chkEMP.isChecked()) {versionList.add("15");}
        if (chkSIR.isChecked()) {versionList.add("16");}
        if (chkRA.isChecked()) {versionList.add("17");}
        if (chkLNK.isChecked()) {versionList.add("18");}
        if (chkTRC.isChecked()) {versionList.add("19");}
        if (chkSPD.isChecked()) {versionList.add("20");}
        if (chkPEN.isChecked()) {versionList.add("21");}
        if ((!isFast && chkRecent.isChecked())) {versionList.add("recnet");}

        // If nothing is ticked, including a quick import where only recent is ticked, the user is
        // told, idle buttons are restored, and null is returned, so the caller starts nothing.
        if (versionList.isEmpty()) {
            Log.w(ImportScoreUserActivity.class.getSimpleName(), "バージョン未選択。");
            Toast.makeText(getApplicationContext(), "バージョンが選択されていません。", Toast.LENGTH_LONG).show();
            buttonImportFast.setEnabled(true);
            buttonImport.setEnabled(true);
            buttonCancel.setEnabled(false);
            taskDto = null;
        } else if (taskExecuter.getTask() != null && AsyncTask.Status.RUNNING.equals(taskExecuter.getTask().getStatus())) {
            Log.w(ImportScoreUserActivity.class.getSimpleName(), "2重実行");
            Toast.makeText(getApplicationContext(), "処理中です。しばらくお待ちください・・・", Toast.LENGTH_LONG).show();
            taskDto = null;
        } else {
            // The DTO carries the application context, the log view, all three buttons, the
            // version list and the progress map.
            taskDto = new UserImportTaskDto();
            taskDto.setContext(getApplicationContext());
            taskDto.setTextView(textViweLog);
            taskDto.setButtonImport(buttonImport);
            taskDto.setButtonCancel(buttonCancel);
            taskDto.setButtonImportFast(buttonImportFast);
            taskDto.setVersionList(versionList);
            taskDto.setMap(map);
        }

        return taskDto;
    }

    /**
     * ログと進捗情報のクリア
     *
     * @param map
     * @param textViwe
     */
    private void clear(Map<String,ProgressBar> map, TextView textViwe) {
        // Empties the log text and sets every bar in the map to zero, the recent bar included,
        // whichever versions are ticked.
        textViwe.setText("");
        for (ProgressBar pbar : map.values()) {
            pbar.setProgress(0);
        }
    }

}
