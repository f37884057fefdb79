/*
 * Three strings filled by setters before the event is posted. All start as null, so a receiver
 * must handle a type or account that was never set.
 */
package com.mirario.news.event;

/**
 * 支付管理: type "1" 实名认证, "2" 新增银行卡, "3" 提现, "6" 微信, "7" 支付宝, "8" 银行卡修改.
 */
public class PayManageEvent {
    private String type;
    private String bankNo;//卡号或账号
    private String bankName;//银行名称

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
