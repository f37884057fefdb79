package com.mirario.news.event;

/**
 * 成长通知
 */
public class GrowthEvent {
}
