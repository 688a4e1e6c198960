/*
 * Builds the themed result screen: inflates a result pattern view, colors tabs and buttons from
 * the current result type's color entry, and records the result in shared preferences.
 * setupBanners fills the view fields, resultName and imgDataUrl. setupTabsHook relies on those
 * values. When the network is available, it starts two ImageLoadTask downloads that report to
 * BgImageCallback and CharaImageCallback. Otherwise it fills the texts, uses a solid background
 * color and shrinks the character image at once. onDestroy cancels whichever tasks were created.
 */
package net.dalterel.pstemp.activities.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.contents.ConstChild;

import unnamed.BgImageCallback;
import unnamed.CharaImageCallback;
import unnamed.ColorUtils;
import unnamed.ImageLoadTask;
import unnamed.StringUtil;

public class MiniDalterelResultActivity extends ResultActivity
{

    public FrameLayout resultView;
    /**
     * Each of these views gets the type color as a flat background in setupBanners.
     */
    public int[] coloredTabIds = {R.id.tab_colored_lay1, R.id.tab_colored_lay2, R.id.tab_colored_lay3, R.id.tab_colored_lay4, R.id.port_3_sns_colord_lay};
    // 結果の値・単位・ヘッダー・フッターを表示
    public TextView valueText, valueUnitText, headText, footText;
    public ImageView bgImage, charaImage;
    // 背景画像やキャラクター画像を取得するタスク
    public ImageLoadTask bgTask, charaTask;
    // 画像取得後のコールバック
    public ImageLoadTask.BitmapLoadListener bgCallback, charaCallback;
    public String resultName, imgDataUrl;
    public String backBtnText;
    /**
     * Each of these receives its own StateListDrawable, built from a transparent drawable and the
     * type color with the clicked alpha applied; the back button is included here and also gets
     * its text set and colored later.
     */
    public int tabButtonIds[] = {
            R.id.share_tab,
            R.id.review_tab,
            R.id.recom_tab,
            R.id.others_tab,
            R.id.result_sns_btn,
            R.id.dalterel_intro_btn,
            R.id.chatii_intro_btn,
            R.id.result_back_btn};

    // 外部クラス用のアクセサ
    public static void callUpdateResultTexts(MiniDalterelResultActivity activity)
    {
        activity.updateResultTexts();
    }

    public static String getResultName(MiniDalterelResultActivity activity)
    {
        return activity.resultName;
    }

    public static FrameLayout getResultView(MiniDalterelResultActivity activity)
    {
        return activity.resultView;
    }

    public static ImageView getBgImage(MiniDalterelResultActivity activity)
    {
        return activity.bgImage;
    }

    public static void callResizeCharaImage(MiniDalterelResultActivity activity)
    {
        activity.resizeCharaImage();
    }

    public static ImageView getCharaImage(MiniDalterelResultActivity activity)
    {
        return activity.charaImage;
    }


    @Override
    public void setupBanners()
    {
        imgDataUrl = getString(R.string.mt_img_data_url);
        backBtnText = getString(R.string.mt_back_btn_txt);
        // With a null parent, the layout's root attributes are not applied at inflation; the view
        // is only attached once it is added to the pattern layout below.
        resultView = (FrameLayout) getLayoutInflater().inflate(R.layout.mt_result_pattern, null);
        setPatternLayout(resultView);
        valueText = resultView.findViewById(R.id.mt_result_value_text);
        valueUnitText = resultView.findViewById(R.id.mt_result_value_unit_text);
        headText = resultView.findViewById(R.id.mt_result_head);
        footText = resultView.findViewById(R.id.mt_result_foot);
        bgImage = resultView.findViewById(R.id.mt_result_bg_img);
        charaImage = resultView.findViewById(R.id.mt_result_chara_img);
        // >ここまで--- lay config ---------------------------------------------------------

        // 結果クラスがResultActivity以外であればresult_match_areaを削除
        if (ConstChild.RESULT_CLASS != ResultActivity.class)
        {
            // These lookups search the activity's content, not resultView, so the match area is
            // removed from the surrounding scroll area.
            LinearLayout adAreaLay = findViewById(R.id.result_match_area);
            LinearLayout parentLay = findViewById(R.id.scroll_area);
            parentLay.removeView(adAreaLay);
        }
        // >ここまで--- ad config ---------------------------------------------------------
        getPatternLay().addView(resultView);
        // resultName keys both getTypeEntry lookups and the image request strings; entry 0 is the
        // type color, and Color.parseColor throws IllegalArgumentException if it is not a valid
        // color string.
        resultName = resultConfig.currentType;
        String typeColorCodeString = resultConfig.getTypeEntry(resultName, 0);
        String clickedTypeColorCodeString = ColorUtils.applyAlpha(typeColorCodeString, getString(R.string.mt_clicked_alpha));

        for (int i = 0; i < coloredTabIds.length; i++)
        {
            findViewById(coloredTabIds[i]).setBackgroundColor(Color.parseColor(typeColorCodeString));
        }
        for (int i = 0; i < tabButtonIds.length; i++)
        {
            // Created inside the loop so no two buttons share one drawable instance.
            StateListDrawable stateListDrawable = ColorUtils.createSelector(new ColorDrawable(Color.TRANSPARENT), new ColorDrawable(Color.parseColor(clickedTypeColorCodeString)));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            {
                findViewById(tabButtonIds[i]).setBackground(stateListDrawable);
            } else
            {
                findViewById(tabButtonIds[i]).setBackground(stateListDrawable);
            }
        }
        Button backButton = findViewById(R.id.result_back_btn);
        backButton.setText(backBtnText);
        backButton.setTextColor(Color.parseColor(typeColorCodeString));
        // >ここまで--- theme colors ------------------------------------------------------
    }

    @Override
    public void setupTabsHook()
    {
        // リスナーの設定
        bgCallback = new BgImageCallback(this);
        // Both callbacks hold this activity; the tasks below are created only when online, which
        // is why onDestroy checks them for null.
        charaCallback = new CharaImageCallback(this);
        if (ColorUtils.isNetworkAvailable(this))
        {
            // オンライン時は画像を取得
            bgTask = new ImageLoadTask(bgCallback);
            charaTask = new ImageLoadTask(charaCallback);
            // 非同期処理を実行
            bgTask.execute(StringUtil.appendTwoStrings(new StringBuilder().append(imgDataUrl), resultName, "_bg"));
            // The request is built from imgDataUrl and resultName plus a suffix: "_bg" for the
            // background task and "_chara2" for the character task.
            charaTask.execute(StringUtil.appendTwoStrings(new StringBuilder().append(imgDataUrl), resultName, "_chara2"));
        } else
        {
            // オフライン時の表示
            updateResultTexts();
            // Offline, the whole result view is painted with the type color in place of the
            // background image.
            String typeColorCodeString = resultConfig.getTypeEntry(resultName, 0);
            resultView.setBackgroundColor(Color.parseColor(typeColorCodeString));
            // resizeCharaImage shows its own toast as well, so the offline path shows two toasts
            // in a row.
            resizeCharaImage();
            ColorUtils.showToast(this, "インターネット接続がありません。");
        }
    }

    @Override
    public void saveResultData()
    {
        // ResultActivityインスタンスが持っている結果変数を取得
        percent = resultConfig.selectedIndex;
        // These inherited fields are read from resultConfig before the mode check, so they are set
        // even in history, mt or bonus mode, where nothing is stored.
        detail = resultConfig.extraPrefixFlag;
        // history呼び出しやmtモードでない場合は以下の処理を実行
        if (!isHistory && !isMt && !isBonusMode)
        {
            // 結果の値と属性値とその時の時刻をローカルに保存
            int aPercent = percent;
            // The values go to the "ResultData" preferences under "percent", "detail" and "date";
            // apply writes in the background without returning a success result.
            String aDetail = detail;
            // Shared Preferenceを生成
            SharedPreferences.Editor dataStore = getSharedPreferences("ResultData", Context.MODE_PRIVATE).edit();
            dataStore.putInt("percent", aPercent);
            dataStore.putString("detail", aDetail);
            dataStore.putString("date", getDateStr());
            // sharedpreferenceに保存
            dataStore.apply();
            Log.d(getLocalClassName(), "[debug] Saved percent, detail and date for result. (" + aPercent + ")<" + aDetail + ">");
            // CharaTestResultActivityのときはratesも保存
            if (ConstChild.RESULT_CLASS.getSimpleName().equals("CharaTestResultActivity"))
            {
                // The weights are joined with commas and no trailing separator, so [30, 50, 20]
                // becomes "30,50,20" and an empty list stores an empty string.
                ArrayList<Integer> rates = resultConfig.weights;
                // カンマ区切りにしてlocalに格納
                String rateString = "";
                int limit = rates.size();
                for (int i = 0; i < limit; i++)
                {
                    rateString = StringUtil.newBuilderWith(rateString).append(Integer.toString(rates.get(i))).toString();
                    if (i != limit - 1)
                    {
                        rateString = StringUtil.concatStrings(rateString, ",");
                    }
                }
                // A second editor is opened and applied separately, so "rates" is written apart
                // from the values above.
                getSharedPreferences("ResultData", Context.MODE_PRIVATE).edit().putString("rates", rateString).apply();
                Log.d(MiniDalterelResultActivity.class.getSimpleName(), "[debug] Saved CharaTest result values as 'array'.<" + rateString + ">");
            }

            // 置き換え名が空なら「その人」にして保存
            if (canReplaceTargetName)
            {
                String newReplaceName = replaceName;
                // A null or empty name is replaced before both the field and the saved copy are
                // updated, so both hold the same non-empty value.
                if (newReplaceName == null || newReplaceName.equals(""))
                {
                    newReplaceName = "その人";
                }
                replaceName = newReplaceName;
                saveReplaceName(replaceName);
            }
        } else
        {
            Log.d(MiniDalterelResultActivity.class.getSimpleName(), "[debug] ResultActivity is history mode or mt mode so that the results aren't saved.");
        }
    }

    @Override
    public void onDestroy()
    {
        // cancel(true) lets a running download be interrupted after the activity is gone.
        super.onDestroy();
        // オフライン時はタスクが生成されない
        if (bgTask != null)
        {
            bgTask.cancel(true);
        }
        if (charaTask != null)
        {
            charaTask.cancel(true);
        }
    }

    /**
     * Type entry 3 is the font color used for all four texts; labels must hold at least two items,
     * since index 0 fills the header and index 1 the footer.
     */
    public final void updateResultTexts()
    {
        String aTypeName = resultName;
        String typeFontColorCodeString = resultConfig.getTypeEntry(aTypeName, 3);
        headText.setTextColor(Color.parseColor(typeFontColorCodeString));
        footText.setTextColor(Color.parseColor(typeFontColorCodeString));
        headText.setText(resultConfig.labels.get(0));
        footText.setText(resultConfig.labels.get(1));

        valueText.setTextColor(Color.parseColor(typeFontColorCodeString));
        // The value is the inherited percent turned into text, with the unit shown separately; a
        // percent of 72 shows "72" next to "%".
        valueText.setText(StringUtil.newBuilderWith("").append(percent).toString());
        valueUnitText.setTextColor(Color.parseColor(typeFontColorCodeString));
        valueUnitText.setText("%");
    }

    public final void resizeCharaImage()
    {
        // Integer division of adCount sets the height in pixels: 900 gives 300, and any value
        // below 3 gives 0, which collapses the image.
        int newCharaImageHeight = resultConfig.adCount / 3;
        ViewGroup.LayoutParams lp = charaImage.getLayoutParams();
        lp.height = newCharaImageHeight;
        charaImage.setLayoutParams(lp);
        // This toast runs on every call, so each caller also reports that the image data could not
        // be fetched.
        ColorUtils.showToast(this, "画像データを取得できませんでした。");
    }

}
