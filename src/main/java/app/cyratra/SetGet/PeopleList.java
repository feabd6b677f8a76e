/*
 * Holds one entry for an event with eventid, pgtitle, an int delid, string fields from delname
 * through delusername, an isBookmarked flag and a refid. Each string goes through a setter and
 * getter that copy it without checks, so nulls and empty strings pass through unchanged. The class
 * is Serializable with a fixed serialVersionUID, so whole instances can be passed.
 */
package app.cyratra.SetGet;

import java.io.Serializable;

public class PeopleList implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * eventid links the entry to an event; it is 0 until setEventId is called.
     */
    private int eventid;
    private String pgtitle;
    /**
     * delid is an int identifier separate from refid; nothing here relates one to the other.
     */
    private int delid;
    private String  delname;
    private String  deldesig;
    private String  delicon;
    private String   delimage;
    /**
     * delph1, delph2 and delmobile are three independent strings with no format rules, so each may
     * hold any text or null.
     */
    private String   delph1;
    private String   delph2;
    private String  delemail;
    private String  delmobile;
    private String  delauth;
    private String   delbio;
    private String   delpwd;
    private String delusername;
    private int isBookmarked;
    private int refid;

    public void setDelId(int _delid) {
        this.delid = _delid;
    }

    public int getDelId() {
        return this.delid;
    }

    public void setEventId(int _evntid) {
        this.eventid = _evntid;
    }

    public int getEventId() {
        return this.eventid;
    }

    public void setDelPwd(String _delpwd) {
        this.delpwd = _delpwd;
    }

    public String getDelPwd() {
        return this.delpwd;

    }

    /**
     * delauth and delusername are plain strings kept exactly as given; no checks run when they are
     * set or read.
     */
    public void setDelAuth(String _delauth) {
        this.delauth = _delauth;
    }

    public String getDelAuth() {
        return this.delauth;

    }


    public void setDelUserName(String _delusername) {
        this.delusername = _delusername;
    }

    public String getDelUserName() {
        return this.delusername;

    }

    public void setDelName(String _delname) {
        this.delname = _delname;
    }

    public String getDelName() {
        return this.delname;

    }

    public void setDelDesig(String _deldesig) {
        this.deldesig = _deldesig;
    }

    public String getDelDesig() {
        return this.deldesig;

    }

    public void setDelIcon(String _delicon) {
        this.delicon = _delicon;
    }

    public String getDelIcon() {
        return this.delicon;

    }

    public void setDelImage(String _delimage) {
        this.delimage = _delimage;
    }

    public String getDelImage() {
        return this.delimage;

    }

    public void setDelBio(String _delbio) {
        this.delbio = _delbio;
    }

    public String getDelBio() {
        return this.delbio;

    }

    public void setDelPh1(String _delph1) {
        this.delph1 = _delph1;
    }

    public String getDelPh1() {
        return this.delph1;

    }

    public void setDelPh2(String _delph2) {
        this.delph2 = _delph2;
    }

    public String getDelPh2() {
        return this.delph2;

    }


    public void setDelMobile(String _delmob) {
        this.delmobile = _delmob;
    }

    public String getDelMobile() {
        return this.delmobile;

    }

    public void setDelEmail(String _delemail) {
        this.delemail = _delemail;
    }

    public String getDelEmail() {
        return this.delemail;

    }

    public void setPgTitle(String _pgtitle) {
        this.pgtitle = _pgtitle;
    }

    public String getPgTitle() {
        return this.pgtitle;

    }

    /**
     * refid is an int that defaults to 0 until setrefid runs, so a stored 0 cannot be told apart
     * from an unset value.
     */
    public void setrefid(int _refid) {
        this.refid = _refid;
    }

    public int getrefid() {
        return this.refid;
    }

    public int getExisBookmarked() {
        return this.isBookmarked;
    }
}
