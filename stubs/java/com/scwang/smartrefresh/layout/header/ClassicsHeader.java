/*
 * Stand-in for SmartRefreshLayout 1.0.x's header.ClassicsHeader (com.scwang.smartrefresh.layout), which
 * no registry serves: the refresh header, a 60dp row whose text follows the layout's state.
 * REFRESH_HEADER_FINISH (shown when a refresh ends) is a process-wide setting the app overwrites.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsHeader extends RelativeLayout implements RefreshHeader {
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    private static final String PULLDOWN = "下拉可以刷新";
    private static final String RELEASE = "释放立即刷新";
    private static final String REFRESHING = "正在刷新...";

    private final TextView mTitleText;
    private RefreshState mLastState = RefreshState.None;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.GRAY);
        mTitleText.setTextSize(16);
        mTitleText.setText(PULLDOWN);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        // Only a gray text line is shown in this stub; the library's ClassicsHeader also shows an
        // arrow, a progress image and a last-update time line.
        addView(mTitleText, lp);
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState state) {
        switch (state) {
            case ReleaseToRefresh:
                mTitleText.setText(RELEASE);
                break;
            case Refreshing:
                mTitleText.setText(REFRESHING);
                break;
            case None:
                mTitleText.setText(mLastState == RefreshState.Refreshing ? REFRESH_HEADER_FINISH : PULLDOWN);
                break;
            case PullDownToRefresh:
                mTitleText.setText(PULLDOWN);
                break;
            default:
                break;
        }
        mLastState = state;
    }
}
