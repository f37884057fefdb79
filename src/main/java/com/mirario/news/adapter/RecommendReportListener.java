/*
 * Reports a RecommendListBean row of a RecommendAdapter with the option the user chose, and
 * removes the row once the server responds. It sends the same request as
 * RecommendAdvReportListener. Before removing the row, it also stops the adapter's video view and
 * detaches it from whatever layout holds it.
 */
package com.mirario.news.adapter;

import android.view.ViewGroup;

import com.mirario.news.api.Api;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class RecommendReportListener implements MyUtils.ReportListener {
    private final RecommendAdapter adapter;
    /**
     * Captured when the listener is created and used to read the reported item when an option is
     * selected. The item itself is looked up again when the response arrives.
     */
    private final int position;
    private final String origin;
    public RecommendReportListener(RecommendAdapter adapter, int position, String origin) {
        this.adapter = adapter;
        this.position = position;
        this.origin = origin;
    }
    @Override
    public void selected(String fbType) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        final Object item = adapter.getList().get(position);
        map.put("fbid", ((RecommendListBean) item).getId());
        map.put("forigin", origin);
        map.put("otype", "1");
        map.put("fbtype", fbType);
        map.put("islawlaw", "0");
        Api.getApiService().report(map).enqueue(new RequestCallBack(true, adapter.getContext()) {
            @Override
            public void onResponse() {
                // indexOf compares with equals, so it finds the held item wherever it now sits. A
                // result of -1 means the item is already gone and nothing is changed.
                int index = adapter.getList().indexOf(item);
                if (index < 0) {
                    return;
                }
                // The player is stopped and pulled out of its parent first, so it does not keep
                // playing inside a row that is being removed or rebound.
                if (adapter.getVideoView() != null) {
                    adapter.getVideoView().onStop();
                    ViewGroup parent = (ViewGroup) adapter.getVideoView().getParent();
                    if (parent != null) {
                        parent.removeView(adapter.getVideoView());
                    }
                }
                adapter.getList().remove(index);
                adapter.notifyItemRemoved(index);
                // Rows from index onwards are rebound so that holders below the removed row pick
                // up their shifted positions.
                adapter.notifyItemRangeChanged(index, adapter.getItemCount());
            }
        });
    }
}
