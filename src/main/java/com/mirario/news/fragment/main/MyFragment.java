/*
 * Backs the signed-in user's profile tab. It shows the cached UserBean first, then reloads it from
 * the server with getUserInfo, which saves the result and chains into getMediaCount for the
 * counters, badges and topic list. A reload starts on first visibility, on resume once a media id
 * is known and first visibility has happened, on a MyFragmentEvent, through refreData, and from
 * loadData2 after first visibility. Four click handlers open other screens or fold sections.
 * Publishing a video passes a server check, a storage permission check and a picker with request
 * code 123, then a worker thread extracts six cover frames into IndicatorCache; a scanned login
 * code is confirmed and posted as a desktop login.
 */
package com.mirario.news.fragment.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.umeng.analytics.MobclickAgent;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.adapter.BaseRecyclerAdapter;
import com.mirario.news.adapter.SmartViewHolder;
import com.mirario.news.api.Api;
import com.mirario.news.app.BaseFragment;
import com.mirario.news.entity.IndicatorCache;
import com.mirario.news.entity.MediaCountBean;
import com.mirario.news.entity.TopicDetailBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.event.MyFragmentEvent;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.permission.PermissionManager;
import com.mirario.news.ui.FansListActivity;
import com.mirario.news.ui.FavoritesLikesActivity;
import com.mirario.news.ui.FeedbackActivity;
import com.mirario.news.ui.GrowthExchangeActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.IntegralActivity;
import com.mirario.news.ui.InviteDetailActivity;
import com.mirario.news.ui.MessageActivity;
import com.mirario.news.ui.MyCreationActivity;
import com.mirario.news.ui.MyDemandActivity;
import com.mirario.news.ui.MyResultActivity;
import com.mirario.news.ui.MyTopicActivity;
import com.mirario.news.ui.PrivateLetterActivity;
import com.mirario.news.ui.PublishDataDownloadActivity;
import com.mirario.news.ui.QrCodeActivity;
import com.mirario.news.ui.QuestionActivity;
import com.mirario.news.ui.ReleaseAssoyActivity;
import com.mirario.news.ui.ReleaseDataActivity;
import com.mirario.news.ui.ReleaseDemandFirstActivity;
import com.mirario.news.ui.ReleaseResultActivity;
import com.mirario.news.ui.ReleaseTouTiaoActivity;
import com.mirario.news.ui.ReleaseVideoActivity;
import com.mirario.news.ui.SearchActivity;
import com.mirario.news.ui.SetActivity;
import com.mirario.news.ui.TopicActivity;
import com.mirario.news.ui.VideoSelectedActivity;
import com.mirario.news.ui.WalletActivity;
import com.mirario.news.util.JsonUtil;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.CustomPopWindow;
import com.mirario.news.widget.LoadingDialog;
import com.mirario.news.widget.MyRecyclerView;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment {


    @BindView(R.id.iv_scan)
    public ImageView ivScan;
    @BindView(R.id.ll_root)
    public LinearLayout llRoot;
    @BindView(R.id.tv_foucs_topic)
    public TextView tvFoucsTopic;
    @BindView(R.id.tv_letter)
    public TextView tvLetter;
    @BindView(R.id.tv_create_topic)
    public TextView tvCreateTopic;
    @BindView(R.id.tv_notice)
    public TextView tvNotice;

    /**
     * Adapter over topicList, created in initView; getMediaCount refills topicList and calls
     * refresh on it.
     */
    private BaseRecyclerAdapter<TopicDetailBean> mAdpater;
    private LinearLayout llData;
    private LinearLayout llDemand;
    private LinearLayout llResult;
    private RelativeLayout rlMeet;
    /**
     * Each of the four flags is true while its section counts as folded. ddClick flips the flag
     * first and then applies it, so starting from true the first tap sets false and shows the
     * section.
     */
    private boolean isDataCuttle = true;
    private TextView tvData;
    private TextView tvDemand;
    private TextView tvResult;
    private TextView tvMeet;
    private boolean isDemandCuttle = true;
    private boolean isResultCuttle = true;
    private boolean isMeetCuttle = true;

    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.tv_username)
    public TextView tvUsername;
    @BindView(R.id.tv_self_introduction)
    public TextView tvSelfIntroduction;
    @BindView(R.id.tv_dynamic)
    public TextView tvDynamic;
    @BindView(R.id.tv_praised)
    public TextView tvPraised;
    @BindView(R.id.tv_attention)
    public TextView tvAttention;
    @BindView(R.id.tv_fans)
    public TextView tvFans;
    @BindView(R.id.rl_down)
    public RelativeLayout rlDown;

    @BindView(R.id.tv_advice)
    public TextView tvAdvice;
    @BindView(R.id.rl_point)
    public RelativeLayout rlPoint;
    @BindView(R.id.rl_release_demand)
    public RelativeLayout rlReleaseDemand;
    @BindView(R.id.rl_release_result)
    public RelativeLayout rlReleaseResult;
    @BindView(R.id.rl_xuqiu)
    public RelativeLayout rlXuqiu;
    @BindView(R.id.rl_demand)
    public RelativeLayout rlDemand;
    @BindView(R.id.rl_zixun_result)
    public RelativeLayout rlZixunResult;
    @BindView(R.id.rl_fabu_result)
    public RelativeLayout rlFabuResult;
    @BindView(R.id.ll_notice)
    public LinearLayout llNotice;
    @BindView(R.id.ll_download)
    public LinearLayout llDownload;
    @BindView(R.id.ll_assoy)
    public LinearLayout llAssoy;
    @BindView(R.id.ll_collection)
    public LinearLayout llCollection;
    @BindView(R.id.ll_mine_work)
    public LinearLayout llMineWork;
    @BindView(R.id.ll_history)
    public LinearLayout llHistory;
    @BindView(R.id.ll_question)
    public LinearLayout llQuestion;
    @BindView(R.id.rl_mine_data)
    public RelativeLayout rlMineData;
    @BindView(R.id.rl_mine_comment)
    public RelativeLayout rlMineComment;
    @BindView(R.id.rl_sell_data)
    public RelativeLayout rlSellData;
    @BindView(R.id.ll_toutiao)
    public LinearLayout llToutiao;
    @BindView(R.id.ll_video)
    public LinearLayout llVideo;
    @BindView(R.id.rl_feedback)
    public RelativeLayout rlFeedback;
    @BindView(R.id.rl_search)
    public RelativeLayout rlSearch;
    @BindView(R.id.rl_set)
    public RelativeLayout rlSet;
    @BindView(R.id.rl_user)
    public RelativeLayout rlUser;
    @BindView(R.id.rl_wallet)
    public RelativeLayout rlWallet;
    /**
     * Taken from the cached profile in handleArguments and from the server in getUserInfo. It is
     * passed as MEDIAID to the home page and follow lists, and onResume reloads only once it is
     * non-empty.
     */
    private String mediaId;
    private String userName;
    /**
     * Praise count as text, set by getMediaCount and shown by showParisePop; it is null until the
     * first counts arrive.
     */
    private String zanNum;
    /**
     * Shared with mAdpater; getMediaCount clears and refills this same list in place rather than
     * replacing it.
     */
    private List<TopicDetailBean> topicList = new ArrayList<>();


    @BindView(R.id.topic_recycler)
    public MyRecyclerView topicRecycler;
    @BindView(R.id.tv_attent_topic)
    public TextView tvAttentTopic;
    public Unbinder unbinder;
    /**
     * Set to true in onFragmentFirstVisible and never reset; loadData2 and onResume reload only
     * after that.
     */
    private boolean isFirst = false;

    /**
     * Returns the sync frame nearest timeUs (microseconds) in the video at path, or null when the
     * source cannot be opened or no frame is found; runtime errors from the retriever are
     * swallowed.
     */
    private Bitmap createVideoThumbnail(int frameIndex, String path, long timeUs) {

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            mmr.setDataSource(path);

            // OPTION_CLOSEST_SYNC picks the key frame nearest the time, so the frame can lie
            // somewhat before or after timeUs.
            bitmap = mmr.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);

        } catch (RuntimeException e) {
        } finally {

            // Release runs in finally so the retriever is freed even after a failed setDataSource;
            // both exception types are caught, so a failed release never reaches the caller.
            try {
                mmr.release();
            } catch (RuntimeException | IOException e) {
            }
        }
        return bitmap;
    }

    /**
     * Loading dialog closed by dismissDialog, which does nothing while the field is null or the
     * dialog is hidden.
     */
    private LoadingDialog dialog;

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * ddClick relies on these eight lookups, so they must run before any tap on the manager
     * headers; initView calls this after the adapter is set up.
     */
    private void findView() {
        tvData = (TextView) findView(R.id.tv_data_manager);
        tvDemand = (TextView) findView(R.id.tv_demand_manager);
        tvResult = (TextView) findView(R.id.tv_result_manager);
        tvMeet = (TextView) findView(R.id.tv_meet_manager);
        llData = (LinearLayout) findView(R.id.ll_data);
        llDemand = (LinearLayout) findView(R.id.ll_demand);
        llResult = (LinearLayout) findView(R.id.ll_result);
        rlMeet = (RelativeLayout) findView(R.id.rl_fabu_meet);
    }

    /**
     * Reads the duration metadata in milliseconds and returns whole seconds by integer division,
     * e.g. 9500 ms gives 9. Any failure returns 0, including missing metadata, since
     * Integer.parseInt throws on null.
     */
    public static int getLocalVideoDuration(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(filePath);
            int duration = Integer.parseInt(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));// 毫秒
            return duration / 1000;//秒
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        } finally {
            try {
                mmr.release();
            } catch (RuntimeException | IOException e) {
            }
        }
    }

    /**
     * Sends the stored token and version with api_origin 2 and fills the counters from
     * MediaCountBean; getUserInfo calls it after a profile has loaded.
     */
    private void getMediaCount() {

        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getMediaCount(params).enqueue(new RequestCallBack<MediaCountBean>(false, activity) {
            @Override
            public void onResponse() {
                // A null tvDynamic means the views were unbound; ButterKnife's unbind clears all
                // bound fields together, so this one check covers the other views used here.
                if (data != null && tvDynamic != null) {
                    tvDynamic.setText("" + data.getAction_count());
                    tvPraised.setText("" + data.getPraise_count());
                    zanNum = "" + data.getPraise_count();
                    tvAttention.setText("" + data.getMyfollow_count() );
                    tvFans.setText(data.getCount_follow() + "");

                    // Each badge hides at zero and shows the number otherwise, e.g. 3 unread
                    // notices show 3.
                    if (data.getNotifi_count() == 0) {
                        tvNotice.setVisibility(View.GONE);
                    } else {
                        tvNotice.setVisibility(View.VISIBLE);
                        tvNotice.setText(data.getNotifi_count() + "");
                    }

                    if (data.getMessper_count() == 0) {
                        tvLetter.setVisibility(View.GONE);
                    } else {
                        tvLetter.setVisibility(View.VISIBLE);
                        tvLetter.setText(data.getMessper_count() + "");
                    }

                    // The topics are replaced only when the server sends at least one; an empty or
                    // missing list leaves the previous topics on screen.
                    if(data.getTopic() != null && data.getTopic().size() > 0){
                        topicList.clear();
                        topicList.addAll(data.getTopic());
                        mAdpater.refresh(topicList);
                    }

                }
            }
        });

    }

    /**
     * Fetches the profile with the same token, version and api_origin parameters, caches the
     * UserBean under USERINFO for handleArguments, updates the header and then calls
     * getMediaCount, so the counters follow each non-null profile.
     */
    private void getUserInfo() {

        Map<String, String> params = new HashMap<>();
        params.put("api_origin", "2");
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        Api.getApiService().getUserInfo(params).enqueue(new RequestCallBack<UserBean>(false, activity) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // mediaId and the cached copy are updated before the view check, so they stay
                    // current even after the view is gone.
                    mediaId = data.getMediaid();
                    SPUtils.getInstance().putObject("USERINFO",data);
                    if (tvUsername == null) return;
                    tvUsername.setText("" + data.getNickname());
                    userName = data.getNickname();
                    // Glide shows the head placeholder until the avatar loads.
                    Glide.with(getActivity()).asBitmap().placeholder(R.mipmap.head)
                            .load(data.getAvatar()).into(ivHead);

                    // Empty introduction or feedback text leaves whatever text was shown before
                    // instead of blanking it.
                    if (!TextUtils.isEmpty(data.getInfo())) {
                        tvSelfIntroduction.setText(data.getInfo());
                    }

                    // The invite row shows only when isinvit is the string 1; any other value,
                    // null included, hides it.
                    if("1".equals(data.getIsinvit())){
                        rlDown.setVisibility(View.VISIBLE);
                    }else{
                        rlDown.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(data.getFeedback_message())) {
                        tvAdvice.setText(data.getFeedback_message());
                    }

                    // The points row shows only for ispoint 1 and hides for every other value.
                    if (data.getIspoint() == 1) {
                        rlPoint.setVisibility(View.VISIBLE);
                    } else {
                        rlPoint.setVisibility(View.GONE);
                    }

                    // Placed here so the counts request goes out only after a non-null profile has
                    // arrived.
                    getMediaCount();

                }
            }
        });

    }

    /**
     * Fills the header from the UserBean cached under USERINFO, if any, so cached data shows
     * before the network reply. The name here comes from media_name, while getUserInfo uses
     * nickname.
     */
    @Override
    public void handleArguments(Bundle arguments) {
        UserBean userBean = SPUtils.getInstance().getObject("USERINFO", UserBean.class);
        if(userBean != null){
            mediaId = userBean.getMediaid();
            tvUsername.setText(userBean.getMedia_name());
            userName = userBean.getMedia_name();
            Glide.with(getActivity()).asBitmap().placeholder(R.mipmap.head)
                    .load(userBean.getAvatar()).into(ivHead);

            if (!TextUtils.isEmpty(userBean.getInfo())) {
                tvSelfIntroduction.setText(userBean.getInfo());
            }

        }
    }

    /**
     * Sets up the topic list with a vertical layout and an adapter bound to topicList, then looks
     * up the foldable sections.
     */
    @Override
    public void initView(View view, @Nullable Bundle savedInstanceState) {
        topicRecycler.setLayoutManager(new LinearLayoutManager(context));
        topicRecycler.setItemAnimator(new DefaultItemAnimator());
        topicRecycler.setAdapter(mAdpater = new BaseRecyclerAdapter<TopicDetailBean>(topicList,R.layout.layout_myfragment_topic_item) {

            @Override
            public void onBindViewHolder(SmartViewHolder holder, @SuppressLint("RecyclerView") TopicDetailBean model, int position) {
                holder.text(R.id.tv_topic_name,model.getTitle());
                // The discussion count is shown followed by a fixed label, e.g. 12 gives 12 and
                // the label.
                holder.text(R.id.tv_topic_num,model.getDiscuss_count()+"人参与讨论");

                TextView tvTalk = holder.itemView.findViewById(R.id.tv_go_talk);
                // A new listener is set on every bind, so a recycled row always opens the topic of
                // the model now bound to it.
                tvTalk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(getActivity()).putString("TOPICID",model.getId()).
                                to(TopicActivity.class).launch();
                    }
                });

            }
        });

        findView();
    }

    /**
     * Starts a reload only after onFragmentFirstVisible has set isFirst; earlier calls send no
     * request.
     */
    @Override
    public void loadData2() {
        super.loadData2();
        if(isFirst){
            getUserInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    /**
     * Routes header taps. Follow and fans open the same FansListActivity, told apart by FORMTYPE 2
     * and 1, both with the current mediaId.
     */
    @OnClick({R.id.ll_fans, R.id.ll_focus, R.id.ll_action, R.id.rl_feedback, R.id.rl_wallet, R.id.rl_release_demand, R.id.ll_praise, R.id.rl_down, R.id.ll_growth, R.id.scan})
    public void topClick(View v) {
        switch (v.getId()) {

            case R.id.ll_growth:
                Router.newIntent(getActivity()).to(GrowthExchangeActivity.class).launch();
                break;
            case R.id.ll_praise:
                showParisePop();
                break;
            case R.id.ll_action:
                Router.newIntent(getActivity()).putString("MEDIAID", mediaId).
                        to(HomePageAvtivity.class).launch();
                break;
            case R.id.ll_focus:
                Router.newIntent(getActivity()).putString("FORMTYPE","2").putString("MEDIAID", mediaId).
                        to(FansListActivity.class).launch();

                break;
            case R.id.ll_fans:
                Router.newIntent(getActivity()).putString("FORMTYPE","1").putString("MEDIAID", mediaId).
                        to(FansListActivity.class).launch();
                break;
            case R.id.rl_down:
                Router.newIntent(getActivity()).to(InviteDetailActivity.class).launch();
                break;
            case R.id.rl_feedback:
                Router.newIntent(getActivity()).to(FeedbackActivity.class).launch();
                break;
            case R.id.rl_release_demand:
                Router.newIntent(getActivity()).to(ReleaseDemandFirstActivity.class).launch();
                break;
            case R.id.rl_wallet:
                Router.newIntent(getActivity()).to(WalletActivity.class).launch();
                break;
            case R.id.scan:
                // Scanning starts only once the camera permission group is granted; denial does
                // nothing. forSupportFragment sends the scan result back to this fragment's
                // onActivityResult under IntentIntegrator.REQUEST_CODE, with QrCodeActivity as the
                // capture screen.
                PermissionManager.permission(getContext(), new PermissionManager.OnPermissionGrantCallback() {
                    @Override
                    public void onGranted() {
                        IntentIntegrator.forSupportFragment(MyFragment.this)
                                .setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES)
                                .setCameraId(0)
                                .setBeepEnabled(true)
                                .setCaptureActivity(QrCodeActivity.class).initiateScan();
                    }

                    @Override
                    public void onDenied() {

                    }
                }, "android.permission-group.CAMERA");
                break;

        }
    }


    /**
     * The points row opens IntegralActivity; each of the four manager headers flips its flag, then
     * shows or hides its section and adds a trailing plus to its label while folded.
     */
    @OnClick({R.id.tv_data_manager, R.id.tv_demand_manager, R.id.tv_result_manager, R.id.tv_meet_manager, R.id.rl_point})
    public void ddClick(View v) {
        switch (v.getId()) {
            case R.id.rl_point:
                startActivity(new Intent(getActivity(), IntegralActivity.class));
                break;
            case R.id.tv_data_manager:
                // From true, the first tap gives false, shows llData and drops the plus; the next
                // tap folds it again and restores the plus.
                isDataCuttle = !isDataCuttle;

                if (isDataCuttle) {
                    llData.setVisibility(View.GONE);
                    tvData.setText("资料管理 +");
                } else {
                    llData.setVisibility(View.VISIBLE);
                    tvData.setText("资料管理");
                }

                break;
            case R.id.tv_demand_manager:

                isDemandCuttle = !isDemandCuttle;

                if (isDemandCuttle) {
                    llDemand.setVisibility(View.GONE);
                    tvDemand.setText("需求管理 +");
                } else {
                    llDemand.setVisibility(View.VISIBLE);
                    tvDemand.setText("需求管理");
                }
                break;
            case R.id.tv_result_manager:

                isResultCuttle = !isResultCuttle;

                if (isResultCuttle) {
                    llResult.setVisibility(View.GONE);
                    tvResult.setText("技术成果管理 +");
                } else {
                    llResult.setVisibility(View.VISIBLE);
                    tvResult.setText("技术成果管理");
                }

                break;
            case R.id.tv_meet_manager:

                isMeetCuttle = !isMeetCuttle;

                if (isMeetCuttle) {
                    rlMeet.setVisibility(View.GONE);
                    tvMeet.setText("展会会议管理 +");
                } else {
                    rlMeet.setVisibility(View.VISIBLE);
                    tvMeet.setText("展会会议管理");
                }

                break;
        }
    }

    /**
     * Demand and result lists each share one screen, told apart by INDEX: rl_xuqiu and rl_demand
     * give 0 and 1 for MyDemandActivity, rl_zixun_result and rl_fabu_result give 0 and 1 for
     * MyResultActivity.
     */
    @OnClick({R.id.rl_fabu_result, R.id.rl_zixun_result, R.id.rl_release_result, R.id.rl_demand, R.id.rl_xuqiu, R.id.ll_notice, R.id.rl_letter, R.id.rl_search, R.id.rl_topic, R.id.iv_scan})
    public void releaseClick(View v) {
        switch (v.getId()) {
            case R.id.rl_release_result:
                Router.newIntent(getActivity()).to(ReleaseResultActivity.class).launch();
                break;
            case R.id.rl_topic:
                Router.newIntent(getActivity()).to(MyTopicActivity.class).launch();
                break;
            case R.id.rl_search:
                Router.newIntent(getActivity()).to(SearchActivity.class).launch();
                break;
            case R.id.rl_xuqiu:
                Router.newIntent(getActivity()).putInt("INDEX", 0).to(MyDemandActivity.class).launch();
                break;
            case R.id.ll_notice:
                Router.newIntent(getActivity()).to(MessageActivity.class).launch();
                break;
            case R.id.rl_demand:
                Router.newIntent(getActivity()).putInt("INDEX", 1).to(MyDemandActivity.class).launch();
                break;
            case R.id.rl_zixun_result:
                Router.newIntent(getActivity()).putInt("INDEX", 0).to(MyResultActivity.class).launch();
                break;
            case R.id.rl_fabu_result:
                Router.newIntent(getActivity()).putInt("INDEX", 1).to(MyResultActivity.class).launch();
                break;
            case R.id.rl_letter:
                Router.newIntent(getActivity()).to(PrivateLetterActivity.class).launch();
                break;
        }
    }


    /**
     * FavoritesLikesActivity takes type 1, 2 or 3 from ll_collection, rl_mine_comment and
     * ll_history; PublishDataDownloadActivity takes FROM 0 from ll_download and 1 from
     * rl_mine_data. Toutiao and video pass a server check before any screen opens.
     */
    @OnClick({R.id.rl_set, R.id.ll_toutiao, R.id.rl_homepage, R.id.ll_question, R.id.ll_assoy, R.id.ll_video, R.id.rl_sell_data, R.id.ll_mine_work, R.id.ll_collection, R.id.ll_history, R.id.rl_mine_comment, R.id.ll_download, R.id.rl_mine_data, R.id.rl_fabu_meet})
    public void mineClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collection:
                Router.newIntent(getActivity()).putString("type", "1").to(FavoritesLikesActivity.class).launch();
                break;
            case R.id.ll_history:
                Router.newIntent(getActivity()).putString("type", "3").to(FavoritesLikesActivity.class).launch();
                break;
            case R.id.ll_video:
                isReleaseVideo();
                break;
            case R.id.rl_set:
                Router.newIntent(getActivity()).to(SetActivity.class).launch();
                break;
            case R.id.rl_sell_data:
                Router.newIntent(getActivity()).to(ReleaseDataActivity.class).launch();
                break;
            case R.id.ll_toutiao:
                isRelease();
                break;
            case R.id.rl_homepage:

                Router.newIntent(getActivity()).putString("MEDIAID", mediaId).to(HomePageAvtivity.class).launch();

                break;
            case R.id.ll_download:
                Router.newIntent(getActivity()).putInt("FROM", 0).to(PublishDataDownloadActivity.class).launch();

                break;
            case R.id.rl_mine_data:
                Router.newIntent(getActivity()).putInt("FROM", 1).to(PublishDataDownloadActivity.class).launch();
                break;
            case R.id.ll_mine_work:
                Router.newIntent(getActivity()).to(MyCreationActivity.class).launch();
                break;
            case R.id.ll_assoy:
                Router.newIntent(getActivity()).to(ReleaseAssoyActivity.class).launch();
                break;
            case R.id.ll_question:
                Router.newIntent(getActivity()).to(QuestionActivity.class).launch();
                break;
            case R.id.rl_mine_comment:
                Router.newIntent(getActivity()).putString("type", "2").to(FavoritesLikesActivity.class).launch();
                break;
            // This row only shows a toast and opens no screen.
            case R.id.rl_fabu_meet:
                ToastUtil.shortShow("请到电脑端会员后台中发布");
                break;
        }
    }

    /**
     * Asks the server whether the user may publish. Status 1 opens ReleaseTouTiaoActivity; any
     * other status shows the server message if it is non-empty; a null result does nothing.
     */
    private void isRelease() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("api_origin", "2");
        Api.getApiService().isReleaseTT(params).enqueue(new RequestCallBack(true, getActivity()) {
            @Override
            public void onResponse() {
                if (result != null) {
                    if (result.status == 1) {

                        Router.newIntent(getActivity()).to(ReleaseTouTiaoActivity.class).launch();

                    } else {

                        if(!TextUtils.isEmpty(result.msg)){
                            ToastUtil.shortShow(result.msg);
                        }

                    }
                }
            }
        });
    }

    /**
     * Kept in a field so the OK listener can close the popup that showParisePop created.
     */
    private CustomPopWindow mypop;


    /**
     * Same check as isRelease on the video endpoint, but status 1 continues to releaseVideo, which
     * asks for storage permission before the picker opens.
     */
    private void isReleaseVideo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getInstance().getString("TOKEN"));
        params.put("version", SPUtils.getInstance().getString("VERSION"));
        params.put("api_origin", "2");
        Api.getApiService().isReleaseVideo(params).enqueue(new RequestCallBack(true, activity) {
            @Override
            public void onResponse() {
                if (result != null) {
                    if (result.status == 1) {
                        releaseVideo();
                    } else {
                        if(!TextUtils.isEmpty(result.msg)){
                            ToastUtil.shortShow(result.msg);
                        }
                    }
                }
            }
        });
    }

    /**
     * Shows userName and zanNum as left by the last loads of getUserInfo and getMediaCount; both
     * stay null until those replies arrive.
     */
    private void showParisePop() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dianzan_pop, null);

        TextView name = view.findViewById(R.id.tv_name);
        TextView zan = view.findViewById(R.id.tv_zan);
        RelativeLayout okLayout = view.findViewById(R.id.rl_ok);
        name.setText(userName);
        zan.setText(zanNum);

        // Full width and the height of the content. Outside touches do not dismiss the popup; only
        // the OK row does.
        mypop = new CustomPopWindow.PopupWindowBuilder(getActivity()).size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setView(view).enableBackgroundDark(true).setBgDarkAlpha(0.5f)
                .setFocusable(true).setOutsideTouchable(false).create()
                .showAtLocation(llRoot, Gravity.CENTER, 0, 0);

        // Attached after create so the listener can reach the finished mypop.
        okLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mypop.dissmiss();
            }
        });

    }


    /**
     * Pairs with onPageStart in onResume under the same page name, so each visible stretch of the
     * page is tracked once.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("我的");

        // Reloads only once a media id is known and the fragment has been shown at least once;
        // before first visibility this sends no request.
        if(!TextUtils.isEmpty(mediaId) && isFirst){
            getUserInfo();
        }
    }

    /**
     * Handles two results: the video picker under request code 123 and the ZXing scan under
     * IntentIntegrator.REQUEST_CODE.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK && requestCode == 123) {//回调成功且匹配请求码
            if (data != null) {
                // Old covers are cleared first, so the previous video's frames are gone before the
                // new ones are set.
                IndicatorCache.getInstance().setCoverList(null);
                videoUrl = data.getStringExtra("PATH");
                // TIME arrives in milliseconds and is cut to whole seconds, e.g. 20500 gives 20; a
                // missing extra gives 0, and startThread then builds no frames.
                videoTime = (int) (data.getLongExtra("TIME",0)/1000);
                // Frame extraction runs on its own thread while the release screen opens right
                // after.
                startThread();
                Router.newIntent(getActivity()).putString("VIDEOURL", videoUrl).to(ReleaseVideoActivity.class).launch();
            }
        }else{
            // Only a successful scan is parsed; a cancelled one falls through with no message.
            if (resultCode == getActivity().RESULT_OK && requestCode == IntentIntegrator.REQUEST_CODE) {
                IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                if (scanResult != null) {
                    // Null contents means no code was read, reported with a retry toast.
                    if (scanResult.getContents() == null) {
                        ToastUtil.shortShow("扫码失败，请重新扫码");
                    } else {
                        String params = scanResult.getContents();
                        if(!TextUtils.isEmpty(params)){

                            // Only contents containing loginno count as a login code. They are
                            // parsed into a map, and if the user confirms, token, version and
                            // api_origin are added and the map is posted to qrcodeLogin; any other
                            // contents get an unknown-data toast.
                            if(params.contains("loginno")){

                                // final so the dialog listener can add to it; nothing is sent
                                // unless the user confirms.
                                final Map<String,String> dataMap = JsonUtil.jsonToMap(params);

                                new AlertDialog.Builder(getActivity())
                                        .setMessage("确认使用当前账号登录电脑端？")
                                        .setPositiveButton("确认登录", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface confirmDialog, int which) {
                                                dataMap.put("token", SPUtils.getInstance().getString("TOKEN"));
                                                dataMap.put("version", SPUtils.getInstance().getString("VERSION"));
                                                dataMap.put("api_origin", "2");
                                                Api.getApiService().qrcodeLogin(dataMap).enqueue(new RequestCallBack() {
                                                    @Override
                                                    public void onResponse() {

                                                    }
                                                });
                                            }
                                        })
                                        .setNegativeButton("取消", null)
                                        .show();

                            }else{
                                ToastUtil.shortShow("扫描到未知数据，请确认您的扫码信息");
                            }

                        }

                    }
                }
            }

        }
    }

    /**
     * Set from the picker result. startThread copies both, and videoUrl is read again on the main
     * thread so a later pick discards covers built for an earlier one.
     */
    private String videoUrl;
    private int videoTime;

    /**
     * Builds up to six cover frames spaced evenly through the video on a new thread, then posts
     * the list to IndicatorCache on the main thread.
     */
    private void startThread() {
        // Local copies keep this run on one video even if the fields change during the loop.
        final String url = videoUrl;
        final int time = videoTime;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A duration of zero or less skips extraction, leaving the cover list as
                // onActivityResult cleared it.
                if (time > 0) {
                    final List<Bitmap> frameList = new ArrayList<>();

                    // BigDecimal.divide with a scale of 3 keeps the sixth to the millisecond,
                    // rounded half-up. A 20 s video gives 20/6 = 3.333, with frames from 0 to
                    // 16.665 s. A 9 s video gives 1.5, with times from 0 to 7.5 s.
                    double d = new BigDecimal(time).divide(new BigDecimal(6), 3, RoundingMode.HALF_UP).doubleValue();
                    for (int i = 0; i < 6; i++) {
                        // Seconds to microseconds for frame i, e.g. d = 1.5 and i = 3 give
                        // 4,500,000 µs; longValue truncates any fraction.
                        long c = new Double(1000 * 1000 * d * i).longValue();
                        final Bitmap bitmap = createVideoThumbnail(i, url, c);
                        Log.d("XIANJIWANGLOGFRAME",bitmap+"videoTime ="+time+",i ="+i);


                        // Frames that fail to decode are skipped, so the list can hold fewer than
                        // six.
                        if (bitmap != null) {
                            frameList.add(bitmap);
                        }
                        // After the sixth attempt the loading dialog is closed and the list is
                        // handed to the main thread.
                        if(i == 5){
                            dismissDialog();
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // The covers are stored only if no other video has been picked
                                    // since this thread started.
                                    if (TextUtils.equals(url, videoUrl))
                                        IndicatorCache.getInstance().setCoverList(frameList);
                                }
                            });
                        }
                    }

                }
            }
        }).start();
    }

    private void showDialog() {
        dialog = new LoadingDialog(getActivity());
        dialog.setCancelable(false);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so the subscription follows the
        // fragment's lifetime rather than its view's; the isRegistered check prevents a second
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread, so the view updates in getUserInfo run there; every
     * MyFragmentEvent triggers a full profile and count reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recomEvent(MyFragmentEvent event) {

        Log.d("XIANJIWANGLOG", "MyFragment收到信息");
        getUserInfo();
    }

    /**
     * Sets isFirst before the first reload, which enables the later reloads from loadData2 and
     * onResume.
     */
    @Override
    public void onFragmentFirstVisible() {
        super.onFragmentFirstVisible();
        isFirst = true;
        getUserInfo();
    }

    /**
     * Public entry for other code to force a profile and count reload.
     */
    public void refreData() {
        getUserInfo();
    }

    /**
     * Opens VideoSelectedActivity with request code 123 once the storage permission group is
     * granted; the code must match the 123 checked in onActivityResult, and denial does nothing.
     */
    private void releaseVideo() {
        PermissionManager.permission(getContext(), new PermissionManager.OnPermissionGrantCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), VideoSelectedActivity.class);
                startActivityForResult(intent, 123);
            }

            @Override
            public void onDenied() {

            }
        }, "android.permission-group.STORAGE");
    }
}
