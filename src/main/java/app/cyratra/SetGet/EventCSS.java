/*
 * Carries one event's display settings as a flat Serializable set of values: ids, two banner image
 * strings and a banner url, back and sync image strings, five color_bg strings, three text_color
 * strings, heading and body font values, and text/url pairs for forget and register. Each field
 * has one setter and one getter that copy the value without checks, so nulls and any string format
 * pass straight through. Several accessor names differ from the fields they touch, so the field
 * each accessor reaches is noted below.
 */
package app.cyratra.SetGet;

import java.io.Serializable;

public class EventCSS implements Serializable {

    /**
     * Fixed at 1L so serialized instances keep matching this class when fields are added; in that
     * case the added fields read back with their default values.
     */
    private static final long serialVersionUID = 1L;

    private int eventid;
    private String event_name;
    /**
     * Stored as an int, unlike most of the values around it, and it stays 0 until
     * setprev_timestamp is called.
     */
    private int prev_timestamp;

    private String img_banner_1;
    private String img_banner_2;
    private String img_banner_url;

    private String img_back;
    private String img_sync;

    /**
     * The color_bg fields hold whatever strings the caller passes; nothing here parses or
     * validates them.
     */
    private String color_bg;
    private String color_bg_1;
    private String color_bg_1_h;
    private String color_bg_2;
    private String color_bg_2_h;

    private String text_color;
    private String text_color_1;
    private String text_color_2;

    private String font_heading;
    /**
     * font_body is an int while font_heading is a String, so the two font values are set and read
     * through different types.
     */
    private int font_body;

    private String forget_text;
    private String forget_url;

    private String register_text;
    private String register_url;

    public void setEventid(int _eventid) {
        this.eventid = _eventid;
    }

    public int getEventid() {
        return this.eventid;
    }

    /**
     * setEventname and getEventname write and read event_name.
     */
    public void setEventname(String _evntname) {
        this.event_name = _evntname;
    }

    public String getEventname() {
        return this.event_name;
    }

    /**
     * setTopBanner and getTopBanner read and write img_banner_1.
     */
    public void setTopBanner(String _img_banner_1) {
        this.img_banner_1 = _img_banner_1;
    }

    public String getTopBanner() {
        return this.img_banner_1;
    }


    /**
     * setBottomBanner and getBottomBanner use img_banner_2.
     */
    public void setBottomBanner(String _img_banner_2) {
        this.img_banner_2 = _img_banner_2;
    }

    public String getBottomBanner() {
        return this.img_banner_2;
    }

    public void setBannerUrl(String _img_banner_url) {
        this.img_banner_url = _img_banner_url;
    }

    public String getBannerUrl() {
        return this.img_banner_url;
    }

    /**
     * setEventBackColor and getEventBackColor reach color_bg, the field with no number suffix, not
     * color_bg_1 or color_bg_2.
     */
    public void setEventBackColor(String _color_bg) {
        this.color_bg = _color_bg;
    }

    public String getEventBackColor() {
        return this.color_bg;
    }

    public void setcolor_bg_1(String _color_bg_1) {
        this.color_bg_1 = _color_bg_1;
    }

    public String getcolor_bg_1() {
        return this.color_bg_1;
    }


    public void setcolor_bg_1_h(String _color_bg_1_h) {
        this.color_bg_1_h = _color_bg_1_h;
    }

    public String getcolor_bg_1_h() {
        return this.color_bg_1_h;
    }

    public void setcolor_bg_2(String _color_bg_2) {
        this.color_bg_2 = _color_bg_2;
    }

    public String getcolor_bg_2() {
        return this.color_bg_2;
    }


    public void setcolor_bg_2_h(String _color_bg_2_h) {
        this.color_bg_2_h = _color_bg_2_h;
    }

    public String getcolor_bg_2_h() {
        return this.color_bg_2_h;
    }

    public void settext_color(String _text_color) {
        this.text_color = _text_color;
    }

    public String gettext_color() {
        return this.text_color;
    }

    public void settext_color_1(String _text_color_1) {
        this.text_color_1 = _text_color_1;
    }

    public String gettext_color_1() {
        return this.text_color_1;
    }

    public void settext_color_2(String _text_color_2) {
        this.text_color_2 = _text_color_2;
    }

    public String gettext_color_2() {
        return this.text_color_2;
    }



    public void setfont_heading(String _font_heading) {
        this.font_heading = _font_heading;
    }

    public String getfont_heading() {
        return this.font_heading;
    }

    public void setfont_body(int _font_body) {
        this.font_body = _font_body;
    }

    public int getfont_body() {
        return this.font_body;
    }

    public void setforget_text(String _forget_text) {
        this.forget_text = _forget_text;
    }

    public String getforget_text() {
        return this.forget_text;
    }

    public void setforget_url(String _forgeturl) {
        this.forget_url = _forgeturl;
    }

    public String getforget_url() {
        return this.forget_url;
    }

    public void setprev_timestamp(int _prev_timestamp) {
        this.prev_timestamp = _prev_timestamp;
    }

    public int getprev_timestamp() {
        return this.prev_timestamp;
    }

    public void setimg_back(String _img_back) {
        this.img_back = _img_back;
    }

    public String getimg_back() {
        return this.img_back;
    }

    public void setimg_sync(String _img_sync) {
        this.img_sync = _img_sync;
    }

    public String getimg_sync() {
        return this.img_sync;
    }

    public void setregister_text(String _register_text) {
        this.register_text = _register_text;
    }

    public String getregister_text() {
        return this.register_text;
    }

    public void setregister_url(String _registerurl) {
        this.register_url = _registerurl;
    }

    public String getregister_url() {
        return this.register_url;
    }
}
