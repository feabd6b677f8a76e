/*
 * Robolectric tests cover the profile screen reached after logging in, scanning other attendees'
 * QR codes on it, logging out, and the My Contacts screen with its spreadsheet export. Each test
 * logs the test user in through the home screen's login panel, and login stores the home Intent in
 * the home field for later relaunches. Scans skip the camera: scanAndAwait takes the decode
 * callback out of the screen's barcode view, feeds it a QR result and waits for the screen's
 * message. Results are checked on screen and also directly in the app's SQLite tables through
 * rows, which joins each row's columns with a bar.
 */
package app.WUF9;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cyratra.SetGet.EventHome;
import app.cyratra.database.ApplicationConstant;
import jxl.Sheet;
import jxl.Workbook;

import static app.WUF9.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: own profile, QR scanning of other attendees, logout, My Contacts and their export (event 17, amara). */
@RunWith(RobolectricTestRunner.class)
public class ProfileContactsTest {

    /**
     * The event's home Intent, set by login and relaunched to reach the drawer; it is null until
     * login runs.
     */
    private Intent home;

    @Before
    public void setUp() throws Exception {
        boot();
        // Registering camera 0 gives the scanner a camera to open, which scanAndAwait waits for
        // after each code.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo()); // the device has a back camera
    }

    @Test
    public void profileShowsTheLoginsPersonAndOwnQr() throws Exception {
        Intent afterLogin = login();
        assertEquals(ProfileActivity.class.getName(), afterLogin.getComponent().getClassName());
        // The event id travels as a String, not an int.
        assertEquals("17", afterLogin.getStringExtra("EVENT_ID"));
        Intent fromDrawer = drawerClick(launch(home), "qr");
        assertEquals(ProfileActivity.class.getName(), fromDrawer.getComponent().getClassName());
        Activity profile = launch(fromDrawer);
        List<String> shown = lines(profile);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("My Profile", "Dr. Amara Okafor",
                "amara.okafor@ufs30.example", "+351 210 000 101/+351 210 000 111", "101")));
        assertEquals("Director, Institute for Urban Climate", // kept from the login; the screen has no place for it
                PreferenceManager.getDefaultSharedPreferences(profile).getString("designation", null));
        // The photo view must be the rounded image class.
        assertTrue(profile.findViewById(R.id.ivImage) instanceof RoundedImageView);
        // The photo and both of the user's own QR images load asynchronously, so each one is
        // awaited.
        for (int id : new int[] {R.id.ivImage, R.id.qrImg, R.id.qrImg_2}) {
            awaitImage((ImageView) profile.findViewById(id));
        }
        click(profile, R.id.qrImg); // the large own QR
        assertEquals(View.VISIBLE, profile.findViewById(R.id.main_lay_2).getVisibility());
        // Tapping the large QR shows the QR panel and hides the scanner.
        assertEquals(View.GONE, profile.findViewById(R.id.barcode_scanner).getVisibility());
        assertLinkCarriesEventAndColour(profile);
    }

    @Test
    public void onlineScansSaveTheServersPersonAndTheScannerGoesOn() throws Exception {
        Activity profile = launch(login());
        // An online scan of another attendee writes the server's details for that person into
        // eventcontact.
        scanAndAwait(profile, "WUF9-17-103", "Scan Successful-Details added to contacts");
        assertEquals(Arrays.asList("103|Priya Raman|Chief Planner, Harbour City|+44 20 0000 103|priya.raman@harbourcity.example|WUF9-17-103"),
                rows("SELECT contact_id, name, title, contact_phone1, contact_email, qr FROM eventcontact WHERE event_id=17"));
        // A second scan of the same code and a scan of the user's own code both store nothing,
        // which leaves one row.
        scanAndAwait(profile, "WUF9-17-103", "Contact already exists");
        scanAndAwait(profile, "WUF9-17-101", "You have login from same user");
        assertEquals(1, rows("SELECT * FROM eventcontact").size());
    }

    @Test
    public void offlineScanKeepsAPlaceholderAndTheCodeOnce() throws Exception {
        Activity profile = launch(login());
        offline(profile);
        // Offline, a scanned code gives a placeholder contact with only its id and code. rows
        // joins columns with a bar and prints a SQL NULL as the word null, so the empty middle
        // field here is an empty name, not NULL.
        scanAndAwait(profile, "WUF9-17-104", "Scan Successful-Details would be added when connected to the Internet");
        assertEquals(Arrays.asList("104||WUF9-17-104"), rows("SELECT contact_id, name, qr FROM eventcontact"));
        // The code is also kept in Table_QR under the scanning user's id, only once even when it
        // is scanned twice.
        assertEquals(Arrays.asList("101|WUF9-17-104"), rows("SELECT userid, qr FROM Table_QR"));
        scanAndAwait(profile, "WUF9-17-104", "Contact already exists");
        assertEquals(1, rows("SELECT * FROM Table_QR").size());
        // The login-type drawer row now opens My Contacts, which shows the placeholder's pending
        // text.
        Activity contacts = launch(drawerClick(launch(home), "login"));
        assertTrue(lines(contacts).contains("Scanned-Details would be added when connected to the Internet"));
    }

    @Test
    public void invalidCodesSaySoWithoutACrash() throws Exception {
        Activity profile = launch(login());
        scanAndAwait(profile, "WUF9-17-999", "Invalid QR");
        // Online, a one-character code and an unknown attendee code both fail as invalid; offline,
        // a URL gets a different message. None of them writes a row.
        scanAndAwait(profile, "Q", "Invalid QR"); // shorter than any attendee code
        offline(profile);
        scanAndAwait(profile, "https://hosted.example/x", "Please scan a valid QR Code");
        assertEquals(0, rows("SELECT * FROM eventcontact").size());
        assertEquals(0, rows("SELECT * FROM Table_QR").size());
    }

    @Test
    public void logoutAfterConfirmationLogsOutAndOpensTheHome() throws Exception {
        Activity profile = launch(login());
        assertEquals("My Contacts", drawerLabel(profile, "login"));
        // The fab is the logout button, and the confirmation's message must mention logout.
        click(profile, R.id.fab);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(confirm).getMessage().toString(), shadowOf(confirm).getMessage().toString().contains("Logout"));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        run(200);
        // After confirming, the event's login row is kept but marked as logged out, the saved user
        // id is removed from preferences, and the drawer row reads Login again.
        assertEquals(Arrays.asList("101|false"), rows("SELECT userid, islogin FROM login WHERE eventid=17"));
        assertNull(PreferenceManager.getDefaultSharedPreferences(profile).getString("user_id", null));
        assertEquals("Login", drawerLabel(profile, "login"));
        // The home screen follows the logout; it gets up to 30 s.
        Intent next = nextScreen(profile, 30000);
        assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("17", next.getStringExtra("EVENT_ID"));
        Activity main = launch(next);
        // On the new home screen, the login row opens the login panel in place and starts nothing.
        assertNull(drawerClick(main, "login"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.hidden_panel).getVisibility());
    }

    @Test
    public void myContactsListTheScannedPeopleHintOnceAndExport() throws Exception {
        Activity profile = launch(login());
        // Two online scans give two contacts, listed in scan order.
        scanAndAwait(profile, "WUF9-17-103", "Scan Successful-Details added to contacts");
        scanAndAwait(profile, "WUF9-17-102", "Scan Successful-Details added to contacts");
        Intent open = drawerClick(launch(home), "login");
        assertEquals(EventContactActivity.class.getName(), open.getComponent().getClassName());
        Activity contacts = launch(open);
        List<String> shown = lines(contacts);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("My Contacts", "Priya Raman",
                "Chief Planner, Harbour City", "Lukas Berger", "Journalist, Metro Weekly", "Export contact", "and email")));
        ListView list = (ListView) contacts.findViewById(R.id.llContactList);
        // The first contact's picture loads from the server; the second contact has none and keeps
        // a default background.
        awaitImage((ImageView) list.getChildAt(0).findViewById(R.id.ivImage));
        assertNotNull(list.getChildAt(1).findViewById(R.id.ivImage).getBackground());

        // The contacts fab exports: it starts a chooser wrapping an ACTION_SEND whose stream is
        // the written contacts.xls file.
        click(contacts, R.id.fab);
        Intent chooser = nextScreen(contacts, 10000);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        Uri attached = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("contacts.xls", attached.getLastPathSegment());
        // The file is read back with jxl: a header row and one row per contact, with an empty cell
        // where a contact has no second number.
        Sheet sheet = Workbook.getWorkbook(new File(attached.getPath())).getSheet("MyContacts");
        assertEquals(3, sheet.getRows());
        assertEquals("Name|Email|Contact No 1|Contact No 2", row(sheet, 0));
        assertEquals("Priya Raman|priya.raman@harbourcity.example|+44 20 0000 103|+44 20 0000 113", row(sheet, 1));
        assertEquals("Lukas Berger|lukas.berger@metroweekly.example|+49 30 0000 102|", row(sheet, 2));

        Activity again = launch(open);
        // The export hint is shown only the first time the screen opens.
        assertFalse(lines(again).contains("Export contact"));
        assertLinkCarriesEventAndColour(again);

        // Logs out on the still-open profile screen and waits for its next screen, then logs in
        // again through the contacts screen's own login panel.
        click(profile, R.id.fab); // logged out on the profile, the contacts screen's own login panel logs in again
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        nextScreen(profile, 30000);
        Intent relogin = MenuScreensTest.loginThroughPanel(again);
        assertEquals(ProfileActivity.class.getName(), relogin.getComponent().getClassName());
        assertEquals("17", relogin.getStringExtra("EVENT_ID"));
    }

    /** Event 17 opened; amara logs in through the home drawer's login panel; the Intent the login sends. */
    private Intent login() throws Exception {
        home = openEvent(17);
        Activity main = launch(home);
        // On the home screen the login row starts no screen; it opens the panel whose fields are
        // filled below.
        assertNull(drawerClick(main, "login"));
        ((EditText) main.findViewById(R.id.etUserId)).setText("amara");
        ((EditText) main.findViewById(R.id.etPassword)).setText("keynöte");
        click(main, R.id.btEventLogin);
        Intent profile = nextScreen(main, 30000);
        // Waits for the login Snackbar to go so that scanAndAwait's first check does not see it.
        snackbarGone(main);
        return profile;
    }

    /** Taps the drawer row of the given menu type; the Intent of the screen it starts, or null. */
    private static Intent drawerClick(Activity screen, String type) throws Exception {
        ListView list = (ListView) screen.findViewById(R.id.navList);
        int i = drawerRow(list, type);
        // The position also serves as the id, and run(200) lets the app start its next screen. A
        // screen started from the application context is not recorded on the activity's shadow, so
        // the application is checked second; null means neither started anything.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        run(200);
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The drawer's link row hands the web view screen the event and its colour. */
    private static void assertLinkCarriesEventAndColour(Activity screen) throws Exception {
        Intent link = drawerClick(screen, "link");
        assertEquals(WebViewActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("17", link.getStringExtra("EVENT_ID"));
        // The colour extra must equal the event's background as stored in the local database.
        assertEquals(base().getBackground("17"), link.getStringExtra("colour_url"));
    }

    private static String drawerLabel(Activity screen, String type) {
        ListView list = (ListView) screen.findViewById(R.id.navList);
        // Joins the texts of a freshly built drawer row with bars.
        return String.join("|", host.ProgramStart.texts(list.getAdapter().getView(drawerRow(list, type), null, list)));
    }

    private static int drawerRow(ListView list, String type) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A case-insensitive match on the menu type, where the first match wins; an unknown
            // type fails.
            if (((EventHome) list.getAdapter().getItem(i)).gettype().equalsIgnoreCase(type)) {
                return i;
            }
        }
        throw new AssertionError("no drawer item " + type);
    }

    /** Once the last message has gone, the camera decodes the text: the scanner hands it to the callback the screen gave it. */
    private static void scanAndAwait(Activity profile, String text, String message) throws Exception {
        // Waiting for the previous Snackbar to go keeps an old message from passing the check for
        // the new one.
        snackbarGone(profile);
        BarcodeView scanner = ((CompoundBarcodeView) profile.findViewById(R.id.barcode_scanner)).getBarcodeView();
        // The decode callback is a private field of BarcodeView and is read by reflection. It is
        // the callback the screen registered when it started scanning, so no camera frame is
        // needed.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(
                new BarcodeResult(new Result(text, null, null, BarcodeFormat.QR_CODE), null));
        // After a result, the screen restarts the scanner. A non-null camera instance shows it is
        // ready for the next code, and then the expected message must appear among the screen's
        // lines.
        await("the scanner to take the next code", () -> scanner.getCameraInstance() != null);
        await(message, () -> lines(profile).contains(message));
    }

    private static void offline(Activity screen) {
        // Having no active network is what the app reads as being offline.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static void awaitImage(ImageView view) throws Exception {
        await("an image", () -> view.getDrawable() != null);
    }

    private static void await(String what, java.util.function.BooleanSupplier done) throws Exception {
        // Sixty-second limit. Each pass advances the main looper's clock by 20 ms and sleeps 5 ms
        // of real time so that background threads also move on.
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("waited in vain for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(5);
        }
    }

    private static List<String> rows(String sql) {
        // Raw SQL on the app's own database. Every column is read as a string, and String.valueOf
        // turns a NULL into the text null.
        Cursor cursor = ((ApplicationConstant) RuntimeEnvironment.getApplication()).myDbHelper.MyDB().rawQuery(sql, null);
        List<String> out = new ArrayList<String>();
        while (cursor.moveToNext()) {
            List<String> row = new ArrayList<String>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                row.add(String.valueOf(cursor.getString(i)));
            }
            out.add(String.join("|", row));
        }
        cursor.close();
        return out;
    }

    private static String row(Sheet sheet, int r) {
        List<String> cells = new ArrayList<String>();
        // Always four columns, the header's width, so a missing second number shows as an empty
        // last cell.
        for (int c = 0; c < 4; c++) {
            cells.add(sheet.getCell(c, r).getContents());
        }
        return String.join("|", cells);
    }
}
