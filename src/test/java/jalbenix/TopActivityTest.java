/*
 * Robolectric tests for the launcher screen. The first test checks that the first start creates
 * the database with its seed rows. The second presses each menu button and checks which screen it
 * starts. It also checks the toast of the unavailable step-up button and that the exit button
 * leaves the screen running.
 */
package jalbenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import jalbenix.activity.ImportScoreUserActivity;
import jalbenix.activity.R;
import jalbenix.activity.ReferenceRivalListActivity;
import jalbenix.activity.ReferenceScoreActivity;
import jalbenix.activity.ReferenceStatusActivity;
import jalbenix.activity.ReferenceSummaryActivity;
import jalbenix.activity.SettingUserActivity;
import jalbenix.activity.TopActivity;
import jalbenix.db.conn.DBConnection;

public class TopActivityTest extends AppTestBase {

    @Test
    public void firstStartCreatesTablesAndSeedRows() {
        TopActivity top = startApp();
        SQLiteDatabase db = DBConnection.getInstance(top).getReadableDatabase();
        // Each pair is a query and the text its first column must return; the query itself is the
        // failure message.
        String[][] expected = {
            {"SELECT DB_VERSION FROM SYSTEM_SETTING", "1"},
            {"SELECT COUNT(*) FROM APL_SETTING", "1"},
            {"SELECT COUNT(*) FROM SCORE_SETTING WHERE SETTING_ID = '0'", "1"},
            {"SELECT COUNT(*) FROM SORT_SETTING", "3"},
        };
        for (String[] row : expected) {
            try (Cursor cursor = db.rawQuery(row[0], null)) {
                cursor.moveToFirst();
                assertEquals(row[0], row[1], cursor.getString(0));
            }
        }
        // The song, chart and folder master tables only need to be non-empty after the first
        // start.
        for (String table : new String[] {"MUSIC", "MUSIC_DETAIL", "FOLDER_SETTING"}) {
            try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
                cursor.moveToFirst();
                assertTrue(table, cursor.getInt(0) > 0);
            }
        }
    }

    @Test
    public void menuButtonsLeadToTheirScreens() {
        TopActivity top = startApp();
        // Each pair is a menu button id and the activity its click must start.
        Object[][] buttons = {
            {R.id.button_setting, SettingUserActivity.class},
            {R.id.button_reference_score, ReferenceScoreActivity.class},
            {R.id.button_reference_status, ReferenceStatusActivity.class},
            {R.id.button_import_usr, ImportScoreUserActivity.class},
            {R.id.button_reference_rival, ReferenceRivalListActivity.class},
            {R.id.button_reference_summary, ReferenceSummaryActivity.class},
        };
        for (Object[] button : buttons) {
            ((ImageButton) top.findViewById((Integer) button[0])).performClick();
            Intent next = nextStarted(top);
            assertEquals(((Class<?>) button[1]).getName(), next.getComponent().getClassName());
            // The status screen is opened for the player with cardid "0", unlike the slot ids used
            // for rivals.
            if (button[1] == ReferenceStatusActivity.class) {
                assertEquals("0", next.getStringExtra("cardid"));
            }
        }
        ((ImageButton) top.findViewById(R.id.button_stepup)).performClick();
        // The step-up button only posts a toast, which shows once the main looper runs.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("ただ今利用できません(●▲●;)", ShadowToast.getTextOfLatestToast());
        ((ImageButton) top.findViewById(R.id.button_exit)).performClick();
        // The exit click does not finish the top screen under this test.
        assertFalse(top.isFinishing());
    }
}
