package app.cyratra.SetGet;

import java.util.ArrayList;

public class NavItem {

    String mTitle;

    String mIcon;

    String ref_id;

    ArrayList<Submenu> child;

    Boolean isSubmenu;

    public Boolean getIsSubmenu() {
        return isSubmenu;
    }

    public void setIsSubmenu(Boolean isSubmenu) {
        this.isSubmenu = isSubmenu;
    }

    public ArrayList<Submenu> getChild() {
        return child;
    }

    public void setChild(ArrayList<Submenu> child) {
        this.child = child;
    }

    public String getRef_id() {
        return ref_id;
    }

    public void setRef_id(String ref_id) {
        this.ref_id = ref_id;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getmIcon() {
        return mIcon;
    }

    public void setmIcon(String mIcon) {
        this.mIcon = mIcon;
    }
}
