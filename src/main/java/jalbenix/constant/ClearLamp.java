package jalbenix.constant;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * クリアランプ
 *
 */
public class ClearLamp {
	/** NO PLAY */
	public static final String NO_PLAY = "NO PLAY";
	/** FAILED */
	public static final String FAILED = "FAILED";
	/** ASSIST CLEAR */
	public static final String ASSIST_CLEAR = "ASSIST CLEAR";
	/** EASY CLEAR */
	public static final String EASY_CLEAR = "EASY CLEAR";
	/** CLEAR */
	public static final String CLEAR = "CLEAR";
	/** HARD CLEAR */
	public static final String HARD_CLEAR = "HARD CLEAR";
	/** EX HARD CLEAR */
	public static final String EXHARD_CLEAR = "EX HARD CLEAR";
	/** FULL COMBO */
	public static final String FULL_COMBO = "FULL COMBO";
	/** CLEAR LAMP SRC MAP */
	public static final Map<String, String> SRC_MAP;
	/** DJ POINT CLEAR */
	public static final BigDecimal DJPOINT_CLEAR = new BigDecimal("0.1"); 
	/** DJ POINT HARD CLEAR */
	public static final BigDecimal DJPOINT_HARD_CLEAR = new BigDecimal("0.2");
	/** DJ POINT EX HARD CLEAR */
	public static final BigDecimal DJPOINT_EXHARD_CLEAR = new BigDecimal("0.25");
	/** DJ POINT FULL COMBO */
	public static final BigDecimal DJPOINT_FULL_COMBO = new BigDecimal("0.3");
	
	/**
	 * クリアランプソート用定数
	 */
	public class Sort {
		/** NO PLAY */
		public static final String NO_PLAY = "0";
		/** FAILED */
		public static final String FAILED = "1";
		/** ASSIST CLEAR */
		public static final String ASSIST_CLEAR = "2";
		/** EASY CLEAR */
		public static final String EASY_CLEAR = "3";
		/** CLEAR */
		public static final String CLEAR = "4";
		/** HARD CLEAR */
		public static final String HARD_CLEAR = "5";
		/** EX HARD CLEAR */
		public static final String EXHARD_CLEAR = "6";
		/** FULL COMBO */
		public static final String FULL_COMBO = "7";
	}
	
	/**
	 * クリアランプ画像URL
	 */
	public class Src {
		/** NO PLAY */
		public static final String NO_PLAY = "clflg0.gif";
		/** FAILED */
		public static final String FAILED = "clflg1.gif";
		/** ASSIST CLEAR */
		public static final String ASSIST_CLEAR = "clflg2.gif";
		/** EASY CLEAR */
		public static final String EASY_CLEAR = "clflg3.gif";
		/** CLEAR */
		public static final String CLEAR = "clflg4.gif";
		/** HARD CLEAR */
		public static final String HARD_CLEAR = "clflg5.gif";
		/** EX HARD CLEAR */
		public static final String EXHARD_CLEAR = "clflg6.gif";
		/** FULL COMBO */
		public static final String FULL_COMBO = "clflg7.gif";
		
		/** 画像格納先ディレクトリ (22) */
		public static final String ADDRESS = "/game/2dx/22/p/images/score_icon/";
		/** 画像格納先ディレクトリ (20) */
		public static final String ADDRESS_OLD = "/game/2dx/20/p/images/score_icon/";
		/** 画像格納先ディレクトリ (21) */
		public static final String ADDRESS_OLD2 = "/game/2dx/21/p/images/score_icon/";
		
	}
	
	static {
		// Keys are full image paths as they appear in a score page's img src, mapped back to the
		// lamp name. A src outside these three directories, or with an unknown file name, has no
		// entry and get returns null, so callers must handle null.
		Map<String, String> map = new HashMap<String, String>();
		
		// new 22 URL
		map.put(Src.ADDRESS + Src.NO_PLAY, NO_PLAY);
		// Each file name clflgN.gif carries the same N as the matching Sort code, e.g. clflg5.gif
		// is HARD CLEAR and Sort value "5"; keep the two in step when adding a lamp.
		map.put(Src.ADDRESS + Src.FAILED, FAILED);
		map.put(Src.ADDRESS + Src.ASSIST_CLEAR, ASSIST_CLEAR);
		map.put(Src.ADDRESS + Src.EASY_CLEAR, EASY_CLEAR);
		map.put(Src.ADDRESS + Src.CLEAR, CLEAR);
		map.put(Src.ADDRESS + Src.HARD_CLEAR, HARD_CLEAR);
		map.put(Src.ADDRESS + Src.EXHARD_CLEAR, EXHARD_CLEAR);
		map.put(Src.ADDRESS + Src.FULL_COMBO, FULL_COMBO);

		// old 20 URL
		map.put(Src.ADDRESS_OLD + Src.NO_PLAY, NO_PLAY);
		// The same eight file names are registered again under the 20 directory, so pages that
		// still link older icon paths resolve to the same lamp strings.
		map.put(Src.ADDRESS_OLD + Src.FAILED, FAILED);
		map.put(Src.ADDRESS_OLD + Src.ASSIST_CLEAR, ASSIST_CLEAR);
		map.put(Src.ADDRESS_OLD + Src.EASY_CLEAR, EASY_CLEAR);
		map.put(Src.ADDRESS_OLD + Src.CLEAR, CLEAR);
		map.put(Src.ADDRESS_OLD + Src.HARD_CLEAR, HARD_CLEAR);
		map.put(Src.ADDRESS_OLD + Src.EXHARD_CLEAR, EXHARD_CLEAR);
		map.put(Src.ADDRESS_OLD + Src.FULL_COMBO, FULL_COMBO);

		// old 21 URL
		map.put(Src.ADDRESS_OLD2 + Src.NO_PLAY, NO_PLAY);
		// Third copy for the 21 directory; 24 keys in total, and the values repeat across
		// directories, so the map cannot be inverted to a single path.
		map.put(Src.ADDRESS_OLD2 + Src.FAILED, FAILED);
		map.put(Src.ADDRESS_OLD2 + Src.ASSIST_CLEAR, ASSIST_CLEAR);
		map.put(Src.ADDRESS_OLD2 + Src.EASY_CLEAR, EASY_CLEAR);
		map.put(Src.ADDRESS_OLD2 + Src.CLEAR, CLEAR);
		map.put(Src.ADDRESS_OLD2 + Src.HARD_CLEAR, HARD_CLEAR);
		map.put(Src.ADDRESS_OLD2 + Src.EXHARD_CLEAR, EXHARD_CLEAR);
		map.put(Src.ADDRESS_OLD2 + Src.FULL_COMBO, FULL_COMBO);
		
		
		// Wrapped read-only after filling, so lookups cannot alter the shared table; the lamp
		// order itself lives in Sort, not in this map.
		SRC_MAP = Collections.unmodifiableMap(map);
	}
}
