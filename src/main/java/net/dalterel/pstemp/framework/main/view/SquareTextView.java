/*
 * TextView whose measured size is forced square; its three constructors only pass through to
 * TextView.
 */
package net.dalterel.pstemp.framework.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SquareTextView extends TextView{

    // Default
    public SquareTextView(Context context){
        super(context);
    }

    public SquareTextView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
    }
    public SquareTextView(Context context, AttributeSet attributeSet, int defStyle){
        super(context, attributeSet, defStyle);
    }

    // Make the view square, using the larger measured side
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // TextView measures normally first, then the shorter side is raised to the longer: a 100
        // by 40 result becomes 100 by 100, even if the parent's spec allowed less.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int dimension = Math.max(width,height);

        setMeasuredDimension(dimension,dimension);
    }
}
