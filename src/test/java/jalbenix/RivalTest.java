/*
 * Robolectric tests for the rival features: the rival list, its refresh, per-rival imports and
 * cancellation, the rival score and status screens, and the comparison screen. Most tests chain
 * the same steps: start the app, refresh the rival list through the update button and a web login,
 * then import a slot's scores from the screen that slot's import button starts. Screens are opened
 * from the intent the previous screen started, so each test also checks the navigation and the
 * extras handed along. Database state is checked with SQL through query, and screen state through
 * the text helper.
 */
package jalbenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import jalbenix.activity.ImportScoreRivalActivity;
import jalbenix.activity.ImportScoreUserActivity;
import jalbenix.activity.R;
import jalbenix.activity.ReferenceRivalCompareActivity;
import jalbenix.activity.ReferenceRivalListActivity;
import jalbenix.activity.ReferenceRivalScoreActivity;
import jalbenix.activity.ReferenceScoreActivity;
import jalbenix.activity.ReferenceStatusActivity;
import jalbenix.activity.ReferenceStatusRivalActivity;
import jalbenix.db.dto.AplSettingDto;
import jalbenix.util.SettingUtil;

public class RivalTest extends AppTestBase {

    /** Opens the rival list and refreshes it through its update button and the login. */
    private ReferenceRivalListActivity refreshRivals() throws IOException {
        // The list opens with no intent; the refresh below is what fills its slots.
        ReferenceRivalListActivity list = open(ReferenceRivalListActivity.class, null);
        ((Button) list.findViewById(R.id.button_update)).performClick();
        // The update asks for a site login, which webLogin answers before the fetch can run.
        webLogin(list, null);
        // The log line "ライバルリスト取得完了" marks that the fetched list has been stored, so callers can
        // read RIVAL_USER right after.
        waitFor(() -> text(list, R.id.textview_log).contains("ライバルリスト取得完了"));
        return list;
    }

    /** Opens the slot's import screen from the rival list and imports the rival's recent list. */
    private ImportScoreRivalActivity importRival(ReferenceRivalListActivity list, int slotButton) throws IOException {
        ((Button) list.findViewById(slotButton)).performClick();
        // Opening the import screen with the intent the slot button started carries that slot's
        // extras into it.
        ImportScoreRivalActivity screen = open(ImportScoreRivalActivity.class, nextStarted(list));
        // Only the recent list is imported, which keeps the import short.
        return runImport(screen, R.id.button_import, null, R.id.chk_recent);
    }

    /** Opens the screen that the given one started last, checking that it is the expected one. */
    private <T extends android.app.Activity> T openStarted(android.app.Activity from, Class<T> type) {
        // Checking the class before opening makes a wrong navigation fail here with the class
        // names, rather than later at a missing view.
        Intent intent = nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    @Test
    public void rivalListStoresAndShowsEachSlot() throws Exception {
        startApp();
        ReferenceRivalListActivity list = refreshRivals();
        // Slot sp1 stores name, IIDX id and SP class in one row keyed by slot id.
        assertEquals("HAYATE/2345-6789/十段", query("SELECT DJ_NAME || '/' || IIDX_ID || '/' || CLASS_SP FROM RIVAL_USER WHERE CARD_ID = 'sp1'"));
        // The same IIDX id sits in slot dp3 as well, so one player can fill an SP and a DP slot.
        assertEquals("2345-6789", query("SELECT IIDX_ID FROM RIVAL_USER WHERE CARD_ID = 'dp3'"));
        assertEquals("4", query("SELECT COUNT(*) FROM RIVAL_USER"));
        assertEquals("MOMIJI", text(list, R.id.textview_djname_sp2));
        // An empty comment is stored as "", which the query returns as a value, unlike a missing
        // row.
        assertEquals("", query("SELECT CPR_COMMENT FROM RIVAL_USER WHERE CARD_ID = 'sp2'"));
        assertEquals("3456-7890", text(list, R.id.textview_iidxid_sp2));
        // The class view shows SP and DP classes joined by "/", with "-" where a class is missing.
        assertEquals("七段/-", text(list, R.id.textview_class_sp2));
        assertEquals("TSUBAKI", text(list, R.id.textview_djname_dp1));
        assertEquals("", text(list, R.id.textview_djname_sp3));
        // An empty slot cannot start an import.
        assertFalse(list.findViewById(R.id.button_import_sp3).isEnabled());
    }

    @Test
    public void aSecondUpdateWaitsForTheRunningOne() throws Exception {
        startApp();
        ReferenceRivalListActivity list = open(ReferenceRivalListActivity.class, null);
        Button update = list.findViewById(R.id.button_update);
        update.performClick();
        webLogin(list, null);
        // The second click comes while the first refresh is still running.
        update.performClick();
        assertEquals("処理中です。しばらくお待ちください・・・", ShadowToast.getTextOfLatestToast());
        // Besides the busy toast, the second click must start no other screen.
        assertNull(nextStarted(list));
        // Waiting for the first refresh to finish keeps its work from outliving the test.
        waitFor(() -> text(list, R.id.textview_log).contains("ライバルリスト取得完了"));
    }

    @Test
    public void rivalProfileOpensFromTheList() throws Exception {
        startApp();
        ReferenceRivalListActivity list = refreshRivals();
        list.findViewById(R.id.textview_djname_sp2).performClick();
        ReferenceStatusActivity status = openStarted(list, ReferenceStatusActivity.class);
        assertEquals("MOMIJI", text(status, R.id.textview_djname));
        assertEquals("3456-7890", text(status, R.id.textview_iidxid));
        assertEquals("1980pt.", text(status, R.id.textview_djpoint_sp));

        // This screen takes the slot id ("sp2") as its cardid extra, while the rival score screen
        // below gets the IIDX id.
        Intent slot = new Intent(list, ReferenceStatusRivalActivity.class).putExtra("cardid", "sp2");
        ReferenceStatusRivalActivity rivalStatus = open(ReferenceStatusRivalActivity.class, slot);
        assertEquals("MOMIJI/3456-7890", text(rivalStatus, R.id.textview_djname) + "/" + text(rivalStatus, R.id.textview_iidxid));
    }

    @Test
    public void rivalImportStoresScoresLogsAndFolders() throws Exception {
        startApp();
        ImportScoreRivalActivity screen = importRival(refreshRivals(), R.id.button_import_sp1);
        assertTrue(text(screen, R.id.textView_genre).contains("アクセス処理が完了しました"));
        // RIVAL_SCORE rows are keyed by the rival's IIDX id, not by the slot id, plus song and
        // difficulty type.
        assertEquals("FULL COMBO/538/0", query("SELECT CLEAR_LAMP || '/' || EX_SCORE || '/' || MISS_COUNT FROM RIVAL_SCORE"
                + " WHERE CARD_ID = '2345-6789' AND MUSIC_ID = '401' AND MUSIC_DIFFICULTY_TYPE = '01'"));
        assertEquals("FAILED/623/200", query("SELECT CLEAR_LAMP || '/' || EX_SCORE || '/' || MISS_COUNT FROM RIVAL_SCORE"
                + " WHERE CARD_ID = '2345-6789' AND MUSIC_ID = '401' AND MUSIC_DIFFICULTY_TYPE = '13'"));
        // The score log holds rows for ten distinct songs after one recent-list import.
        assertEquals("10", query("SELECT COUNT(DISTINCT MUSIC_ID) FROM RIVAL_SCORE_LOG"));
        // The import also builds FOLDER_CACHE rows under the rival's IIDX id.
        assertTrue(Integer.parseInt(query("SELECT COUNT(*) FROM FOLDER_CACHE WHERE CARD_ID = '2345-6789'")) > 0);
    }

    @Test
    public void cancelStopsTheRivalImport() throws Exception {
        startApp();
        ReferenceRivalListActivity list = refreshRivals();
        list.findViewById(R.id.button_import_sp1).performClick();
        ImportScoreRivalActivity screen = open(ImportScoreRivalActivity.class, nextStarted(list));
        // The full import is chosen instead of the recent list, so the run can be cancelled while
        // it is still in progress.
        screen.findViewById(R.id.chk_all).performClick();
        screen.findViewById(R.id.button_import).performClick();
        webLogin(screen, null);
        // Cancelling only after "曲リスト取得開始" appears means the cancel lands while the song list is
        // being fetched.
        waitFor(() -> text(screen, R.id.textView_genre).contains("曲リスト取得開始"));
        screen.findViewById(R.id.button_cancel).performClick();
        waitFor(() -> text(screen, R.id.textView_genre).contains("アクセス処理が完了しました"));
        assertTrue(text(screen, R.id.textView_genre).contains("処理をキャンセルしました。"));
        // query returns null when the SELECT yields no row, so this asserts that the cancelled
        // import stored no scores.
        assertNull(query("SELECT * FROM RIVAL_SCORE"));
    }

    @Test
    public void rivalScoresOpenFromTheListAndFromTheScoreScreen() throws Exception {
        startApp();
        ReferenceRivalListActivity list = refreshRivals();
        importRival(list, R.id.button_import_sp1);
        list.findViewById(R.id.button_reference_sp1).performClick();
        ReferenceRivalScoreActivity scores = openStarted(list, ReferenceRivalScoreActivity.class);
        LinearLayout folders = scores.findViewById(R.id.listViewFolder);
        waitFor(() -> folders.getChildCount() > 0);
        View level12 = null;
        for (int i = 0; i < folders.getChildCount(); i++) {
            if ("LEVEL 12".equals(text(folders.getChildAt(i), R.id.textView_name_fldlist))) {
                level12 = folders.getChildAt(i);
            }
        }
        // The LEVEL 12 folder row counts two of the rival's songs, and clicking it lists exactly
        // those two.
        assertEquals("2", text(level12, R.id.textView_count_fldlist));
        level12.performClick();
        LinearLayout songs = scores.findViewById(R.id.listViewMusicList);
        waitFor(() -> songs.getChildCount() == 2);
        assertEquals("7th Orbit Signal", text(songs.getChildAt(0), R.id.textView_name_list));

        ReferenceScoreActivity own = open(ReferenceScoreActivity.class, null);
        // The rival label on the player's own score screen leads to the same rival score screen,
        // keyed by the rival's IIDX id.
        own.findViewById(R.id.textView_rival_sp1).performClick();
        Intent intent = nextStarted(own);
        assertEquals(ReferenceRivalScoreActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2345-6789", intent.getStringExtra("cardid"));
    }

    /**
     * Takes any View, so it reads from list rows as well as whole screens.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void compareShowsFoldersWonAndLostAndTheirSongs() throws Exception {
        startApp();
        // The player's own scores are imported first, so the comparison has both sides to set
        // against each other.
        runImport(open(ImportScoreUserActivity.class, null), R.id.button_import, null, R.id.chk_recent);
        ReferenceRivalListActivity list = refreshRivals();
        importRival(list, R.id.button_import_sp2);
        AplSettingDto setting = SettingUtil.getAplSetting(list);
        setting.sort1Id = "SCORE RATE";
        setting.sort1Order = "降順";
        // The sort setting is saved before the compare screen opens, which is what orders its song
        // list by score rate, highest first.
        SettingUtil.saveAplSetting(list, setting);

        list.findViewById(R.id.button_compare).performClick();
        ReferenceRivalCompareActivity compare = openStarted(list, ReferenceRivalCompareActivity.class);
        LinearLayout folders = compare.findViewById(R.id.listViewFolder);
        // With the stored rivals the folder list grows to 16 rows; without rivals it holds only
        // the 4 titles.
        waitFor(() -> folders.getChildCount() == 16);
        assertEquals("▼SCORE WIN", text(folders.getChildAt(0), R.id.textView_name_fldlist));
        View momijiWin = folders.getChildAt(2);
        assertEquals("MOMIJI", text(momijiWin, R.id.textView_name_fldlist));
        // The compare screen keeps its folders in FOLDER_CACHE under the card id 'rivalCompare',
        // with folder ids built from a prefix and the rival's IIDX id.
        assertEquals("CLEAR/8", query("SELECT CLEAR_LAMP || '/' || MUSIC_COUNT FROM FOLDER_CACHE"
                + " WHERE CARD_ID = 'rivalCompare' AND FOLDER_ID = 'cmpExScoreWin3456-789009'"));

        momijiWin.performClick();
        LinearLayout songs = compare.findViewById(R.id.listViewMusicList);
        waitFor(() -> songs.getChildCount() == 8);
        // Sorted by score rate, highest first: 640 of 330 notes.
        assertEquals("Crimson Paper Moon", text(songs.getChildAt(0), R.id.textView_name_list));

        ViewFlipper pages = compare.findViewById(R.id.viewFlipper_musicinfo);
        // The song-info flipper holds three pages on this screen.
        assertEquals(3, pages.getChildCount());
    }

    @Test
    public void compareWithoutRivalsShowsOnlyTheTitles() throws Exception {
        startApp();
        ReferenceRivalCompareActivity compare = open(ReferenceRivalCompareActivity.class, null);
        LinearLayout folders = compare.findViewById(R.id.listViewFolder);
        waitFor(() -> folders.getChildCount() == 4);
        // With no rivals only the four section titles are listed, and "▼MISS LOSE" is the last of
        // them.
        assertEquals("▼MISS LOSE", text(folders.getChildAt(3), R.id.textView_name_fldlist));
    }
}
