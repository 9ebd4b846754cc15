/*
 * A SurfaceView that registers itself as its own surface callback and starts a thread when it is
 * constructed. Its run method and all surface callbacks are empty, so the thread ends at once and
 * nothing is drawn. getNextResource cycles through three clear-lamp drawable ids, and end clears
 * isAlive.
 */
package jalbenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import jalbenix.activity.R;

public class AnimationSurfaceView extends SurfaceView implements Runnable, SurfaceHolder.Callback {
	private Thread thread;
	int resource1 = R.drawable.clearlamp_exhard0;
	int resource2 = R.drawable.clearlamp_exhard1;
	int resource3 = R.drawable.clearlamp_exhard2;
	int now = 1;
	SurfaceHolder surfaceHolder;
	Context context;
	boolean isAlive = true;

	public AnimationSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		surfaceHolder = getHolder();
		getHolder().addCallback(this);

		thread = new Thread(this);
		thread.start();

		Log.d("debug", "SurfaceView stated...");
	}

	//アニメーション終了
	public void end() {
		this.isAlive = false;
	}

	@Override
	public void run() {
	}

	/**
	 * Returns the id for the current step, then advances. now 1 gives resource1 and sets 2, now 2
	 * gives resource2 and sets 3, and now 3 gives resource3 and wraps to 1. Any other value is
	 * handled like 3.
	 */
	private int getNextResource() {
		int resource;
		if (now==1) {
				now = 2;
				resource = resource1;
		} else if(now==2) {
				now = 3;
				resource = resource2;
		} else if(now==3) {
				now = 1;
				resource = resource3;
		} else {
				now = 1;
				resource = resource3;
		}

		return resource;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
	}
}
