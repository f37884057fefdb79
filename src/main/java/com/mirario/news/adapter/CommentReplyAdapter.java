/*
 * Fills a RecyclerView with a comment thread in which each CommentBean becomes either an ad banner
 * (ltype 20) or a comment row. Comment rows show the author, text, @-target, time, like count and
 * reply count. Tapping a row's reply text passes its position to the supplied listener. Tapping
 * the like icon sends a request whose endpoint and parameters depend on the formType given at
 * construction. When that request answers, the adapter flips the bean's local like state and count
 * and redraws that one row. Tapping the avatar or name opens a home page for the comment's media
 * id.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CommentReplyAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<CommentBean> mList;
    /**
     * Set once in the constructor and read only by setCommentLike: classId is sent as iid,
     * formType picks the endpoint and type parameter, and classify is sent as rtype when formType
     * is "1".
     */
    private String classId, formType, classify;
    /**
     * View type for ad rows, with TYPE_TWO for comment rows; getItemViewType, onCreateViewHolder
     * and onBindViewHolder must all use these same two values.
     */
    private final int TYPE_ONE = 0;
    private final int TYPE_TWO = 1;
    private LayoutInflater layoutInflater;
    /**
     * Receives the bound position when a comment row's reply text is tapped.
     */
    private AdapterItemClickListener mListener;

    /**
     * Keeps the caller's list itself rather than a copy, so changes the caller makes to it show up
     * once the adapter is notified.
     */
    public CommentReplyAdapter(Activity activity, List<CommentBean> mList,
                               String classId, String formType, String classify,
                               AdapterItemClickListener mListener) {
        this.activity = activity;
        this.mList = mList;
        this.classId = classId;
        this.formType = formType;
        this.classify = classify;
        this.mListener = mListener;
        layoutInflater = LayoutInflater.from(activity);
    }

    //点赞
    private void setCommentLike(String replyId, int position) {
        // Every request carries the stored token and version plus iid and reply_id. formType "1"
        // adds rtype=classify and calls setLike. Any other formType calls forumReplyPraise: "2" is
        // sent as type "1", and any other value is sent unchanged, so "3" gives type "3".
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("iid", classId);
        map.put("reply_id", replyId);
        Call call;
        if ("1".equals(formType)) {
            map.put("rtype", classify);
            call = Api.getApiService().setLike(map);
        } else {
            if ("2".equals(formType)) {
                map.put("type", "1");
            } else {
                map.put("type", formType);
            }
            call = Api.getApiService().forumReplyPraise(map);
        }
        // Liking and unliking send the same request. The direction is taken from the bean's local
        // is_user_praise flag, because onResponse receives nothing from the server.
        call.enqueue(new RequestCallBack(false, activity) {
            @Override
            public void onResponse() {
                if (mList.get(position).getIs_user_praise() == 0) {
                    // The count is stored as text, so it is parsed, changed by one and turned back
                    // into a string. For example, "4" with flag 0 becomes "5" with flag 1, and "5"
                    // with flag 1 goes back to "4" with flag 0.
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) + 1 + "");
                    mList.get(position).setIs_user_praise(1);
                } else {
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) - 1 + "");
                    mList.get(position).setIs_user_praise(0);
                }
                // Redraws only this row, so onBindViewHolder picks up the new count text and icon.
                notifyItemChanged(position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad rows get the ad layout and comment rows get the comment layout; viewType arrives from
        // getItemViewType.
        switch (viewType) {
            case TYPE_ONE:
                return new ViewHolderOne(layoutInflater.inflate(R.layout.layout_comment_adv_item, parent, false));
            case TYPE_TWO:
                return new ViewHolderTwo(layoutInflater.inflate(R.layout.layout_comment_item, parent, false));
        }
        return null;
    }

    /**
     * Only ltype 20 marks an ad; every other value, including 0, gives a comment row.
     */
    @Override
    public int getItemViewType(int position) {
        /**设置布局种类*/
        if (mList.get(position).getLtype() == 20) {
            return TYPE_ONE;
        } else {
            return TYPE_TWO;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Recomputes the type for this position, so the cast below matches the holder that
        // onCreateViewHolder built for the same type.
        switch (getItemViewType(position)) {
            case TYPE_ONE:
                /**设置广告item*/
                ViewHolderOne holderOne = (ViewHolderOne) holder;
                //加载
                Glide.with(activity).asBitmap().load(mList.get(position).getAdimgurl()).into(holderOne.round_adv);
                // Copies the ad's target fields into a new AdvBean, turning the numeric ids into
                // strings, and hands it to MyUtils.goToAdv with the activity.
                holderOne.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdvBean bean = new AdvBean();
                        bean.setAdgo_informid(mList.get(position).getAdgo_informid() + "");
                        bean.setAdgo_informtype(mList.get(position).getAdgo_informtype() + "");
                        bean.setAdgo_name(mList.get(position).getAdgo_name());
                        bean.setAdgo_replyid(mList.get(position).getAdgo_replyid() + "");
                        bean.setAdgo_title(mList.get(position).getAdgo_title());
                        bean.setAdgo_type(mList.get(position).getAdgo_type());
                        bean.setAdgo_url(mList.get(position).getAdgo_url());
                        bean.setAdtype(mList.get(position).getAdtype());
                        MyUtils.goToAdv(bean, activity);
                    }
                });
                break;
            case TYPE_TWO:

                // The header label tv_head is shown only on the row at position 1 and hidden
                // everywhere else. Because holders are recycled, both branches must set
                // visibility.
                ViewHolderTwo holderTwo = (ViewHolderTwo) holder;

                /**是否显示楼主*/
                if (position == 1) {
                    holderTwo.tv_head.setVisibility(View.VISIBLE);
                } else {
                    holderTwo.tv_head.setVisibility(View.GONE);
                }

                holderTwo.tv_name.setText(mList.get(position).getAuthors().getNickname());
                holderTwo.tv_content.setText(mList.get(position).getDetails());
                Glide.with(activity).asBitmap().placeholder(R.mipmap.head).load(mList.get(position).getAuthors().getAvatar()).into(holderTwo.iv_head);
                // Hides the @ line when replys_to_string is null or empty; otherwise shows that
                // text as given.
                if (TextUtils.isEmpty(mList.get(position).getReplys_to_string())) {
                    holderTwo.tv_aite.setVisibility(View.GONE);
                } else {
                    holderTwo.tv_aite.setVisibility(View.VISIBLE);
                    holderTwo.tv_aite.setText(mList.get(position).getReplys_to_string());
                }
                /**1、“楼主”：
                 如果回复人id=主贴内容发帖人id  或者是第一条回复 就在右侧写楼主*/
                if (mList.get(position).getAuthor().equals(mList.get(position).getReplyto_uid())
                        || position == 0) {
                    // The owner badge appears when the row's author equals its replyto_uid, or on
                    // the row at position 0 whatever the ids are.
                    holderTwo.tv_louzhu.setVisibility(View.VISIBLE);
                } else {
                    holderTwo.tv_louzhu.setVisibility(View.GONE);
                }
                /**点赞数*/
                if ("0".equals(mList.get(position).getPraise_count())) {
                    // A count of exactly "0" shows blank text rather than the digit; any other
                    // string is shown as is.
                    holderTwo.tv_zan_num.setText("");
                } else {
                    holderTwo.tv_zan_num.setText(mList.get(position).getPraise_count());
                }
                /**是否点赞*/
                if (mList.get(position).getIs_user_praise() == 0) {
                    // Icon reflects is_user_praise: 0 shows the unliked image, and any other value
                    // shows the liked one.
                    holderTwo.iv_dianzan.setImageResource(R.mipmap.unzan);
                } else {
                    holderTwo.iv_dianzan.setImageResource(R.mipmap.zan);
                }
                holderTwo.tv_time.setText(mList.get(position).getCreated_at());
                /**点击回复按钮*/
                if ("0".equals(mList.get(position).getReplys_count())) {
                    // With "0" replies only the label is shown; otherwise the count is put in
                    // front, so "3" displays as "3回复".
                    holderTwo.tv_reply.setText("回复");
                } else {
                    holderTwo.tv_reply.setText(mList.get(position).getReplys_count() + "回复");
                }
                holderTwo.tv_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the position captured at bind time to the listener from the
                        // constructor.
                        mListener.itemClick(position);
                    }
                });
                /**点赞时事件*/
                holderTwo.iv_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the like toggle for this comment's id. The row changes only after
                        // the request answers, in setCommentLike's callback.
                        setCommentLike(mList.get(position).getId(), position);
                    }
                });
                /**单击头像和名字进入主页*/
                holderTwo.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Avatar and name both open HomePageAvtivity with this comment's media id
                        // and FORMTYPE fixed at "2".
                        Router.newIntent(activity)
                                .putString("MEDIAID", mList.get(position).getMedia_id())
                                .putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });
                holderTwo.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("MEDIAID", mList.get(position).getMedia_id())
                                .putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });

                holderTwo.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    /**
     * Holds the ad row's image, found by the id iv_adv, which Glide fills during binding.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {

        private ImageView round_adv;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            round_adv = itemView.findViewById(R.id.iv_adv);
        }
    }

    /**
     * Looks up each comment-row view once when the holder is created, so binding only sets values
     * and listeners.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {

        //头像
        private CircleImageView iv_head;
        //昵称
        private TextView tv_name;
        //楼主
        private TextView tv_louzhu;
        //点赞数
        private TextView tv_zan_num;
        //@
        private TextView tv_aite;
        //点赞
        private ImageView iv_dianzan;
        //内容
        private TextView tv_content;
        //时间
        private TextView tv_time;
        //回复
        private TextView tv_reply;
        private ImageView iv_close;
        //头部楼主
        private TextView tv_head;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            iv_head = itemView.findViewById(R.id.iv_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_louzhu = itemView.findViewById(R.id.tv_louzhu);
            tv_zan_num = itemView.findViewById(R.id.tv_zan_num);
            tv_aite = itemView.findViewById(R.id.tv_aite);
            iv_dianzan = itemView.findViewById(R.id.iv_dianzan);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_reply = itemView.findViewById(R.id.tv_reply);
            iv_close = itemView.findViewById(R.id.iv_close);
            tv_head = itemView.findViewById(R.id.tv_head);
        }
    }
}
