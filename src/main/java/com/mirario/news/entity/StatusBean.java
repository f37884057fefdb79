/*
 * Holds a set of int flags along with an sid and a title as plain mutable fields, with accessors
 * that store and return values as given.
 */
package com.mirario.news.entity;

public class StatusBean {

    /**
     * The flags are int, not boolean, so each reads 0 until set and any int value is kept as is;
     * the class itself never tests them.
     */
    private int ispraise;
    private int isfavor;
    private int istender;
    /**
     * sid and title are null until their setters run.
     */
    private String sid;
    private String title;
    private int ismdfollow;
    private int ismsg;

    public int getIspraise() {
        return ispraise;
    }

    public int getIsfavor() {
        return isfavor;
    }

    public int getIstender() {
        return istender;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public int getIsmdfollow() {
        return ismdfollow;
    }

    public int getIsmsg() {
        return ismsg;
    }

    public void setIspraise(int ispraise) {
        this.ispraise = ispraise;
    }

    public void setIsfavor(int isfavor) {
        this.isfavor = isfavor;
    }

    public void setIstender(int istender) {
        this.istender = istender;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIsmdfollow(int ismdfollow) {
        this.ismdfollow = ismdfollow;
    }

    public void setIsmsg(int ismsg) {
        this.ismsg = ismsg;
    }
}
