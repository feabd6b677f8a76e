/*
 * Checks, on one drawer screen, what every screen with the right-hand drawer shares: the toolbar
 * action that opens it, the screen each menu item type starts, the login panel with its refusals
 * and links, and the background refresh of home data. Each test first opens event 17, so the home,
 * menu and pages are stored and AppData.event_id is set before menuIntent reads it. The More
 * screen, ref 1705, is then launched directly with the drawer's extras.
 */
package app.WUF9;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cyratra.Utility.Downloadimages;
import eventserver.EventServer;

import static app.WUF9.AppTestSupport.*;
import static app.WUF9.MenuScreensTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4, jobs 6-8: what every drawer screen shares, tested once on MenuListActivity ("More", 1705, event 17). */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreenTest {

    @Before
    public void setUp() throws Exception {
        boot();
    }

    private Activity openMore() throws Exception {
        openEvent(17);
        return launch(menuIntent(MenuListActivity.class, 1705, "More"));
    }

    // Job 6: the toolbar's menu item opens the right-hand drawer; each item type opens its screen.
    @Test
    public void toolbarOpensDrawerAndEachItemOpensItsScreen() throws Exception {
        Activity menu = openMore();
        DrawerLayout drawer = menu.findViewById(R.id.drawerLayout);
        // clickMenuItem returns whether the screen handled the item. The drawer then slides, so
        // the wait below keeps advancing it until it reports open.
        assertTrue(shadowOf(menu).clickMenuItem(R.id.action_search));
        waitFor("drawer open", () -> {
            drawer.computeScroll();   // what drawing does each frame: moves the sliding pane on
            return drawer.isDrawerOpen(Gravity.RIGHT);
        }, 10000);

        // Each row holds the drawer text, the screen it must start, and the ref id it must pass.
        Object[][] items = {{"Agenda", SessionListActivity.class, 1702}, {"Speakers", DelegateListActivity.class, 1703},
                {"Exhibitors", ExhibitorListActivity.class, 1704}, {"More", MenuListActivity.class, 1705},
                {"Gallery", GalleryDetailsActivity.class, 1706}, {"Programme PDF", WebViewActivity.class, 1708},
                {"Bookmark", BookmarkListActivity.class, 1711}};
        for (Object[] item : items) {
            // nextScreen consumes the Intent each click starts, so the same screen serves every
            // item in turn.
            clickDrawer(menu, (String) item[0]);
            Intent next = nextScreen(menu, 10000);
            assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            assertEquals(item[2], next.getIntExtra("REFID", 0));
            assertEquals(item[0], next.getStringExtra("MENU_NAME"));
            assertEquals("17", next.getStringExtra("EVENT_ID"));
        }
        clickDrawer(menu, "Home");
        Intent home = nextScreen(menu, 10000);
        assertEquals(NewMainActivity.class.getName(), home.getComponent().getClassName());
        // Home goes back to the main screen, with the parent ref id passed as a string rather than
        // an int.
        assertEquals("other_parent", home.getStringExtra("CALLFORM"));
        assertEquals("1701", home.getStringExtra("PARENT_REFID"));
        clickDrawer(menu, "My Profile");
        // With no user logged in, My Profile starts no screen and shows this message instead.
        waitForSnackbar(menu, "Log in to use this feature");
    }

    // Job 7: the login panel, its refusals, forgot/register, and a right login that stores the user (hiding
    // forgot/register for an event without them is checked at the end of job 8).
    @Test
    public void loginPanelRefusesThenLogsInAndStoresTheUser() throws Exception {
        Activity menu = openMore();
        View panel = menu.findViewById(R.id.hidden_panel);
        assertEquals(View.GONE, panel.getVisibility());
        clickDrawer(menu, "Login");
        // The Login item opens the panel on the same screen instead of starting another.
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Empty fields are refused before the network is checked. Each Snackbar is waited out, so
        // the next one is shown rather than queued behind it.
        click(menu, R.id.btEventLogin);
        waitForSnackbar(menu, "Username and Password required");
        snackbarGone(menu);
        ((EditText) menu.findViewById(R.id.etUserId)).setText("amara");
        ((EditText) menu.findViewById(R.id.etPassword)).setText("wrong");
        ConnectivityManager network = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // Removing the active network makes the connectivity check fail. The saved NetworkInfo is
        // put back afterwards, so the wrong password reaches the server.
        shadowOf(network).setActiveNetworkInfo(null);
        click(menu, R.id.btEventLogin);
        waitForSnackbar(menu, "Internet connection unavailable");
        snackbarGone(menu);
        shadowOf(network).setActiveNetworkInfo(online);
        click(menu, R.id.btEventLogin);
        waitForSnackbar(menu, "Invalid username or password");
        snackbarGone(menu);

        click(menu, R.id.tvForgetPassword);
        Intent forgot = nextScreen(menu, 5000);
        assertEquals(Intent.ACTION_VIEW, forgot.getAction());
        // These URLs come from the event's stored home data; both links open outside the app as
        // ACTION_VIEW Intents.
        assertEquals(Uri.parse("https://events.example/ufs30/forgot-password"), forgot.getData());
        click(menu, R.id.btn_register);
        assertEquals(Uri.parse("https://events.example/ufs30/register"), nextScreen(menu, 5000).getData());

        ((EditText) menu.findViewById(R.id.etPassword)).setText("keynöte");
        click(menu, R.id.btEventLogin);
        // A right login starts the profile screen and stores the user both in the default
        // preferences and in the login table for event 17.
        Intent profile = nextScreen(menu, 20000);
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        waitForSnackbar(menu, "Welcome, Dr. Amara Okafor!");
        assertEquals("101", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("user_id", null));
        assertEquals("true", base().checkUserLoggedIn("17", "101"));
        Activity again = launch(menuIntent(MenuListActivity.class, 1705, "More"));
        clickDrawer(again, "Login");
        // Once a user is logged in, Login on a fresh More screen starts the contact screen rather
        // than showing the panel.
        assertEquals(EventContactActivity.class.getName(), nextScreen(again, 10000).getComponent().getClassName());
    }

    // Job 8: newer home data on the stand-in is stored by the screen's background refresh; the screen stays up, the
    // parent's own page survives and the child's page is replaced. A screen opened next shows the new colour and
    // hides forgot/register, which the event no longer has (job 7's other branch).
    @Test
    public void backgroundRefreshStoresNewerHomeAndTextPages() throws Exception {
        openEvent(17);
        // The server's home data is changed after the event is stored, so only the screen's own
        // refresh can bring these values in.
        JsonObject home = EventServer.data().getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("home");
        home.addProperty("ts_updated_home", 1790000000);
        home.addProperty("color_bg_1", "#AA3300");
        home.addProperty("img_banner_1", "https://api.example/images/banner-2.png");
        home.remove("forgot_url");
        home.remove("register_url");
        JsonObject information = home.getAsJsonArray("menu").get(6).getAsJsonObject();
        // Guards the index: menu position 6 must still be Information.
        assertEquals("Information", information.get("text").getAsString());
        information.addProperty("ts_updated_menu", 1790000000);
        information.getAsJsonArray("submenu").get(0).getAsJsonObject()
                .addProperty("page_content", "<p>New: tram 15 stops at the door.</p>");
        // Counted before launch, so the wait below can require new downloads.
        int downloaded = Downloadimages.imageDownloaded;

        Activity menu = launch(menuIntent(MenuListActivity.class, 1705, "More"));
        // Waits up to a minute until the child page holds the new text and at least five more
        // images have been downloaded; run(1000) then lets the remaining writes land.
        waitFor("refresh", () -> base().getInfopgDetails(1771).toString().contains("tram 15")
                && Downloadimages.imageDownloaded >= downloaded + 5, 60000);
        run(1000);
        assertFalse(menu.isFinishing());
        // The screen stays up with its six rows while the newer timestamp, colour and banner are
        // stored.
        assertEquals(6, ((ListView) menu.findViewById(R.id.lvMenulist)).getAdapter().getCount());
        assertEquals(1790000000, base().GetEventHome_Timestamp());
        assertEquals("#AA3300", base().getEventCssDetails().get(0).getcolor_bg_1());
        assertEquals("https://api.example/images/banner-2.png", base().getBannerImage("17"));
        assertEquals(1, base().getInfopgDetails(1707).size());
        assertEquals(1, base().getInfopgDetails(1771).size());

        Activity next = launch(menuIntent(MenuListActivity.class, 1705, "More"));
        // "#AA3300" is stored without alpha, and the toolbar colour comes back opaque as
        // 0xFFAA3300.
        assertEquals(0xFFAA3300, ((ColorDrawable) next.findViewById(R.id.toolbar).getBackground()).getColor());
        // With forgot_url and register_url gone from the data, the freshly built screen hides both
        // links.
        assertEquals(View.GONE, next.findViewById(R.id.tvForgetPassword).getVisibility());
        assertEquals(View.GONE, next.findViewById(R.id.btn_register).getVisibility());
    }
}
