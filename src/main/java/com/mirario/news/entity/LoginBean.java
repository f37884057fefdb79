/*
 * Holds three int flags and a String token behind plain getters and setters. The ints read 0 and
 * the token reads null until set, so an unset flag cannot be told apart from one set to 0.
 */
package com.mirario.news.entity;

public class LoginBean {
    private int isfield;
    private int ismobile;
    private int isperfect;
    private String token;

    public int getIsfield() {
        return isfield;
    }

    public int getIsmobile() {
        return ismobile;
    }

    public int getIsperfect() {
        return isperfect;
    }

    public String getToken() {
        return token;
    }

    public void setIsfield(int isfield) {
        this.isfield = isfield;
    }

    public void setIsmobile(int ismobile) {
        this.ismobile = ismobile;
    }

    public void setIsperfect(int isperfect) {
        this.isperfect = isperfect;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
