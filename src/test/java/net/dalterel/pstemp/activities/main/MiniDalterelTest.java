package net.dalterel.pstemp.activities.main;

import static net.dalterel.pstemp.Screens.idleUntil;
import static net.dalterel.pstemp.Screens.shownDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lastprojects111.bstest.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubWebServer;
import unnamed.AdConfig;
import unnamed.AdManager;
import unnamed.CustomDialog;

/** The Mini Dalterel card list and its mini test result, with the cards of stubs/data/shindan-app.example. */
@RunWith(RobolectricTestRunner.class)
public class MiniDalterelTest {
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** The screen as its declared intent starts it, with the title's settings in "config". */
    private static MiniDalterelActivity open() {
        AdConfig config = new AdConfig();
        config.loadAdSettings(Robolectric.buildActivity(Activity.class).get());
        // The title screen, which runs first, holds its settings there too (TitleBaseActivity).
        AdManager.config = config;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiniDalterelActivity.class).putExtra("config", config);
        return Robolectric.buildActivity(MiniDalterelActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cardListLoadsTheCardsAndTheirThumbnails() throws Exception {
        MiniDalterelActivity activity = open();
        idleUntil(() -> activity.cards.size() == 2 && activity.cards.get(0).icon != null && activity.cards.get(1).icon != null
                && activity.cards.get(0).adBitmaps != null);
        assertEquals("新着順", activity.sortLabel.getText().toString());
        ListView list = activity.cardListView;
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("旅のスタイル診断", text(row, R.id.test_title));
        assertEquals("by dalterel", text(row, R.id.name));
        assertEquals("45回", text(row, R.id.play_count));
        assertEquals(4.25f, ((android.widget.RatingBar) row.findViewById(R.id.star_rating)).getRating(), 0.001f);
        assertNotNull(((android.widget.ImageView) row.findViewById(R.id.test_ic)).getDrawable());
        // The first card carries the ad strip with the list's ad image.
        View first = list.getAdapter().getView(0, null, list);
        assertNotNull(((android.widget.ImageView) first.findViewById(R.id.scroll_ad_img)).getDrawable());
    }
}
