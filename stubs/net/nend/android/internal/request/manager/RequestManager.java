/*
 * Stand-in for the nend SDK's request manager: one per application.
 */
package net.nend.android.internal.request.manager;

import android.content.Context;

public final class RequestManager {
    private static RequestManager instance;

    public final Context context;

    private RequestManager(Context context) {
        this.context = context;
    }

    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context.getApplicationContext());
        }
        return instance;
    }
}
