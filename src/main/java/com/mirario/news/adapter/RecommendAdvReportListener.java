/*
 * Sends a report for one RecommendListBean row of a RecommendAdvAdapter and, once the server
 * answers, removes that row from the list. When an option is selected, the row is read at the
 * position given to the constructor. The chosen report type is sent as fbtype, together with the
 * stored token, the origin and fixed values for the other fields.
 */
package com.mirario.news.adapter;

import com.mirario.news.api.Api;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class RecommendAdvReportListener implements MyUtils.ReportListener {
    private final RecommendAdvAdapter adapter;
    private final int position;
    private final String origin;
    public RecommendAdvReportListener(RecommendAdvAdapter adapter, int position, String origin) {
        this.adapter = adapter;
        this.position = position;
        this.origin = origin;
    }
    @Override
    public void selected(String fbType) {
        // The item is held here, not the index, so the response handler can find it even if rows
        // moved while the request was running. The cast fails if the row at position is not a
        // RecommendListBean.
        final Object item = adapter.getList().get(position);
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("fbid", ((RecommendListBean) item).getId());
        map.put("forigin", origin);
        map.put("otype", "1");
        map.put("fbtype", fbType);
        map.put("islawlaw", "0");
        Api.getApiService().report(map).enqueue(new RequestCallBack(true, adapter.getContext()) {
            @Override
            public void onResponse() {
                // The reported item is looked up again when the response arrives. Rows
                // after it are rebound so that their positions shift down by one.
                int index = adapter.getList().indexOf(item);
                // An index of -1 means another change already took the item out, so the list and
                // the views are left alone.
                if (index < 0) {
                    return;
                }
                adapter.getList().remove(index);
                adapter.notifyItemRemoved(index);
                adapter.notifyItemRangeChanged(index, adapter.getItemCount());
            }
        });
    }
}
