/*
 * When run, lays out the host's secondaryOverlay and then adds it to the host's rootView.
 */
package unnamed;

public class ViewAttachTask2 extends SafeRunnable {

  public final SettingsModel host;

  @Override
  public void execute() {
    this.host.secondaryOverlay.layoutContent();
    SettingsModel host = this.host;
    host.rootView.addView(host.secondaryOverlay);
  }

  public ViewAttachTask2(SettingsModel host) {
    this.host = host;
  }
}
