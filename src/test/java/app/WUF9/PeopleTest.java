/*
 * Robolectric tests on a 2000dp-tall screen cover the people list, a person's details screen and
 * bookmarking a person. Rows are found by their visible text rather than by position: find walks
 * the view tree for a visible TextView with that text, and row climbs from it to the nearest
 * ancestor with a click listener. names keeps only the fixture's people names from the screen's
 * text lines, in their shown order, so a list's contents and order can be compared in one
 * assertion. Filters and image loads finish on other threads, so await polls each condition while
 * running the app.
 */
package app.WUF9;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import app.cyratra.SetGet.PeopleList;
import eventserver.EventServer;

import static app.WUF9.AppTestSupport.*;
import static org.junit.Assert.*;

/** Issue 6: speakers and delegates, list and details (a tall screen, so that every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PeopleTest {

    /**
     * The fixture's people; names keeps only texts found in this list, so headers, roles and other
     * lines are dropped.
     */
    static final List<String> PEOPLE = Arrays.asList("Dr. Amara Okafor", "Lukas Berger", "Priya Raman", "Tomas Silva",
            "Mei Chen", "Jonas Lindqvist", "Fatima Haddad", "Grace Mensah");

    @Before
    public void setUp() throws Exception {
        boot();
    }

    /** Job 1: the drawer's people menu lists its people in the event's colours, searches by name, opens a person. */
    @Test
    public void peopleListShowsSearchesAndOpensDetails() throws Exception {
        openEvent(17);
        Activity list = launch(menuIntent(DelegateListActivity.class, 1703, "Speakers"));
        // The Speakers menu shows five of the eight people, in this order; the other three are
        // listed under Delegates at the end of this test.
        assertEquals(Arrays.asList("Dr. Amara Okafor", "Lukas Berger", "Priya Raman", "Mei Chen", "Fatima Haddad"), names(list));
        assertTrue(lines(list).containsAll(Arrays.asList("Speakers", "Journalist, Metro Weekly", "Deputy Mayor, Eastbridge")));
        View amara = row(list, "Dr. Amara Okafor");
        // Each row's background is the event's page colour.
        assertEquals(Color.parseColor("#F4F6F8"), ((ColorDrawable) amara.findViewById(R.id.main).getBackground()).getColor());
        final ImageView picture = (ImageView) amara.findViewById(R.id.ivDelegateImg);
        await(() -> picture.getDrawable() != null);
        assertNotNull("picture from the server", picture.getDrawable());
        // A person with no picture on the server keeps a default image, set as the background
        // rather than as a drawable.
        assertNotNull("default picture", row(list, "Lukas Berger").findViewById(R.id.ivDelegateImg).getBackground());

        EditText search = (EditText) list.findViewById(R.id.editTextSearch);
        search.setText("lukas");   // takes the first row, which showed Amara's picture
        await(() -> names(list).size() == 1);
        // The filtered row reuses the view that held the first person's picture, so the adapter
        // must clear the old drawable when the new person has none.
        assertNull(((ImageView) row(list, "Lukas Berger").findViewById(R.id.ivDelegateImg)).getDrawable());
        search.setText("priya");
        await(() -> names(list).contains("Priya Raman"));
        assertEquals(Arrays.asList("Priya Raman"), names(list));
        search.setText("nobody");
        await(() -> list.findViewById(R.id.tv_no_result).getVisibility() == View.VISIBLE);
        // With no match, the list itself is hidden, not just emptied.
        assertEquals(View.GONE, list.findViewById(R.id.lvDelegateList).getVisibility());
        click(list, R.id.cancel);
        // Cancel brings back all five rows and hides the no-result text.
        await(() -> names(list).size() == 5);
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_result).getVisibility());

        row(list, "Mei Chen").performClick();
        // The tap hands the details screen the whole person as a Serializable extra, and CALLFORM
        // tells it which screen called.
        Intent details = nextScreen(list, 10000);
        assertEquals(DelegateDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Mei Chen", ((PeopleList) details.getSerializableExtra("PEOPLEOBJ")).getDelName());
        assertEquals("DELEGATELIST", details.getStringExtra("CALLFORM"));

        // A people child row of the "More" menu page
        Activity more = launch(menuIntent(MenuListActivity.class, 1705, "More"));
        // The More page's Delegates row opens the same list screen for the delegates menu, which
        // shows the other three people.
        row(more, "Delegates").performClick();
        Activity delegates = launch(nextScreen(more, 10000));
        assertEquals(Arrays.asList("Tomas Silva", "Jonas Lindqvist", "Grace Mensah"), names(delegates));
    }

    /** Job 2: the profile from a session row (picture, name, designation, role, bio "more"/"less"), and a short one. */
    @Test
    public void personDetailsShowProfileRoleAndBioMoreLess() throws Exception {
        // A bio of five paragraphs: more than the three lines shown at first, whatever the text measure
        EventServer.data().getAsJsonArray("events").get(0).getAsJsonObject().getAsJsonArray("people").get(0)
                .getAsJsonObject().addProperty("bio", "Leads the Institute for Urban Climate.\nWas a transport planner."
                        + "\nAdvises city networks.\nTeaches climate-resilient planning.\nWrote a handbook on cool streets.");
        // openEvent runs after the data edit, so the long bio is what gets stored locally.
        openEvent(17);
        // Reads the person back from the local database, in the same object shape that the list
        // screen sends.
        PeopleList amara = base().getPeopleDetailsByPeopleId(101).get(0);
        // Extras in the form a session's speaker row sends them: session name, start time,
        // CALLFORM SESSIONDETAILS and the person's role. The screen must show each of them.
        Activity details = launch(screen(DelegateDetailsActivity.class)
                .putExtra("PEOPLEOBJ", amara).putExtra("Session_Name", "Opening Plenary")
                .putExtra("Session_Start_date", "10-06-2030 09:00").putExtra("CALLFORM", "SESSIONDETAILS")
                .putExtra("people_type", "Speaker"));
        assertTrue(lines(details).containsAll(Arrays.asList("Dr. Amara Okafor", "Director, Institute for Urban Climate",
                "Opening Plenary", "10-06-2030 09:00", "Speaker")));
        final ImageView picture = (ImageView) details.findViewById(R.id.ivDelegatePic);
        final TextView bio = (TextView) details.findViewById(R.id.tvDelegateBio);
        final View more = details.findViewById(R.id.tvmore), less = details.findViewById(R.id.tvless);
        // The more link appears only after the bio has been laid out, so it is awaited together
        // with the picture.
        await(() -> picture.getDrawable() != null && more.getVisibility() == View.VISIBLE);
        assertNotNull(picture.getDrawable());
        assertTrue(bio.getText().toString().endsWith("..."));
        more.performClick();
        // After more, the full stored bio is shown with no cut, and less takes more's place.
        assertEquals(amara.getDelBio(), bio.getText().toString());
        assertEquals(View.VISIBLE, less.getVisibility());
        less.performClick();
        // less restores the shortened bio with its ellipsis; more comes back in a later pass,
        // hence the wait.
        await(() -> more.getVisibility() == View.VISIBLE);
        assertTrue(bio.getText().toString().endsWith("..."));
        assertEquals(View.GONE, less.getVisibility());

        // The bookmark list's form (no CALLFORM): a short bio and no picture
        Activity lukas = launch(screen(DelegateDetailsActivity.class)
                .putExtra("PEOPLEOBJ", base().getPeopleDetailsByPeopleId(102).get(0)));
        // There is no condition to wait for here, so the app simply runs for a second before the
        // checks.
        run(1000);
        assertEquals(View.GONE, lukas.findViewById(R.id.tvmore).getVisibility());
        // Without CALLFORM, the session block is hidden.
        assertEquals(View.GONE, lukas.findViewById(R.id.Lay_from_session).getVisibility());
        assertNotNull(lukas.findViewById(R.id.ivDelegatePic).getBackground());
        assertTrue(lines(lukas).contains("Urban affairs reporter."));

        // A login through this screen's own panel goes on to the profile
        SessionsTest.loginOnPanel(lukas);
    }

    /** Job 3: the toolbar's checkbox stores the bookmark, shows it on reopening, and the bookmarks list it. */
    @Test
    public void bookmarkAPersonIsStoredAndListed() throws Exception {
        openEvent(17);
        Activity list = launch(menuIntent(DelegateListActivity.class, 1703, "Speakers"));
        row(list, "Lukas Berger").performClick();
        Intent open = nextScreen(list, 10000);
        CheckBox box = (CheckBox) launch(open).findViewById(R.id.cbBookmark);
        assertFalse(box.isChecked());
        box.performClick();
        // The bookmark is stored against the person and the menu it was opened from; the getter
        // returns 1 once it is set.
        assertEquals(1, base().getDelegateBookmark(102, 1703));
        // A new activity from the same Intent must read the stored bookmark back.
        assertTrue(((CheckBox) launch(open).findViewById(R.id.cbBookmark)).isChecked());
        Activity bookmarks = launch(screen(BookMarkDetailsActivity.class)
                .putExtra("SUB_MENU_NAME", "People").putExtra("CALLFORM", "DELEGATETABLE"));
        assertEquals(Arrays.asList("Lukas Berger"), names(bookmarks));
    }

    /** The event's extras that the session rows and the bookmark list send along with their own. */
    static Intent screen(Class<? extends Activity> screen) {
        // menuIntent gets a placeholder id and name, and both extras are then removed, leaving
        // only the other extras it adds.
        Intent intent = menuIntent(screen, 0, "");
        intent.removeExtra("REFID");
        intent.removeExtra("MENU_NAME");
        return intent;
    }

    static List<String> names(Activity activity) {
        // Filters lines(activity) down to people names, keeping the on-screen order and any
        // duplicates.
        List<String> out = new ArrayList<String>();
        for (String text : lines(activity)) {
            if (PEOPLE.contains(text)) {
                out.add(text);
            }
        }
        return out;
    }

    /** The shown list row (the view that takes the tap) holding the given text. */
    static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    static View row(View root, String text) {
        // Fails if the text is not on screen. Otherwise it climbs from the TextView to the first
        // ancestor with a click listener, which must exist.
        View view = find(root, text);
        assertNotNull(text + " not shown", view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    static View find(View view, String text) {
        // GONE or INVISIBLE views and their whole subtrees are skipped, so rows hidden by a filter
        // are never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // An exact, case-sensitive match on the whole text; the first match in depth-first child
        // order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (the app's filters and image loads run on other threads). */
    static void await(Callable<Boolean> condition) throws Exception {
        // Thirty-second wall-clock limit; between checks, run(100) lets the app move on.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            run(100);
        }
    }
}
