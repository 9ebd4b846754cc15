package jalbenix.constant;

/**
 * ライバルデータ
 *
 */
public class RivalData {
	/**
	 * ライバルカードID
	 *
	 */
	public class CardId {
		/** ライバルSP 1 */
		public final static String SP_1 = "sp1";
		/** ライバルSP 2 */
		public final static String SP_2 = "sp2";
		/** ライバルSP 3 */
		public final static String SP_3 = "sp3";
		/** ライバルSP 4 */
		public final static String SP_4 = "sp4";
		/** ライバルSP 5 */
		public final static String SP_5 = "sp5";
		/** ライバルDP 1 */
		public final static String DP_1 = "dp1";
		/** ライバルDP 2 */
		public final static String DP_2 = "dp2";
		/** ライバルDP 3 */
		public final static String DP_3 = "dp3";
		/** ライバルDP 4 */
		public final static String DP_4 = "dp4";
		/** ライバルDP 5 */
		public final static String DP_5 = "dp5";
		/** ライバル比較専用 */
		public final static String RIVAL_COMPARE = "rivalCompare";
		/** 初期値 */
		public final static String DEFAULT = "0";
	}
}
