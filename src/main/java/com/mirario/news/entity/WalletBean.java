/*
 * Holds a wallet summary: payout account entries, a bank name and number, an id-card flag, a total
 * and two named fund amounts. All of them are strings, and nothing is validated. It implements
 * Serializable but declares no serialVersionUID, so changing the fields breaks reading back
 * earlier serialized instances.
 */
package com.mirario.news.entity;

import java.io.Serializable;

public class WalletBean implements Serializable {
    private String alipay;
    private String bank_name;
    private String bank_no;
    private String isidcard;
    private String mtfund;
    /**
     * The total is stored independently of mtfund and zlfund. Nothing here recomputes it when
     * either fund is set, so any sum must be parsed and built by the caller.
     */
    private String total;
    private String wechat;
    private String zlfund;

    public String getAlipay() {
        return alipay;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    public String getIsidcard() {
        return isidcard;
    }

    public String getMtfund() {
        return mtfund;
    }

    public String getTotal() {
        return total;
    }

    public String getWechat() {
        return wechat;
    }

    public String getZlfund() {
        return zlfund;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public void setIsidcard(String isidcard) {
        this.isidcard = isidcard;
    }

    public void setMtfund(String mtfund) {
        this.mtfund = mtfund;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    public void setZlfund(String zlfund) {
        this.zlfund = zlfund;
    }
}
