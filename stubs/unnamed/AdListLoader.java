/* Stand-in for a Five ad SDK internal that no registry serves (the app names it unnamed.AdListLoader):
 * fills the frame of an ad-list element of a custom layout. The ads of such a list come from the
 * Five ad service, which is not rebuilt here, so the frame is left empty. */
package unnamed;

import android.widget.FrameLayout;

public class AdListLoader implements Runnable {
    public final ItemLayoutView view;
    public final ResultContent content;
    public final FrameLayout frame;

    public AdListLoader(ItemLayoutView view, ResultContent content, FrameLayout frame) {
        this.view = view;
        this.content = content;
        this.frame = frame;
    }

    @Override
    public void run() {
        frame.removeAllViews();
    }
}
