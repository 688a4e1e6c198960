/*
 * Quiz play screen that adds nothing to BaseAdPlayActivity; onCreate only calls the base
 * implementation.
 */
package net.dalterel.pstemp.contents.activities;

import android.os.Bundle;

import net.dalterel.pstemp.activities.base.BaseAdPlayActivity;

public class CustomPlayActivity extends BaseAdPlayActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
