/*
 * Carries one precomputed summary of chart results for display: totals, bucketed miss and play
 * counts, score and DJ level tallies, clear lamp tallies, and tallies against up to five rivals.
 * It adds only public fields to ReferenceDto and has no methods, so the code that builds it writes
 * the fields directly. Anything left unset reads as zero or null.
 */
package jalbenix.view.dto;

public class ReferenceSummaryWorkDto extends ReferenceDto {

	/**
	 * Plain int with no link to the bucket fields; any relation between this total and the bucket
	 * tallies is kept by the code that fills them.
	 */
	public int musicCount;
	public int playCountSummary;
	/**
	 * Each Count field is an int tally paired with a Rate field of the same stem. The Rate is held
	 * as a String, so any number formatting happens where the object is filled.
	 */
	public int missCount0Count;
	public String missCount0Rate;
	public int missCount1to10Count;
	public String missCount1to10Rate;
	public int missCount11to20Count;
	public String missCount11to20Rate;
	public int missCount21to30Count;
	public String missCount21to30Rate;
	public int missCount31to40Count;
	public String missCount31to40Rate;
	public int missCount41to50Count;
	public String missCount41to50Rate;
	public int missCount51to70Count;
	public String missCount51to70Rate;
	public int missCount71to100Count;
	public String missCount71to100Rate;
	/**
	 * The bucket ranges exist only in the field names. With no logic here, the fill code decides
	 * which bucket a value lands in.
	 */
	public int missCount101Count;
	public String missCount101Rate;
	public int playCount0Count;
	public String playCount0Rate;
	public int playCount1to10Count;
	public String playCount1to10Rate;
	public int playCount11to20Count;
	public String playCount11to20Rate;
	public int playCount21to30Count;
	public String playCount21to30Rate;
	public int playCount31to40Count;
	public String playCount31to40Rate;
	public int playCount41to50Count;
	public String playCount41to50Rate;
	public int playCount51to70Count;
	public String playCount51to70Rate;
	public int playCount71to100Count;
	public String playCount71to100Rate;
	public int playCount101Count;
	public String playCount101Rate;
	/**
	 * The two EX score totals are long, while every other counter here is int, so large sums are
	 * not held to int range.
	 */
	public long exScoreSummaryMax;
	/**
	 * The average score rate and its DJ level are stored as text, like the Rate fields.
	 */
	public String scoreRateAverage;
	public String scoreRateDjLevel;
	public int noScoreCount;
	public long exScoreSummary;
	public int djLevelAAACount;
	public String djLevelAAARate;
	public int djLevelAACount;
	public String djLevelAARate;
	public int djLevelACount;
	public String djLevelARate;
	public int djLevelBCount;
	public String djLevelBRate;
	public int djLevelCCount;
	public String djLevelCRate;
	public int djLevelDCount;
	public String djLevelDRate;
	public int djLevelECount;
	public String djLevelERate;
	public int djLevelFCount;
	public String djLevelFRate;
	public int clearlampNoplayCount;
	public String clearlampNoplayRate;
	public int clearlampFailedCount;
	public String clearlampFailedRate;
	public int clearlampAssistCount;
	public String clearlampAssistRate;
	public int clearlampEasyCount;
	public String clearlampEasyRate;
	public int clearlampClearCount;
	public String clearlampClearRate;
	public int clearlampHardCount;
	public String clearlampHardRate;
	public int clearlampExHardCount;
	public String clearlampExHardRate;
	public int clearlampFullcomboCount;
	public String clearlampFullcomboRate;

	/**
	 * Five rival slots repeat the same seven fields: a DJ name, then win, same and lose tallies
	 * for EX score and for miss count.
	 */
	public String rival1DjName;
	public int rival1ExScoreWin;
	public int rival1ExScoreSame;
	public int rival1ExScoreLose;
	public int rival1MissCountWin;
	public int rival1MissCountSame;
	public int rival1MissCountLose;
	public String rival2DjName;
	public int rival2ExScoreWin;
	public int rival2ExScoreSame;
	public int rival2ExScoreLose;
	public int rival2MissCountWin;
	public int rival2MissCountSame;
	public int rival2MissCountLose;
	public String rival3DjName;
	public int rival3ExScoreWin;
	public int rival3ExScoreSame;
	public int rival3ExScoreLose;
	public int rival3MissCountWin;
	public int rival3MissCountSame;
	public int rival3MissCountLose;
	public String rival4DjName;
	public int rival4ExScoreWin;
	public int rival4ExScoreSame;
	public int rival4ExScoreLose;
	public int rival4MissCountWin;
	public int rival4MissCountSame;
	public int rival4MissCountLose;
	public String rival5DjName;
	public int rival5ExScoreWin;
	public int rival5ExScoreSame;
	public int rival5ExScoreLose;
	public int rival5MissCountWin;
	public int rival5MissCountSame;
	public int rival5MissCountLose;
}
