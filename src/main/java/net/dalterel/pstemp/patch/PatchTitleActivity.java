package net.dalterel.pstemp.patch;

import android.os.Bundle;

import unnamed.InfoButtonTask;

/** Title screen of the patch build: a PatchActivity that puts its info button on the screen. */
public class PatchTitleActivity extends PatchActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        runOnUiThread(new InfoButtonTask(this));
    }
}
