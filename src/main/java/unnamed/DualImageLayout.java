/*
 * Overlays two loaded images in a frame: the first fills the frame and the second, added on top,
 * starts zero wide. Each size callback then sets the top image's width to a fraction of the
 * frame's current width.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class DualImageLayout extends FrameLayout implements SizeListener {
    public final ImageView primaryImage;
    public final ImageView secondaryImage;

    public DualImageLayout(Context context, DataSourceProvider provider, EndpointPair ep) {
        super(context);
        // The primary image comes from ep.second and the secondary from ep.first.
        this.primaryImage = provider.load(context, ep.second);
        this.secondaryImage = provider.load(context, ep.first);

        // If either load returns null, neither image is added and the layout stays empty.
        if (this.primaryImage == null || this.secondaryImage == null) {
            return;
        }

        this.primaryImage.setScaleType(ImageView.ScaleType.FIT_XY);
        this.secondaryImage.setScaleType(ImageView.ScaleType.FIT_XY);

        this.addView(this.primaryImage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Added last, so it draws above the primary image, and its zero width keeps it hidden
        // until onSizeChanged2 runs.
        this.addView(this.secondaryImage, new FrameLayout.LayoutParams(
                0, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onSizeChanged2(int numerator, int denominator) {
        ViewGroup.LayoutParams lp = this.secondaryImage.getLayoutParams();
        // Multiplies before dividing in integer arithmetic: width 400 with 1/4 gives 100, and a
        // zero denominator throws ArithmeticException.
        lp.width = this.getWidth() * numerator / denominator;
        this.secondaryImage.setLayoutParams(lp);
    }
}
