package com.mirario.news.entity;

/*
 * 定位状态
 * */

public class LocateState {
    //初始状态
    public static final int INIT=999;
    // 正在定位中
    public static final int LOCATING=111;
    // 定位成功
    public static final int SUCCESS=888;

    // 定位失败
    public static final int FAILED=666;
}
