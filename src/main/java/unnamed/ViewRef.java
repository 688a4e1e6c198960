/*
 * Holds a view weakly, so get() returns null once the view has been garbage-collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {

    public ViewRef(View referent) {
        super(referent);
    }
}
