package net.dalterel.pstemp.patch;

import android.os.Bundle;

import net.dalterel.pstemp.activities.deprecated.PlayActivity;

import unnamed.AdConfig;

/**
 * Quiz screen of the patch build: the old quiz screen, with its to-result dialog (sharedState).
 * Started without the title's ad settings ("config"), it loads them itself, as the title does.
 */
public class PatchPlayActivity extends PlayActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("config")) {
            AdConfig adConfig = new AdConfig();
            adConfig.loadAdSettings(this);
            getIntent().putExtra("config", adConfig);
        }
        super.onCreate(savedInstanceState);
    }
}
