/*
 * Settings screen with no behavior of its own; onCreate only delegates to BaseSettingActivity.
 */
package net.dalterel.pstemp.contents;

import android.os.Bundle;

import net.dalterel.pstemp.activities.base.BaseSettingActivity;

public class SettingActivity extends BaseSettingActivity{

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

}
