package unnamed;

import static net.dalterel.pstemp.Screens.startTitleAgain;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.dalterel.pstemp.contents.TitleActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubWebServer;

/** The measurement's tree walker on a laid-out hierarchy: children in drawing order, their place and size. */
@RunWith(RobolectricTestRunner.class)
public class ViewTreeWalkerTest {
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
    public void theWalkerVisitsChildrenByTheirZOrderWithTheirScreenPlace() throws Exception {
        TitleActivity title = startTitleAgain();
        FrameLayout group = new FrameLayout(title);
        View below = new View(title);
        View raised = new View(title);
        View above = new View(title);
        raised.setTranslationZ(5f);
        group.addView(below, new FrameLayout.LayoutParams(320, 50));
        group.addView(raised, new FrameLayout.LayoutParams(100, 100));
        group.addView(above, new FrameLayout.LayoutParams(200, 80));
        ((ViewGroup) title.findViewById(android.R.id.content)).addView(group);
        group.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 480, 800);
        above.offsetTopAndBottom(60);

        ViewTreeWalker walker = new ViewTreeWalker();
        List<View> order = new ArrayList<>();
        List<JSONObject> data = new ArrayList<>();
        JSONObject parent = walker.getViewData(group);
        ViewTreeVisitor visitor = (child, tracker, parentData) -> {
            order.add(child);
            data.add(tracker.getViewData(child));
            assertEquals(parent, parentData);
        };

        walker.track(group, parent, visitor, true);
        assertEquals(List.of(below, above, raised), order);
        JSONObject aboveData = data.get(1);
        assertEquals(200, aboveData.getInt("width"));
        assertEquals(80, aboveData.getInt("height"));
        assertEquals(parent.getInt("y") + 60, aboveData.getInt("y"));

        order.clear();
        walker.track(group, parent, visitor, false);
        assertEquals("without z order the children come as added", List.of(below, raised, above), order);
    }
}
