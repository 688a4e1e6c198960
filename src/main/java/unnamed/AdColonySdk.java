package unnamed;

import android.content.Context;
import android.os.Handler;

public class AdColonySdk {

    public boolean initialized;

    public void initialize(Context context) {

        ColorUtils.requireNonNull(context, "Application Context cannot be null");

        if (initialized) {
            return;
        }
        initialized = true;

        SdkCore controller = SdkCore.getInstance();

        final RatioCalculator calculator = controller.serviceFactory.create();
        controller.controller = controller.controllerFactory.create(new Handler(),
                context, calculator, controller);

        ModuleInitializer.instance.initialize(context);
        ViewJson.initialize(context);
        NetworkInitializer.instance.initialize(context);

    }

    public String getVersion(){
        return "1.2.17-Adcolony";
    }

    public boolean isInitialized(){
        return initialized;
    }
}
