/*
 * Read-only holder of one card's six String fields, with getters only, so values arrive by
 * reflection or deserialization. Adding or renaming a field changes its Java serialized form, so
 * copies written before no longer read back.
 */
package com.mirario.news.entity;

import java.io.Serializable;

/**
 * The user's bank card; the editor gets it as the BANKCARD extra.
 */
public class BankCardBean implements Serializable {
    private String bank_branch;
    private String bank_name;
    private String bank_no;
    private String id;
    private String idcard;
    private String name;

    public String getBank_branch() {
        return bank_branch;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getId() {
        return id;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getName() {
        return name;
    }
}
