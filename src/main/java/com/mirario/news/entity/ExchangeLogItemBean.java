/*
 * Holds one exchange log entry as twelve string fields. They cover two identifiers, a title, a
 * growth value, a delivery address split into text, an id, a province and a city, logistics text,
 * an image reference, a creation time and a name. The accessors store and return values unchanged.
 * The class is Serializable, and because every field is a String, an entry serializes with no
 * further requirements.
 */
package com.mirario.news.entity;

import java.io.Serializable;

public class ExchangeLogItemBean implements Serializable {
    /**
     * excharge_id and id are separate identifiers, and nothing here keeps them equal or related.
     */
    private String excharge_id;
    private String id;
    private String title;
    /**
     * growth is stored as text, so adding it to a total requires parsing it first.
     */
    private String growth;
    /**
     * address, province_name and city_name are stored separately, so building a full address line
     * means joining them in the caller.
     */
    private String address;
    private String address_id;
    private String logistics;
    private String img;
    private String created_at;
    private String name;
    private String province_name;
    private String city_name;

    public String getAddress() {
        return address;
    }

    public String getAddress_id() {
        return address_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getExcharge_id() {
        return excharge_id;
    }

    public String getGrowth() {
        return growth;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getLogistics() {
        return logistics;
    }

    public String getName() {
        return name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExcharge_id(String excharge_id) {
        this.excharge_id = excharge_id;
    }

    public void setGrowth(String growth) {
        this.growth = growth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLogistics(String logistics) {
        this.logistics = logistics;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
