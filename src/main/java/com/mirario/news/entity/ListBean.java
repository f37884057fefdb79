/*
 * Carries one list item as a mutable record: mostly String fields, two int flags, three boolean
 * flags, a nested AlivodBean and three lists. Each field has a getter that returns the stored
 * value and a setter that replaces it. No method reads or changes more than one field, so this
 * class never keeps related fields in step. ProductBean keeps lists of these for its
 * company_product and related_product entries.
 */
package com.mirario.news.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization can write this object only when every non-null field value is itself
 * serializable, so the AlivodBean, ImageBean and List objects stored here must be too, or writing
 * throws NotSerializableException. No serialVersionUID is declared, so the JVM derives one from
 * the class shape, and adding or removing a field stops previously written streams from being read
 * back.
 */
public class ListBean implements Serializable {
    /**
     * The nested alivod object and the flat alivod_vid and alivod_vstyle strings are separate
     * fields; setting one leaves the others untouched.
     */
    private AlivodBean alivod;
    private String alivod_vid;
    private String alivod_vstyle;
    private String author;
    private String autoid;
    private String cat_name;
    private String created_at;
    private String details;
    private String dtype;
    private String id;
    private String imageurl;
    private String ischeck;
    /**
     * ismdfollow and ispraise are ints, so they read 0 when never set, unlike the String fields,
     * which read null.
     */
    private int ismdfollow;
    private int ispraise;
    private String istechn;
    private String ltype;
    private String media_id;
    private String media_img;
    private String media_name;
    /**
     * Counts and price are held as Strings, so a caller doing arithmetic must parse them and
     * handle null or non-numeric text itself.
     */
    private String pay_down_count;
    private String praise_count;
    private String price;
    private String pub_status;
    private String publish;
    private String reply_count;
    /**
     * reply_detail and reply_details are two independent fields with their own accessors; writing
     * one does not fill the other.
     */
    private String reply_detail;
    private String reply_details;
    private String reply_id;
    private String rlt_type;
    private String share_details;
    private String share_imgurl;
    private String share_title;
    private String share_url;
    private String style;
    private String title;
    /**
     * ttimages holds Strings while ttimagesafter holds ImageBean objects; the class does not
     * convert between them or keep their sizes equal.
     */
    private List<String> ttimages;
    private List<ImageBean> ttimagesafter;
    private String uninfo;
    private String upload_id;
    /**
     * uploadids and upload_id are separate; the list is not derived from or checked against the
     * single value.
     */
    private List<String> uploadids;
    private String video_title;
    private String view_count;
    /**
     * These three flags are the only fields with initializers, and false is also Java's default,
     * so every new bean starts with all three off.
     */
    private boolean isEdit = false;
    private boolean isChecked = false;
    private boolean isSelected = false;

    public AlivodBean getAlivod() {
        return alivod;
    }

    public String getAlivod_vid() {
        return alivod_vid;
    }

    public String getAlivod_vstyle() {
        return alivod_vstyle;
    }

    public String getAuthor() {
        return author;
    }

    public String getAutoid() {
        return autoid;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDetails() {
        return details;
    }

    public String getDtype() {
        return dtype;
    }

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    public String getIscheck() {
        return ischeck;
    }

    public int getIsmdfollow() {
        return ismdfollow;
    }

    public int getIspraise() {
        return ispraise;
    }

    public String getIstechn() {
        return istechn;
    }

    public String getLtype() {
        return ltype;
    }

    public String getMedia_id() {
        return media_id;
    }

    public String getMedia_img() {
        return media_img;
    }

    public String getMedia_name() {
        return media_name;
    }

    public String getPay_down_count() {
        return pay_down_count;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getPrice() {
        return price;
    }

    public String getPub_status() {
        return pub_status;
    }

    public String getPublish() {
        return publish;
    }

    public String getReply_count() {
        return reply_count;
    }

    public String getReply_detail() {
        return reply_detail;
    }

    public String getReply_details() {
        return reply_details;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getRlt_type() {
        return rlt_type;
    }

    public String getShare_details() {
        return share_details;
    }

    public String getShare_imgurl() {
        return share_imgurl;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    /**
     * List getters return the stored reference, not a copy, so adding or removing through the
     * returned list changes this bean; the result is null until the setter is called.
     */
    public List<String> getTtimages() {
        return ttimages;
    }

    public List<ImageBean> getTtimagesafter() {
        return ttimagesafter;
    }

    public String getUninfo() {
        return uninfo;
    }

    public String getUpload_id() {
        return upload_id;
    }

    public List<String> getUploadids() {
        return uploadids;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getView_count() {
        return view_count;
    }

    /**
     * Because the boolean fields begin with is, the accessors drop it: isChecked() reads isChecked
     * and setChecked(true) writes it, and likewise for edit and selected.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setAlivod(AlivodBean alivod) {
        this.alivod = alivod;
    }

    public void setAlivod_vid(String alivod_vid) {
        this.alivod_vid = alivod_vid;
    }

    public void setAlivod_vstyle(String alivod_vstyle) {
        this.alivod_vstyle = alivod_vstyle;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAutoid(String autoid) {
        this.autoid = autoid;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    /**
     * Each of setChecked, setEdit and setSelected changes only its own flag; nothing here clears
     * the others, so an item can be in edit, checked and selected states at once.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public void setIsmdfollow(int ismdfollow) {
        this.ismdfollow = ismdfollow;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public void setIstechn(String istechn) {
        this.istechn = istechn;
    }

    public void setLtype(String ltype) {
        this.ltype = ltype;
    }

    public void setMedia_id(String media_id) {
        this.media_id = media_id;
    }

    public void setMedia_img(String media_img) {
        this.media_img = media_img;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public void setPay_down_count(String pay_down_count) {
        this.pay_down_count = pay_down_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPub_status(String pub_status) {
        this.pub_status = pub_status;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setReply_detail(String reply_detail) {
        this.reply_detail = reply_detail;
    }

    public void setReply_details(String reply_details) {
        this.reply_details = reply_details;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setRlt_type(String rlt_type) {
        this.rlt_type = rlt_type;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShare_details(String share_details) {
        this.share_details = share_details;
    }

    public void setShare_imgurl(String share_imgurl) {
        this.share_imgurl = share_imgurl;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The setter keeps the caller's list rather than copying it, so later changes the caller makes
     * to that list show up through getTtimages.
     */
    public void setTtimages(List<String> ttimages) {
        this.ttimages = ttimages;
    }

    public void setTtimagesafter(List<ImageBean> ttimagesafter) {
        this.ttimagesafter = ttimagesafter;
    }

    public void setUninfo(String uninfo) {
        this.uninfo = uninfo;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    public void setUploadids(List<String> uploadids) {
        this.uploadids = uploadids;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }
}
