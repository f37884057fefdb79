package com.mirario.news.event;

/**
 * 兴趣领域选择改变; has no fields, so receivers can react only to its type.
 */
public class InterestEvent {
}
