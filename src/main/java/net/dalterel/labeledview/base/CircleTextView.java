/*
 * A text view that always measures itself as a square and can draw an oval background with a
 * colored stroke, so together they render as a circle.
 */
package net.dalterel.labeledview.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class CircleTextView extends BaseTextView {
    /**
     * Both public fields record the last arguments passed to applyBorder; strokeWidth keeps the
     * unscaled width, not the pixel width that is drawn.
     */
    public int fillColor = Color.WHITE;
    public int strokeWidth = 0;

    public CircleTextView(Context context) {
        super(context);
    }

    private void measureSquare(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Taking the larger side makes the view square: a 30 by 18 measurement becomes 30 by 30.
        int dimension = Math.max(width, height);

        setMeasuredDimension(dimension, dimension);
    }

    public void applyBorder(int borderWidth, int backgroundColor, int textColor) {
        strokeWidth = borderWidth;
        fillColor = backgroundColor;

        // This local shadows the field and holds the width scaled by display density and truncated
        // to int: a width of 2 at density 2.75 gives 5 pixels.
        int strokeWidth = (int) (borderWidth * (getContext().getResources().getDisplayMetrics().density));

        GradientDrawable viewShape = new GradientDrawable();
        viewShape.setShape(GradientDrawable.OVAL);

        int strokeColor = textColor;
        int fillColor = backgroundColor;
        viewShape.setColor(fillColor);
        viewShape.setStroke(strokeWidth, strokeColor);

        setBackground(viewShape);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureSquare(widthMeasureSpec, heightMeasureSpec);
    }
}
