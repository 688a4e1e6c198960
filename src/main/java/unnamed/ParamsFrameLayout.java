/*
 * FrameLayout that gives one LayoutParams instance to every child added through addView(View), so
 * callers need not pass params. That single object is shared by all those children, and the other
 * addView overloads keep FrameLayout's behaviour.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class ParamsFrameLayout extends FrameLayout {

  public ParamsFrameLayout(@NonNull Context context,
                           @NonNull FrameLayout.LayoutParams layoutParams) {
    super(context);
    this.layoutParams = layoutParams;
  }

  @Override
  public void addView(View child) {
    super.addView(child, layoutParams);
  }

  @NonNull public FrameLayout.LayoutParams layoutParams;
}
