/*
 * Holds one session entry for an event: event and session ids, main, session and sub titles, start
 * and end values in two string forms each, a location and a location id, an alarm string, a child
 * marker, a refid and a bookmarked flag. It also holds an extra id, a description and a title_id.
 * Every field is set and read through plain accessors with no checks, and the class is
 * Serializable with a fixed serialVersionUID.
 */
package app.cyratra.SetGet;

import java.io.Serializable;

public class SessionList implements Serializable {

    private static final long serialVersionUID = 1L;

    private int eventid;
    private String main_title;

    private int  sessionid;
    private String  sessiontitle;
    private String sessionsubtitle;
    /**
     * datestart and dateend sit next to datestarttext and dateendtext. The class never derives one
     * from the other, so callers must set both pairs if both are read.
     */
    private String datestart;
    private String dateend;
    private String datestarttext;
    private String dateendtext;
    private String location;
    private String locationid;
    private String alarm;
    /**
     * isChild is a String, unlike the int is_child in EventHome, so callers compare text rather
     * than numbers.
     */
    private String isChild;

    private int refid;
    private int isBookmarked;

    /**
     * getId and setId use id, a package-private int declared further down, so code in the same
     * package can also write it directly without the setter.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIsChild() {
        return isChild;
    }

    public void setIsChild(String isChild) {
        this.isChild = isChild;
    }

    /**
     * id is separate from sessionid and refid; nothing here keeps the three in step.
     */
    int id;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    String description;

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    String title_id;

    public void setMainTitle(String _maintitle) {
        this.main_title = _maintitle;
    }

    public String getMainTitle() {
        return this.main_title;
    }

    public void setSessionId(int _sessionid) {
        this.sessionid = _sessionid;
    }

    public int getSessionId() {
        return this.sessionid;
    }

    public void setEventId(int _eventid) {
        this.eventid = _eventid;
    }

    public int getEventId() {
        return this.eventid;
    }

    public void setRefId(int _refid) {
        this.refid = _refid;
    }

    public int getRefId() {
        return this.refid;
    }


    public void setSessionTitle(String _sessiontitle) {
        this.sessiontitle = _sessiontitle;
    }

    public String getSessionTitle() {
        return this.sessiontitle;
    }

    public void setSessionSubTitle(String _sessionsubtitle) {
        this.sessionsubtitle = _sessionsubtitle;
    }

    public String getSessionSubTitle() {
        return this.sessionsubtitle;
    }

    public void setDateStart(String _datestart) {
        this.datestart = _datestart;
    }

    public String getDateStart() {
        return this.datestart;
    }

    public void setDateEnd(String _dateend) {
        this.dateend = _dateend;
    }

    public String getDateEnd() {
        return this.dateend;
    }
    public void setDateStartText(String _datestarttext) {
        this.datestarttext = _datestarttext;
    }

    public String getDateStartText() {
        return this.datestarttext;
    }

    public void setDateEndText(String _dateendtext) {
        this.dateendtext = _dateendtext;
    }

    public String getDateEndText() {
        return this.dateendtext;
    }

    public void setSessionLocation(String _location) {
        this.location = _location;
    }

    public String getSessionLocation() {
        return this.location;
    }

    public void setLocationId(String _locationid) {
        this.locationid = _locationid;
    }

    public String getLocationId() {
        return this.locationid;
    }


    /**
     * setisBookmarked writes isBookmarked, and getExisBookmarked reads it back; any int is stored
     * as given.
     */
    public void setisBookmarked(int _isbookmarked) {
        this.isBookmarked = _isbookmarked;
    }

    public int getExisBookmarked() {
        return this.isBookmarked;
    }

    public void setAlarmDate(String _alarm) {
        this.alarm = _alarm;
    }

    public String getAlarmDate() {
        return this.alarm;
    }
}
