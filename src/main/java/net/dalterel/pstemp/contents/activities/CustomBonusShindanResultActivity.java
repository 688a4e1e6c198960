/*
 * Bonus quiz result screen that adds nothing to BaseBonusShindanResultActivity; onCreate only
 * calls the base implementation.
 */
package net.dalterel.pstemp.contents.activities;

import android.os.Bundle;

import net.dalterel.pstemp.activities.base.BaseBonusShindanResultActivity;

public class CustomBonusShindanResultActivity extends BaseBonusShindanResultActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
