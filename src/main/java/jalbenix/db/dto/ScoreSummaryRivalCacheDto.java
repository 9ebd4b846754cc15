/*
 * Holds cached rival comparison figures for one folder and difficulty type, in five fixed rival
 * slots numbered 1 to 5. Each slot has the same five String fields: a name, an EX score and its
 * result, and a miss count and its result, all null until set.
 */
package jalbenix.db.dto;

public class ScoreSummaryRivalCacheDto
{
	public  String folderId                    ;
	public  String musicDifficultyType         ;

	/**
	 * Slot fields follow the pattern rivalN plus a suffix, so adding a slot means adding all five
	 * fields to match.
	 */
	public  String rival1Name                  ;	// ライバル
	public  String rival1ExScore               ;	// 点
	public  String rival1ExScoreResult         ;
	public  String rival1MissCount             ;
	public  String rival1MissCountResult       ;

	public  String rival2Name                  ;	// ライバル
	public  String rival2ExScore               ;	// 点
	public  String rival2ExScoreResult         ;
	public  String rival2MissCount             ;
	public  String rival2MissCountResult       ;

	public  String rival3Name                  ;	// ライバル
	public  String rival3ExScore               ;	// 点
	public  String rival3ExScoreResult         ;
	public  String rival3MissCount             ;
	public  String rival3MissCountResult       ;

	public  String rival4Name                  ;	// ライバル
	public  String rival4ExScore               ;	// 点
	public  String rival4ExScoreResult         ;
	public  String rival4MissCount             ;
	public  String rival4MissCountResult       ;

	public  String rival5Name                  ;	// ライバル
	public  String rival5ExScore               ;	// 点
	public  String rival5ExScoreResult         ;
	public  String rival5MissCount             ;
	public  String rival5MissCountResult       ;
}
