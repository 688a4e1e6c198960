/*
 * Mini quiz result screen that adds nothing to BaseMiniShindanResultActivity; onCreate only calls
 * the base implementation.
 */
package net.dalterel.pstemp.contents.activities;

import android.os.Bundle;

import net.dalterel.pstemp.activities.base.BaseMiniShindanResultActivity;

public class CustomMiniShindanResultActivity extends BaseMiniShindanResultActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
