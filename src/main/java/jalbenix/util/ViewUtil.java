/*
 * Maps score-domain codes to UI resources and text. Clear lamp names become animation drawables
 * and colours, two-digit difficulty codes become names, short labels, a play style and colours,
 * and match results become colours. Each mapper is a chain of string equals checks with a default
 * for null or unknown input. The first digit of a difficulty code is 0 or 1, which the short-name
 * mapper renders as SP or DP, and the drawable for FAILED and CLEAR also depends on that code. One
 * method builds a blurred SpannableStringBuilder for text display.
 */
package jalbenix.util;

import android.graphics.BlurMaskFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.MaskFilterSpan;

import jalbenix.activity.R;
import jalbenix.constant.ShowColor;

/** 
 * 画面ユーティリティクラス.<br>
 */
public class ViewUtil {

    /**
     * クリアランプドローアブル取得.<br>
     * @param clearLamp クリアランプ種類
     * @param diffType 楽曲難易度種類
     * @return クリアランプドローアブル
     */
    public static int getClearLampDrawable(String clearLamp, String diffType) {

        // Unknown or null lamp names keep the NO PLAY animation.
        int drawable = R.drawable.clearlamp_noplay_animation_list;

        // FAILED and CLEAR are the only lamps whose drawable depends on diffType. For FAILED,
        // codes 00/10 and 01/11 both take the normal drawable, 02/12/09/19 take the hyper one, and
        // 03/13 and every other code take the another one. For CLEAR, codes 00/10 reuse the EASY
        // CLEAR drawable.
        if("NO PLAY".equals(clearLamp)){             drawable = R.drawable.clearlamp_noplay_animation_list;           }
        else if("FAILED".equals(clearLamp)){
            // 背景
            if("00".equals(diffType) ||
                    "10".equals(diffType)){ drawable = R.drawable.clearlamp_failed_normal_animation_list;  }
            else if("01".equals(diffType) ||
                    "11".equals(diffType)){   drawable = R.drawable.clearlamp_failed_normal_animation_list;  }
            else if("02".equals(diffType) ||
                    "12".equals(diffType) ||
                    "09".equals(diffType) ||
                    "19".equals(diffType)){    drawable = R.drawable.clearlamp_failed_hyper_animation_list;   }
            else if("03".equals(diffType) ||
                    "13".equals(diffType)){  drawable = R.drawable.clearlamp_failed_another_animation_list; }
            else {                                                               drawable = R.drawable.clearlamp_failed_another_animation_list; }
        }
        else if("ASSIST CLEAR".equals(clearLamp)){  drawable = R.drawable.clearlamp_assist_animation_list;    }
        else if("EASY CLEAR".equals(clearLamp)){    drawable = R.drawable.clearlamp_easy_animation_list;      }
        else if("CLEAR".equals(clearLamp)){
            // 背景
            if("00".equals(diffType) ||
                    "10".equals(diffType)){ drawable = R.drawable.clearlamp_easy_animation_list;         }
            else if("01".equals(diffType) ||
                    "11".equals(diffType)){   drawable = R.drawable.clearlamp_clear_normal_animation_list;  }
            else if("02".equals(diffType) ||
                    "12".equals(diffType) ||
                    "09".equals(diffType) ||
                    "19".equals(diffType)){    drawable = R.drawable.clearlamp_clear_hyper_animation_list;   }
            else if("03".equals(diffType) ||
                    "13".equals(diffType)){  drawable = R.drawable.clearlamp_clear_another_animation_list; }
            else {                                                               drawable = R.drawable.clearlamp_clear_another_animation_list;   }
        }
        else if("HARD CLEAR".equals(clearLamp)){    drawable = R.drawable.clearlamp_hard_animation_list;       }
        else if("EX HARD CLEAR".equals(clearLamp)){  drawable = R.drawable.clearlamp_exhard_animation_list;     }
        else if("FULL COMBO".equals(clearLamp)){     drawable = R.drawable.clearlamp_fullcombo_animation_list;  }

        return drawable;
    }

    /**
     * クリアランプカラー取得.<br>
     * @param clearLamp クリアランプ種類
     * @return クリアランプカラー
     */
    public static int getClearLampColor(String clearLamp) {

        // Null or unknown lamps get the NO PLAY colour.
        int color = ShowColor.NOPLAY;

        if("NO PLAY".equals(clearLamp)){             color = ShowColor.NOPLAY;           }
        else if("FAILED".equals(clearLamp)){        color = ShowColor.FAILED;           }
        else if("ASSIST CLEAR".equals(clearLamp)){  color = ShowColor.ASSIST_CLEAR;     }
        else if("EASY CLEAR".equals(clearLamp)){    color = ShowColor.EASY_CLEAR;       }
        else if("CLEAR".equals(clearLamp)){         color = ShowColor.CLEAR;            }
        else if("HARD CLEAR".equals(clearLamp)){    color = ShowColor.HARD_CLEAR;       }
        else if("EX HARD CLEAR".equals(clearLamp)){  color = ShowColor.EXHARD_CLEAR;     }
        else if("FULL COMBO".equals(clearLamp)){     color = ShowColor.FULLCOMBO;        }

        return color;
    }

    /**
     * 楽曲難易度種類取得.<br>
     * @param code 難易度コード
     * @return 楽曲難易度種類
     */
    public static String getMusicDifficultyTypeName(String code){

        // Each name covers a pair of codes that differ only in the first digit, so 00 and 10 both
        // give BEGINNER. Anything else, including 09 or 19, gives "NO DATA".
        String type = "NO DATA";

        if("00".equals(code) ||
                "10".equals(code))             type = "BEGINNER";
        else if("01".equals(code) ||
                "11".equals(code))               type = "NORMAL";
        else if("02".equals(code) ||
                "12".equals(code))                type = "HYPER";
        else if("03".equals(code) ||
                "13".equals(code))              type = "ANOTHER";
        else if("04".equals(code) ||
                "14".equals(code))           type = "ANOTHER_EX";

        return type;
    }

    /**
     * 楽曲難易度種類(短縮版)取得.<br>
     * @param code 難易度コード
     * @return 楽曲難易度種類(短縮版)
     */
    public static String getMusicDifficultyTypeShortName(String code){

        String shorten = "NO DATA";

        // Codes starting with 0 get an SP prefix and codes starting with 1 get a DP prefix, with
        // the last letter taken from the difficulty; "13" gives "DPA". Unlisted codes give "NO
        // DATA".
        if("00".equals(code))             shorten = "SPB";
        else if("10".equals(code))   shorten = "DPB";
        else if("01".equals(code))          shorten = "SPN";
        else if("11".equals(code))     shorten = "DPN";
        else if("02".equals(code))           shorten = "SPH";
        else if("12".equals(code))      shorten = "DPH";
        else if("03".equals(code))         shorten = "SPA";
        else if("13".equals(code))    shorten = "DPA";
        else if("04".equals(code))      shorten = "SPE";
        else if("14".equals(code)) shorten = "DPE";

        return shorten;
    }

    /**
     * プレイスタイル取得.<br>
     * @param code 難易度コード
     * @return プレイスタイル
     */
    public static String getPlayStyle(String code) {

        // DP is the default, so only codes 00 to 04 give SP. Null, unknown codes and codes such as
        // 09 all come back as DP.
        String shorten = "DP";

        if("00".equals(code))             shorten = "SP";
        else if("01".equals(code))          shorten = "SP";
        else if("02".equals(code))           shorten = "SP";
        else if("03".equals(code))         shorten = "SP";
        else if("04".equals(code))      shorten = "SP";

        return shorten;
    }

    /**
     * 楽曲難易度種類カラー取得.<br>
     * @param code 難易度コード
     * @return 楽曲難易度種類カラー
     */
    public static int getMusicDifficultyTypeColor(String code) {

        // Codes outside the five pairs fall back to the NO PLAY colour.
        int color = ShowColor.NOPLAY;

        if("00".equals(code) ||
                "10".equals(code))             color = ShowColor.BEGINNER;
        else if("01".equals(code) ||
                "11".equals(code))               color = ShowColor.NORMAL;
        else if("02".equals(code) ||
                "12".equals(code))                color = ShowColor.HYPER;
        else if("03".equals(code) ||
                "13".equals(code))              color = ShowColor.ANOTHER;
        else if("04".equals(code) ||
                "14".equals(code))           color = ShowColor.EX_ANOTHER;

        return color;
    }

    /**
     * フィルター付きテキスト取得.<br>
     * @param text テキスト
     * @return フィルター付きテキスト
     */
    public static SpannableStringBuilder getFilterTextSolid(String text){

        // 強度、種類(太さ、飽和)
        BlurMaskFilter filter = new BlurMaskFilter(3f, BlurMaskFilter.Blur.SOLID);

        // フィルター
        MaskFilterSpan span = new MaskFilterSpan(filter);
        // A BlurMaskFilter with radius 3 in SOLID style keeps each glyph solid and blurs only its
        // outer edge.
        SpannableString spannable = new SpannableString(text);

        // The span covers the whole string, from 0 to its length, and the exclusive-exclusive
        // flags keep text inserted at either edge outside the blur.
        spannable.setSpan(span, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // SpannableStringBuilder取得
        SpannableStringBuilder spannableSb = new SpannableStringBuilder();
        // Wrapping the string in a SpannableStringBuilder keeps the span and gives callers a
        // mutable result they can append to.
        spannableSb.append(spannable);

        return spannableSb;
    }

    /**
     * 勝敗別画面カラー取得.<br>
     * @param result 結果
     * @return 勝敗別画面カラー
     */
    public static int getWinLoseColor(String result) {

        // Any result other than "WIN" or "LOSE", null included, gives the EVEN colour.
        int color = ShowColor.EVEN;

        if("WIN".equals(result))  color = ShowColor.WIN;
        else if("LOSE".equals(result))  color = ShowColor.LOSE;

        return color;
    }
}
