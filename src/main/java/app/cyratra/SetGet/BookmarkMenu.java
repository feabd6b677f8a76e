/*
 * Plain holder for one bookmark menu row with text, type, timestamp, icon and reference id strings
 * and an int event_id, each behind its own getter and setter with no checks; unlike BookmarkList
 * it is not Serializable.
 */
package app.cyratra.SetGet;

public class BookmarkMenu {

    String text;
    String type;
    String timestamp;
    String img_icon;

    /**
     * ref_id is kept as text, while event_id is an int that reads back as 0 until it is set.
     */
    String ref_id;
    int event_id;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg_icon() {
        return img_icon;
    }

    public void setImg_icon(String img_icon) {
        this.img_icon = img_icon;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public int getEvent_id() {
        return event_id;
    }

    public void setEvent_id(int event_id) {
        this.event_id = event_id;
    }
}
