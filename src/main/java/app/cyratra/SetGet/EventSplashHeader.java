/*
 * Holds one splash header string with a getter and setter; it is not Serializable.
 */
package app.cyratra.SetGet;

public class EventSplashHeader {

   String event_splash_header;

    public String getEvent_splash_header() {
        return event_splash_header;
    }

    public void setEvent_splash_header(String event_splash_header) {
        this.event_splash_header = event_splash_header;
    }
}
