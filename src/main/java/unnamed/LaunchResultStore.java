/*
 * Saves launch info to the "Launch" preferences and reads the last result (percent, detail, date)
 * from the "ResultData" preferences. When mode is not 0, loadResult also reads the history list
 * from the JSON contents file named by a string resource. loadResult must run before hasResult or
 * the result fields mean anything.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;

import net.dalterel.pstemp.activities.base.BaseActivity;

/**
 * 起動情報と結果データを SharedPreferences に保存・読み込みする.
 */
public class LaunchResultStore {

  public Context context;
  public SharedPreferences launchPrefs;
  public SharedPreferences resultPrefs;
  
  // info
  public String date;
  public ArrayList<String> history;
  
  // result
  public int percent;
  public String detail;
  
  /**
   * 0 skips the history load in loadResult; any other value enables it.
   */
  public int mode = 0;

  /**
   * Constructor for launch.
   */
  public LaunchResultStore(Context context) {
    this.context = context;
    mode = 0;
  }

  /**
   * Constructor that also loads the history when mode is not 0.
   */
  public LaunchResultStore(Context context, int mode) {
    // The history is read later, by loadResult, not by this constructor.
    this.context = context;
    this.mode = mode;
  }

  public Boolean hasResult() {
    // 1000 is the default loadResult uses when "percent" was never saved. Before loadResult runs,
    // percent is 0, so this reports true.
    return percent != 1000;
  }

  public void saveLaunchInfo() {
    if (launchPrefs == null) {
      launchPrefs = context.getSharedPreferences("Launch", 0);
    }
    
    SharedPreferences.Editor editor = launchPrefs.edit();
    // Requires the context to be a BaseActivity; any other context throws ClassCastException.
    editor.putString("date", ((BaseActivity) context).getDateStr());
    editor.putString("version", ((BaseActivity) context).getVersionName());
    editor.apply();
  }

  /**
   * Load local result.
   */
  public void loadResult() {
    resultPrefs = context.getSharedPreferences("ResultData", 0);
    percent = resultPrefs.getInt("percent", 1000);
    detail = resultPrefs.getString("detail", "履歴の取得に失敗");

    date = resultPrefs.getString("date", "");

    // history stays null when mode is 0.
    if (mode != 0) {
      // 履歴の呼び出し (json ファイルから)
      ContentsState contents = new ContentsState(context.getString(R.string.json_file_name), context.getResources());
      history = contents.details;
    }
  }

}
