/*
 * Holds DJ level labels, the score-rate thresholds for each grade, DJ point bonuses, and a lookup
 * from grade icon path to label. Each RATE_ value is n divided by RATE_DIVIDER (9) at scale 4 with
 * rounding mode 4 (half up), so RATE_AAA is 8/9 = 0.8889 and RATE_E is 2/9 = 0.2222. The static
 * block runs after these fields are set, because static initializers run in textual order, so
 * SRC_MAP can read the labels and Src paths.
 */
package jalbenix.constant;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * DJレベル
 *
 */
public class DjLevel {
	/** MAX */
	public static String MAX = "MAX";
	/** AAA */
	public static String AAA = "AAA";
	/** AA */
	public static String AA = "AA";
	/** A */
	public static String A = "A";
	/** B */
	public static String B = "B";
	/** C */
	public static String C = "C";
	/** D */
	public static String D = "D";
	/** E */
	public static String E = "E";
	/** F */
	public static String F = "F";
	/** データなし */
	public static String NO_DATA = "-";
	/** レート計算割る数 */
	public static BigDecimal RATE_DIVIDER = new BigDecimal("9");
	/** AAAレート */
	public static BigDecimal RATE_AAA = new BigDecimal("8").divide(RATE_DIVIDER, 4, 4);
	/** AAレート */
	public static BigDecimal RATE_AA = new BigDecimal("7").divide(RATE_DIVIDER, 4, 4);
	/** Aレート */
	public static BigDecimal RATE_A = new BigDecimal("6").divide(RATE_DIVIDER, 4, 4);
	/** Bレート */
	public static BigDecimal RATE_B = new BigDecimal("5").divide(RATE_DIVIDER, 4, 4);
	/** Cレート */
	public static BigDecimal RATE_C = new BigDecimal("4").divide(RATE_DIVIDER, 4, 4);
	/** Dレート */
	public static BigDecimal RATE_D = new BigDecimal("3").divide(RATE_DIVIDER, 4, 4);
	/** Eレート */
	public static BigDecimal RATE_E = new BigDecimal("2").divide(RATE_DIVIDER, 4, 4);
	/** DJ POINT AAA */
	public static BigDecimal DJPOINT_AAA = new BigDecimal("0.2");
	/** DJ POINT AA */
	public static BigDecimal DJPOINT_AA = new BigDecimal("0.15");
	/** DJ POINT A */
	public static BigDecimal DJPOINT_A = new BigDecimal("0.1");
	/** DJ LEVEL SRC MAP */
	public static final Map<String, String> SRC_MAP;
	
	/**
	 * DJレベル画像URL
	 */
	public class Src {
		/** F */
		public final static String F = "F.gif";
		/** E */
		public static final String E = "E.gif";
		/** D */
		public static final String D = "D.gif";
		/** C */
		public static final String C = "C.gif";
		/** B */
		public static final String B = "B.gif";
		/** A */
		public static final String A = "A.gif";
		/** AA */
		public static final String AA = "AA.gif";
		/** AAA */
		public static final String AAA = "AAA.gif";
		
		/** 画像の格納先ディレクトリ */
		public final static String ADDRESS = "/game/2dx/21/p/images/score_icon/";
		
	}
	
	static {
		// Keys are the full path, Src.ADDRESS plus file name, so a src of Src.ADDRESS + "AA.gif"
		// yields "AA". A src under any other directory, or for MAX or NO_DATA (which have no icon
		// entry), finds no key, and get returns null.
		Map<String, String> map = new HashMap<String, String>();
        map.put(Src.ADDRESS + Src.F, F);
        map.put(Src.ADDRESS + Src.E, E);
        map.put(Src.ADDRESS + Src.D, D);
        map.put(Src.ADDRESS + Src.C, C);
        map.put(Src.ADDRESS + Src.B, B);
        map.put(Src.ADDRESS + Src.A, A);
        map.put(Src.ADDRESS + Src.AA, AA);
        map.put(Src.ADDRESS + Src.AAA, AAA);
        // The entries go into a local map first because a static final field can be assigned only
        // once. Wrapping it makes any put or remove on SRC_MAP throw
        // UnsupportedOperationException.
        SRC_MAP = Collections.unmodifiableMap(map);
    }
}
