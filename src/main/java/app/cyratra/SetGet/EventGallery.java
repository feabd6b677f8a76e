/*
 * Holds one gallery image for an event: event id, image id, title, content text, source string and
 * gallery title, plus a refid and a submenu flag. The class is a Serializable holder with direct
 * getters and setters and no checks. The getters getimgTitle and getgalleryTitle begin in lower
 * case, while their setters do not.
 */
package app.cyratra.SetGet;

import java.io.Serializable;

public class EventGallery implements Serializable {

    private static final long serialVersionUID = 1L;

    private int eventid;
    private int imgid;
    private String imgtitle;
    private String imgcontent;
    private String imgsrc;
    private String gallerytitle;


    private int refid;
    private int isSubMenu;

    public void setEventid(int _eventid) {
        this.eventid = _eventid;
    }

    public int getEventid() {
        return this.eventid;
    }

    public void setImgid(int _imgid) {
        this.imgid = _imgid;
    }

    public int getImgid() {
        return this.imgid;
    }

    public void setImgTitle(String _imgtitle) {
        this.imgtitle = _imgtitle;
    }

    public String getimgTitle() {
        return this.imgtitle;
    }


    public void setImgContent(String _imgcontent) {
        this.imgcontent = _imgcontent;
    }

    public String getImgContent() {
        return this.imgcontent;
    }

    public void setImgSrc(String _imgsrc) {
        this.imgsrc = _imgsrc;
    }

    public String getImgSrc() {
        return this.imgsrc;
    }

    public void setGalleryTitle(String _gallerytitle) {
        this.gallerytitle = _gallerytitle;
    }

    public String getgalleryTitle() {
        return this.gallerytitle;
    }


    /**
     * isSubMenu is an int flag that stays 0 until setisSubMenu is called; nothing limits it to 0
     * or 1.
     */
    public void setisSubMenu(int _isSubmenu) {
        this.isSubMenu = _isSubmenu;
    }

    public int getisSubMenu() {
        return this.isSubMenu;
    }


    public void setRefid(int _refid) {
        this.refid = _refid;
    }

    public int getRefid() {
        return this.refid;
    }

}
