/*
 * Stand-in for the VeltaNex SDK's holder of the host app's context, which no registry serves:
 * VeltaNex.initialize stores the application context of the activity it is given, and the SDK's parts read it back.
 */
package com.veltanex;

import android.content.Context;

public class GlobalContext {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        GlobalContext.context = context;
    }
}
