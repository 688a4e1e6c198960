/*
 * SafeRunnable whose execute step passes the owner's view to ColorUtils.removeFromParent.
 */
package unnamed;

public class ExecuteTask extends SafeRunnable {

	public final TaskOwner owner;

	public ExecuteTask(TaskOwner owner) {
		this.owner = owner;
	}

	@Override
	public void execute() {
		ColorUtils.removeFromParent(owner.view);
	}
}
