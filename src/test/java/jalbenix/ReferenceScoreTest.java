/*
 * Checks the score reference screens built on an import: folder and song lists, sorting, a song's
 * detail pages and charts, the miss-border settings, and that folder DAOs change only their own
 * row. rows turns each list row into one string of its lamp and texts, songsAfter clicks and waits
 * for the song list to change, folder finds a folder row by name, and ChartTrace draws the chart
 * on a recording canvas to collect the plot area, points and markers. Most tests first import 5th
 * style, whose two songs give six charts.
 */
package jalbenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import jalbenix.activity.R;
import jalbenix.activity.ReferenceScoreActivity;
import jalbenix.activity.SettingScoreActivity;
import jalbenix.activity.SettingSortActivity;
import jalbenix.activity.SettingUserActivity;
import jalbenix.constant.ShowColor;
import jalbenix.db.dao.FolderCacheDao;
import jalbenix.db.dao.FolderSettingDao;
import jalbenix.db.dao.ScoreLogDao;
import jalbenix.db.dto.FolderCacheDto;
import jalbenix.db.dto.FolderSettingDto;
import jalbenix.db.dto.ScoreLogDto;

/**
 * NATIVE graphics mode makes drawing real, so pixels, view positions and the chart's canvas calls
 * carry true values.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReferenceScoreTest extends AppTestBase {

    /** Each row of a folder or song list: its lamp, then its texts. */
    private static List<String> rows(Activity screen, int list) {
        List<String> rows = new ArrayList<>();
        ViewGroup layout = screen.findViewById(list);
        for (int i = 0; i < layout.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) layout.getChildAt(i);
            // The first child of every row is the lamp; its background's resource entry name,
            // stripped of "clearlamp_" and "_animation_list", names the lamp, so
            // "clearlamp_fullcombo_animation_list" gives "fullcombo".
            ImageView lamp = (ImageView) row.getChildAt(0);
            StringBuilder text = new StringBuilder(screen.getResources().getResourceEntryName(
                    shadowOf(lamp.getBackground()).getCreatedFromResId()).replaceAll("clearlamp_|_animation_list", ""));
            // The other children are TextViews appended after spaces, giving rows such as "hard 6
            // Lantern Courier 918".
            for (int j = 1; j < row.getChildCount(); j++) {
                text.append(' ').append(((TextView) row.getChildAt(j)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    /** Presses the view and returns the song rows once new ones have replaced the list. */
    private static List<String> songsAfter(Activity screen, View press) {
        // Comparing against the rows before the click waits for the list to be rebuilt; a click
        // that leaves the list as it was runs waitFor into its 60-second timeout and fails.
        List<String> before = rows(screen, R.id.listViewMusicList);
        press.performClick();
        waitFor(() -> !rows(screen, R.id.listViewMusicList).equals(before));
        return rows(screen, R.id.listViewMusicList);
    }

    private static View folder(Activity screen, String name) {
        ViewGroup folders = screen.findViewById(R.id.listViewFolder);
        // Waits until the folder list has rows before searching it.
        waitFor(() -> folders.getChildCount() > 0);
        // The loop has no end test: for a name not in the list, getChildAt returns null past the
        // last row and the lookup throws.
        for (int i = 0; ; i++) {
            if (name.equals(((TextView) folders.getChildAt(i).findViewById(R.id.textView_name_fldlist)).getText().toString())) {
                return folders.getChildAt(i);
            }
        }
    }

    /** Imports the 5th style songs and logs an earlier play of Amber Lighthouse SP NORMAL with 40 misses. */
    private void importWithAnEarlierPlay() throws Exception {
        runImport(R.id.button_import, null, R.id.chk_5th);
        // The logged play is dated ten days (10 × 86,400,000 ms) before the imported play's
        // LAST_UPDATE, so the chart has an earlier play with 40 misses besides the current one
        // with 0.
        ScoreLogDto log = new ScoreLogDto("1234-5678", "01", Long.parseLong(query(
                "SELECT LAST_UPDATE FROM SCORE WHERE MUSIC_ID = '401' AND MUSIC_DIFFICULTY_TYPE = '01'")) - 10 * 86400000L);
        log.musicId = "401";
        log.clearLamp = "HARD CLEAR";
        log.djLevel = "AA";
        log.exScore = 480;
        log.missCount = 40;
        new ScoreLogDao(RuntimeEnvironment.getApplication()).insert("SCORE_LOG", log);
    }

    /** Draws the chart, as laid out on the screen at the display's size, on a canvas that notes the plot area, the points and the range markers. */
    private static class ChartTrace extends Canvas {
        /**
         * plot holds the last rectangle passed to clipRect(RectF), taken as the plot area; only
         * that overload is recorded.
         */
        final RectF plot = new RectF();
        final List<PointF> points = new ArrayList<>();
        /**
         * markers keeps the start y of each line drawn in the baseline colour.
         */
        final List<Float> markers = new ArrayList<>();

        private ChartTrace(View chart) {
            // The bitmap takes the chart view's measured size, so the view must be laid out first,
            // as of() does.
            super(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        }

        static ChartTrace of(Activity screen) {
            // layOut measures the whole screen at the display's size so the chart has a width and
            // height to draw at.
            layOut(screen);
            View chart = screen.findViewById(R.id.graph_line);
            ChartTrace trace = new ChartTrace(chart);
            chart.draw(trace);
            return trace;
        }

        @Override
        public boolean clipRect(RectF rect) {
            plot.set(rect);
            return super.clipRect(rect);
        }

        @Override
        public void drawCircle(float x, float y, float radius, Paint paint) {
            points.add(new PointF(x, y));
            super.drawCircle(x, y, radius, paint);
        }

        @Override
        public void drawLine(float x0, float y0, float x1, float y1, Paint paint) {
            // Only lines painted exactly in ShowColor.GRAPH_BASELINE count as range markers.
            if (paint.getColor() == ShowColor.GRAPH_BASELINE) {
                markers.add(y0);
            }
            // Each override still draws, so the chart renders as usual.
            super.drawLine(x0, y0, x1, y1, paint);
        }

        /**
         * Fails unless exactly count circles were drawn, each inside the plot rectangle.
         */
        void assertPointsInPlot(int count) {
            assertEquals(count, points.size());
            for (PointF point : points) {
                assertTrue(point + " outside " + plot, plot.contains(point.x, point.y));
            }
        }
    }

    @Test
    public void foldersListTheSongsWithTheirLampsAndExtraColumn() throws Exception {
        runImport(R.id.button_import, null, R.id.chk_5th);
        ReferenceScoreActivity screen = open(ReferenceScoreActivity.class, null);
        // Looking up 5th style first waits for the folder list to fill before its rows are read.
        folder(screen, "5th style");
        List<String> folders = rows(screen, R.id.listViewFolder);
        // One row per visible folder setting.
        assertEquals(query("SELECT COUNT(*) FROM FOLDER_SETTING WHERE VISIBLE = '1'"), String.valueOf(folders.size()));
        // SP ALL folders show the HYPER colour of the FAILED and CLEAR lamps.
        assertTrue(folders.toString(), folders.containsAll(Arrays.asList("failed_hyper 5th style 6", "noplay 4th style 0",
                "failed_hyper LEVEL 9 1", "clear_hyper CLEAR 1", "hard HARD CLEAR 2", "failed_hyper DJ LEVEL C 1",
                "failed_hyper IJKL 3", "failed_hyper MISS WORST 6")));

        // 5th style lists all six charts of its two songs.
        assertEquals(Arrays.asList("fullcombo 2 Amber Lighthouse 521", "clear_normal 3 Lantern Courier 574",
                "exhard 5 Amber Lighthouse 877", "hard 6 Lantern Courier 918", "hard 8 Amber Lighthouse 1264",
                "failed_another 9 Lantern Courier 978"), songsAfter(screen, folder(screen, "5th style")));
        // The header names the folder and the SP ALL view.
        assertEquals("5th style - SP ALL", ((TextView) screen.findViewById(R.id.textView_folderInfo)).getText().toString());
        // Only charts with the hard lamp remain; the exhard and fullcombo rows are left out.
        assertEquals(Arrays.asList("hard 6 Lantern Courier 918", "hard 8 Amber Lighthouse 1264"),
                songsAfter(screen, folder(screen, "HARD CLEAR")));
        assertEquals(Arrays.asList("clear_normal 3 Lantern Courier 574", "exhard 5 Amber Lighthouse 877", "hard 8 Amber Lighthouse 1264"),
                songsAfter(screen, folder(screen, "DJ LEVEL AA")));
        // LEVEL 5 keeps only the chart whose second column reads 5.
        assertEquals(Arrays.asList("exhard 5 Amber Lighthouse 877"), songsAfter(screen, folder(screen, "LEVEL 5")));
        assertEquals(Arrays.asList("clear_normal 3 Lantern Courier 574", "hard 6 Lantern Courier 918", "failed_another 9 Lantern Courier 978"),
                songsAfter(screen, folder(screen, "IJKL")));
        // MISS WORST shows the same six charts in another order, starting with Lantern Courier
        // 978.
        assertEquals(Arrays.asList("failed_another 9 Lantern Courier 978", "hard 6 Lantern Courier 918", "hard 8 Amber Lighthouse 1264",
                "clear_normal 3 Lantern Courier 574", "exhard 5 Amber Lighthouse 877", "fullcombo 2 Amber Lighthouse 521"),
                songsAfter(screen, folder(screen, "MISS WORST")));

        ((Button) screen.findViewById(R.id.button_next2)).performClick();
        // After button_next2, pressing the miss header fills the last column with miss counts: 140
        // at the top, 0 for the full combo on the sixth row.
        List<String> misses = songsAfter(screen, screen.findViewById(R.id.textView_miss));
        assertEquals("failed_another 9 Lantern Courier 140", misses.get(0));
        assertEquals("fullcombo 2 Amber Lighthouse 0", misses.get(5));
    }

    @Test
    public void aSongOfTheNewestVersionShowsItsVersionName() throws Exception {
        // Importing the recent pages brings in a song of the copula folder.
        runImport(R.id.button_import, null, R.id.chk_recent);
        ReferenceScoreActivity screen = open(ReferenceScoreActivity.class, null);
        songsAfter(screen, folder(screen, "copula"));
        ((ViewGroup) screen.findViewById(R.id.listViewMusicList)).getChildAt(0).performClick();
        // Clicking the first row opens its detail, whose version text reads copula.
        assertEquals("copula", text(screen, R.id.textView_version));
    }

    @Test
    public void folderCacheAndSettingChangesStayOnTheirOwnRow() throws Exception {
        startApp();
        FolderCacheDao cache = new FolderCacheDao(RuntimeEnvironment.getApplication());
        // Two rows differing only by folder id; updating 0102 must change that row alone, which
        // the sorted GROUP_CONCAT shows as "0101/CLEAR/1,0102/HARD CLEAR/2".
        cache.insert(folderCache("0101", "CLEAR", 1));
        cache.insert(folderCache("0102", "CLEAR", 1));
        cache.update(folderCache("0102", "HARD CLEAR", 2));
        assertEquals("0101/CLEAR/1,0102/HARD CLEAR/2", query("SELECT GROUP_CONCAT(FOLDER_ID || '/' || CLEAR_LAMP || '/' || MUSIC_COUNT)"
                + " FROM (SELECT * FROM FOLDER_CACHE ORDER BY FOLDER_ID)"));

        int folders = Integer.parseInt(query("SELECT COUNT(*) FROM FOLDER_SETTING"));
        FolderSettingDto copula = new FolderSettingDto();
        copula.folderId = query("SELECT FOLDER_ID FROM FOLDER_SETTING WHERE FOLDER_NAME = 'copula'");
        // Deleting by the copula folder id must remove exactly one FOLDER_SETTING row, that one.
        new FolderSettingDao(RuntimeEnvironment.getApplication()).delete(copula);
        assertEquals(String.valueOf(folders - 1), query("SELECT COUNT(*) FROM FOLDER_SETTING"));
        assertNull(query("SELECT FOLDER_ID FROM FOLDER_SETTING WHERE FOLDER_NAME = 'copula'"));
    }

    private static FolderCacheDto folderCache(String folder, String lamp, int count) {
        // Card and difficulty are fixed, so rows built here differ only in folder, lamp and count.
        FolderCacheDto dto = new FolderCacheDto();
        dto.cardId = "1234-5678";
        dto.folderId = folder;
        dto.musicDifficultyType = "01";
        dto.clearLamp = lamp;
        dto.musicCount = count;
        return dto;
    }

    @Test
    public void aSongShowsItsDetailScoreGraphAndRivalPages() throws Exception {
        runImport(R.id.button_import, null, R.id.chk_5th);
        // The rival's 538 beats the own 521 on 401 SP NORMAL while both have 0 misses, so the
        // rival page must show LOSE and EVEN.
        addRival("sp1", "2345-6789", "HAYATE", "401/01/FULL COMBO/AAA/538/0");
        ReferenceScoreActivity screen = open(ReferenceScoreActivity.class, null);
        // 5th style's first row is Amber Lighthouse at 521, whose detail is opened.
        songsAfter(screen, folder(screen, "5th style"));
        ((ViewGroup) screen.findViewById(R.id.listViewMusicList)).getChildAt(0).performClick();
        ViewFlipper pages = screen.findViewById(R.id.viewFlipper_musicinfo);
        Button next = screen.findViewById(R.id.button_next);
        // One array per flipper page, in order, of view id names and expected texts; the rival
        // page expects an empty second slot as "-".
        String[][] shown = {
            {"textView_genre", "HARBOR POP", "textView_artist", "Kite Harbor", "textView_version", "5th style",
                "textView_playstyle", "SP", "textView_diffictype", "NORMAL", "textView_totalnotes", "280"},
            {"textView_clearlamp", "FULL COMBO", "textView_exscore", "521", "textView_pgreat", "252",
                "textView_misscount", "0", "textView_playcount", "24"},
            {"btnExScore", "EXスコア"},
            {"textView_rival1name", "HAYATE", "textView_rival1exscore", "538", "textView_rival1exscore_result", "LOSE",
                "textView_rival1misscount_result", "EVEN", "textView_rival2name", "-"},
        };
        for (String[] page : shown) {
            for (int i = 0; i < page.length; i += 2) {
                // Ids are resolved from their names at run time and looked up in the page now
                // shown.
                int id = screen.getResources().getIdentifier(page[i], "id", screen.getPackageName());
                assertEquals(page[i], page[i + 1], ((TextView) pages.getCurrentView().findViewById(id)).getText().toString());
            }
            // On the graph page the EX score chart must draw its one play inside the plot, then
            // the miss chart the same single point plus two range markers.
            if (pages.getCurrentView().getId() == R.id.frameGraph) {
                ChartTrace.of(screen).assertPointsInPlot(1);
                screen.findViewById(R.id.btnMiss).performClick();
                ChartTrace miss = ChartTrace.of(screen);
                // The play without misses stays on the axis (0..20), with the borders in it: EX HARD (5% of 280 = 14) and FULL COMBO.
                miss.assertPointsInPlot(1);
                assertEquals(2, miss.markers.size());
                // Saves the drawn screen to target/screen-score-graph.png.
                writeScreen(screen, "score-graph");
            }
            // next moves on to the following page.
            next.performClick();
        }
    }

    @Test
    public void sortButtonsUseTheEditedPresets() throws Exception {
        runImport(R.id.button_import, null, R.id.chk_5th);
        SettingSortActivity sort = open(SettingSortActivity.class, null);
        // The first preset starts as CLEAR LAMP.
        assertEquals("CLEAR LAMP", ((Spinner) sort.findViewById(R.id.spinner_setting1_sort1)).getSelectedItem());
        ((EditText) sort.findViewById(R.id.editSort3ButtonName)).setText("NOTES");
        ((Spinner) sort.findViewById(R.id.spinner_setting3_sort1)).setSelection(12); // TOTAL NOTES
        ((Spinner) sort.findViewById(R.id.spinner_setting3_sort1_order)).setSelection(1); // 降順
        ((Button) sort.findViewById(R.id.button_set)).performClick();
        // Saving the presets opens SettingUserActivity next.
        assertEquals(SettingUserActivity.class.getName(), nextStarted(sort).getComponent().getClassName());

        ReferenceScoreActivity screen = open(ReferenceScoreActivity.class, null);
        songsAfter(screen, folder(screen, "5th style"));
        TextView sort3 = screen.findViewById(R.id.textView_sort3);
        // The three sort buttons show LAMP, SCORE and the new NOTES name.
        assertEquals("LAMP/SCORE/NOTES", ((TextView) screen.findViewById(R.id.textView_sort1)).getText() + "/"
                + ((TextView) screen.findViewById(R.id.textView_sort2)).getText() + "/" + sort3.getText());
        // Sorting by the third preset reorders the six charts from 978 down to 521.
        assertEquals(Arrays.asList("failed_another 9 Lantern Courier 978", "hard 8 Amber Lighthouse 1264",
                "hard 6 Lantern Courier 918", "exhard 5 Amber Lighthouse 877", "clear_normal 3 Lantern Courier 574",
                "fullcombo 2 Amber Lighthouse 521"), songsAfter(screen, sort3));
    }

    @Test
    public void missGraphMarkersFollowTheEditedBorders() throws Exception {
        // Starts from the import plus the earlier 40-miss play, so the miss chart has two points.
        importWithAnEarlierPlay();
        SettingScoreActivity borders = open(SettingScoreActivity.class, null);
        int[] fields = {R.id.editMissBorderEasy, R.id.editMissBorderClear, R.id.editMissBorderHard,
            R.id.editMissBorderExHard, R.id.editMissBorderFullcombo};
        String[] percent = {"10", "5", "2", "1", "0"};
        // Borders show as percentages; EASY starts at 20.00.
        assertEquals("20.00", ((EditText) borders.findViewById(fields[0])).getText().toString());
        ((EditText) borders.findViewById(fields[0])).setText("100.01");
        ((Button) borders.findViewById(R.id.button_set)).performClick();
        // 100.01 is refused: the screen stays open and the stored EASY border keeps 0.20, a
        // fraction of the notes.
        assertFalse(borders.isFinishing());
        assertEquals("0.20", query("SELECT MISS_BORDER_EASY FROM SCORE_SETTING"));
        for (int i = 0; i < fields.length; i++) {
            ((EditText) borders.findViewById(fields[i])).setText(percent[i]);
        }
        ((Button) borders.findViewById(R.id.button_set)).performClick();
        // Valid borders are saved and the screen finishes.
        assertTrue(borders.isFinishing());

        ReferenceScoreActivity screen = open(ReferenceScoreActivity.class, null);
        songsAfter(screen, folder(screen, "5th style"));
        ((ViewGroup) screen.findViewById(R.id.listViewMusicList)).getChildAt(0).performClick();
        // Two presses of next reach the graph page.
        screen.findViewById(R.id.button_next).performClick();
        screen.findViewById(R.id.button_next).performClick();
        screen.findViewById(R.id.btnMiss).performClick();
        ChartTrace miss = ChartTrace.of(screen);
        // The earlier play (40 misses) and the current one (0) give the axis's scale.
        float y40 = miss.points.get(0).y, y0 = miss.points.get(1).y;
        // Maps each marker's y to misses linearly through the two plays; a marker halfway between
        // y0 and y40 would give round(40 × 0.5) = 20.
        List<Integer> values = new ArrayList<>();
        for (float y : miss.markers) {
            values.add(Math.round(40 * (y0 - y) / (y0 - y40)));
        }
        // Of 280 notes: EASY 10% 28, CLEAR 5% 14, HARD 2% 6 (5.6 up), EX HARD 1% 3 (2.8 up), FULL COMBO 0.
        assertEquals(Arrays.asList(0, 3, 6, 14, 28), values);
    }
}
