/*
 * Shows the owner's dialog over the full screen. It resets overlays and records the screen size
 * from the view factory, shows the dialog while it is briefly not focusable, then stretches the
 * window to match its parent.
 */
package unnamed;

import android.view.WindowManager;

/**
 * ダイアログを表示する
 */
public class ShowAdAction extends SafeRunnable {

    public final SettingsModel owner;

    public ShowAdAction(SettingsModel owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        owner.resetOverlays();
        owner.width = ((DeviceInfoProvider) owner.viewFactory).getScreenWidth();
        owner.height = ((DeviceInfoProvider) owner.viewFactory).getScreenHeight();

        // フォーカスを奪わずに表示する
        owner.dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        owner.dialog.show();
        // The flag is cleared right after show(), so the shown dialog can take input focus
        // normally afterwards.
        owner.dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // The current attributes are copied and only width and height are changed, so every other
        // window setting is kept.
        lp.copyFrom(owner.dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        owner.dialog.getWindow().setAttributes(lp);
    }
}
