/*
 * Describes one menu entry for an event with the same fields and accessor names as EventChildHome.
 * The difference is that it has an int is_child field in place of a description and a selection
 * flag. Values are copied in and out without checks, and the class is Serializable so whole
 * instances can be passed.
 */
package app.cyratra.SetGet;

import java.io.Serializable;

public class EventHome implements Serializable {

    private static final long serialVersionUID = 1L;

    private int eventid;
    private String img_icon;
    private String text;
    private int refid;
    private String type;
    private String link;
    private int isSubMenu;
    private int parentRefid;
    private int prev_timestamp;
    /**
     * is_child is an int, not a boolean, so callers test it against a number; it is 0 until
     * setIs_child runs.
     */
    private int is_child;

    public int getIs_child() {
        return is_child;
    }

    public void setIs_child(int is_child) {
        this.is_child = is_child;
    }

    public void setEventid(int _eventid) {
        this.eventid = _eventid;
    }

    public int getEventid() {
        return this.eventid;
    }

    public void setimg_icon(String _img_icon) {
        this.img_icon = _img_icon;
    }

    public String getimg_icon() {
        return this.img_icon;
    }

    public void settext(String _text) {
        this.text = _text;
    }

    public String gettext() {
        return this.text;
    }

    public void settype(String _type) {
        this.type = _type;
    }

    public String gettype() {
        return this.type;
    }

    public void setrefid(int _refid) {
        this.refid = _refid;
    }

    public int getrefid() {
        return this.refid;
    }

    public void setlink(String _link) {
        this.link = _link;
    }

    public String getlink() {
        return this.link;
    }

    public void setissubmenu(int _submenu) {
        this.isSubMenu = _submenu;
    }

    public int getissubmenu() {
        return this.isSubMenu;
    }


    /**
     * parentRefid is a separate int from refid; nothing here checks that it matches any other
     * entry's refid.
     */
    public void setParentRefid(int _parentref) {
        this.parentRefid = _parentref;
    }

    public int getParentRefid() {
        return this.parentRefid;
    }

    public void setprev_timestamp(int _prev_timestamp) {
        this.prev_timestamp = _prev_timestamp;
    }

    public int getprev_timestamp() {
        return this.prev_timestamp;
    }
}
