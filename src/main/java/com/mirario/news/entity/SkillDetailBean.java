/*
 * Groups a product detail, company info, share data and two ListBean lists into one mutable holder
 * whose accessors store and return references unchanged.
 */
package com.mirario.news.entity;

import java.util.List;

//案例团队电商信息
public class SkillDetailBean {

    private ProductDetailBean details;
    private CompanyInfo company_info;
    private ShareBean share;
    /**
     * related_case and company_case have the same element type but are separate lists; setting one
     * leaves the other null or unchanged, and the getters return the stored list itself.
     */
    private List<ListBean> related_case;
    private List<ListBean> company_case;

    public ProductDetailBean getDetails() {
        return details;
    }

    public CompanyInfo getCompany_info() {
        return company_info;
    }

    public ShareBean getShare() {
        return share;
    }

    public List<ListBean> getRelated_case() {
        return related_case;
    }

    public List<ListBean> getCompany_case() {
        return company_case;
    }

    public void setDetails(ProductDetailBean details) {
        this.details = details;
    }

    public void setCompany_info(CompanyInfo company_info) {
        this.company_info = company_info;
    }

    public void setShare(ShareBean share) {
        this.share = share;
    }

    public void setRelated_case(List<ListBean> related_case) {
        this.related_case = related_case;
    }

    public void setCompany_case(List<ListBean> company_case) {
        this.company_case = company_case;
    }
}
