package unnamed;

public class ViewAttachTask2 extends SafeRunnable {

  public final SettingsModel host;

  @Override
  public void execute() {
    this.host.contentView.prepare();
    SettingsModel host = this.host;
    host.container.addView(host.contentView);
  }

  public ViewAttachTask2(SettingsModel host) {
    this.host = host;
  }
}
