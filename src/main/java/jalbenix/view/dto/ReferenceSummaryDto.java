/*
 * Holds references to the TextView widgets of a summary screen so that other code can fetch each
 * one through a named getter and write text into it. The fields fall into several groups. There
 * are five numbered rival slots, each with name, EX score, EX score result, miss count and miss
 * count result views. Count and rate pairs cover each clear lamp kind, each DJ level, and each
 * miss-count and play-count range, and two single views hold the score rate's DJ level and
 * average. Each field starts as null and changes only through its own setter, so a getter called
 * before its setter returns null.
 */
package jalbenix.view.dto;

import android.widget.TextView;

/**
 * サマリ画面のTextView群を保持するDTO
 */
public class ReferenceSummaryDto extends ReferenceDto {

    // 各RIVALの名前View群
    private TextView textViewRival1Name;
    /**
     * Rival slots 2 to 5 repeat the slot 1 field above. The digit in each name is the only thing
     * tying a rival's name view to that rival's score, miss count and result views, since no array
     * or map groups them.
     */
    private TextView textViewRival2Name;
    private TextView textViewRival3Name;
    private TextView textViewRival4Name;
    /**
     * Slot 5 is the last rival field in every rival group. Showing a sixth rival means adding a
     * field, a getter and a setter in each of the five rival groups.
     */
    private TextView textViewRival5Name;

    // 各RIVALのEXSCORE View群
    private TextView textViewRival1ExScore;
    /**
     * EX score views are kept apart from the name views. A caller filling one rival's row must
     * fetch each view by its own getter, for example getTextViewRival2Name and
     * getTextViewRival2ExScore for slot 2.
     */
    private TextView textViewRival2ExScore;
    private TextView textViewRival3ExScore;
    private TextView textViewRival4ExScore;
    private TextView textViewRival5ExScore;

    // EXSCOREの比較結果の各View群
    private TextView textViewRival1ExScoreResult;
    /**
     * The EX score result views are separate widgets from the score views themselves. Writing a
     * score does not update its result, so each needs its own write.
     */
    private TextView textViewRival2ExScoreResult;
    private TextView textViewRival3ExScoreResult;
    private TextView textViewRival4ExScoreResult;
    private TextView textViewRival5ExScoreResult;

    // 各RIVALのMISSCOUNT View群
    private TextView textViewRival1MissCount;
    /**
     * Miss count views for slots 2 to 5 mirror the EX score group, with a matching result group
     * declared just below.
     */
    private TextView textViewRival2MissCount;
    private TextView textViewRival3MissCount;
    private TextView textViewRival4MissCount;
    private TextView textViewRival5MissCount;

    // MISSCOUNTの比較結果の各View群
    private TextView textViewRival1MissCountResult;
    /**
     * Result views for miss count, one per slot. As with the EX score results, nothing here links
     * a result view to the miss count view of the same slot.
     */
    private TextView textViewRival2MissCountResult;
    private TextView textViewRival3MissCountResult;
    private TextView textViewRival4MissCountResult;
    private TextView textViewRival5MissCountResult;

    // クリアランプの種別の数とその割合
    private TextView textViewClearlampNoplayCount;
    /**
     * Clear lamp kinds are declared in the order no play, failed, assist, easy, clear, hard, ex
     * hard, full combo, giving eight kinds and sixteen views. The getters and setters further down
     * follow the same order.
     */
    private TextView textViewClearlampNoplayRate;
    /**
     * Each kind has a Count view and a Rate view side by side, but the class stores them
     * independently. A caller that changes one number should rewrite the other so the two stay in
     * step.
     */
    private TextView textViewClearlampFailedCount;
    private TextView textViewClearlampFailedRate;
    private TextView textViewClearlampAssistCount;
    private TextView textViewClearlampAssistRate;
    private TextView textViewClearlampEasyCount;
    private TextView textViewClearlampEasyRate;
    private TextView textViewClearlampClearCount;
    private TextView textViewClearlampClearRate;
    private TextView textViewClearlampHardCount;
    private TextView textViewClearlampHardRate;
    private TextView textViewClearlampExHardCount;
    private TextView textViewClearlampExHardRate;
    private TextView textViewClearlampFullcomboCount;
    private TextView textViewClearlampFullcomboRate;

    // DJ LEVELの種別の数とその割合
    private TextView textViewDjLevelAAACount;
    /**
     * DJ level pairs run from AAA down to F, giving eight levels and sixteen views. Each level is
     * again split into a Count view and a Rate view, with no link between the two.
     */
    private TextView textViewDjLevelAAARate;
    /**
     * The names AAACount, AACount and ACount differ only in how many A letters they have, so a
     * lookup by name must match the whole prefix. textViewDjLevelACount is the single-A field.
     */
    private TextView textViewDjLevelAACount;
    private TextView textViewDjLevelAARate;
    private TextView textViewDjLevelACount;
    private TextView textViewDjLevelARate;
    private TextView textViewDjLevelBCount;
    private TextView textViewDjLevelBRate;
    private TextView textViewDjLevelCCount;
    private TextView textViewDjLevelCRate;
    private TextView textViewDjLevelDCount;
    private TextView textViewDjLevelDRate;
    private TextView textViewDjLevelECount;
    private TextView textViewDjLevelERate;
    private TextView textViewDjLevelFCount;
    private TextView textViewDjLevelFRate;

    // スコアレートのDJ LEVEL
    private TextView textViewScoreRateDjLevel;
    // スコアレートの平均
    private TextView textViewScoreRateAverage;

    // 以下、範囲別の集計結果
    // 0MISS
    private TextView textViewMissCount0Count;
    /**
     * Miss-count bins are held as nine Count and Rate pairs: 0, 1 to 10, 11 to 20, 21 to 30, 31 to
     * 40, 41 to 50, 51 to 70, 71 to 100, and 101 and up. A view only shows what it is given, and
     * nothing here checks that a number falls in its bin.
     */
    private TextView textViewMissCount0Rate;
    // 01～10
    private TextView textViewMissCount1to10Count;
    /**
     * Bins from 1 to 50 are ten values wide. Going by the range comments, a count of 10 belongs
     * with this pair and a count of 11 with the next one.
     */
    private TextView textViewMissCount1to10Rate;
    // 11～20
    private TextView textViewMissCount11to20Count;
    private TextView textViewMissCount11to20Rate;
    // 21～30
    private TextView textViewMissCount21to30Count;
    private TextView textViewMissCount21to30Rate;
    // 31～40
    private TextView textViewMissCount31to40Count;
    private TextView textViewMissCount31to40Rate;
    // 41～50
    private TextView textViewMissCount41to50Count;
    private TextView textViewMissCount41to50Rate;
    // 51～70
    private TextView textViewMissCount51to70Count;
    /**
     * From here the bins widen: 51 to 70 spans 20 values and 71 to 100 spans 30. Counts in these
     * pairs therefore do not line up bin for bin with the ten-wide ones above.
     */
    private TextView textViewMissCount51to70Rate;
    // 71～100
    private TextView textViewMissCount71to100Count;
    /**
     * 71 to 100 is the last closed range. Any value from 101 up goes to the open-ended pair below.
     */
    private TextView textViewMissCount71to100Rate;
    // 101以上
    private TextView textViewMissCount101Count;
    /**
     * The 101 bin has no upper bound, so its name gives only its lower limit.
     */
    private TextView textViewMissCount101Rate;
    // 0PLAY
    private TextView textViewPlayCount0Count;
    /**
     * Play-count bins use the same nine boundaries as the miss-count bins, from 0 through 101 and
     * up. Each bin is again a Count and Rate pair.
     */
    private TextView textViewPlayCount0Rate;
    // 01～10
    private TextView textViewPlayCount1to10Count;
    private TextView textViewPlayCount1to10Rate;
    // 11～20
    private TextView textViewPlayCount11to20Count;
    private TextView textViewPlayCount11to20Rate;
    // 21～30
    private TextView textViewPlayCount21to30Count;
    private TextView textViewPlayCount21to30Rate;
    // 31～40
    private TextView textViewPlayCount31to40Count;
    private TextView textViewPlayCount31to40Rate;
    // 41～50
    private TextView textViewPlayCount41to50Count;
    private TextView textViewPlayCount41to50Rate;
    // 51～70
    private TextView textViewPlayCount51to70Count;
    /**
     * As with misses, the 51 to 70 and 71 to 100 play-count bins are wider than the ten-wide bins
     * before them.
     */
    private TextView textViewPlayCount51to70Rate;
    // 71～100
    private TextView textViewPlayCount71to100Count;
    private TextView textViewPlayCount71to100Rate;
    // 101以上
    private TextView textViewPlayCount101Count;
    /**
     * This is the last field. The accessors below appear in the same order as the declarations
     * above, two per field.
     */
    private TextView textViewPlayCount101Rate;


    /**
     * Returns the stored view reference as it is, or null if setTextViewRival1Name has not been
     * called. The getter does not create a view or look one up.
     */
    public TextView getTextViewRival1Name() {
        return textViewRival1Name;
    }

    /**
     * Stores the given reference without a null check. Passing null clears the slot, and later
     * getter calls then return null.
     */
    public void setTextViewRival1Name(TextView textViewRival1Name) {
        this.textViewRival1Name = textViewRival1Name;
    }

    public TextView getTextViewRival2Name() {
        return textViewRival2Name;
    }

    public void setTextViewRival2Name(TextView textViewRival2Name) {
        this.textViewRival2Name = textViewRival2Name;
    }

    /**
     * Each rival name getter returns only its own slot. Looping over rivals means calling five
     * differently named methods, since there is no index-based lookup.
     */
    public TextView getTextViewRival3Name() {
        return textViewRival3Name;
    }

    public void setTextViewRival3Name(TextView textViewRival3Name) {
        this.textViewRival3Name = textViewRival3Name;
    }

    public TextView getTextViewRival4Name() {
        return textViewRival4Name;
    }

    public void setTextViewRival4Name(TextView textViewRival4Name) {
        this.textViewRival4Name = textViewRival4Name;
    }

    public TextView getTextViewRival5Name() {
        return textViewRival5Name;
    }

    public void setTextViewRival5Name(TextView textViewRival5Name) {
        this.textViewRival5Name = textViewRival5Name;
    }

    /**
     * EX score accessors for slots 1 to 5 follow. Each pair reads or replaces only its own field.
     */
    public TextView getTextViewRival1ExScore() {
        return textViewRival1ExScore;
    }

    public void setTextViewRival1ExScore(TextView textViewRival1ExScore) {
        this.textViewRival1ExScore = textViewRival1ExScore;
    }

    public TextView getTextViewRival2ExScore() {
        return textViewRival2ExScore;
    }

    public void setTextViewRival2ExScore(TextView textViewRival2ExScore) {
        this.textViewRival2ExScore = textViewRival2ExScore;
    }

    public TextView getTextViewRival3ExScore() {
        return textViewRival3ExScore;
    }

    public void setTextViewRival3ExScore(TextView textViewRival3ExScore) {
        this.textViewRival3ExScore = textViewRival3ExScore;
    }

    public TextView getTextViewRival4ExScore() {
        return textViewRival4ExScore;
    }

    public void setTextViewRival4ExScore(TextView textViewRival4ExScore) {
        this.textViewRival4ExScore = textViewRival4ExScore;
    }

    public TextView getTextViewRival5ExScore() {
        return textViewRival5ExScore;
    }

    public void setTextViewRival5ExScore(TextView textViewRival5ExScore) {
        this.textViewRival5ExScore = textViewRival5ExScore;
    }

    /**
     * Result accessors are separate from the score accessors. Replacing a score view through its
     * setter leaves the matching result view untouched.
     */
    public TextView getTextViewRival1ExScoreResult() {
        return textViewRival1ExScoreResult;
    }

    /**
     * Passing a new view here drops the old reference held by this object, but the old view itself
     * is not changed.
     */
    public void setTextViewRival1ExScoreResult(TextView textViewRival1ExScoreResult) {
        this.textViewRival1ExScoreResult = textViewRival1ExScoreResult;
    }

    public TextView getTextViewRival2ExScoreResult() {
        return textViewRival2ExScoreResult;
    }

    public void setTextViewRival2ExScoreResult(TextView textViewRival2ExScoreResult) {
        this.textViewRival2ExScoreResult = textViewRival2ExScoreResult;
    }

    public TextView getTextViewRival3ExScoreResult() {
        return textViewRival3ExScoreResult;
    }

    public void setTextViewRival3ExScoreResult(TextView textViewRival3ExScoreResult) {
        this.textViewRival3ExScoreResult = textViewRival3ExScoreResult;
    }

    public TextView getTextViewRival4ExScoreResult() {
        return textViewRival4ExScoreResult;
    }

    public void setTextViewRival4ExScoreResult(TextView textViewRival4ExScoreResult) {
        this.textViewRival4ExScoreResult = textViewRival4ExScoreResult;
    }

    public TextView getTextViewRival5ExScoreResult() {
        return textViewRival5ExScoreResult;
    }

    public void setTextViewRival5ExScoreResult(TextView textViewRival5ExScoreResult) {
        this.textViewRival5ExScoreResult = textViewRival5ExScoreResult;
    }

    /**
     * Miss count accessors for slots 1 to 5 follow the same pattern as the EX score ones.
     */
    public TextView getTextViewRival1MissCount() {
        return textViewRival1MissCount;
    }

    public void setTextViewRival1MissCount(TextView textViewRival1MissCount) {
        this.textViewRival1MissCount = textViewRival1MissCount;
    }

    public TextView getTextViewRival2MissCount() {
        return textViewRival2MissCount;
    }

    public void setTextViewRival2MissCount(TextView textViewRival2MissCount) {
        this.textViewRival2MissCount = textViewRival2MissCount;
    }

    public TextView getTextViewRival3MissCount() {
        return textViewRival3MissCount;
    }

    public void setTextViewRival3MissCount(TextView textViewRival3MissCount) {
        this.textViewRival3MissCount = textViewRival3MissCount;
    }

    public TextView getTextViewRival4MissCount() {
        return textViewRival4MissCount;
    }

    public void setTextViewRival4MissCount(TextView textViewRival4MissCount) {
        this.textViewRival4MissCount = textViewRival4MissCount;
    }

    public TextView getTextViewRival5MissCount() {
        return textViewRival5MissCount;
    }

    public void setTextViewRival5MissCount(TextView textViewRival5MissCount) {
        this.textViewRival5MissCount = textViewRival5MissCount;
    }

    /**
     * Miss count result accessors. Each setter replaces one reference and keeps all the others.
     */
    public TextView getTextViewRival1MissCountResult() {
        return textViewRival1MissCountResult;
    }

    public void setTextViewRival1MissCountResult(TextView textViewRival1MissCountResult) {
        this.textViewRival1MissCountResult = textViewRival1MissCountResult;
    }

    public TextView getTextViewRival2MissCountResult() {
        return textViewRival2MissCountResult;
    }

    public void setTextViewRival2MissCountResult(TextView textViewRival2MissCountResult) {
        this.textViewRival2MissCountResult = textViewRival2MissCountResult;
    }

    public TextView getTextViewRival3MissCountResult() {
        return textViewRival3MissCountResult;
    }

    public void setTextViewRival3MissCountResult(TextView textViewRival3MissCountResult) {
        this.textViewRival3MissCountResult = textViewRival3MissCountResult;
    }

    public TextView getTextViewRival4MissCountResult() {
        return textViewRival4MissCountResult;
    }

    public void setTextViewRival4MissCountResult(TextView textViewRival4MissCountResult) {
        this.textViewRival4MissCountResult = textViewRival4MissCountResult;
    }

    public TextView getTextViewRival5MissCountResult() {
        return textViewRival5MissCountResult;
    }

    public void setTextViewRival5MissCountResult(TextView textViewRival5MissCountResult) {
        this.textViewRival5MissCountResult = textViewRival5MissCountResult;
    }

    /**
     * Clear lamp accessors come in Count-then-Rate order for each kind, matching the field order.
     */
    public TextView getTextViewClearlampNoplayCount() {
        return textViewClearlampNoplayCount;
    }

    public void setTextViewClearlampNoplayCount(TextView textViewClearlampNoplayCount) {
        this.textViewClearlampNoplayCount = textViewClearlampNoplayCount;
    }

    /**
     * Getting the rate view gives no access to the count view. A caller needs both getters to
     * update one kind fully.
     */
    public TextView getTextViewClearlampNoplayRate() {
        return textViewClearlampNoplayRate;
    }

    public void setTextViewClearlampNoplayRate(TextView textViewClearlampNoplayRate) {
        this.textViewClearlampNoplayRate = textViewClearlampNoplayRate;
    }

    public TextView getTextViewClearlampFailedCount() {
        return textViewClearlampFailedCount;
    }

    public void setTextViewClearlampFailedCount(TextView textViewClearlampFailedCount) {
        this.textViewClearlampFailedCount = textViewClearlampFailedCount;
    }

    public TextView getTextViewClearlampFailedRate() {
        return textViewClearlampFailedRate;
    }

    public void setTextViewClearlampFailedRate(TextView textViewClearlampFailedRate) {
        this.textViewClearlampFailedRate = textViewClearlampFailedRate;
    }

    public TextView getTextViewClearlampAssistCount() {
        return textViewClearlampAssistCount;
    }

    public void setTextViewClearlampAssistCount(TextView textViewClearlampAssistCount) {
        this.textViewClearlampAssistCount = textViewClearlampAssistCount;
    }

    public TextView getTextViewClearlampAssistRate() {
        return textViewClearlampAssistRate;
    }

    public void setTextViewClearlampAssistRate(TextView textViewClearlampAssistRate) {
        this.textViewClearlampAssistRate = textViewClearlampAssistRate;
    }

    public TextView getTextViewClearlampEasyCount() {
        return textViewClearlampEasyCount;
    }

    public void setTextViewClearlampEasyCount(TextView textViewClearlampEasyCount) {
        this.textViewClearlampEasyCount = textViewClearlampEasyCount;
    }

    public TextView getTextViewClearlampEasyRate() {
        return textViewClearlampEasyRate;
    }

    public void setTextViewClearlampEasyRate(TextView textViewClearlampEasyRate) {
        this.textViewClearlampEasyRate = textViewClearlampEasyRate;
    }

    public TextView getTextViewClearlampClearCount() {
        return textViewClearlampClearCount;
    }

    public void setTextViewClearlampClearCount(TextView textViewClearlampClearCount) {
        this.textViewClearlampClearCount = textViewClearlampClearCount;
    }

    public TextView getTextViewClearlampClearRate() {
        return textViewClearlampClearRate;
    }

    public void setTextViewClearlampClearRate(TextView textViewClearlampClearRate) {
        this.textViewClearlampClearRate = textViewClearlampClearRate;
    }

    public TextView getTextViewClearlampHardCount() {
        return textViewClearlampHardCount;
    }

    public void setTextViewClearlampHardCount(TextView textViewClearlampHardCount) {
        this.textViewClearlampHardCount = textViewClearlampHardCount;
    }

    public TextView getTextViewClearlampHardRate() {
        return textViewClearlampHardRate;
    }

    public void setTextViewClearlampHardRate(TextView textViewClearlampHardRate) {
        this.textViewClearlampHardRate = textViewClearlampHardRate;
    }

    public TextView getTextViewClearlampExHardCount() {
        return textViewClearlampExHardCount;
    }

    public void setTextViewClearlampExHardCount(TextView textViewClearlampExHardCount) {
        this.textViewClearlampExHardCount = textViewClearlampExHardCount;
    }

    public TextView getTextViewClearlampExHardRate() {
        return textViewClearlampExHardRate;
    }

    public void setTextViewClearlampExHardRate(TextView textViewClearlampExHardRate) {
        this.textViewClearlampExHardRate = textViewClearlampExHardRate;
    }

    public TextView getTextViewClearlampFullcomboCount() {
        return textViewClearlampFullcomboCount;
    }

    public void setTextViewClearlampFullcomboCount(TextView textViewClearlampFullcomboCount) {
        this.textViewClearlampFullcomboCount = textViewClearlampFullcomboCount;
    }

    public TextView getTextViewClearlampFullcomboRate() {
        return textViewClearlampFullcomboRate;
    }

    public void setTextViewClearlampFullcomboRate(TextView textViewClearlampFullcomboRate) {
        this.textViewClearlampFullcomboRate = textViewClearlampFullcomboRate;
    }

    /**
     * DJ level accessors start here, in the order AAA, AA, A, B, C, D, E, F, with Count before
     * Rate for each level.
     */
    public TextView getTextViewDjLevelAAACount() {
        return textViewDjLevelAAACount;
    }

    public void setTextViewDjLevelAAACount(TextView textViewDjLevelAAACount) {
        this.textViewDjLevelAAACount = textViewDjLevelAAACount;
    }

    public TextView getTextViewDjLevelAAARate() {
        return textViewDjLevelAAARate;
    }

    public void setTextViewDjLevelAAARate(TextView textViewDjLevelAAARate) {
        this.textViewDjLevelAAARate = textViewDjLevelAAARate;
    }

    public TextView getTextViewDjLevelAACount() {
        return textViewDjLevelAACount;
    }

    public void setTextViewDjLevelAACount(TextView textViewDjLevelAACount) {
        this.textViewDjLevelAACount = textViewDjLevelAACount;
    }

    public TextView getTextViewDjLevelAARate() {
        return textViewDjLevelAARate;
    }

    public void setTextViewDjLevelAARate(TextView textViewDjLevelAARate) {
        this.textViewDjLevelAARate = textViewDjLevelAARate;
    }

    /**
     * Single-A accessors. Watch the name next to the AA and AAA ones: a slip of one letter
     * compiles cleanly but picks a different level's view.
     */
    public TextView getTextViewDjLevelACount() {
        return textViewDjLevelACount;
    }

    public void setTextViewDjLevelACount(TextView textViewDjLevelACount) {
        this.textViewDjLevelACount = textViewDjLevelACount;
    }

    public TextView getTextViewDjLevelARate() {
        return textViewDjLevelARate;
    }

    public void setTextViewDjLevelARate(TextView textViewDjLevelARate) {
        this.textViewDjLevelARate = textViewDjLevelARate;
    }

    public TextView getTextViewDjLevelBCount() {
        return textViewDjLevelBCount;
    }

    public void setTextViewDjLevelBCount(TextView textViewDjLevelBCount) {
        this.textViewDjLevelBCount = textViewDjLevelBCount;
    }

    public TextView getTextViewDjLevelBRate() {
        return textViewDjLevelBRate;
    }

    public void setTextViewDjLevelBRate(TextView textViewDjLevelBRate) {
        this.textViewDjLevelBRate = textViewDjLevelBRate;
    }

    public TextView getTextViewDjLevelCCount() {
        return textViewDjLevelCCount;
    }

    public void setTextViewDjLevelCCount(TextView textViewDjLevelCCount) {
        this.textViewDjLevelCCount = textViewDjLevelCCount;
    }

    public TextView getTextViewDjLevelCRate() {
        return textViewDjLevelCRate;
    }

    public void setTextViewDjLevelCRate(TextView textViewDjLevelCRate) {
        this.textViewDjLevelCRate = textViewDjLevelCRate;
    }

    public TextView getTextViewDjLevelDCount() {
        return textViewDjLevelDCount;
    }

    public void setTextViewDjLevelDCount(TextView textViewDjLevelDCount) {
        this.textViewDjLevelDCount = textViewDjLevelDCount;
    }

    public TextView getTextViewDjLevelDRate() {
        return textViewDjLevelDRate;
    }

    public void setTextViewDjLevelDRate(TextView textViewDjLevelDRate) {
        this.textViewDjLevelDRate = textViewDjLevelDRate;
    }

    public TextView getTextViewDjLevelECount() {
        return textViewDjLevelECount;
    }

    public void setTextViewDjLevelECount(TextView textViewDjLevelECount) {
        this.textViewDjLevelECount = textViewDjLevelECount;
    }

    public TextView getTextViewDjLevelERate() {
        return textViewDjLevelERate;
    }

    public void setTextViewDjLevelERate(TextView textViewDjLevelERate) {
        this.textViewDjLevelERate = textViewDjLevelERate;
    }

    public TextView getTextViewDjLevelFCount() {
        return textViewDjLevelFCount;
    }

    public void setTextViewDjLevelFCount(TextView textViewDjLevelFCount) {
        this.textViewDjLevelFCount = textViewDjLevelFCount;
    }

    public TextView getTextViewDjLevelFRate() {
        return textViewDjLevelFRate;
    }

    public void setTextViewDjLevelFRate(TextView textViewDjLevelFRate) {
        this.textViewDjLevelFRate = textViewDjLevelFRate;
    }

    /**
     * Unlike the grouped fields, the score rate has a single DJ level view with no paired count or
     * rate view.
     */
    public TextView getTextViewScoreRateDjLevel() {
        return textViewScoreRateDjLevel;
    }

    public void setTextViewScoreRateDjLevel(TextView textViewScoreRateDjLevel) {
        this.textViewScoreRateDjLevel = textViewScoreRateDjLevel;
    }

    /**
     * The average view also stands alone. A null here means no average view has been supplied yet.
     */
    public TextView getTextViewScoreRateAverage() {
        return textViewScoreRateAverage;
    }

    public void setTextViewScoreRateAverage(TextView textViewScoreRateAverage) {
        this.textViewScoreRateAverage = textViewScoreRateAverage;
    }

    /**
     * Miss-count bin accessors begin with the zero bin. Each bin has a Count getter and setter,
     * followed by a Rate getter and setter.
     */
    public TextView getTextViewMissCount0Count() {
        return textViewMissCount0Count;
    }

    public void setTextViewMissCount0Count(TextView textViewMissCount0Count) {
        this.textViewMissCount0Count = textViewMissCount0Count;
    }

    /**
     * Rate accessors for a bin hold a different view from the count accessors above them. Setting
     * one never touches the other.
     */
    public TextView getTextViewMissCount0Rate() {
        return textViewMissCount0Rate;
    }

    public void setTextViewMissCount0Rate(TextView textViewMissCount0Rate) {
        this.textViewMissCount0Rate = textViewMissCount0Rate;
    }

    public TextView getTextViewMissCount1to10Count() {
        return textViewMissCount1to10Count;
    }

    public void setTextViewMissCount1to10Count(TextView textViewMissCount1to10Count) {
        this.textViewMissCount1to10Count = textViewMissCount1to10Count;
    }

    public TextView getTextViewMissCount1to10Rate() {
        return textViewMissCount1to10Rate;
    }

    public void setTextViewMissCount1to10Rate(TextView textViewMissCount1to10Rate) {
        this.textViewMissCount1to10Rate = textViewMissCount1to10Rate;
    }

    public TextView getTextViewMissCount11to20Count() {
        return textViewMissCount11to20Count;
    }

    public void setTextViewMissCount11to20Count(TextView textViewMissCount11to20Count) {
        this.textViewMissCount11to20Count = textViewMissCount11to20Count;
    }

    public TextView getTextViewMissCount11to20Rate() {
        return textViewMissCount11to20Rate;
    }

    public void setTextViewMissCount11to20Rate(TextView textViewMissCount11to20Rate) {
        this.textViewMissCount11to20Rate = textViewMissCount11to20Rate;
    }

    public TextView getTextViewMissCount21to30Count() {
        return textViewMissCount21to30Count;
    }

    public void setTextViewMissCount21to30Count(TextView textViewMissCount21to30Count) {
        this.textViewMissCount21to30Count = textViewMissCount21to30Count;
    }

    public TextView getTextViewMissCount21to30Rate() {
        return textViewMissCount21to30Rate;
    }

    public void setTextViewMissCount21to30Rate(TextView textViewMissCount21to30Rate) {
        this.textViewMissCount21to30Rate = textViewMissCount21to30Rate;
    }

    public TextView getTextViewMissCount31to40Count() {
        return textViewMissCount31to40Count;
    }

    public void setTextViewMissCount31to40Count(TextView textViewMissCount31to40Count) {
        this.textViewMissCount31to40Count = textViewMissCount31to40Count;
    }

    public TextView getTextViewMissCount31to40Rate() {
        return textViewMissCount31to40Rate;
    }

    public void setTextViewMissCount31to40Rate(TextView textViewMissCount31to40Rate) {
        this.textViewMissCount31to40Rate = textViewMissCount31to40Rate;
    }

    public TextView getTextViewMissCount41to50Count() {
        return textViewMissCount41to50Count;
    }

    public void setTextViewMissCount41to50Count(TextView textViewMissCount41to50Count) {
        this.textViewMissCount41to50Count = textViewMissCount41to50Count;
    }

    public TextView getTextViewMissCount41to50Rate() {
        return textViewMissCount41to50Rate;
    }

    public void setTextViewMissCount41to50Rate(TextView textViewMissCount41to50Rate) {
        this.textViewMissCount41to50Rate = textViewMissCount41to50Rate;
    }

    /**
     * These accessors cover the 51 to 70 bin, which is twenty values wide, wider than the bins
     * before it.
     */
    public TextView getTextViewMissCount51to70Count() {
        return textViewMissCount51to70Count;
    }

    public void setTextViewMissCount51to70Count(TextView textViewMissCount51to70Count) {
        this.textViewMissCount51to70Count = textViewMissCount51to70Count;
    }

    public TextView getTextViewMissCount51to70Rate() {
        return textViewMissCount51to70Rate;
    }

    public void setTextViewMissCount51to70Rate(TextView textViewMissCount51to70Rate) {
        this.textViewMissCount51to70Rate = textViewMissCount51to70Rate;
    }

    public TextView getTextViewMissCount71to100Count() {
        return textViewMissCount71to100Count;
    }

    public void setTextViewMissCount71to100Count(TextView textViewMissCount71to100Count) {
        this.textViewMissCount71to100Count = textViewMissCount71to100Count;
    }

    public TextView getTextViewMissCount71to100Rate() {
        return textViewMissCount71to100Rate;
    }

    public void setTextViewMissCount71to100Rate(TextView textViewMissCount71to100Rate) {
        this.textViewMissCount71to100Rate = textViewMissCount71to100Rate;
    }

    /**
     * Open-ended bin for 101 misses and up. These are the last miss-count accessors.
     */
    public TextView getTextViewMissCount101Count() {
        return textViewMissCount101Count;
    }

    public void setTextViewMissCount101Count(TextView textViewMissCount101Count) {
        this.textViewMissCount101Count = textViewMissCount101Count;
    }

    public TextView getTextViewMissCount101Rate() {
        return textViewMissCount101Rate;
    }

    public void setTextViewMissCount101Rate(TextView textViewMissCount101Rate) {
        this.textViewMissCount101Rate = textViewMissCount101Rate;
    }

    /**
     * Play-count bin accessors repeat the miss-count layout with the same nine bins.
     */
    public TextView getTextViewPlayCount0Count() {
        return textViewPlayCount0Count;
    }

    public void setTextViewPlayCount0Count(TextView textViewPlayCount0Count) {
        this.textViewPlayCount0Count = textViewPlayCount0Count;
    }

    public TextView getTextViewPlayCount0Rate() {
        return textViewPlayCount0Rate;
    }

    public void setTextViewPlayCount0Rate(TextView textViewPlayCount0Rate) {
        this.textViewPlayCount0Rate = textViewPlayCount0Rate;
    }

    public TextView getTextViewPlayCount1to10Count() {
        return textViewPlayCount1to10Count;
    }

    public void setTextViewPlayCount1to10Count(TextView textViewPlayCount1to10Count) {
        this.textViewPlayCount1to10Count = textViewPlayCount1to10Count;
    }

    public TextView getTextViewPlayCount1to10Rate() {
        return textViewPlayCount1to10Rate;
    }

    public void setTextViewPlayCount1to10Rate(TextView textViewPlayCount1to10Rate) {
        this.textViewPlayCount1to10Rate = textViewPlayCount1to10Rate;
    }

    public TextView getTextViewPlayCount11to20Count() {
        return textViewPlayCount11to20Count;
    }

    public void setTextViewPlayCount11to20Count(TextView textViewPlayCount11to20Count) {
        this.textViewPlayCount11to20Count = textViewPlayCount11to20Count;
    }

    public TextView getTextViewPlayCount11to20Rate() {
        return textViewPlayCount11to20Rate;
    }

    public void setTextViewPlayCount11to20Rate(TextView textViewPlayCount11to20Rate) {
        this.textViewPlayCount11to20Rate = textViewPlayCount11to20Rate;
    }

    public TextView getTextViewPlayCount21to30Count() {
        return textViewPlayCount21to30Count;
    }

    public void setTextViewPlayCount21to30Count(TextView textViewPlayCount21to30Count) {
        this.textViewPlayCount21to30Count = textViewPlayCount21to30Count;
    }

    public TextView getTextViewPlayCount21to30Rate() {
        return textViewPlayCount21to30Rate;
    }

    public void setTextViewPlayCount21to30Rate(TextView textViewPlayCount21to30Rate) {
        this.textViewPlayCount21to30Rate = textViewPlayCount21to30Rate;
    }

    public TextView getTextViewPlayCount31to40Count() {
        return textViewPlayCount31to40Count;
    }

    public void setTextViewPlayCount31to40Count(TextView textViewPlayCount31to40Count) {
        this.textViewPlayCount31to40Count = textViewPlayCount31to40Count;
    }

    public TextView getTextViewPlayCount31to40Rate() {
        return textViewPlayCount31to40Rate;
    }

    public void setTextViewPlayCount31to40Rate(TextView textViewPlayCount31to40Rate) {
        this.textViewPlayCount31to40Rate = textViewPlayCount31to40Rate;
    }

    public TextView getTextViewPlayCount41to50Count() {
        return textViewPlayCount41to50Count;
    }

    public void setTextViewPlayCount41to50Count(TextView textViewPlayCount41to50Count) {
        this.textViewPlayCount41to50Count = textViewPlayCount41to50Count;
    }

    public TextView getTextViewPlayCount41to50Rate() {
        return textViewPlayCount41to50Rate;
    }

    public void setTextViewPlayCount41to50Rate(TextView textViewPlayCount41to50Rate) {
        this.textViewPlayCount41to50Rate = textViewPlayCount41to50Rate;
    }

    public TextView getTextViewPlayCount51to70Count() {
        return textViewPlayCount51to70Count;
    }

    public void setTextViewPlayCount51to70Count(TextView textViewPlayCount51to70Count) {
        this.textViewPlayCount51to70Count = textViewPlayCount51to70Count;
    }

    public TextView getTextViewPlayCount51to70Rate() {
        return textViewPlayCount51to70Rate;
    }

    public void setTextViewPlayCount51to70Rate(TextView textViewPlayCount51to70Rate) {
        this.textViewPlayCount51to70Rate = textViewPlayCount51to70Rate;
    }

    public TextView getTextViewPlayCount71to100Count() {
        return textViewPlayCount71to100Count;
    }

    public void setTextViewPlayCount71to100Count(TextView textViewPlayCount71to100Count) {
        this.textViewPlayCount71to100Count = textViewPlayCount71to100Count;
    }

    public TextView getTextViewPlayCount71to100Rate() {
        return textViewPlayCount71to100Rate;
    }

    public void setTextViewPlayCount71to100Rate(TextView textViewPlayCount71to100Rate) {
        this.textViewPlayCount71to100Rate = textViewPlayCount71to100Rate;
    }

    /**
     * Open-ended play-count bin for 101 and up.
     */
    public TextView getTextViewPlayCount101Count() {
        return textViewPlayCount101Count;
    }

    public void setTextViewPlayCount101Count(TextView textViewPlayCount101Count) {
        this.textViewPlayCount101Count = textViewPlayCount101Count;
    }

    public TextView getTextViewPlayCount101Rate() {
        return textViewPlayCount101Rate;
    }

    /**
     * Last setter of the class. Like every setter here, it stores the reference without a check,
     * and this class does nothing further with the view.
     */
    public void setTextViewPlayCount101Rate(TextView textViewPlayCount101Rate) {
        this.textViewPlayCount101Rate = textViewPlayCount101Rate;
    }

}
