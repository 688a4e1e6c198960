/*
 * Runnable that calls start on the owner's service each time it runs.
 */
package unnamed;

public class ServiceTask implements Runnable {
  public final ServiceController owner;

  public ServiceTask(ServiceController owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.service.start();
  }
}
