package com.mirario.news.event;

/**
 * 视频播放
 */
public class ProductVideoEvent {
}
