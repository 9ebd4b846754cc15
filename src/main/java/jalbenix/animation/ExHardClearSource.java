/*
 * Cycles through the three EX-HARD lamp image IDs, returning one per getNextDrawable call.
 */
package jalbenix.animation;

import android.content.Context;

import jalbenix.activity.R;

/**
 * EX-HARDのアニメーション用クラス。
 * 他クラスと異なり、クリアランプのImage3枚を順に表示する。
 *
 *
 */
public class ExHardClearSource implements ClearLampSourceBase{

	private int now = 1;

	private int drawable1 = R.drawable.clearlamp_exhard0;
	private int drawable2 = R.drawable.clearlamp_exhard1;
	private int drawable3 = R.drawable.clearlamp_exhard2;

	public ExHardClearSource(Context context) {
		// 処理なし
	}

	@Override
	public int getNextDrawable() {
		int returnValue = 0;
		// now holds the image last returned. Starting at 1, the calls return exhard1, exhard2,
		// exhard0, and repeat every three calls.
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
