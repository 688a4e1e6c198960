/*
 * Handles the outcome of an ad check for one show request and reports one outcome to the show
 * callback for each of the three result kinds it handles. A cached result is matched by version
 * against the cached candidates, a fresh result uses the response it carries, and either is
 * checked with canShowSlot on the manager's loader before AdLoadManager.newLoad builds the session
 * passed to onSuccess. A server "do not show" result and each failed lookup or check end in
 * onError with its own error code.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.List;

public class ShowResultHandler implements ShowResultListener {
    @NonNull
    public final AdLoadManager manager;
    public final ShowCallback callback;
    @NonNull
    public final AdRequest request;
    @NonNull
    public final List<AdCandidate> cachedAds;

    public ShowResultHandler(@NonNull AdLoadManager manager, ShowCallback callback, @NonNull AdRequest request, @NonNull List<AdCandidate> cachedAds) {
        this.manager = manager;
        this.callback = callback;
        this.request = request;
        this.cachedAds = cachedAds;
    }

    @Override
    public void onResult(@NonNull AdFetchResult result) {

        // The labeled block lets each branch leave with break once it has reported to the
        // callback.
        _ShowCallbackError:
        {
            AdResponse2 selectedCachedAdCorrelationId;
            AdResponse2 freshAdCorrelationId;

            // Branches on the enum ordinal, so the cases depend on the declaration order of the
            // type's constants; an ordinal other than 0, 1 or 2 reaches no case and no callback is
            // called.
            switch (result.type.ordinal()) {
                // Show a cached ad.
                case 1:
                    selectedCachedAdCorrelationId = null;

                    // Linear scan: the first candidate whose item version equals the result's
                    // version is chosen, so later duplicates are ignored.
                    for (AdCandidate _SelectedCachedAd : this.cachedAds) {
                        AdResponse2 _AdResponse = _SelectedCachedAd.item;

                        if (result.version.equals(_AdResponse.version)) {
                            selectedCachedAdCorrelationId = _AdResponse;
                            break;
                        }
                    }

                    if (selectedCachedAdCorrelationId == null) {
                        ((ShowCallbackImpl) this.callback).onError(ErrorCode.AD_CHECK_ERROR_SELECTED_CACHED_AD_NOT_FOUND);

                        break _ShowCallbackError;
                    }

                    // The loader is cast to AdEligibilityChecker and asked whether this ad may
                    // fill the request's placement in the request's mode.
                    if (!((AdEligibilityChecker) AdLoadManager.getLoader(this.manager)).canShowSlot(selectedCachedAdCorrelationId, this.request.placementId, this.request.mode)) {
                        ((ShowCallbackImpl) this.callback).onError(ErrorCode.AD_CHECK_ERROR_SELECTED_CACHED_AD_CANNOT_BE_LOADED);

                        break _ShowCallbackError;
                    }

                    {
                        // The cached path hands the new session straight to the callback, without
                        // the sink add and posts used for fresh ads.
                        PlayerConfig freshSession = AdLoadManager.newLoad(this.manager, selectedCachedAdCorrelationId, this.request.mode);
                        ((ShowCallbackImpl) this.callback).onSuccess(freshSession);
                    }

                    break _ShowCallbackError;
                // The server says not to show an ad.
                case 2:
                    ((ShowCallbackImpl) this.callback).onError(ErrorCode.AD_CHECK_ERROR_AD_CHECK_SERVER_RESPONDS_NOT_TO_SHOW_AD);

                    break _ShowCallbackError;
                // Show a fresh ad.
                case 0:
                    freshAdCorrelationId = result.response;

                    if (!((AdEligibilityChecker) AdLoadManager.getLoader(this.manager)).canShowSlot(freshAdCorrelationId, this.request.placementId, this.request.mode)) {
                        ((ShowCallbackImpl) this.callback).onError(ErrorCode.AD_CHECK_ERROR_SELECTED_FRESH_AD_CANNOT_BE_LOADED);

                        break _ShowCallbackError;
                    }

                    {
                        PlayerConfig freshSession = AdLoadManager.newLoad(this.manager, freshAdCorrelationId, this.request.mode);
                        // Only a fresh response is added to the manager's sink; the session is
                        // then posted to the event bus and session handler, whose runnables run
                        // later on their handlers, possibly after onSuccess below.
                        this.manager.sink.add(freshAdCorrelationId);
                        this.manager.eventBus.handler.post(new SessionUpdate(this.manager.eventBus, freshSession));
                        this.manager.sessionHandler.handler.post(new CacheSessionUpdate(this.manager.sessionHandler, freshSession));
                        ((ShowCallbackImpl) this.callback).onSuccess(freshSession);
                    }

                    break _ShowCallbackError;
            }
        }

    }
}
