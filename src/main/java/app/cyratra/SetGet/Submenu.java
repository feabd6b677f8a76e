/*
 * Holds a submenu's name, icon path and int ID, all set-only.
 */
package app.cyratra.SetGet;

public class Submenu {

    String name;
    String img_icon;
    int rid;

    public void setName(String name) {
        this.name = name;
    }

    public void setImg_icon(String img_icon) {
        this.img_icon = img_icon;
    }

    public void setRid(int rid) {
        this.rid = rid;
    }
}
