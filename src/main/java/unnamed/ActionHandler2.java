/*
 * Turns taps on action items into calls on the layout controller's inner controller, except
 * REPLAY, which goes to the ad view presenter. count is passed on only for CLOSE and EXPAND.
 */
package unnamed;

public class ActionHandler2 implements ItemLayoutView.ItemClickListener {
    public final CustomLayoutController controller;
    public final BaseAdView presenter;

    public ActionHandler2(final CustomLayoutController customLayoutController, final BaseAdView baseAdView) {
        controller = customLayoutController;
        presenter = baseAdView;
    }

    @Override
    public void onItemClick(final Action action, final int count) {
        switch (action.type) {
            case CLICK:
                controller.controller.handleClick(false);
                break;
            case CLOSE:
                controller.controller.close(count);
                break;
            case FORWARD:
                // A FORWARD action without a URL is ignored instead of opening a null link.
                if (action.url == null) return;
                controller.controller.openUrl(action.url);
                break;
            case REWIND:
                controller.controller.rewind();
                break;
            case REPLAY:
                presenter.replay();
                break;
            case EXPAND:
                // Full screen is entered only when no full-screen controller exists yet, so a
                // repeated tap does not start it a second time.
                if (controller.controller.fullScreenController == null) {
                    controller.controller.enterFullScreen(count);
                }
                break;
            case SOUND:
                // Saves the opposite of the current sound setting, so each tap toggles sound.
                controller.controller.saveUserConfig(!controller.controller.soundEnabled.get());
                break;
        }
    }
}
