/*
 * Gives activities an optional header view tinted from the theme color. initializeHeader takes the
 * view from the overridable onCreateHeader and colors it, and updateThemeColor recolors it along
 * with the navigation and status bars.
 */
package net.dalterel.pstemp.activities.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import unnamed.ColorUtils;
import unnamed.ViewUtils;

/**ヘッダー表示機能を実装する基底クラス*/
public class BaseHeaderActivity extends BaseActivity
{
    /**
     * Stays null until initializeHeader runs and onCreateHeader returns a view, and
     * updateThemeColor skips the header while it is null.
     */
    public View mHeader;

    private void onUpdateHeaderColor(@NonNull View header, @ColorInt int themeColor)
    {
        // Going through getHeaderBackgroundColor lets subclasses change the header tint.
        int headerColor = getHeaderBackgroundColor(themeColor);
        ViewUtils.setBackgroundColorCompat(header, headerColor);
    }

    /**スクロール領域上端に、ヘッダーの高さ分のパディングを追加（ヘッダーで被る部分を表示させなくする）*/
    public void addHeaderHeightScrollAreaPadding(@NonNull final View headerView, @NonNull final View scrollArea)
    {
        // The header's height is only known after layout, so the padding is added on a global
        // layout pass.
        headerView.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener()
                        {
                            @Override
                            public void onGlobalLayout()
                            {
                                //スクロール領域にパディングを設定（エリアがヘッダーの下にかぶさらないようにするため）
                                scrollArea.setPadding(
                                        scrollArea.getPaddingLeft(),
                                        scrollArea.getPaddingTop() + headerView.getHeight(),
                                        scrollArea.getPaddingRight(),
                                        scrollArea.getPaddingBottom()
                                );
                                // Removing the listener makes the padding apply once. Left
                                // attached, each layout pass would add the height again: 8 px of
                                // padding under a 120 px header would become 128, then 248.
                                headerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        });
    }

    public int getHeaderBackgroundColor(@ColorInt int themeColor)
    {
        // Passes the theme color with a fixed alpha value of 240 to ColorUtils.withAlpha.
        return ColorUtils.withAlpha(themeColor, 240);
    }

    /**
     * ヘッダーを表示するのに必要な初期化をする（サブクラスのライフサイクルに合わせて呼び出す必要あり）
     * */
    public void initializeHeader()
    {
        // When an override of onCreateHeader looks up views with findViewById, as
        // BasePlayActivity's does, the content view must already be set.
        mHeader = onCreateHeader();
        if (mHeader != null)
        {
            onUpdateHeaderColor(mHeader, onSetThemeColor());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void updateThemeColor(@ColorInt int color)
    {
        updateNavigationBarColor(color);
        updateStatusBarColor(color);
        //ヘッダーが作成されている場合は色を更新する
        if(mHeader != null) onUpdateHeaderColor(mHeader, color);
    }

    /**
     * <div lang="ja">
     *     ヘッダーを表示したい時はこのメソッドをオーバーライドして、ヘッダーを表すViewを返す
     * </div>
     * */
    @Nullable
    public View onCreateHeader()
    {
        return null;
    }
}
