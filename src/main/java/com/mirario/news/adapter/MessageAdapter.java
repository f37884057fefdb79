/*
 * Shows a list of MessageBean notifications in a RecyclerView using two row layouts, chosen from
 * each item's app_notify_type, and opens another screen when a row is tapped. getItemViewType
 * picks the layout, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts
 * the holder back to that class, so all three must agree on the same codes. The action sentence on
 * a row comes from assignment and getTypeName, which both read app_content_format and
 * app_content_type of the item at the bound position. Navigation goes through Router, with each
 * target screen given its own extra key for the item id.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.entity.MessageBean;
import com.mirario.news.ui.AskDetailActivity;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.ui.DemandDetailActivity;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.MyCreationActivity;
import com.mirario.news.ui.MyDemandActivity;
import com.mirario.news.ui.MyResultActivity;
import com.mirario.news.ui.ProductDetailActivity;
import com.mirario.news.ui.PublishDataDownloadActivity;
import com.mirario.news.ui.QADetailActivity;
import com.mirario.news.ui.ResultDetailActivity;
import com.mirario.news.ui.VideoPlayActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * The adapter is declared without a holder type parameter, so holders are handled as
 * RecyclerView.ViewHolder and cast to ViewHolderOne or ViewHolderTwo during binding according to
 * the view type.
 */
public class MessageAdapter extends RecyclerView.Adapter{
    // 声明一个int常量TYPE_ONE, 代表第一种布局
    private final int TYPE_ONE = 0;
    // 声明一个int常量TYPE_TWO, 代表第二种布局
    private final int TYPE_TWO = 1;

    /**
     * Serves both as the Glide request owner and as the starting point of every Router intent, so
     * it must be an Activity that is still alive when rows bind or are tapped.
     */
    private Activity context;
    /**
     * The list behind every row, read by position on each bind and each click; the adapter never
     * changes it, so the caller owns its contents and must notify the adapter after editing it.
     */
    private List<MessageBean> mList;
    /**
     * Created once from the context in the two-argument constructor and reused for every inflate
     * in onCreateViewHolder.
     */
    private LayoutInflater layoutInflater;

    /**
     * Leaves every field null; getItemCount then reports zero rows.
     */
    public MessageAdapter() {
    }

    public MessageAdapter(Activity context, List<MessageBean> mList) {
        this.context = context;
        this.mList = mList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return mList!=null?mList.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        //  根据position返回不同的值, 这里根据list返回不同的值5或者1-4, 展示不同的 布局
        if ("5".equals(mList.get(position).getApp_notify_type())) {
            return TYPE_ONE;
        } else if ("1".equals(mList.get(position).getApp_notify_type()) || "2".equals(mList.get(position).getApp_notify_type()) ||
                "3".equals(mList.get(position).getApp_notify_type()) || "4".equals(mList.get(position).getApp_notify_type())) {
            // Codes "1" to "4" share the second layout; binding then shows or hides parts of it
            // per code.
            return TYPE_TWO;
        }
        // Any other notify type, including null, falls back to the base adapter's default of 0,
        // which equals TYPE_ONE, so such items get the first layout and its click route.
        return super.getItemViewType(position);
    }

    /**
     * Holders are reused across rows, so every branch below sets the text and visibility of each
     * view it uses; a branch that skipped a view would leave the values of an earlier row on
     * screen.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // 获取当前view的类型, switch判断, 设置相应值
        int itemViewType = getItemViewType(position);
        // The type is computed again with the same rule used when the holder was created, which is
        // what lets the casts below succeed.
        switch (itemViewType) {
            case TYPE_ONE:
                ((ViewHolderOne)holder).tv_time.setText(mList.get(position).getCreated_at());
                ((ViewHolderOne)holder).tv_name.setText(mList.get(position).getSender_nick());
                // The head placeholder shows while the sender avatar is loading.
                Glide.with(context).asBitmap().placeholder(R.mipmap.head).load(mList.get(position).getSender_avatar()).into(((ViewHolderOne)holder).circle_head);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the sender's home page with the item's tid under MEDIAID; the
                        // position captured at bind time selects the item.
                        Router.newIntent(context).putString("MEDIAID", mList.get(position).getTid()).to(HomePageAvtivity.class).launch();
                    }
                });
                break;
            case TYPE_TWO:
                ((ViewHolderTwo)holder).tv_time.setText(mList.get(position).getCreated_at());
                ((ViewHolderTwo)holder).tv_replay.setText(mList.get(position).getDetails());
                ((ViewHolderTwo)holder).tv_title.setText(mList.get(position).getContent_title());
                // Code "1" rows show no sender, so a fixed name and a bundled icon replace the
                // nickname and avatar.
                if ("1".equals(mList.get(position).getApp_notify_type())) {
                    ((ViewHolderTwo)holder).tv_name.setText("系统通知");
                    // Clearing first cancels any avatar request still aimed at this recycled view,
                    // so a late load cannot overwrite the system icon.
                    Glide.with(context).clear(((ViewHolderTwo)holder).circle_head);
                    ((ViewHolderTwo)holder).circle_head.setImageResource(R.mipmap.system_notice);
                } else {
                    ((ViewHolderTwo)holder).tv_name.setText(mList.get(position).getSender_nick());
                    Glide.with(context).asBitmap().placeholder(R.mipmap.head).load(mList.get(position).getSender_avatar()).into(((ViewHolderTwo)holder).circle_head);
                }
                // Visibility per code: "1" shows only the detail text, "2" and "3" show the title
                // block and action line but hide the detail, and "4" shows all three.
                if ("1".equals(mList.get(position).getApp_notify_type())) {
                    ((ViewHolderTwo)holder).tv_replay.setVisibility(View.VISIBLE);
                    ((ViewHolderTwo)holder).rl_title.setVisibility(View.GONE);
                    ((ViewHolderTwo)holder).tv_action.setVisibility(View.GONE);
                } else if ("2".equals(mList.get(position).getApp_notify_type())) {
                    ((ViewHolderTwo)holder).tv_replay.setVisibility(View.GONE);
                    ((ViewHolderTwo)holder).rl_title.setVisibility(View.VISIBLE);
                    ((ViewHolderTwo)holder).tv_action.setVisibility(View.VISIBLE);
                    // Example: format "1" with content type "4" yields "点赞了你的微头条", while format
                    // "2" yields "点赞了你的评论".
                    assignment(position, "点赞了", ((ViewHolderTwo)holder).tv_action);
                } else if ("3".equals(mList.get(position).getApp_notify_type())) {
                    // Same pattern as code "2", with the verb "收藏了".
                    assignment(position, "收藏了", ((ViewHolderTwo)holder).tv_action);
                    ((ViewHolderTwo)holder).tv_replay.setVisibility(View.GONE);
                    ((ViewHolderTwo)holder).rl_title.setVisibility(View.VISIBLE);
                    ((ViewHolderTwo)holder).tv_action.setVisibility(View.VISIBLE);
                } else {
                    ((ViewHolderTwo)holder).rl_title.setVisibility(View.VISIBLE);
                    ((ViewHolderTwo)holder).tv_action.setVisibility(View.VISIBLE);
                    ((ViewHolderTwo)holder).tv_replay.setVisibility(View.VISIBLE);
                    // Code "4" builds its sentence here instead of through assignment because
                    // format "1" with content type "8" uses "回答了" rather than "评论了"; for example,
                    // type "8" gives "回答了你的问题" and type "2" gives "评论了你的视频".
                    if ("1".equals(mList.get(position).getApp_content_format())) {
                        if ("8".equals(mList.get(position).getApp_content_type())) {
                            ((ViewHolderTwo)holder).tv_action.setText("回答了你的" + getTypeName(position));
                        } else {
                            ((ViewHolderTwo)holder).tv_action.setText("评论了你的" + getTypeName(position));
                        }
                    } else if ("2".equals(mList.get(position).getApp_content_format())) {
                        ((ViewHolderTwo)holder).tv_action.setText("回复了你的评论");
                    } else {
                        ((ViewHolderTwo)holder).tv_action.setText("评论了你的回答");
                    }
                }
                // A new listener is set on every bind, replacing the one left from the row this
                // holder showed before.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Code "1" notices lead to the user's own lists, while every other code
                        // reaches the else branch and opens a detail screen for the item's tid.
                        if ("1".equals(mList.get(position).getApp_notify_type())) {
                            // For format "1", content types "2", "4", "5" and "8" open
                            // MyCreationActivity at PAGEINDEX 2, 0, 1 and 3; "3" opens
                            // PublishDataDownloadActivity with FROM 1; "6" and "7" open
                            // MyDemandActivity and MyResultActivity at INDEX 1. Unlisted types,
                            // and formats other than "1" and "3", do nothing on tap.
                            if ("1".equals(mList.get(position).getApp_content_format())) {
                                if ("2".equals(mList.get(position).getApp_content_type())) {
                                    Router.newIntent(context).putInt("PAGEINDEX", 2).to(MyCreationActivity.class).launch();
                                } else if ("3".equals(mList.get(position).getApp_content_type())) {
                                    Router.newIntent(context).putInt("FROM", 1).to(PublishDataDownloadActivity.class).launch();
                                }  else if ("4".equals(mList.get(position).getApp_content_type())) {
                                    Router.newIntent(context).putInt("PAGEINDEX", 0).to(MyCreationActivity.class).launch();
                                } else if ("5".equals(mList.get(position).getApp_content_type())) {
                                    Router.newIntent(context).putInt("PAGEINDEX", 1).to(MyCreationActivity.class).launch();
                                } else if ("6".equals(mList.get(position).getApp_content_type())) {
                                    Router.newIntent(context).putInt("INDEX", 1).to(MyDemandActivity.class).launch();
                                } else if ("7".equals(mList.get(position).getApp_content_type())) {
                                    Router.newIntent(context).putInt("INDEX", 1).to(MyResultActivity.class).launch();
                                } else if ("8".equals(mList.get(position).getApp_content_type())) {
                                    Router.newIntent(context).putInt("PAGEINDEX", 3).to(MyCreationActivity.class).launch();
                                }
                            } else if ("3".equals(mList.get(position).getApp_content_format())) {
                                // Format "3" opens the same page as content type "8", whatever the
                                // content type is.
                                Router.newIntent(context).putInt("PAGEINDEX", 3).to(MyCreationActivity.class).launch();
                            }
                        } else {
                            // Format is tested before content type, so format "3" opens the answer
                            // view for any content type, while format "2" does so only with
                            // content type "8"; format "2" with another type falls through to the
                            // content-type checks below, the same as format "1".
                            if ("3".equals(mList.get(position).getApp_content_format())) {
                                // Passes the tid under WENDAID and the answer_id under REPLYID.
                                Router.newIntent(context).putString("WENDAID", mList.get(position).getTid()).putString("REPLYID", mList.get(position).getAnswer_id()).to(AskDetailActivity.class).launch();
                            } else if ("2".equals(mList.get(position).getApp_content_format()) && "8".equals(mList.get(position).getApp_content_type())) {
                                Router.newIntent(context).putString("WENDAID", mList.get(position).getTid()).putString("REPLYID", mList.get(position).getAnswer_id()).to(AskDetailActivity.class).launch();
                            } else if ("2".equals(mList.get(position).getApp_content_type())) {
                                // From here, each content type from "2" to "9" opens its own
                                // detail screen with the tid under a key specific to that screen;
                                // any other type does nothing.
                                Router.newIntent(context).putString("ID", mList.get(position).getTid()).to(VideoPlayActivity.class).launch();
                            } else if ("3".equals(mList.get(position).getApp_content_type())) {
                                Router.newIntent(context).putString("DATAID", mList.get(position).getTid()).to(DataDetailActivity.class).launch();
                            } else if ("4".equals(mList.get(position).getApp_content_type())) {
                                Router.newIntent(context).putString("HEADID", mList.get(position).getTid()).to(HeadlineDetailActivity.class).launch();
                            } else if ("5".equals(mList.get(position).getApp_content_type())) {
                                Router.newIntent(context).putString("ASSOYID", mList.get(position).getTid()).to(AssoyDetailActivity.class).launch();
                            } else if ("6".equals(mList.get(position).getApp_content_type())) {
                                Router.newIntent(context).putString("DEMANDID", mList.get(position).getTid()).to(DemandDetailActivity.class).launch();
                            } else if ("7".equals(mList.get(position).getApp_content_type())) {
                                Router.newIntent(context).putString("RESULTID", mList.get(position).getTid()).to(ResultDetailActivity.class).launch();
                            } else if ("8".equals(mList.get(position).getApp_content_type())) {
                                Router.newIntent(context).putString("QAID", mList.get(position).getTid()).to(QADetailActivity.class).launch();
                            } else if ("9".equals(mList.get(position).getApp_content_type())) {
                                Router.newIntent(context).putString("PRODUCTID", mList.get(position).getTid()).to(ProductDetailActivity.class).launch();
                            }
                        }
                    }
                });
                break;
            // Not reached for the two types getItemViewType returns.
            default:
                break;
        }
    }

    /**
     * Builds "verb + 你的 + target": format "1" names the content through getTypeName, format "2"
     * targets a comment, and any other format, null included, targets an answer. Example: verb
     * "收藏了" with format "1" and type "9" gives "收藏了你的商品".
     */
    private void assignment(int position, String verb, TextView textView) {
        if ("1".equals(mList.get(position).getApp_content_format())) {
            textView.setText(verb + "你的" + getTypeName(position));
        } else if ("2".equals(mList.get(position).getApp_content_format())) {
            textView.setText(verb + "你的评论");
        } else {
            textView.setText(verb + "你的回答");
        }
    }

    /**
     * Maps content type codes "2" to "9" to a display noun; anything else, including "1" or null,
     * returns "作品". Example: type "6" returns "需求".
     */
    private String getTypeName(int position) {
        if ("2".equals(mList.get(position).getApp_content_type())) {
            return "视频";
        } else if ("3".equals(mList.get(position).getApp_content_type())) {
            return "资料";
        } else if ("4".equals(mList.get(position).getApp_content_type())) {
            return "微头条";
        } else if ("5".equals(mList.get(position).getApp_content_type())) {
            return "文章";
        } else if ("6".equals(mList.get(position).getApp_content_type())) {
            return "需求";
        } else if ("7".equals(mList.get(position).getApp_content_type())) {
            return "技术";
        } else if ("8".equals(mList.get(position).getApp_content_type())) {
            return "问题";
        } else if ("9".equals(mList.get(position).getApp_content_type())) {
            return "商品";
        }
        return "作品";
    }

    /**
     * For each view type, the holder class returned here must be the one onBindViewHolder casts
     * to, and each layout must contain the ids its holder looks up.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 根据不同的viewType创建不同的ViewHolder
        switch (viewType) {
            case TYPE_ONE:
                return new ViewHolderOne(layoutInflater.inflate(R.layout.layout_message_typeone, parent, false));
            case TYPE_TWO:
                return new ViewHolderTwo(layoutInflater.inflate(R.layout.layout_message_typetwo, parent, false));
            default:
                return null;
        }
    }

    /**
     * 定义一个ViewHolder
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder{
        /**
         * Looked up once in the constructor so that binding does not repeat findViewById.
         */
        private TextView tv_time,tv_name;
        private CircleImageView circle_head;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            circle_head = itemView.findViewById(R.id.circle_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
        }
    }

    /**
     * Holder for notify codes "1" to "4"; binding shows or hides rl_title, tv_action and tv_replay
     * per code, while the name, time and avatar views always stay visible.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder{
        private TextView tv_name, tv_time, tv_replay, tv_title, tv_action;
        private CircleImageView circle_head;
        private RelativeLayout rl_title;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            circle_head = itemView.findViewById(R.id.circle_head);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_replay = itemView.findViewById(R.id.tv_replay);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_title = itemView.findViewById(R.id.rl_title);
            tv_action = itemView.findViewById(R.id.tv_action);
        }
    }
}
