/*
 * Holds the web endpoint addresses as public static strings; none is final, so any class can read
 * them and also reassign them at runtime.
 */
package app.cyratra.connection;

public class ConnectionURL {

    /**
     * Unlike the others, this address already carries a query string, so extra parameters must
     * follow an ampersand rather than a path segment.
     */
    public static String event_list_screen_url = "https://api.example/events/mapi/UnitedEventApp/event?app=WUF9";
    public static String event_home_url = "https://api.example/events/mapi/UnitedEventApp/event/home/";
    public static String menu_list_url = "https://api.example/events/mapi/UnitedEventApp/event/faces/";

    public static String login_url = "https://api.example/events/mapi/UnitedEventApp/event/login/";
    public static String scanqr_url = "https://api.example/events/mapi/UnitedEventApp/event/request/scan/";
    public static String pushnotification_url = "https://api.example/events/mapi/UnitedEventApp/notification/insert_event.php";
    public static String fcm_url = "https://api.example/events/mapi/UnitedEventApp/run/firsttime/1017";

}
