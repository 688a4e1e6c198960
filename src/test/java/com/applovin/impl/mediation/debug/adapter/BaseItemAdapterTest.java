package com.applovin.impl.mediation.debug.adapter;

import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.applovin.impl.mediation.debug.model.ListItem;
import com.lastprojects111.bstest.R;

import net.dalterel.pstemp.contents.TitleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubWebServer;

/** The mediation debugger's list: rows in the views that the rvapplobin ids name, taps to the item. */
@RunWith(RobolectricTestRunner.class)
public class BaseItemAdapterTest {
    private StubWebServer server;

    @Before
    public void start() throws Exception {
        server = StubWebServer.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theListShowsItsItemsAndReportsTapsOnEnabledRows() throws Exception {
        TitleActivity title = startTitleAgain();
        List<ListItem> tapped = new ArrayList<>();
        BaseItemAdapter adapter = new BaseItemAdapter(title) {
            @Override
            public void onItemClick(ListItem item) {
                tapped.add(item);
            }
        };
        ListItem section = new ListItem(ListItem.TYPE_SECTION, "ネットワーク", null, 0);
        ListItem nend = new ListItem(ListItem.TYPE_DETAIL, "nend", "未接続", R.drawable.bg_long_colored_all);
        adapter.items.add(section);
        adapter.items.add(nend);
        ListView list = new ListView(title);
        ((ViewGroup) title.findViewById(android.R.id.content)).addView(list);
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("ネットワーク", ((TextView) list.getChildAt(0)).getText().toString());
        View row = list.getChildAt(1);
        assertEquals("nend", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals("未接続", ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
        ImageView icon = row.findViewById(jp.lorlevik.mediation.rvapplobin.R.id.imageView);
        assertNotNull(icon.getDrawable());
        assertFalse(adapter.isEnabled(0));
        assertTrue(row.isEnabled());

        row.performClick();
        assertEquals(1, tapped.size());
        assertSame(nend, tapped.get(0));
    }
}
