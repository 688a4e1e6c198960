/*
 * Repository task that, when run, closes whatever session the controller holds at that moment.
 */
package unnamed;

public class CloseTask implements Repository.Task {
  public final VideoAdController host;

  @Override
  public void run() throws TaskException {
    this.host.session.close();
  }

  public CloseTask(VideoAdController controller) {
    this.host = controller;
  }
}
