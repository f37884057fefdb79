/*
 * Groups one product view: a CompanyInfo, a ProductDetailBean, a ShareBean and two lists of
 * ListBean, each stored and returned by reference.
 */
package com.mirario.news.entity;

import java.util.List;

public class ProductBean {
    private CompanyInfo company_info;
    /**
     * company_product and related_product share the ListBean element type but are separate lists;
     * nothing here removes duplicates between them, and either is null until set.
     */
    private List<ListBean> company_product;
    private ProductDetailBean product_details;
    private List<ListBean> related_product;
    private ShareBean share;

    public CompanyInfo getCompany_info() {
        return company_info;
    }

    public List<ListBean> getCompany_product() {
        return company_product;
    }

    public ProductDetailBean getProduct_details() {
        return product_details;
    }

    public List<ListBean> getRelated_product() {
        return related_product;
    }

    public ShareBean getShare() {
        return share;
    }

    public void setCompany_info(CompanyInfo company_info) {
        this.company_info = company_info;
    }

    public void setCompany_product(List<ListBean> company_product) {
        this.company_product = company_product;
    }

    public void setProduct_details(ProductDetailBean product_details) {
        this.product_details = product_details;
    }

    /**
     * Passing a list here stores that same object, so later edits by the caller change what
     * getRelated_product returns.
     */
    public void setRelated_product(List<ListBean> related_product) {
        this.related_product = related_product;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }
}
