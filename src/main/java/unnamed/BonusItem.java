/*
 * Represents one numbered bonus entry whose package, display name and resources are found by
 * building resource names from a prefix plus the position or the last package segment. Missing
 * resources give 0 ids, which some getters guard against. The released flag is kept in a
 * "released" package list saved through AppPreferences under "Bonus".
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

public class BonusItem extends AppPreferences {

    public Context context;
    public String displayName;
    public String entryPackage;
    public int position;
    public Boolean isReleased;

    /**
     * context is assigned before lookupPackage runs, since that method reads the field.
     */
    public BonusItem(Context context, int position) {
        super(context, "Bonus");

        this.context = context;
        this.position = position;

        // パッケージ名
        this.entryPackage = lookupPackage(position);

        // コンテンツ名
        int bnRes = this.context.getResources().getIdentifier(this.context.getString(R.string.entryname_bonus_app) + (position), "string", this.context.getPackageName());
        // A string resource named prefix plus position must exist; getString fails on a 0 id.
        this.displayName = this.context.getString(bnRes);

        // 保存済みかどうか
        String pack = lookupPackage(position);
        ArrayList<String> list = getList("released");
        Log.d(BonusItem.class.getSimpleName(), "保存済み：" + list.toString());
        // True when this entry's package is already in the saved list.
        this.isReleased = list.contains(pack);
    }

    public final String lookupPackage(int position) {
        final int resID = context.getResources().getIdentifier(context.getString(R.string.entryname_bonus_package) + (position), "string", context.getPackageName());
        Log.d(BonusItem.class.getSimpleName(), "entryname_bonus_package=" + context.getString(R.string.entryname_bonus_package) + (position));
        return context.getString(resID);
    }

    public int getColorValue() {
        return ContextCompat.getColor(this.context, this.getColorResId());
    }

    /**
     * The color resource is named after the short package, such as "quiz" for "a.b.quiz".
     */
    public int getColorResId() {
        return context.getResources().getIdentifier(getShortPackage(), "color", context.getPackageName());
    }

    public final String getShortPackage() {
        // Splits on a literal dot and keeps the last part; limit 0 drops trailing empty parts, so
        // "a.b." gives "b", and a name without dots is returned whole.
        String[] split = entryPackage.split("\\.", 0);
        return split[split.length - 1];
    }

    public String getResultFirstUnit() {
        String id = context.getString(R.string.entryname_result_first_unit) + getShortPackage();
        int i = context.getResources().getIdentifier(id, "string", context.getPackageName());
        // getIdentifier returns 0 when no such resource exists, so the unit getters return an
        // empty string instead of failing.
        if (i != 0) {
            return context.getString(i);
        }
        return "";
    }

    public String getResultLastUnit() {
        // entryname_result_last_unit_（id部分）
        String id = context.getString(R.string.entryname_result_last_unit) + getShortPackage();
        int i = context.getResources().getIdentifier(id, "string", context.getPackageName());
        if (i != 0) {
            return context.getString(i);
        }
        return "";
    }

    public String getResultPos() {
        int xyRes = context.getResources().getIdentifier(context.getString(R.string.entryname_result_pos) + getShortPackage(), "string", context.getPackageName());
        return context.getString(xyRes);
    }

    // ユニットセルのサイズを取得する（dimens）
    public float getUnitSize() {
        String id = context.getString(R.string.entryname_unit_size) + getShortPackage();
        int i = context.getResources().getIdentifier(id, "dimen", context.getPackageName());
        if (i != 0) {
            // Returns the dimension in pixels for the current display, or 0 when the resource is
            // absent.
            return context.getResources().getDimension(i);
        }
        return 0;
    }

    public int getParsedColor() {
        // "#ffRRGGBB"形式の透明度を"#25"に変えて返す
        return Color.parseColor(context.getString(getColorResId()).replaceFirst("^#ff", "#25"));
    }

    public void markReleased() {
        // Skips the save when already released, so a package is never listed twice.
        if (!this.isReleased) {
            this.isReleased = true;
            ArrayList<String> list = getList("released");
            list.add(entryPackage);
            putList("released", list);
            Log.d(BonusItem.class.getSimpleName(), "保存：" + list.toString());
        }
    }

    public Drawable getTitleMotif(Activity act) {
        return ViewUtils.getDrawableByName(act, "bonus" + position + "_title_motif");
    }

    // 読み込む.jsonのファイル名
    public String getJsonFileName() {
		// Strips a trailing "test", then a trailing "do": "quizdotest" becomes "quizdo", then
		// "quiz", giving "txt_quiz.json".
		return "txt_" + getShortPackage()
		  .replaceFirst("test$", "")
			.replaceFirst("do$", "") + ".json";
	}

    public Drawable getResultMotif(Activity act) {
        // For position 3 this looks up a drawable named "bonus3_result_motif".
        return ViewUtils.getDrawableByName(act, "bonus" + position + "_result_motif");
    }
}
