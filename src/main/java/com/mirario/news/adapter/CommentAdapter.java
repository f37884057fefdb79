/*
 * Shows a comment list in a RecyclerView: entries with ltype 20 appear as clickable ad banners,
 * and every other entry appears as a comment row with author, like state, time and an optional
 * preview of one second-level reply. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it and wires its click handlers. The
 * three strings given to the constructor are passed unchanged into the reply-screen intents and
 * the like request. Tapping the like area calls setCommentLike, whose callback flips the item's
 * like flag and count in the shared list and then rebinds that one row.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.CommentActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.Clickable;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 评论列表adapter
 */
public class CommentAdapter extends RecyclerView.Adapter {
    /**
     * Assigned, not copied, so the caller and the like callback change the same list this adapter
     * reads from.
     */
    private List<CommentBean> mList;
    private LayoutInflater layoutInflater;
    /**
     * Sent as "iid" in the like request and as "VIDEOID" to the reply screen.
     */
    private String classId;
    /**
     * Chooses the like endpoint in setCommentLike and is forwarded as "FORMTYPE" to the reply
     * screen.
     */
    private String formType;
    /**
     * Sent as "rtype" to the setLike endpoint and as "RTYPE" to the reply screen.
     */
    private String classify;
    private Activity activity;

    /**
     * getItemViewType returns these values and onCreateViewHolder switches on them, so both
     * methods must use the same constants.
     */
    private final int TYPE_ONE = 0;
    private final int TYPE_TWO = 1;

    public CommentAdapter(Activity activity, List<CommentBean> list, String classId, String formType, String classify) {
        this.activity = activity;
        this.mList = list;
        this.classId = classId;
        this.formType = formType;
        this.classify = classify;
        layoutInflater = LayoutInflater.from(activity);
    }

    @Override
    public int getItemViewType(int position) {
        // Only ltype 20 marks an ad, and any other value, including unknown ones, gets the comment
        // layout.
        if (mList.get(position).getLtype() == 20) {
            return TYPE_ONE;
        } else {
            return TYPE_TWO;
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows instead of failing.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        // The type is worked out again from the data, so each cast below matches the holder that
        // onCreateViewHolder made for that type.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_ONE:
                ViewHolderOne holderOne = (ViewHolderOne) viewHolder;
                Glide.with(activity).asBitmap().load(mList.get(position).getAdimgurl()).into(holderOne.round_adv);
                holderOne.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the ad-target fields from the comment bean into an AdvBean;
                        // numeric ids are turned into strings with + "" before being set.
                        AdvBean advBean = new AdvBean();
                        advBean.setAdgo_informid(mList.get(position).getAdgo_informid() + "");
                        advBean.setAdgo_informtype(mList.get(position).getAdgo_informtype() + "");
                        advBean.setAdgo_name(mList.get(position).getAdgo_name());
                        advBean.setAdgo_replyid(mList.get(position).getAdgo_replyid() + "");
                        advBean.setAdgo_title(mList.get(position).getAdgo_title());
                        advBean.setAdgo_type(mList.get(position).getAdgo_type());
                        advBean.setAdgo_url(mList.get(position).getAdgo_url());
                        advBean.setAdtype(mList.get(position).getAdtype());
                        MyUtils.goToAdv(advBean, activity);
                    }
                });
                break;
            case TYPE_TWO:
                ViewHolderTwo holderTwo = (ViewHolderTwo) viewHolder;
                holderTwo.tv_name.setText(mList.get(position).getAuthors().getNickname());
                holderTwo.tv_content.setText(mList.get(position).getDetails());

                Glide.with(activity)
                        .asBitmap()
                        .placeholder(R.mipmap.head)
                        .load(mList.get(position).getAuthors().getAvatar())
                        .into(holderTwo.iv_head);

                // The count is held as a string, and a count of "0" is shown as empty text rather
                // than as a zero.
                if ("0".equals(mList.get(position).getPraise_count())) {
                    holderTwo.tv_zan_num.setText("");
                } else {
                    holderTwo.tv_zan_num.setText(mList.get(position).getPraise_count());
                }

                // An is_user_praise of 0 means not liked, giving the unliked icon and title
                // colour; any other value gives the liked icon and theme colour.
                if (mList.get(position).getIs_user_praise() == 0) {
                    holderTwo.iv_dianzan.setImageResource(R.mipmap.unzan);
                    holderTwo.tv_zan_num.setTextColor(activity.getResources().getColor(R.color.text_title));
                } else {
                    holderTwo.iv_dianzan.setImageResource(R.mipmap.zan);
                    holderTwo.tv_zan_num.setTextColor(activity.getResources().getColor(R.color.theme_color));
                }
                holderTwo.tv_time.setText(mList.get(position).getCreated_at());

                // A reply count of "0" shows only the plain label and hides the preview; otherwise
                // the count is put in front of the label, for example "3回复".
                if ("0".equals(mList.get(position).getReplys_count())) {
                    holderTwo.tv_reply.setText("回复");
                    holderTwo.ll_second_replay.setVisibility(View.GONE);
                } else {
                    holderTwo.tv_reply.setText(mList.get(position).getReplys_count() + "回复");

                    // The preview is shown only when a second-level reply is attached, so it stays
                    // hidden when the count is above zero but none came with the item.
                    if (mList.get(position).getReplys_two() != null) {
                        holderTwo.ll_second_replay.setVisibility(View.VISIBLE);
                        String content = mList.get(position).getReplys_two().getNickname() + " : " + mList.get(position).getReplys_two().getDetails();
                        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        // The text is nickname + " : " + details, so bolding up to the first colon
                        // covers the nickname and its trailing space; for "Ann : hi" the colon is
                        // at index 4 and "Ann " is bolded. A nickname that holds its own colon
                        // ends the bold early.
                        spanBuilder.setSpan(styleSpan, 0, content.indexOf(":"), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // This span covers nickname length + 1 characters, which for "Ann" is 0 to
                        // 4, the same range as the bold when the nickname has no colon; tapping it
                        // opens the reply author's home page.
                        spanBuilder.setSpan(new Clickable(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Router.newIntent(activity)
                                        .putString("MEDIAID", mList.get(position).getReplys_two().getMedia_id())
                                        .to(HomePageAvtivity.class)
                                        .launch();
                            }
                        }), 0, mList.get(position).getReplys_two().getNickname().length() + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

                        holderTwo.tv_second_replay.setText(spanBuilder);
                        // A TextView without a LinkMovementMethod does not pass taps on to
                        // clickable spans in its text.
                        holderTwo.tv_second_replay.setMovementMethod(LinkMovementMethod.getInstance());
                        // This label is set only while a preview is shown; its listener below is
                        // still attached on every bind.
                        holderTwo.tv_second_look.setText("查看全部" + mList.get(position).getReplys_count() + "条回复");
                    } else {
                        holderTwo.ll_second_replay.setVisibility(View.GONE);
                    }
                }

                // Opens the full reply screen with the three constructor strings and the whole
                // comment bean; the reply label below starts the same screen with the same extras.
                holderTwo.tv_second_look.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.newIntent(activity)
                                .putString("RTYPE", classify)
                                .putString("FORMTYPE", formType)
                                .putString("VIDEOID", classId)
                                .putSerializable("COMBEAN", mList.get(position))
                                .to(CommentActivity.class)
                                .launch();
                        // The transition is set right after the launch, so the reply screen slides
                        // in from the bottom.
                        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                    }
                });

                holderTwo.tv_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putString("RTYPE", classify)
                                .putString("FORMTYPE", formType)
                                .putString("VIDEOID", classId)
                                .putSerializable("COMBEAN", mList.get(position))
                                .to(CommentActivity.class)
                                .launch();
                        activity.overridePendingTransition(R.anim.slide_in_from_bottom, R.anim.slide_out_to_bottom);
                    }
                });

                holderTwo.rl_dianzan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The like flag and count are not changed here; the row changes only when
                        // the request's callback runs.
                        setCommentLike(mList.get(position).getId(), position);
                    }
                });

                holderTwo.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                holderTwo.iv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The avatar and the name both open the commenter's home page and pass
                        // FORMTYPE "2", while the link in the reply preview passes only MEDIAID.
                        Router.newIntent(activity)
                                .putString("MEDIAID", mList.get(position).getMedia_id())
                                .putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });


                holderTwo.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Router.newIntent(activity)
                                .putString("MEDIAID", mList.get(position).getMedia_id())
                                .putString("FORMTYPE", "2")
                                .to(HomePageAvtivity.class)
                                .launch();
                    }
                });

                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false so the parent's layout params apply while RecyclerView attaches
        // the row itself.
        switch (viewType) {
            case TYPE_ONE:
                return new ViewHolderOne(layoutInflater.inflate(R.layout.layout_comment_adv_item, viewGroup, false));
            case TYPE_TWO:
                return new ViewHolderTwo(layoutInflater.inflate(R.layout.layout_comment_item, viewGroup, false));
            default:
                return null;
        }
    }

    /**
     * Holds only the banner image filled by the ad branch of onBindViewHolder.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {
        private ImageView round_adv;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            round_adv = itemView.findViewById(R.id.iv_adv);
        }
    }

    /**
     * Looks up every view of a comment row once, so binding does not repeat the findViewById
     * calls.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private CircleImageView iv_head;
        private TextView tv_name;
        private TextView tv_louzhu;
        private TextView tv_zan_num;
        private TextView tv_aite;
        private ImageView iv_dianzan;
        private TextView tv_content;
        private TextView tv_time;
        private TextView tv_reply;
        private ImageView iv_close;
        private RelativeLayout rl_dianzan;
        private TextView tv_second_look;
        private TextView tv_second_replay;
        private LinearLayout ll_second_replay;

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
            rl_dianzan = itemView.findViewById(R.id.rl_dianzan);
            tv_second_look = itemView.findViewById(R.id.tv_second_look);
            tv_second_replay = itemView.findViewById(R.id.tv_second_replay);
            ll_second_replay = itemView.findViewById(R.id.ll_second_replay);
        }
    }

    /**
     * Sends a like toggle for one comment. The form always has origin "2", the stored token and
     * version, classId as iid and the comment id as reply_id. A formType of "1" uses setLike with
     * rtype set to classify; any other formType uses forumReplyPraise with type "1" when formType
     * is "2", otherwise formType itself, so "3" gives type "3".
     */
    private void setCommentLike(String id, int position) {
        Call call;
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("iid", classId);
        map.put("reply_id", id);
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

        call.enqueue(new RequestCallBack(false, activity) {
            @Override
            public void onResponse() {
                // A message from the server is shown if present, and the local toggle below runs
                // whether or not one came back.
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                // Flips the stored state: for a count of "5" and no like, the count becomes "6"
                // and the flag becomes 1; a liked item goes from "5" to "4" and back to 0.
                if (mList.get(position).getIs_user_praise() == 0) {
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) + 1 + "");
                    mList.get(position).setIs_user_praise(1);
                } else {
                    mList.get(position).setPraise_count(Integer.parseInt(mList.get(position).getPraise_count()) - 1 + "");
                    mList.get(position).setIs_user_praise(0);
                }
                // Rebinds only this row so its icon, colour and count show the new values.
                notifyItemChanged(position);
            }
        });
    }
}
