/*
 * Runnable that calls finish on the stored playback timer when run, and does nothing when that
 * timer is null.
 */
package unnamed;

public final class CompletionTask implements Runnable
{
    public final PlaybackTimer task;
    public CompletionTask(SpotState spotState, PlaybackTimer timer)
    {
        task = timer;
    }
    @Override
    public final void run()
    {
        if( task!=null )task.finish();
    }
}
