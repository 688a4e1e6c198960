/*
 * Runnable that, when run, passes loader.this$0 to ADG.s.
 */
package unnamed;

import com.socdm.d.adgeneration.ADG;

public class AdgRefreshTask2 implements Runnable
{
    public ADG.b loader;

    public AdgRefreshTask2(ADG.b adgLoader){
        loader = adgLoader;
    }

    @Override
    public void run() {
        ADG.s(loader.this$0);
    }
}
