package app.WUF9;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static app.WUF9.AppTestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class StartAndEventListTest {

    @Before
    public void setUp() {
        boot();
    }

    @Test
    public void firstRunOnlineStoresTheEventsAndOpensTheList() throws Exception {
        Intent next = downloadEventList();
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, base().event_list_count());
        Activity list = launch(next);
        String shown = texts(list);
        assertTrue(shown, shown.contains("Urban Futures Summit 2030"));
        assertTrue(shown, shown.contains("City Makers Expo 2030"));
    }
}
