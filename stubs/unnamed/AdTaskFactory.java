/*
 * Stand-in for the Lorlevik SDK's ad-request task factory type, which no registry serves: makes
 * the task that fetches the rewarded-video configuration for a load request.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import jp.lorlevik.fluctsdk.LorlevikAdRequestTargeting;

public abstract class AdTaskFactory {
    public abstract AdInfoTask create(Context context, LoadRequest loadRequest, @Nullable LorlevikAdRequestTargeting targeting);
}
