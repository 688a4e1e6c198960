/*
 * Fills a container with site-top ad items. It first requests a list of ad IDs, and when offline
 * it shows the five placeholder images instead. Each item is a LinearLayout tagged with its
 * integer index, and later image loads find the item by that tag to set its bitmap or remove it.
 * Image tasks are stored in tasks at the position of their item index. release cancels the ID
 * request and every image task, then drops the activity, container and URL list.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.pstemp.activities.base.BaseActivity;

/**
 * サイトトップの広告取得
 */
public class SiteTopAdLoader {

    public final int[] topImageIds = {
            R.drawable.site_top,
    };
    public final int[] placeholderImageIds = {
            R.drawable.site_top_placeholder0,
            R.drawable.site_top_placeholder1,
            R.drawable.site_top_placeholder2,
            R.drawable.site_top_placeholder3,
            R.drawable.site_top_placeholder4,
    };

    public int currentIndex = 0;
    public int topCount = 0;
    public int placeholderCount = 0;
    public BaseActivity activity;
    public ViewGroup container;
    public ArrayList<String> urls = new ArrayList<>();
    public ArrayList<GameSettings> tasks = new ArrayList<>();
    public GameSettings idsTask;
    public boolean cancelled = false;

    public GameSettings.StringListener idsListener = new ImageListCallback(this);

    public SiteTopAdLoader(BaseActivity a, ViewGroup c) {
        activity = a;
        container = c;
        topCount = topImageIds.length;
        placeholderCount = placeholderImageIds.length;
    }

    public void addPlaceholders() {
        container.removeAllViews();
        for (int i = 0; i < placeholderCount; i++) {
            container.addView(createItemView(i, placeholderImageIds[i], ""));
        }
    }

    /**
     * 広告IDリスト取得
     */
    public boolean fetchAdIds() {
        boolean async = false;

        // The ID request uses mode argument 0, while loadImage uses 2 for images; results come
        // back through idsListener.
        idsTask = new GameSettings(idsListener, "https://ads.example/external/ads/forapp/ids", 0);
        idsTask.textureScale = 1.0F;
        // ネットにつながっているか
        if (GameSettings.isNetworkAvailable(activity)) {
            idsTask.execute();
            async = true;
        }

        // Returns true when the request was started and results will arrive later. Returns false
        // when offline, in which case the placeholders have already been added.
        if (async) {
            return true;
        } else {
            addPlaceholders();
            return false;
        }
    }

    /**
     * アイテムを作成
     */
    public final LinearLayout createItemView(int id, int imageId, String orderId) {
        LayoutInflater inflater = activity.getLayoutInflater();
        LinearLayout item = (LinearLayout) inflater.inflate(R.layout._btn_image, null);
        ViewGroup button = (ViewGroup) item.findViewById(R.id.btnImage);
        ImageView image = (ImageView) item.findViewById(R.id.iv);

        image.setImageResource(imageId);
        // The tag is an autoboxed Integer. findViewWithTag compares with equals, so removeItem and
        // applyBitmap can find the item from the same int.
        item.setTag(id);
        ViewUtils.setBackgroundDrawable(button, ColorUtils.blend(Color.TRANSPARENT, ColorUtils.withAlpha(Color.BLACK, 25)));
        button.setOnClickListener(new ItemClickListener(this, orderId));
        // Items start unclickable even though a listener is attached.
        button.setClickable(false);
        return item;
    }

    /**
     * 広告画像を非同期で読み込む
     */
    public final boolean loadImage(int id, final String imageFile) {
        GameSettings task = new GameSettings(new CallbackAdapter(this, id), imageFile, 2);
        // ネットにつながっているか
        if (GameSettings.isNetworkAvailable(activity) && tasks.size() == id) {

            tasks.add(id, task);
            task.execute();
            return true;
        }
        return false;
    }

    public static void removeItem(SiteTopAdLoader loader, int i) {
        // The item tagged i must still be in the container; otherwise findViewWithTag returns null
        // and getParent throws NullPointerException.
        ViewGroup item = (ViewGroup) loader.container.findViewWithTag(i);
        ViewGroup parent = (ViewGroup) item.getParent();
        parent.removeView(item);
    }

    public static ViewGroup applyBitmap(SiteTopAdLoader loader, Bitmap bitmap, int i) {
        ViewGroup item = (ViewGroup) loader.container.findViewWithTag(i);
        ViewGroup button = (ViewGroup) item.findViewById(R.id.btnImage);

        ImageView image = (ImageView) item.findViewById(R.id.iv);

        // The bitmap's density is set from the activity's resources before it is shown.
        GameSettings.applyDensity(loader.activity.getResources(), bitmap);
        image.setImageBitmap(bitmap);
        return button;
    }

    /**
     * 読み込みを中止して参照を解放する
     */
    public void release() {
        // Requires fetchAdIds to have run, since idsTask is used here. Afterward activity and
        // container are null, so no method that touches them may be called.
        cancelled = true;
        idsTask.cancel(true);
        for (GameSettings task : tasks) {
            task.cancel(true);
        }
        urls = null;
        activity = null;
        container = null;
        idsTask = null;
    }
}
