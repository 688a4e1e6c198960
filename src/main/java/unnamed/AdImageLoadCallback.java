/*
 * Puts each loaded ad image into the first card of the activity. The bitmap is appended to that
 * card's bitmaps list and shown in its image view at the callback index, and the matching ad id is
 * logged. The start, progress and cancel callbacks do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

import net.dalterel.pstemp.activities.main.MiniDalterelActivity;

public class AdImageLoadCallback implements ImageLoadTask.BitmapLoadListener {

	public final MiniDalterelActivity activity;

	public AdImageLoadCallback(final MiniDalterelActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onProgress(int progress) {

	}

	@Override
	public void onBitmapLoaded(final Bitmap bitmap, int index) {

		try {
			// Null bitmaps are skipped silently, without a toast.
			if (bitmap != null) {
				// The list is created on first use, since a card may start without one.
				if (MiniDalterelActivity.getCards(activity).get(0).adBitmaps == null) {
					MiniDalterelActivity.getCards(activity).get(0).adBitmaps = new ArrayList<>();
				}

				MiniDalterelActivity.getCards(activity).get(0).adBitmaps.add(bitmap);
				MiniDalterelActivity.getCards(activity).get(0).adImageViews.get(index).setImageBitmap(bitmap);

				Log.d(this.getClass().getName(), "postExecute : 広告画像取得！");
				String adId = MiniDalterelActivity.getCards(activity).get(0).adItems.get(index);
				Log.d(this.getClass().getName(), "postExecute : ad_id=" + adId);
			}
		} catch (Exception e) {
			// Any failure above, such as having no cards or an index past the image views or ad
			// ids, ends in this toast instead of an exception.
			ColorUtils.showToast(activity, "データを取得できませんでした。");
		}
	}

	@Override
	public void cancel() {

	}
}
