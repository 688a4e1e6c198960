/*
 * Passes a fetch result to RewardedAdController: stores the fetched ad id, then loads the ad
 * config with the fetch's error info.
 */
package unnamed;

/**
 * FetchTaskの取得結果を受け取り、RewardedAdControllerへ処理をdelegateする.<br>
 * 処理中に例外が発生した場合はRewardedAdControllerに通知した上で再スローする.
 */
public class TaskRunner2 implements AdInfoTask.FetchListener {

    public final RewardedAdController delegate;

    public TaskRunner2(RewardedAdController del){
        delegate = del;
    }

    @Override
    public void onFetched(HttpErrorInfo errorInfo, AdInfoTask.AdIdHolder result) {
        try {
            RewardedAdController del = delegate;
            del.advertisingInfo = result.adId;
            del.loadAdConfig(errorInfo);
        } catch (Exception e) {
            // Any runtime failure, including a null result, is reported to the controller before
            // it is rethrown.
            delegate.logCrash(e);
            throw e;
        }
    }
}
