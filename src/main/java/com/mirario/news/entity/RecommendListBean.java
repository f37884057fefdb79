/*
 * Holds one record of a list as a flat, mutable object whose private fields are read and written
 * through plain accessors with no logic, validation or copying. Values are filled in by setter
 * calls one field at a time, in any order; no field depends on another, so partly filled instances
 * are normal and unset fields keep Java defaults: null for String, List and AlivodBean, 0 for int,
 * and false for the two boolean flags. Numeric-looking data is split between int fields and String
 * fields, so callers must check a field's declared type before comparing or counting with it.
 * Implementing Serializable lets the whole object, nested beans and lists included, be written
 * with Java serialization.
 */
package com.mirario.news.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes every non-transient field, so each non-null object reachable from
 * here, the AlivodBean and the ImageBean elements included, must itself be Serializable or writing
 * fails with NotSerializableException. No serialVersionUID is declared, so the JVM derives one
 * from the class shape. Adding, removing or retyping a field therefore makes earlier serialized
 * copies fail to read back with InvalidClassException.
 */
public class RecommendListBean implements Serializable {

    /**
     * adgo_informid, adgo_informtype, adgo_replyid and adgo_type are int, so an unset one reads as
     * 0 and cannot be told apart from a real 0, while the String adgo_ fields read as null until
     * set.
     */
    private int adgo_informid;
    private int adgo_informtype;
    private String adgo_isother;
    private String adgo_isotherurl;
    private String adgo_name;
    private int adgo_replyid;
    private String adgo_title;
    private int adgo_type;
    private String adgo_cartag;
    private String adgo_url;
    private String adimgurl;
    private int adtime;
    private int adtype;
    /**
     * alivod keeps a whole nested AlivodBean, while alivod_vid and alivod_vstyle are separate
     * String fields; setting one neither fills nor checks the others, so they can disagree.
     */
    private AlivodBean alivod;
    private String alivod_vid;
    private String alivod_vstyle;
    private String ask_detail;
    private String author;
    private String autoid;
    private String budget_val;
    private String category;
    private String category_name;
    private String city;
    private String city_name;
    private String content;
    /**
     * count_posts and count_view hold counts as text. To do arithmetic a caller must parse them,
     * and Integer.parseInt throws NumberFormatException on null, empty or non-numeric text, so a
     * bean whose setter never ran needs a null check first.
     */
    private String count_posts;
    private String count_view;
    private String cplace;
    private String created_at;
    private String demand_id;
    private String demands_author_info;
    private String description;
    private String details;
    private String dtype;
    private String fail_reason;
    /**
     * followme is an int, unlike most fields of this record, so it defaults to 0 rather than null
     * and needs no parsing.
     */
    private int followme;
    private String foreign_area;
    private String id;
    private String imageurl;
    /**
     * img_arr stays null until setImg_arr is called; no empty list is created, so callers must
     * null-check before iterating or calling size().
     */
    private List<String> img_arr;
    private String inform_from;
    private String inform_title;
    private String ischeck;
    /**
     * ismdfollow, ispraise and isreply are int flags, not boolean, so any int value is stored as
     * given and the class itself never reads or checks it.
     */
    private int ismdfollow;
    private int ispraise;
    private int isreply;
    /**
     * istechn and isvideo are String, unlike the int flags above, so they must be tested with
     * equals on the text; == on Strings compares references and can fail for equal text.
     */
    private String istechn;
    private String isvideo;
    private int ltype;
    private String m_details;
    private String media_id;
    private String media_img;
    private String media_name;
    /**
     * member, myfollow and open are int like followme and default to 0.
     */
    private int member;
    private int myfollow;
    private int open;
    private String parent;
    private String parent_name;
    /**
     * pay_down_count and praise_count are text, as are reply_count and view_count below, so the
     * same parsing and null rule as for count_view applies.
     */
    private String pay_down_count;
    private String praise_count;
    private String product_id;
    private String product_price;
    private String province;
    private String province_name;
    private String pub_status;
    private String publish;
    private String reply_count;
    /**
     * reply_detail and reply_details differ by one letter but are independent fields with their
     * own accessors; writing one leaves the other unchanged, so the exact name matters.
     */
    private String reply_detail;
    private String reply_details;
    private String reply_id;
    private String rlt_type;
    private String share_details;
    private String share_imgurl;
    private String share_title;
    private String share_url;
    private String special_id;
    private String special_name;
    private String status;
    private String status_msg;
    private String style;
    private String subject_id;
    private String title;
    private String top_reply_id;
    /**
     * ttimages holds String entries while ttimagesafter holds ImageBean entries; nothing converts
     * between them or keeps their sizes equal.
     */
    private List<String> ttimages;
    private String type;
    private String uninfo;
    private List<ImageBean> ttimagesafter;
    private String upload_id;
    /**
     * uploadids is a list kept apart from the single upload_id above; setting either does not
     * change the other.
     */
    private List<String> uploadids;
    private String video_title;
    private String view_count;
    private String wenda_id;
    private String zdate;
    private String zimg;
    /**
     * isEdit and isChecked are the only fields given explicit initial values, both false, which is
     * also Java's default. Their accessors isEdit/setEdit and isChecked/setChecked follow the
     * JavaBeans boolean form, so bean introspection names these properties edit and checked, not
     * isEdit and isChecked.
     */
    private boolean isEdit = false;
    private boolean isChecked = false;

    /**
     * Each getter returns the field as stored, with no copying or defaulting, so String and object
     * fields give null until their setter runs.
     */
    public int getAdgo_informid() {
        return adgo_informid;
    }

    public int getAdgo_informtype() {
        return adgo_informtype;
    }

    public String getAdgo_isother() {
        return adgo_isother;
    }

    public String getAdgo_isotherurl() {
        return adgo_isotherurl;
    }

    public String getAdgo_name() {
        return adgo_name;
    }

    public int getAdgo_replyid() {
        return adgo_replyid;
    }

    public String getAdgo_title() {
        return adgo_title;
    }

    public int getAdgo_type() {
        return adgo_type;
    }

    public String getAdgo_cartag() {
        return adgo_cartag;
    }

    public String getAdgo_url() {
        return adgo_url;
    }

    public String getAdimgurl() {
        return adimgurl;
    }

    public int getAdtime() {
        return adtime;
    }

    public int getAdtype() {
        return adtype;
    }

    public AlivodBean getAlivod() {
        return alivod;
    }

    public String getAlivod_vid() {
        return alivod_vid;
    }

    public String getAlivod_vstyle() {
        return alivod_vstyle;
    }

    public String getAsk_detail() {
        return ask_detail;
    }

    public String getAuthor() {
        return author;
    }

    public String getAutoid() {
        return autoid;
    }

    public String getBudget_val() {
        return budget_val;
    }

    public String getCategory() {
        return category;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getContent() {
        return content;
    }

    public String getCount_posts() {
        return count_posts;
    }

    public String getCount_view() {
        return count_view;
    }

    public String getCplace() {
        return cplace;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDemand_id() {
        return demand_id;
    }

    public String getDemands_author_info() {
        return demands_author_info;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public String getDtype() {
        return dtype;
    }

    public String getFail_reason() {
        return fail_reason;
    }

    public int getFollowme() {
        return followme;
    }

    public String getForeign_area() {
        return foreign_area;
    }

    public String getId() {
        return id;
    }

    public String getImageurl() {
        return imageurl;
    }

    /**
     * Returns the same list object the setter stored, so adding to or clearing the result also
     * changes this bean's contents.
     */
    public List<String> getImg_arr() {
        return img_arr;
    }

    public String getInform_from() {
        return inform_from;
    }

    public String getInform_title() {
        return inform_title;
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

    public int getIsreply() {
        return isreply;
    }

    public String getIstechn() {
        return istechn;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public int getLtype() {
        return ltype;
    }

    public String getM_details() {
        return m_details;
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

    public int getMember() {
        return member;
    }

    public int getMyfollow() {
        return myfollow;
    }

    public int getOpen() {
        return open;
    }

    public String getParent() {
        return parent;
    }

    public String getParent_name() {
        return parent_name;
    }

    public String getPay_down_count() {
        return pay_down_count;
    }

    public String getPraise_count() {
        return praise_count;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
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

    public String getSpecial_id() {
        return special_id;
    }

    public String getSpecial_name() {
        return special_name;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public String getStyle() {
        return style;
    }

    public String getSubject_id() {
        return subject_id;
    }

    public String getTitle() {
        return title;
    }

    public String getTop_reply_id() {
        return top_reply_id;
    }

    /**
     * The live ttimages list is returned, so caller edits are shared with this bean, the same as
     * with getImg_arr.
     */
    public List<String> getTtimages() {
        return ttimages;
    }

    /**
     * Returns the stored ImageBean list itself; its elements are the same objects, so changing one
     * changes it for every holder of this bean.
     */
    public List<ImageBean> getTtimagesafter() {
        return ttimagesafter;
    }

    public String getType() {
        return type;
    }

    public String getUninfo() {
        return uninfo;
    }

    public String getUpload_id() {
        return upload_id;
    }

    /**
     * Returns the live uploadids list, or null if setUploadids was never called.
     */
    public List<String> getUploadids() {
        return uploadids;
    }

    public String getVideo_title() {
        return video_title;
    }

    public String getView_count() {
        return view_count;
    }

    public String getWenda_id() {
        return wenda_id;
    }

    public String getZdate() {
        return zdate;
    }

    public String getZimg() {
        return zimg;
    }

    /**
     * Reads the isChecked field, which stays false until setChecked(true) is called.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Setters assign their argument directly with no validation, so null, empty or out-of-range
     * values are stored as given and a later call overwrites the earlier value.
     */
    public void setAdgo_informid(int adgo_informid) {
        this.adgo_informid = adgo_informid;
    }

    public void setAdgo_informtype(int adgo_informtype) {
        this.adgo_informtype = adgo_informtype;
    }

    public void setAdgo_isother(String adgo_isother) {
        this.adgo_isother = adgo_isother;
    }

    public void setAdgo_isotherurl(String adgo_isotherurl) {
        this.adgo_isotherurl = adgo_isotherurl;
    }

    public void setAdgo_name(String adgo_name) {
        this.adgo_name = adgo_name;
    }

    public void setAdgo_replyid(int adgo_replyid) {
        this.adgo_replyid = adgo_replyid;
    }

    public void setAdgo_title(String adgo_title) {
        this.adgo_title = adgo_title;
    }

    public void setAdgo_type(int adgo_type) {
        this.adgo_type = adgo_type;
    }

    public void setAdgo_url(String adgo_url) {
        this.adgo_url = adgo_url;
    }

    public void setAdimgurl(String adimgurl) {
        this.adimgurl = adimgurl;
    }

    public void setAdtime(int adtime) {
        this.adtime = adtime;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    /**
     * Stores the AlivodBean reference itself, so later changes made through the caller's reference
     * are visible here; alivod_vid and alivod_vstyle are left as they were.
     */
    public void setAlivod(AlivodBean alivod) {
        this.alivod = alivod;
    }

    public void setAlivod_vid(String alivod_vid) {
        this.alivod_vid = alivod_vid;
    }

    public void setAlivod_vstyle(String alivod_vstyle) {
        this.alivod_vstyle = alivod_vstyle;
    }

    public void setAsk_detail(String ask_detail) {
        this.ask_detail = ask_detail;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAutoid(String autoid) {
        this.autoid = autoid;
    }

    public void setBudget_val(String budget_val) {
        this.budget_val = budget_val;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    /**
     * The parameter is named checked, not isChecked, so the field can be assigned without this.;
     * renaming the parameter to match the field would make the assignment write the parameter to
     * itself and leave the field unchanged.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount_posts(String count_posts) {
        this.count_posts = count_posts;
    }

    public void setCount_view(String count_view) {
        this.count_view = count_view;
    }

    public void setCplace(String cplace) {
        this.cplace = cplace;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDemand_id(String demand_id) {
        this.demand_id = demand_id;
    }

    public void setDemands_author_info(String demands_author_info) {
        this.demands_author_info = demands_author_info;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    /**
     * Same pattern as setChecked: the parameter edit differs from the field name isEdit, so no
     * this. is needed.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setFail_reason(String fail_reason) {
        this.fail_reason = fail_reason;
    }

    public void setFollowme(int followme) {
        this.followme = followme;
    }

    public void setForeign_area(String foreign_area) {
        this.foreign_area = foreign_area;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * Keeps the caller's list, not a copy; passing null makes getImg_arr return null again.
     */
    public void setImg_arr(List<String> img_arr) {
        this.img_arr = img_arr;
    }

    public void setInform_from(String inform_from) {
        this.inform_from = inform_from;
    }

    public void setInform_title(String inform_title) {
        this.inform_title = inform_title;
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

    public void setIsreply(int isreply) {
        this.isreply = isreply;
    }

    public void setIstechn(String istechn) {
        this.istechn = istechn;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public void setLtype(int ltype) {
        this.ltype = ltype;
    }

    public void setM_details(String m_details) {
        this.m_details = m_details;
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

    public void setMember(int member) {
        this.member = member;
    }

    public void setMyfollow(int myfollow) {
        this.myfollow = myfollow;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public void setPay_down_count(String pay_down_count) {
        this.pay_down_count = pay_down_count;
    }

    public void setPraise_count(String praise_count) {
        this.praise_count = praise_count;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setPub_status(String pub_status) {
        this.pub_status = pub_status;
    }

    public void setPublish(String publish) {
        this.publish = publish;
    }

    /**
     * Any text is stored, numeric or not, so a malformed count only fails later, when a caller
     * parses it.
     */
    public void setReply_count(String reply_count) {
        this.reply_count = reply_count;
    }

    public void setReply_detail(String reply_detail) {
        this.reply_detail = reply_detail;
    }

    /**
     * Writes reply_details only; reply_detail, set by the setter above, is untouched.
     */
    public void setReply_details(String reply_details) {
        this.reply_details = reply_details;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setRlt_type(String rlt_type) {
        this.rlt_type = rlt_type;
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

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    public void setSpecial_name(String special_name) {
        this.special_name = special_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setSubject_id(String subject_id) {
        this.subject_id = subject_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTop_reply_id(String top_reply_id) {
        this.top_reply_id = top_reply_id;
    }

    /**
     * Stores the list reference, so edits the caller makes to the list afterwards show up in
     * getTtimages.
     */
    public void setTtimages(List<String> ttimages) {
        this.ttimages = ttimages;
    }

    /**
     * Stores the ImageBean list as given; for serialization to succeed, the list and each non-null
     * element must be Serializable.
     */
    public void setTtimagesafter(List<ImageBean> ttimagesafter) {
        this.ttimagesafter = ttimagesafter;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUninfo(String uninfo) {
        this.uninfo = uninfo;
    }

    public void setUpload_id(String upload_id) {
        this.upload_id = upload_id;
    }

    /**
     * Stores the list reference; upload_id is not updated from it.
     */
    public void setUploadids(List<String> uploadids) {
        this.uploadids = uploadids;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public void setView_count(String view_count) {
        this.view_count = view_count;
    }

    public void setWenda_id(String wenda_id) {
        this.wenda_id = wenda_id;
    }

    /**
     * zdate is kept as text, and no date parsing or format check happens here.
     */
    public void setZdate(String zdate) {
        this.zdate = zdate;
    }

    public void setZimg(String zimg) {
        this.zimg = zimg;
    }
}
