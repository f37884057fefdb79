/*
 * Shows a list of RecommendListBean records in a RecyclerView, each as either an ad card or a
 * data-library row. getItemViewType picks a layout from each record's ltype and from whether a
 * click listener was given. onCreateViewHolder inflates that layout into one of three holders, and
 * onBindViewHolder fills the holder and attaches a tap handler. All three steps read the same
 * list, context, listener and search word. setSearchWord only stores the new word, so rows already
 * on screen keep their old titles until the caller has them rebound.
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
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.widget.RoundImageView;

import java.util.List;

/**
 * 首页-资料库
 * */
public class HomeDataAdapter extends RecyclerView.Adapter {
    /**
     * Used for inflating layouts, for Glide image loads and for launching ad and detail screens.
     */
    private Activity context;
    /**
     * Held by reference and read again on every bind and every tap, so the caller's later changes
     * to the list are what the adapter shows and acts on.
     */
    private List<RecommendListBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * Stays null when the search-word constructor is used; whether it is set changes both the ad
     * layout and what a tap on a data row does.
     */
    private AdapterItemClickListener mListener;
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; they must stay distinct.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;
    /**
     * When null or empty, titles are shown unchanged.
     */
    private String word;
    private View rootView;


    /**
     * Without a listener, ad records use the plain ad layout and a tap on a data row opens the
     * detail screen directly.
     */
    public HomeDataAdapter(Activity context, List<RecommendListBean> list, View rootView, String word) {
        this.context = context;
        this.mList = list;
        this.rootView = rootView;
        this.word = word;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * With a listener, the search word starts null so titles show unchanged, ad records use the
     * recommend-ad layout and taps on data rows go to the listener.
     */
    public HomeDataAdapter(Activity context, List<RecommendListBean> list,
            AdapterItemClickListener listener) {
        this.context = context;
        this.mList = list;
        this.mListener = listener;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /*修改搜索关键字*/
    public void setSearchWord(String word){
        this.word = word;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the view-type and bind methods, which index the
        // list directly, are never called for it.
        if (mList!=null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    // 广告项：无点击监听时为普通广告，有监听时为推荐广告
    @Override
    public int getItemViewType(int position) {
        // Example: ltype 20 with no listener gives TYPE_ONE (0), ltype 20 with a listener gives
        // TYPE_THREE (2), and any other ltype gives TYPE_TWO (1) with or without a listener.
        int type;
        if (mList.get(position).getLtype()==20) {
            if (mListener==null) {
                type = TYPE_ONE;
            } else {
                type = TYPE_THREE;
            }
        } else {
            type = TYPE_TWO;
        }
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Stays null only for a viewType other than the three constants, and getItemViewType never
        // returns one.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_ONE:
                holder = new ViewHolderOne(mLayoutInflater.inflate(R.layout.layout_adv_item, viewGroup, false));
                break;
            case TYPE_TWO:
                holder = new ViewHolderTwo(mLayoutInflater.inflate(R.layout.data_item, viewGroup, false));
                break;
            case TYPE_THREE:
                holder = new ViewHolderThree(mLayoutInflater.inflate(R.layout.layout_recommend_adv, viewGroup, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int i) {

        // The type is worked out again from the position; it matches the holder's class because it
        // comes from the same list and listener used when the holder was made.
        int type = getItemViewType(i);
        if (type==TYPE_ONE) { // 广告
            ViewHolderOne item = (ViewHolderOne) viewHolder;
            item.tv_title.setText(mList.get(i).getAdgo_title());
            item.tv_adv_name.setText(mList.get(i).getAdgo_name());
            // The app icon shows as a placeholder until Glide has loaded the ad image from its
            // URL.
            Glide.with(context).asBitmap().placeholder(R.mipmap.mirario_icon)
                .load(mList.get(i).getAdimgurl()).into(item.round_adv);
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // On tap, copies the ad fields into a new AdvBean and hands it to
                    // MyUtils.goToAdv. The id, inform-type and reply-id values become strings
                    // through concatenation with "", so a value 12 becomes "12". The record is
                    // read at tap time, so it is whatever the list holds at that position then.
                    AdvBean advBean = new AdvBean();
                    advBean.setAdgo_informid(mList.get(i).getAdgo_informid() + "");
                    advBean.setAdgo_informtype(mList.get(i).getAdgo_informtype() + "");
                    advBean.setAdgo_name(mList.get(i).getAdgo_name());
                    advBean.setAdgo_replyid(mList.get(i).getAdgo_replyid() + "");
                    advBean.setAdgo_title(mList.get(i).getAdgo_title());
                    advBean.setAdgo_type(mList.get(i).getAdgo_type());
                    advBean.setAdgo_cartag(mList.get(i).getAdgo_cartag());
                    advBean.setAdgo_url(mList.get(i).getAdgo_url());
                    advBean.setAdtype(mList.get(i).getAdtype());
                    MyUtils.goToAdv(advBean,context);
                }
            });
        } else if (type==TYPE_TWO) { // 资料
            ViewHolderTwo item = (ViewHolderTwo) viewHolder;
            // With no search word the raw title is shown; otherwise the word and title pass
            // through MyUtils.putstr and its result is shown.
            if (TextUtils.isEmpty(word)) {
                item.tv_title.setText(mList.get(i).getTitle());
            } else {
                item.tv_title.setText(MyUtils.putstr(word, mList.get(i).getTitle(), context));
            }
            // MyUtils.setDataImage picks the row's icon from the record's dtype.
            MyUtils.setDataImage(mList.get(i).getDtype(), item.iv_data);
            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener takes priority. Without one, DataDetailActivity opens with the
                    // record id under the key "DATAID".
                    if (mListener!=null) {
                        mListener.itemClick(i);
                    } else {
                        Router.newIntent(context)
                            .putString("DATAID", mList.get(i).getId())
                            .to(DataDetailActivity.class).launch();
                    }
                }
            });
        } else if (type==TYPE_THREE) { // 推荐广告
            // The recommend-ad card shows only the image; its tap builds the same AdvBean as the
            // plain ad card.
            ViewHolderThree item = (ViewHolderThree) viewHolder;
            Glide.with(context).asBitmap().placeholder(R.mipmap.mirario_icon)
                .load(mList.get(i).getAdimgurl()).into(item.round_adv);

            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvBean advBean = new AdvBean();
                    advBean.setAdgo_informid(mList.get(i).getAdgo_informid() + "");
                    advBean.setAdgo_informtype(mList.get(i).getAdgo_informtype() + "");
                    advBean.setAdgo_name(mList.get(i).getAdgo_name());
                    advBean.setAdgo_replyid(mList.get(i).getAdgo_replyid() + "");
                    advBean.setAdgo_title(mList.get(i).getAdgo_title());
                    advBean.setAdgo_type(mList.get(i).getAdgo_type());
                    advBean.setAdgo_cartag(mList.get(i).getAdgo_cartag());
                    advBean.setAdgo_url(mList.get(i).getAdgo_url());
                    advBean.setAdtype(mList.get(i).getAdtype());
                    MyUtils.goToAdv(advBean,context);
                }
            });
        }
    }

    /**
     * Holder for layout_adv_item; its views are found once here so binding does not search the
     * layout again.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private RoundImageView round_adv;
        private TextView tv_adv_name;
        private View view_line;
        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            round_adv = itemView.findViewById(R.id.round_adv);
            tv_adv_name = itemView.findViewById(R.id.tv_adv_name);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Holder for a data row: the title text and the type icon.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private ImageView iv_data;
        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            iv_data = itemView.findViewById(R.id.iv_data);
        }
    }

    public class ViewHolderThree extends RecyclerView.ViewHolder {
        private ImageView round_adv;
        public ViewHolderThree(@NonNull View itemView) {
            super(itemView);
            round_adv = itemView.findViewById(R.id.round_adv);
        }
    }
}
