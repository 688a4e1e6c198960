/*
 * One card of the Mini Dalterel list (MiniDalterelActivity): the test's fields from the list JSON
 * (MiniDalterelLoadCallback), its thumbnail (ThumbnailCallback) and, on the first card, the ad strip
 * that CardListAdapter builds and AdImageLoadCallback fills.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.util.ArrayList;

public class CardModel {
    public int id;
    public String title;
    public String name;
    public int questionCount;
    public String designType;
    public String description;
    public int playCount;
    public int rateCount;
    public int rateSum;
    public int bookmarkCount;
    public Bitmap icon;
    public boolean isLast;
    public boolean hasAd;
    public ArrayList<String> adItems;
    public ArrayList<ImageView> adImageViews;
    public ArrayList<Bitmap> adBitmaps;
}
