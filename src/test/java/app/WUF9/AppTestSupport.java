package app.WUF9;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.cyratra.SetGet.EventListInfo;
import app.cyratra.Utility.AppData;
import app.cyratra.Utility.DownloadSplashimages;
import app.cyratra.Utility.Downloadimages;
import app.cyratra.database.ApplicationConstant;
import app.cyratra.database.BaseUEAPP;
import eventserver.EventServer;
import host.ProgramStart;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the tests: a fresh device and server, and the app's own paths to reach a screen. */
public class AppTestSupport {

    /**
     * A fresh device: the stand-in server with its data file, storage mounted, the app's process-wide state cleared.
     * Downloads that an earlier test left queued on AsyncTask's serial executor finish first, so that they cannot
     * count into the app's static download counters.
     */
    public static void boot() throws Exception {
        CountDownLatch drained = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
        drained.await(60, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        clearSnackbarQueue();
        ProgramStart.bootDevice();
        EventServer.reset();
        Downloadimages.imageDownloaded = 0;
        DownloadSplashimages.imageDownloaded = 0;
        AppData.event_id = 0;
        AppData.event_name = "";
        AppData.isLoggedin = false;
        AppData.userid = null;
        AppData.userqr = "";
    }

    /**
     * A new process has no Snackbar queued. The design library's SnackbarManager is a static singleton that outlives
     * a test, while the timeout that would dismiss its current Snackbar goes with the test's looper; the record left
     * over would hold back every Snackbar of the next test until the old one's view finished hiding.
     */
    private static void clearSnackbarQueue() throws Exception {
        Class<?> manager = Class.forName("android.support.design.widget.SnackbarManager");
        Method getInstance = manager.getDeclaredMethod("getInstance");
        getInstance.setAccessible(true);
        Object instance = getInstance.invoke(null);
        for (String record : new String[]{"mCurrentSnackbar", "mNextSnackbar"}) {
            Field field = manager.getDeclaredField(record);
            field.setAccessible(true);
            field.set(instance, null);
        }
    }

    public static BaseUEAPP base() {
        return new BaseUEAPP((ApplicationConstant) RuntimeEnvironment.getApplication());
    }

    public static Activity launch(Intent intent) throws Exception {
        return ProgramStart.launch(intent);
    }

    public static Activity launch(Class<? extends Activity> screen, Intent extras) throws Exception {
        return ProgramStart.launch(new Intent(extras).setClass(RuntimeEnvironment.getApplication(), screen));
    }

    /** Runs the main looper while the app's background tasks work, for the given time. */
    public static void run(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Intent of the next screen the given one starts, waiting for the app's own tasks; not launched. */
    public static Intent nextScreen(Activity current, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent started = shadowOf(current).getNextStartedActivity();
            if (started == null) {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        throw new AssertionError(current.getClass().getSimpleName() + " started no other screen");
    }

    /** First run: the splash screen stores the event list from the server and hands over to the list. */
    public static Intent downloadEventList() throws Exception {
        Activity splash = launch(new Intent(RuntimeEnvironment.getApplication(), SplashScreenActivity.class));
        return nextScreen(splash, 30000);
    }

    /** The Intent the event list sends for a tap on the event. */
    public static Intent eventSplashIntent(int eventId) {
        for (EventListInfo event : base().getAllEventListData("", "")) {
            if (event.getEventId() == eventId) {
                AppData.event_id = event.getEventId();
                AppData.event_name = event.getEventName();
                return new Intent(RuntimeEnvironment.getApplication(), EventSplashActivity.class)
                        .putExtra("EVENT_LIST_OBJ", event)
                        .putExtra("EVENT_ID", String.valueOf(eventId));
            }
        }
        throw new AssertionError("event " + eventId + " not stored");
    }

    /** Opens the event as a user does: list stored, event tapped, its guide downloaded; returns the home's Intent. */
    public static Intent openEvent(int eventId) throws Exception {
        downloadEventList();
        Activity splash = launch(eventSplashIntent(eventId));
        return nextScreen(splash, 60000);
    }

    /** The Intent that the drawers send to a menu screen, for a stored top-level menu item. */
    public static Intent menuIntent(Class<? extends Activity> screen, int refId, String menuName) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("REFID", refId)
                .putExtra("colour_url", base().getBackground(String.valueOf(AppData.event_id)))
                .putExtra("EVENT_ID", String.valueOf(AppData.event_id))
                .putExtra("MENU_NAME", menuName);
    }

    public static String texts(Activity activity) {
        return String.join("\n", ProgramStart.texts(activity.getWindow().getDecorView()));
    }

    /** The text of the Snackbar the screen shows now, or null. */
    public static String snackbar(Activity activity) {
        View view = activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /**
     * Waits, as a reader does, until the Snackbar on the screen has timed out and gone. The design library holds a
     * Snackbar asked for while another still shows by a weak reference only, so a garbage collection in between
     * would drop the next one.
     */
    public static void snackbarGone(Activity activity) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (snackbar(activity) != null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the Snackbar stays");
            }
            run(100);
        }
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> lines(Activity activity) {
        return ProgramStart.texts(activity.getWindow().getDecorView());
    }
}
