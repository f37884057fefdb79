/*
 * The public code starts at 0 and msg starts as a non-null string.
 */
package com.mirario.news.entity;

public class BaseBean {
    public int code = 0;
    public String msg = "";

}
