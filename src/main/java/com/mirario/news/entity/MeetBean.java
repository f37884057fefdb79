/*
 * Holds one record with numeric area fields alongside String place names, plus a run of z-prefixed
 * fields, each behind a getter that returns the stored value and a setter that replaces it.
 * MeetDetailBean holds one of these in its details field. No method parses, checks or combines
 * values, so every rule about them rests with callers.
 */
package com.mirario.news.entity;

public class MeetBean {
    /**
     * area_city, area_id and area_type are ints and read 0 when unset, while city_name and
     * province_name are separate Strings; nothing checks that a number and a name agree.
     */
    private int area_city;
    private int area_id;
    private int area_type;
    private String city_name;
    /**
     * foreign_area is kept apart from the province and city fields and is not set or cleared when
     * they change.
     */
    private String foreign_area;
    /**
     * id is a String here, so numeric comparison or sorting by it needs parsing first.
     */
    private String id;
    private String organizer;
    private String province_name;
    private String sponsor;
    private String zcontact;
    private String zcontent;
    /**
     * zdate and zdate_end are plain Strings, so no format is checked and nothing ensures the end
     * is not before the start; compare them only after parsing.
     */
    private String zdate;
    private String zdate_end;
    /**
     * zfee is text, not a number, so a caller needing an amount must parse it and handle null.
     */
    private String zfee;
    private String zguest;
    private String zimg;
    private String zparent;
    private String zplace;
    private String zschedule;
    private String zscope;
    private String ztitle;
    /**
     * ztype is the only int among the z-prefixed fields and reads 0 when unset, while the others
     * read null.
     */
    private int ztype;
    private String zurl;

    public int getArea_city() {
        return area_city;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getArea_type() {
        return area_type;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getForeign_area() {
        return foreign_area;
    }

    public String getId() {
        return id;
    }

    public String getOrganizer() {
        return organizer;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getZcontact() {
        return zcontact;
    }

    public String getZcontent() {
        return zcontent;
    }

    public String getZdate() {
        return zdate;
    }

    public String getZdate_end() {
        return zdate_end;
    }

    public String getZfee() {
        return zfee;
    }

    public String getZguest() {
        return zguest;
    }

    public String getZimg() {
        return zimg;
    }

    public String getZparent() {
        return zparent;
    }

    public String getZplace() {
        return zplace;
    }

    public String getZschedule() {
        return zschedule;
    }

    public String getZscope() {
        return zscope;
    }

    public String getZtitle() {
        return ztitle;
    }

    public int getZtype() {
        return ztype;
    }

    public String getZurl() {
        return zurl;
    }

    public void setArea_city(int area_city) {
        this.area_city = area_city;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArea_type(int area_type) {
        this.area_type = area_type;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setForeign_area(String foreign_area) {
        this.foreign_area = foreign_area;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public void setZcontact(String zcontact) {
        this.zcontact = zcontact;
    }

    public void setZcontent(String zcontent) {
        this.zcontent = zcontent;
    }

    public void setZdate(String zdate) {
        this.zdate = zdate;
    }

    public void setZdate_end(String zdate_end) {
        this.zdate_end = zdate_end;
    }

    public void setZfee(String zfee) {
        this.zfee = zfee;
    }

    public void setZguest(String zguest) {
        this.zguest = zguest;
    }

    public void setZimg(String zimg) {
        this.zimg = zimg;
    }

    public void setZparent(String zparent) {
        this.zparent = zparent;
    }

    public void setZplace(String zplace) {
        this.zplace = zplace;
    }

    public void setZschedule(String zschedule) {
        this.zschedule = zschedule;
    }

    public void setZscope(String zscope) {
        this.zscope = zscope;
    }

    public void setZtitle(String ztitle) {
        this.ztitle = ztitle;
    }

    public void setZtype(int ztype) {
        this.ztype = ztype;
    }

    public void setZurl(String zurl) {
        this.zurl = zurl;
    }
}
