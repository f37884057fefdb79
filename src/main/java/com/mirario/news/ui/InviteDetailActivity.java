/*
 * Shows account details fetched through downloadCouponInfo: an avatar, name, invitation code,
 * coupon amount, permission labels, VIP images and grouped contact numbers. initView attaches two
 * vertical lists to adapters built over mList and vipList. Each onResume calls getInviteInfo,
 * whose asynchronous callback fills the header views, rebuilds both lists in place and notifies
 * the adapters. It also stores the invite flag in inviteStatus, which inviteClick later reads to
 * choose between a toast and opening DataExclusiveActivity.
 */
package com.mirario.news.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.CustomerServiceAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.App;
import com.mirario.news.app.BaseActivity;
import com.mirario.news.entity.CustomerBean;
import com.mirario.news.entity.InviteDetailBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteDetailActivity extends BaseActivity {


    /**
     * The bound fields are public and non-final because InviteDetailActivity_ViewBinding, in the
     * same package, assigns them directly and sets them back to null in unbind.
     */
    @BindView(R.id.rl_back)
    public RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.circle_head)
    public CircleImageView circleHead;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_zhuce)
    public TextView   tvZhuce;
    @BindView(R.id.tv_code)
    public TextView   tvCode;
    @BindView(R.id.tv_quanx)
    public TextView   tvQuanx;
    @BindView(R.id.tv_juan)
    public TextView   tvJuan;
    @BindView(R.id.tv_money)
    public TextView   tvMoney;
    @BindView(R.id.tv_status)
    public TextView   tvStatus;//权限
    @BindView(R.id.ll_data)
    public RelativeLayout llData;
    @BindView(R.id.recycler)
    public RecyclerView   recycler;
    @BindView(R.id.tv_quanx2)
    public TextView   tvQuanx2;//权限
    @BindView(R.id.ll_contact)
    public LinearLayout   llContact;
    @BindView(R.id.tv_vip_quanx)
    public TextView   tvVip;
    @BindView(R.id.recycler_vip)
    public RecyclerView   recyclerVip;

    private CustomerServiceAdapter adapter; //联系客服列表
    /**
     * getInviteInfo refills this same list in place and then notifies the adapter that initView
     * built with it.
     */
    private List<CustomerBean> mList = new ArrayList<>();
    /**
     * Holds the image URLs for the VIP list; it is rebuilt from each response and then handed to
     * vipAdapter.refresh.
     */
    private List<String> vipList = new ArrayList<>();
    private BaseRecyclerAdapter vipAdapter;

    /**
     * Holds the last isinvit value and stays null until the first response. inviteClick treats
     * only the exact string "0" as not enabled, so null or any other value lets taps through.
     */
    private String inviteStatus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_detail;
    }

    @Override
    public void initView() {
        tvTitle.setText( "下载券管理" );
        recycler.setLayoutManager( new LinearLayoutManager( mContext ) );
        recycler.setItemAnimator( new DefaultItemAnimator() );
        adapter = new CustomerServiceAdapter( this, mList );
        recycler.setAdapter( adapter );

        recyclerVip.setLayoutManager( new LinearLayoutManager( mContext ) );
        recyclerVip.setItemAnimator( new DefaultItemAnimator() );
        // Each row inflates layout_vip_image and passes its URL string to setImageUrl for the
        // iv_vip view.
        vipAdapter = new BaseRecyclerAdapter<String>( vipList, R.layout.layout_vip_image ) {
            @Override
            public void convert(SmartViewHolder holder, String item, int position) {
                holder.setImageUrl( R.id.iv_vip,InviteDetailActivity.this,item );
            }
        };
        recyclerVip.setAdapter( vipAdapter );


    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initView reloads the data every time the screen returns to
        // the foreground, for example after coming back from DataExclusiveActivity.
        getInviteInfo();
    }

    private void getInviteInfo() {

        Map<String, String> map = new HashMap<>();
        map.put( "api_origin", "2" );
        map.put( "token", SPUtils.getInstance().getString( "TOKEN" ) );
        map.put( "version", SPUtils.getInstance().getString( "VERSION" ) );
        // The request runs asynchronously. onResponse reads the parsed InviteDetailBean from the
        // callback's data field and does nothing when it is null, so the previous contents stay on
        // screen.
        Api.getApiService().downloadCouponInfo( map ).enqueue( new RequestCallBack<InviteDetailBean>( true, this ) {
            @Override
            public void onResponse() {
                if (data != null) {
                    Glide.with( InviteDetailActivity.this )
                            .asBitmap()
                            .load( data.getMedia_img() )
                            .into( circleHead );
                    tvName.setText( data.getMedia_name() );
                    tvCode.setText( data.getInvitation() );
                    tvMoney.setText( data.getCoupon() + "元" );

                    inviteStatus = data.getIsinvit();
                    // Only "0" shows the not-enabled text; any other value, including null, puts
                    // the enabled text on all three labels.
                    if ("0".equals( data.getIsinvit() )) {
                        tvStatus.setText( "权限未开通" );
                        tvQuanx.setText( "权限未开通" );
                        tvQuanx2.setText( "权限未开通" );
                    } else {
                        tvStatus.setText( "权限已开通" );
                        tvQuanx.setText( "权限已开通" );
                        tvQuanx2.setText( "权限已开通" );
                    }

                    // The VIP label follows the same rule against is_vip, independently of
                    // isinvit.
                    if ("0".equals( data.getIs_vip() )) {
                        tvVip.setText( "权限未开通" );
                    } else {
                        tvVip.setText( "权限已开通" );
                    }

                    // Clearing first keeps rows from piling up across repeated onResume calls.
                    mList.clear();
                    // The panel is shown only when at least one list, null or not, has items.
                    if ((data.getWeixin() == null || data.getWeixin().size() == 0)
                            && (data.getQq() == null || data.getQq().size() == 0)) {
                        llContact.setVisibility( View.GONE );
                    } else {
                        llContact.setVisibility( View.VISIBLE );
                    }
                    // Each contact group adds one header row of type "1", followed by one type "2"
                    // row per number. For example, weixin [a, b] and qq [c] give five rows: the
                    // WeChat header, a, b, the QQ header, c.
                    if (data.getWeixin() != null && data.getWeixin().size() > 0) {
                        CustomerBean bean = new CustomerBean();
                        bean.setContactNum( "1、微信(点击微信号复制)" );
                        bean.setType( "1" );
                        mList.add( bean );
                        for (String s : data.getWeixin()) {
                            CustomerBean bean1 = new CustomerBean();
                            bean1.setContactNum( s );
                            bean1.setType( "2" );
                            mList.add( bean1 );
                        }
                    }

                    // The list is cleared and refreshed every time, even when the response
                    // carries no images.
                    vipList.clear();
                    if (data.getVip_company_ad() != null && data.getVip_company_ad().size() > 0) {
                        vipList.addAll( data.getVip_company_ad() );
                    }
                    vipAdapter.refresh( vipList );

                    // This block runs after the VIP refresh but still appends after the WeChat
                    // rows, so WeChat entries come first in the list.
                    if (data.getQq() != null && data.getQq().size() > 0) {
                        CustomerBean bean = new CustomerBean();
                        bean.setContactNum( "2、QQ(点击QQ号复制)" );
                        bean.setType( "1" );
                        mList.add( bean );
                        for (String s : data.getQq()) {
                            CustomerBean bean1 = new CustomerBean();
                            bean1.setContactNum( s );
                            bean1.setType( "2" );
                            mList.add( bean1 );
                        }
                    }

                    // A single notify after both groups are appended redraws the contact list once
                    // per response.
                    adapter.notifyDataSetChanged();

                }

            }
        } );
    }


    /**
     * Handles the four views bound for clicks. Back closes the screen through App. tv_quanx and
     * tv_status show the open-permission toast only when inviteStatus is "0" and otherwise do
     * nothing. ll_data shows the same toast, or for any other value opens DataExclusiveActivity
     * through Router.
     */
    @OnClick({R.id.rl_back, R.id.ll_data, R.id.tv_quanx, R.id.tv_status})

    public void inviteClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                App.getInstance().finishCurrentActivity();
                break;
            case R.id.tv_quanx:
                if ("0".equals( inviteStatus )) {
                    ToastUtil.shortShow( "请添加客服开通权限" );
                }
                break;
            case R.id.ll_data:
                if ("0".equals( inviteStatus )) {
                    ToastUtil.shortShow( "请添加客服开通权限" );
                } else {
                    Router.newIntent( this ).to( DataExclusiveActivity.class ).launch();
                }
                break;
            case R.id.tv_status:
                if ("0".equals( inviteStatus )) {
                    ToastUtil.shortShow( "请添加客服开通权限" );
                }
                break;
        }
    }


    /**
     * Does nothing for null or empty text. Otherwise it puts the text on the system clipboard
     * through android.content.ClipboardManager.setText and confirms with a toast.
     */
    private void copyText(String contactNum) {
        if (!TextUtils.isEmpty( contactNum )) {
            ClipboardManager cm = (ClipboardManager) getSystemService( Context.CLIPBOARD_SERVICE );
            // 将文本内容放到系统剪贴板里。
            cm.setText( contactNum );
            ToastUtil.shortShow( "已复制" );
        }
    }
}
