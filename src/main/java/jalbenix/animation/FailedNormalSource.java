/*
 * Alternates between the NORMAL-coloured lamp and the gray lamp on successive getNextDrawable
 * calls.
 */
package jalbenix.animation;

import android.content.Context;

import jalbenix.activity.R;

/**
 * FAILED - NORMALのアニメーション用クラス。
 *
 *
 */
public class FailedNormalSource implements ClearLampSourceBase{

	private int now = 1;

	private int drawable1 = R.drawable.clearlamp_gray;
	private int drawable2 = R.drawable.clearlamp_normal;

	public FailedNormalSource(Context context) {
		// 処理なし
	}

	@Override
	public int getNextDrawable() {
		int returnValue = 0;
		// The first call moves now to 2 and returns the normal image; the next returns gray and
		// resets now to 1.
		if (now == 1) {
			now = 2;
			returnValue = drawable2;
		} else {
			now = 1;
			returnValue = drawable1;
		}
		return returnValue;
	}

}
