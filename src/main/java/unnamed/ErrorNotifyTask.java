/*
 * Reports a player error to the clock only when its code is reportable, then always passes it to
 * the listener, a MoviePlayer.MoviePlayerCallback.
 */
package unnamed;

public class ErrorNotifyTask implements Runnable {
	public final VideoPlayer session;
	public final DetailedError error;

	public ErrorNotifyTask(VideoPlayer session, DetailedError error) {
		this.session = session;
		this.error = error;
	}

	@Override
	public void run() {
		if (error.code.reportable) {
			session.clock.save(session.dataSource, error.code);
		}

		((MoviePlayer.MoviePlayerCallback) session.listener).onPlayerError(session, error);
	}
}
