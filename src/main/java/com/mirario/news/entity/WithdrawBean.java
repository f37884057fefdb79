/*
 * Holds one withdrawal record: its creation time as text, an integer status and the cash amount as
 * text.
 */
package com.mirario.news.entity;

public class WithdrawBean {
    private String created_at;
    /**
     * This status defaults to 0 when never set, unlike the string fields, which default to null.
     */
    private int d_status;
    private String w_cash;

    public String getCreated_at() {
        return created_at;
    }

    public int getD_status() {
        return d_status;
    }

    public String getW_cash() {
        return w_cash;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setD_status(int d_status) {
        this.d_status = d_status;
    }

    public void setW_cash(String w_cash) {
        this.w_cash = w_cash;
    }
}
