/*
 * Robolectric tests that drive the event splash and the event home against EventServer, whose JSON
 * the tests edit through event(index) before the app fetches it. Each edit therefore has to come
 * before downloadEventList or openEvent to have any effect. Results are read three ways: stored
 * rows are counted straight from the app's SQLite database by rows, started screens are taken from
 * Robolectric's record by startedBy and clickRow, and views or WebView content are read off the
 * launched activity. waitFor polls a condition while letting the app run in 100 ms steps, so
 * downloads and registrations that finish later can still be checked.
 */
package app.WUF9;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Map;
import java.util.function.BooleanSupplier;

import app.cyratra.SetGet.EventHome;
import app.cyratra.database.ApplicationConstant;
import eventserver.EventServer;

import static app.WUF9.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: opening an event (EventSplashActivity) and the event's home with its drawer (NewMainActivity). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventOpeningTest {

    @Before
    public void setUp() throws Exception {
        // JUnit runs this before every test method, so each test gets its own boot before it
        // touches the server data or launches a screen.
        boot();
    }

    // Job 1: first opening downloads and stores the whole guide, registers the device, then shows the login.
    @Test
    public void firstOpeningStoresTheWholeGuideThenShowsTheLogin() throws Exception {
        // Fetches the event list before the splash starts; tests that edit event(0) do so before
        // this call, so the edit is what the app downloads.
        downloadEventList();
        Activity splash = launch(eventSplashIntent(17));
        ImageView image = splash.findViewById(R.id.ivEventSplashImage);
        // The splash image must hold a decoded bitmap right after launch; any drawable that is not
        // a BitmapDrawable fails the cast and so the test.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        assertHome(nextScreen(splash, 90000), "17");
        // isEventDownloaded gives 1 once the guide is marked as stored; the test with a broken
        // exhibitor expects 0 here instead.
        assertEquals(1, base().isEventDownloaded(17));
        // A progress above zero shows the download bar was advanced while the guide was being
        // stored.
        assertTrue(((ProgressBar) splash.findViewById(R.id.pbShowDownload)).getProgress() > 0);
        // After the download the login section replaces the download section; a stored event skips
        // straight to this state in a later test.
        assertEquals(View.VISIBLE, splash.findViewById(R.id.llLoginSection).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.llDownloadSection).getVisibility());
        assertEquals(1, rows("eventhome", "event_id=17"));
        // The 11 top-level rows here are the same 11 rows the drawer adapter shows in the home
        // test, and the next check isolates the 7 flagged isSubMenu=1.
        assertEquals(18, rows("eventhomemenu", "event_id=17"));             // 11 items + 7 submenu items
        assertEquals(7, rows("eventhomemenu", "event_id=17 AND isSubMenu=1"));
        assertEquals(4, rows("eventinfopage", "event_id=17"));             // 1701, 1707, 1751, 1771
        assertEquals(6, rows("eventsession", "event_id=17"));              // 5001-5004, 5101, 5102
        assertEquals(3, rows("eventsubsession", "event_id=17"));           // 5011, 5012, 5111
        assertTrue(rows("eventsessionpeople", "event_id=17") > 0);
        assertTrue(rows("eventsubsessionpeople", "event_id=17") > 0);
        assertEquals(8, rows("eventspeakerdelegate", "event_id=17"));      // speakers 5 + delegates 3
        assertEquals(7, rows("eventexhibitor", "event_id=17"));            // 301-305, 311, 312
        assertEquals(2, rows("eventgallery", "event_id=17"));              // Gallery, Floor Plan
        assertEquals(3, rows("bookmark_list", "event_id=17"));
        // Registration can land after the home intent is already out, so it is polled rather than
        // asserted at once.
        waitFor("device registration", () -> !EventServer.registrations().isEmpty(), 20000);
        Map<String, String> registration = EventServer.registrations().get(0);
        assertEquals("17", registration.get("event_id"));
        // The token saved under registration_id must be non-empty and equal the gcm_id the server
        // received, which ties the stored id to the registration that was sent.
        String token = splash.getSharedPreferences("GCM_DEVICE_ID", Context.MODE_PRIVATE).getString("registration_id", "");
        assertFalse(token.isEmpty());
        assertEquals(token, registration.get("gcm_id"));
    }

    // Job 1, notes A F4, F6: optional keys missing (the sync icon, the login colour, a child session's subtitle)
    // stop nothing; sub-sessions and bookmark entries keep their own location and icon.
    @Test
    public void guideWithoutOptionalKeysIsStoredWhole() throws Exception {
        // The first event's home is changed before openEvent, so the app downloads a guide with
        // optional keys removed and some children given their own location and icon.
        JsonObject home = event(0).getAsJsonObject("home");
        home.remove("img_sync_url");
        home.remove("color_bg_1");
        JsonArray menu = home.getAsJsonArray("menu");
        // Menu item 4's submenu entry 1 holds the workshop sessions; its first session owns
        // sub-session 5111 and its second is session 5102.
        JsonObject workshops = menu.get(4).getAsJsonObject().getAsJsonArray("submenu").get(1).getAsJsonObject();
        // With subtitle gone, session 5102 must still be stored with its ref_id 1752, as a later
        // check requires.
        workshops.getAsJsonArray("sessions").get(1).getAsJsonObject().remove("subtitle");     // 5102
        // Location 6 on sub-session 5111 must be stored as session_location_id '6', not inherited
        // from its parent session.
        workshops.getAsJsonArray("sessions").get(0).getAsJsonObject().getAsJsonArray("subsession").get(0)
                .getAsJsonObject().addProperty("location_id", "6");                                // 5111
        menu.get(1).getAsJsonObject().getAsJsonArray("sessions").get(0).getAsJsonObject().getAsJsonArray("subsession")
                .get(0).getAsJsonObject().addProperty("location_id", "7");                         // 5011
        // Gives the bookmark menu's Speakers child its own icon, which must reach bookmark_list
        // unchanged.
        menu.get(10).getAsJsonObject().getAsJsonArray("submenu").get(1).getAsJsonObject()
                .addProperty("img_icon", "https://api.example/images/person.png");                 // Speakers
        openEvent(17);
        // The banner row is still written although img_sync_url and color_bg_1 are missing.
        assertEquals(1, rows("eventhome", "img_banner_2='https://api.example/images/banner-2.png'"));
        assertEquals(1, rows("eventsession", "session_id=5102 AND ref_id=1752"));
        assertEquals(1, rows("eventsubsession", "session_id=5111 AND session_location_id='6'"));
        assertEquals(1, rows("eventsubsession", "session_id=5011 AND session_location_id='7'"));
        assertEquals(1, rows("bookmark_list", "text='Speakers' AND img_icon='https://api.example/images/person.png'"));
        // All 18 menu rows are present, so the parse ran to the end instead of stopping at a
        // missing optional key.
        assertEquals(18, rows("eventhomemenu", "event_id=17"));
    }

    // Job 1: a guide whose parse stops at an entry without a needed key is not marked downloaded.
    @Test
    public void guideThatStopsMidwayIsNotMarkedDownloaded() throws Exception {
        // exhibitor_booth is a needed key, so removing it from the first exhibitor of menu item 3
        // makes the parse stop before the guide is marked stored.
        event(0).getAsJsonObject("home").getAsJsonArray("menu").get(3).getAsJsonObject()
                .getAsJsonArray("exhibitors").get(0).getAsJsonObject().remove("exhibitor_booth");
        openEvent(17);
        assertEquals(0, base().isEventDownloaded(17));
    }

    // Job 2: an event already stored is not fetched again; the login section shows at once.
    @Test
    public void storedEventOpensWithoutNewDownload() throws Exception {
        // Stores event 17 once; the second launch below must find it already there.
        openEvent(17);
        // The server's colour changes after storing, so a refetch would overwrite the stored
        // background.
        event(0).getAsJsonObject("home").addProperty("color_bg_1", "#000000");
        Activity splash = launch(eventSplashIntent(17));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.llLoginSection).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.llDownloadSection).getVisibility());
        assertHome(nextScreen(splash, 20000), "17");
        // The stored colour is still the first download's, which shows no second download
        // happened.
        assertEquals("#1E5AA8", base().getBackground("17"));
    }

    // Job 3: login off: the home opens after splash_skip seconds, once, and the splash ends.
    @Test
    public void loginOffOpensTheHomeAfterTheSkipTimeOnce() throws Exception {
        downloadEventList();
        // The first launch stores event 23; only the second launch is timed.
        Activity first = launch(eventSplashIntent(23));
        nextScreen(first, 90000);
        // The clock starts before the second launch, so the elapsed time covers only the splash
        // wait.
        long start = System.currentTimeMillis();
        Activity splash = launch(eventSplashIntent(23));
        assertEquals(View.GONE, splash.findViewById(R.id.llLoginSection).getVisibility());
        Intent home = nextScreen(splash, 20000);
        // At least one second passes before the home intent, so the home waits for the skip time
        // instead of opening at once.
        assertTrue(System.currentTimeMillis() - start >= 1000);
        assertHome(home, "23");
        // Gives any second timer time to fire; the null check below shows the home was started
        // only once.
        run(2500);
        assertTrue(splash.isFinishing());
        assertNull(startedBy(splash));
    }

    // Job 4: the splash login: empty fields, a wrong password, then a right one that later screens see.
    @Test
    public void splashLoginRefusesThenLogsInForLaterScreens() throws Exception {
        // Requiring the login before the download makes the splash hide the skip area and offer
        // the login panel.
        event(0).addProperty("splash_login_required", 1);
        downloadEventList();
        Activity splash = launch(eventSplashIntent(17));
        waitFor("login section", () -> splash.findViewById(R.id.llLoginSection).getVisibility() == View.VISIBLE, 90000);
        assertEquals(View.INVISIBLE, splash.findViewById(R.id.SkipLayout).getVisibility());
        // btLogin only reveals hidden_panel; the credentials are sent by btEventLogin.
        click(splash, R.id.btLogin);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.hidden_panel).getVisibility());
        // Both fields are still empty, so the app refuses locally with a message.
        click(splash, R.id.btEventLogin);
        assertEquals("Both username and password required", snackbar(splash));
        snackbarGone(splash);
        ((EditText) splash.findViewById(R.id.etUserId)).setText("amara");
        ((EditText) splash.findViewById(R.id.etPassword)).setText("wrong");
        click(splash, R.id.btEventLogin);
        // The wrong password is refused by the server, so the message is polled instead of read at
        // once.
        waitFor("refusal", () -> "Invalid username or password".equals(snackbar(splash)), 20000);
        assertNull(startedBy(splash));
        ((EditText) splash.findViewById(R.id.etPassword)).setText("keynöte");
        click(splash, R.id.btEventLogin);
        Intent home = nextScreen(splash, 20000);
        assertHome(home, "17");
        // A successful login saves the user id 101 in the default preferences, where later screens
        // read it.
        assertEquals("101", PreferenceManager.getDefaultSharedPreferences(splash).getString("user_id", null));
        // checkUserLoggedIn returns the string "true", not a boolean.
        assertEquals("true", base().checkUserLoggedIn("17", "101"));
        Activity main = launch(home);
        ListView nav = main.findViewById(R.id.navList);
        // Once logged in, the drawer's login row reads My Contacts instead of offering a login.
        assertEquals("My Contacts", rowTitle(nav, position(nav, "login")));
        // The qr row now opens ProfileActivity, while in the home test, logged out, it only shows
        // a message.
        Intent profile = clickRow(main, nav, position(nav, "qr"));
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("17", profile.getStringExtra("EVENT_ID"));
    }

    // Job 5: "Skip now" and the skip area open the home at once, and the splash timer does not open it again.
    @Test
    public void skipOpensTheHomeOnce() throws Exception {
        // A five-second skip time lets the seven-second run below cover the moment the splash
        // timer would fire.
        event(0).addProperty("splash_skip", 5);
        downloadEventList();
        Activity first = launch(eventSplashIntent(17));
        waitFor("login section", () -> first.findViewById(R.id.llLoginSection).getVisibility() == View.VISIBLE, 90000);
        click(first, R.id.tvSkipNow);
        assertHome(startedBy(first), "17");
        Activity second = launch(eventSplashIntent(17));
        click(second, R.id.SkipLayout);
        assertHome(startedBy(second), "17");
        // Runs past the five-second skip time, so a timer that was not stopped would start a
        // second home.
        run(7000);
        assertNull(startedBy(first));
        assertNull(startedBy(second));
    }

    // Job 6: forgot password and register open the event's URLs; forgot password says when it has none.
    @Test
    public void forgotPasswordAndRegisterOpenTheUrlsOrSayNotFound() throws Exception {
        // Only the first event gets a forgot-password URL use; the second event, launched below as
        // 23, shows its login without such a URL.
        event(0).addProperty("splash_login_required", 1);
        event(1).addProperty("splash_login", 1);
        event(1).addProperty("splash_login_required", 1);
        downloadEventList();
        Activity splash = launch(eventSplashIntent(17));
        waitFor("login section", () -> splash.findViewById(R.id.llLoginSection).getVisibility() == View.VISIBLE, 90000);
        click(splash, R.id.tvForgetPassword);
        Intent forgot = startedBy(splash);
        assertEquals(Intent.ACTION_VIEW, forgot.getAction());
        assertEquals("https://events.example/ufs30/forgot-password", forgot.getDataString());
        click(splash, R.id.btn_register);
        Intent register = startedBy(splash);
        assertEquals(Intent.ACTION_VIEW, register.getAction());
        assertEquals("https://events.example/ufs30/register", register.getDataString());
        Activity other = launch(eventSplashIntent(23));
        waitFor("login section", () -> other.findViewById(R.id.llLoginSection).getVisibility() == View.VISIBLE, 90000);
        click(other, R.id.tvForgetPassword);
        assertEquals("Forgot Url not found", snackbar(other));
        assertNull(startedBy(other));
    }

    // Job 7: offline with the event not stored: a message, no download and no next screen.
    @Test
    public void offlineUnstoredEventAsksForTheInternet() throws Exception {
        downloadEventList();
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = launch(eventSplashIntent(17));
        assertEquals("Check Your Internet Connection", snackbar(splash));
        // Gives any delayed download or screen time to appear before asserting that none did.
        run(3000);
        assertEquals(0, base().isEventDownloaded(17));
        assertNull(startedBy(splash));
    }

    // Job 8: the home: banner, title and first page; the drawer in the event's colours opens each type's screen;
    // an item with children opens the sub-drawer, a child opens its page, and back returns to the menu.
    @Test
    public void homeShowsItsPageAndTheDrawerOpensEachScreen() throws Exception {
        // openEvent returns the home intent, which is launched here.
        Activity home = launch(openEvent(17));
        ImageView banner = home.findViewById(R.id.bannerImg);
        // The banner loads asynchronously, so the test waits until it holds a real bitmap.
        waitFor("banner", () -> banner.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) banner.getDrawable()).getBitmap() != null, 20000);
        assertEquals("Welcome", ((TextView) home.findViewById(R.id.toolbar_title)).getText().toString());
        // page returns the HTML handed to the WebView, so this checks the first page's content
        // without rendering it.
        assertTrue(page(home).contains("Welcome to the Urban Futures Summit 2030"));

        ListView nav = home.findViewById(R.id.navList);
        // Only the 11 top-level items are in the drawer; sub-menu items appear in the sub-drawer.
        assertEquals(11, nav.getAdapter().getCount());
        View row = nav.getAdapter().getView(0, null, nav);
        assertEquals("Home", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals(Color.parseColor("#1E5AA8"), ((TextView) row.findViewById(R.id.title)).getCurrentTextColor());
        // The row background is a state drawable: white normally and the light pressed colour once
        // setPressed is called.
        assertEquals(Color.parseColor("#FFFFFF"), ((ColorDrawable) row.getBackground().getCurrent()).getColor());
        row.setPressed(true);
        assertEquals(Color.parseColor("#DCE6F2"), ((ColorDrawable) row.getBackground().getCurrent()).getColor());

        // Each pair holds a menu type and the screen its row must open; the loop checks that every
        // such screen gets the row's ref id, name, event id and colour.
        Object[][] screens = {{"session", SessionListActivity.class}, {"people", DelegateListActivity.class},
                {"exhibitors", ExhibitorListActivity.class}, {"menu", MenuListActivity.class},
                {"image", GalleryDetailsActivity.class}, {"link", WebViewActivity.class},
                {"bookmark", BookmarkListActivity.class}};
        for (Object[] screen : screens) {
            int position = position(nav, (String) screen[0]);
            EventHome item = (EventHome) nav.getAdapter().getItem(position);
            Intent opened = clickRow(home, nav, position);
            assertEquals(((Class<?>) screen[1]).getName(), opened.getComponent().getClassName());
            assertEquals(item.getrefid(), opened.getIntExtra("REFID", 0));
            assertEquals(item.gettext(), opened.getStringExtra("MENU_NAME"));
            assertEquals("17", opened.getStringExtra("EVENT_ID"));
            assertEquals("#1E5AA8", opened.getStringExtra("colour_url"));
        }
        // The link row also passes its target URL in the link extra.
        assertEquals("https://events.example/ufs30/programme.pdf",
                clickRow(home, nav, position(nav, "link")).getStringExtra("link"));
        // Row 0 is a text page: it reopens NewMainActivity with CALLFORM other_parent and the
        // parent's ref id.
        Intent text = clickRow(home, nav, 0);
        assertEquals(NewMainActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("other_parent", text.getStringExtra("CALLFORM"));
        assertEquals("1701", text.getStringExtra("PARENT_REFID"));
        // The login row starts no screen but reveals the login panel.
        assertNull(clickRow(home, nav, position(nav, "login")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.hidden_panel).getVisibility());
        // Logged out, the qr row starts nothing and shows a message instead.
        assertNull(clickRow(home, nav, position(nav, "qr")));
        assertEquals("Log in to use this feature", snackbar(home));

        ListView sub = home.findViewById(R.id.navsubList);
        // Row 6 has a child, so tapping it swaps the main list for the sub-list instead of
        // starting a screen.
        assertNull(clickRow(home, nav, 6));                                  // "Information", with a child
        assertEquals(View.VISIBLE, sub.getVisibility());
        assertEquals(View.GONE, nav.getVisibility());
        assertEquals("Information", ((TextView) home.findViewById(R.id.desc)).getText().toString());
        assertEquals("Getting There", rowTitle(sub, 0));
        // A child opens NewMainActivity with CALLFORM other_sub and its own ref id 1771.
        Intent child = clickRow(home, sub, 0);
        assertEquals(NewMainActivity.class.getName(), child.getComponent().getClassName());
        assertEquals("other_sub", child.getStringExtra("CALLFORM"));
        assertEquals("1771", child.getStringExtra("SUB_REFID"));
        assertEquals("17", child.getStringExtra("EVENT_ID"));
        // The back image restores the main list and hides the sub-list.
        click(home, R.id.imageView_back);
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(View.GONE, sub.getVisibility());
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.END, false);    // no frames are drawn here, so a sliding drawer never settles
        // Reopens the sub-list so that the back key has a sub-list to close.
        clickRow(home, nav, 6);
        // With the sub-list open, back returns to the main list instead of finishing the home.
        home.onBackPressed();
        assertEquals(View.VISIBLE, nav.getVisibility());
        assertEquals(View.GONE, sub.getVisibility());
        assertFalse(home.isFinishing());

        // The child intent is launched to check that the page shows its own title and content.
        Activity page = launch(child);
        assertEquals("Getting There", ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString());
        assertTrue(page(page).contains("Cais do Sodre"));
    }

    /**
     * Gson returns the server's live objects, so changes made through this reach what the server
     * serves.
     */
    private static JsonObject event(int index) {
        return EventServer.data().getAsJsonArray("events").get(index).getAsJsonObject();
    }

    private static void assertHome(Intent home, String eventId) {
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(eventId, home.getStringExtra("EVENT_ID"));
        assertEquals("other", home.getStringExtra("CALLFORM"));
    }

    /**
     * Counts rows directly on the app's open database; where is a bare condition without the WHERE
     * keyword.
     */
    private static long rows(String table, String where) {
        ApplicationConstant app = (ApplicationConstant) RuntimeEnvironment.getApplication();
        return DatabaseUtils.queryNumEntries(app.myDbHelper.MyDB(), table, where);
    }

    /**
     * The condition is checked first, so one that is already true returns without running the app.
     */
    private static void waitFor(String what, BooleanSupplier condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            // Fails with the given label once the deadline has passed and the condition is still
            // false.
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            run(100);
        }
    }

    /** The screen the activity (or the app for it) started last, or null. */
    private static Intent startedBy(Activity activity) {
        // Idles the main looper first, so starts posted by the app are recorded before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity consumes the intent it returns, so a later call gives the next
        // one or null; the null checks after a read start rely on this.
        return started != null ? started : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Returns the first item whose type matches ignoring case, and fails the test if there is
     * none.
     */
    private static int position(ListView list, String type) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((EventHome) list.getAdapter().getItem(i)).gettype().equalsIgnoreCase(type)) {
                return i;
            }
        }
        throw new AssertionError("no menu item of type " + type);
    }

    /**
     * Builds a new row view through the adapter, so the title read does not depend on the list's
     * own layout.
     */
    private static String rowTitle(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** Taps a row as the user does; returns the screen it started, or null. */
    private static Intent clickRow(Activity activity, ListView list, int position) {
        // Clicks through the list's item-click path with a freshly built row, as a tap would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return startedBy(activity);
    }

    /**
     * Reads only content loaded with loadDataWithBaseURL; a plain URL load would not appear here.
     */
    private static String page(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.wvInformation)).getLastLoadDataWithBaseURL().data;
    }
}
