/*
 * Holds three strings for one bookmark entry (a name, a subdetails text and an icon string), each
 * read and written through its own getter and setter with no checks. The class is Serializable, so
 * a whole instance can be passed or stored in serialized form.
 */
package app.cyratra.SetGet;

import java.io.Serializable;

public class BookmarkList implements Serializable {


    String bookmark_name;
    String bookmark_Subdetails;
    String bookmark_icon;


    public String getBookmark_name() {
        return bookmark_name;
    }

    public void setBookmark_name(String bookmark_name) {
        this.bookmark_name = bookmark_name;
    }

    public String getBookmark_Subdetails() {
        return bookmark_Subdetails;
    }

    public void setBookmark_Subdetails(String bookmark_Subdetails) {
        this.bookmark_Subdetails = bookmark_Subdetails;
    }

    public String getBookmark_icon() {
        return bookmark_icon;
    }

    public void setBookmark_icon(String bookmark_icon) {
        this.bookmark_icon = bookmark_icon;
    }
}
