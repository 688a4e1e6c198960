/*
 * Title screen that wires the four main menu buttons to click listeners inherited from
 * TitleBaseActivity once the base class has finished creating the activity.
 */
package net.dalterel.pstemp.contents;

import android.os.Bundle;
import android.view.View;

import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.activities.base.TitleBaseActivity;

public class TitleActivity extends TitleBaseActivity {

    private void showMainMenu(){
        View v;
        v = findViewById(R.id.menu_btn_play);
        v.setOnClickListener(btnStartClickListener);
        v = findViewById(R.id.menu_btn_puzzle);
        v.setOnClickListener(btnPuzzleClickListener);
        v = findViewById(R.id.menu_btn_minishindan);
        v.setOnClickListener(btnMiniShindanClickListener);
        v = findViewById(R.id.menu_btn_dalterel);
        v.setOnClickListener(btnDalterelClickListener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // showMainMenu runs after super.onCreate because findViewById finds the buttons only after
        // a layout containing them has been set; a missing button would throw NullPointerException
        // in setOnClickListener.
        super.onCreate(savedInstanceState);

        showMainMenu();
    }

}
