/*
 * Factory whose one method builds a fresh VolumeObserver from the given handler, context, ratio
 * calculator and volume target on every call.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class EngineFactory
{
    public VolumeObserver createPlayer(Handler handler, Context context, RatioCalculator ratioCalculator, VolumeTarget config)
    {
        return new VolumeObserver(handler, context, ratioCalculator, config);
    }
}
