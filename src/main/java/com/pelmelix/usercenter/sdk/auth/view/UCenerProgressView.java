/*
 * Draws a bar that fills from the left edge in proportion to an integer percentage, green unless
 * setColor changes it. onSizeChanged caches the size that onDraw uses, and setProgress stores the
 * value and requests a redraw.
 */
package com.pelmelix.usercenter.sdk.auth.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class UCenerProgressView extends View
{

	private Paint paint = new Paint();
	private int   progress;
	private int   width;
	private int   height;

	public UCenerProgressView(Context context)
	{
		this(context, null);
	}

	public UCenerProgressView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public UCenerProgressView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(10);
		paint.setColor(Color.rgb(0, 255, 00));

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		this.width = w;
		this.height = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		int left = 0;
		int top = 0;
		// Multiplying before dividing keeps integer precision: width 400 and progress 25 give
		// right = 100. Progress is not clamped, and the size stays 0 until onSizeChanged runs.
		int right = this.width * progress / 100;
		int bottom = this.height;
		canvas.drawRect(left, top, right, bottom, paint);
		super.onDraw(canvas);

	}

	public void setProgress(int progress)
	{
		this.progress = progress;
		invalidate();//相当于没一次设置value值后，重新画一次视图。
	}

	public void setColor(int colors)
	{
		// No invalidate here, so the new colour appears on the next redraw.
		this.paint.setColor(colors);
	}

}
