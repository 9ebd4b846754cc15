/*
 * Builds one set of frame animations for clear lamp images and hands the same instances to every
 * caller. Each getter first calls initialize, which loads all drawables from the given Context's
 * resources on the first call only, using a null noPlay as the marker. Later calls reuse those
 * drawables and ignore their Context. Failed lamps blink between gray and the difficulty colour,
 * EX-HARD and full combo step through several images, and the other lamps hold a single frame.
 * Because the instances are static, all callers share each one's current frame and running state.
 */
package jalbenix.animation;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

import jalbenix.activity.R;

/**
 * クリアランプのアニメーションを表示するために AnimationDrawable の１つだけ のインスタンスを生成し、
 * static で持ち回す。
 *
 */
public class ClearLampAnimation {

	/**
	 * 各フレームの表示時間(ms)
	 */
	private final static int DURATION = 50;

	/**
	 * for NO PLAY, FAILED NORMAL HYPER ANOTHER
	 */
	private static AnimationDrawable noPlay;
	/**
	 * Each failed animation blinks between gray and its difficulty colour; they differ only in
	 * that colour.
	 */
	private static AnimationDrawable failedNormal;
	private static AnimationDrawable failedHyper;
	private static AnimationDrawable failedAnother;

	/**
	 * for ASSIST EASY NORMAL HYPER ANOTHER HARD
	 */
	private static AnimationDrawable assistClear;
	private static AnimationDrawable easyClear;
	private static AnimationDrawable clearNormal;
	private static AnimationDrawable clearHyper;
	private static AnimationDrawable clearAnother;
	private static AnimationDrawable hardClear;

	/**
	 * for EX-HARD
	 */
	private static AnimationDrawable exHardClear;

	/**
	 * for FULLCOMBO
	 */
	private static AnimationDrawable fullCombo;

	/**
	 * Every field is assigned inside the one null check on noPlay, so a non-null noPlay means all
	 * animations have been built.
	 */
	private static void initialize(Context context) {

		// 初回呼び出し時のみ生成する
		if (noPlay == null) {

			// Single-frame animation that just shows the gray lamp, so starting it changes nothing
			// visible.
			noPlay = new AnimationDrawable();
			Drawable noPlayFrame = context.getResources().getDrawable(R.drawable.clearlamp_gray);
			// There is no setOneShot call here, so this stays at the AnimationDrawable default.
			noPlay.addFrame(noPlayFrame, DURATION);

			failedNormal = new AnimationDrawable();
			Drawable failedNormalFrame1 = context.getResources().getDrawable(R.drawable.clearlamp_gray);
			Drawable failedNormalFrame2 = context.getResources().getDrawable(R.drawable.clearlamp_normal);
			failedNormal.addFrame(failedNormalFrame1, DURATION);
			failedNormal.addFrame(failedNormalFrame2, DURATION);
			// Two 50 ms frames give a 100 ms cycle, gray then the normal colour, which repeats
			// because one-shot is off.
			failedNormal.setOneShot(false);

			failedHyper = new AnimationDrawable();
			Drawable failedHyperFrame1 = context.getResources().getDrawable(R.drawable.clearlamp_gray);
			Drawable failedHyperFrame2 = context.getResources().getDrawable(R.drawable.clearlamp_hyper);
			failedHyper.addFrame(failedHyperFrame1, DURATION);
			failedHyper.addFrame(failedHyperFrame2, DURATION);
			failedHyper.setOneShot(false);

			failedAnother = new AnimationDrawable();
			Drawable failedAnotherFrame1 = context.getResources().getDrawable(R.drawable.clearlamp_gray);
			Drawable failedAnotherFrame2 = context.getResources().getDrawable(R.drawable.clearlamp_another);
			failedAnother.addFrame(failedAnotherFrame1, DURATION);
			failedAnother.addFrame(failedAnotherFrame2, DURATION);
			failedAnother.setOneShot(false);

			// The clear lamps from assist through hard are single-frame like noPlay, so they show
			// a steady image when started.
			assistClear = new AnimationDrawable();
			Drawable assistClearFrame = context.getResources().getDrawable(R.drawable.clearlamp_assist);
			assistClear.addFrame(assistClearFrame, DURATION);

			easyClear = new AnimationDrawable();
			Drawable easyClearFrame = context.getResources().getDrawable(R.drawable.clearlamp_easy);
			easyClear.addFrame(easyClearFrame, DURATION);

			clearNormal = new AnimationDrawable();
			Drawable clearNormalFrame = context.getResources().getDrawable(R.drawable.clearlamp_normal);
			clearNormal.addFrame(clearNormalFrame, DURATION);

			clearHyper = new AnimationDrawable();
			Drawable clearHyperFrame = context.getResources().getDrawable(R.drawable.clearlamp_hyper);
			clearHyper.addFrame(clearHyperFrame, DURATION);

			clearAnother = new AnimationDrawable();
			Drawable clearAnotherFrame = context.getResources().getDrawable(R.drawable.clearlamp_another);
			clearAnother.addFrame(clearAnotherFrame, DURATION);

			hardClear = new AnimationDrawable();
			Drawable hardClearFrame = context.getResources().getDrawable(R.drawable.clearlamp_hard);
			hardClear.addFrame(hardClearFrame, DURATION);

			exHardClear = new AnimationDrawable();
			Drawable exHardClearFrame1 = context.getResources().getDrawable(R.drawable.clearlamp_exhard0);
			Drawable exHardClearFrame2 = context.getResources().getDrawable(R.drawable.clearlamp_exhard1);
			Drawable exHardClearFrame3 = context.getResources().getDrawable(R.drawable.clearlamp_exhard2);
			exHardClear.addFrame(exHardClearFrame1, DURATION);
			exHardClear.addFrame(exHardClearFrame2, DURATION);
			exHardClear.addFrame(exHardClearFrame3, DURATION);
			// Frames run exhard0, exhard1, exhard2 and back to exhard1 before looping. That makes
			// a 4 × 50 = 200 ms back-and-forth cycle with no jump from the last image straight to
			// the first.
			exHardClear.addFrame(exHardClearFrame2, DURATION);
			exHardClear.setOneShot(false);

			fullCombo = new AnimationDrawable();
			// Full combo reuses the exhard1, hard and normal images and, like EX-HARD, plays them
			// 1-2-3-2 for a 200 ms loop.
			Drawable fullComboFrame1 = context.getResources().getDrawable(R.drawable.clearlamp_exhard1);
			Drawable fullComboFrame2 = context.getResources().getDrawable(R.drawable.clearlamp_hard);
			Drawable fullComboFrame3 = context.getResources().getDrawable(R.drawable.clearlamp_normal);
			fullCombo.addFrame(fullComboFrame1, DURATION);
			fullCombo.addFrame(fullComboFrame2, DURATION);
			fullCombo.addFrame(fullComboFrame3, DURATION);
			fullCombo.addFrame(fullComboFrame2, DURATION);
			fullCombo.setOneShot(false);
		}
	}

	/**
	 * noPlay用のAnimationDrawableを取得する。
	 * @param context
	 * @return
	 */
	public static AnimationDrawable getNoPlayDrawable(final Context context){
		// The Context matters only on the very first getter call across the class; the returned
		// object is the same shared instance every time.
		initialize(context);
		return noPlay;
	}

	/**
	 * FAILED - NORMAL用のAnimationDrawableを取得する。
	 * @param context
	 * @return
	 */
	public static AnimationDrawable getFailedNormalDrawable(final Context context){
		initialize(context);
		return failedNormal;
	}

	/**
	 * FAILED - HYPER用のAnimationDrawableを取得する。
	 * @param context
	 * @return
	 */
	public static AnimationDrawable getFailedHyperDrawable(final Context context){
		initialize(context);
		return failedHyper;
	}

	/**
	 * FAILED - ANOTHER用のAnimationDrawableを取得する。
	 * @return
	 */
	public static AnimationDrawable getFailedAnotherDrawable(final Context context){
		initialize(context);
		return failedAnother;
	}

	/**
	 * ASSIST用のAnimationDrawableを取得する。
	 * @param context
	 * @return
	 */
	public static AnimationDrawable getAssistClearDrawable(final Context context){
		initialize(context);
		return assistClear;
	}

	/**
	 * EASY用のAnimationDrawableを取得する。
	 * @param context
	 * @return
	 */
	public static AnimationDrawable getEasyClearDrawable(final Context context){
		initialize(context);
		return easyClear;
	}

	/**
	 * CLEAR - NORMAL用のAnimationDrawableを取得する。
	 * @param context
	 * @return
	 */
	public static AnimationDrawable getClearNormalDrawable(final Context context){
		initialize(context);
		return clearNormal;
	}

	/**
	 * CLEAR - HYPER用のAnimationDrawableを取得する。
	 * @param context
	 * @return
	 */
	public static AnimationDrawable getClearHyperDrawable(final Context context){
		initialize(context);
		return clearHyper;
	}

	/**
	 * CLEAR - ANOTHER用のAnimationDrawableを取得する。
	 * @param context
	 * @return
	 */
	public static AnimationDrawable getClearAnoherDrawable(final Context context){
		initialize(context);
		return clearAnother;
	}

	/**
	 * HARDのAnimationDrawableを取得する。
	 * @param context
	 * @return
	 */
	public static AnimationDrawable getHardClearDrawable(final Context context){
		initialize(context);
		return hardClear;
	}

	/**
	 * EX-HARD用のAnimationDrawableを取得する。
	 * @return
	 */
	public static AnimationDrawable getExHardClearDrawable(final Context context){
		// Every getter goes through initialize, so they can be called in any order; whichever runs
		// first builds all the animations.
		initialize(context);
		return exHardClear;
	}

	/**
	 * FULLCOMBO用のAnimationDrawableを取得する。
	 * @return
	 */
	public static AnimationDrawable getFullComboDrawable(final Context context){
		initialize(context);
		return fullCombo;
	}
}
