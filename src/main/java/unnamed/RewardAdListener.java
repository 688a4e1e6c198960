/*
 * Grants a reward only when an ad finishes with COMPLETED: it adds one to the BreakPointManager's
 * total and then asks it to notify the reward, logging only when that call returns true. Ready,
 * start and error events are ignored.
 */
package unnamed;

import android.util.Log;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

/**
 * UnityAdsの広告表示に対する報酬を登録するリスナクラス.
 */
public class RewardAdListener implements IUnityAdsListener {

  public BreakPointManager callback;

  public RewardAdListener(BreakPointManager callback) {
    this.callback = callback;
  }

  @Override
  public void onUnityAdsReady(String s) {
    // nothing to do
  }

  @Override
  public void onUnityAdsStart(String s) {
    // nothing to do
  }

  @Override
  public void onUnityAdsFinish(String placementId, UnityAds.FinishState finishState) {
    // Skipped or errored finishes leave the total unchanged.
    if (finishState == UnityAds.FinishState.COMPLETED) {
      // リワード付与
      callback.incrementTotal();
      Log.d(RewardAdListener.class.getSimpleName(), "1ポイントを加算");

      // リワード完了通知
      if (callback.notifyReward()) {
        Log.d(RewardAdListener.class.getSimpleName(), "リワード獲得");
      }
    }
  }

  @Override
  public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
    // nothing to take care
  }
}
