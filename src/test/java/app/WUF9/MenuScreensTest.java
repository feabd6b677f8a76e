/*
 * Robolectric tests drive the event's "More" menu page and the screens that its rows and drawer
 * open: the information page, the web view, and the gallery details and list. Each test calls
 * openEvent, launches a screen from an Intent, then reads its views, taps rows and catches the
 * next Intent the screen starts. Work the app does off the main thread is awaited by polling with
 * waitFor, which calls run between checks. Assertions therefore come only after a filter, download
 * or Snackbar has gone through. The static helpers at the end are also used by other test classes,
 * which reach them through this class's name.
 */
package app.WUF9;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.cyratra.SetGet.EventHome;
import app.cyratra.Utility.Downloadimages;
import eventserver.EventServer;

import static app.WUF9.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4, jobs 1-5: the menu list, info page, web link and gallery screens of event 17. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Before
    public void setUp() throws Exception {
        boot();
    }

    // Job 1: "More" (1705) lists its children in the event's colours, filters them, and a tap opens each by type; a
    // row without a description shows none, also in a view that showed one before.
    @Test
    public void menuListShowsFiltersAndOpensChildrenByType() throws Exception {
        // Blanks the description of the sixth child of the fifth home menu entry in the served
        // data before the event is opened. That child is the Website row at position 5, so it
        // becomes the one row with no description.
        EventServer.data().getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("home").getAsJsonArray("menu")
                .get(4).getAsJsonObject().getAsJsonArray("submenu").get(5).getAsJsonObject().addProperty("description", "");
        openEvent(17);
        Activity menu = launch(menuIntent(MenuListActivity.class, 1705, "More"));
        ListView list = menu.findViewById(R.id.lvMenulist);
        assertEquals("More", title(menu));
        // Colours are read back as ARGB ints from the views' ColorDrawables, so each background
        // must be a plain ColorDrawable for the cast to work.
        assertEquals(0xFF1E5AA8, ((ColorDrawable) menu.findViewById(R.id.toolbar).getBackground()).getColor());
        assertEquals(0xFFFFFFFF, ((TextView) menu.findViewById(R.id.toolbar_title)).getCurrentTextColor());
        assertEquals(0xFFF4F6F8, ((ColorDrawable) menu.findViewById(R.id.mainlay).getBackground()).getColor());
        assertEquals(6, list.getAdapter().getCount());
        View venue = row(list, 0);
        assertEquals("Venue", text(venue, R.id.tvMenuText));
        assertEquals("How to find the congress centre", text(venue, R.id.tvSub_Menu_des_Text));
        assertNotNull(((ImageView) venue.findViewById(R.id.ivMenuIcon)).getDrawable());
        // Passes the Venue row in as convertView, so the adapter recycles a view whose description
        // was visible. The check below proves that the adapter hides the description again, and
        // not only when it inflates a fresh row.
        View website = list.getAdapter().getView(5, venue, list);
        assertEquals("Website", text(website, R.id.tvMenuText));
        assertEquals(View.GONE, website.findViewById(R.id.tvSub_Menu_des_Text).getVisibility());

        EditText search = menu.findViewById(R.id.editTextSearch);
        search.setText("nothing like this");
        // Filtering is asynchronous, so each search waits up to 10 s. A query with no match shows
        // tv_no_result and also hides the ListView itself.
        waitFor("no result", () -> menu.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, list.getVisibility());
        search.setText("partners");   // Sponsors, found by its description
        waitFor("one row", () -> list.getAdapter().getCount() == 1, 10000);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("Sponsors", text(row(list, 0), R.id.tvMenuText));
        // Cancel must clear the search field and also bring back all six rows.
        click(menu, R.id.cancel);
        assertEquals("", search.getText().toString());
        waitFor("all rows", () -> list.getAdapter().getCount() == 6, 10000);

        // Rows are tapped in adapter order, and each row opens the screen that its type selects: 0
        // information, 1 sessions, 2 people, 3 exhibitors, 4 gallery image, 5 web link. REFID
        // carries the child's own id.
        Intent text = tap(menu, row(list, 0));
        assertEquals(InformationActivity.class.getName(), text.getComponent().getClassName());
        assertEquals(1751, text.getIntExtra("REFID", 0));
        assertEquals("Venue", text.getStringExtra("MENU_NAME"));
        Intent session = tap(menu, row(list, 1));
        assertEquals(SessionListActivity.class.getName(), session.getComponent().getClassName());
        assertEquals(1752, session.getIntExtra("REFID", 0));
        assertEquals(DelegateListActivity.class.getName(), tap(menu, row(list, 2)).getComponent().getClassName());
        Intent exhibitors = tap(menu, row(list, 3));
        assertEquals(ExhibitorListActivity.class.getName(), exhibitors.getComponent().getClassName());
        assertEquals(1754, exhibitors.getIntExtra("REFID", 0));
        Intent image = tap(menu, row(list, 4));
        assertEquals(GalleryDetailsActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("Floor Plan", image.getStringExtra("SUB_MENU_NAME"));
        Intent link = tap(menu, row(list, 5));
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://events.example/ufs30/", link.getStringExtra("link"));
    }

    // Job 2: a text child opens InformationActivity, which shows its stored page under the menu name.
    @Test
    public void informationShowsTheChildsStoredPage() throws Exception {
        openEvent(17);
        Activity menu = launch(menuIntent(MenuListActivity.class, 1705, "More"));
        Activity info = launch(tap(menu, row(menu.findViewById(R.id.lvMenulist), 0)));
        assertEquals("Venue", title(info));
        WebView page = info.findViewById(R.id.wvInformation);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Riverside Congress Centre"));
    }

    // Job 3: a .pdf link goes through the viewer, also from a page; a page link stays in the WebView, back walks the
    // history and then closes, other keys leave the screen up; a page error shows the error dialog, a certificate error
    // asks whether to go on. Newer home data is reported only once its images are in. The screen's own login panel
    // logs amara in.
    @Test
    public void webViewLoadsLinksGoesBackAndReportsErrors() throws Exception {
        openEvent(17);
        Activity menu = launch(menuIntent(MenuListActivity.class, 1705, "More"));
        // The drawer's PDF item does not load the file directly. The next screen's WebView gets
        // the viewer URL, with the file's address percent-encoded as its url parameter, and a
        // Snackbar shows while it loads and then goes away.
        clickDrawer(menu, "Programme PDF");
        Activity pdf = launch(nextScreen(menu, 10000));
        assertEquals("http://docs.google.com/gview?embedded=true&url=https%3A%2F%2Fevents.example%2Fufs30%2Fprogramme.pdf",
                shadowOf((WebView) pdf.findViewById(R.id.wvInformation)).getLastLoadedUrl());
        waitForSnackbar(pdf, "Please Wait.Loading pdf...");
        snackbarGone(pdf);

        // Raising the home timestamp on the server makes the home data refresh when the web screen
        // opens. The wait below shows the new value being stored.
        EventServer.data().getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("home")
                .addProperty("ts_updated_home", 1790000000);
        // Download count before the refresh; at least four more images must be fetched by the time
        // the success message appears.
        int downloaded = Downloadimages.imageDownloaded;
        CountDownLatch downloadsHeld = new CountDownLatch(1);
        Activity site;
        synchronized (EventServer.class) {                  // the home reply waits until the downloads queue is held
            site = launch(tap(menu, row(menu.findViewById(R.id.lvMenulist), 5)));
            // A task that blocks on the latch occupies AsyncTask's serial executor, so any work
            // queued on that executor after it cannot run until countDown. This is how the test
            // shows that the success Snackbar waits for the images.
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    downloadsHeld.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            });
        }
        try {
            waitFor("newer home stored", () -> base().GetEventHome_Timestamp() == 1790000000, 20000);
            // For one second, stepping the app 100 ms at a time, the success message must stay
            // absent while the queue is held.
            for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; run(100)) {
                assertFalse("reported before its images are in", snackbars(site).contains("Updated Successfully!"));
            }
        } finally {
            // Released in finally so that a failed check cannot leave the serial executor blocked
            // for the rest of the test.
            downloadsHeld.countDown();
        }
        waitForSnackbar(site, "Updated Successfully!");
        assertTrue(Downloadimages.imageDownloaded >= downloaded + 4);
        assertEquals("Website", title(site));
        WebView web = site.findViewById(R.id.wvInformation);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://events.example/ufs30/", shadow.getLastLoadedUrl());
        // The test builds the back history itself: it pushes the start page and then the followed
        // page, so one back step should land on the start page, as checked below.
        shadow.pushEntryToHistory("https://events.example/ufs30/");
        // Returning true means the WebViewClient handled the link itself; a plain page is then
        // loaded into the same WebView.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://events.example/ufs30/venue"));
        assertEquals("https://events.example/ufs30/venue", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("https://events.example/ufs30/venue");
        // A .pdf link is taken over as well, but it starts a new screen that carries the link
        // instead of loading in place.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://events.example/ufs30/programme.pdf"));
        assertEquals("https://events.example/ufs30/programme.pdf", nextScreen(site, 5000).getStringExtra("link"));
        // With two history entries, back goes to the earlier page and keeps the screen open. The
        // second back further down, with no history left, finishes the screen.
        back(site);
        assertEquals("https://events.example/ufs30/", web.getUrl());
        assertFalse(site.isFinishing());

        // A load error must open a dialog whose message is exactly the error's description.
        shadow.getWebViewClient().onReceivedError(web, -6, "net::ERR_CONNECTION_REFUSED", web.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("net::ERR_CONNECTION_REFUSED", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        error.dismiss();
        // One-element array so that the anonymous handler can record the call; proceed is reached
        // only through the dialog's positive button.
        boolean[] proceeded = {false};
        shadow.getWebViewClient().onReceivedSslError(web, new SslErrorHandler() {
            @Override
            public void proceed() {
                proceeded[0] = true;
            }
        }, new SslError(SslError.SSL_EXPIRED, new SslCertificate("events.example", "Test CA", new Date(), new Date()), web.getUrl()));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog certificate = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The certificate has expired. Do you want to continue anyway?",
                ((TextView) certificate.findViewById(android.R.id.message)).getText().toString());
        certificate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(proceeded[0]);
        // A key other than back must not finish the screen.
        site.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(site.isFinishing());
        back(site);
        assertTrue(site.isFinishing());
        // The PDF screen from the start of the test is still up, and its own login panel must lead
        // to the profile screen.
        assertEquals(ProfileActivity.class.getName(), loginThroughPanel(pdf).getComponent().getClassName());
    }

    // Job 4: the gallery image from the drawer (REFID, MENU_NAME) and from a menu row (ISSUBMENU, SUB_MENU_NAME);
    // the sub-menu's image is listed with ISSUBMENU 1.
    @Test
    public void galleryDetailsShowsTheImageFromDrawerAndMenuRow() throws Exception {
        openEvent(17);
        Activity menu = launch(menuIntent(MenuListActivity.class, 1705, "More"));
        // Opened from the drawer, the details screen takes the drawer item's name as its title and
        // shows the gallery image's title and text. The image loads asynchronously, so it is
        // awaited for up to 20 s.
        clickDrawer(menu, "Gallery");
        Activity drawerGallery = launch(nextScreen(menu, 10000));
        assertEquals("Gallery", title(drawerGallery));
        assertEquals("Opening Night", text(drawerGallery, R.id.tvGalTitle));
        assertEquals("The riverside terrace on the opening night.",
                text(drawerGallery, R.id.tvGalContent));
        ImageView image = drawerGallery.findViewById(R.id.ivGalImage);
        waitFor("gallery image", () -> image.getDrawable() != null, 20000);

        // Opened from the More menu's image row, the title is the row's sub-menu name instead.
        Activity rowGallery = launch(tap(menu, row(menu.findViewById(R.id.lvMenulist), 4)));
        assertEquals("Floor Plan", title(rowGallery));
        assertEquals("Ground floor of the Riverside Congress Centre.",
                text(rowGallery, R.id.tvGalContent));
        ImageView plan = rowGallery.findViewById(R.id.ivGalImage);
        waitFor("floor plan image", () -> plan.getDrawable() != null, 20000);
        // Listing by REFID with ISSUBMENU 1 reads the sub-menu's images, of which there is exactly
        // one.
        Activity subGallery = launch(GalleryListActivity.class, new Intent().putExtra("REFID", 1755).putExtra("ISSUBMENU", 1));
        assertEquals(1, ((ListView) subGallery.findViewById(R.id.lvGalList)).getAdapter().getCount());
    }

    // Job 5: started by an explicit Intent, the gallery list shows the images' titles and a tap opens the details.
    @Test
    public void galleryListShowsTitlesAndOpensDetails() throws Exception {
        openEvent(17);
        // GalleryListActivity needs only REFID and ISSUBMENU in a plain Intent; with ISSUBMENU 0
        // it lists the drawer gallery's images.
        Activity gallery = launch(GalleryListActivity.class, new Intent().putExtra("REFID", 1706).putExtra("ISSUBMENU", 0));
        assertEquals("Opening Night", ((TextView) gallery.findViewById(R.id.tvHeader)).getText().toString());
        ListView list = gallery.findViewById(R.id.lvGalList);
        assertEquals(1, list.getAdapter().getCount());
        View first = row(list, 0);
        assertEquals("Opening Night", text(first, R.id.tvGalText));
        Activity details = launch(tap(gallery, first));
        assertEquals("Opening Night", title(details));
        assertEquals("The riverside terrace on the opening night.",
                text(details, R.id.tvGalContent));
    }

    // ---- helpers shared with DrawerScreenTest ----

    static void waitFor(String what, BooleanSupplier done, long timeoutMillis) throws Exception {
        // Polls done and calls run(100) between checks. The deadline is wall-clock time, so a
        // condition that never holds ends in an AssertionError naming what was awaited. A
        // condition that is already true returns at once without running anything.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            run(100);
        }
    }

    static View row(ListView list, int position) {
        // Builds a fresh row each time (null convertView), so every call reflects the adapter's
        // current data and not a recycled view.
        return list.getAdapter().getView(position, null, list);
    }

    /** Clicks a row as the code set its listener, and returns the screen it starts. */
    static Intent tap(Activity screen, View row) throws Exception {
        // The click runs the listener the adapter set; nextScreen then waits up to 10 s for the
        // Intent that it started.
        row.performClick();
        return nextScreen(screen, 10000);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        // Searches the whole window, so ids inside the toolbar or any nested layout are found.
        return text(screen.getWindow().getDecorView(), id);
    }

    static String title(Activity screen) {
        // The title is read from the toolbar's own title TextView, not from the activity's title.
        return text(screen.findViewById(R.id.toolbar), R.id.toolbar_title);
    }

    /** Taps the right-hand drawer's item with this text, as the drawer's list does. */
    static void clickDrawer(Activity screen, String itemText) {
        // Looks the item up in the event's home list from the local database and clicks the same
        // position, relying on the drawer's adapter keeping that order; the position also serves
        // as the id. The looper is idled so the click's work is done before the caller checks. An
        // unknown text fails instead of clicking nothing.
        ListView nav = screen.findViewById(R.id.navList);
        List<EventHome> items = base().getEventHomeList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).gettext().equals(itemText)) {
                nav.performItemClick(nav.getAdapter().getView(i, null, nav), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no drawer item " + itemText);
    }

    /** amara logs in through the screen's own login panel; the screen that the login opens. */
    static Intent loginThroughPanel(Activity screen) throws Exception {
        // The Login item opens the screen's login panel rather than a new screen. The fields are
        // then filled and the login button pressed, and the login reply gets up to 20 s.
        clickDrawer(screen, "Login");
        ((EditText) screen.findViewById(R.id.etUserId)).setText("amara");
        ((EditText) screen.findViewById(R.id.etPassword)).setText("keynöte");
        click(screen, R.id.btEventLogin);
        return nextScreen(screen, 20000);
    }

    static void back(Activity screen) {
        // Sends a full press and release of back, then idles the main looper so whatever the key
        // caused has run before the caller checks.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitForSnackbar(Activity screen, String message) throws Exception {
        // Waits up to 15 s for a Snackbar with exactly this text anywhere in the window.
        waitFor("Snackbar " + message, () -> snackbars(screen).contains(message), 15000);
    }

    /** The texts of every Snackbar on the screen now. */
    static List<String> snackbars(Activity screen) {
        // A snapshot at the moment of the call: a Snackbar shown later, or one already dismissed,
        // is not in it.
        List<String> out = new ArrayList<>();
        collectSnackbars(screen.getWindow().getDecorView(), out);
        return out;
    }

    private static void collectSnackbars(View view, List<String> out) {
        // Depth-first over the view tree, collecting every view with the design library's snackbar
        // text id. Several visible Snackbars give several entries, in tree order.
        if (view.getId() == android.support.design.R.id.snackbar_text) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectSnackbars(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
