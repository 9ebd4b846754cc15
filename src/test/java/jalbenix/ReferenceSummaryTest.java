/*
 * Robolectric tests for the summary screen and its cache tables. The first test imports the
 * player's 5th style scores and adds two rivals. It then opens the summary, clicks the "5th style"
 * folder and waits until the rival fields are filled. Finally it checks each shown field against a
 * table of view ids and texts. The second test writes cache rows for two folders, then updates
 * one, and checks with a join that the other folder's rows keep their values.
 */
package jalbenix;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import jalbenix.activity.R;
import jalbenix.activity.ReferenceSummaryActivity;
import jalbenix.db.dao.ScoreSummaryCacheDao;
import jalbenix.db.dao.ScoreSummaryRivalCacheDao;
import jalbenix.db.dto.ScoreSummaryCacheDto;
import jalbenix.db.dto.ScoreSummaryRivalCacheDto;

public class ReferenceSummaryTest extends AppTestBase {

    /**
     * Resolves the view id from its resource name ("textView_" plus the given suffix) at run time,
     * so the test table below can list fields as plain strings instead of R.id constants.
     */
    private static String text(ReferenceSummaryActivity screen, String id) {
        return ((TextView) screen.findViewById(screen.getResources().getIdentifier(
                "textView_" + id, "id", screen.getPackageName()))).getText().toString();
    }

    @Test
    public void aFolderSummaryCountsLampsLevelsRatesMissesPlaysAndRivalResults() throws Exception {
        // Imports the player's scores with the 5th style checkbox ticked, so the "5th style"
        // folder has data for the summary.
        runImport(R.id.button_import, null, R.id.chk_5th);
        // Each rival string holds slash-separated chart fields; "401/01/FULL COMBO/AAA/538/0"
        // matches the lamp/EX score/miss values RivalTest reads back for song 401, type 01.
        addRival("sp1", "2345-6789", "HAYATE", "401/01/FULL COMBO/AAA/538/0", "401/02/FULL COMBO/AAA/938/0",
                "402/02/EX HARD CLEAR/AA/500/5");
        addRival("sp2", "3456-7890", "MOMIJI", "401/03/HARD CLEAR/A/1000/30");
        ReferenceSummaryActivity screen = open(ReferenceSummaryActivity.class, null);
        ViewGroup folders = screen.findViewById(R.id.listViewFolder);
        // The folder list is filled after the screen opens, so rows are only searched once at
        // least one exists.
        waitFor(() -> folders.getChildCount() > 0);
        for (int i = 0; i < folders.getChildCount(); i++) {
            TextView name = folders.getChildAt(i).findViewById(R.id.textView_name_fldlist);
            if ("5th style".equals(name.getText().toString())) {
                folders.getChildAt(i).performClick();
            }
        }
        // The rival name is one of the last fields the summary fills, so waiting for it keeps the
        // assertions from reading half-filled views.
        waitFor(() -> !text(screen, "rival1name").isEmpty());
        // SP ALL of 5th style: six charts, 5132 of 6980 EX points.
        String[] shown = {"folderInfo", "5th style - SP ALL",
            "clearlamp_summary_failed_count", "1", "clearlamp_summary_clear_count", "1",
            "clearlamp_summary_hard_count", "2", "clearlamp_summary_hard_rate", "33.33%",
            "clearlamp_summary_exhard_count", "1", "clearlamp_summary_fullcombo_rate", "16.67%",
            "djlevel_summary_aaa_count", "1", "djlevel_summary_aa_count", "3", "djlevel_summary_aa_rate", "50.00%",
            "djlevel_summary_a_count", "1", "djlevel_summary_c_count", "1",
            "scorerate_summary_djlevel", "A", "scorerate_summary_average", "73.52%",
            "misscount_summary_count_0", "1", "misscount_summary_count_1_10", "2",
            "misscount_summary_count_11_20", "2", "misscount_summary_count_101", "1",
            "playcount_summary_count_11_20", "3", "playcount_summary_rate_21_30", "50.00%",
            "rival1name", "HAYATE", "rival1exscore", "1勝2敗", "rival1exscore_result", "LOSE",
            "rival1misscount", "0勝2敗", "rival1misscount_result", "LOSE",
            "rival2name", "MOMIJI", "rival2exscore", "1勝0敗", "rival2exscore_result", "WIN",
            "rival2misscount", "1勝0敗", "rival2misscount_result", "WIN", "rival3name", "-"};
        // Entries come in id/expected-text pairs and the id doubles as the failure message. The
        // rates are counts over the six charts, for example 2 hard clears / 6 = 33.33% and 3 AA /
        // 6 = 50.00%. The average is 5132 / 6980 = 73.52%.
        for (int i = 0; i < shown.length; i += 2) {
            assertEquals(shown[i], shown[i + 1], text(screen, shown[i]));
        }
    }

    @Test
    public void aCacheUpdateChangesOnlyItsFolderAndChart() throws Exception {
        startApp();
        Context app = RuntimeEnvironment.getApplication();
        for (String folder : new String[] {"0101", "0102"}) {
            // Both folders start with the same difficulty type "01", a clear count of 1 and HAYATE
            // as first rival.
            new ScoreSummaryCacheDao(app).insert(userCache(folder, "1"));
            new ScoreSummaryRivalCacheDao(app).insert(rivalCache(folder, "HAYATE"));
        }
        // Only folder 0102 is updated, so the join below shows whether the update touched rows
        // outside its folder and difficulty type.
        new ScoreSummaryCacheDao(app).update(userCache("0102", "5"));
        new ScoreSummaryRivalCacheDao(app).update(rivalCache("0102", "MOMIJI"));
        // The join uses (FOLDER_ID, MUSIC_DIFFICULTY_TYPE) as key and GROUP_CONCAT joins the rows
        // with commas in folder order; 0101 must still read 1/HAYATE.
        assertEquals("0101/1/HAYATE,0102/5/MOMIJI", query("SELECT GROUP_CONCAT(FOLDER_ID || '/' || CLEAR_COUNT || '/' || RIVAL1_NAME)"
                + " FROM (SELECT * FROM SCORE_SUMMARY_CACHE JOIN SCORE_SUMMARY_RIVAL_CACHE USING (FOLDER_ID, MUSIC_DIFFICULTY_TYPE) ORDER BY FOLDER_ID)"));
    }

    /**
     * Fills only the key fields and the clear count; every other DTO field keeps its default.
     */
    private static ScoreSummaryCacheDto userCache(String folder, String clearCount) {
        ScoreSummaryCacheDto dto = new ScoreSummaryCacheDto();
        dto.folderId = folder;
        dto.musicDifficultyType = "01";
        dto.clearCount = clearCount;
        return dto;
    }

    /**
     * Fills only the key fields and the first rival's name, matching the rows userCache builds.
     */
    private static ScoreSummaryRivalCacheDto rivalCache(String folder, String rival1Name) {
        ScoreSummaryRivalCacheDto dto = new ScoreSummaryRivalCacheDto();
        dto.folderId = folder;
        dto.musicDifficultyType = "01";
        dto.rival1Name = rival1Name;
        return dto;
    }
}
