/*
 * Holds a session title, its string ID and an int ID that can only be set.
 */
package app.cyratra.SetGet;

public class Session_TitleList {

    String title;
    String title_id;
    int id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_id() {
        return title_id;
    }

    public void setTitle_id(String title_id) {
        this.title_id = title_id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
