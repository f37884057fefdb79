package com.mirario.news.api;

/**
 * The envelope of every server reply. status 1 is success, 0 a failure with msg, 10 an invalid
 * token (see RequestCallBack). data holds the payload and is null when the reply carries none.
 */
public class Result<T> {
    public int status;
    public String msg;
    public T data;
}
