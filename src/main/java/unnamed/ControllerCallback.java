/*
 * Turns custom layout events into AdPlaybackController calls: a click is handled with false, and
 * an answer or error is sent with the stored adView's position, with errors wrapped as
 * CUSTOM_LAYOUT_CONTROLLER_HTML_ERROR.
 */
package unnamed;

public class ControllerCallback implements HtmlBuilder.ClickCallback {
    public final BaseAdView adView;
    public final CustomLayoutController layoutController;

    public ControllerCallback(CustomLayoutController adController, BaseAdView adView) {
        this.layoutController = adController;
        this.adView = adView;
    }

    @Override
    public void onClick() {
        this.layoutController.controller.handleClick(false);
    }

    @Override
    public void onClose() {
        VideoAdController controller = this.layoutController.controller;
        // Close uses whichever view adViewRef currently holds, not adView; when it returns null
        // the close position is 0.
        BaseAdView currentView = controller.adViewRef.get();
        controller.close(currentView != null ? currentView.getCurrentPosition() : 0);
    }

    @Override
    public void onQuestionnaireAnswer(int option) {
        this.layoutController.controller.sendQuestionnaireAnswer(this.adView.getCurrentPosition(), option);
    }

    @Override
    public void onError(Throwable error) {
        this.layoutController.controller.onSample(new DetailedError(ErrorCode.CUSTOM_LAYOUT_CONTROLLER_HTML_ERROR, null, error), this.adView.getCurrentPosition());
    }
}
