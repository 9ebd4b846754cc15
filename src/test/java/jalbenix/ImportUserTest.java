/*
 * Runs the own-score import end to end against the test site: most tests start the app, tick
 * version boxes, press an import button, play the login through webLogin and wait until the log
 * text reports that access finished or failed, then read the stored rows with SQL. The score
 * helper turns a stored chart into one comparable string. Tests cover the session reaching the
 * HTTP layer, full and quick imports, the profile screen, cancelling, a rotation during login, an
 * expired session, an unparsable list page and a retried song page.
 */
package jalbenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.apache.http.cookie.Cookie;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import jalbenix.activity.ImportScoreUserActivity;
import jalbenix.activity.R;
import jalbenix.activity.ReferenceStatusActivity;
import jalbenix.activity.WebLoginActivity;
import jalbenix.net.HttpAccessCore;

public class ImportUserTest extends AppTestBase {

    /**
     * Joins lamp, DJ level (a dash when null), EX score and misses of the first row for the song
     * and difficulty in the given table, giving for example "FULL COMBO/AAA/521/0"; null when no
     * row matches.
     */
    private static String score(String table, String musicId, String type) {
        return query("SELECT CLEAR_LAMP || '/' || IFNULL(DJ_LEVEL, '-') || '/' || EX_SCORE || '/' || MISS_COUNT FROM "
                + table + " WHERE MUSIC_ID = ? AND MUSIC_DIFFICULTY_TYPE = ?", musicId, type);
    }

    @Test
    public void webLoginHandsTheSessionToTheHttpLayer() throws Exception {
        startApp();
        ImportScoreUserActivity screen = open(ImportScoreUserActivity.class, null);
        ((CheckBox) screen.findViewById(R.id.chk_5th)).setChecked(true);
        ((Button) screen.findViewById(R.id.button_import)).performClick();
        WebLoginActivity login = webLogin(screen, null);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(shadowOf(login).getResultIntent().getBooleanExtra("result", false));
        assertTrue(login.isFinishing());
        Cookie cookie = HttpAccessCore.getHttpAccessDto().getCookieStore().getCookies().get(0);
        assertEquals("M573SSID", cookie.getName());
        assertEquals("127.0.0.1", cookie.getDomain());
        // The import started by the click must also finish with this session.
        waitFor(() -> text(screen, R.id.textView_genre).contains("アクセス処理が完了しました"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void importStoresScoresLogsProfileAndFolders() throws Exception {
        // 1st&substream has no songs on the site, 5th style two, and recent runs over two pages.
        ImportScoreUserActivity screen = runImport(R.id.button_import, null,
                R.id.chk_1stsub, R.id.chk_5th, R.id.chk_recent);
        assertTrue(text(screen, R.id.textView_genre), text(screen, R.id.textView_genre).contains("アクセス処理が完了しました"));
        assertTrue(text(screen, R.id.textView_genre), text(screen, R.id.textView_genre).contains("Amber Lighthouse"));
        // The log's song names read (3:1 at least) on the background that the screen draws behind the log.
        TextView log = screen.findViewById(R.id.textView_genre);
        Spanned shown = (Spanned) log.getText();
        // The colour of the span at the first letter of the song name is the text colour under
        // test.
        int name = shown.toString().indexOf("Amber Lighthouse");
        int song = shown.getSpans(name, name + 1, ForegroundColorSpan.class)[0].getForegroundColor();
        // Hiding the log lets the drawn screen show, at the log's centre, the background behind it
        // rather than its text.
        log.setVisibility(View.INVISIBLE);
        Bitmap drawn = drawScreen(screen);
        int[] at = new int[2];
        log.getLocationInWindow(at);
        // getLocationInWindow gives the log's place in the window, which lines up with the decor
        // view drawn into the bitmap, so this samples the log's centre.
        int behind = drawn.getPixel(at[0] + log.getWidth() / 2, at[1] + log.getHeight() / 2);
        float lighter = Math.max(Color.luminance(song), Color.luminance(behind));
        // Ratio of relative luminances, lighter plus 0.05 over darker plus 0.05, where the sum
        // minus the lighter is the darker; white on black gives 1.05 / 0.05 = 21.
        double contrast = (lighter + 0.05) / (Color.luminance(song) + Color.luminance(behind) - lighter + 0.05);
        assertTrue(contrast + ":1", contrast >= 3);
        ProgressBar fifth = screen.findViewById(R.id.pbar_5th);
        // The 5th style bar ends full, its maximum and progress both 2, matching its two songs.
        assertEquals(2, fifth.getMax());
        assertEquals(2, fifth.getProgress());
        assertEquals(17, ((ProgressBar) screen.findViewById(R.id.pbar_recent)).getProgress());

        assertEquals("FULL COMBO/AAA/521/0", score("SCORE", "401", "01"));
        assertEquals("EX HARD CLEAR/AA/877/3", score("SCORE", "401", "02"));
        assertEquals("CLEAR/A/510/14", score("SCORE", "2201", "11"));
        // Nine distinct songs across 5th style and the recent pages, since 1st&substream adds
        // none.
        assertEquals("9", query("SELECT COUNT(DISTINCT MUSIC_ID) FROM SCORE"));
        // The full import also writes a SCORE_LOG row for the played chart.
        assertEquals("521", query("SELECT EX_SCORE FROM SCORE_LOG WHERE MUSIC_ID = '401' AND MUSIC_DIFFICULTY_TYPE = '01'"));
        // Card '0' holds the own profile read from the site.
        assertEquals("SORAMIMI/1234-5678", query("SELECT DJ_NAME || '/' || IIDX_ID FROM CARD_USER WHERE CARD_ID = '0'"));
        assertTrue(Integer.parseInt(query("SELECT COUNT(*) FROM FOLDER_CACHE WHERE CARD_ID = '0'")) > 0);
    }

    @Test
    public void quickImportReadsTheListPagesOnly() throws Exception {
        ImportScoreUserActivity screen = runImport(R.id.button_import_fast, null, R.id.chk_PEN);
        assertTrue(text(screen, R.id.textView_genre), text(screen, R.id.textView_genre).contains("アクセス処理が完了しました"));
        // The quick import leaves the DJ level empty, shown as '-' by score().
        assertEquals("CLEAR/-/1104/0", score("SCORE", "2101", "02"));
        // Umbral Tide is unplayed and follows a played song on the same page.
        assertEquals("NO PLAY/-/0/0", score("SCORE", "2103", "02"));
        // A null from SELECT * means SCORE_LOG has no row at all: the quick import writes no play
        // log.
        assertNull(query("SELECT * FROM SCORE_LOG"));
    }

    /**
     * Even 1st&substream, which has no songs, imports the profile that the status screen for card
     * "0" then shows.
     */
    @Test
    public void ownProfileShowsTheImportedStatus() throws Exception {
        runImport(R.id.button_import, null, R.id.chk_1stsub);
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra("cardid", "0");
        intent.setClassName("jalbenix.activity", ReferenceStatusActivity.class.getName());
        ReferenceStatusActivity status = open(ReferenceStatusActivity.class, intent);
        assertEquals("SORAMIMI", ((TextView) status.findViewById(R.id.textview_djname)).getText().toString());
        assertEquals("2875pt.", ((TextView) status.findViewById(R.id.textview_djpoint_sp)).getText().toString());
        assertEquals("八段", ((TextView) status.findViewById(R.id.textview_class_sp)).getText().toString());
        assertEquals("今日もスコア更新！", ((TextView) status.findViewById(R.id.textview_comment)).getText().toString());
    }

    @Test
    public void cancelStopsTheImport() throws Exception {
        startApp();
        ImportScoreUserActivity screen = open(ImportScoreUserActivity.class, null);
        ((CheckBox) screen.findViewById(R.id.chk_all)).performClick();
        ((Button) screen.findViewById(R.id.button_import)).performClick();
        webLogin(screen, null);
        // Cancelling once the song-list fetch has begun stops the import in mid-run.
        waitFor(() -> text(screen, R.id.textView_genre).contains("曲リスト取得開始"));
        ((Button) screen.findViewById(R.id.button_cancel)).performClick();
        waitFor(() -> text(screen, R.id.textView_genre).contains("アクセス処理が完了しました"));
        // A cancelled run still ends with the completion message, also carries the cancel note,
        // and stores no SCORE row of version '21'.
        assertTrue(text(screen, R.id.textView_genre).contains("処理をキャンセルしました。"));
        assertNull(query("SELECT * FROM SCORE WHERE VERSION_ID = '21'"));
    }

    @Test
    public void anImportRunsAfterTheLoginWhenTheScreenTurnedMeanwhile() throws Exception {
        startApp();
        // The controller is kept so the activity can be recreated in place.
        ActivityController<ImportScoreUserActivity> controller = Robolectric.buildActivity(ImportScoreUserActivity.class).setup();
        ((CheckBox) controller.get().findViewById(R.id.chk_5th)).setChecked(true);
        ((Button) controller.get().findViewById(R.id.button_import)).performClick();
        // Turning to landscape before logging in recreates the screen while the login is still
        // pending.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        // After configurationChange the controller holds the new activity, which must receive the
        // login result and run the import.
        ImportScoreUserActivity screen = controller.get();
        webLogin(screen, null);
        waitFor(() -> text(screen, R.id.textView_genre).contains("アクセス処理が完了しました"));
        // Two songs, as 5th style carries.
        assertEquals("2", query("SELECT COUNT(DISTINCT MUSIC_ID) FROM SCORE"));
    }

    @Test
    public void anExpiredSessionFailsTheImport() throws Exception {
        // Replacing the session cookie with an expired one makes the site refuse the import, so
        // nothing reaches SCORE.
        ImportScoreUserActivity screen = runImport(R.id.button_import, "M573SSID=expired", R.id.chk_5th);
        assertTrue(text(screen, R.id.textView_genre), text(screen, R.id.textView_genre).contains("アクセス処理に失敗しました"));
        assertNull(query("SELECT * FROM SCORE"));
    }

    @Test
    public void aListPageThatDoesNotParseFailsTheImport() throws Exception {
        // breakNext makes the site spoil its next answer for that path, here the list page fetched
        // first.
        SITE.breakNext("/game/2dx/22/p/djdata/music.html");
        ImportScoreUserActivity screen = runImport(R.id.button_import, null, R.id.chk_5th);
        // The failure must also reach the UserImportTask log, with the parse error as its
        // throwable.
        assertTrue(text(screen, R.id.textView_genre), text(screen, R.id.textView_genre).contains("アクセス処理に失敗しました"));
        // The logged error keeps the parser's message.
        assertTrue(ShadowLog.getLogsForTag("UserImportTask").stream().anyMatch(
                log -> log.throwable != null && String.valueOf(log.throwable.getMessage()).contains("not found")));
    }

    @Test
    public void aSongPageThatFailsIsRetried() throws Exception {
        // Spoiling one song page must not stop the import: it completes with both songs, so the
        // page was fetched again.
        SITE.breakNext("/game/2dx/22/p/djdata/music_info.html");
        ImportScoreUserActivity screen = runImport(R.id.button_import, null, R.id.chk_5th);
        assertTrue(text(screen, R.id.textView_genre), text(screen, R.id.textView_genre).contains("アクセス処理が完了しました"));
        assertEquals("2", query("SELECT COUNT(DISTINCT MUSIC_ID) FROM SCORE"));
    }
}
