/*
 * Bitmap load callback for the character image on the result activity; only the loaded event does
 * anything, and the start, progress and cancel events are no-ops.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import net.dalterel.pstemp.activities.main.MiniDalterelResultActivity;

/**
 * キャラクター画像を取得した際のコールバッククラス 取得できた画像をImageViewにセットします。
 *
 */
public class CharaImageCallback implements ImageLoadTask.BitmapLoadListener {

  public final MiniDalterelResultActivity activity;

  public CharaImageCallback(MiniDalterelResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    // Nothing to do.
  }

  @Override
  public void onBitmapLoaded(Bitmap bitmap, int requestId) {
    // A failed load resizes the character image slot instead of setting a bitmap.
    if (bitmap == null) {
      // 画像が取得できなかった場合
      MiniDalterelResultActivity.callResizeCharaImage(activity);

    } else {
      try {
        // エラーが発生するかもしれないので例外をキャッチ

        ImageView ivPic = MiniDalterelResultActivity.getCharaImage(activity);

        // 取得できた画像を設定
        ivPic.setImageBitmap(bitmap);

      } catch (Exception e) {

        // Any exception while finding or filling the view shows a toast rather than propagating.
        ColorUtils.showToast(activity, "画像データを取得できませんでした。");
      }
    }
  }

  @Override
  public void onProgress(int progress) {
    // Nothing to do.
  }

  @Override
  public void cancel() {
    // Nothing to do.
  }
}
