/*
 * Puts a loaded bitmap on the card at the given position and refreshes the list; a null bitmap or
 * negative position is ignored.
 */
package unnamed;

import android.graphics.Bitmap;

import net.dalterel.pstemp.activities.main.MiniDalterelActivity;

public class ThumbnailCallback implements ImageLoadTask.BitmapLoadListener {

	public final MiniDalterelActivity activity;

	public ThumbnailCallback(MiniDalterelActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onStart() {

	}

	@Override
	public void cancel() {

	}

	@Override
	public void onProgress(int progress) {

	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, int position) {
		if (bitmap == null || position < 0) {
			return;
		}

		try {
			MiniDalterelActivity.getCards(activity).get(position).icon = bitmap;
			MiniDalterelActivity.getCardAdapter(activity).notifyDataSetChanged();
		} catch (Exception e) {
			ColorUtils.showToast(activity, "データを取得できませんでした。");
		}

	}
}
