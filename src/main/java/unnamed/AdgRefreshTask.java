/*
 * Runnable that keeps one ADG instance and, each time it runs, passes it to three static ADG
 * methods in a fixed order.
 */
package unnamed;

import com.socdm.d.adgeneration.ADG;

public class AdgRefreshTask implements Runnable
{
    public ADG adg;

    public AdgRefreshTask(ADG.e e,ADG refreshView)
    {
        adg = refreshView;
    }

    @Override
    public void run()
    {
        ADG.v(adg);
        ADG.w(adg);
        ADG.x(adg);
    }

}
