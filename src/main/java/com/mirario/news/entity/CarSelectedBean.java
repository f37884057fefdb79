/*
 * Holds one selectable car model as strings: identifiers, names, a logo reference, a price range
 * and a sale flag, plus one boolean marker. The accessors store and return values unchanged.
 * Unlike CarModelBean, it does not implement Serializable.
 */
package com.mirario.news.entity;

public class CarSelectedBean {
    private String id;
    private String factory_name;
    private String model_name;
    private String model_logo;
    /**
     * Prices are kept as text, so comparing or sorting by price needs parsing first; in plain
     * string order "100" sorts before "20".
     */
    private String low_price;
    private String high_price;
    private String is_sale;
    /**
     * Defaults to false, so an entry reports true only after setFirst(true) has been called on it.
     */
    private boolean isFirst=false;

    public String getFactory_name() {
        return factory_name;
    }

    public String getHigh_price() {
        return high_price;
    }

    public String getId() {
        return id;
    }

    public String getIs_sale() {
        return is_sale;
    }

    public String getLow_price() {
        return low_price;
    }

    public String getModel_logo() {
        return model_logo;
    }

    public String getModel_name() {
        return model_name;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFactory_name(String factory_name) {
        this.factory_name = factory_name;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setHigh_price(String high_price) {
        this.high_price = high_price;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_sale(String is_sale) {
        this.is_sale = is_sale;
    }

    public void setLow_price(String low_price) {
        this.low_price = low_price;
    }

    public void setModel_logo(String model_logo) {
        this.model_logo = model_logo;
    }

    public void setModel_name(String model_name) {
        this.model_name = model_name;
    }
}
