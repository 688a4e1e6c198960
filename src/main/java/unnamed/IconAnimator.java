/*
 * Runnable that starts the holder's hide animation on the view that ADGInformationIconView.b
 * returns, then posts an AdInfoIconTask with zero delay on the current thread's Looper.
 */
package unnamed;

import android.os.Handler;

import com.socdm.d.adgeneration.nativead.ADGInformationIconView;

public class IconAnimator implements Runnable {
    public final InformationIconTouchListener holder;

    public IconAnimator(InformationIconTouchListener context) {
        holder = context;
    }

    @Override
    public void run() {
        ADGInformationIconView.b(holder.iconView).startAnimation(holder.hideAnimation);
        new Handler().postDelayed(new AdInfoIconTask(this), 0L);
    }
}
