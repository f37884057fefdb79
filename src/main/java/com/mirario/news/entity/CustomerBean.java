package com.mirario.news.entity;

/**
 * One row of the customer service list: type "1" is a section title, any other a contact.
 */
public class CustomerBean {
    private String contactNum;
    private String type;

    public String getContactNum() {
        return contactNum;
    }

    public String getType() {
        return type;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public void setType(String type) {
        this.type = type;
    }
}
