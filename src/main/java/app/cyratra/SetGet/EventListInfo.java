/*
 * Carries the listing details of one event: numeric id, icon and splash image strings, name,
 * description, short code, start and end date strings, city, venue, category, three int switches
 * for splash skip, splash login and login requirement, and a marked string. Every field is public
 * as well as exposed through getters and setters. Callers can therefore bypass the accessors and
 * read or write a field directly with the same effect. The class is Serializable with a fixed
 * serialVersionUID.
 */
package app.cyratra.SetGet;

import java.io.Serializable;

public class EventListInfo implements Serializable {

    private static final long serialVersionUID = 1L;
    public int event_id;
    public String event_icon;
    public String event_name;
    public String event_description;
    public String event_shortcode;
    public String event_splash_img_path;
    /**
     * Dates are kept as the strings the caller supplies, and no parsing happens here, so comparing
     * or sorting them depends on their text format.
     */
    public String event_start_date;
    public String event_end_date;
    public String event_city;
    public String event_venue;
    public String event_category;
    /**
     * The three int switches accept any int value; the class never checks them against 0 or 1, and
     * they default to 0.
     */
    public int event_splash_skip;
    public int event_splash_login;
    public int event_log_required;
    public String event_isMarked;


    public int getEventId() {
        return this.event_id;
    }

    public void setEventId(int event_id) {
        this.event_id = event_id;
    }

    public String getEventIcon() {
        return this.event_icon;
    }

    public void setEventIcon(String event_icon) {
        this.event_icon = event_icon;
    }

    public String getEventName() {
        return this.event_name;
    }

    public void setEventName(String event_name) {
        this.event_name = event_name;
    }

    /**
     * getEventDesc and setEventDesc use event_description.
     */
    public String getEventDesc() {
        return this.event_description;
    }

    public void setEventDesc(String _event_desc) {
        this.event_description = _event_desc;
    }

    public String getEventShortCode() {
        return this.event_shortcode;
    }

    public void setEventShortCode(String event_shortcode) {
        this.event_shortcode = event_shortcode;
    }

    public String getEventStartDate() {
        return this.event_start_date;
    }

    public void setEventStartDate(String event_start_date_string) {
        this.event_start_date = event_start_date_string;
    }

    public String getEventEndDate() {
        return this.event_end_date;
    }

    public void setEventEndDate(String event_end_date_string) {
        this.event_end_date = event_end_date_string;
    }

    /**
     * The city and venue accessors carry a Name suffix that the fields event_city and event_venue
     * lack.
     */
    public String getEventCityName() {
        return this.event_city;
    }

    public void setEventCityName(String event_city_name) {
        this.event_city = event_city_name;
    }

    public String getEventVenueName() {
        return this.event_venue;
    }

    public void setEventVenueName(String event_venue_name) {
        this.event_venue = event_venue_name;
    }

    public String getEventCategory() {
        return this.event_category;
    }

    public void setEventCategory(String event_category) {
        this.event_category = event_category;
    }

    public int getEventSplashSkip() {
        return this.event_splash_skip;
    }

    public void setEventSplashSkip(int _event_splash_skip) {
        this.event_splash_skip = _event_splash_skip;
    }

    /**
     * Returns event_splash_login, not event_log_required; the latter has its own
     * getEventLogRequired accessor.
     */
    public int getEventLogin() {
        return this.event_splash_login;
    }

    /**
     * Writes event_splash_login; getEventLogin reads the same field back.
     */
    public void setEventLogin(int _event_splash_login) {
        this.event_splash_login = _event_splash_login;
    }

    public String getEventSplashImgPath() {
        return this.event_splash_img_path;
    }

    public void setEventSplashImgPath(String _event_splash_img_path) {
        this.event_splash_img_path = _event_splash_img_path;
    }

    public int getEventLogRequired() {
        return this.event_log_required;
    }

    public void setEventLogRequired(int _event_log_required) {
        this.event_log_required = _event_log_required;
    }

    public String getEventisMarked() {
        return this.event_isMarked;
    }

    /**
     * Writes event_isMarked, a String; nothing here limits it to a set of values.
     */
    public void setEventisMarked(String _event_isMarked) {
        this.event_isMarked = _event_isMarked;
    }

}
