/*
 * Read-only holder of one address: nine String fields with getters and no setters, so values
 * arrive only by reflection or by deserializing a serialized copy. With no serialVersionUID
 * declared, Java derives one from the class shape, so changing a field makes copies written before
 * unreadable.
 */
package com.mirario.news.entity;

import java.io.Serializable;

/**
 * Receiver address for a growth exchange; the editor gets it as the ADDRESS extra.
 */
public class AddressBean implements Serializable {
    private String address;
    private String city;
    private String city_name;
    private String id;
    private String is_address;
    private String name;
    private String province;
    private String province_name;
    private String tel;

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getId() {
        return id;
    }

    public String getIs_address() {
        return is_address;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getTel() {
        return tel;
    }
}
