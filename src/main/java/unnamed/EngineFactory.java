package unnamed;

import android.content.Context;
import android.os.Handler;

public class EngineFactory
{
    public PlayerEngine createPlayer(Handler handler, Context context, RatioCalculator ratioCalculator, PlayerConfig config)
    {
        return new PlayerEngine(handler, context, ratioCalculator, config);
    }
}
