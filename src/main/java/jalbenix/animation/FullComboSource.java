/*
 * Supplies the full combo lamp images in a repeating three-step order, one resource ID per call.
 */
package jalbenix.animation;

import android.content.Context;

import jalbenix.activity.R;

/**
 * フルコンのアニメーション用クラス。
 *
 *
 */
public class FullComboSource implements ClearLampSourceBase{

	private int now = 1;

	private int drawable1 = R.drawable.clearlamp_exhard1;
	private int drawable2 = R.drawable.clearlamp_hard;
	private int drawable3 = R.drawable.clearlamp_normal;

	public FullComboSource(Context context) {
		// 処理なし
	}

	@Override
	public int getNextDrawable() {
		int returnValue = 0;
		// Starting from now = 1, the calls return hard, normal, exhard1, then hard again. Each
		// instance keeps its own position in the cycle.
		if (now == 1) {
			now = 2;
			returnValue = drawable2;
		} else if (now == 2) {
			now = 3;
			returnValue = drawable3;
		} else {
			now = 1;
			returnValue = drawable1;
		}
		return returnValue;
	}

}
