/*
 * Shows one of two paged lists of the user's demands, chosen by currentType: 1 for demands the
 * user responded to, 2 for demands the user published. The refresh layout drives loading: its
 * refresh and load-more callbacks set page and call getList, which posts the token, version and
 * page to the endpoint for the type. getList merges the reply into recomList, the list the adapter
 * shows. The first time the fragment is visible it starts a refresh. Row buttons open the editor
 * or confirm a delete, and deleteItem removes the row once the server answers.
 */
package com.mirario.news.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.api.Result;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.DemandDetailActivity;
import com.mirario.news.ui.ReleaseDemandFirstActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * The constructor that takes a type needs this suppression. It also puts currentType in the
 * arguments, so an instance the system rebuilds through the empty constructor reads it back in
 * handleArguments.
 */
@SuppressLint("ValidFragment")
public class MyDemandFragment extends BaseFragment {

  /**
   * The bound views are public so the generated binding class can assign them; they hold null
   * after onDestroyView unbinds them.
   */
  @BindView(R.id.recycler)
  public RecyclerView recycler;
  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshLayout;
  @BindView(R.id.rl_blank)
  public RelativeLayout rlBlank;
  @BindView(R.id.rl_root)
  public RelativeLayout rlRoot;

  /**
   * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
   */
  public Unbinder unbinder;

  /**
   * Pages are 1-based. A refresh resets the page to 1 and load-more adds one before the request is
   * sent; a later page whose request fails takes it back.
   */
  private int page = 1;
  /**
   * 1 or 2 selects which list to load and how rows look; any other value, including 0 when the
   * arguments lack TYPE, makes getList send nothing.
   */
  private int currentType;
  private BaseRecyclerAdapter<RecommendListBean> mAdpater;
  /**
   * Shared by the adapter, the click handlers, getList and deleteItem; it is the list passed to
   * the adapter's refresh after every change.
   */
  private List<RecommendListBean> recomList = new ArrayList<>();

  public MyDemandFragment() {

  }

  public MyDemandFragment(int currentType) {
    this.currentType = currentType;
    Bundle arguments = new Bundle();
    arguments.putInt("TYPE", currentType);
    setArguments(arguments);
  }

  @Override
  public void handleArguments(Bundle arguments) {
    // Bundle.getInt gives 0 when TYPE is absent, which leaves the fragment with no list to load.
    currentType = arguments.getInt("TYPE");
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_my_demand;
  }

  @Override
  public void initView(View view, Bundle savedInstanceState) {
    refreshLayout.setRefreshHeader(new ClassicsHeader(context));
    refreshLayout.setRefreshFooter(new ClassicsFooter(context));
    refreshLayout.setEnableRefresh(true);
    // getList turns this off once a page comes back empty, and a refresh turns it on again.
    refreshLayout.setEnableLoadmore(true);
    refreshLayout.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容

    refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes getList clear recomList before adding the reply, and turns
        // load-more back on after an empty page turned it off.
        page = 1;
        refreshLayout.setEnableLoadmore(true);
        getList();
      }

      @Override
      public void onLoadmore(RefreshLayout refreshLayout) {
        page++;
        getList();
      }
    });

    recycler.setLayoutManager(new LinearLayoutManager(context));
    recycler.setItemAnimator(new DefaultItemAnimator());
    mAdpater = new BaseRecyclerAdapter<RecommendListBean>(recomList,
        R.layout.latout_my_demand_item) {
      @Override
      public void onBindItem(SmartViewHolder holder, @SuppressLint("RecyclerView") final RecommendListBean model,
          final int position) {
        String budget;
        TextView tv_delete, tv_edit;
        // Statuses "10" and "11" show the delete button. Only "10" also shows edit and the failure
        // reason from uninfo, when there is one. Edit is for my published demands (type 2) only.
        if ("10".equals(model.getStatus()) || "11".equals(model.getStatus())) {
          if ("10".equals(model.getStatus())) {
            holder.setVisible(R.id.tv_edit, currentType == 2);
            if (!TextUtils.isEmpty(model.getUninfo())) {
              holder.setVisible(R.id.tv_fail, true);
              holder.text(R.id.tv_fail, model.getUninfo());
            } else {
              holder.setVisible(R.id.tv_fail, false);
            }
          } else {
            holder.setVisible(R.id.tv_edit, false);
            holder.setVisible(R.id.tv_fail, false);
          }
          holder.setVisible(R.id.tv_delete, true);
        } else {
          holder.setVisible(R.id.tv_fail, false);
          holder.setInvisible(R.id.tv_delete, false);
          holder.setVisible(R.id.tv_edit, currentType == 2);
        }
        // An empty budget shows a fixed label; otherwise the value is bracketed, so "5000" becomes
        // "[5000]".
        if (TextUtils.isEmpty(model.getBudget_val())) {
          budget = "[面议]";
        } else {
          budget = "[" + model.getBudget_val() + "]";
        }

        TextView tvStatus = holder.itemView.findViewById(R.id.tv_status);
        // Only the responded list (type 1) sets the question row: hidden when open is 0, shown
        // with the author info only when that info is not empty.
        if (currentType == 1) {
          tvStatus.setTextColor(getResources().getColor(R.color.text_title));
          if (model.getOpen() == 0) {
            holder.setVisible(R.id.rl_ask, false);
          } else {
            if (!TextUtils.isEmpty(model.getDemands_author_info())) {
              holder.setVisible(R.id.rl_ask, true);
              holder.text(R.id.tv_ask, model.getDemands_author_info());
            } else {
              holder.setVisible(R.id.rl_ask, false);
            }
          }
        } else {
          tvStatus.setTextColor(getResources().getColor(R.color.theme_color));
        }

        // Only the budget prefix takes the theme color: for "[5000]" followed by a title, the span
        // covers characters 0 to 6, the bracketed part alone.
        SpannableStringBuilder stringText = new SpannableStringBuilder(budget + model.getTitle());
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
            getResources().getColor(R.color.theme_color));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(55, true);
        stringText.setSpan(foregroundColorSpan, 0, budget.length(),
            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        holder.text(R.id.tv_content, stringText);
        holder.text(R.id.tv_status, model.getStatus_msg());
        holder.text(R.id.tv_time, model.getCreated_at());
        tv_delete = holder.itemView.findViewById(R.id.tv_delete);
        tv_edit = holder.itemView.findViewById(R.id.tv_edit);

        // Each bind sets fresh listeners, so a recycled row's buttons act on the model and
        // position it was last bound with.
        tv_delete.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            MyUtils.setDialogListener(getActivity(), rlRoot, "提示", "确定", "确认要删除吗？",
                new MyUtils.DialogButtonListener() {
                  @Override
                  public void confirm() {
                    // The row is not removed here; deleteItem removes it from recomList only when
                    // the server call answers.
                    deleteItem(model.getId(), position);
                  }

                  @Override
                  public void cancel() {

                  }
                });
          }
        });
        tv_edit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Router.newIntent(getActivity())
                  .putString("DEMANDID", recomList.get(position).getId())
                  .to(ReleaseDemandFirstActivity.class).launch();
          }
        });
      }
    };
    recycler.setAdapter(mAdpater);
    // Type 1 rows open the detail page by demand_id. Type 2 rows pick by status: "10" opens the
    // editor, "11" opens the editor with STATUS "1", and any other status opens the detail page by
    // id.
    mAdpater.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (currentType == 1) {//我响应的
          Router.newIntent(getActivity())
                .putString("DEMANDID", recomList.get(position).getDemand_id())
                .to(DemandDetailActivity.class).launch();
        } else if (currentType == 2) {//我发起的
          if ("10".equals(recomList.get(position).getStatus())) {
            Router.newIntent(getActivity())
                  .putString("DEMANDID", recomList.get(position).getId())
                  .to(ReleaseDemandFirstActivity.class).launch();
          } else if ("11".equals(recomList.get(position).getStatus())) {
            Router.newIntent(getActivity())
                  .putString("STATUS", "1")
                  .putString("DEMANDID", recomList.get(position).getId())
                  .to(ReleaseDemandFirstActivity.class).launch();
          } else {
            Router.newIntent(getActivity())
                  .putString("DEMANDID", recomList.get(position).getId())
                  .to(DemandDetailActivity.class).launch();
          }
        }
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binds the annotated fields to the view the base class returns; the bound views stay usable
    // until onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Unbinding nulls the view fields, which is why onResponse checks getView before touching
    // them.
    unbinder.unbind();
  }

  @Override
  public void onFragmentFirstVisible() {
    super.onFragmentFirstVisible();
    // autoRefresh fires onRefresh, so the first load takes the same page-1 path as a pull to
    // refresh.
    refreshLayout.autoRefresh();
  }

  private void getList() {
    Map<String, String> map = new HashMap<>();
    // Each request carries the stored token and version; page is sent as a decimal string, for
    // example "3" for the third page.
    map.put("api_origin", "2");
    map.put("token", SPUtils.getInstance().getString("TOKEN"));
    map.put("version", SPUtils.getInstance().getString("VERSION"));
    map.put("page", page + "");
    Call<Result<List<RecommendListBean>>> call = null;
    if (currentType == 1) {
      call = Api.getApiService().getMyTenderDemand(map);//我响应的
    } else if (currentType == 2) {
      call = Api.getApiService().getMyReleaseDemand(map);//我发起的

    }
    // With no matching type no request is made, so neither callback below runs.
    if (call == null) {
      return;
    }
    call.enqueue(new RequestCallBack<List<RecommendListBean>>(activity, refreshLayout) {
      @Override
      public void onFailure(Call call, Throwable t) {
        super.onFailure(call, t);
        // A later page that failed is stepped back, so the next load-more asks for it again.
        if (page > 1) {
          page--;
        }
      }

      @Override
      public void onResponse() {
        // A reply that comes after onDestroyView finds the views unbound and is dropped.
        if (getView() == null) {
          return;
        }
        // A null data leaves the list and views as they were.
        if (data != null) {
          // Page 1 replaces the list: it is cleared, and the blank view shows only when the reply
          // has no rows.
          if (page == 1) {
            recomList.clear();
            if (data.size() > 0) {
              rlBlank.setVisibility(View.GONE);
            } else {
              rlBlank.setVisibility(View.VISIBLE);
            }
          }

          // An empty page means there is nothing further, so load-more stays off until a refresh.
          if (data.size() == 0) {
            refreshLayout.setEnableLoadmore(false);
          }
          // Example: page 1 with 0 rows clears the list, shows the blank view and turns off
          // load-more; page 3 with 10 rows appends them after the rows of earlier pages.
          recomList.addAll(data);
          mAdpater.refresh(recomList);
        }
      }
    });
  }


  /**
   * 移除需求
   */
  private void deleteItem(String demandId, final int position) {
    // Sends only the token and the demand id, without version or page.
    Map<String, String> map = new HashMap<>();
    map.put("api_origin", "2");
    map.put("token", SPUtils.getInstance().getString("TOKEN"));//用户token
    map.put("did", demandId);
    Api.getApiService().deleteDemand(map)
       .enqueue(new RequestCallBack(false, activity) {
         @Override
         public void onResponse() {
           // position is the adapter position captured when the row was bound; removing it shifts
           // every later row up by one.
           recomList.remove(position);
           mAdpater.refresh(recomList);
         }
       });
  }
}
