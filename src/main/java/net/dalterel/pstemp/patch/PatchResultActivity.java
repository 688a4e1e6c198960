package net.dalterel.pstemp.patch;

/** Result screen of the patch build; its timer (ResultFinishCallback) closes it. */
public class PatchResultActivity extends PatchActivity {
}
