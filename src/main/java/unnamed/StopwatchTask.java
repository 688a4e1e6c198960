/*
 * Runs one stopwatch tick, adding one to the game's tick count and treating each tick as 10 ms. It
 * splits the total into minutes, seconds and hundredths. At 15 minutes it marks the game finished,
 * stops it and reports onTimeUp. Otherwise it refreshes the puzzle activity's timer text and time
 * parts while the engine runs.
 */
package unnamed;

import net.dalterel.pstemp.activities.main.PuzzleActivity;

public class StopwatchTask implements Runnable
{
    public final PuzzleGame.Stopwatch owner;

    public StopwatchTask(PuzzleGame.Stopwatch owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        PuzzleGame.setTicks(owner.game, PuzzleGame.getTicks(owner.game) + 1L);

        // Example: 6543 ticks are 65430 ms, giving 1 minute, 65 % 60 = 5 seconds and (65430 - 5000
        // - 60000) / 10 = 43 hundredths.
        PuzzleGame.Stopwatch.setMinutes(owner, PuzzleGame.getTicks(owner.game) * 10L / 1000L / 60L);
        PuzzleGame.Stopwatch.setSeconds(owner, PuzzleGame.getTicks(owner.game) * 10L / 1000L % 60L);
        PuzzleGame.Stopwatch.setCentis(owner, (PuzzleGame.getTicks(owner.game) * 10L - PuzzleGame.Stopwatch.getSeconds(owner) * 1000L - PuzzleGame.Stopwatch.getMinutes(owner) * 1000L * 60L) / 10L);
        // At 15 minutes, reached after 90000 ticks, the run ends here and the timer text is not
        // refreshed.
        if (15L <= PuzzleGame.Stopwatch.getMinutes(owner))
        {
            PuzzleGame.setFinished(owner.game, true);
            owner.game.stop();
            PuzzleGame.Listener listener = PuzzleGame.Stopwatch.getListener(owner);
            long m = PuzzleGame.Stopwatch.getMinutes(owner);
            long s = PuzzleGame.Stopwatch.getSeconds(owner);
            long ms = PuzzleGame.Stopwatch.getCentis(owner);
            ((PuzzleTickListener) listener).onTimeUp(m, s, ms);
            return;
        }

        PuzzleGame.Listener listener = PuzzleGame.Stopwatch.getListener(owner);
        long m = PuzzleGame.Stopwatch.getMinutes(owner);
        long s = PuzzleGame.Stopwatch.getSeconds(owner);
        long ms = PuzzleGame.Stopwatch.getCentis(owner);

        // The listener must be a PuzzleTickListener; the cast throws for any other kind.
        PuzzleTickListener tickListener = (PuzzleTickListener)listener;

        // When the engine is not running, the tick is still counted, but the display and stored
        // parts stay unchanged.
        if (!PuzzleActivity.getGameEngine(tickListener.activity).isRunning())
        {
            return;
        }

        PuzzleActivity.getTimerText(tickListener.activity).setText(PuzzleActivity.formatTime(tickListener.activity, m, s, ms));

        PuzzleActivity.getTimeParts(tickListener.activity)[0] = m;
        PuzzleActivity.getTimeParts(tickListener.activity)[1] = s;
        PuzzleActivity.getTimeParts(tickListener.activity)[2] = ms;
    }
}
