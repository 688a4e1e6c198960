/*
 * Dispatches player control actions for one video ad creative to its VideoAdController. The
 * ordinal of each action's type picks a branch: replay the player view, set the fullscreen
 * controller's style flag from the creative's button, enter fullscreen, toggle sound, resize the
 * fullscreen screen, close the ad, or open the action's url. Apart from the two final references
 * it holds no state. Each call reads the controller's current player, fullscreen controller and
 * sound flag, so a branch acts on whatever the controller holds at that moment.
 */
package unnamed;

public class ActionHandler implements PlayerControls.ActionListener {
    public final VideoAdController controller;
    public final AdResponse2.Creative creative;

    public ActionHandler(final VideoAdController controller, final AdResponse2.Creative creative) {
        this.controller = controller;
        this.creative = creative;
    }

    @Override
    public void onAction(final PlayerAction action, final int pos) {
        // the action type is matched by its ordinal
        switch (action.type.ordinal()) {
            // Ordinal 0, and any ordinal not listed, returns without doing anything.
            case 0:
            default:
                return;

            case 1: {
                // The player view comes from a reference that may have been cleared, so a missing
                // view skips the replay instead of failing.
                final BaseAdView v = controller.player.get();
                if (v != null) {
                    v.replay();
                }
                return;
            }

            case 2: {
                final ScreenMode sm = controller.fullScreenController;
                if (sm != null) {
                    final boolean fallback;
                    // The fullscreen controller decides whether the shadow or the background block
                    // supplies the flag. In either block, override.enabled wins over base.enabled,
                    // and false is used when both are null; for example override null and base
                    // enabled true gives true.
                    if (sm.usesShadowStyle()) {
                        final ShadowStyle r = creative.button.shadow;
                        fallback = r.override != null ? r.override.enabled : r.base != null ? r.base.enabled : false;
                    } else {
                        final BackgroundStyle r = creative.button.background;
                        fallback = r.override != null ? r.override.enabled : r.base != null ? r.base.enabled : false;
                    }
                    controller.fullScreenController.setStyleEnabled(fallback);
                }
                return;
            }

            case 3:
                // Fullscreen is entered only while no fullscreen controller exists, so a repeated
                // action does not open a second one.
                if (controller.fullScreenController == null) {
                    controller.enterFullScreen(pos);
                }
                return;

            case 4: {
                // Saves the inverse of the current sound flag, so sound on saves false and sound
                // off saves true.
                final boolean state = !controller.soundEnabled.get();
                controller.saveUserConfig(state);
                return;
            }

            case 5: {
                final ScreenMode sm = controller.fullScreenController;
                // Resizing applies only while a fullscreen controller is present.
                if (sm != null) {
                    sm.adjustSize();
                }
                return;
            }

            case 6:
                controller.close(pos);
                return;

            case 7: {
                // An action without a url ends here and openUrl is not called.
                if (action.url == null) {
                    return;
                }
                controller.openUrl(action.url);
                return;
            }

        }
    }
}
