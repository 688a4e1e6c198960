/*
 * Builds EditTextFormView input units that share the factory's current colors, text, padding,
 * length limit, default text and listener, and keeps every unit it made in items.
 */
package unnamed;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class EditTextUnitFactory {
    public ArrayList<InputField> items = new ArrayList<>();
    public InputField.Listener itemListener;
    public AppCompatActivity activity;
    public String title = "";
    public String enterText = "";
    public String subtitle = "";
    public int mainColor = Color.parseColor("#555555");
    public int fontColor = Color.parseColor("#555555");
    public int enterLayout = LayoutIds.et_unit_default_enter_button;

    public int padding = 0;
    public int maxLength = Integer.MAX_VALUE;

    public EditTextUnitFactory(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Settings are read at creation time, so changing a field later affects only units created
     * afterward.
     */
    public EditTextFormView createView(ViewGroup parent) {
        EditTextFormView unit = new EditTextFormView(activity, parent);
        unit.setColors(mainColor, fontColor);
        unit.setHint(enterText);
        unit.setSubtitle(subtitle);
        unit.title = title;
        unit.setPadding(padding);
        // 文字数の上限を設定する
        unit.maxLength = maxLength;
        // デフォルトテキストをセットする
        unit.enterButtonRes = enterLayout;
        // 準備したリスナーを各ユニットにセットする
        if (itemListener != null) {
            unit.setListener(itemListener);
        }
        // 入力ユニットのインデックスを記録する
        unit.requestCode = items.size();
        items.add(unit);
        return unit;
    }

    public ArrayList<InputField> getUnits() {
        return items;
    }
}
