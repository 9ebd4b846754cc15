package jalbenix.constant;

import android.graphics.Color;

/**
 * 画面で使用する色値定数
 *
 */
public class ShowColor {
	/** グラフ点 */
	public final static int GRAPH_POINT = Color.rgb(255,   0,   0);
	/** グラフ線 */
	public final static int GRAPH_LINE  = Color.rgb(220,  64,  64);
	/** グラフプロット領域背景色 */
	public final static int GRAPH_BKGROUND_PLOT = Color.rgb( 32,   0,  32);
	/** グラフグリッド */
	public final static int GRAPH_GRID  = Color.rgb( 64,  64,  64);
	/** グラフ背景色 */
	public final static int GRAPH_BKGROUND = Color.rgb( 64,   0,  64);
	/** グラフ基準線 */
	public final static int GRAPH_BASELINE = Color.rgb(160, 160, 255);

	/** 難易度ビギナー(デフォルト)*/
	public final static int BEGINNER = Color.rgb( 64, 220,  64);
	/** 難易度すべて(デフォルト)*/
	public final static int ALL      = Color.rgb(128,  32, 192);
	/** 難易度ノーマル(デフォルト)*/
	public final static int NORMAL   = Color.rgb( 64, 192, 192);
	/** 難易度ハイパー(デフォルト)*/
	public final static int HYPER    = Color.rgb(192, 192,  64);
	/** 難易度アナザー(デフォルト)*/
	public final static int ANOTHER  = Color.rgb(192,  64,  64);
	/** 難易度ＥＸ＋アナザー(デフォルト) */
	public final static int EX_ANOTHER = Color.rgb(64, 0, 0);
	/** 難易度選択モード */
	public final static int MODE_SELECTED = Color.rgb(  0, 160,   0);
	/** 難易度すべて(選択用)*/
	public final static int ALL_SELECTED      = Color.rgb(128,  32, 192);
	/** 難易度ノーマル(選択用)*/
	public final static int NORMAL_SELECTED   = Color.rgb(  0, 128, 160);
	/** 難易度ハイパー(選択用)*/
	public final static int HYPER_SELECTED    = Color.rgb(128, 128,   0);
	/** 難易度アナザー(選択用)*/
	public final static int ANOTHER_SELECTED  = Color.rgb(128,   0,   0);
	/** 非選択状態 */
	public final static int NOT_SELECTED      = Color.rgb( 96,  96,  96);

	/** クリアランプレベル NO PLAY */
	public final static int NOPLAY       = Color.rgb(190, 190, 190);
	/** クリアランプレベル FAILED */
	public final static int FAILED       = Color.rgb(128, 128, 128);
	/** クリアランプレベル ASSIST CLEAR */
	public final static int ASSIST_CLEAR = Color.rgb(128,  64, 220);
	/** クリアランプレベル EASY CLEAR */
	public final static int EASY_CLEAR   = Color.rgb( 64, 220,  64);
	/** クリアランプレベル CLEAR */
	public final static int CLEAR        = Color.rgb(220, 220,  64);
	/** クリアランプレベル HARD CLEAR */
	public final static int HARD_CLEAR   = Color.rgb(220,  64,  64);
	/** クリアランプレベル EX HARD CLEAR */
	public final static int EXHARD_CLEAR = Color.rgb(220, 150,   0);
	/** クリアランプレベル FULL COMBO */
	public final static int FULLCOMBO    = Color.rgb(128, 190, 255);

	/** 勝て!!色 */
	public final static int WIN  = Color.rgb(255,  32,  32);
	/** 負け!!色 */
	public final static int LOSE = Color.rgb( 32,  32, 255);
	/** 偶数色 */
	public final static int EVEN = Color.rgb(128, 128,  32);

	/** 楽曲種別 通常 */
	public final static int MUSIC_TYPE_NML = Color.rgb(255, 255, 255);
	/** 楽曲種別 New */
	public final static int MUSIC_TYPE_NEW = Color.rgb(255, 192, 255);
	/** 楽曲種別 LEGGENDARIA */
	public final static int MUSIC_TYPE_LEG  = Color.rgb(255, 128, 128);
	/** 楽曲種別 present */
	public final static int MUSIC_TYPE_PRESENT  = Color.rgb(255, 224, 255);
	/** 楽曲種別 NEW ５Key */
	public final static int MUSIC_TYPE_NEW_5KEY  = Color.rgb(160, 160, 255);
	/** 楽曲種別 Copula */
	public final static int MUSIC_TYPE_COPULA  = Color.rgb(128, 224, 255);
}
