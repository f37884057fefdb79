/*
 * Subclasses JPush's JCommonService without adding any behaviour of its own.
 */
package com.mirario.news.service;

import cn.jpush.android.service.JCommonService;

public class JpushService extends JCommonService {
}
