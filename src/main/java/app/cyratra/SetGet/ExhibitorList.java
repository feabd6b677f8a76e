/*
 * Holds one entry for an event with an eventid, a pgtitle, an int exid and twelve string fields
 * from excat to exdesc, plus an isBookmarked flag and a refid. Each value goes in and out through
 * a setter and getter without checks, and the class is Serializable with a fixed serialVersionUID.
 * The accessor names do not always mirror each other: setExId pairs with getExid, and
 * setisBookmarked pairs with getExisBookmarked.
 */
package app.cyratra.SetGet;

import java.io.Serializable;

public class ExhibitorList implements Serializable {

    private static final long serialVersionUID = 1L;

    private int eventid;
    private String pgtitle;
    private int exid;
    private String  excat;
    private String  exname;
    private String  exbooth;
    private String  experson;
    private String  exicon;
    private String  eximage;
    private String  exphone1;
    private String  exphone2;
    private String  exmail;
    private String  exlink;
    private String  exadd;
    private String  exdesc;

    /**
     * isBookmarked is an int, not a boolean, and it starts at 0. setisBookmarked stores any int
     * unchanged, so a caller reading getExisBookmarked must compare against whatever values the
     * writer used.
     */
    private int isBookmarked;
    /**
     * refid is separate from exid; nothing here links or checks the two.
     */
    private int refid;

    public void setEventId(int _evntid) {
        this.eventid = _evntid;
    }

    public int getEventId() {
        return this.eventid;
    }


    public void setPgTitle(String _pgtitle) {
        this.pgtitle = _pgtitle;
    }

    public String getPgTitle() {
        return this.pgtitle;
    }

    /**
     * setExId writes exid, and the matching reader is spelled getExid, so a search by one spelling
     * misses the other.
     */
    public void setExId(int _exid) {
        this.exid = _exid;
    }

    public int getExid() {
        return this.exid;
    }

    public void setExCat(String _excat) {
        this.excat = _excat;
    }

    public String getExCat() {
        return this.excat;
    }


    public void setExName(String _exname) {
        this.exname = _exname;
    }

    public String getExName() {
        return this.exname;
    }

    public void setExBooth(String _exbooth) {
        this.exbooth = _exbooth;
    }

    public String getExBooth() {
        return this.exbooth;
    }

    public void setExPerson(String _experson) {
        this.experson = _experson;
    }

    public String getExPerson() {
        return this.experson;
    }

    public void setExIcon(String _exicon) {
        this.exicon = _exicon;
    }

    public String getExIcon() {
        return this.exicon;
    }


    public void setExImage(String _eximage) {
        this.eximage = _eximage;
    }

    public String getExImage() {
        return this.eximage;
    }


    public void setExPhone1(String _exphone1) {
        this.exphone1 = _exphone1;
    }

    public String getExPhone1() {
        return this.exphone1;
    }

    public void setExPhone2(String _exphone2) {
        this.exphone2 = _exphone2;
    }

    public String getExPhone2() {
        return this.exphone2;
    }

    public void setExMail(String _exmail) {
        this.exmail = _exmail;
    }

    public String getExMail() {
        return this.exmail;
    }

    public void setExLink(String _exlink) {
        this.exlink = _exlink;
    }

    public String getExLink() {
        return this.exlink;
    }

    public void setExAdd(String _exadd) {
        this.exadd = _exadd;
    }

    public String getExAdd() {
        return this.exadd;
    }

    public void setExDesc(String _exdesc) {
        this.exdesc = _exdesc;
    }

    public String getExDesc() {
        return this.exdesc;
    }


    public void setisBookmarked(int _isbookmarked) {
        this.isBookmarked = _isbookmarked;
    }

    public int getExisBookmarked() {
        return this.isBookmarked;
    }

    public void setrefid(int _refid) {
        this.refid = _refid;
    }

    public int getrefid() {
        return this.refid;
    }

}
