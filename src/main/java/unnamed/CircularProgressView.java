/*
 * Draws a circular progress ring: a filled disc, a progress arc clockwise from the top, and a
 * track arc over the rest. onSizeChanged2 sets progress and total, and the bounds follow the view
 * size with a 5-pixel inset.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class CircularProgressView extends View implements SizeListener {
    /**
     * A starting value of 1 of 1 draws a full progress ring until real values arrive.
     */
    public int progress = 1;
    public int total = 1;
    public final Paint trackPaint = new Paint();
    public final Paint progressPaint;
    public final Paint fillPaint;
    public RectF bounds;

    public CircularProgressView(Context context, ProgressStyle style) {
        super(context);
        this.trackPaint.setColor(ShapeFactory.parseColor(style.trackColor));
        this.trackPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint = new Paint();
        this.progressPaint.setColor(ShapeFactory.parseColor(style.progressColor));
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(5.0F);
        this.fillPaint = new Paint();
        this.fillPaint.setColor(ShapeFactory.parseColor(style.fillColor));
        // getWidth and getHeight are 0 before layout, so these bounds start inverted at (5, 5, -5,
        // -5) until onSizeChanged replaces them.
        this.bounds = new RectF(5.0F, 5.0F, (float)this.getWidth() - 5.0F, (float)this.getHeight() - 5.0F);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawOval(this.bounds, this.fillPaint);
        // Sweeps use integer math, and a total of 0 throws ArithmeticException. For example, 1 of
        // 4 gives a 90-degree progress arc from -90, and a track arc of -270 from 270.
        canvas.drawArc(this.bounds, 270.0F, (float)(-(360 - this.progress * 360 / this.total)), false, this.trackPaint);
        canvas.drawArc(this.bounds, -90.0F, (float)(this.progress * 360 / this.total), false, this.progressPaint);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        try {
            this.bounds = new RectF(5.0F, 5.0F, (float)width - 5.0F, (float)height - 5.0F);
            this.invalidate();
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }

    }

    @Override
    public void onSizeChanged2(int progress, int total) {
        this.progress = progress;
        this.total = total;
        this.invalidate();
    }
}
