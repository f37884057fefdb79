/*
 * Opens an in-app screen when the user taps a push notification delivered through JPush. The
 * notification's extras JSON is parsed into a MessageBean. Its notify type and content type pick
 * the target activity, and MessageActivity catches everything else. Each intent carries
 * FLAG_ACTIVITY_NEW_TASK because Android requires that flag to start an activity from a context
 * that is not an activity.
 */
package com.mirario.news.service;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.google.gson.Gson;
import com.mirario.news.entity.MessageBean;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.ui.DemandDetailActivity;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.MessageActivity;
import com.mirario.news.ui.PrivateLetterActivity;
import com.mirario.news.ui.QADetailActivity;
import com.mirario.news.ui.ResultDetailActivity;
import com.mirario.news.ui.VideoPlayActivity;

public class JpushReceiver extends JPushMessageReceiver {
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        String noticMessage = message.notificationExtras; //自定义信息
        Gson mGson = new Gson();
        // Gson returns null for null input, which sends the tap to the final MessageActivity
        // branch. Text that is not valid JSON makes Gson throw instead.
        MessageBean bean = mGson.fromJson(noticMessage, MessageBean.class);
        // Notify type "6" goes straight to PrivateLetterActivity with no extras. Every branch
        // repeats the null check, so a null bean never reaches a getter.
        if (bean != null && "6".equals(bean.getApp_notify_type())) {
            Intent intent = new Intent(context, PrivateLetterActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (bean != null && "7".equals(bean.getApp_notify_type())) {
            // The target class is set later by the content-type branches, so the intent starts
            // with only its flag.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Each content type puts the getTid value under an extra key of its own. For example,
            // content type "4" sends the id as HEADID to HeadlineDetailActivity.
            if ("2".equals(bean.getApp_content_type())) {//视频
                intent.putExtra("ID",bean.getTid());
                intent.setClass(context, VideoPlayActivity.class);
            } else if ("3".equals(bean.getApp_content_type())) {//数据
                intent.putExtra("DATAID",bean.getTid());
                intent.setClass(context, DataDetailActivity.class);
            } else if ("4".equals(bean.getApp_content_type())) {//头条
                intent.putExtra("HEADID",bean.getTid());
                intent.setClass(context, HeadlineDetailActivity.class);
            } else if ("5".equals(bean.getApp_content_type())) {//专家会诊
                intent.putExtra("ASSOYID",bean.getTid());
                intent.setClass(context, AssoyDetailActivity.class);
            } else if ("6".equals(bean.getApp_content_type())) {//供需
                intent.putExtra("DEMANDID",bean.getTid());
                intent.setClass(context, DemandDetailActivity.class);
            } else if ("7".equals(bean.getApp_content_type())) {//成果
                intent.putExtra("RESULTID",bean.getTid());
                intent.setClass(context, ResultDetailActivity.class);
            } else if ("8".equals(bean.getApp_content_type())) {//问答
                intent.putExtra("QAID",bean.getTid());
                intent.setClass(context, QADetailActivity.class);
            } else {
                intent.setClass(context, MessageActivity.class);
            }
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, MessageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
