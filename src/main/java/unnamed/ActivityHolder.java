/*
 * Holds one BaseActivity in a public, reassignable field so it can be passed around and shared.
 */
package unnamed;

import net.dalterel.pstemp.activities.base.BaseActivity;

public class ActivityHolder {
    public BaseActivity activity;
    
    public ActivityHolder(BaseActivity activity) {
        this.activity = activity;
    }
}
