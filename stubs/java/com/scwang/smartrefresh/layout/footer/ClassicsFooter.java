/*
 * Stand-in for SmartRefreshLayout 1.0.x's footer.ClassicsFooter (com.scwang.smartrefresh.layout), which
 * no registry serves: the load-more footer, a 60dp row whose text follows the layout's state and its
 * "no more data" flag. REFRESH_FOOTER_FINISH (shown when a load ends) is a process-wide setting the app
 * overwrites.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsFooter extends RelativeLayout implements RefreshFooter {
    public static String REFRESH_FOOTER_FINISH = "加载完成";
    private static final String PULLUP = "上拉加载更多";
    private static final String RELEASE = "释放立即加载";
    private static final String LOADING = "正在加载...";
    private static final String ALLLOADED = "全部加载完成";

    private final TextView mTitleText;
    private RefreshState mLastState = RefreshState.None;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.GRAY);
        mTitleText.setTextSize(16);
        mTitleText.setText(PULLUP);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        // Only a gray text line is shown in this stub; the library's ClassicsFooter also shows an
        // arrow and a progress image beside the text.
        addView(mTitleText, lp);
        setMinimumHeight(DensityUtil.dp2px(60));
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState state) {
        if (layout.isLoadmoreFinished()) {
            mTitleText.setText(ALLLOADED);
        } else if (state == RefreshState.ReleaseToLoad) {
            mTitleText.setText(RELEASE);
        } else if (state == RefreshState.Loading) {
            mTitleText.setText(LOADING);
        } else if (state == RefreshState.None && mLastState == RefreshState.Loading) {
            mTitleText.setText(REFRESH_FOOTER_FINISH);
        } else if (state == RefreshState.None || state == RefreshState.PullUpToLoad) {
            mTitleText.setText(PULLUP);
        }
        mLastState = state;
    }
}
