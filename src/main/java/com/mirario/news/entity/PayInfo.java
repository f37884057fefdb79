/*
 * Holds the five values of one payment order, four as text and the timestamp as a long. There are
 * getters only, so nothing here changes them.
 */
package com.mirario.news.entity;

/**
 * WeChat Pay order data for one purchase.
 */
public class PayInfo {
    private String merchant_id;
    private String nonce_str;
    private String prepay_id;
    private String sign;
    private long timestamp;

    public String getMerchant_id() {
        return merchant_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getSign() {
        return sign;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
