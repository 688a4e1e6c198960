package unnamed;

import android.graphics.Bitmap;

import net.dalterel.pstemp.activities.main.MiniDalterelActivity;

public class ThumbnailCallback implements ImageLoadTask.Callback {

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
	public void onImageLoaded(Bitmap bitmap, int position) {
		if (bitmap == null || position < 0) {
			return;
		}

		try {
			MiniDalterelActivity.getCards(activity).get(position).thumbnail = bitmap;
			MiniDalterelActivity.getCardAdapter(activity).notifyDataSetChanged();
		} catch (Exception e) {
			MessageHelper.showMessage(activity, "データを取得できませんでした。");
		}

	}
}
