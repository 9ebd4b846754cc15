/*
 * A View that shows a frame animation as its own background. onDraw sets the stored
 * AnimationDrawable as the background and starts it on every draw. setClearLampDrawable must
 * therefore be called before the first draw, because onDraw calls start on the field without a
 * null check.
 */
package jalbenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

public class GifImageView extends View {

	private AnimationDrawable animationDrawable;

	public GifImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GifImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public GifImageView(Context context) {
		super(context);
	}

	public void setClearLampDrawable(AnimationDrawable animationDrawable) {
		this.animationDrawable = animationDrawable;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		this.setBackground(animationDrawable);
		animationDrawable.start();

	}
}
