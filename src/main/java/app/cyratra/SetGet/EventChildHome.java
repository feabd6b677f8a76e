/*
 * Describes one child menu entry for an event: event id, icon string, display text, refid, type,
 * link, a submenu flag, a parentRefid, a previous timestamp and a description, plus a selection
 * flag. The class is a Serializable holder with plain getters and setters and no logic. Nothing
 * here checks refid against parentRefid.
 */
package app.cyratra.SetGet;

import java.io.Serializable;

public class EventChildHome implements Serializable {

    private static final long serialVersionUID = 1L;

    private int eventid;
    private String img_icon;
    private String text;
    private int refid;
    private String type;
    private String link;
    /**
     * An int used as the submenu flag; it defaults to 0, and setissubmenu accepts any int value.
     */
    private int isSubMenu;
    private int parentRefid;
    private int prev_timestamp;
    private String description;

    /**
     * A boxed Boolean, so it starts as null rather than false. Unboxing getIs_Selected() into a
     * boolean before setIs_Selected has been called throws a NullPointerException.
     */
    private Boolean is_Selected;

    public Boolean getIs_Selected() {
        return is_Selected;
    }

    public void setIs_Selected(Boolean is_Selected) {
        this.is_Selected = is_Selected;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
