package jalbenix.proc.dto;

import android.content.Context;

/**
 * AsyncTask用情報の基底
 */
public class TaskDto {

	/** コンテキスト */
	private Context context;

	/**
	 * @return context
	 */
	public Context getContext() {
		// Null until setContext is called.
		return context;
	}

	/**
	 * @param context セットする context
	 */
	public void setContext(Context context) {
		this.context = context;
	}
}
