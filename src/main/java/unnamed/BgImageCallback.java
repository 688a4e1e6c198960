/*
 * Finishes the result screen when the background image load completes: it refreshes the result
 * texts, then shows the image or, if there is none, a solid color. Start, progress and cancel are
 * ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import net.dalterel.pstemp.activities.main.MiniDalterelResultActivity;

public class BgImageCallback implements ImageLoadTask.BitmapLoadListener {
    public final MiniDalterelResultActivity activity;

    public BgImageCallback(final MiniDalterelResultActivity miniDalterelResultActivity) {
        activity = miniDalterelResultActivity;
    }

    @Override
    public void cancel() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(final int amount) {

    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap, final int color) {
        MiniDalterelResultActivity.callUpdateResultTexts(activity);
        //背景画像を設定
        if(bitmap == null) {
            // With no bitmap, the color string stored under the result name at index 0 is parsed
            // by Color.parseColor, which throws IllegalArgumentException for an unparseable value.
            final String result_name = MiniDalterelResultActivity.getResultName(activity);
            final String bg_color = activity.resultConfig.getTypeEntry(result_name, 0);
            MiniDalterelResultActivity.getResultView(activity).setBackgroundColor(Color.parseColor(bg_color));
        } else {
            try {
                MiniDalterelResultActivity.getBgImage(activity).setImageBitmap(bitmap);
            }
            catch (Exception e) {
                // If setting the image fails, a toast says the image data could not be obtained.
                ColorUtils.showToast(activity, "画像データを取得できませんでした。");
            }
        }
    }
}
