package com.mirario.news.entity;

import java.util.List;

/**
 * The growth exchange page: the user's growth values, the level's picture and text, and the
 * goods that can be exchanged.
 */
public class GrowthBean {
    private DetailsBean details;
    private List<ExchargeBean> excharge;
    private InfoBean info;

    public DetailsBean getDetails() {
        return details;
    }

    public List<ExchargeBean> getExcharge() {
        return excharge;
    }

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Growth values as text: the current, the full and the used amount.
     */
    public static class DetailsBean {
        private String full_growth;
        private String growth;
        private String used_growth;

        public String getFull_growth() {
            return full_growth;
        }

        public String getGrowth() {
            return growth;
        }

        public String getUsed_growth() {
            return used_growth;
        }
    }

    /**
     * One exchangeable good; value is its price in growth.
     */
    public static class ExchargeBean {
        private String id;
        private String img;
        private String title;
        private String value;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The user's level: its picture and its description.
     */
    public static class InfoBean {
        private String details;
        private String img;

        public String getDetails() {
            return details;
        }

        public String getImg() {
            return img;
        }
    }
}
