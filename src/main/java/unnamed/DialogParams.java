/*
 * Holds plain, mutable display settings for a dialog. The labels and visibility arrays each hold
 * three entries, so index i of one array pairs with index i of the other.
 */
package unnamed;

import android.graphics.Color;

/**
 * Every field has a usable default, so a new instance can be passed without further setup.
 */
public class DialogParams {

    /**
     * テキストカラー<br/>
     * 初期値は #555555
     */
    public int textColor = Color.parseColor( "#555555" );

    /**
     * 各Viewのテキスト<br/>
     * 初期値は{ "", "", "" }
     */
    public String[] labels = { "", "", "" };

    /**
     * 各Viewの可視設定<br/>
     * 初期値は{ true, true, true }
     */
    public boolean[] visibility = { true, true, true };

    /**
     * タイトル
     */
    public String title = "";

    /**
     * サブタイトル
     */
    public String subtitle = "";

    /**
     * アイコンの表示・非表示(true:表示、false:非表示)
     */
    public boolean showIcon = true;

    /**
     * テキストの表示・非表示(true:表示、false:非表示)
     */
    public boolean showBody = true;

    /**
     * ボタンの表示・非表示(true:表示、false:非表示)
     */
    public boolean showButton = true;

}
