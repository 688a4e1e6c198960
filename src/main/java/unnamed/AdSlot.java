/*
 * Receives load and playback events for one ad spot and relays them to the spot's callback by
 * posting runnables on the spot's handler, so the callback runs on that handler's thread. Failure,
 * loaded and ended also clear the busy flag.
 */
package unnamed;

public final class AdSlot extends NowtimeTask {
    public final SpotState owner;


    @Override
    public final void onFailure(final AdErrorCode2 adErrorCode2) {
        owner.busy.set(false);

        // An AUTHORITY error marks the whole spot as ERROR; other codes leave the status
        // unchanged.
        if(adErrorCode2 == AdErrorCode2.AUTHORITY){
            owner.setStatus(SpotStatus.ERROR);
        }

        if(ImobileAdsManager.config.debug){
            // Debug errors are shown only outside START and PAUSE, and this check sees the status
            // after any AUTHORITY update.
            if (owner.status != SpotStatus.START && owner.status != SpotStatus.PAUSE) {
                owner.handler.post(new ToastTask(this, adErrorCode2));
            }
        }

        boolean loadDone = true;

        // For example, if one view is still LODING the flag stays false and no failure is posted.
        for (AdBase ad : owner.adViews) {
            if (ad.state == AdViewState.DISPLAYABLE || ad.state == AdViewState.LODING) {
                loadDone = false;
            }
        }

        // Report the failure only once no ad view is still loading or displayable.
        if (loadDone && owner.callback != null) {
            owner.handler.post(new FailureRunnable(this, adErrorCode2));
        }
    }

    @Override
    public final void onLoaded(){
        owner.busy.set(false);

        if (owner.callback != null) {
            owner.handler.post(new LoadedRunnable(this));
        }
    }

    @Override
    public final void onEnded(){
        owner.busy.set(false);

        if (owner.callback != null) {
            owner.handler.post(new EndedRunnable(this));
        }
    }

    @Override
    public final void onPaused(){
        if (owner.callback != null) {
            owner.handler.post(new PausedRunnable(this));
        }
    }

    @Override
    public final void onResumed(){
        if (owner.callback != null) {
            owner.handler.post(new ResumedRunnable(this));
        }
    }

    @Override
    public final void onClosed(){
        if(owner.callback != null){
            owner.handler.post(new ClosedRunnable(this));
        }
    }

    public AdSlot(final SpotState spotState) {
        super();

        owner = spotState;
    }
}
