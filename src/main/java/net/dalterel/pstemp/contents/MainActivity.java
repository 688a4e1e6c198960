package net.dalterel.pstemp.contents;

import net.dalterel.pstemp.patch.PatchPlayActivity;

/** The patch build's main screen, which the titles start by this name when ps_mode is off. */
public class MainActivity extends PatchPlayActivity {
}
