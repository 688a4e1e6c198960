/*
 * Runnable that calls flush on the given ByteStream on whichever thread runs it.
 */
package unnamed;

public class TaskRunner3 implements Runnable {
	public final ByteStream stream;

	public TaskRunner3(ByteStream stream) {
		this.stream = stream;
	}

	@Override
	public void run() {
		stream.flush();
	}
}
