/*
 * Robolectric tests for app start: the splash screen on a first run online and offline, later runs
 * from stored events, and the event list's refresh, icons and header. They also cover search
 * filtering, bookmarks with their section headers, scan results and taps that open an event.
 * downloadEventList performs the first online run, and its Intent opens the list. eventList()
 * launches that list and drains the queue of started activities, so later checks see only new
 * starts. The until helper polls a condition while advancing the main looper and sleeping in real
 * time, so work outside the looper's clock can finish. offline() removes the active network before
 * a screen is launched.
 */
package app.WUF9;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import app.cyratra.SetGet.EventListInfo;
import app.cyratra.Utility.AppData;
import eventserver.EventServer;
import host.ProgramStart;

import static app.WUF9.AppTestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndEventListTest {

    /**
     * Rows come as name and date pairs in list order, so subList(0, 2) is the summit and
     * subList(2, 4) is the expo.
     */
    private static final List<String> BOTH = asList("Urban Futures Summit 2030", "10-11 June 2030, Lisbon",
            "City Makers Expo 2030", "3-4 September 2030, Rotterdam");

    @Before
    public void setUp() throws Exception {
        boot();
    }

    @Test
    public void firstRunOnlineStoresTheEventsAndOpensTheList() throws Exception {
        Intent next = downloadEventList();
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
        // Both served events are stored on the first online run.
        assertEquals(2, base().event_list_count());
        Activity list = eventList(launch(next));
        String shown = texts(list);
        assertTrue(shown, shown.contains("Urban Futures Summit 2030"));
        assertTrue(shown, shown.contains("City Makers Expo 2030"));
    }

    @Test
    public void firstRunOfflineSaysCheckInternetAndStays() throws Exception {
        offline();
        Activity splash = launch(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        // Offline on a first run, the splash only reports the problem. Even after 10 s of looper
        // time it starts nothing, does not finish and stores nothing.
        assertEquals("Check Internet!", snackbar(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
        assertEquals(0, base().event_list_count());
    }

    @Test
    public void firstRunWithNoEventsOrAFailedReplyStillOpensTheList() throws Exception {
        EventServer.data().getAsJsonObject("settings").addProperty("header_image", "");
        EventServer.data().add("events", new JsonArray());
        // An empty header and an empty event array still lead to the list screen.
        assertEquals(EventListActivity.class.getName(), downloadEventList().getComponent().getClassName());
        EventServer.data().remove("events");                // the server fails: the reply is empty
        assertEquals(EventListActivity.class.getName(), downloadEventList().getComponent().getClassName());
    }

    @Test
    public void laterRunOpensTheListAfterThreeSecondsFromTheStoredEvents() throws Exception {
        downloadEventList();
        drainStarts();
        offline();
        Activity splash = launch(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        // No start after 2900 ms, but one after 3100 ms in total, which pins the later-run delay
        // between those two values.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(EventListActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        Activity list = launch(next);
        // Four texts mean both events, each shown as a name and a date, read back from storage
        // while offline.
        until(() -> rows(list).size() == 4);
        assertTrue(rows(list).containsAll(BOTH));
        assertTrue(lines(list).contains("No Internet connection"));
        ImageView header = list.findViewById(R.id.splash_header);
        // The header comes from the image stored on the first run, 360 px wide.
        assertEquals(360, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void withoutAStoredHeaderTheListOpensOnASlowNetworkAndOffline() throws Exception {
        EventServer.data().getAsJsonObject("settings").addProperty("header_image", "");
        downloadEventList();
        drainStarts();
        // Holding the class lock keeps the server from answering for the whole block. After 15 s
        // of looper time, the list must show the stored events without waiting for a reply.
        synchronized (EventServer.class) {                  // a slow network: the stand-in holds its answers
            Activity slow = launch(new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            until(() -> rows(slow).size() == 4);
            assertTrue(rows(slow).containsAll(BOTH));
        }
        offline();
        Activity list = launch(new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class));
        until(() -> rows(list).size() == 4);
        assertTrue(rows(list).containsAll(BOTH));
    }

    @Test
    public void failedRefreshKeepsTheStoredEventsAndHeader() throws Exception {
        eventList();
        EventServer.data().remove("events");                // the server fails: the reply is empty
        // A refresh that returns no events leaves the stored rows, their count of 2 and the single
        // stored header untouched.
        Activity list = eventList(launch(new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class)));
        assertEquals(BOTH, rows(list));
        assertEquals(2, base().event_list_count());
        assertEquals(1, base().getSplash_header().size());
    }

    @Test
    public void listShowsEachEventWithItsIcon() throws Exception {
        Activity list = eventList();
        assertEquals(BOTH, rows(list));
        ListView rows = list.findViewById(R.id.ShowEventList);
        // Only the first two children are checked, one per event, because headers appear only once
        // something is bookmarked.
        for (int i = 0; i < 2; i++) {
            ImageView icon = rows.getChildAt(i).findViewById(R.id.imageViewOtherEventIcon);
            // Icons load asynchronously, so the test waits for a drawable before checking its 64
            // px width.
            until(() -> icon.getDrawable() != null);
            assertEquals(64, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
        }
    }

    @Test
    public void singleStoredEventOpensDirectly() throws Exception {
        // With only event 17 left, the list skips itself: it opens that event's splash and
        // finishes.
        EventServer.data().getAsJsonArray("events").remove(1);
        Activity list = launch(downloadEventList());
        Intent next = nextScreen(list, 10000);
        assertEquals(EventSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("17", next.getStringExtra("EVENT_ID"));
        assertEquals(17, ((EventListInfo) next.getSerializableExtra("EVENT_LIST_OBJ")).getEventId());
        // The event id is passed as the string "17" in the Intent and also kept as the int 17 in
        // AppData.
        assertEquals(17, AppData.event_id);
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchFiltersByNameAndCancelClearsIt() throws Exception {
        Activity list = eventList();
        EditText search = list.findViewById(R.id.editTextSearch);
        // Tapping the search field swaps the Scan button for Cancel.
        click(list, R.id.editTextSearch);
        assertEquals(View.GONE, list.findViewById(R.id.Scan).getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.cancel).getVisibility());
        // Focus and the soft keyboard are set first, so the Cancel step can be checked to hide the
        // keyboard again.
        search.requestFocus();
        shadowOf(list).setCurrentFocus(search);
        InputMethodManager keyboard = (InputMethodManager) list.getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(search, 0);
        // The lowercase "expo" matches "City Makers Expo 2030", so filtering ignores case.
        search.setText("expo");
        until(() -> rows(list).size() == 2);
        assertEquals(BOTH.subList(2, 4), rows(list));

        // Cancel clears the text, brings back all four rows, restores Scan and hides the keyboard.
        click(list, R.id.cancel);
        until(() -> rows(list).size() == 4);
        assertEquals("", search.getText().toString());
        assertEquals(View.VISIBLE, list.findViewById(R.id.Scan).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.cancel).getVisibility());
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void bookmarkedEventMovesUnderItsHeaderAndStaysAfterAnOnlineRefresh() throws Exception {
        Activity list = eventList();
        // A bookmark splits the list into two sections, the bookmarked event under the first
        // header and the rest under "OTHER EVENTS".
        row(list, "City Makers Expo 2030").findViewById(R.id.cbBookmark).performClick();
        until(() -> rows(list).contains("BOOKMARKED EVENTS"));
        assertEquals(asList("BOOKMARKED EVENTS", "City Makers Expo 2030", "3-4 September 2030, Rotterdam",
                "OTHER EVENTS", "Urban Futures Summit 2030", "10-11 June 2030, Lisbon"), rows(list));
        // The mark is stored as the string "true".
        assertEquals("true", storedMark(23));

        // An online refresh must keep the stored mark, so the expo stays right after its header
        // and its box stays checked.
        Activity refreshed = eventList(launch(new Intent(RuntimeEnvironment.getApplication(), EventListActivity.class)));
        List<String> shown = rows(refreshed);
        assertEquals(shown.toString(), "BOOKMARKED EVENTS", shown.get(shown.indexOf("City Makers Expo 2030") - 1));
        assertTrue(((CheckBox) row(refreshed, "City Makers Expo 2030").findViewById(R.id.cbBookmark)).isChecked());
        assertFalse(((CheckBox) row(refreshed, "Urban Futures Summit 2030").findViewById(R.id.cbBookmark)).isChecked());
        assertEquals("true", storedMark(23));
        assertEquals("false", storedMark(17));
    }

    @Test
    public void filterAfterABookmarkKeepsItsMarkAndHeaders() throws Exception {
        Activity list = eventList();
        EditText search = list.findViewById(R.id.editTextSearch);
        row(list, "City Makers Expo 2030").findViewById(R.id.cbBookmark).performClick();
        until(() -> rows(list).contains("BOOKMARKED EVENTS"));
        search.setText("summit");
        until(() -> !rows(list).contains("City Makers Expo 2030"));
        // When the filter leaves only the unmarked event, no header is shown at all.
        assertEquals(BOTH.subList(0, 2), rows(list));
        search.setText("expo");
        until(() -> rows(list).contains("City Makers Expo 2030"));
        // When the filter keeps the bookmarked event, its header comes back and its box stays
        // checked.
        assertEquals(asList("BOOKMARKED EVENTS", "City Makers Expo 2030", "3-4 September 2030, Rotterdam"), rows(list));
        assertTrue(((CheckBox) row(list, "City Makers Expo 2030").findViewById(R.id.cbBookmark)).isChecked());
    }

    @Test
    public void scanFillsTheSearchAndCancelledScanIsAborted() throws Exception {
        Activity list = eventList();
        EditText search = list.findViewById(R.id.editTextSearch);
        click(list, R.id.Scan);
        // Scan starts an activity for a result with the SCAN action.
        ShadowActivity.IntentForResult scan = shadowOf(list).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", scan.intent.getAction());
        // RESULT_OK with a SCAN_RESULT extra fills the search box, filters the list and shows
        // "Scan Received!".
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "City Makers Expo 2030"));
        until(() -> rows(list).size() == 2);
        assertEquals("City Makers Expo 2030", search.getText().toString());
        assertEquals(BOTH.subList(2, 4), rows(list));
        assertTrue(lines(list).contains("Scan Received!"));

        click(list, R.id.Scan);
        scan = shadowOf(list).getNextStartedActivityForResult();
        // A cancelled scan clears the search, shows all rows again and reports "Scan Aborted!".
        shadowOf(list).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        until(() -> rows(list).size() == 4);
        assertEquals("", search.getText().toString());
        assertTrue(lines(list).contains("Scan Aborted!"));
    }

    @Test
    public void tappingAnEventOpensItsSplash() throws Exception {
        Activity list = eventList();
        row(list, "City Makers Expo 2030").performClick();
        Intent splash = shadowOf(list).getNextStartedActivity();
        assertEquals(EventSplashActivity.class.getName(), splash.getComponent().getClassName());
        assertEquals("23", splash.getStringExtra("EVENT_ID"));
        assertEquals(23, ((EventListInfo) splash.getSerializableExtra("EVENT_LIST_OBJ")).getEventId());
        assertEquals(23, AppData.event_id);
        // Unlike the single-event case, a tap leaves the list open.
        assertFalse(list.isFinishing());
        // The event's splash goes on to NewMainActivity, carrying the same event id.
        Intent home = nextScreen(launch(splash), 60000);
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("23", home.getStringExtra("EVENT_ID"));
    }

    /** The device has no active network, as CheckNetwork reads it. */
    private static void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the app's connection check reports offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    private static void drainStarts() {
        // Pops started activities until none are queued, so the next check sees only new starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Runs the main looper in small steps, its clock slower than the real one, until the condition holds. */
    private static void until(Callable<Boolean> condition) throws Exception {
        // The limit is 60 s of wall-clock time, not looper time, so a condition that never holds
        // fails instead of hanging.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            // Each round advances the looper clock by 10 ms but sleeps 50 ms in real time, giving
            // work off the main thread time to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(50);
        }
    }

    /** The event list the first run opens (online, two stored events), once its refresh has filled it. */
    private static Activity eventList() throws Exception {
        Activity list = launch(downloadEventList());
        drainStarts();
        return eventList(list);
    }

    private static Activity eventList(Activity list) throws Exception {
        ListView rows = list.findViewById(R.id.ShowEventList);
        // Waits until the adapter is set and two rows are laid out, one per stored event.
        until(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        return list;
    }

    /** The texts the list's rows show, headers included, in order. */
    private static List<String> rows(Activity list) {
        return ProgramStart.texts(list.findViewById(R.id.ShowEventList));
    }

    private static View row(Activity list, String name) {
        ListView rows = list.findViewById(R.id.ShowEventList);
        // Only rows currently laid out as children are searched. A name that is not shown throws.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView shown = rows.getChildAt(i).findViewById(R.id.TextViewOtherEventName);
            if (shown.getText().toString().equals(name)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown");
    }

    private static String storedMark(int eventId) {
        // Returns the stored mark string of that event, or null when no stored event has the id.
        for (EventListInfo event : base().getAllEventListData("", "")) {
            if (event.getEventId() == eventId) {
                return event.getEventisMarked();
            }
        }
        return null;
    }
}
