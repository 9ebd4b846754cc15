package jalbenix.constant;

import java.util.HashMap;
import java.util.Map;

/**
 * 楽曲難易度タイプ
 *
 */
public class MusicDifficultyType {
	/** プレイスタイル シングルプレイ */
	public final static String SP = "SP";
	/** プレイスタイル ダブルプレイ */
	public final static String DP = "DP";
	/** 未プレイ */
	public final static String NODATA     = "NO DATA";
	/** 難易度 BEGINNER */
	public final static String BEGINNER   = "BEGINNER";
	/** 難易度 NORMAL */
	public final static String NORMAL   = "NORMAL";
	/** 難易度 HYPER */
	public final static String HYPER    = "HYPER";
	/** 難易度 ANOTHER */
	public final static String ANOTHER  = "ANOTHER";
	/** ALL表記 */
	public final static String ALL      = "ALL";
	/** 難易度 ANOTHER_EX */
	public final static String ANOTHER_EX  = "ANOTHER_EX";


	/** 難易度 BEGINNER 楽曲情報 */
	public final static String SP_BEGINNER   = "00";
	/** 難易度 NORMAL 楽曲情報*/
	public final static String SP_NORMAL   = "01";
	/** 難易度 HYPER 楽曲情報*/
	public final static String SP_HYPER    = "02";
	/** 難易度 ANOTHER 楽曲情報*/
	public final static String SP_ANOTHER  = "03";
	/** 難易度 ANOTHER_EX 楽曲情報*/
	public final static String SP_ANOTHER_EX  = "04";
	/** 難易度 ALL 楽曲情報 */
	public final static String SP_ALL      = "09";
	/** 難易度 BEGINNER */
	public final static String DP_BEGINNER = "10";
	/** 難易度 NORMAL */
	public final static String DP_NORMAL   = "11";
	/** 難易度 HYPER */
	public final static String DP_HYPER    = "12";
	/** 難易度 ANOTHER*/
	public final static String DP_ANOTHER  = "13";
	/** 難易度 ANOTHER_EX*/
	public final static String DP_ANOTHER_EX  = "14";
	/** 難易度 ALL */
	public final static String DP_ALL      = "19";


	/** 難易度 BEGINNER */
	public final static String SP_BEGINNER_SHORT   = "SPB";
	/** 難易度 NORMAL*/
	public final static String SP_NORMAL_SHORT   = "SPN";
	/** 難易度 HYPER */
	public final static String SP_HYPER_SHORT    = "SPH";
	/** 難易度 ANOTHER*/
	public final static String SP_ANOTHER_SHORT  = "SPA";
	/** 難易度 ANOTHER_EX*/
	public final static String SP_ANOTHER_EX_SHORT  = "SPE";
	/** 難易度 ALL */
	public final static String SP_ALL_SHORT      = "SPAL";

	/** 難易度 BEGINNER */
	public final static String DP_BEGINNER_SHORT = "DPB";
	/** 難易度 NORMAL */
	public final static String DP_NORMAL_SHORT   = "DPN";
	/** 難易度 HYPER */
	public final static String DP_HYPER_SHORT    = "DPH";
	/** 難易度 ANOTHER*/
	public final static String DP_ANOTHER_SHORT  = "DPA";
	/** 難易度 ANOTHER_EX*/
	public final static String DP_ANOTHER_EX_SHORT  = "DPE";
	/** 難易度 ALL */
	public final static String DP_ALL_SHORT      = "DPAL";

	/** Map for 楽曲情報 */
	public static final Map<String, String> NAME_MAP = new HashMap<String,String>() {
		// Fixed serial id for this anonymous HashMap subclass, which needs one because HashMap is
		// Serializable.
		private static final long serialVersionUID = 2678783248336299599L;
	{
	    // Keys are two-digit codes where the first digit is the style (0 SP, 1 DP) and the second
	    // the difficulty, e.g. "12" maps to "DP HYPER" and "09" to "SP ALL".
	    put(SP_ALL,    SP + " " + ALL);
	    // Only NORMAL, HYPER, ANOTHER and ALL are registered; BEGINNER and ANOTHER_EX codes such
	    // as "00", "04", "10" and "14" have no name, and get returns null for them.
	    put(SP_NORMAL,  SP + " " + NORMAL);
	    // The value is the style and difficulty joined by one space, the same form for every
	    // entry.
	    put(SP_HYPER,   SP +" " + HYPER);
	    put(SP_ANOTHER, SP + " " + ANOTHER);
	    // This is a mutable HashMap, so anything with access to NAME_MAP can still put or remove
	    // entries at run time.
	    put(DP_ALL,    DP + " " + ALL);
	    put(DP_NORMAL,  DP +" " + NORMAL);
	    put(DP_HYPER,   DP + " " + HYPER);
	    put(DP_ANOTHER, DP + " " + ANOTHER);
	  }
	};
}
