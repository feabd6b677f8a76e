/*
 * Robolectric tests that drive the session screens of event 17 from start to finish: the agenda
 * list with its day arrows and search drawer, the star bookmark, the title list, the details
 * screen with its link, people and shortened text, the reminder alarm and its notification, and
 * saved notes. Each test may first edit the served JSON through menuItem, then stores the event
 * with openEvent(17), and only then launches screens through menu intents. After each tap, a test
 * reads the Intent the screen started through nextScreen and usually launches it in turn. The find
 * and row helpers locate a shown text and climb to the row root, so clicks and child lookups act
 * on the real list row.
 */
package app.WUF9;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.support.v4.widget.DrawerLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;

import app.cyratra.SetGet.EventHome;
import app.cyratra.SetGet.PeopleList;
import app.cyratra.SetGet.SessionList;
import app.cyratra.SetGet.SessionNote;
import app.cyratra.Utility.ClickSpan;
import app.cyratra.database.ApplicationConstant;
import eventserver.EventServer;

import static app.WUF9.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionsTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test. The tests below then rely on the app database it prepares, which
        // they query through base().
        boot();
    }

    /** Event 17's menu item (top level or submenu) with this ref_id in the stand-in's data. */
    static JsonObject menuItem(JsonArray items, int refId) {
        // Depth-first search. Each item is checked before its submenu, and the first match at any
        // depth wins. The method returns null only when no level holds the ref_id.
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("ref_id").getAsInt() == refId) return item;
            if (item.has("submenu")) {
                JsonObject child = menuItem(item.getAsJsonArray("submenu"), refId);
                if (child != null) return child;
            }
        }
        return null;
    }

    /**
     * Takes the first entry of "events" and returns Gson's live object, not a copy. Adding a
     * property to the result, as the tests do with menuItem(1702), changes the data that openEvent
     * later stores.
     */
    static JsonObject menuItem(int refId) {
        JsonObject home = EventServer.data().getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonObject("home");
        return menuItem(home.getAsJsonArray("menu"), refId);
    }

    /** The shown TextView with this text. */
    static TextView find(View view, String text) {
        // A view that is not VISIBLE hides its whole subtree, so text held only by invisible or
        // gone views counts as not shown.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches the whole displayed text exactly, so a partial match is not found.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            // Children are searched in layout order, and the first match in that order is
            // returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row (its root has the given id) of the list that shows this text. */
    static View row(Activity activity, int listId, String text, int rowId) {
        TextView shown = find(activity.findViewById(listId), text);
        assertNotNull(text + " not shown", shown);
        // Walks up from the matched TextView until a view carries rowId, so the caller gets the
        // row root.
        View v = shown;
        while (v.getId() != rowId) v = (View) v.getParent();
        return v;
    }

    static Activity agenda() throws Exception {
        // 1702 is the ref_id of the Agenda menu item. run(1000) gives the list time to load before
        // the test reads it.
        Activity list = launch(menuIntent(SessionListActivity.class, 1702, "Agenda"));
        run(1000);
        return list;
    }

    /** The Intent the Agenda list sends for a tap on the session's row. */
    static Intent details(String title) throws Exception {
        Activity list = agenda();
        // R.id.main is the root id of a session row, so the click lands on the row's own listener.
        row(list, R.id.ShowEventSessionList, title, R.id.main).performClick();
        return nextScreen(list, 10000);
    }

    /** Logs in as amara through the screen's own login panel (drawer row "Login"); it goes on to the profile. */
    static void loginOnPanel(Activity screen) throws Exception {
        // loginThroughPanel returns the Intent started after login, and the test expects it to
        // open the profile screen.
        assertEquals(ProfileActivity.class.getName(),
                MenuScreensTest.loginThroughPanel(screen).getComponent().getClassName());
    }

    @Test
    public void sessionListShowsTheMenusSessionsWithDayArrowsDrawerAndOpensDetails() throws Exception {
        // Gives the Workshops item (1752) an empty sessions array, so the Workshops list launched
        // later has nothing to show.
        menuItem(1752).add("sessions", new JsonArray());
        // Blanks the end date of the fourth agenda session, so the list must still render when one
        // session has no end time.
        menuItem(1702).getAsJsonArray("sessions").get(3).getAsJsonObject().addProperty("date_end", "");
        openEvent(17);
        ((ApplicationConstant) RuntimeEnvironment.getApplication()).myDbHelper.MyDB().execSQL(
                "UPDATE eventsession SET main_title=? WHERE session_id IN (5003, 5004)", new Object[]{"Agenda, 11 June"});
        Activity list = agenda();
        String shown = texts(list);
        // A row shows its lines in this order: date header, start time, end time, title, subtitle
        // and hall.
        assertTrue(shown, shown.contains("10 June 2030 - 09:00\n09:00\n10:30\nOpening Plenary\nCities after carbon\nMain Hall"));
        assertFalse(shown, shown.contains("There are no sessions to show"));
        StickyListHeadersListView sessions = (StickyListHeadersListView) list.findViewById(R.id.ShowEventSessionList);
        assertEquals(2, sessions.getCount());
        View left = list.findViewById(R.id.Left), right = list.findViewById(R.id.Right);
        TextView day = (TextView) list.findViewById(R.id.ShowEventSessionDate);
        assertEquals("Agenda", day.getText().toString());
        // On the first page the left arrow is INVISIBLE rather than GONE, so the layout keeps its
        // space. On the last page, checked after the Right click, the arrows swap.
        assertEquals(View.INVISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        click(list, R.id.Right);
        assertEquals(2, sessions.getCount());
        // Row views are built straight from the adapter, so the check works without scrolling the
        // wrapped list.
        assertNotNull(find(sessions.getAdapter().getView(0, null, sessions.getWrappedList()), "Mobility Lab"));
        assertNotNull(find(sessions.getAdapter().getView(1, null, sessions.getWrappedList()), "Closing Session"));
        assertEquals("Agenda, 11 June", day.getText().toString());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.INVISIBLE, right.getVisibility());
        click(list, R.id.Left);
        assertEquals("Agenda", day.getText().toString());

        DrawerLayout drawer = (DrawerLayout) list.findViewById(R.id.drawerLayout);
        shadowOf(list).clickMenuItem(R.id.action_search);
        // The drawer slides only when the looper clock advances and computeScroll is called. The
        // loop allows at most 100 steps of 25 ms, which is 2.5 s of looper time, before the assert
        // below fails.
        for (int i = 0; i < 100 && !drawer.isDrawerOpen(Gravity.RIGHT); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            drawer.computeScroll();   // what each drawn frame does: moves the sliding pane on
        }
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        // The list is back on the first page, where Housing Roundtable is session 5002. Its Intent
        // carries the session object and the event id as the string "17".
        row(list, R.id.ShowEventSessionList, "Housing Roundtable", R.id.main).performClick();
        Intent next = nextScreen(list, 10000);
        assertEquals(SessionDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5002, ((SessionList) next.getSerializableExtra("SESSIONOBJ")).getSessionId());
        assertEquals("17", next.getStringExtra("EVENT_ID"));

        // With an empty sessions array, the list shows the empty message and hides the right
        // arrow, because there is no next page.
        Activity empty = launch(menuIntent(SessionListActivity.class, 1752, "Workshops"));
        shown = texts(empty);
        assertTrue(shown, shown.contains("There are no sessions to show"));
        assertEquals(View.INVISIBLE, empty.findViewById(R.id.Right).getVisibility());
        // Login still works from the first list after other screens have been launched.
        loginOnPanel(list);
    }

    @Test
    public void starInTheListStoresTheBookmarkAndShowsItAgain() throws Exception {
        openEvent(17);
        Activity list = agenda();
        CheckBox star = (CheckBox) row(list, R.id.ShowEventSessionList, "Housing Roundtable", R.id.main).findViewById(R.id.cbSessionStarBookmark);
        assertFalse(star.isChecked());
        star.performClick();
        // The bookmark is stored per session and menu: session 5002 under menu 1702 now reads 1.
        assertEquals(1, base().getSessionBookmark(5002, 1702));
        // A fresh launch must read the star back from storage, while other rows stay unchecked.
        Activity again = agenda();
        assertTrue(((CheckBox) row(again, R.id.ShowEventSessionList, "Housing Roundtable", R.id.main).findViewById(R.id.cbSessionStarBookmark)).isChecked());
        assertFalse(((CheckBox) row(again, R.id.ShowEventSessionList, "Opening Plenary", R.id.main).findViewById(R.id.cbSessionStarBookmark)).isChecked());
    }

    @Test
    public void sessionTitlesListTheStoredTitlesAndOpenTheSessionList() throws Exception {
        openEvent(17);
        // The title list for menu 1702 shows one row per stored main title. Here those are
        // "Agenda" and "Workshops".
        Activity titles = launch(menuIntent(SessionTitleList.class, 1702, "Agenda"));
        run(1000);
        row(titles, R.id.lvMenulist, "Agenda", R.id.ViewRowLayout).performClick();
        Intent next = nextScreen(titles, 10000);
        assertEquals(SessionListActivity.class.getName(), next.getComponent().getClassName());
        String shown = texts(launch(next));
        // Each title opens a session list filtered to that title only. Opening Plenary appears
        // under Agenda, and Mapping Heat Islands appears only under Workshops.
        assertTrue(shown, shown.contains("Opening Plenary") && !shown.contains("Mapping Heat Islands"));
        row(titles, R.id.lvMenulist, "Workshops", R.id.ViewRowLayout).performClick();
        shown = texts(launch(nextScreen(titles, 10000)));
        assertTrue(shown, shown.contains("Workshops") && shown.contains("Mapping Heat Islands") && !shown.contains("Opening Plenary"));

        ListView drawer = (ListView) titles.findViewById(R.id.navList);
        List<EventHome> items = base().getEventHomeList();
        for (String name : new String[]{"Speakers", "Exhibitors"}) {
            // Drawer positions follow the order of getEventHomeList, so the index of the name
            // there is the row to click.
            int at = 0;
            while (!items.get(at).gettext().equals(name)) at++;
            drawer.performItemClick(drawer.getAdapter().getView(at, null, drawer), at, at);
            Intent menu = nextScreen(titles, 10000);
            // The drawer passes the row's text as MENU_NAME, and the opened screen shows that
            // name.
            assertEquals(name, menu.getStringExtra("MENU_NAME"));
            shown = texts(launch(menu));
            assertTrue(shown, shown.contains(name));
        }
    }

    @Test
    public void sessionDetailsShowTheSessionItsLinkSubSessionsAndPeopleWithTheirRole() throws Exception {
        // Five HTML lines joined by <br>. The details screen must shorten this text and expand it
        // on "more".
        String longText = "Financing models.<br>Land and leases.<br>Public builders.<br>Co-operatives.<br>Questions.";
        // Index 1 of the agenda sessions is Housing Roundtable, checked further down.
        menuItem(1702).getAsJsonArray("sessions").get(1).getAsJsonObject().addProperty("description", longText);
        openEvent(17);
        Activity details = launch(details("Opening Plenary"));
        run(1000);
        String shown = texts(details);
        // The header block lists title, subtitle, the date with start and end times, and the hall.
        assertTrue(shown, shown.contains("Opening Plenary\nCities after carbon\n10 June 2030 - 09:00 - 10:30\nMain Hall"));
        assertTrue(shown, shown.contains("Welcome address") && shown.contains("Keynote: Streets for people"));
        // Each person row shows the role line first and the name below it.
        assertTrue(shown, shown.contains("Speaker\nDr. Amara Okafor") && shown.contains("Moderator\nLukas Berger")
                && shown.contains("Chairperson\nMei Chen"));

        TextView description = (TextView) details.findViewById(R.id.tvSessiondesc);
        assertTrue(description.getText().toString().startsWith("The summit opens"));
        // The description must hold exactly one ClickSpan. Clicking it opens WebViewActivity with
        // the target in the "link" extra.
        ClickSpan[] links = ((Spanned) description.getText()).getSpans(0, description.length(), ClickSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(description);
        Intent web = nextScreen(details, 10000);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://events.example/ufs30/plenary", web.getStringExtra("link"));

        // R.id.main_lay is the root of a person row. The row's role travels to the next screen as
        // "people_type".
        row(details, R.id.lvSpeakerList, "Lukas Berger", R.id.main_lay).performClick();
        Intent person = nextScreen(details, 10000);
        assertEquals(DelegateDetailsActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("Lukas Berger", ((PeopleList) person.getSerializableExtra("PEOPLEOBJ")).getDelName());
        assertEquals("Moderator", person.getStringExtra("people_type"));
        shown = texts(launch(person));
        assertTrue(shown, shown.contains("Lukas Berger") && shown.contains("Moderator"));

        Activity housing = launch(details("Housing Roundtable"));
        run(1000);
        description = (TextView) housing.findViewById(R.id.tvSessiondesc);
        // While collapsed, the text shows the first three lines, with the third cut short and
        // "..." added.
        assertEquals("Financing models.\nLand and leases.\nPublic builder...", description.getText().toString());
        click(housing, R.id.tvmore);
        // Tapping "more" shows the full text as Html.fromHtml renders it, <br> becoming line
        // breaks, and hides the "more" view.
        assertEquals(Html.fromHtml(longText).toString(), description.getText().toString());
        assertEquals(View.GONE, housing.findViewById(R.id.tvmore).getVisibility());
        loginOnPanel(housing);
    }

    @Test
    public void bookmarkOnDetailsSetsTheReminderWhichPostsTheNotification() throws Exception {
        JsonObject housing = menuItem(1702).getAsJsonArray("sessions").get(1).getAsJsonObject();
        // Moves Housing Roundtable into a past year, so bookmarking it takes the past-date branch
        // tested at the end.
        housing.addProperty("date_start", "10-06-2020 11:00");
        housing.addProperty("date_end", "10-06-2020 12:30");
        openEvent(17);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        Activity details = launch(details("Opening Plenary"));
        click(details, R.id.cbBookmark);
        assertEquals("Reminder has been set", snackbar(details));
        snackbarGone(details);
        assertEquals(1, base().getSessionBookmark(5001, 1702));
        // A bookmark on a future session stores both the bookmark flag and an alarm state of 1 for
        // session 5001 under menu 1702.
        assertEquals(1, base().getAlarmState(5001, 1702));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // The alarm wakes the device at the session's start, parsed with the same pattern in the
        // default time zone.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy HH:mm").parse("10-06-2030 09:00").getTime(), alarm.getTriggerAtMs());

        // Firing the alarm and running the looper posts a notification. Its title is "Alert " plus
        // the session title, and its text gives the title, date and time.
        shadowOf(alarms).fireAlarm(alarm);
        run(500);
        NotificationManager notes = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(notes).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Alert Opening Plenary", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Opening Plenary on 10-06-2030 at 09:00", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // A second tap on the same box cancels the reminder and resets the stored alarm state to
        // 0.
        click(details, R.id.cbBookmark);
        assertEquals("Reminder has been cancelled", snackbar(details));
        snackbarGone(details);
        assertEquals(0, base().getAlarmState(5001, 1702));

        Activity past = launch(details("Housing Roundtable"));
        click(past, R.id.cbBookmark);
        assertEquals("The date is in the past", snackbar(past));
        assertEquals(0, base().getAlarmState(5002, 1702));
        // No alarm is left scheduled, which also shows that the cancel above removed the alarm for
        // Opening Plenary.
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void noteIsSavedOnceUpdatedOnSecondSaveAndShownOnReopen() throws Exception {
        openEvent(17);
        Intent intent = details("Opening Plenary");
        Activity details = launch(intent);
        EditText box = (EditText) details.findViewById(R.id.editTextNotes);
        box.setText("Ask about heat plans");
        // The first save inserts the note and shows "saved".
        click(details, R.id.btnSavenote);
        assertEquals("Note successfully saved", snackbar(details));
        snackbarGone(details);
        box.setText("Ask about heat and water plans");
        // A second save for the same session updates that row instead of adding one, so exactly
        // one note remains.
        click(details, R.id.btnSavenote);
        assertEquals("Note updated successfully", snackbar(details));
        List<SessionNote> notes = base().getSession_note();
        assertEquals(1, notes.size());
        assertEquals(5001, notes.get(0).getSessionId());
        assertEquals("Ask about heat and water plans", notes.get(0).getNotedata());
        // Relaunching with the same Intent prefills the box from the stored note.
        Activity again = launch(intent);
        assertEquals("Ask about heat and water plans", ((EditText) again.findViewById(R.id.editTextNotes)).getText().toString());
    }
}
