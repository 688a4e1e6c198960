/*
 * Counts watched videos in the VideoPoint preferences and compares the total with three break
 * points to give a stage, a progress message and reward callbacks. On first run the constructor
 * saves the resource break points and messages as lists and sets alreadyInit. Later runs read
 * those saved lists instead, so edited resources no longer take effect.
 */
package unnamed;

import android.content.SharedPreferences;

import com.lastprojects111.bstest.R;

import java.util.ArrayList;
import java.util.Arrays;

import net.dalterel.pstemp.activities.base.BaseActivity;

public class BreakPointManager extends AppPreferences {

  public Listener listener;
  public Integer[] breakPoints = {4, 30, 35};
  public String[] taskMessages = {
      "あと%s回の動画視聴で4つの付録診断が全て解除されます♪",
      "あと%s回の動画視聴でメインコンテンツ「付き合える度診断」の集計時動画視聴が不要になります♪",
      "あと%s回の動画視聴で「ロゴパズル」のランキング更新時動画視聴が不要になります♪",
      "あなたの恋が成就しますように。"
  };
  public String[] clearMessages = {"4つの付録診断が全て解除されました。",
                                          "メインコンテンツ「付き合える度診断」の集計時動画視聴が不要になりました。",
                                          "「ロゴパズル」のランキング更新時動画視聴が不要になりました"
  };

  public BaseActivity activity;
  public interface Listener {

    public void reword0();
    public void reword1();
    public void reword2();
  }

  public BreakPointManager(BaseActivity activity) {
    super(activity, "VideoPoint");
    this.activity = activity;

    // values.xmlからブレークポイント読み込み
    int[] intArray = activity.getResources().getIntArray(R.array.break_points);
    // Overwrites the three default entries from resources, which need at least three values or
    // this loop throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < breakPoints.length; i++) {
      breakPoints[i] = intArray[i];
    }

    // values.xmlからメッセージ読み込み
    taskMessages = activity.getResources().getStringArray(R.array.break_point_messages);
    clearMessages = activity.getResources().getStringArray(R.array.break_point_clear_messages);

    //初期化を通ってるか
    if (preferences.getBoolean("alreadyInit", false)) {
      //通っていたら保存済みのデータを読み込む
      ArrayList<Integer> breakPointsList = loadIntegerList("breakPoints");
      ArrayList<String> taskMessagesList = loadStringList("taskMessage");
      ArrayList<String> clearMessagesList = loadStringList("clearMessage");


      //Listから戻すコード
      breakPoints = breakPointsList.toArray(new Integer[breakPointsList.size()]);
      taskMessages = taskMessagesList.toArray(new String[taskMessagesList.size()]);
      clearMessages = clearMessagesList.toArray(new String[clearMessagesList.size()]);

    } else {
      //通っていないのでブレークポイントとタスクメッセージ、クリアメッセージをデフォルトのモノから読み込み
      saveList("breakPoints", Arrays.asList(breakPoints));
      saveList("taskMessage", Arrays.asList(taskMessages));
      saveList("clearMessage", Arrays.asList(clearMessages));

      //跡付けを残す
      SharedPreferences.Editor editor = preferences.edit();
      //putメソッドで書き込む
      editor.putBoolean("alreadyInit", true);
      editor.apply();
    }
  }

  //総動画視聴数を1増やす
  public void incrementTotal() {
    // apply writes to disk later but updates the in-memory value at once, so a following getTotal
    // already sees the new count.
    int total = preferences.getInt("total", 0);
    total++;
    // 書き込み
    SharedPreferences.Editor editor = preferences.edit();
    editor.putInt("total", total);
    editor.apply();
  }

  //現在のステージを取得する
  public final int getStage() {
    int total = getTotal();
    // With break points 4, 30, 35: total 3 gives stage 0, 10 gives 1, 30 gives 2, and 35 or more
    // gives 3.
    if (total < breakPoints[0]) {
      return 0;
    }
    if (breakPoints[0] <= total && total < breakPoints[1]) {
      return 1;
    }
    if (breakPoints[1] <= total && total < breakPoints[2]) {
      return 2;
    }
    return 3;
  }

  public String getCurrentMessage() {
    String message;
    int stage = getStage();
    // Stage equals the length only once every break point is passed, and then the last message is
    // shown unformatted. Otherwise the remaining count fills the stage's message: total 10 under
    // 4, 30, 35 is stage 1, and 30 - 10 = 20 goes into taskMessages[1].
    if (breakPoints.length == stage) {
      message = taskMessages[taskMessages.length - 1];
    } else {
      int num = breakPoints[stage] - getTotal();
      message = String.format(taskMessages[stage], String.valueOf(num));
    }
    return message;
  }

  public int getTotal() {
    return preferences.getInt("total", 0);
  }

  public Boolean isLogoPuzzleOpen() {
    return preferences.getBoolean("isOpenLogoPuzzle", false);
  }

  public boolean isBreakPoint() {
    int total = getTotal();
    for (int i = 0; i < breakPoints.length; i++) {
      // Exact match only; a total already past a break point gives false.
      if (breakPoints[i] == total)
        return true;
    }
    return false;
  }

  /**
   * The caller must set listener first; false means the total equals no break point.
   */
  public boolean notifyReward() {
    int total = getTotal();

    if (total == breakPoints[0]) {
      listener.reword0();
    } else if (total == breakPoints[1]) {
      listener.reword1();
    } else if (total == breakPoints[2]) {
      listener.reword2();
    } else {
      return false;
    }
    return true;
  }
}
