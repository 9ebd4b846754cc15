/*
 * Maps version codes to display names. The V_ constants are string codes, the NAME_ constants are
 * labels, and NAME_MAP joins them, filled once when the class loads. Three codes ("0", "01" and
 * "0s") share one combined label. Two extra codes stand for recently played lists of the user and
 * of a rival rather than for a version.
 */
package jalbenix.constant;

import java.util.HashMap;
import java.util.Map;

public class Version {

	/**
	 * These three codes all map to NAME_1STSUB in NAME_MAP, so looking up a code from a name is
	 * not one-to-one.
	 */
	public static final String V_1ST_SUB  = "0";
	public static final String V_1ST      = "01";
	public static final String V_SUB      = "0s";
	/**
	 * From here the codes run "1" to "22" in order; they are strings, so a text sort would put
	 * "10" before "2".
	 */
	public static final String V_2ND      = "1";
	public static final String V_3RD      = "2";
	public static final String V_4TH      = "3";
	public static final String V_5TH      = "4";
	public static final String V_6TH      = "5";
	public static final String V_7TH      = "6";
	public static final String V_8TH      = "7";
	public static final String V_9TH      = "8";
	public static final String V_10TH     = "9";
	public static final String V_RED      = "10";
	public static final String V_SKY      = "11";
	public static final String V_DD       = "12";
	public static final String V_GLD      = "13";
	public static final String V_DJT      = "14";
	public static final String V_EMP      = "15";
	public static final String V_SIR      = "16";
	public static final String V_RA       = "17";
	public static final String V_LNC      = "18";
	public static final String V_TRC      = "19";
	public static final String V_SPD      = "20";
	public static final String V_PEN      = "21";
	public static final String V_COP      = "22";

	public static final String NAME_COP     = "copula";
	public static final String NAME_PEN     = "PENDUAL";
	public static final String NAME_SPD     = "SPADA";
	public static final String NAME_TRC     = "tricoro";
	public static final String NAME_LNC     = "Lincle";
	public static final String NAME_RA      = "Resort Anthem";
	public static final String NAME_SIR     = "SIRIUS";
	public static final String NAME_EMP     = "EMPRESS";
	public static final String NAME_DJT     = "DJ TROOPERS";
	public static final String NAME_GLD     = "GOLD";
	public static final String NAME_DD      = "DistorteD";
	public static final String NAME_SKY     = "HAPPY SKY";
	public static final String NAME_RED     = "IIDXRED";
	public static final String NAME_10TH    = "10th style";
	public static final String NAME_9TH     = "9th style";
	public static final String NAME_8TH     = "8th style";
	public static final String NAME_7TH     = "7th style";
	public static final String NAME_6TH     = "6th style";
	public static final String NAME_5TH     = "5th style";
	public static final String NAME_4TH     = "4th style";
	public static final String NAME_3RD     = "3rd style";
	public static final String NAME_2ND     = "2nd style";
	public static final String NAME_1ST     = "1st style";
	public static final String NAME_SUB     = "substream";
	public static final String NAME_1STSUB  = "1st&substream";

	/**
	 * Japanese labels for the recently played lists of the user and of a rival.
	 */
	public static final String NAME_RECENT       = "最近プレーした楽曲(自分)";
	public static final String NAME_RECENT_RIVAL = "最近プレーした楽曲(ライバル)";

	/**
	 * Non-numeric codes, so they cannot collide with any version code in NAME_MAP.
	 */
	public static final String V_RECENT       = "recnet";
	public static final String V_RECENT_RIVAL = "recnetrival";

	/**
	 * Not derived from NAME_MAP, which holds 27 entries; editing the map does not change this
	 * value.
	 */
	public static final int COUNT             = 20;

	/**
	 * An anonymous HashMap subclass whose instance initializer fills the map when the class loads.
	 * It is still an ordinary HashMap, so entries can be added or removed at run time.
	 */
	public static final Map<String, String> NAME_MAP = new HashMap<String, String>() {

		// Declared because HashMap is Serializable and the anonymous subclass counts as a new
		// class.
		private static final long serialVersionUID = -3321286759203791197L;

	{
		put(V_1ST_SUB, NAME_1STSUB);
		put(V_1ST    , NAME_1STSUB);
		put(V_SUB    , NAME_1STSUB);
		put(V_2ND    , NAME_2ND);
		put(V_3RD    , NAME_3RD);
		put(V_4TH    , NAME_4TH);
		put(V_5TH    , NAME_5TH);
		put(V_6TH    , NAME_6TH);
		put(V_7TH    , NAME_7TH);
		put(V_8TH    , NAME_8TH);
		put(V_9TH    , NAME_9TH);
		put(V_10TH   , NAME_10TH);
		put(V_RED    , NAME_RED);
		put(V_SKY    , NAME_SKY);
		put(V_DD     , NAME_DD);
		put(V_GLD    , NAME_GLD);
		put(V_DJT    , NAME_DJT);
		put(V_EMP    , NAME_EMP);
		put(V_SIR    , NAME_SIR);
		put(V_RA     , NAME_RA);
		put(V_LNC    , NAME_LNC);
		put(V_TRC    , NAME_TRC);
		put(V_SPD    , NAME_SPD);
		put(V_PEN    , NAME_PEN);
		put(V_COP    , NAME_COP);
		put(V_RECENT , NAME_RECENT);
		put(V_RECENT_RIVAL, NAME_RECENT_RIVAL);
	}
	};

}
