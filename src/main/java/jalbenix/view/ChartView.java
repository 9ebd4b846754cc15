/*
 * Draws an AFreeChart filling the whole view: setChart stores the chart, and each onDraw paints it
 * into a rectangle from the origin to the view's current width and height.
 */
package jalbenix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import org.afree.chart.AFreeChart;

/**
 * グラフを表示するビューです。
 */
public class ChartView extends View {

	private AFreeChart chart;

	public ChartView(Context context) {
		super(context);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 表示するグラフを設定します。
	 *
	 * @param chart グラフ
	 */
	public void setChart(AFreeChart chart) {
		// No redraw is requested here; the new chart appears at the next onDraw.
		this.chart = chart;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// グラフ未設定の間は何も描画しない
		if(chart != null) {
			chart.draw(canvas, new RectF(0, 0, getWidth(), getHeight()));
		}
	}
}
