package jalbenix.constant;

/**
 * フォルダ情報
 *
 *
 */
public class Folder {
	/**
	 * フォルダグループ種別
	 *
	 */
	public class Group {
		/** アルファベット */
		public static final String ALPHABET = "ALPHABET";
		/** LEGGENDARIA */
		public static final String BOSS = "BOSS";
		/** オリジナル */
		public static final String ORIGINAL = "ORIGINAL";
		/** BENAMI */
		public static final String BENAMI = "BENAMI";
		/** バージョンフォルダ */
		public static final String VERSION = "VERSION";
		/** 難易度フォルダ */
		public static final String DIFFICULTY = "DIFFICULTY";
		/** 掲載順フォルダ */
		public static final String RANKING = "RANKING";
		/** ランプフォルダ */
		public static final String CLEAR = "CLEAR";
		/** DJレベルフォルダ */
		public static final String DJLEVEL = "DJLEVEL";
		/** ライバルフォルダ */
		public static final String RIVAL = "RIVAL";
		/** スコア比較 EXスコア WIN */
		public static final String CMP_EXSCORE_WIN  = "cmpExScoreWin";
		/** スコア比較 MISSCOUNT WIN */
		public static final String CMP_MISSCOUNT_WIN  = "cmpMissCountWin";
		/** スコア比較 EXスコア LOSE */
		public static final String CMP_EXSCORE_LOSE = "cmpExScoreLose";
		/** スコア比較 MISSCOUNT LOSE */
		public static final String CMP_MISSCOUNT_LOSE = "cmpMissCountLose";
	}
	/**
	 * フォルダID
	 *
	 */
	public class Id {
		/** フォルダ IDコピュラ */
		public static final String COPULA = "0123";
	}
	/**
	 * フォルダ 掲載順フォルダ種別
	 *
	 */
	public class Ranking {
		/** マイベスト */
		public static final String MY_BEST = "MYBEST";
		/** ミスワースト */
		public static final String MISS_WORST = "MISSWORST";
	}

	/**
	 * フォルダ アルファベットフォルダ種別
	 *
	 */
	public class Alphabet {
		/** ABCD */
		public static final String ABCD   = "ABCD";
		/** EFGH */
		public static final String EFGH   = "EFGH";
		/** IJKL */
		public static final String IJKL   = "IJKL";
		/** MNOP */
		public static final String MNOP   = "MNOP";
		/** QRST */
		public static final String QRST   = "QRST";
		/** UVWXYZ */
		public static final String UVWXYZ = "UVWXYZ";
		/** その他 */
		public static final String OTHERS = "OTHERS";
		/** その他比較用 */
		public static final String OTHERS_NOT = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	}
	/**
	 * フォルダ ボスフォルダ種別
	 *
	 */
	public class Boss {
		/** LEGGENDARIA */
		public static final String LEGGENDARIA = "LEGGENDARIA";
	}

	/**
	 * フォルダ バージョンフォルダ種別
	 *
	 */
	public class Version {
		/** 1st style */
		public static final String V_1ST = "1st style";
		/** 2nd style */
		public static final String V_2ND = "2nd style";
		/** 3rd style */
		public static final String V_3RD = "3rd style";
		/** 4th style */
		public static final String V_4TH = "4th style";
		/** 5th style */
		public static final String V_5TH = "5th style";
		/** 6th style */
		public static final String V_6TH = "6th style";
		/** 7th style */
		public static final String V_7TH = "7th style";
		/** 8th style */
		public static final String V_8TH = "8th style";
		/** 9th style */
		public static final String V_9TH = "9th style";
		/** 10th style */
		public static final String V_10TH = "10th style";
		/** IIDX RED */
		public static final String V_RED = "IIDXRED";
		/** HAPPY SKY */
		public static final String V_SKY = "HAPPY SKY";
		/** DistorteD */
		public static final String V_DD = "DistorteD";
		/** GOLD */
		public static final String V_GLD = "GOLD";
		/** DJ TROOPERS */
		public static final String V_DJT = "DJ TROOPERS";
		/** EMPRESS */
		public static final String V_EMP = "EMPRESS";
		/** SIRIUS */
		public static final String V_SIR = "SIRIUS";
		/** Resort Anthem */
		public static final String V_RA = "Resort Anthem";
		/** Lincle */
		public static final String V_LNC = "Lincle";
		/** tricoro */
		public static final String V_TRC = "tricoro";
		/** substream */
		public static final String V_SUB = "substream";
	}
}
