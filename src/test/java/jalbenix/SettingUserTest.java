/*
 * Robolectric tests for the user settings screen: saving site login and display settings, saving
 * when the settings table is empty, and CSV export. After a save, a second instance of the screen
 * must show every value again. The password must be stored encrypted. Export goes through a
 * confirmation dialog, and the test then reads the written Shift_JIS file back line by line.
 */
package jalbenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import jalbenix.activity.R;
import jalbenix.activity.SettingUserActivity;
import jalbenix.activity.TopActivity;
import jalbenix.db.conn.DBConnection;
import jalbenix.util.DateUtil;
import jalbenix.util.Encryption;

public class SettingUserTest extends AppTestBase {

    /** Presses export, answers the dialog with "はい" and returns the file the screen names. */
    private static File export(SettingUserActivity screen) {
        ((Button) screen.findViewById(R.id.button_export)).performClick();
        // Export only runs after the confirm dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Running the main looper's pending tasks lets the export finish and post its toast before
        // the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        // The file path is txt_path and txt_filename joined as shown, so the directory text must
        // already end with a separator.
        return new File(((TextView) screen.findViewById(R.id.txt_path)).getText().toString()
                + ((TextView) screen.findViewById(R.id.txt_filename)).getText());
    }

    @Test
    public void siteLoginAndDisplaySettingsAreSavedAndShownAgain() throws Exception {
        startApp();
        SettingUserActivity screen = open(SettingUserActivity.class, null);
        ((EditText) screen.findViewById(R.id.editTextId)).setText("player");
        ((EditText) screen.findViewById(R.id.editTextPassword)).setText("secret");
        ((Spinner) screen.findViewById(R.id.spinner_sort1)).setSelection(7);
        ((CheckBox) screen.findViewById(R.id.chk_folder_count)).performClick();
        ((RadioButton) screen.findViewById(R.id.radio_dp)).performClick();
        ((RadioButton) screen.findViewById(R.id.radio_hyper)).performClick();
        ((RadioButton) screen.findViewById(R.id.radio_extra_misscount)).performClick();
        ((Button) screen.findViewById(R.id.button_set)).performClick();
        // The save posts its toast and screen change to the main looper, so they are only visible
        // after it idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("設定を更新しました。", ShadowToast.getTextOfLatestToast());
        assertEquals(TopActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        String stored = query("SELECT EAMU_PASS FROM EAMU_USER WHERE EAMU_KID = 'player'");
        // The stored password decrypts back to the typed one with the app key, and the raw column
        // never holds the plain text.
        assertEquals("secret", Encryption.decrypt(Encryption.getKey(), stored));
        assertFalse(stored.contains("secret"));

        SettingUserActivity again = open(SettingUserActivity.class, null);
        assertEquals("player", ((EditText) again.findViewById(R.id.editTextId)).getText().toString());
        assertEquals("secret", ((EditText) again.findViewById(R.id.editTextPassword)).getText().toString());
        // Spinner index 7 is the "SCORE RATE" entry, and a fresh screen reloads it from the stored
        // setting.
        assertEquals("SCORE RATE", ((Spinner) again.findViewById(R.id.spinner_sort1)).getSelectedItem());
        assertFalse(((CheckBox) again.findViewById(R.id.chk_folder_count)).isChecked());
        assertEquals(R.id.radio_dp, ((RadioGroup) again.findViewById(R.id.radiogroup_spdp)).getCheckedRadioButtonId());
        assertEquals(R.id.radio_hyper, ((RadioGroup) again.findViewById(R.id.radiogroup_difftype)).getCheckedRadioButtonId());
        assertEquals(R.id.radio_extra_misscount, ((RadioGroup) again.findViewById(R.id.radiogroup_musiclist_extra)).getCheckedRadioButtonId());
    }

    @Test
    public void savingWithNoStoredSettingsRowStoresOne() throws Exception {
        startApp();
        // Deleting every APL_SETTING row makes the save below insert a row instead of updating
        // one.
        DBConnection.getInstance(null).getWritableDatabase().delete("APL_SETTING", null, null);
        SettingUserActivity screen = open(SettingUserActivity.class, null);
        ((Button) screen.findViewById(R.id.button_set)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("設定を更新しました。", ShadowToast.getTextOfLatestToast());
        // The new row takes the screen's default first sort key.
        assertEquals("MUSIC NAME", query("SELECT SORT1_ID FROM APL_SETTING"));
    }

    @Test
    public void exportWritesTheChosenStylesAndCharts() throws Exception {
        runImport(R.id.button_import, null, R.id.chk_5th);
        SettingUserActivity screen = open(SettingUserActivity.class, null);
        // The default file name is the player's IIDX id, "_", today's date and ".csv".
        assertEquals("1234-5678_" + DateUtil.getYYYYMMDD() + ".csv", ((TextView) screen.findViewById(R.id.txt_filename)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.chk_sp)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.chk_dp)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.chk_hyper)).setChecked(true);
        File csv = export(screen);
        assertEquals("エクスポートが完了しました。", ShadowToast.getTextOfLatestToast());
        // Only HYPER charts are exported, SP rows before DP rows, with song names quoted. An
        // unplayed chart shows "-" and zeros. EX SCORE is 2 × PGREAT + GREAT, e.g. 2 × 410 + 57 =
        // 877.
        assertEquals(Arrays.asList("バージョン,曲名,譜面種別,難易度レベル,クリアランプ,DJ LEVEL,EX SCORE,PGREAT,GREAT,MISS COUNT,プレイカウント",
                "5th style,\"Amber Lighthouse\",SP HYPER,5,EX HARD CLEAR,AA,877,410,57,3,24",
                "5th style,\"Lantern Courier\",SP HYPER,6,HARD CLEAR,A,918,402,114,20,15",
                "5th style,\"Amber Lighthouse\",DP HYPER,6,EASY CLEAR,B,683,267,149,35,6",
                "5th style,\"Lantern Courier\",DP HYPER,7,NO PLAY,-,0,0,0,0,2"),
                Files.readAllLines(csv.toPath(), Charset.forName("Shift_JIS")));
    }

    @Test
    public void exportIsRefusedWhileNoPlayerIdIsKnown() throws Exception {
        startApp();
        SettingUserActivity screen = open(SettingUserActivity.class, null);
        ((CheckBox) screen.findViewById(R.id.chk_sp)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.chk_normal)).setChecked(true);
        // Without an imported score there is no IIDX id to export under.
        File csv = export(screen);
        assertEquals("スコアデータが登録されていません。", ShadowToast.getTextOfLatestToast());
        // The file name falls back to the "IIDX-ID_" prefix, and the export directory is not
        // created.
        assertTrue(csv.getName().startsWith("IIDX-ID_"));
        assertFalse(csv.getParentFile().exists());
    }
}
