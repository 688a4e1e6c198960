/*
 * Turns a list of CardItem records into list rows, one freshly inflated row per call, filled with
 * title, author, play and bookmark counts, description, icon and a star rating. Items that carry
 * ads get a strip of ad frames with store buttons inserted at the top of the row. The item marked
 * last gets a pair of "see more" buttons appended at the bottom. The constructor does not set
 * items, so the list must be assigned before the adapter is attached. The context must be an
 * Activity, because the ad and button listeners cast it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CardListAdapter extends BaseAdapter {

    /** コンテキスト */
    public Context context;

    /** レイアウトインフレータ */
    public LayoutInflater inflater;

    /** CardItemのリスト */
    public ArrayList<CardModel> items;

    // コンストラクタ
    public CardListAdapter(final Context context) {

        // コンテキストを受け取る
        this.context = context;

        // レイアウトインフレータを作成
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Reads the size of items directly, so a null list fails here, while an empty list gives
        // zero rows.
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Row ids come from each CardItem's id field rather than from the position.
        return items.get(position).id;
    }

    @Override
    public View getView(final int position, final View convertView,
            final ViewGroup parent) {

        // 表示データを取得
        CardModel item = items.get(position);

        // レイアウトを作成
        View v;
        // attachToRoot is false because the list adds the returned view to parent itself.
        v = inflater.inflate(R.layout.mt_list, parent, false);

        // タイトルを設定
        TextView title = (TextView) v.findViewById(R.id.test_title);
        title.setText(item.title);

        // 制作者名を設定
        TextView maker = (TextView) v.findViewById(R.id.name);
        // The author line gets a "by " prefix, so author "abc" shows as "by abc".
        maker.setText(StringUtil.newBuilderWith("by ")
                .append(item.name)
                .toString());

        // プレイ回数を設定
        TextView playCount = (TextView) v.findViewById(R.id.play_count);
        playCount.setText(item.playCount + "回");

        // ブックマーク回数を設定
        TextView bmCount = (TextView) v.findViewById(R.id.bm_count);
        bmCount.setText(item.bookmarkCount + "人");

        // 説明を設定
        TextView desc = (TextView) v.findViewById(R.id.s_desc);
        desc.setText(item.description);

        // ID設定
        v.findViewById(R.id.test_ic).setTag(Integer.valueOf(item.id));

        // アイコン画像を設定
        if (item.icon != null) {
            // When icon is null the ImageView keeps whatever image the layout gives it; either way
            // the icon view already carries the item id as an Integer tag.
            ImageView image = (ImageView) v.findViewById(R.id.test_ic);
            image.setImageBitmap(item.icon);
        }

        // 評価値を設定
        double goodPer = Double.valueOf(item.rateSum) / Double.valueOf(item.rateCount);
        if (Double.isNaN(goodPer) || Double.isInfinite(goodPer)) {
            goodPer = 0;
        }
        // The average is ratingSum divided by ratingCount, rounded half-up to two places before it
        // reaches the RatingBar: a sum of 10 over 3 ratings gives 3.3333…, which becomes 3.33, and
        // 17 over 4 stays 4.25.
        BigDecimal bg = new BigDecimal(goodPer);
        float rateScore = bg.setScale(2, BigDecimal.ROUND_HALF_UP)
                .floatValue();
        RatingBar rate = (RatingBar) v.findViewById(R.id.star_rating);
        rate.setRating(rateScore);

        // 広告機能対応
        if (item.hasAd) {
            // The ad strip is built only for items with hasAd and goes into the card_list_layout
            // container.
            LinearLayout containerLayout = (LinearLayout) v
                    .findViewById(R.id.card_list_layout);

            // 広告要素を格納するボックスLayoutを作成
            LinearLayout adBox = (LinearLayout) inflater.inflate(
                    R.layout.mt_list_ad_appendix, null, false);
            LinearLayout adArea = (LinearLayout) adBox
                    .findViewById(R.id.scroll_ad_area);

            // 広告ImageView/AppStoreボタンの受け皿を作成
            ArrayList<ImageView> images = new ArrayList<ImageView>();
            // Both lists are filled in the same order as adItems, so index n of images and btns
            // belongs to adItems.get(n).
            ArrayList<Button> btns = new ArrayList<Button>();

            // 広告要素を設定
            for (int adNo = 0; adNo < item.adItems
                    .size(); adNo++) {

                // 広告要素を記述するFrameLayoutを作成
                FrameLayout frameLayout = (FrameLayout) inflater.inflate(
                        R.layout.mt_ad_elm, null, false);

                // ImageViewを取得
                ImageView adImage = (ImageView) frameLayout
                        .findViewById(R.id.scroll_ad_img);

                // AppStoreボタンを取得
                Button appStoreBtn = (Button) frameLayout
                        .findViewById(R.id.scroll_ad_btn);

                // 広告ImageView/ボタンをリストに保持しておく
                images.add(adImage);
                btns.add(appStoreBtn);

                // AppStoreボタンにリスナを付与
                AdManager.setOnAppStoreBtnClickListener((Activity) context,
                        appStoreBtn,
                        item.adItems.get(adNo));

                // ボタンの押下時の背景を設定
                StateListDrawable stateDrawable = ColorUtils.blend(
                        Color.TRANSPARENT,
                        Color.parseColor(ColorUtils.applyAlpha("#cccccc",
                                context.getString(R.string.mt_clicked_alpha))));
                int sdkInt = Build.VERSION.SDK_INT;
                // Each store button gets a state-list background built from transparent and a
                // colour derived from "#cccccc" and the mt_clicked_alpha string resource.
                appStoreBtn.setBackground(stateDrawable);

                // LayoutにFrameLayoutを追加
                adArea.addView(frameLayout);
            }

            // CardItemに広告Image群の参照を保持させる
            item.adImageViews = images;

            // 内部に広告Bitmap群が既にセットされている場合、それを適用する
            if (item.adBitmaps != null && item.adBitmaps.size() > 0) {
                // Bitmaps the item already holds are applied by index to the new image views, so
                // adBitmaps must not hold more entries than adItems, or the lookup in adImageViews
                // goes out of range.
                for (int adNo = 0; adNo < item.adBitmaps
                        .size(); adNo++) {
                    item.adImageViews.get(adNo).setImageBitmap(
                            item.adBitmaps.get(adNo));
                }
            }

            // 実装を子要素として追加する
            containerLayout.addView(adBox, 0);
        }

        // 一番最後だけ「もっと見る」ボタンを表示
        if (item.isLast) {
            // Only the item flagged isLast gets the "see more" group, which is appended after the
            // row content, while the ad box was inserted at index 0 above it.
            Log.d(CardListAdapter.class.getName(), "getView : 最後の要素");
            LinearLayout containerLayout = (LinearLayout) v
                    .findViewById(R.id.card_list_layout);

            // もっと見るボタングループを作成
            LinearLayout moreLayout = (LinearLayout) inflater.inflate(
                    R.layout.mt_list_appendix, null, false);

            Button moreBtnSite = (Button) moreLayout
                    .findViewById(R.id.mt_more_btn_site);
            Button moreBtnApp = (Button) moreLayout
                    .findViewById(R.id.mt_more_btn_app);

            // One button is wired to the web site and the other to the app store through
            // AdManager, both using the context cast to an Activity.
            AdManager.setOnDalterelBtnClickListener((Activity) context,
                    moreBtnSite);
            AdManager.setOnDalterelAppStoreBtnClickListener((Activity) context,
                    moreBtnApp);

            // 実装を子要素として追加する
            containerLayout.addView(moreLayout);
        }

        // Viewを返す
        return v;
    }

}
