/*
 * Turns the JSON string result for a SiteTopAdLoader into a row of item views. Null or malformed
 * input makes the owner add placeholders instead. Otherwise the first loop builds one item per
 * entry from the packageNames and fileNames arrays and adds it to the owner's container. The
 * second loop takes each image from ImageCache or starts a load, and removes the item whose load
 * fails. owner.cancelled is checked on entry and after each cache lookup, so a cancelled loader
 * stops touching views. doInBackground and onPreExecute do nothing.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.dalterel.pstemp.activities.base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageListCallback implements GameSettings.StringListener {
    public final SiteTopAdLoader owner;

    public ImageListCallback(SiteTopAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public void doInBackground() {
    }

    @Override
    public void onPreExecute() {
    }

    @Override
    public void onResult(String result) {
        if (owner.cancelled) return;

        if (result == null) {
            owner.addPlaceholders();
            return;
        }

        try {
            JSONObject json = new JSONObject(result);
            JSONArray packageNamesArray = json.getJSONArray("packageNames");
            JSONArray fileNamesArray = json.getJSONArray("fileNames");

            // Uses the shorter of the two arrays, e.g. 5 package names and 3 file names give 3
            // items, and stores that count on the owner.
            owner.currentIndex = Math.min(packageNamesArray.length(), fileNamesArray.length());

            int imageIndex = 0;
            for (int i = 0; i < owner.currentIndex; i++) {
                Log.d(getClass().getSimpleName(), packageNamesArray.getString(i));
                String a = String.format("market://details?id=%s", packageNamesArray.getString(i));

                // Items below topCount use topImageIds[i]; later items reset to 0 each time. With
                // topCount 3, items 0, 1 and 2 use ids 0, 1 and 2, and items 3 and 4 both use id
                // 0.
                imageIndex = (owner.topCount - 1 < i) ? 0 : imageIndex;

                LinearLayout itemContainerLayout = owner.createItemView(i, owner.topImageIds[imageIndex++], a);

                // Every item except the last gets a 1dp right margin, converted to pixels for the
                // owner's activity.
                if ((owner.currentIndex - 1) != i) {
                    LinearLayout.LayoutParams itemContainerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    itemContainerParams.setMargins(0, 0, (int) BaseActivity.convertDp2Px(1.0F, owner.activity), 0);
                    itemContainerLayout.setLayoutParams(itemContainerParams);
                }

                owner.container.addView(itemContainerLayout);
            }

            for (int i = 0; i < owner.currentIndex; i++) {
                String imageUrl = String.format("https://cdn.example/external/output/jpeg/shindan/img/%s", fileNamesArray.getString(i));
                owner.urls.add(i, imageUrl);
                Bitmap bitmap = ImageCache.getBitmap(owner.urls.get(i));
                if (owner.cancelled) return;
                // Stays true on a cache hit; only a false return from owner.loadImage marks the
                // item for removal.
                boolean isImageLoadSuccess = true;
                if (bitmap == null) {
                    isImageLoadSuccess = owner.loadImage(i, owner.urls.get(i));
                } else {
                    SiteTopAdLoader.applyBitmap(owner, bitmap, i).setClickable(true);
                }
                if (!isImageLoadSuccess) {
                    SiteTopAdLoader.removeItem(owner, i);
                }
            }
        } catch (JSONException e) {
            // Any missing key or bad element sends the owner to its placeholder fallback.
            Log.w(getClass().getSimpleName(), e);
            owner.addPlaceholders();
        }
    }
}
