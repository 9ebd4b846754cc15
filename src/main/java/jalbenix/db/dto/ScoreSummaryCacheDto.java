/*
 * Holds cached summary figures for one folder and difficulty type: counts and rates by clear
 * result, by miss-count bucket, by DJ level and by play-count bucket, plus an average DJ level and
 * rate. Every value, counts and rates alike, is a String, so each starts null and any parsing into
 * numbers or formatting happens outside this class.
 */
package jalbenix.db.dto;

public class ScoreSummaryCacheDto
{
	public  String folderId               ;
	public  String musicDifficultyType    ;
	//フィールド
	public  String clearCount             ;
	public  String assistCount            ;
	public  String noplayCount            ;

	public  String easyCount              ;
	public  String clearRate              ;
	public  String assistRate             ;
	public  String noplayRate             ;

	/**
	 * Miss buckets are named 0, 10, 20, 30, 40, 50, 70, 100 and More; each Count field pairs with
	 * the Rate field of the same bucket in the next group.
	 */
	public  String missMoreCount          ;
	public  String miss0Count             ;
	public  String miss10Count            ;
	public  String miss20Count            ;
	public  String miss30Count            ;
	public  String miss40Count            ;
	public  String miss50Count            ;
	public  String miss70Count            ;
	public  String miss100Count           ;

	public  String missMoreRate           ;
	public  String miss0Rate              ;
	public  String miss10Rate             ;
	public  String miss20Rate             ;
	public  String miss30Rate             ;
	public  String miss40Rate             ;
	public  String miss50Rate             ;
	public  String miss70Rate             ;
	public  String miss100Rate            ;

	/**
	 * DJ level grades from AAA down to F, each with a count here and its rate in the next group.
	 */
	public  String aaaCount               ;
	public  String aaCount                ;
	public  String aCount                 ;
	public  String bCount                 ;
	public  String cCount                 ;
	public  String dCount                 ;
	public  String eCount                 ;
	public  String fCount                 ;

	public  String aaaRate                ;
	public  String aaRate                 ;
	public  String aRate                  ;
	public  String bRate                  ;
	public  String cRate                  ;
	public  String dRate                  ;
	public  String eRate                  ;
	public  String fRate                  ;

	/**
	 * The remaining clear results, from hard to failed, each appear as a count followed by its
	 * rate.
	 */
	public  String easyRate               ;
	public  String hardCount              ;
	public  String hardRate               ;
	public  String exhardCount            ;
	public  String exhardRate             ;
	public  String fullcomboCount         ;
	public  String fullcomboRate          ;
	public  String perfectCount           ;
	public  String perfectRate            ;
	public  String maxCount               ;
	public  String maxRate                ;
	public  String failedCount            ;
	public  String failedRate             ;

	/**
	 * Play buckets use the same names as the miss buckets, 0 through 100 and More, again as Count
	 * and Rate pairs.
	 */
	public  String playMoreCount          ;
	public  String play0Count             ;
	public  String play10Count            ;
	public  String play20Count            ;
	public  String play30Count            ;
	public  String play40Count            ;
	public  String play50Count            ;
	public  String play70Count            ;
	public  String play100Count           ;

	public  String playMoreRate           ;
	public  String play0Rate              ;
	public  String play10Rate             ;
	public  String play20Rate             ;
	public  String play30Rate             ;
	public  String play40Rate             ;
	public  String play50Rate             ;
	public  String play70Rate             ;
	public  String play100Rate            ;

	/**
	 * Averages for the folder and type, held as Strings like every other field.
	 */
	public  String avrDjLevel             ;
	public  String avrRate                ;


}
