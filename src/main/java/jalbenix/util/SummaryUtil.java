/*
 * Builds the score summary screen for a selected folder and difficulty, either by tallying the
 * user's songs or by restoring a cached result, and builds the rival win/lose block in the same
 * two ways. On the user side, counts and rates for clear lamps, DJ levels, miss-count buckets and
 * play-count buckets go into a ReferenceSummaryWorkDto and are written to the screen's text views.
 * After a fresh tally, the displayed text is read back from those views into a cache row. On the
 * rival side, getRivalSummery picks a query family from the folder's group or key and runs four
 * queries: miss count and EX score, each for win and for lose. Their rows are mapped by card id
 * onto five rival slots, which setRivalSummery then renders and caches. The cache-path methods
 * take an open SQLiteCursor, read its columns by name and close it themselves.
 */
package jalbenix.util;

import android.content.Context;
import android.database.sqlite.SQLiteCursor;

import java.math.BigDecimal;
import java.util.List;

import jalbenix.constant.DjLevel;
import jalbenix.constant.ShowColor;
import jalbenix.db.dao.ScoreRivalSummaryDao;
import jalbenix.db.dao.ScoreSummaryCacheDao;
import jalbenix.db.dao.ScoreSummaryRivalCacheDao;
import jalbenix.db.dto.FolderInfoDto;
import jalbenix.db.dto.MusicInfoDto;
import jalbenix.db.dto.RivalSummaryDto;
import jalbenix.db.dto.ScoreSummaryCacheDto;
import jalbenix.db.dto.ScoreSummaryRivalCacheDto;
import jalbenix.view.dto.ReferenceSummaryDto;
import jalbenix.view.dto.ReferenceSummaryWorkDto;

/**
 * サマリーユーティリティ
 */
public class SummaryUtil {

	/**
	 * ユーザスコアサマリ情報をキャッシュから設定
	 * @param referenceSummaryDto サマリ参照画面Dto
	 * @param cursor DBカーソル
	 */
	public static void setUserScoreSummary(
			ReferenceSummaryDto referenceSummaryDto,
			SQLiteCursor cursor) {

		// Only the fields the view needs are filled from the cache; musicCount and noScoreCount
		// stay untouched because setUserScoreSummaryView never reads them.
		ReferenceSummaryWorkDto workDto = new ReferenceSummaryWorkDto();

		// Every row writes the same fields, so with several rows the last one wins. With no rows,
		// the view is still filled from a work DTO whose fields were never assigned here.
		while (cursor.moveToNext()) {

			//CLEARLAMP
			workDto.clearlampNoplayCount = cursor
					.getInt(cursor.getColumnIndex("NOPLAY_COUNT"));
			// Counts come back as ints and are shown again through String.valueOf. Rates come back
			// as the exact strings stored earlier, so nothing is recomputed on this path.
			workDto.clearlampFailedCount = cursor
					.getInt(cursor.getColumnIndex("FAILED_COUNT"));
			workDto.clearlampAssistCount = cursor
					.getInt(cursor.getColumnIndex("ASSIST_COUNT"));
			workDto.clearlampEasyCount = cursor
					.getInt(cursor.getColumnIndex("EASY_COUNT"));
			workDto.clearlampClearCount = cursor
					.getInt(cursor.getColumnIndex("CLEAR_COUNT"));
			workDto.clearlampHardCount = cursor
					.getInt(cursor.getColumnIndex("HARD_COUNT"));
			workDto.clearlampExHardCount = cursor
					.getInt(cursor.getColumnIndex("EXHARD_COUNT"));
			workDto.clearlampFullcomboCount = cursor
					.getInt(cursor.getColumnIndex("FULLCOMBO_COUNT"));

			// Rate columns hold the text that was on screen when the cache was written, because
			// the write path copies getText().toString() from each view.
			workDto.clearlampNoplayRate = cursor
					.getString(cursor.getColumnIndex("NOPLAY_RATE"));
			workDto.clearlampFailedRate = cursor
					.getString(cursor.getColumnIndex("FAILED_RATE"));
			workDto.clearlampAssistRate = cursor
					.getString(cursor.getColumnIndex("ASSIST_RATE"));
			workDto.clearlampEasyRate = cursor
					.getString(cursor.getColumnIndex("EASY_RATE"));
			workDto.clearlampClearRate = cursor
					.getString(cursor.getColumnIndex("CLEAR_RATE"));
			workDto.clearlampHardRate = cursor
					.getString(cursor.getColumnIndex("HARD_RATE"));
			workDto.clearlampExHardRate = cursor
					.getString(cursor.getColumnIndex("EXHARD_RATE"));
			workDto.clearlampFullcomboRate = cursor
					.getString(cursor.getColumnIndex("FULLCOMBO_RATE"));

			//DJLEVEL
			workDto.djLevelAAACount = cursor
					.getInt(cursor.getColumnIndex("AAA_COUNT"));
			// Column names follow the DJ level letters one to one, so AA_COUNT feeds
			// djLevelAACount and so on down to F.
			workDto.djLevelAACount = cursor
					.getInt(cursor.getColumnIndex("AA_COUNT"));
			workDto.djLevelACount = cursor
					.getInt(cursor.getColumnIndex("A_COUNT"));
			workDto.djLevelBCount = cursor
					.getInt(cursor.getColumnIndex("B_COUNT"));
			workDto.djLevelCCount = cursor
					.getInt(cursor.getColumnIndex("C_COUNT"));
			workDto.djLevelDCount = cursor
					.getInt(cursor.getColumnIndex("D_COUNT"));
			workDto.djLevelECount = cursor
					.getInt(cursor.getColumnIndex("E_COUNT"));
			workDto.djLevelFCount = cursor
					.getInt(cursor.getColumnIndex("F_COUNT"));

			// As with the clear-lamp rates, each DJ level rate is restored as display text, not as
			// a number.
			workDto.djLevelAAARate = cursor
					.getString(cursor.getColumnIndex("AAA_RATE"));
			workDto.djLevelAARate = cursor
					.getString(cursor.getColumnIndex("AA_RATE"));
			workDto.djLevelARate = cursor
					.getString(cursor.getColumnIndex("A_RATE"));
			workDto.djLevelBRate = cursor
					.getString(cursor.getColumnIndex("B_RATE"));
			workDto.djLevelCRate = cursor
					.getString(cursor.getColumnIndex("C_RATE"));
			workDto.djLevelDRate = cursor
					.getString(cursor.getColumnIndex("D_RATE"));
			workDto.djLevelERate = cursor
					.getString(cursor.getColumnIndex("E_RATE"));
			workDto.djLevelFRate = cursor
					.getString(cursor.getColumnIndex("F_RATE"));

			//SCORERATE
			workDto.scoreRateDjLevel = cursor
					.getString(cursor.getColumnIndex("AVR_DJLEVEL"));
			// AVR_RATE and AVR_DJLEVEL restore the average score rate and its derived DJ level as
			// text, so ScoreUtil is not called at all on the cache path.
			workDto.scoreRateAverage = cursor
					.getString(cursor.getColumnIndex("AVR_RATE"));

			//MISSCOUNT
			workDto.missCount0Count = cursor
					.getInt(cursor.getColumnIndex("MISS0_COUNT"));
			// Bucket columns are named by their upper bound: MISS10 holds the 1 to 10 bucket,
			// MISS20 the 11 to 20 bucket, and MISSMORE everything above 100.
			workDto.missCount1to10Count = cursor
					.getInt(cursor.getColumnIndex("MISS10_COUNT"));
			workDto.missCount11to20Count = cursor
					.getInt(cursor.getColumnIndex("MISS20_COUNT"));
			workDto.missCount21to30Count = cursor
					.getInt(cursor.getColumnIndex("MISS30_COUNT"));
			workDto.missCount31to40Count = cursor
					.getInt(cursor.getColumnIndex("MISS40_COUNT"));
			workDto.missCount41to50Count = cursor
					.getInt(cursor.getColumnIndex("MISS50_COUNT"));
			workDto.missCount51to70Count = cursor
					.getInt(cursor.getColumnIndex("MISS70_COUNT"));
			workDto.missCount71to100Count = cursor
					.getInt(cursor.getColumnIndex("MISS100_COUNT"));
			workDto.missCount101Count = cursor
					.getInt(cursor.getColumnIndex("MISSMORE_COUNT"));

			// Miss-count rates mirror the count columns above, using the same upper-bound naming.
			workDto.missCount0Rate = cursor
					.getString(cursor.getColumnIndex("MISS0_RATE"));
			workDto.missCount1to10Rate = cursor
					.getString(cursor.getColumnIndex("MISS10_RATE"));
			workDto.missCount11to20Rate = cursor
					.getString(cursor.getColumnIndex("MISS20_RATE"));
			workDto.missCount21to30Rate = cursor
					.getString(cursor.getColumnIndex("MISS30_RATE"));
			workDto.missCount31to40Rate = cursor
					.getString(cursor.getColumnIndex("MISS40_RATE"));
			workDto.missCount41to50Rate = cursor
					.getString(cursor.getColumnIndex("MISS50_RATE"));
			workDto.missCount51to70Rate = cursor
					.getString(cursor.getColumnIndex("MISS70_RATE"));
			workDto.missCount71to100Rate = cursor
					.getString(cursor.getColumnIndex("MISS100_RATE"));
			workDto.missCount101Rate = cursor
					.getString(cursor.getColumnIndex("MISSMORE_RATE"));

			//PLAYCOUNT
			workDto.playCount0Count = cursor
					.getInt(cursor.getColumnIndex("PLAY0_COUNT"));
			// Play-count columns use the same upper-bound naming as the miss buckets, with PLAY0
			// for songs never played and PLAYMORE for more than 100 plays.
			workDto.playCount1to10Count = cursor
					.getInt(cursor.getColumnIndex("PLAY10_COUNT"));
			workDto.playCount11to20Count = cursor
					.getInt(cursor.getColumnIndex("PLAY20_COUNT"));
			workDto.playCount21to30Count = cursor
					.getInt(cursor.getColumnIndex("PLAY30_COUNT"));
			workDto.playCount31to40Count = cursor
					.getInt(cursor.getColumnIndex("PLAY40_COUNT"));
			workDto.playCount41to50Count = cursor
					.getInt(cursor.getColumnIndex("PLAY50_COUNT"));
			workDto.playCount51to70Count = cursor
					.getInt(cursor.getColumnIndex("PLAY70_COUNT"));
			workDto.playCount71to100Count = cursor
					.getInt(cursor.getColumnIndex("PLAY100_COUNT"));
			workDto.playCount101Count = cursor
					.getInt(cursor.getColumnIndex("PLAYMORE_COUNT"));

			// Play-count rates are restored as display text alongside the counts.
			workDto.playCount0Rate = cursor
					.getString(cursor.getColumnIndex("PLAY0_RATE"));
			workDto.playCount1to10Rate = cursor
					.getString(cursor.getColumnIndex("PLAY10_RATE"));
			workDto.playCount11to20Rate = cursor
					.getString(cursor.getColumnIndex("PLAY20_RATE"));
			workDto.playCount21to30Rate = cursor
					.getString(cursor.getColumnIndex("PLAY30_RATE"));
			workDto.playCount31to40Rate = cursor
					.getString(cursor.getColumnIndex("PLAY40_RATE"));
			workDto.playCount41to50Rate = cursor
					.getString(cursor.getColumnIndex("PLAY50_RATE"));
			workDto.playCount51to70Rate = cursor
					.getString(cursor.getColumnIndex("PLAY70_RATE"));
			workDto.playCount71to100Rate = cursor
					.getString(cursor.getColumnIndex("PLAY100_RATE"));
			workDto.playCount101Rate = cursor
					.getString(cursor.getColumnIndex("PLAYMORE_RATE"));
		}
		// The cursor is closed here once all rows are read, so the caller must not use it again
		// after this method returns.
		cursor.close();

		//サマリ表示
		setUserScoreSummaryView(referenceSummaryDto, workDto);
	}

	/**
	 * ユーザスコアサマリ情報を集計して設定
	 * @param referenceSummaryDto サマリ参照画面Dto
	 * @param musicList 選択フォルダの楽曲情報
	 * @param context context
	 */
	public static void setUserScoreSummary(
			ReferenceSummaryDto referenceSummaryDto,
			List<MusicInfoDto> musicList, Context context) {

		//集計
		if (musicList != null) {

			// The work DTO exists only when a list was given. A null list means nothing is
			// tallied, shown or cached, and the screen keeps whatever it showed before.
			ReferenceSummaryWorkDto workDto = new ReferenceSummaryWorkDto();

			// Each song adds one to musicCount and then falls into at most one clear-lamp bucket,
			// exactly one DJ level bucket or noScoreCount, at most one miss bucket and exactly one
			// play bucket.
			for (MusicInfoDto musicInfo : musicList) {

				//楽曲数
				workDto.musicCount++;

				//-------------------------
				//CLEARLAMP
				String clearLamp = musicInfo.getScoreDto().clearLamp;

				// Matching is by exact literal, and the literal is on the left, so a null
				// clearLamp is simply unmatched. A lamp string that matches none of the eight
				// still counts in musicCount, so the lamp counts can sum to less than musicCount.
				if ("NO PLAY".equals(clearLamp)) {

					workDto.clearlampNoplayCount++;
				} else if ("FAILED".equals(clearLamp)) {

					workDto.clearlampFailedCount++;
				} else if ("ASSIST CLEAR".equals(clearLamp)) {

					workDto.clearlampAssistCount++;
				} else if ("EASY CLEAR".equals(clearLamp)) {

					workDto.clearlampEasyCount++;
				} else if ("CLEAR".equals(clearLamp)) {

					workDto.clearlampClearCount++;
				} else if ("HARD CLEAR".equals(clearLamp)) {

					workDto.clearlampHardCount++;
				} else if ("EX HARD CLEAR".equals(clearLamp)) {

					workDto.clearlampExHardCount++;
				} else if ("FULL COMBO".equals(clearLamp)) {

					workDto.clearlampFullcomboCount++;
				}

				//-------------------------
				//DJ LEVEL
				String djLevel = musicInfo.getScoreDto().djLevel;

				// A djLevel equal to none of the eight DjLevel constants, including null, goes to
				// the else branch below instead of being dropped.
				if (DjLevel.AAA.equals(djLevel)) {

					workDto.djLevelAAACount++;
				} else if (DjLevel.AA.equals(djLevel)) {

					workDto.djLevelAACount++;
				} else if (DjLevel.A.equals(djLevel)) {

					workDto.djLevelACount++;
				} else if (DjLevel.B.equals(djLevel)) {

					workDto.djLevelBCount++;
				} else if (DjLevel.C.equals(djLevel)) {

					workDto.djLevelCCount++;
				} else if (DjLevel.D.equals(djLevel)) {

					workDto.djLevelDCount++;
				} else if (DjLevel.E.equals(djLevel)) {

					workDto.djLevelECount++;
				} else if (DjLevel.F.equals(djLevel)) {

					workDto.djLevelFCount++;
				} else {

					//未プレイ
					workDto.noScoreCount++;
				}

				//-------------------------
				//SCORE RATE
				workDto.exScoreSummary += musicInfo.getScoreDto().exScore;

				//EX SCOREがある楽曲のみ最大値に加算
				if (musicInfo.getScoreDto().exScore != 0) {

					// The maximum grows by totalNotes times two only for songs with a nonzero EX
					// score, so unplayed songs do not pull the average down. For example, with
					// 1500 on a 1000-note song and 0 on an 800-note song, the sum is 1500 and the
					// maximum is 2000, not 3600.
					workDto.exScoreSummaryMax +=
							(musicInfo.getMusicDetailDto().totalNotes * 2);
				}

				//-------------------------
				//MISS COUNT
				int missCount = musicInfo.getScoreDto().missCount;

				//EX SCOREがある楽曲のみ集計
				if (musicInfo.getScoreDto().exScore != 0) {

					// Buckets are tested in ascending order with inclusive upper bounds, so the
					// first bound that holds wins. For example, a miss count of 55 fails 50 and
					// passes 70, landing in 51to70. A negative value would pass the 10 test and
					// land in 1to10.
					if (missCount == 0) {

						workDto.missCount0Count++;
					}
					else if (missCount <= 10) {

						workDto.missCount1to10Count++;
					}
					else if (missCount <= 20) {

						workDto.missCount11to20Count++;
					}
					else if (missCount <= 30) {

						workDto.missCount21to30Count++;
					}
					else if (missCount <= 40) {

						workDto.missCount31to40Count++;
					}
					else if (missCount <= 50) {

						workDto.missCount41to50Count++;
					}
					else if (missCount <= 70) {

						workDto.missCount51to70Count++;
					}
					else if (missCount <= 100) {

						workDto.missCount71to100Count++;
					}
					else {

						// Only counts above 100 reach this branch.
						workDto.missCount101Count++;
					}
				}

				//-------------------------
				//PLAY COUNT
				int playCount = musicInfo.getScoreDto().playCont;

				// Unlike the miss buckets, play buckets take every song, including those without
				// an EX score. For example, 0 goes to the zero bucket, 15 to 11to20 and 150 to the
				// final bucket.
				if (playCount == 0) {

					workDto.playCount0Count++;
				}
				else if (playCount <= 10) {

					workDto.playCount1to10Count++;
				}
				else if (playCount <= 20) {

					workDto.playCount11to20Count++;
				}
				else if (playCount <= 30) {

					workDto.playCount21to30Count++;
				}
				else if (playCount <= 40) {

					workDto.playCount31to40Count++;
				}
				else if (playCount <= 50) {

					workDto.playCount41to50Count++;
				}
				else if (playCount <= 70) {

					workDto.playCount51to70Count++;
				}
				else if (playCount <= 100) {

					workDto.playCount71to100Count++;
				}
				else {

					// Reached only for play counts above 100.
					workDto.playCount101Count++;
				}
			}

			//CLEARLAMP
			workDto.clearlampNoplayRate =
					ScoreUtil.getRateFormatted(
							workDto.clearlampNoplayCount, workDto.musicCount);

			// Clear-lamp rates use musicCount as the total. For example, 10 HARD CLEAR songs out
			// of 40 become getRateFormatted(10, 40).
			workDto.clearlampFailedRate =
					ScoreUtil.getRateFormatted(
							workDto.clearlampFailedCount, workDto.musicCount);

			workDto.clearlampAssistRate =
					ScoreUtil.getRateFormatted(
							workDto.clearlampAssistCount, workDto.musicCount);

			workDto.clearlampEasyRate =
					ScoreUtil.getRateFormatted(
							workDto.clearlampEasyCount, workDto.musicCount);

			workDto.clearlampClearRate =
					ScoreUtil.getRateFormatted(
							workDto.clearlampClearCount, workDto.musicCount);

			workDto.clearlampHardRate =
					ScoreUtil.getRateFormatted(
							workDto.clearlampHardCount, workDto.musicCount);

			workDto.clearlampExHardRate =
					ScoreUtil.getRateFormatted(
							workDto.clearlampExHardCount, workDto.musicCount);

			workDto.clearlampFullcomboRate =
					ScoreUtil.getRateFormatted(
							workDto.clearlampFullcomboCount, workDto.musicCount);

			//DJLEVEL
			//プレイしていない楽曲を除いた数
			int checkDjLevel = workDto.musicCount - workDto.noScoreCount;

			// checkDjLevel leaves out songs with no recognized DJ level. For example, 10 songs
			// with 3 unmatched give a total of 7, so 2 AAA become getRateFormatted(2, 7). If every
			// song is unmatched the total is 0, and the result then depends on how
			// ScoreUtil.getRateFormatted treats a zero total.
			workDto.djLevelAAARate =
					ScoreUtil.getRateFormatted(
							workDto.djLevelAAACount, checkDjLevel);

			workDto.djLevelAARate =
					ScoreUtil.getRateFormatted(
							workDto.djLevelAACount, checkDjLevel);

			workDto.djLevelARate =
					ScoreUtil.getRateFormatted(
							workDto.djLevelACount, checkDjLevel);

			workDto.djLevelBRate =
					ScoreUtil.getRateFormatted(
							workDto.djLevelBCount, checkDjLevel);

			workDto.djLevelCRate =
					ScoreUtil.getRateFormatted(
							workDto.djLevelCCount, checkDjLevel);

			workDto.djLevelDRate =
					ScoreUtil.getRateFormatted(
							workDto.djLevelDCount, checkDjLevel);

			workDto.djLevelERate =
					ScoreUtil.getRateFormatted(
							workDto.djLevelECount, checkDjLevel);

			workDto.djLevelFRate =
					ScoreUtil.getRateFormatted(
							workDto.djLevelFCount, checkDjLevel);

			//SCORERATE
			BigDecimal rate =
					ScoreUtil.getRate(
							workDto.exScoreSummary,
							workDto.exScoreSummaryMax);

			// The same BigDecimal from ScoreUtil.getRate feeds both the formatted average here and
			// the DJ level derived on the next line, so the two always describe the same rate.
			workDto.scoreRateAverage = ScoreUtil.getFormatted(rate);

			// The displayed average DJ level comes from the aggregate rate, not from the per-song
			// DJ level counts above.
			workDto.scoreRateDjLevel = ScoreUtil.getDjLevel(rate);

			//MISSCOUNT
			workDto.missCount0Rate =
					ScoreUtil.getRateFormatted(
							workDto.missCount0Count, checkDjLevel);

			// Miss-count rates divide by checkDjLevel, the same total used for the DJ level rates,
			// while the miss counts themselves include only songs with a nonzero EX score.
			workDto.missCount1to10Rate =
					ScoreUtil.getRateFormatted(
							workDto.missCount1to10Count, checkDjLevel);

			workDto.missCount11to20Rate =
					ScoreUtil.getRateFormatted(
							workDto.missCount11to20Count, checkDjLevel);

			workDto.missCount21to30Rate =
					ScoreUtil.getRateFormatted(
							workDto.missCount21to30Count, checkDjLevel);

			workDto.missCount31to40Rate =
					ScoreUtil.getRateFormatted(
							workDto.missCount31to40Count, checkDjLevel);

			workDto.missCount41to50Rate =
					ScoreUtil.getRateFormatted(
							workDto.missCount41to50Count, checkDjLevel);

			workDto.missCount51to70Rate =
					ScoreUtil.getRateFormatted(
							workDto.missCount51to70Count, checkDjLevel);

			workDto.missCount71to100Rate =
					ScoreUtil.getRateFormatted(
							workDto.missCount71to100Count, checkDjLevel);

			workDto.missCount101Rate =
					ScoreUtil.getRateFormatted(
							workDto.missCount101Count, checkDjLevel);

			//PLAYCOUNT
			workDto.playCount0Rate =
					ScoreUtil.getRateFormatted(
							workDto.playCount0Count, workDto.musicCount);

			// Play-count rates use musicCount as the total, matching the play buckets, which take
			// every song.
			workDto.playCount1to10Rate =
					ScoreUtil.getRateFormatted(
							workDto.playCount1to10Count, workDto.musicCount);

			workDto.playCount11to20Rate =
					ScoreUtil.getRateFormatted(
							workDto.playCount11to20Count, workDto.musicCount);

			workDto.playCount21to30Rate =
					ScoreUtil.getRateFormatted(
							workDto.playCount21to30Count, workDto.musicCount);

			workDto.playCount31to40Rate =
					ScoreUtil.getRateFormatted(
							workDto.playCount31to40Count, workDto.musicCount);

			workDto.playCount41to50Rate =
					ScoreUtil.getRateFormatted(
							workDto.playCount41to50Count, workDto.musicCount);

			workDto.playCount51to70Rate =
					ScoreUtil.getRateFormatted(
							workDto.playCount51to70Count, workDto.musicCount);

			workDto.playCount71to100Rate =
					ScoreUtil.getRateFormatted(
							workDto.playCount71to100Count, workDto.musicCount);

			workDto.playCount101Rate =
					ScoreUtil.getRateFormatted(
							workDto.playCount101Count, workDto.musicCount);

			//サマリ表示
			setUserScoreSummaryView(referenceSummaryDto, workDto);

			//キャッシュデータ保存
			ScoreSummaryCacheDao scoreSummaryCacheDao = new ScoreSummaryCacheDao(context);
			// The cache row is built after setUserScoreSummaryView has run, because every value
			// below is read back from the text views it just filled. Moving this block earlier
			// would cache stale screen text.
			ScoreSummaryCacheDto scoreSummaryCacheDto = new ScoreSummaryCacheDto();

			//キャッシュ保存
			scoreSummaryCacheDto.folderId = referenceSummaryDto.getSelectedFolderInfoDto().folderId;
			// The folder id and difficulty type stored here are the values that identify which
			// selection this cached summary belongs to.
			scoreSummaryCacheDto.musicDifficultyType = referenceSummaryDto.getSelectedDifficultyType();
			// Counts are cached as their displayed strings. The cache path reads these columns
			// back with getInt for counts and getString for rates.
			scoreSummaryCacheDto.noplayCount = referenceSummaryDto.getTextViewClearlampNoplayCount().getText().toString();
			scoreSummaryCacheDto.failedCount = referenceSummaryDto.getTextViewClearlampFailedCount().getText().toString();
			scoreSummaryCacheDto.assistCount = referenceSummaryDto.getTextViewClearlampAssistCount().getText().toString();
			scoreSummaryCacheDto.easyCount = referenceSummaryDto.getTextViewClearlampEasyCount().getText().toString();
			scoreSummaryCacheDto.clearCount = referenceSummaryDto.getTextViewClearlampClearCount().getText().toString();
			scoreSummaryCacheDto.hardCount = referenceSummaryDto.getTextViewClearlampHardCount().getText().toString();
			scoreSummaryCacheDto.exhardCount = referenceSummaryDto.getTextViewClearlampExHardCount().getText().toString();
			scoreSummaryCacheDto.fullcomboCount = referenceSummaryDto.getTextViewClearlampFullcomboCount().getText().toString();
			scoreSummaryCacheDto.noplayRate = referenceSummaryDto.getTextViewClearlampNoplayRate().getText().toString();
			scoreSummaryCacheDto.failedRate = referenceSummaryDto.getTextViewClearlampFailedRate().getText().toString();
			scoreSummaryCacheDto.assistRate = referenceSummaryDto.getTextViewClearlampAssistRate().getText().toString();
			scoreSummaryCacheDto.easyRate = referenceSummaryDto.getTextViewClearlampEasyRate().getText().toString();
			scoreSummaryCacheDto.clearRate = referenceSummaryDto.getTextViewClearlampClearRate().getText().toString();
			scoreSummaryCacheDto.hardRate = referenceSummaryDto.getTextViewClearlampHardRate().getText().toString();
			scoreSummaryCacheDto.exhardRate = referenceSummaryDto.getTextViewClearlampExHardRate().getText().toString();
			scoreSummaryCacheDto.fullcomboRate = referenceSummaryDto.getTextViewClearlampFullcomboRate().getText().toString();
			// DJ level counts and rates are copied in the same AAA to F order that the cache
			// reader expects in its column names.
			scoreSummaryCacheDto.aaaCount = referenceSummaryDto.getTextViewDjLevelAAACount().getText().toString();
			scoreSummaryCacheDto.aaCount = referenceSummaryDto.getTextViewDjLevelAACount().getText().toString();
			scoreSummaryCacheDto.aCount = referenceSummaryDto.getTextViewDjLevelACount().getText().toString();
			scoreSummaryCacheDto.bCount = referenceSummaryDto.getTextViewDjLevelBCount().getText().toString();
			scoreSummaryCacheDto.cCount = referenceSummaryDto.getTextViewDjLevelCCount().getText().toString();
			scoreSummaryCacheDto.dCount = referenceSummaryDto.getTextViewDjLevelDCount().getText().toString();
			scoreSummaryCacheDto.eCount = referenceSummaryDto.getTextViewDjLevelECount().getText().toString();
			scoreSummaryCacheDto.fCount = referenceSummaryDto.getTextViewDjLevelFCount().getText().toString();
			scoreSummaryCacheDto.aaaRate = referenceSummaryDto.getTextViewDjLevelAAARate().getText().toString();
			scoreSummaryCacheDto.aaRate = referenceSummaryDto.getTextViewDjLevelAARate().getText().toString();
			scoreSummaryCacheDto.aRate = referenceSummaryDto.getTextViewDjLevelARate().getText().toString();
			scoreSummaryCacheDto.bRate = referenceSummaryDto.getTextViewDjLevelBRate().getText().toString();
			scoreSummaryCacheDto.cRate = referenceSummaryDto.getTextViewDjLevelCRate().getText().toString();
			scoreSummaryCacheDto.dRate = referenceSummaryDto.getTextViewDjLevelDRate().getText().toString();
			scoreSummaryCacheDto.eRate = referenceSummaryDto.getTextViewDjLevelERate().getText().toString();
			scoreSummaryCacheDto.fRate = referenceSummaryDto.getTextViewDjLevelFRate().getText().toString();
			// The average DJ level and rate are cached as displayed, which lets the cache path
			// skip ScoreUtil entirely.
			scoreSummaryCacheDto.avrDjLevel = referenceSummaryDto.getTextViewScoreRateDjLevel().getText().toString();
			scoreSummaryCacheDto.avrRate = referenceSummaryDto.getTextViewScoreRateAverage().getText().toString();
			// Miss bucket fields use upper-bound names, for example miss10Count for the 1 to 10
			// bucket, to match the cache columns read earlier.
			scoreSummaryCacheDto.miss0Count = referenceSummaryDto.getTextViewMissCount0Count().getText().toString();
			scoreSummaryCacheDto.miss10Count = referenceSummaryDto.getTextViewMissCount1to10Count().getText().toString();
			scoreSummaryCacheDto.miss20Count = referenceSummaryDto.getTextViewMissCount11to20Count().getText().toString();
			scoreSummaryCacheDto.miss30Count = referenceSummaryDto.getTextViewMissCount21to30Count().getText().toString();
			scoreSummaryCacheDto.miss40Count = referenceSummaryDto.getTextViewMissCount31to40Count().getText().toString();
			scoreSummaryCacheDto.miss50Count = referenceSummaryDto.getTextViewMissCount41to50Count().getText().toString();
			scoreSummaryCacheDto.miss70Count = referenceSummaryDto.getTextViewMissCount51to70Count().getText().toString();
			scoreSummaryCacheDto.miss100Count = referenceSummaryDto.getTextViewMissCount71to100Count().getText().toString();
			scoreSummaryCacheDto.missMoreCount = referenceSummaryDto.getTextViewMissCount101Count().getText().toString();
			scoreSummaryCacheDto.miss0Rate = referenceSummaryDto.getTextViewMissCount0Rate().getText().toString();
			scoreSummaryCacheDto.miss10Rate = referenceSummaryDto.getTextViewMissCount1to10Rate().getText().toString();
			scoreSummaryCacheDto.miss20Rate = referenceSummaryDto.getTextViewMissCount11to20Rate().getText().toString();
			scoreSummaryCacheDto.miss30Rate = referenceSummaryDto.getTextViewMissCount21to30Rate().getText().toString();
			scoreSummaryCacheDto.miss40Rate = referenceSummaryDto.getTextViewMissCount31to40Rate().getText().toString();
			scoreSummaryCacheDto.miss50Rate = referenceSummaryDto.getTextViewMissCount41to50Rate().getText().toString();
			scoreSummaryCacheDto.miss70Rate = referenceSummaryDto.getTextViewMissCount51to70Rate().getText().toString();
			scoreSummaryCacheDto.miss100Rate = referenceSummaryDto.getTextViewMissCount71to100Rate().getText().toString();
			scoreSummaryCacheDto.missMoreRate = referenceSummaryDto.getTextViewMissCount101Rate().getText().toString();
			// Play bucket fields follow the same upper-bound naming as the miss bucket fields.
			scoreSummaryCacheDto.play0Count = referenceSummaryDto.getTextViewPlayCount0Count().getText().toString();
			scoreSummaryCacheDto.play10Count = referenceSummaryDto.getTextViewPlayCount1to10Count().getText().toString();
			scoreSummaryCacheDto.play20Count = referenceSummaryDto.getTextViewPlayCount11to20Count().getText().toString();
			scoreSummaryCacheDto.play30Count = referenceSummaryDto.getTextViewPlayCount21to30Count().getText().toString();
			scoreSummaryCacheDto.play40Count = referenceSummaryDto.getTextViewPlayCount31to40Count().getText().toString();
			scoreSummaryCacheDto.play50Count = referenceSummaryDto.getTextViewPlayCount41to50Count().getText().toString();
			scoreSummaryCacheDto.play70Count = referenceSummaryDto.getTextViewPlayCount51to70Count().getText().toString();
			scoreSummaryCacheDto.play100Count = referenceSummaryDto.getTextViewPlayCount71to100Count().getText().toString();
			scoreSummaryCacheDto.playMoreCount = referenceSummaryDto.getTextViewPlayCount101Count().getText().toString();
			scoreSummaryCacheDto.play0Rate = referenceSummaryDto.getTextViewPlayCount0Rate().getText().toString();
			scoreSummaryCacheDto.play10Rate = referenceSummaryDto.getTextViewPlayCount1to10Rate().getText().toString();
			scoreSummaryCacheDto.play20Rate = referenceSummaryDto.getTextViewPlayCount11to20Rate().getText().toString();
			scoreSummaryCacheDto.play30Rate = referenceSummaryDto.getTextViewPlayCount21to30Rate().getText().toString();
			scoreSummaryCacheDto.play40Rate = referenceSummaryDto.getTextViewPlayCount31to40Rate().getText().toString();
			scoreSummaryCacheDto.play50Rate = referenceSummaryDto.getTextViewPlayCount41to50Rate().getText().toString();
			scoreSummaryCacheDto.play70Rate = referenceSummaryDto.getTextViewPlayCount51to70Rate().getText().toString();
			scoreSummaryCacheDto.play100Rate = referenceSummaryDto.getTextViewPlayCount71to100Rate().getText().toString();
			// This is the last field before the row is handed to cleanInsert on the cache DAO.
			scoreSummaryCacheDto.playMoreRate = referenceSummaryDto.getTextViewPlayCount101Rate().getText().toString();

			//サマリデータ保存
			scoreSummaryCacheDao.cleanInsert(scoreSummaryCacheDto);
		}
	}

	/**
	 * ライバルスコアサマリ情報を集計して取得
	 * @param difficultyType 難易度
	 * @param folderInfoDto 対象フォルダ
	 * @param context context
	 * @return ワーク集計Dto
	 */
	public static ReferenceSummaryWorkDto getRivalSummery(
			String difficultyType,
			FolderInfoDto folderInfoDto,
			Context context) {

		//戻り値
		ReferenceSummaryWorkDto workDto = new ReferenceSummaryWorkDto();

		//共通条件
		RivalSummaryDto rivalSummaryDto = new RivalSummaryDto();
		// The difficulty type is set on the shared condition object before branching. Each branch
		// then adds one folder-specific condition, or none, before querying.
		rivalSummaryDto.setMusicDifficultyType(difficultyType);

		//集計方法分岐
		if ("VERSION".equals(folderInfoDto.folderGroup)) {

			// Folder groups are checked first. For VERSION, the folder key becomes the version id
			// condition.
			setSummaryVersion(folderInfoDto, rivalSummaryDto, workDto, context);
		} else if("CLEAR".equals(folderInfoDto.folderGroup)) {

			// For CLEAR folders, the folder key becomes the clear-lamp condition.
			setSummaryClear(folderInfoDto, rivalSummaryDto, workDto, context);
		} else if("DJLEVEL".equals(folderInfoDto.folderGroup)) {

			// For DJLEVEL folders, the folder key becomes the DJ level condition.
			setSummaryDjLevel(folderInfoDto, rivalSummaryDto, workDto, context);
		} else if("DIFFICULTY".equals(folderInfoDto.folderGroup)) {

			// For DIFFICULTY folders, the folder key becomes the difficulty-level condition.
			setSummaryDiffLevel(folderInfoDto, rivalSummaryDto, workDto, context);
		} else if("ALPHABET".equals(folderInfoDto.folderGroup)) {

			// For ALPHABET folders, the folder key becomes the music-name condition.
			setSummaryAlphabet(folderInfoDto, rivalSummaryDto, workDto, context);
		} else if("MYBEST".equals(folderInfoDto.folderKey)) {

			// MYBEST and MISSWORST are matched on folderKey, not folderGroup, and are only reached
			// when no group above matched.
			setSummaryMyBest(folderInfoDto, rivalSummaryDto, workDto, context);
		} else if("MISSWORST".equals(folderInfoDto.folderKey)) {

			setSummaryMissWorst(folderInfoDto, rivalSummaryDto, workDto, context);
		}

		// A folder matching none of the branches returns a fresh work DTO with no rival fields
		// assigned here. setRivalSummaryView then shows dashes for any rival without a name.
		return workDto;
	}

	/**
	 * ライバルスコアサマリ情報をキャッシュから設定
	 * @param referenceSummaryDto サマリ参照画面Dto
	 * @param cursor DBカーソル
	 */
	public static void setRivalSummery(
			ReferenceSummaryDto referenceSummaryDto,
			SQLiteCursor cursor) {

		// Every row overwrites all five rival rows of the screen, so the last row wins. No work
		// DTO or recalculation is involved on this path.
		while (cursor.moveToNext()) {

			//RIVAL - 1
			referenceSummaryDto.getTextViewRival1Name().setText(cursor.getString(cursor.getColumnIndex("RIVAL1_NAME")));

			// The stored EX score text is shown as is, for example a string produced earlier by
			// getWinLose.
			referenceSummaryDto.getTextViewRival1ExScore().setText(cursor.getString(cursor.getColumnIndex("RIVAL1_EXSCORE")));
			// The result string drives both the label text and, through ViewUtil.getWinLoseColor,
			// its color, so cached and freshly computed rows are colored the same way.
			String result = cursor.getString(cursor.getColumnIndex("RIVAL1_EXSCORE_RESULT"));
			referenceSummaryDto.getTextViewRival1ExScoreResult().setText(result);
			referenceSummaryDto.getTextViewRival1ExScoreResult().setTextColor(ViewUtil.getWinLoseColor(result));

			// The miss-count pair follows the same text-then-result-then-color pattern as the EX
			// score pair.
			referenceSummaryDto.getTextViewRival1MissCount().setText(cursor.getString(cursor.getColumnIndex("RIVAL1_MISSCOUNT")));
			result = cursor.getString(cursor.getColumnIndex("RIVAL1_MISSCOUNT_RESULT"));
			referenceSummaryDto.getTextViewRival1MissCountResult().setText(result);
			referenceSummaryDto.getTextViewRival1MissCountResult().setTextColor(ViewUtil.getWinLoseColor(result));

			//RIVAL - 2
			referenceSummaryDto.getTextViewRival2Name().setText(cursor.getString(cursor.getColumnIndex("RIVAL2_NAME")));

			// Rivals 2 to 5 repeat the rival 1 mapping with their own column prefixes.
			referenceSummaryDto.getTextViewRival2ExScore().setText(cursor.getString(cursor.getColumnIndex("RIVAL2_EXSCORE")));
			result = cursor.getString(cursor.getColumnIndex("RIVAL2_EXSCORE_RESULT"));
			referenceSummaryDto.getTextViewRival2ExScoreResult().setText(result);
			referenceSummaryDto.getTextViewRival2ExScoreResult().setTextColor(ViewUtil.getWinLoseColor(result));

			referenceSummaryDto.getTextViewRival2MissCount().setText(cursor.getString(cursor.getColumnIndex("RIVAL2_MISSCOUNT")));
			result = cursor.getString(cursor.getColumnIndex("RIVAL2_MISSCOUNT_RESULT"));
			referenceSummaryDto.getTextViewRival2MissCountResult().setText(result);
			referenceSummaryDto.getTextViewRival2MissCountResult().setTextColor(ViewUtil.getWinLoseColor(result));

			//RIVAL - 3
			referenceSummaryDto.getTextViewRival3Name().setText(cursor.getString(cursor.getColumnIndex("RIVAL3_NAME")));

			referenceSummaryDto.getTextViewRival3ExScore().setText(cursor.getString(cursor.getColumnIndex("RIVAL3_EXSCORE")));
			result = cursor.getString(cursor.getColumnIndex("RIVAL3_EXSCORE_RESULT"));
			referenceSummaryDto.getTextViewRival3ExScoreResult().setText(result);
			referenceSummaryDto.getTextViewRival3ExScoreResult().setTextColor(ViewUtil.getWinLoseColor(result));

			referenceSummaryDto.getTextViewRival3MissCount().setText(cursor.getString(cursor.getColumnIndex("RIVAL3_MISSCOUNT")));
			result = cursor.getString(cursor.getColumnIndex("RIVAL3_MISSCOUNT_RESULT"));
			referenceSummaryDto.getTextViewRival3MissCountResult().setText(result);
			referenceSummaryDto.getTextViewRival3MissCountResult().setTextColor(ViewUtil.getWinLoseColor(result));

			//RIVAL - 4
			referenceSummaryDto.getTextViewRival4Name().setText(cursor.getString(cursor.getColumnIndex("RIVAL4_NAME")));

			referenceSummaryDto.getTextViewRival4ExScore().setText(cursor.getString(cursor.getColumnIndex("RIVAL4_EXSCORE")));
			result = cursor.getString(cursor.getColumnIndex("RIVAL4_EXSCORE_RESULT"));
			referenceSummaryDto.getTextViewRival4ExScoreResult().setText(result);
			referenceSummaryDto.getTextViewRival4ExScoreResult().setTextColor(ViewUtil.getWinLoseColor(result));

			referenceSummaryDto.getTextViewRival4MissCount().setText(cursor.getString(cursor.getColumnIndex("RIVAL4_MISSCOUNT")));
			result = cursor.getString(cursor.getColumnIndex("RIVAL4_MISSCOUNT_RESULT"));
			referenceSummaryDto.getTextViewRival4MissCountResult().setText(result);
			referenceSummaryDto.getTextViewRival4MissCountResult().setTextColor(ViewUtil.getWinLoseColor(result));

			//RIVAL - 5
			referenceSummaryDto.getTextViewRival5Name().setText(cursor.getString(cursor.getColumnIndex("RIVAL5_NAME")));

			referenceSummaryDto.getTextViewRival5ExScore().setText(cursor.getString(cursor.getColumnIndex("RIVAL5_EXSCORE")));
			result = cursor.getString(cursor.getColumnIndex("RIVAL5_EXSCORE_RESULT"));
			referenceSummaryDto.getTextViewRival5ExScoreResult().setText(result);
			referenceSummaryDto.getTextViewRival5ExScoreResult().setTextColor(ViewUtil.getWinLoseColor(result));

			referenceSummaryDto.getTextViewRival5MissCount().setText(cursor.getString(cursor.getColumnIndex("RIVAL5_MISSCOUNT")));
			result = cursor.getString(cursor.getColumnIndex("RIVAL5_MISSCOUNT_RESULT"));
			referenceSummaryDto.getTextViewRival5MissCountResult().setText(result);
			referenceSummaryDto.getTextViewRival5MissCountResult().setTextColor(ViewUtil.getWinLoseColor(result));
		}
		// The cursor is closed after all rows are applied, and nothing is written back to the
		// cache on this path.
		cursor.close();
	}

	/**
	 * ライバルスコアサマリ情報をサマリ参照画面Dtoに設定
	 * @param referenceSummaryDto サマリ参照画面Dto
	 * @param workDto ワーク集計Dto
	 * @param context context
	 */
	public static void setRivalSummery(
			ReferenceSummaryDto referenceSummaryDto,
			ReferenceSummaryWorkDto workDto,
			Context context) {

		//サマリ表示
		setRivalSummaryView(referenceSummaryDto, workDto, context);
	}

	/**
	 * ユーザスコアサマリ情報参照画面へ設定
	 * @param referenceSummaryDto サマリ参照画面Dto
	 * @param workDto ワーク集計Dto
	 */
	private static void setUserScoreSummaryView(
			ReferenceSummaryDto referenceSummaryDto,
			ReferenceSummaryWorkDto workDto) {

		//CLEARLAMP
		referenceSummaryDto.getTextViewClearlampNoplayCount().setText(
				String.valueOf(workDto.clearlampNoplayCount));
		// Counts are converted with String.valueOf, while rates are already strings from either
		// ScoreUtil or the cache.
		referenceSummaryDto.getTextViewClearlampNoplayRate().setText(
				workDto.clearlampNoplayRate);

		referenceSummaryDto.getTextViewClearlampFailedCount().setText(
				String.valueOf(workDto.clearlampFailedCount));
		referenceSummaryDto.getTextViewClearlampFailedRate().setText(
				workDto.clearlampFailedRate);

		referenceSummaryDto.getTextViewClearlampAssistCount().setText(
				String.valueOf(workDto.clearlampAssistCount));
		referenceSummaryDto.getTextViewClearlampAssistRate().setText(
				workDto.clearlampAssistRate);

		referenceSummaryDto.getTextViewClearlampEasyCount().setText(
				String.valueOf(workDto.clearlampEasyCount));
		referenceSummaryDto.getTextViewClearlampEasyRate().setText(
				workDto.clearlampEasyRate);

		referenceSummaryDto.getTextViewClearlampClearCount().setText(
				String.valueOf(workDto.clearlampClearCount));
		referenceSummaryDto.getTextViewClearlampClearRate().setText(
				workDto.clearlampClearRate);

		referenceSummaryDto.getTextViewClearlampHardCount().setText(
				String.valueOf(workDto.clearlampHardCount));
		referenceSummaryDto.getTextViewClearlampHardRate().setText(
				workDto.clearlampHardRate);

		referenceSummaryDto.getTextViewClearlampExHardCount().setText(
				String.valueOf(workDto.clearlampExHardCount));
		referenceSummaryDto.getTextViewClearlampExHardRate().setText(
				workDto.clearlampExHardRate);

		referenceSummaryDto.getTextViewClearlampFullcomboCount().setText(
				String.valueOf(workDto.clearlampFullcomboCount));
		referenceSummaryDto.getTextViewClearlampFullcomboRate().setText(
				workDto.clearlampFullcomboRate);

		//DJLEVEL
		referenceSummaryDto.getTextViewDjLevelAAACount().setText(
				String.valueOf(workDto.djLevelAAACount));
		// The DJ level block pairs each count with its rate in the same AAA to F order as the
		// fields.
		referenceSummaryDto.getTextViewDjLevelAAARate().setText(
				workDto.djLevelAAARate);

		referenceSummaryDto.getTextViewDjLevelAACount().setText(
				String.valueOf(workDto.djLevelAACount));
		referenceSummaryDto.getTextViewDjLevelAARate().setText(
				workDto.djLevelAARate);

		referenceSummaryDto.getTextViewDjLevelACount().setText(
				String.valueOf(workDto.djLevelACount));
		referenceSummaryDto.getTextViewDjLevelARate().setText(
				workDto.djLevelARate);

		referenceSummaryDto.getTextViewDjLevelBCount().setText(
				String.valueOf(workDto.djLevelBCount));
		referenceSummaryDto.getTextViewDjLevelBRate().setText(
				workDto.djLevelBRate);

		referenceSummaryDto.getTextViewDjLevelCCount().setText(
				String.valueOf(workDto.djLevelCCount));
		referenceSummaryDto.getTextViewDjLevelCRate().setText(
				workDto.djLevelCRate);

		referenceSummaryDto.getTextViewDjLevelDCount().setText(
				String.valueOf(workDto.djLevelDCount));
		referenceSummaryDto.getTextViewDjLevelDRate().setText(
				workDto.djLevelDRate);

		referenceSummaryDto.getTextViewDjLevelECount().setText(
				String.valueOf(workDto.djLevelECount));
		referenceSummaryDto.getTextViewDjLevelERate().setText(
				workDto.djLevelERate);

		referenceSummaryDto.getTextViewDjLevelFCount().setText(
				String.valueOf(workDto.djLevelFCount));
		referenceSummaryDto.getTextViewDjLevelFRate().setText(
				workDto.djLevelFRate);

		//SCORERATE
		referenceSummaryDto.getTextViewScoreRateAverage().setText(
				workDto.scoreRateAverage);
		// The average DJ level is shown next to the average rate. Both were produced from one
		// shared rate value or restored together from the cache.
		referenceSummaryDto.getTextViewScoreRateDjLevel().setText(
				workDto.scoreRateDjLevel);

		//MISSCOUNT
		referenceSummaryDto.getTextViewMissCount0Count().setText(
				String.valueOf(workDto.missCount0Count));
		// The miss-count block pairs each bucket's count with its rate, from zero misses up to
		// more than 100.
		referenceSummaryDto.getTextViewMissCount0Rate().setText(
				workDto.missCount0Rate);

		referenceSummaryDto.getTextViewMissCount1to10Count().setText(
				String.valueOf(workDto.missCount1to10Count));
		referenceSummaryDto.getTextViewMissCount1to10Rate().setText(
				workDto.missCount1to10Rate);

		referenceSummaryDto.getTextViewMissCount11to20Count().setText(
				String.valueOf(workDto.missCount11to20Count));
		referenceSummaryDto.getTextViewMissCount11to20Rate().setText(
				workDto.missCount11to20Rate);

		referenceSummaryDto.getTextViewMissCount21to30Count().setText(
				String.valueOf(workDto.missCount21to30Count));
		referenceSummaryDto.getTextViewMissCount21to30Rate().setText(
				workDto.missCount21to30Rate);

		referenceSummaryDto.getTextViewMissCount31to40Count().setText(
				String.valueOf(workDto.missCount31to40Count));
		referenceSummaryDto.getTextViewMissCount31to40Rate().setText(
				workDto.missCount31to40Rate);

		referenceSummaryDto.getTextViewMissCount41to50Count().setText(
				String.valueOf(workDto.missCount41to50Count));
		referenceSummaryDto.getTextViewMissCount41to50Rate().setText(
				workDto.missCount41to50Rate);

		referenceSummaryDto.getTextViewMissCount51to70Count().setText(
				String.valueOf(workDto.missCount51to70Count));
		referenceSummaryDto.getTextViewMissCount51to70Rate().setText(
				workDto.missCount51to70Rate);

		referenceSummaryDto.getTextViewMissCount71to100Count().setText(
				String.valueOf(workDto.missCount71to100Count));
		referenceSummaryDto.getTextViewMissCount71to100Rate().setText(
				workDto.missCount71to100Rate);

		referenceSummaryDto.getTextViewMissCount101Count().setText(
				String.valueOf(workDto.missCount101Count));
		referenceSummaryDto.getTextViewMissCount101Rate().setText(
				workDto.missCount101Rate);

		//PLAY COUNT
		referenceSummaryDto.getTextViewPlayCount0Count().setText(
				String.valueOf(workDto.playCount0Count));
		// The play-count block mirrors the miss-count block, bucket for bucket.
		referenceSummaryDto.getTextViewPlayCount0Rate().setText(
				workDto.playCount0Rate);

		referenceSummaryDto.getTextViewPlayCount1to10Count().setText(
				String.valueOf(workDto.playCount1to10Count));
		referenceSummaryDto.getTextViewPlayCount1to10Rate().setText(
				workDto.playCount1to10Rate);

		referenceSummaryDto.getTextViewPlayCount11to20Count().setText(
				String.valueOf(workDto.playCount11to20Count));
		referenceSummaryDto.getTextViewPlayCount11to20Rate().setText(
				workDto.playCount11to20Rate);

		referenceSummaryDto.getTextViewPlayCount21to30Count().setText(
				String.valueOf(workDto.playCount21to30Count));
		referenceSummaryDto.getTextViewPlayCount21to30Rate().setText(
				workDto.playCount21to30Rate);

		referenceSummaryDto.getTextViewPlayCount31to40Count().setText(
				String.valueOf(workDto.playCount31to40Count));
		referenceSummaryDto.getTextViewPlayCount31to40Rate().setText(
				workDto.playCount31to40Rate);

		referenceSummaryDto.getTextViewPlayCount41to50Count().setText(
				String.valueOf(workDto.playCount41to50Count));
		referenceSummaryDto.getTextViewPlayCount41to50Rate().setText(
				workDto.playCount41to50Rate);

		referenceSummaryDto.getTextViewPlayCount51to70Count().setText(
				String.valueOf(workDto.playCount51to70Count));
		referenceSummaryDto.getTextViewPlayCount51to70Rate().setText(
				workDto.playCount51to70Rate);

		referenceSummaryDto.getTextViewPlayCount71to100Count().setText(
				String.valueOf(workDto.playCount71to100Count));
		referenceSummaryDto.getTextViewPlayCount71to100Rate().setText(
				workDto.playCount71to100Rate);

		referenceSummaryDto.getTextViewPlayCount101Count().setText(
				String.valueOf(workDto.playCount101Count));
		referenceSummaryDto.getTextViewPlayCount101Rate().setText(
				workDto.playCount101Rate);
	}

	/**
	 * VERSION情報集計
	 *
	 * @param folderInfoDto フォルダ情報
	 * @param rivalSummaryDto 共通条件
	 * @param workDto ワーク集計Dto
	 * @param context context
	 */
	private static void setSummaryVersion(
			FolderInfoDto folderInfoDto,
			RivalSummaryDto rivalSummaryDto,
			ReferenceSummaryWorkDto workDto,
			Context context) {

		// A new DAO is built per call from the given context, and its cursors are closed inside
		// setRivalSummary.
		ScoreRivalSummaryDao scoreRivalSummaryDao = new ScoreRivalSummaryDao(context);

		//VERSION_ID
		rivalSummaryDto.setVersionId(folderInfoDto.folderKey);

		// - MISSCOUNT
		SQLiteCursor cursor = null;
		//--------------------------------------------------------------
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryVersion(rivalSummaryDto, true, true);
		// The four queries run in the fixed order miss-win, miss-lose, EX-win, EX-lose. The same
		// flag pair is passed to the DAO and to setRivalSummary, so each cursor's counts land in
		// the matching work DTO field.
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryVersion(rivalSummaryDto, true, false);
		// Miss-count losses go into the rivalNMissCountLose fields.
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, false);

		//--------------------------------------------------------------
		//- EXSCORE
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryVersion(rivalSummaryDto, false, true);
		// EX score wins go into the rivalNExScoreWin fields.
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryVersion(rivalSummaryDto, false, false);
		// EX score losses go into the rivalNExScoreLose fields. This is the last query, after
		// which each rival's DJ name reflects whichever query last returned a row for it.
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, false);
	}

	/**
	 * CLEAR情報集計
	 *
	 * @param folderInfoDto フォルダ情報
	 * @param rivalSummaryDto 共通条件
	 * @param workDto ワーク集計Dto
	 * @param context context
	 */
	private static void setSummaryClear(
			FolderInfoDto folderInfoDto,
			RivalSummaryDto rivalSummaryDto,
			ReferenceSummaryWorkDto workDto,
			Context context) {

		// The CLEAR branch follows the same four-query order as the VERSION branch, with only the
		// condition field differing.
		ScoreRivalSummaryDao scoreRivalSummaryDao = new ScoreRivalSummaryDao(context);

		//CLEAR_LAMP
		rivalSummaryDto.setClearLamp(folderInfoDto.folderKey);

		// - MISSCOUNT
		SQLiteCursor cursor = null;
		//--------------------------------------------------------------
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryClear(rivalSummaryDto, true, true);
		// The flag pair is the same for the query and the mapping: miss count, win.
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryClear(rivalSummaryDto, true, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, false);

		//--------------------------------------------------------------
		//- EXSCORE
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryClear(rivalSummaryDto, false, true);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryClear(rivalSummaryDto, false, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, false);
	}

	/**
	 * DJLEVEL情報集計
	 *
	 * @param folderInfoDto フォルダ情報
	 * @param rivalSummaryDto 共通条件
	 * @param workDto ワーク集計Dto
	 * @param context context
	 */
	private static void setSummaryDjLevel(
			FolderInfoDto folderInfoDto,
			RivalSummaryDto rivalSummaryDto,
			ReferenceSummaryWorkDto workDto,
			Context context) {

		// The DJLEVEL branch uses the same four-query pattern, with the DJ level condition taken
		// from the folder key.
		ScoreRivalSummaryDao scoreRivalSummaryDao = new ScoreRivalSummaryDao(context);

		//DJLEVEL
		rivalSummaryDto.setDjLevel(folderInfoDto.folderKey);

		// - MISSCOUNT
		SQLiteCursor cursor = null;
		//--------------------------------------------------------------
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryDjLevel(rivalSummaryDto, true, true);
		// The flag pair is the same for the query and the mapping: miss count, win.
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryDjLevel(rivalSummaryDto, true, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, false);

		//--------------------------------------------------------------
		//- EXSCORE
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryDjLevel(rivalSummaryDto, false, true);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryDjLevel(rivalSummaryDto, false, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, false);
	}

	/**
	 * DIFFICULTY情報集計
	 *
	 * @param folderInfoDto フォルダ情報
	 * @param rivalSummaryDto 共通条件
	 * @param workDto ワーク集計Dto
	 * @param context context
	 */
	private static void setSummaryDiffLevel(
			FolderInfoDto folderInfoDto,
			RivalSummaryDto rivalSummaryDto,
			ReferenceSummaryWorkDto workDto,
			Context context) {

		// The DIFFICULTY branch uses the same four-query pattern, with the difficulty-level
		// condition taken from the folder key.
		ScoreRivalSummaryDao scoreRivalSummaryDao = new ScoreRivalSummaryDao(context);

		//MUSIC_DIFFICULTY_LEVEL
		rivalSummaryDto.setMusicDifficultyLevel(folderInfoDto.folderKey);

		// - MISSCOUNT
		SQLiteCursor cursor = null;
		//--------------------------------------------------------------
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryDiffLevel(rivalSummaryDto, true, true);
		// The flag pair is the same for the query and the mapping: miss count, win.
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryDiffLevel(rivalSummaryDto, true, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, false);

		//--------------------------------------------------------------
		//-EXSCORE
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryDiffLevel(rivalSummaryDto, false, true);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryDiffLevel(rivalSummaryDto, false, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, false);
	}

	/**
	 * ALPHABET情報集計
	 *
	 * @param folderInfoDto フォルダ情報
	 * @param rivalSummaryDto 共通条件
	 * @param workDto ワーク集計Dto
	 * @param context context
	 */
	private static void setSummaryAlphabet(
			FolderInfoDto folderInfoDto,
			RivalSummaryDto rivalSummaryDto,
			ReferenceSummaryWorkDto workDto,
			Context context) {

		// The ALPHABET branch uses the same four-query pattern, with the music-name condition
		// taken from the folder key.
		ScoreRivalSummaryDao scoreRivalSummaryDao = new ScoreRivalSummaryDao(context);

		//MUSIC_NAME
		rivalSummaryDto.setMusicName(folderInfoDto.folderKey);

		// - MISSCOUNT
		SQLiteCursor cursor = null;
		//--------------------------------------------------------------
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryAlphabet(rivalSummaryDto, true, true);
		// The flag pair is the same for the query and the mapping: miss count, win.
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryAlphabet(rivalSummaryDto, true, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, false);

		//--------------------------------------------------------------
		//-EXSCORE
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryAlphabet(rivalSummaryDto, false, true);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryAlphabet(rivalSummaryDto, false, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, false);
	}

	/**
	 * MYBEST(自己ベスト)情報集計
	 *
	 * @param folderInfoDto フォルダ情報
	 * @param rivalSummaryDto 共通条件
	 * @param workDto ワーク集計Dto
	 * @param context context
	 */
	private static void setSummaryMyBest(
			FolderInfoDto folderInfoDto,
			RivalSummaryDto rivalSummaryDto,
			ReferenceSummaryWorkDto workDto,
			Context context) {

		// The MYBEST branch adds no folder-specific condition, so its queries are filtered by
		// difficulty type only, plus whatever the DAO method applies itself.
		ScoreRivalSummaryDao scoreRivalSummaryDao = new ScoreRivalSummaryDao(context);

		// - MISSCOUNT
		SQLiteCursor cursor = null;
		//--------------------------------------------------------------
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryMyBest(rivalSummaryDto, true, true);
		// The flag pair is the same for the query and the mapping: miss count, win.
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryMyBest(rivalSummaryDto, true, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, false);

		//--------------------------------------------------------------
		//-EXSCORE
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryMyBest(rivalSummaryDto, false, true);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryMyBest(rivalSummaryDto, false, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, false);
	}

	/**
	 * MISSWORST情報集計
	 *
	 * @param folderInfoDto フォルダ情報
	 * @param rivalSummaryDto 共通条件
	 * @param workDto ワーク集計Dto
	 * @param context context
	 */
	private static void setSummaryMissWorst(
			FolderInfoDto folderInfoDto,
			RivalSummaryDto rivalSummaryDto,
			ReferenceSummaryWorkDto workDto,
			Context context) {

		// Like MYBEST, the MISSWORST branch adds no condition from the folder and relies on the
		// difficulty type and the DAO method.
		ScoreRivalSummaryDao scoreRivalSummaryDao = new ScoreRivalSummaryDao(context);

		// - MISSCOUNT
		SQLiteCursor cursor = null;
		//--------------------------------------------------------------
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryMissWorst(rivalSummaryDto, true, true);
		// The flag pair is the same for the query and the mapping: miss count, win.
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryMissWorst(rivalSummaryDto, true, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, true, false);

		//--------------------------------------------------------------
		//-EXSCORE
		//WIN
		cursor =
				scoreRivalSummaryDao.findSummaryMissWorst(rivalSummaryDto, false, true);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, true);

		//LOSE
		cursor =
				scoreRivalSummaryDao.findSummaryMissWorst(rivalSummaryDto, false, false);
		setRivalSummary(cursor, rivalSummaryDto, workDto, false, false);
	}

	/**
	 * ワーク集計Dtoへ設定
	 *
	 * @param cursor DBカーソル
	 * @param rivalSummaryDto 共通条件
	 * @param workDto ワーク集計Dto
	 * @param isMissCount ミスカウント
	 * @param isWin 勝ち
	 */
	private static void setRivalSummary(
			SQLiteCursor cursor,
			RivalSummaryDto rivalSummaryDto,
			ReferenceSummaryWorkDto workDto,
			boolean isMissCount,
			boolean isWin) {

		// These are declared outside the loop but reassigned for every row before use.
		String rivalCardId = null;
		String winLoseCount = null;

		while (cursor.moveToNext()) {

			rivalCardId = cursor.getString(cursor.getColumnIndex("CARD_ID_U"));
			winLoseCount = cursor.getString(cursor.getColumnIndex("WINLOSE_COUNT"));

			// A row with a null or empty count is skipped entirely, so it neither sets a count nor
			// records the rival's DJ name.
			if (winLoseCount == null || "".equals(winLoseCount)) {

				continue;
			}

			// Card ids map to slots by their trailing digit, with either the sp or dp prefix: sp1
			// and dp1 fill rival 1, up to sp5 and dp5 for rival 5. Any other card id is ignored.
			if ("sp1".equals(rivalCardId)
					|| "dp1".equals(rivalCardId)) {

				if (isMissCount) {

					//ミスカウント
					if (isWin) {

						// Integer.parseInt throws NumberFormatException for non-numeric text,
						// which would stop this mapping and leave the cursor open.
						workDto.rival1MissCountWin = Integer.parseInt(winLoseCount);
					} else {

						// The two flags select one of four fields, so one call only ever writes a
						// single count kind per rival.
						workDto.rival1MissCountLose = Integer.parseInt(winLoseCount);
					}
				} else {

					//EXスコア
					if (isWin) {

						workDto.rival1ExScoreWin = Integer.parseInt(winLoseCount);
					} else {

						workDto.rival1ExScoreLose = Integer.parseInt(winLoseCount);
					}
				}

				// The DJ name is taken from every matching row. Whichever query or row comes last
				// for this rival sets the name the view shows.
				workDto.rival1DjName =
						cursor.getString(cursor.getColumnIndex("DJ_NAME"));
			} else if ("sp2".equals(rivalCardId)
			|| "dp2".equals(rivalCardId)) {

				if (isMissCount) {

					//ミスカウント
					if (isWin) {

						workDto.rival2MissCountWin = Integer.parseInt(winLoseCount);
					} else {

						workDto.rival2MissCountLose = Integer.parseInt(winLoseCount);
					}
				} else {

					//EXスコア
					if (isWin) {

						workDto.rival2ExScoreWin = Integer.parseInt(winLoseCount);
					} else {

						workDto.rival2ExScoreLose = Integer.parseInt(winLoseCount);
					}
				}

				// Rival 2 uses the same flag-to-field mapping and DJ name capture as rival 1.
				workDto.rival2DjName =
						cursor.getString(cursor.getColumnIndex("DJ_NAME"));
			} else if ("sp3".equals(rivalCardId)
			|| "dp3".equals(rivalCardId)) {

				if (isMissCount) {

					//ミスカウント
					if (isWin) {

						workDto.rival3MissCountWin = Integer.parseInt(winLoseCount);
					} else {

						workDto.rival3MissCountLose = Integer.parseInt(winLoseCount);
					}
				} else {

					//EXスコア
					if (isWin) {

						workDto.rival3ExScoreWin = Integer.parseInt(winLoseCount);
					} else {

						workDto.rival3ExScoreLose = Integer.parseInt(winLoseCount);
					}
				}

				// Rival 3 uses the same flag-to-field mapping and DJ name capture as rival 1.
				workDto.rival3DjName =
						cursor.getString(cursor.getColumnIndex("DJ_NAME"));
			} else if ("sp4".equals(rivalCardId)
			|| "dp4".equals(rivalCardId)) {

				if (isMissCount) {

					//ミスカウント
					if (isWin) {

						workDto.rival4MissCountWin = Integer.parseInt(winLoseCount);
					} else {

						workDto.rival4MissCountLose = Integer.parseInt(winLoseCount);
					}
				} else {

					//EXスコア
					if (isWin) {

						workDto.rival4ExScoreWin = Integer.parseInt(winLoseCount);
					} else {

						workDto.rival4ExScoreLose = Integer.parseInt(winLoseCount);
					}
				}

				// Rival 4 uses the same flag-to-field mapping and DJ name capture as rival 1.
				workDto.rival4DjName =
						cursor.getString(cursor.getColumnIndex("DJ_NAME"));
			} else if ("sp5".equals(rivalCardId)
			|| "dp5".equals(rivalCardId)) {

				if (isMissCount) {

					//ミスカウント
					if (isWin) {

						workDto.rival5MissCountWin = Integer.parseInt(winLoseCount);
					} else {

						workDto.rival5MissCountLose = Integer.parseInt(winLoseCount);
					}
				} else {

					//EXスコア
					if (isWin) {

						workDto.rival5ExScoreWin = Integer.parseInt(winLoseCount);
					} else {

						workDto.rival5ExScoreLose = Integer.parseInt(winLoseCount);
					}
				}

				// Rival 5 uses the same flag-to-field mapping and DJ name capture as rival 1.
				workDto.rival5DjName =
						cursor.getString(cursor.getColumnIndex("DJ_NAME"));
			}
		}

		// The cursor is closed once all rows are read. The caller's cursor variable is then
		// reassigned for the next query.
		cursor.close();
	}

	/**
	 * サマリ参照画面Dto設定
	 *
	 * @param referenceSummaryDto サマリ参照画面Dto
	 * @param workDto ワーク集計Dto
	 * @param context context
	 */
	private static void setRivalSummaryView(
			ReferenceSummaryDto referenceSummaryDto,
			ReferenceSummaryWorkDto workDto,
			Context context) {

		// The result string is reused across all five rivals and both count kinds, each time set
		// just before the view that reads it.
		String result = null;

		// - LIVAL 1
		if (workDto.rival1DjName != null && !"".equals(workDto.rival1DjName)) {

			// A rival counts as present only when a non-empty DJ name was captured. Its counts are
			// shown even if some of the four queries returned nothing for it.
			referenceSummaryDto.getTextViewRival1Name().setText(workDto.rival1DjName);

			// - EXSCORE
			referenceSummaryDto.getTextViewRival1ExScore().setText(
					getWinLose(workDto.rival1ExScoreWin, workDto.rival1ExScoreLose));
			// The win/lose verdict comes from getWinLoseResult and is then colored through
			// ViewUtil.getWinLoseColor, the same as on the cache path.
			result =
					getWinLoseResult(workDto.rival1ExScoreWin, workDto.rival1ExScoreLose);
			referenceSummaryDto.getTextViewRival1ExScoreResult().setText(result);
			referenceSummaryDto.getTextViewRival1ExScoreResult().setTextColor(
					ViewUtil.getWinLoseColor(result));

			// - MISSCOUNT
			referenceSummaryDto.getTextViewRival1MissCount().setText(
					getWinLose(workDto.rival1MissCountWin, workDto.rival1MissCountLose));
			result =
					getWinLoseResult(workDto.rival1MissCountWin, workDto.rival1MissCountLose);
			referenceSummaryDto.getTextViewRival1MissCountResult().setText(result);
			referenceSummaryDto.getTextViewRival1MissCountResult().setTextColor(
					ViewUtil.getWinLoseColor(result));
		} else {

			// For a rival with no name, every field shows a dash and both result labels take the
			// NOPLAY color, so the cache records dashes for that slot.
			referenceSummaryDto.getTextViewRival1Name().setText("-");

			referenceSummaryDto.getTextViewRival1ExScore().setText("-");
			referenceSummaryDto.getTextViewRival1ExScoreResult().setText("-");
			referenceSummaryDto.getTextViewRival1ExScoreResult().setTextColor(
					ShowColor.NOPLAY);

			referenceSummaryDto.getTextViewRival1MissCount().setText("-");
			referenceSummaryDto.getTextViewRival1MissCountResult().setText("-");
			referenceSummaryDto.getTextViewRival1MissCountResult().setTextColor(
					ShowColor.NOPLAY);
		}

		// - LIVAL 2
		if (workDto.rival2DjName != null && !"".equals(workDto.rival2DjName)) {

			// Rival 2 uses the same present-or-dash rule as rival 1.
			referenceSummaryDto.getTextViewRival2Name().setText(workDto.rival2DjName);

			// - EXSCORE
			referenceSummaryDto.getTextViewRival2ExScore().setText(
					getWinLose(workDto.rival2ExScoreWin, workDto.rival2ExScoreLose));
			result =
					getWinLoseResult(workDto.rival2ExScoreWin, workDto.rival2ExScoreLose);
			referenceSummaryDto.getTextViewRival2ExScoreResult().setText(result);
			referenceSummaryDto.getTextViewRival2ExScoreResult().setTextColor(
					ViewUtil.getWinLoseColor(result));

			// - MISSCOUNT
			referenceSummaryDto.getTextViewRival2MissCount().setText(
					getWinLose(workDto.rival2MissCountWin, workDto.rival2MissCountLose));
			result =
					getWinLoseResult(workDto.rival2MissCountWin, workDto.rival2MissCountLose);
			referenceSummaryDto.getTextViewRival2MissCountResult().setText(result);
			referenceSummaryDto.getTextViewRival2MissCountResult().setTextColor(
					ViewUtil.getWinLoseColor(result));
		} else {

			// The dash fallback for rival 2 matches rival 1.
			referenceSummaryDto.getTextViewRival2Name().setText("-");

			referenceSummaryDto.getTextViewRival2ExScore().setText("-");
			referenceSummaryDto.getTextViewRival2ExScoreResult().setText("-");
			referenceSummaryDto.getTextViewRival2ExScoreResult().setTextColor(
					ShowColor.NOPLAY);

			referenceSummaryDto.getTextViewRival2MissCount().setText("-");
			referenceSummaryDto.getTextViewRival2MissCountResult().setText("-");
			referenceSummaryDto.getTextViewRival2MissCountResult().setTextColor(
					ShowColor.NOPLAY);
		}

		// - LIVAL 3
		if (workDto.rival3DjName != null && !"".equals(workDto.rival3DjName)) {

			// Rival 3 uses the same present-or-dash rule as rival 1.
			referenceSummaryDto.getTextViewRival3Name().setText(workDto.rival3DjName);

			// - EXSCORE
			referenceSummaryDto.getTextViewRival3ExScore().setText(
					getWinLose(workDto.rival3ExScoreWin, workDto.rival3ExScoreLose));
			result =
					getWinLoseResult(workDto.rival3ExScoreWin, workDto.rival3ExScoreLose);
			referenceSummaryDto.getTextViewRival3ExScoreResult().setText(result);
			referenceSummaryDto.getTextViewRival3ExScoreResult().setTextColor(
					ViewUtil.getWinLoseColor(result));

			// - MISSCOUNT
			referenceSummaryDto.getTextViewRival3MissCount().setText(
					getWinLose(workDto.rival3MissCountWin, workDto.rival3MissCountLose));
			result =
					getWinLoseResult(workDto.rival3MissCountWin, workDto.rival3MissCountLose);
			referenceSummaryDto.getTextViewRival3MissCountResult().setText(result);
			referenceSummaryDto.getTextViewRival3MissCountResult().setTextColor(
					ViewUtil.getWinLoseColor(result));
		} else {

			referenceSummaryDto.getTextViewRival3Name().setText("-");

			referenceSummaryDto.getTextViewRival3ExScore().setText("-");
			referenceSummaryDto.getTextViewRival3ExScoreResult().setText("-");
			referenceSummaryDto.getTextViewRival3ExScoreResult().setTextColor(
					ShowColor.NOPLAY);

			referenceSummaryDto.getTextViewRival3MissCount().setText("-");
			referenceSummaryDto.getTextViewRival3MissCountResult().setText("-");
			referenceSummaryDto.getTextViewRival3MissCountResult().setTextColor(
					ShowColor.NOPLAY);
		}

		// - LIVAL 4
		if (workDto.rival4DjName != null && !"".equals(workDto.rival4DjName)) {

			// Rival 4 uses the same present-or-dash rule as rival 1.
			referenceSummaryDto.getTextViewRival4Name().setText(workDto.rival4DjName);

			// - EXSCORE
			referenceSummaryDto.getTextViewRival4ExScore().setText(
					getWinLose(workDto.rival4ExScoreWin, workDto.rival4ExScoreLose));
			result =
					getWinLoseResult(workDto.rival4ExScoreWin, workDto.rival4ExScoreLose);
			referenceSummaryDto.getTextViewRival4ExScoreResult().setText(result);
			referenceSummaryDto.getTextViewRival4ExScoreResult().setTextColor(
					ViewUtil.getWinLoseColor(result));

			// - MISSCOUNT
			referenceSummaryDto.getTextViewRival4MissCount().setText(
					getWinLose(workDto.rival4MissCountWin, workDto.rival4MissCountLose));
			result =
					getWinLoseResult(workDto.rival4MissCountWin, workDto.rival4MissCountLose);
			referenceSummaryDto.getTextViewRival4MissCountResult().setText(result);
			referenceSummaryDto.getTextViewRival4MissCountResult().setTextColor(
					ViewUtil.getWinLoseColor(result));
		} else {

			referenceSummaryDto.getTextViewRival4Name().setText("-");

			referenceSummaryDto.getTextViewRival4ExScore().setText("-");
			referenceSummaryDto.getTextViewRival4ExScoreResult().setText("-");
			referenceSummaryDto.getTextViewRival4ExScoreResult().setTextColor(
					ShowColor.NOPLAY);

			referenceSummaryDto.getTextViewRival4MissCount().setText("-");
			referenceSummaryDto.getTextViewRival4MissCountResult().setText("-");
			referenceSummaryDto.getTextViewRival4MissCountResult().setTextColor(
					ShowColor.NOPLAY);
		}

		// - LIVAL 5
		if (workDto.rival5DjName != null && !"".equals(workDto.rival5DjName)) {

			// Rival 5 uses the same present-or-dash rule as rival 1.
			referenceSummaryDto.getTextViewRival5Name().setText(workDto.rival5DjName);

			// - EXSCORE
			referenceSummaryDto.getTextViewRival5ExScore().setText(
					getWinLose(workDto.rival5ExScoreWin, workDto.rival5ExScoreLose));
			result =
					getWinLoseResult(workDto.rival5ExScoreWin, workDto.rival5ExScoreLose);
			referenceSummaryDto.getTextViewRival5ExScoreResult().setText(result);
			referenceSummaryDto.getTextViewRival5ExScoreResult().setTextColor(
					ViewUtil.getWinLoseColor(result));

			// - MISSCOUNT
			referenceSummaryDto.getTextViewRival5MissCount().setText(
					getWinLose(workDto.rival5MissCountWin, workDto.rival5MissCountLose));
			result =
					getWinLoseResult(workDto.rival5MissCountWin, workDto.rival5MissCountLose);
			referenceSummaryDto.getTextViewRival5MissCountResult().setText(result);
			referenceSummaryDto.getTextViewRival5MissCountResult().setTextColor(
					ViewUtil.getWinLoseColor(result));
		} else {

			referenceSummaryDto.getTextViewRival5Name().setText("-");

			referenceSummaryDto.getTextViewRival5ExScore().setText("-");
			referenceSummaryDto.getTextViewRival5ExScoreResult().setText("-");
			referenceSummaryDto.getTextViewRival5ExScoreResult().setTextColor(
					ShowColor.NOPLAY);

			referenceSummaryDto.getTextViewRival5MissCount().setText("-");
			referenceSummaryDto.getTextViewRival5MissCountResult().setText("-");
			referenceSummaryDto.getTextViewRival5MissCountResult().setTextColor(
					ShowColor.NOPLAY);
		}

		//キャッシュデータ保存
		ScoreSummaryRivalCacheDto scoreSummaryRivalCacheDto = new ScoreSummaryRivalCacheDto();

		//条件になるフォルダ情報
		scoreSummaryRivalCacheDto.folderId =
				referenceSummaryDto.getSelectedFolderInfoDto().folderId;
		// The folder id and difficulty type identify which selection this cached rival block
		// belongs to, and they mirror the user summary cache key.
		scoreSummaryRivalCacheDto.musicDifficultyType =
				referenceSummaryDto.getSelectedDifficultyType();

		//ライバル情報
		scoreSummaryRivalCacheDto.rival1Name =
				referenceSummaryDto.getTextViewRival1Name().getText().toString();
		// Rival fields are read back from the views just filled, so the cache stores exactly the
		// displayed strings that the cursor-based setRivalSummery later puts back.
		scoreSummaryRivalCacheDto.rival1ExScore =
				referenceSummaryDto.getTextViewRival1ExScore().getText().toString();
		scoreSummaryRivalCacheDto.rival1ExScoreResult =
				referenceSummaryDto.getTextViewRival1ExScoreResult().getText().toString();
		scoreSummaryRivalCacheDto.rival1MissCount =
				referenceSummaryDto.getTextViewRival1MissCount().getText().toString();
		scoreSummaryRivalCacheDto.rival1MissCountResult =
				referenceSummaryDto.getTextViewRival1MissCountResult().getText().toString();

		// Rival 2's name, scores and results are captured the same way as rival 1's.
		scoreSummaryRivalCacheDto.rival2Name =
			referenceSummaryDto.getTextViewRival2Name().getText().toString();
		scoreSummaryRivalCacheDto.rival2ExScore =
				referenceSummaryDto.getTextViewRival2ExScore().getText().toString();
		scoreSummaryRivalCacheDto.rival2ExScoreResult =
				referenceSummaryDto.getTextViewRival2ExScoreResult().getText().toString();
		scoreSummaryRivalCacheDto.rival2MissCount =
				referenceSummaryDto.getTextViewRival2MissCount().getText().toString();
		scoreSummaryRivalCacheDto.rival2MissCountResult =
				referenceSummaryDto.getTextViewRival2MissCountResult().getText().toString();

		scoreSummaryRivalCacheDto.rival3Name =
			referenceSummaryDto.getTextViewRival3Name().getText().toString();
		scoreSummaryRivalCacheDto.rival3ExScore =
				referenceSummaryDto.getTextViewRival3ExScore().getText().toString();
		scoreSummaryRivalCacheDto.rival3ExScoreResult =
				referenceSummaryDto.getTextViewRival3ExScoreResult().getText().toString();
		scoreSummaryRivalCacheDto.rival3MissCount =
				referenceSummaryDto.getTextViewRival3MissCount().getText().toString();
		scoreSummaryRivalCacheDto.rival3MissCountResult =
				referenceSummaryDto.getTextViewRival3MissCountResult().getText().toString();

		scoreSummaryRivalCacheDto.rival4Name =
			referenceSummaryDto.getTextViewRival4Name().getText().toString();
		scoreSummaryRivalCacheDto.rival4ExScore =
				referenceSummaryDto.getTextViewRival4ExScore().getText().toString();
		scoreSummaryRivalCacheDto.rival4ExScoreResult =
				referenceSummaryDto.getTextViewRival4ExScoreResult().getText().toString();
		scoreSummaryRivalCacheDto.rival4MissCount =
				referenceSummaryDto.getTextViewRival4MissCount().getText().toString();
		scoreSummaryRivalCacheDto.rival4MissCountResult =
				referenceSummaryDto.getTextViewRival4MissCountResult().getText().toString();

		scoreSummaryRivalCacheDto.rival5Name =
			referenceSummaryDto.getTextViewRival5Name().getText().toString();
		scoreSummaryRivalCacheDto.rival5ExScore =
				referenceSummaryDto.getTextViewRival5ExScore().getText().toString();
		scoreSummaryRivalCacheDto.rival5ExScoreResult =
				referenceSummaryDto.getTextViewRival5ExScoreResult().getText().toString();
		scoreSummaryRivalCacheDto.rival5MissCount =
				referenceSummaryDto.getTextViewRival5MissCount().getText().toString();
		scoreSummaryRivalCacheDto.rival5MissCountResult =
				referenceSummaryDto.getTextViewRival5MissCountResult().getText().toString();

		// The cache DAO is created only after every view is filled, since the DTO above depends on
		// their text.
		ScoreSummaryRivalCacheDao scoreSummaryRivalCacheDao =new ScoreSummaryRivalCacheDao(context);

		//サマリデータ保存
		scoreSummaryRivalCacheDao.cleanInsert(scoreSummaryRivalCacheDto);
	}

	/**
	 * 勝敗結果取得
	 * @param win 勝数
	 * @param lose 敗数
	 * @return 勝敗結果
	 */
	public static String getWinLoseResult(int win, int lose) {

		// A larger win count gives WIN, a smaller one gives LOSE, and equal counts give EVEN. For
		// example, 3 and 5 give LOSE, and 4 and 4 give EVEN.
		return (win > lose) ? "WIN" : ((win < lose) ? "LOSE" : "EVEN");
	}

	/**
	 * 勝数取得
	 * @param win 勝数
	 * @param lose 敗数
	 * @return 勝敗表示文字列
	 */
	private static String getWinLose(int win, int lose) {

		// The result is the win count followed by 勝 and then the loss count followed by 敗, so 12
		// and 3 give 12勝3敗.
		StringBuilder sb = new StringBuilder();

		sb.append(win);
		sb.append("勝");
		sb.append(lose);
		sb.append("敗");

		return sb.toString();
	}
}
