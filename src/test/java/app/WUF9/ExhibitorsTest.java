/*
 * Robolectric tests of the exhibitor list screen, its details screen and AdapterSwipe's three
 * pager pages, all for event 17 after openEvent has stored its guide. Rows are found by name
 * through names, which keeps from ProgramStart.texts only the seven known exhibitor names in
 * screen order. Order and count checks therefore ignore headers, booths and all other texts.
 * Bookmark state is checked in the database through base().getBookmark with the exhibitor id and
 * the menu's ref id, and it carries across screens and a recreated host.
 */
package app.WUF9;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cyratra.Adapters.AdapterSwipe;
import app.cyratra.SetGet.ExhibitorList;
import host.ProgramStart;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static app.WUF9.AppTestSupport.*;
import static app.WUF9.PeopleTest.await;
import static app.WUF9.PeopleTest.row;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: exhibitor list, details and the directory pages (a tall screen, so that every row is laid out). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ExhibitorsTest {

    /**
     * The first five names belong to menu 1704 and the last two to the sponsors' menu 1754, so
     * names can recognise rows from either.
     */
    static final List<String> ALL = Arrays.asList("Aquapolis Water Systems", "Bright Grid Energy", "CycleWorks",
            "Green Roof Collective", "Metro Data Lab", "Northwind Bank", "Civic Print");
    /**
     * The first five are already in A-Z order, so this is the full expected list for menu 1704.
     */
    static final List<String> A_TO_Z = ALL.subList(0, 5);

    @Before
    public void setUp() throws Exception {
        boot();
    }

    /**
     * Stores event 17, then opens the exhibitors list for menu ref id 1704.
     */
    Activity exhibitors() throws Exception {
        openEvent(17);
        return launch(menuIntent(ExhibitorListActivity.class, 1704, "Exhibitors"));
    }

    /** Job 1: the drawer's exhibitors menu lists that menu's exhibitors A-Z with booth and logo; a tap opens one. */
    @Test
    public void listShowsTheMenusExhibitorsAndOpensDetails() throws Exception {
        Activity list = exhibitors();
        // The list holds only menu 1704's exhibitors and sorts them by name.
        assertEquals(A_TO_Z, names(list.getWindow().getDecorView()));
        assertTrue(lines(list).containsAll(Arrays.asList("Exhibitors", "A12", "B04", "C01", "A03", "C07")));
        assertEquals(View.GONE, list.findViewById(R.id.tvNoExhibitorFound).getVisibility());
        final ImageView logo = (ImageView) row(list, "Aquapolis Water Systems").findViewById(R.id.ibExhibitorIcon);
        // The server logo loads asynchronously, so the test waits for the drawable.
        await(() -> logo.getDrawable() != null);
        assertNotNull("logo from the server", logo.getDrawable());
        // The third exhibitor has no server logo and instead shows a default image as the row's
        // background.
        assertNotNull("default logo", row(list, "CycleWorks").findViewById(R.id.ibExhibitorIcon).getBackground());

        row(list, "Green Roof Collective").performClick();
        // Tapping the fourth row opens the details with exhibitor 304 passed as a serialized
        // object.
        Intent details = nextScreen(list, 10000);
        assertEquals(ExhibitorDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(304, ((ExhibitorList) details.getSerializableExtra("EXHIBITOROBJ")).getExid());
        assertEquals("17", details.getStringExtra("EVENT_ID"));

        // The sponsors' page (a child menu) holds only its own two, A-Z
        Activity sponsors = launch(menuIntent(ExhibitorListActivity.class, 1754, "Sponsors"));
        // The sponsors' list is also sorted, so its two names come in reverse of their order in
        // ALL.
        assertEquals(Arrays.asList("Civic Print", "Northwind Bank"), names(sponsors.getWindow().getDecorView()));
    }

    /** Job 2: typed text narrows the list to this menu's matching names; no match shows the "no exhibitor" text. */
    @Test
    public void searchNarrowsTheListByName() throws Exception {
        final Activity list = exhibitors();
        final View decor = list.getWindow().getDecorView();
        EditText search = (EditText) list.findViewById(R.id.etExhibitorSearch);
        // "RO" matches two names regardless of case, so the search ignores case.
        search.setText("RO");
        await(() -> names(decor).size() == 2);
        assertEquals(Arrays.asList("Green Roof Collective", "Metro Data Lab"), names(decor));
        // "print" matches only a sponsor name, which is outside this menu, so nothing is listed.
        search.setText("print");
        await(() -> list.findViewById(R.id.tvNoExhibitorFound).getVisibility() == View.VISIBLE);
        assertEquals(new ArrayList<String>(), names(decor));
        assertEquals(View.VISIBLE, list.findViewById(R.id.tvNoExhibitorFound).getVisibility());
        // Cancel clears the search and restores all five rows.
        click(list, R.id.cancel);
        await(() -> names(decor).size() == 5);
        assertEquals(A_TO_Z, names(decor));
    }

    /** Job 3: the star of a row is stored and shown again when the list is opened anew. */
    @Test
    public void starAnExhibitorInTheList() throws Exception {
        Activity list = exhibitors();
        CheckBox star = (CheckBox) row(list, "Bright Grid Energy").findViewById(R.id.cbExhibitorStarBookmark);
        assertFalse(star.isChecked());
        // A tap on the star stores bookmark 1 for exhibitor 302 under menu 1704.
        star.performClick();
        assertEquals(1, base().getBookmark(302, 1704));
        // A new list reads the stars back from the database, so only the starred row is checked.
        Activity again = launch(menuIntent(ExhibitorListActivity.class, 1704, "Exhibitors"));
        assertTrue(((CheckBox) row(again, "Bright Grid Energy").findViewById(R.id.cbExhibitorStarBookmark)).isChecked());
        assertFalse(((CheckBox) row(again, "Metro Data Lab").findViewById(R.id.cbExhibitorStarBookmark)).isChecked());
    }

    /** Job 4: the details: texts, a call with a choice of two numbers or one, mail, web link and the bookmark box. */
    @Test
    public void detailsShowTheExhibitorAndOpenCallMailAndWeb() throws Exception {
        Activity list = exhibitors();
        row(list, "Aquapolis Water Systems").performClick();
        Activity details = launch(nextScreen(list, 10000));
        assertTrue(lines(details).containsAll(Arrays.asList("Aquapolis Water Systems", "A12", "Rua da Agua 12, Lisbon",
                "info@aquapolis.example", "https://aquapolis.example")));
        assertTrue(texts(details).contains("Aquapolis designs rainwater capture"));
        final ImageView image = (ImageView) details.findViewById(R.id.ivExhibitorprofileimage);
        await(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());

        // With two numbers the dialog's buttons name them: Yes calls the first and No the second.
        click(details, R.id.tvExhibitorphone);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+351 210 000 301", ((TextView) dialog.findViewById(R.id.dialog_text_Yes)).getText().toString());
        dialog.findViewById(R.id.dialog_text_Yes).performClick();
        assertCall(details, "+351 210 000 301");
        dialog.findViewById(R.id.dialog_text_No).performClick();
        assertCall(details, "+351 210 000 302");

        click(details, R.id.tvExhibitorfax);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_text_Yes).performClick();
        // The mail intent arrives wrapped in a chooser's EXTRA_INTENT, not started directly.
        Intent mail = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("info@aquapolis.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        click(details, R.id.tvExhibitorweb);
        Intent web = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://aquapolis.example", web.getDataString());

        // The details' bookmark box writes the same table as the list's star.
        click(details, R.id.cbBookmark);
        assertEquals(1, base().getBookmark(301, 1704));

        // One number: the dialog asks about it and Yes calls it
        row(list, "Bright Grid Energy").performClick();
        Activity bright = launch(nextScreen(list, 10000));
        click(bright, R.id.tvExhibitorphone);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("Do you want to call +49 30 0000 302?", ((TextView) dialog.findViewById(R.id.dialog_textTitle)).getText().toString());
        dialog.findViewById(R.id.dialog_text_Yes).performClick();
        assertCall(bright, "+49 30 0000 302");
    }

    /** Job 5: AdapterSwipe in a caller's ViewPager: A-Z with letter headers, booth order, starred; a tap opens one. */
    @Test
    public void directoryPagesListTheMenuInTheirOrders() throws Exception {
        openEvent(17);
        // A bare FragmentActivity hosts the pager, so AdapterSwipe is tested outside the app's own
        // screens.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        ViewPager pager = new ViewPager(host);
        // The pager needs an id because fragment tags are built from it, and page looks fragments
        // up by that tag.
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        pager.setAdapter(new AdapterSwipe(host.getSupportFragmentManager(), host, 1704));
        // Waits until page 1 has been made and filled, which also means page 0 exists.
        await(() -> page(host, pager, 1) != null && names(page(host, pager, 1)).size() == 5);

        View directory = page(host, pager, 0);
        assertEquals(A_TO_Z, names(directory));
        // Page 0 groups the A-Z rows under letter headers, one for each first letter.
        assertTrue(ProgramStart.texts(directory).containsAll(Arrays.asList("A", "B", "C", "G", "M")));
        // Page 1 orders the same five by booth, and it has no G header.
        assertEquals(Arrays.asList("Green Roof Collective", "Aquapolis Water Systems", "Bright Grid Energy", "CycleWorks",
                "Metro Data Lab"), names(page(host, pager, 1)));
        assertFalse(ProgramStart.texts(page(host, pager, 1)).contains("G"));
        ((CheckBox) row(directory, "Metro Data Lab").findViewById(R.id.cbExhibitorStarBookmark)).performClick();
        ((CheckBox) row(directory, "Bright Grid Energy").findViewById(R.id.cbExhibitorStarBookmark)).performClick();

        pager.setCurrentItem(2);
        // Page 2 is made only after the pager moves to it, so the test waits for it.
        await(() -> page(host, pager, 2) != null && names(page(host, pager, 2)).size() == 2);
        View starred = page(host, pager, 2);
        assertEquals(Arrays.asList("Bright Grid Energy", "Metro Data Lab"), names(starred));
        ((CheckBox) row(starred, "Metro Data Lab").findViewById(R.id.cbExhibitorStarBookmark)).performClick();
        // Unstarring on the starred page removes the row at once and clears bookmark 305.
        await(() -> names(starred).size() == 1);
        assertEquals(Arrays.asList("Bright Grid Energy"), names(starred));
        assertEquals(0, base().getBookmark(305, 1704));

        row(starred, "Bright Grid Energy").performClick();
        // The details start from the host activity that holds the pager.
        Activity details = launch(nextScreen(host, 10000));
        assertTrue(lines(details).containsAll(Arrays.asList("Bright Grid Energy", "B04")));

        // Recreating the host (a rotation, say) restores the three pages, which list the same menu again
        FragmentActivity again = controller.recreate().get();
        int[] counts = new int[3];
        for (int position = 0; position < 3; position++) {
            counts[position] = ((StickyListHeadersListView) page(again, pager, position).findViewById(R.id.lvExhibitorList))
                    .getAdapter().getCount();
        }
        // 5, 5 and 1: both lists are full, and one exhibitor is still starred.
        assertArrayEquals(new int[]{5, 5, 1}, counts);
    }

    /** The view of the pager's page, once the adapter has made it. */
    static View page(FragmentActivity host, ViewPager pager, int position) {
        // FragmentPagerAdapter tags its fragments "android:switcher:" with the pager id and
        // position, so this finds a page without holding the adapter.
        android.support.v4.app.Fragment page = host.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + position);
        return page == null ? null : page.getView();
    }

    static void assertCall(Activity activity, String number) {
        // Consumes the next started intent, so each call checks a different call.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // For a tel: URI the scheme-specific part is the number alone.
        assertEquals(number, call.getData().getSchemeSpecificPart());
    }

    /**
     * Keeps known exhibitor names in the order the texts come in, which is the on-screen row
     * order.
     */
    static List<String> names(View root) {
        List<String> out = new ArrayList<String>();
        for (String text : ProgramStart.texts(root)) {
            if (ALL.contains(text)) {
                out.add(text);
            }
        }
        return out;
    }
}
