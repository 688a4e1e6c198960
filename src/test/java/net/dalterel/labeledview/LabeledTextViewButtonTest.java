package net.dalterel.labeledview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.lastprojects111.bstest.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class LabeledTextViewButtonTest {

    @Test
    public void menuButtonFromLayoutShowsItsTextsAndTakesOneClickAtATime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.activity_tmp_title, null);
        LabeledTextViewButton button = root.findViewById(R.id.menu_btn_play);

        assertEquals(activity.getString(R.string.menu_play_text), button.getTextView().getText().toString());
        assertEquals(activity.getString(R.string.menu_play_label), button.getLabelView().getText().toString());

        AtomicInteger clicks = new AtomicInteger();
        button.setOnClickListener(v -> clicks.incrementAndGet());
        assertTrue(button.performClick());
        assertEquals(1, clicks.get());
        // doubleClickDisabled: the button takes no click until a second has passed
        assertFalse(button.isClickable());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(button.isClickable());
    }

    @Test
    public void lockedGroupRefusesClicks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup root = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.activity_tmp_title, null);
        LabeledTextViewButton button = root.findViewById(R.id.menu_btn_puzzle);
        unnamed.RightChevronButtonManager group = new unnamed.RightChevronButtonManager();
        button.joinGroup(group);
        AtomicInteger clicks = new AtomicInteger();
        button.setOnClickListener(v -> clicks.incrementAndGet());

        group.clickLocked = true;
        assertFalse(button.performClick());
        assertEquals(0, clicks.get());
    }
}
