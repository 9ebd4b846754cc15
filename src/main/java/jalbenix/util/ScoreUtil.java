/*
 * Score arithmetic and display helpers built on string lamp names and DJ level codes. They turn EX
 * scores and note counts into rates, rank letters, threshold scores and signed differences, and
 * they format rates as percentages. Rates flow through getRate, which fixes four decimals, and
 * then into getDjLevel and the formatters. getDjLevelScore and getClearLampMissCount work the
 * other way, turning a target back into a whole-number score or miss count. Two methods also read
 * the database through DAOs built from the passed Context. All methods are static, and the class
 * fields are only shared constant formatters and multipliers.
 */
package jalbenix.util;

import android.content.Context;
import android.database.Cursor;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import jalbenix.constant.ClearLamp;
import jalbenix.constant.DjLevel;
import jalbenix.db.dao.ScoreLogDao;
import jalbenix.db.dao.ScoreSettingDao;
import jalbenix.db.dto.ScoreLogDto;
import jalbenix.db.dto.ScoreSettingDto;

/** 
 * データ操作系ユーティリティクラス.<br>
 * スコアに関する便利メソッドの集合体。
 */
public class ScoreUtil {

    /** フォーマット */
    private static final DecimalFormat FORMAT = new DecimalFormat("##0.00%");

    /** フォーマット(記号なし) */
    private static final DecimalFormat FORMAT_NOSIGN = new DecimalFormat("##0.00");

    /** 小数点→整数 除数 */
    private static final BigDecimal DJ_POINT_DIVIDER = new BigDecimal("100");

    /** 小数点→パーセント 乗数 */
    private static final BigDecimal PERCENT_MULTIPLICAND = new BigDecimal("100");

    /**
     * クリアランプ表示ソートを取得.<br>
     * @param clearLamp クリアランプ表記
     * @return クリアランプ表示ソート
     */
    public static String getClearLampSort(String clearLamp) {
        // Unknown or null lamp names fall through to "0", the same key as NO PLAY. Every key is a
        // single digit, so comparing keys as strings orders lamps the same as comparing them as
        // numbers, from NO PLAY up to FULL COMBO.
        String sort = "0";
        if("NO PLAY".equals(clearLamp))            sort = "0";
        else if("FAILED".equals(clearLamp))        sort = "1";
        else if("ASSIST CLEAR".equals(clearLamp))  sort = "2";
        else if("EASY CLEAR".equals(clearLamp))    sort = "3";
        else if("CLEAR".equals(clearLamp))         sort = "4";
        else if("HARD CLEAR".equals(clearLamp))    sort = "5";
        else if("EX HARD CLEAR".equals(clearLamp)) sort = "6";
        else if("FULL COMBO".equals(clearLamp))    sort = "7";
        return sort;
    }

    /**
     * DJレベル取得.<br>
     * @param exScore EXスコア
     * @param totalNotes 全ノーツ数
     * @return DJレベル
     */
    public static String getDjLevel(int exScore, int totalNotes){

        // The rate is exScore ÷ totalNotes rounded to four places. With totalNotes 0, getRate
        // yields zero instead of throwing, and the level is whatever a zero rate maps to.
        return getDjLevel(getRate(exScore, totalNotes));
    }

    /**
     * 次のDJレベル取得.<br>
     * 例）引数がDjLevel.AAなら、返却値はDjLevel.AAA
     * @param djLevel 現在のDJレベル
     * @return djLevel現在のDJレベルの次にくるDJレベル
     */
    public static String getNextDjLevel(String djLevel) {
        // Each known level from F to AAA steps one rank up, and AAA goes to MAX. MAX itself, null
        // and any other string give "-", so the result at the top of the scale is not a level
        // code.
        String nextDjLevel = DjLevel.F;

        if      (DjLevel.AAA.equals(djLevel)) nextDjLevel = DjLevel.MAX;
        else if (DjLevel.AA.equals(djLevel)) nextDjLevel = DjLevel.AAA;
        else if (DjLevel.A.equals(djLevel))  nextDjLevel = DjLevel.AA;
        else if (DjLevel.B.equals(djLevel))  nextDjLevel = DjLevel.A;
        else if (DjLevel.C.equals(djLevel))  nextDjLevel = DjLevel.B;
        else if (DjLevel.D.equals(djLevel))  nextDjLevel = DjLevel.C;
        else if (DjLevel.E.equals(djLevel))  nextDjLevel = DjLevel.D;
        else if (DjLevel.F.equals(djLevel))  nextDjLevel = DjLevel.E;
        else    nextDjLevel = "-";

        return nextDjLevel;
    }

    /**
     * DJレベルを取得するに必要なスコアを取得.<br>
     * 切り上げで小数点を整数にして返す。
     * @param djLevel DJレベル
     * @param totalNotes 総ノーツ数
     * @return DJレベルを取得するに必要なスコア
     */
    public static int getDjLevelScore(String djLevel, int totalNotes) {

        // Levels outside MAX through E, including F and null, leave the result at 0.
        int score = 0;

        if      (DjLevel.MAX.equals(djLevel)) {

            // MAX needs the full score of two points per note, so 1000 notes give 2000.
            score = totalNotes * 2;
        }
        else if (DjLevel.AAA.equals(djLevel)) {

            // The target is the rate times the maximum score, rounded up with ROUND_UP so it is
            // never below the exact threshold; a product of 1333.34 becomes 1334. Each branch
            // below follows the same pattern with its own rate constant.
            score = DjLevel.RATE_AAA.multiply(new BigDecimal(totalNotes * 2)).setScale(0, BigDecimal.ROUND_UP).intValue();
        }
        else if (DjLevel.AA.equals(djLevel)) {

            score = DjLevel.RATE_AA.multiply(new BigDecimal(totalNotes * 2)).setScale(0, BigDecimal.ROUND_UP).intValue();
        }
        else if (DjLevel.A.equals(djLevel)) {

            score = DjLevel.RATE_A.multiply(new BigDecimal(totalNotes * 2)).setScale(0, BigDecimal.ROUND_UP).intValue();
        }
        else if (DjLevel.B.equals(djLevel)) {

            // Scaling to 0 a second time leaves the already whole value unchanged.
            score = DjLevel.RATE_B.multiply(new BigDecimal(totalNotes * 2)).setScale(0, BigDecimal.ROUND_UP).setScale(0, BigDecimal.ROUND_UP).intValue();
        }
        else if (DjLevel.C.equals(djLevel)) {

            score = DjLevel.RATE_C.multiply(new BigDecimal(totalNotes * 2)).setScale(0, BigDecimal.ROUND_UP).intValue();
        }
        else if (DjLevel.D.equals(djLevel)) {

            score = DjLevel.RATE_D.multiply(new BigDecimal(totalNotes * 2)).setScale(0, BigDecimal.ROUND_UP).intValue();
        }
        else if (DjLevel.E.equals(djLevel)) {

            score = DjLevel.RATE_E.multiply(new BigDecimal(totalNotes * 2)).setScale(0, BigDecimal.ROUND_UP).intValue();
        }

        return score;
    }

    /**
     * クリアランプを取得するに必要なミス数を取得.<br>
     * @param clearLamp クリアランプ
     * @param totalNotes 総ノーツ数
     * @param scoreSetting スコア設定
     * @return クリアランプを取得するに必要なミス数
     */
    public static int getClearLampMissCount(String clearLamp, int totalNotes, ScoreSettingDto scoreSetting) {

        // Lamps without a border (NO PLAY, FAILED, ASSIST CLEAR, unknown or null) return 0 and
        // never read scoreSetting.
        int missCount = 0;

        if      ("FULL COMBO".equals(clearLamp)) {

            // The count is the border fraction times the note count, rounded up; a border of 0.1
            // on 555 notes gives 55.5, which becomes 56. The other four lamps repeat this with
            // their own field of scoreSetting.
            missCount = scoreSetting.missBorderFullCombo.multiply(new BigDecimal(totalNotes)).setScale(0, BigDecimal.ROUND_UP).intValue();
        }
        else if ("EX HARD CLEAR".equals(clearLamp)) {

            missCount = scoreSetting.missBorderExHard.multiply(new BigDecimal(totalNotes)).setScale(0, BigDecimal.ROUND_UP).intValue();
        }
        else if ("HARD CLEAR".equals(clearLamp)) {

            missCount = scoreSetting.missBorderHard.multiply(new BigDecimal(totalNotes)).setScale(0, BigDecimal.ROUND_UP).intValue();
        }
        else if ("CLEAR".equals(clearLamp)) {

            missCount = scoreSetting.missBorderClear.multiply(new BigDecimal(totalNotes)).setScale(0, BigDecimal.ROUND_UP).intValue();
        }
        else if ("EASY CLEAR".equals(clearLamp)) {

            missCount = scoreSetting.missBorderEasy.multiply(new BigDecimal(totalNotes)).setScale(0, BigDecimal.ROUND_UP).intValue();
        }

        return missCount;
    }

    /**
     * 次のDJレベル情報を取得.<br>
     * 現在のスコア 次ランクの必要点数 → 差
     * E 123 D 500 → -377
     * @param djLevel DJレベル
     * @param totalNotes 総ノーツ数
     * @param exScore 現在スコア
     * @return 次のDJレベル情報
     */
    public static String getDjLevelReminder(String djLevel, int totalNotes, int exScore) {
        // The target comes from getDjLevelScore, so an unmatched level gives 0 and the difference
        // is the whole score.
        int score = getDjLevelScore(djLevel, totalNotes);
        // The argument order makes the text exScore minus target: 1600 against 1500 reads "+100",
        // and equal scores read "0".
        return getReminderText(exScore, score);
    }

    /**
     * スコアレートからDJレベルを取得.<br>
     * @param rate スコアレート
     * @return DJレベル
     */
    public static String getDjLevel(BigDecimal rate){

        // Thresholds are checked from the highest down, so the first one the rate meets or exceeds
        // wins. A rate below RATE_E stays F, MAX is never returned, and a null rate fails at the
        // first compareTo.
        String djLevel = DjLevel.F;

        if      (rate.compareTo(DjLevel.RATE_AAA) >= 0)  djLevel = DjLevel.AAA;
        else if (rate.compareTo(DjLevel.RATE_AA ) >= 0)  djLevel = DjLevel.AA;
        else if (rate.compareTo(DjLevel.RATE_A  ) >= 0)  djLevel = DjLevel.A;
        else if (rate.compareTo(DjLevel.RATE_B  ) >= 0)  djLevel = DjLevel.B;
        else if (rate.compareTo(DjLevel.RATE_C  ) >= 0)  djLevel = DjLevel.C;
        else if (rate.compareTo(DjLevel.RATE_D  ) >= 0)  djLevel = DjLevel.D;
        else if (rate.compareTo(DjLevel.RATE_E  ) >= 0)  djLevel = DjLevel.E;

        return djLevel;
    }

    /**
     * 指定のパーセント表記を取得.<br>
     * int型で渡す
     * @param value 被除数
     * @param devider 除数
     * @return パーセント表記
     */
    public static String getRateFormatted(int value, int devider) {
        // Both ints become exact BigDecimals, so the division rules of getRate apply unchanged;
        // 1500 and 2000 give "75.00%".
        return getRateFormatted(new BigDecimal(value), new BigDecimal(devider));
    }

    /**
     * 指定のパーセント表記を取得.<br>
     * long型で渡す
     * @param value 被除数
     * @param devider 除数
     * @return パーセント表記
     */
    public static String getRateFormatted(long value, long devider) {
        return getRateFormatted(new BigDecimal(value), new BigDecimal(devider));
    }

    /**
     * 指定のパーセント表記を取得.<br>
     * BigDecimal型で渡す
     * @param value 被除数
     * @param devider 除数
     * @return パーセント表記
     */
    public static String getRateFormatted(BigDecimal value, BigDecimal devider) {
        // A zero or null divisor yields a zero rate and therefore "0.00%".
        return getFormatted(getRate(value, devider));
    }

    /**
     * パーセント表記を取得.<br>
     * BigDecimal型で渡す
     * @return パーセント表記
     */
    public static String getFormatted(BigDecimal value) {
        // The pattern multiplies by 100 and appends the percent sign with two decimals, so 0.7500
        // becomes "75.00%" and 1.0 becomes "100.00%".
        return FORMAT.format(value);
    }

    /**
     * パーセントを取得(符号なし).<br>
     * 割合をパーセントにしたものを返す(0.1234 → 12.34)
     * @return パーセント表記
     */
    public static String getPercentFormattedNoSign(BigDecimal value) {
        // The value is scaled by 100 first because this pattern has no percent sign: 0.1234 × 100
        // = 12.34, which prints as "12.34".
        return FORMAT_NOSIGN.format(value.multiply(PERCENT_MULTIPLICAND));
    }

    /**
     * 記号なしパーセント表記から率を取得.<br>
     * getPercentFormattedNoSignの逆動作<br>
     * 12.34 → 0.1234
     * @param value 変換対象値
     * @return BigDecimal 
     */
    public static BigDecimal getFromPercent(String value) {

        // Both branches below assign a rate, so the method never returns null.
        BigDecimal rate = null;
        // Input that CheckUtil.isBlank treats as blank maps to zero rather than an error.
        if (CheckUtil.isBlank(value)) {
            rate = BigDecimal.ZERO;
        } else {
            try {

                // Dividing by 100 always ends in a finite decimal, so divide without a scale does
                // not throw here; "12.34" becomes 0.1234.
                rate = new BigDecimal(value).divide(PERCENT_MULTIPLICAND);
            } catch (NumberFormatException e) {

                // Unparseable text also becomes zero, so callers cannot tell it apart from an
                // entered 0.
                rate = BigDecimal.ZERO;
            }
        }

        return rate;
    }

    /**
     * スコアレートを取得.<br>
     * int型で渡す
     * @param value 被除数
     * @param devider 除数
     * @return スコアレート
     */
    public static BigDecimal getRate(int value, int devider) {
        return getRate(new BigDecimal(value), new BigDecimal(devider));
    }

    /**
     * スコアレートを取得.<br>
     * long型で渡す
     * @param value 被除数
     * @param devider 除数
     * @return スコアレート
     */
    public static BigDecimal getRate(long value, long devider) {
        return getRate(new BigDecimal(value), new BigDecimal(devider));
    }

    /**
     * スコアレートを取得.<br>
     * 小数点以下4桁まで
     * @param value 被除数
     * @param devider 除数
     * @return スコアレート
     */
    public static BigDecimal getRate(BigDecimal value, BigDecimal devider) {

        // A null operand or a zero divisor returns zero instead of throwing, which lets callers
        // pass an empty note count.
        if (value == null || devider == null || devider.compareTo(BigDecimal.ZERO) == 0) {

            return BigDecimal.ZERO;
        }

        // Four decimal places with half-up rounding: 2 ÷ 3 gives 0.6667 and 1500 ÷ 2000 gives
        // 0.7500.
        return value.divide(devider, 4, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * ライバルレート情報の取得.<br>
     * @param rival ライバルのスコアレート
     * @param you メインユーザのスコアレート
     * @return ライバルレート情報
     */
    public static String getRivalReminderText(int rival, int you) {

        String text = "-";

        // If either value is 0 or negative, no comparison is made and the text is "-".
        if(rival > 0 && you > 0){

            // The text is the rival value followed by the signed gap in brackets: rival 1520
            // against you 1500 gives "1520 (+20)".
            StringBuilder sb = new StringBuilder(String.valueOf(rival));
            sb.append(" ");
            sb.append("(");
            sb.append(getReminderText(rival, you));
            sb.append(")");
            text = sb.toString();
        }

        return text;
    }

    /**
     * 差分スコア情報の取得.<br>
     * ライバルのレートがわれにとってどうなのかを教えてくれる。
     * @param val 値 ret = val - target
     * @param target 対象値
     * @return 差分スコア情報
     */
    public static String getReminderText(int val, int target) {

        int reminder = val - target;
        // Only positive gaps need an explicit "+", because negatives already carry "-" from
        // String.valueOf and zero prints bare.
        String sign = Integer.signum(reminder) > 0 ? "+" : "";

        StringBuilder sb = new StringBuilder(sign);
        sb.append(String.valueOf(reminder));
        return sb.toString();
    }

    /**
     * DJ_POINTを取得.<br>
     * DJ_POINT = ex_score * (1 + DJ_LEVEL_BOOST + LAMP_BOOST) / 100<br>
     * DJ_LEVEL_BOOSTは該当DJランクに任意の係数を掛けるもの<br>
     * LAMP_BOOSTもクリアランプによって任意の係数を掛けるもの<br>
     * @param exScore exスコア
     * @param djLevel djレベル
     * @param clearLamp クリアランプ
     * @return DJ_POINT
     */
    public static String getDjPoint(int exScore, String djLevel, String clearLamp) {

        // The value is built from its decimal string, so the multiplication and division that
        // follow stay exact.
        BigDecimal djPoint = new BigDecimal(String.valueOf(exScore));

        // 計算
        djPoint = djPoint.multiply(getDjPointBonus(djLevel, clearLamp));

        // Dividing by 100 and rounding half-up to two places: exScore 1500 with bonus 1 gives 1500
        // ÷ 100 = "15.00". toPlainString keeps exponent notation out of the text.
        return djPoint.divide(DJ_POINT_DIVIDER, 2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * DJPOINTボーナス加算.<br>
     * @param djLevel djレベル
     * @param clearLamp クリアランプ
     * @return DJ_POINTボーナス加算後の値
     */
    public static BigDecimal getDjPointBonus(String djLevel, String clearLamp) {

        // The multiplier starts at 1 and adds at most one level boost (AAA, AA or A only) and one
        // lamp boost (FULL COMBO, EX HARD CLEAR, HARD CLEAR or CLEAR only). Any other level or
        // lamp adds nothing, so the multiplier can be exactly 1.
        BigDecimal bonus = new BigDecimal("1");

        if (DjLevel.AAA.equals(djLevel)) {

            bonus = bonus.add(DjLevel.DJPOINT_AAA);
        }
        else if (DjLevel.AA.equals(djLevel)) {

            bonus = bonus.add(DjLevel.DJPOINT_AA);
        }
        else if (DjLevel.A.equals(djLevel)) {

            bonus = bonus.add(DjLevel.DJPOINT_A);
        }

        if ("FULL COMBO".equals(clearLamp)) {

            bonus = bonus.add(ClearLamp.DJPOINT_FULL_COMBO);
        }
        else if ("EX HARD CLEAR".equals(clearLamp)) {

            bonus = bonus.add(ClearLamp.DJPOINT_EXHARD_CLEAR);
        }
        else if ("HARD CLEAR".equals(clearLamp)) {

            bonus = bonus.add(ClearLamp.DJPOINT_HARD_CLEAR);
        }
        else if ("CLEAR".equals(clearLamp)) {

            bonus = bonus.add(ClearLamp.DJPOINT_CLEAR);
        }

        return bonus;
    }

    /**
     * 指定の条件でスコアログ一覧を取得.<br>
     * 指定の条件：ログ管理No、メインスコアorライバルスコア、
     * @param scoreLog 取得条件となるScoreLogDto
     * @param type "SCORE"、"RIVAL_SCORE"
     * @param context コンテキスト
     * @return 指定の条件でスコアログ一覧
     */
    public static List<ScoreLogDto> getScoreLogList(final ScoreLogDto scoreLog, final String type, final Context context) {

        String tableLogName;

        // Any type other than "SCORE", including null, reads the rival log table.
        if ("SCORE".equals(type)) {

            tableLogName = "SCORE_LOG";
        } else {

            tableLogName = "RIVAL_SCORE_LOG";
        }

        // スコアログ取得
        ScoreLogDao scoreLogDao = new ScoreLogDao(context);
        // The DAO builds the query from the table name and the conditions in scoreLog, and rows
        // come back in the order it returns them.
        Cursor cursor = scoreLogDao.findScoreLog(tableLogName, scoreLog);

        // 結果、返却
        List<ScoreLogDto> scoreLogList = new ArrayList<ScoreLogDto>();
        // A fresh DTO is made per row, so an empty result gives an empty list, never null.
        while (cursor.moveToNext()) {

            ScoreLogDto scoreLogWk = new ScoreLogDto();

            // Columns are looked up by name on each row, so their position in the query does not
            // matter. Note that playCont receives PLAY_COUNT.
            scoreLogWk.logNo        = cursor.getInt(cursor.getColumnIndex("LOG_NO"));
            scoreLogWk.clearLamp     = cursor.getString(cursor.getColumnIndex("CLEAR_LAMP"));
            scoreLogWk.clearLampSort = cursor.getString(cursor.getColumnIndex("CLEAR_LAMP_SORT"));
            scoreLogWk.djLevel       = cursor.getString(cursor.getColumnIndex("DJ_LEVEL"));
            scoreLogWk.exScore       = cursor.getInt(cursor.getColumnIndex("EX_SCORE"));
            scoreLogWk.pGreat        = cursor.getInt(cursor.getColumnIndex("PGREAT"));
            scoreLogWk.great         = cursor.getInt(cursor.getColumnIndex("GREAT"));
            scoreLogWk.missCount     = cursor.getInt(cursor.getColumnIndex("MISS_COUNT"));
            scoreLogWk.playCont      = cursor.getInt(cursor.getColumnIndex("PLAY_COUNT"));
            scoreLogWk.lastUpdate    = cursor.getLong(cursor.getColumnIndex("LAST_UPDATE"));

            scoreLogList.add(scoreLogWk);
        }

        // The cursor is closed only after every row is copied, and the DTOs hold plain values
        // copied out of it.
        cursor.close();

        return scoreLogList;
    }

    /**
     * スコア判定設定を取得.<br>
     * @param context コンテキスト
     * @return スコア判定設定
     */
    public static ScoreSettingDto getScoreSettingDto(Context context){

        // スコア判定設定取得
        final ScoreSettingDto scoreSettingDto = new ScoreSettingDto();
        // The settings row is selected by the fixed key "0".
        scoreSettingDto.settingId = "0";
        final ScoreSettingDao scoreSettingDao = new ScoreSettingDao(context);
        // setSelectKey receives the same object that is returned, so whatever that call fills in
        // is what the caller gets.
        scoreSettingDao.setSelectKey(scoreSettingDto);

        return scoreSettingDto;
    }
}
