package com.mirario.news.event;

/**
 * 竖屏到横屏
 */
public class DetailHorEvent {
}
