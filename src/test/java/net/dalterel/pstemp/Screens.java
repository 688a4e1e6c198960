package net.dalterel.pstemp;

import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import net.dalterel.pstemp.contents.TitleActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the screen tests do as a person would: wait for the app, find texts, click on dialogs. */
public final class Screens {
    private Screens() {}

    /** Lets the app run (its clock and its background tasks) until done, for at most about 12 s. */
    public static void idleUntil(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static boolean hasImage(View view) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasImage(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Clicks the button with this text on the dialog that shows, and lets the app go on. */
    public static void clickOnDialog(String text) throws Exception {
        Dialog dialog = shownDialog();
        assertNotNull("a dialog shows", dialog);
        View button = find(dialog.getWindow().getDecorView(), text);
        assertNotNull(text + " on the dialog", button);
        while (!button.hasOnClickListeners() && button.getParent() instanceof View) {
            button = (View) button.getParent();
        }
        button.performClick();
        idleUntil(() -> shownDialog() != dialog);
    }

    /** Starts the launcher once the launch info is saved (no welcome dialogs) and the app info is in. */
    public static TitleActivity startTitleAgain() throws Exception {
        ActivityController<TitleActivity> first = Robolectric.buildActivity(TitleActivity.class).setup();
        idleUntil(() -> first.get().bannerAdSettingLoaded);
        first.get().history.saveLaunchInfo();
        first.pause().stop().destroy();
        TitleActivity title = Robolectric.buildActivity(TitleActivity.class).setup().get();
        idleUntil(() -> title.bannerAdSettingLoaded);
        return title;
    }
}
