package jalbenix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import jalbenix.activity.ImportScoreUserActivity;
import jalbenix.activity.R;
import jalbenix.activity.TopActivity;
import jalbenix.activity.WebLoginActivity;
import jalbenix.db.conn.DBConnection;
import jalbenix.db.dao.CardUserDao;
import jalbenix.db.dao.ScoreDao;
import jalbenix.db.dao.SystemSettingDao;
import jalbenix.db.dto.CardUserDto;
import jalbenix.db.dto.ScoreDto;
import jalbenix.net.HttpAccessCore;
import jalbenix.net.dto.HttpAccessDto;
import jalbenix.proc.LogData;
import site.StandInSite;

/**
 * Runs each test on a fresh install: the app's process-wide statics (the kept DB helper and the
 * DAOs' copies of it, the site session, the log) are dropped, since Robolectric keeps classes
 * loaded between tests.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /** The stand-in score site, which the app is pointed at before it reads its addresses. */
    protected static final StandInSite SITE;

    static {
        // Started once in the static block, so the property below is set before any test starts
        // the app.
        try {
            SITE = StandInSite.start(0);
        } catch (IOException e) {
            // A checked exception cannot leave a static initializer, so it is wrapped; subclasses
            // then fail to load.
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("jalbenix.site", SITE.base());
    }

    @Before
    public void freshInstall() throws Exception {
        resetStatic(DBConnection.class);
        // Reads the compiled DAO classes from target/classes, so new DAOs are reset without being
        // listed; list() gives null, failing here, if the directory is missing.
        for (String name : new File("target/classes/jalbenix/db/dao").list()) {
            resetStatic(Class.forName("jalbenix.db.dao." + name.replace(".class", "")));
        }
        // An empty session, so cookies from an earlier test's login do not carry over.
        Field session = HttpAccessCore.class.getDeclaredField("httpAccessDto");
        session.setAccessible(true);
        session.set(null, new HttpAccessDto());
        LogData.setScoreRegistLogText(null);
    }

    private static void resetStatic(Class<?> type) throws IllegalAccessException {
        for (Field field : type.getDeclaredFields()) {
            // Only static fields typed exactly DBConnection are cleared.
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == DBConnection.class) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** Starts the launcher screen and waits until it has built the database. */
    protected TopActivity startApp() {
        TopActivity top = Robolectric.buildActivity(TopActivity.class).setup().get();
        // The database is built off the main thread; until its table exists the query throws,
        // which counts as not ready. One settings row marks it built.
        waitFor(() -> {
            try {
                return new SystemSettingDao(top).findAll().getCount() == 1;
            } catch (SQLiteException tableNotYetCreated) {
                return false;
            }
        });
        return top;
    }

    /** Opens the screen that the intent names, as startActivity would. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type,
                intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent);
        return controller.setup().get();
    }

    /** The screen the activity asked to start last. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Plays the login screen's WebView for the screen that opened it: logs in to the site with the
     * form, keeps the session cookie in CookieManager (or the given cookie instead), and finishes
     * the page at mypage, then hands the login screen's result back to the caller.
     */
    protected static WebLoginActivity webLogin(Activity caller, String cookie) throws IOException {
        // A person takes longer to log in than the screen's login check takes to end.
        waitFor(() -> String.valueOf(LogData.getScoreRegistLogText()).contains("ログインセッション"));
        // The login screen must be the last start requested; this intent is reused so the result
        // matches the request.
        Intent request = nextStarted(caller);
        WebLoginActivity login = Robolectric.buildActivity(WebLoginActivity.class, request).setup().get();
        HttpURLConnection form = (HttpURLConnection) new URL(SITE.base() + "/gate/p/login.html").openConnection();
        // Redirects are not followed, so Location and Set-Cookie are read off the login response
        // itself.
        form.setInstanceFollowRedirects(false);
        form.setDoOutput(true);
        form.getOutputStream().write("KID=player&pass=secret&OTP=".getBytes(StandardCharsets.UTF_8));
        // Location holds a path on the site, so the base is put in front.
        String mypage = SITE.base() + form.getHeaderField("Location");
        // Keeps name=value only; attributes after the first ';' are dropped.
        String session = form.getHeaderField("Set-Cookie").split(";")[0];
        // A given cookie replaces the real session, e.g. an expired one.
        CookieManager.getInstance().setCookie(mypage, cookie == null ? session : cookie);
        WebView web = login.findViewById(R.id.webview_id);
        // The WebView loads nothing here, so the page finish is fired by hand at mypage.
        shadowOf(web).getWebViewClient().onPageFinished(web, mypage);
        // Delivers the login screen's result to the caller as onActivityResult would.
        shadowOf(caller).receiveResult(request, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        return login;
    }

    /** Imports own scores on a fresh install from the import screen. */
    protected ImportScoreUserActivity runImport(int button, String cookie, int... boxes) throws IOException {
        startApp();
        return runImport(open(ImportScoreUserActivity.class, null), button, cookie, boxes);
    }

    /** Checks the boxes, presses the import button, logs in and waits for the import's end. */
    protected static <T extends Activity> T runImport(T screen, int button, String cookie, int... boxes)
            throws IOException {
        for (int box : boxes) {
            ((CheckBox) screen.findViewById(box)).setChecked(true);
        }
        ((Button) screen.findViewById(button)).performClick();
        webLogin(screen, cookie);
        // Either outcome ends the wait and tests check which; (?s) lets .* span the log's line
        // breaks.
        waitFor(() -> text(screen, R.id.textView_genre).matches("(?s).*アクセス処理(が完了|に失敗)しました.*"));
        return screen;
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The first column of the query's first row, or null. */
    protected static String query(String sql, String... args) {
        try (Cursor cursor = DBConnection.getInstance(null).getReadableDatabase().rawQuery(sql, args)) {
            // Null both when no row matches and when the first column is NULL.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * Stores a rival in a slot (sp1..sp5, dp1..dp5) through the app's DAOs, with scores written
     * "MUSIC_ID/TYPE/LAMP/DJ LEVEL/EX SCORE/MISS".
     */
    protected static void addRival(String slot, String iidxId, String djName, String... scores) {
        CardUserDto rival = new CardUserDto();
        rival.cardId = slot;
        rival.iidxId = iidxId;
        rival.djName = djName;
        new CardUserDao(RuntimeEnvironment.getApplication()).insert("RIVAL_USER", rival);
        for (String score : scores) {
            // Six fields are needed; fewer throws ArrayIndexOutOfBoundsException, and a
            // non-numeric EX SCORE or MISS throws NumberFormatException.
            String[] field = score.split("/");
            ScoreDto dto = new ScoreDto();
            // Rival scores key on the IIDX ID, while the rival row keys on the slot.
            dto.cardId = iidxId;
            dto.musicId = field[0];
            dto.musicDifficultyType = field[1];
            // The song must be in MUSIC, or the version is null.
            dto.versionId = query("SELECT VERSION_ID FROM MUSIC WHERE MUSIC_ID = ?", field[0]);
            dto.clearLamp = field[2];
            dto.djLevel = field[3];
            dto.exScore = Integer.parseInt(field[4]);
            dto.missCount = Integer.parseInt(field[5]);
            new ScoreDao(RuntimeEnvironment.getApplication()).insert("RIVAL_SCORE", dto);
        }
    }

    /** Runs the main looper and lets background tasks go on until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Capped at 60 s; each round idles the main looper so posted results land, then sleeps 50
        // ms to let background work run.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Fails the test once the deadline passes with the condition still false.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lays the screen out at the size of the host's display. */
    protected static View layOut(Activity activity) {
        DisplayMetrics display = activity.getResources().getDisplayMetrics();
        View root = activity.getWindow().getDecorView();
        // EXACTLY at the display size, so a screen with no real window still gets a nonzero size
        // to draw.
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
        return root;
    }

    /** Lays the screen out and draws it at the display's size (under GraphicsMode NATIVE). */
    protected static Bitmap drawScreen(Activity activity) {
        View root = layOut(activity);
        // ARGB_8888, so drawn colours can be read back per pixel.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Draws the screen at the display's size into target/screen-NAME.png. */
    protected static File writeScreen(Activity activity, String name) throws Exception {
        Bitmap bitmap = drawScreen(activity);
        File file = new File("target/screen-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG ignores the quality value.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
