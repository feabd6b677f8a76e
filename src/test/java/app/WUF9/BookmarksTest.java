/*
 * Drives the Bookmark menu through the app's own screens under Robolectric. Each test opens an
 * event, then stars exhibitors, speakers or sessions, or saves a session note, on their list and
 * details screens. It then checks that the bookmark screens list these items, open each by type
 * and drop them once unstarred. Helpers build screens from the Intents the app sends, find rows by
 * their text, and simulate leaving and returning to a screen. Each test starts from boot() for a
 * fresh device and server.
 */
package app.WUF9;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import app.cyratra.SetGet.EventHome;
import app.cyratra.SetGet.SessionList;
import app.cyratra.Swipe.SessionBookmarkFragment;
import app.cyratra.Swipe.SessionNoteFragment;
import eventserver.EventServer;
import host.ProgramStart;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static app.WUF9.AppTestSupport.*;
import static org.junit.Assert.*;

/** Issue 8: the Bookmark menu, bookmarked exhibitors / people / sessions and the notes, made on the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class BookmarksTest {

    @Before
    public void setUp() throws Exception {
        boot();
    }

    @SuppressWarnings("unchecked")
    static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        // Unlike launch, this returns the controller, so a test can later drive the screen's
        // lifecycle with back(). The Intent must name a component, since its class name picks the
        // Activity to build.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
    }

    /** The user leaves the screen for another and comes back to it. */
    static void back(ActivityController<? extends Activity> screen) throws Exception {
        // This is the order the system uses when another screen covered this one and then closed.
        // run(300) lets work started in these callbacks post its results before the test reads the
        // views.
        screen.pause().stop().restart().start().resume();
        run(300);
    }

    /** The list row (as the adapter builds it, with its listeners) that shows this text. */
    static View row(ListAdapter adapter, ViewGroup parent, String text) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row each time, with the
            // listeners getView attaches. contains matches a whole text only, so "Priya" would not
            // find "Priya Raman".
            View row = adapter.getView(i, null, parent);
            if (ProgramStart.texts(row).contains(text)) return row;
        }
        throw new AssertionError("no row " + text);
    }

    static View row(ListView list, String text) {
        return row(list.getAdapter(), list, text);
    }

    /** A tap on the drawer item with this text, on the drawer of the given screen. */
    static Intent drawer(Activity screen, String text) throws Exception {
        ListView nav = screen.findViewById(R.id.navList);
        // Positions come from the stored menu order, which the drawer's adapter is taken to
        // follow; the item's position is also passed as its row id.
        List<EventHome> items = base().getEventHomeList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).gettext().equals(text)) {
                nav.performItemClick(nav.getAdapter().getView(i, null, nav), i, i);
                // Waits up to ten seconds for the screen the click starts; nextScreen throws
                // AssertionError if none starts.
                return nextScreen(screen, 10000);
            }
        }
        throw new AssertionError("no drawer item " + text);
    }

    static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString();
    }

    /** The Bookmark menu (with the drawer's extras), then a tap on one of its entries. */
    static ActivityController<? extends Activity> openEntry(String entry) throws Exception {
        // 1711 is the Bookmark item's ref id in the event data. menuIntent reads AppData.event_id,
        // which openEvent sets, so an event must be opened first.
        Activity list = launch(menuIntent(BookmarkListActivity.class, 1711, "Bookmark"));
        row((ListView) list.findViewById(R.id.lvMenulist), entry).performClick();
        // The entry's screen is built through open, so the test keeps its controller for back().
        return open(nextScreen(list, 10000));
    }

    static View tab(ActivityController<? extends Activity> screen, Class<? extends Fragment> type) {
        // Returns the view of the first attached fragment of that type; the view is null until the
        // fragment has created it.
        for (Fragment f : ((FragmentActivity) screen.get()).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** A tap on a session of the Agenda, then on its details screen. */
    static Activity sessionDetails(String session) throws Exception {
        Activity agenda = launch(menuIntent(SessionListActivity.class, 1702, "Agenda"));
        StickyListHeadersListView list = agenda.findViewById(R.id.ShowEventSessionList);
        // The sticky list hosts an inner ListView, which serves as the row's parent here.
        row(list.getAdapter(), list.getWrappedList(), session).performClick();
        return launch(nextScreen(agenda, 10000));
    }

    static int iconWidth(View row) {
        Drawable d = ((ImageView) row.findViewById(R.id.ivMenuIcon)).getDrawable();
        // -1 covers any other drawable, including none, so a placeholder or a missing icon never
        // equals a real width.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    @Test
    public void drawerBookmarkListsEntriesWithOwnIconsAndOpensEachByType() throws Exception {
        String[] entries = {"Exhibitors", "Speakers", "Sessions"};
        String[] icons = {"back.png", "logo.png", "gallery.png"};  // 32, 96 and 320 wide; the Bookmark item's is 64
        // The server data is edited before openEvent downloads it. This gives the Bookmark item's
        // first three submenus distinct icon files, whose widths tell the rows apart later.
        for (JsonElement e : EventServer.data().getAsJsonArray("events").get(0).getAsJsonObject()
                .getAsJsonObject("home").getAsJsonArray("menu")) {
            if (e.getAsJsonObject().get("ref_id").getAsInt() == 1711) {
                for (int i = 0; i < 3; i++) {
                    e.getAsJsonObject().getAsJsonArray("submenu").get(i).getAsJsonObject()
                            .addProperty("img_icon", "https://api.example/images/" + icons[i]);
                }
            }
        }
        Activity home = launch(openEvent(17));
        Intent bookmark = drawer(home, "Bookmark");
        // Changed only after the event is open: a newer ts_updated_menu and new page text, for the
        // refresh that runs while the list screens are up.
        JsonObject information = SessionsTest.menuItem(1707);
        information.addProperty("ts_updated_menu", 1790000000);
        information.getAsJsonArray("submenu").get(0).getAsJsonObject().addProperty("page_content", "<p>Tram 15 stops at the door.</p>");
        assertEquals(BookmarkListActivity.class.getName(), bookmark.getComponent().getClassName());
        assertEquals("17", bookmark.getStringExtra("EVENT_ID"));
        Activity list = launch(bookmark);
        assertEquals("Bookmark", title(list));

        String[][] opens = {{BookMarkDetailsActivity.class.getName(), "EXHIBITORTABLE"},
                {BookMarkDetailsActivity.class.getName(), "DELEGATETABLE"},
                {BookmarkSessionActivity.class.getName(), "SESSIONTABLE"}};
        View[] rows = new View[3];
        // Each row is tapped in turn on the same list screen. nextScreen consumes each started
        // Intent, so each check sees only the latest tap. The rows are kept for the icon check
        // below.
        for (int i = 0; i < 3; i++) {
            rows[i] = row((ListView) list.findViewById(R.id.lvMenulist), entries[i]);
            rows[i].performClick();
            Intent next = nextScreen(list, 10000);
            assertEquals(opens[i][0], next.getComponent().getClassName());
            assertEquals(opens[i][1], next.getStringExtra("CALLFORM"));
            assertEquals(entries[i], next.getStringExtra("SUB_MENU_NAME"));
            assertEquals("17", next.getStringExtra("EVENT_ID"));
        }
        int[] widths = new int[3];
        // Icons arrive asynchronously. The run(200) step pumps the main looper until the three
        // widths and the refreshed page 1771 appear, or thirty seconds pass.
        for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; run(200)) {
            for (int i = 0; i < 3; i++) widths[i] = iconWidth(rows[i]);
            if (Arrays.equals(widths, new int[] {32, 96, 320}) && base().getInfopgDetails(1771).toString().contains("Tram 15")) break;
        }
        assertArrayEquals(new int[] {32, 96, 320}, widths);
        assertEquals(1, base().getInfopgDetails(1707).size());  // the refreshed Information keeps its own page
        // The child page was replaced, not stored beside the old one.
        assertEquals(1, base().getInfopgDetails(1771).size());

        // The drawer's link item opens the in-app web page (notes H F3).
        Intent link = drawer(list, "Programme PDF");
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://events.example/ufs30/programme.pdf", link.getStringExtra("link"));
    }

    @Test
    public void starredExhibitorsAndPeopleAreListedOpenedAndGoneWhenUnstarred() throws Exception {
        launch(openEvent(17));
        // The star is a checkbox on the row itself, so an exhibitor is bookmarked straight from
        // the list; a speaker is bookmarked on its details screen instead.
        Activity exhibitors = launch(menuIntent(ExhibitorListActivity.class, 1704, "Exhibitors"));
        row((ListView) exhibitors.findViewById(R.id.lvExhibitorList), "Bright Grid Energy")
                .findViewById(R.id.cbExhibitorStarBookmark).performClick();
        Activity speakers = launch(menuIntent(DelegateListActivity.class, 1703, "Speakers"));
        row((ListView) speakers.findViewById(R.id.lvDelegateList), "Priya Raman").performClick();
        click(launch(nextScreen(speakers, 10000)), R.id.cbBookmark);

        // Each case holds the entry, the name, a second text the row must show (booth or
        // designation), and the details screen the row opens.
        String[][] cases = {{"Exhibitors", "Bright Grid Energy", "B04", ExhibitorDetailsActivity.class.getName()},
                {"Speakers", "Priya Raman", "Chief Planner, Harbour City", DelegateDetailsActivity.class.getName()}};
        for (String[] c : cases) {
            ActivityController<? extends Activity> marks = openEntry(c[0]);
            // The app writes this title with no space before the dash, unlike the Sessions
            // screen's title.
            assertEquals("Bookmark- " + c[0], title(marks.get()));
            ListView list = marks.get().findViewById(R.id.lvMenulist);
            assertEquals(1, list.getAdapter().getCount());
            View row = row(list, c[1]);
            assertTrue(ProgramStart.texts(row).contains(c[2]));
            row.performClick();
            Intent next = nextScreen(marks.get(), 10000);
            assertEquals(c[3], next.getComponent().getClassName());
            Activity details = launch(next);
            assertTrue(texts(details), texts(details).contains(c[1]));
            // Unstarring on the details screen must reach the bookmark list once it resumes: the
            // list hides and the empty-text view shows.
            click(details, R.id.cbBookmark);  // the star goes off
            back(marks);
            assertEquals(View.GONE, list.getVisibility());
            assertEquals(View.VISIBLE, marks.get().findViewById(R.id.no_text_found_text).getVisibility());
        }
        SessionsTest.loginOnPanel(openEntry("Speakers").get());
    }

    @Test
    public void sessionsTabShowsAStarredSessionOnReturnAndOpensIt() throws Exception {
        launch(openEvent(17));
        ActivityController<? extends Activity> marks = openEntry("Sessions");
        assertEquals("Bookmark - Sessions", title(marks.get()));  // notes H F4
        ListView list = tab(marks, SessionBookmarkFragment.class).findViewById(R.id.lvMenulist);
        // Nothing is starred yet, so the bookmark list starts hidden.
        assertEquals(View.GONE, list.getVisibility());

        // The star is set on another screen while the bookmark screen stays open behind it; back()
        // then stands for returning to it.
        click(sessionDetails("Housing Roundtable"), R.id.cbBookmark);
        back(marks);
        assertEquals(View.VISIBLE, list.getVisibility());  // notes H F6
        assertEquals(1, list.getAdapter().getCount());
        row(list, "Housing Roundtable").performClick();
        Intent next = nextScreen(marks.get(), 10000);
        assertEquals(SessionDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row passes the whole session as a serialized SessionList; 5002 is the id of
        // Housing Roundtable in the event data.
        assertEquals(5002, ((SessionList) next.getSerializableExtra("SESSIONOBJ")).getSessionId());
    }

    @Test
    public void notesTabShowsANoteSavedOnSessionDetailsOnReturn() throws Exception {
        launch(openEvent(17));
        ActivityController<? extends Activity> marks = openEntry("Sessions");
        TabLayout tabs = marks.get().findViewById(R.id.tabanim_tabs);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        run(300);
        assertEquals("Notes - Sessions", title(marks.get()));
        View notes = tab(marks, SessionNoteFragment.class);
        ListView list = notes.findViewById(R.id.lvMenulist);
        assertEquals(View.VISIBLE, notes.findViewById(R.id.no_text_found_text).getVisibility());

        Activity details = sessionDetails("Mobility Lab");
        ((EditText) details.findViewById(R.id.editTextNotes)).setText("Bring bike lights");
        click(details, R.id.btnSavenote);
        back(marks);
        assertEquals(View.VISIBLE, list.getVisibility());  // notes H F7
        assertEquals(1, list.getAdapter().getCount());
        List<String> shown = ProgramStart.texts(list.getAdapter().getView(0, null, list));
        // The row shows the session title with a leading dash, then the note text, in that order.
        assertEquals(Arrays.asList("- Mobility Lab", "Bring bike lights"), shown);
    }
}
