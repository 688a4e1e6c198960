/*
 * Stand-in for the AdColony SDK's message routing, which no registry serves: handlers registered
 * by message type ("m_type"), and the dispatch of each message from the web module to the handlers
 * of its type on the main thread. A message of a type no handler is registered for is dropped.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdSdk {
    private static final Map<String, List<ResultCallback>> handlers = new HashMap<>();

    public static synchronized void registerHandler(String type, ResultCallback handler) {
        List<ResultCallback> list = handlers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            handlers.put(type, list);
        }
        list.add(handler);
    }

    public static void dispatch(final AdMessage message) {
        final List<ResultCallback> list;
        synchronized (AdSdk.class) {
            List<ResultCallback> registered = handlers.get(message.type);
            if (registered == null) {
                return;
            }
            list = new ArrayList<>(registered);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (ResultCallback handler : list) {
                    handler.onResult(message);
                }
            }
        });
    }
}
