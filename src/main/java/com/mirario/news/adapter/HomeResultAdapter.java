/*
 * Renders a list of RecommendListBean rows in a RecyclerView using two layouts: rows whose ltype
 * is 20 get the advertisement layout, and all other rows get the result layout. getItemViewType
 * picks the type, onCreateViewHolder inflates the matching holder, and onBindViewHolder casts back
 * to that same holder and fills it, so the three must agree on the TYPE constants. Tapping an ad
 * row builds an AdvBean and hands it to MyUtils.goToAdv. Tapping a result row opens
 * ResultDetailActivity with the row id.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.ui.ResultDetailActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.widget.RoundImageView;

import java.util.List;

public class HomeResultAdapter extends RecyclerView.Adapter{
    private LayoutInflater mLayoutInflater;
    /**
     * Kept as an Activity because it serves both as the Glide load context and as the starting
     * point for the Router launch.
     */
    private Activity context;
    /**
     * Stored by reference, so the adapter shows whatever the caller's list holds when binding
     * happens.
     */
    private List<RecommendListBean> mList;
    /**
     * These values are returned by getItemViewType and switched on in onCreateViewHolder.
     */
    public static final int TYPE_ONE=0;
    public static final int TYPE_TWO=1;
    /**
     * Stays null with the two-argument constructor, and then result titles are bound as plain
     * text.
     */
    private String word;
    public HomeResultAdapter(Activity context,List<RecommendListBean> mList){
        this.context=context;
        this.mList=mList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    public HomeResultAdapter(Activity context,List<RecommendListBean> mList,String word){
        this.context=context;
        this.mList=mList;
        this.word=word;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so getItemViewType and onBindViewHolder are never
        // reached with it.
        return mList!=null?mList.size():0;
    }

    @Override
    public int getItemViewType(int position) {
        // Only an ltype of exactly 20 selects the ad layout; for example, 0 or 21 both map to
        // TYPE_TWO.
        if(mList.get(position).getLtype()==20){
            return TYPE_ONE;
        }else {
            return TYPE_TWO;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The type is computed again here from the same row, so the cast matches the holder
        // onCreateViewHolder built for it.
        if (getItemViewType(position)==TYPE_ONE){
            ViewHolderOne holder=(ViewHolderOne)viewHolder;
            holder.getTitle(holder).setText(mList.get(position).getAdgo_title());
            holder.getAdvName(holder).setText(mList.get(position).getAdgo_name());
            // The app icon shows while the ad image loads; result-row images are loaded with no
            // placeholder.
            Glide.with(context).asBitmap().placeholder(R.mipmap.mirario_icon).load(mList.get(position).getAdimgurl()).into(holder.getAdvImage(holder));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new AdvBean is filled from the row when the tap happens; informid,
                    // informtype and replyid are concatenated with "" to turn them into strings.
                    AdvBean advBean=new AdvBean();
                    advBean.setAdgo_informid("" + mList.get(position).getAdgo_informid());
                    advBean.setAdgo_informtype("" + mList.get(position).getAdgo_informtype());
                    advBean.setAdgo_name(mList.get(position).getAdgo_name());
                    advBean.setAdgo_replyid("" + mList.get(position).getAdgo_replyid());
                    advBean.setAdgo_title(mList.get(position).getAdgo_title());
                    advBean.setAdgo_type(mList.get(position).getAdgo_type());
                    advBean.setAdgo_cartag(mList.get(position).getAdgo_cartag());
                    advBean.setAdgo_url(mList.get(position).getAdgo_url());
                    advBean.setAdtype(mList.get(position).getAdtype());
                    MyUtils.goToAdv(advBean,context);
                }
            });
        }else if (getItemViewType(position)==TYPE_TWO){
            ViewHolderTwo holder=(ViewHolderTwo)viewHolder;
            // TextUtils.isEmpty treats null and "" alike, so either gives the plain title;
            // otherwise the word and title go through MyUtils.putstr.
            if(TextUtils.isEmpty(word)) {
                holder.getTitle(holder).setText(mList.get(position).getTitle());
            }else{
                holder.getTitle(holder).setText(MyUtils.putstr(word,mList.get(position).getTitle(),context));
            }
            holder.getDetails(holder).setText(mList.get(position).getDetails());
            // Both branches set visibility because holders are recycled, and a holder may still
            // have GONE left over from an earlier row without an image.
            if(TextUtils.isEmpty(mList.get(position).getImageurl())){
                holder.getImageLayout(holder).setVisibility(View.GONE);
            }else{
                holder.getImageLayout(holder).setVisibility(View.VISIBLE);
                Glide.with(context).asBitmap().load(mList.get(position).getImageurl()).into(holder.getImage(holder));
                // The play icon appears only when isvideo is the string "2"; it is reset to GONE
                // otherwise so a recycled holder drops a stale icon.
                if("2".equals(mList.get(position).getIsvideo())){
                    holder.getPlayIcon(holder).setVisibility(View.VISIBLE);
                }else{
                    holder.getPlayIcon(holder).setVisibility(View.GONE);
                }
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row id is passed under the key "RESULTID" to the detail screen.
                    Router.newIntent(context).putString("RESULTID",mList.get(position).getId()).to(ResultDetailActivity.class).launch();
                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        switch (viewType){
            case TYPE_ONE:
                // attachToRoot is false because RecyclerView attaches the item view itself; the
                // parent is still passed so layout params resolve.
                return new ViewHolderOne(mLayoutInflater.inflate(R.layout.layout_adv_item,viewGroup,false));
            case TYPE_TWO:
                return new ViewHolderTwo(mLayoutInflater.inflate(R.layout.layout_result_item,viewGroup,false));
            default:
                return null;
        }
    }

    /**
     * Holder for ad rows; it looks its views up once at creation so binding does not search the
     * view tree again.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder{
        private TextView tv_title;
        private RoundImageView round_adv;
        private TextView tv_adv_name;
        private View view_line;
        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            round_adv=itemView.findViewById(R.id.round_adv);
            tv_adv_name=itemView.findViewById(R.id.tv_adv_name);
            view_line=itemView.findViewById(R.id.view_line);
        }
        /**
         * Returns the view from the holder given as the argument rather than from this one;
         * onBindViewHolder passes the holder itself, so the two are the same object.
         */
        public  TextView getTitle(ViewHolderOne holder){
            return holder.tv_title;
        }

        public  TextView getAdvName(ViewHolderOne holder){
            return holder.tv_adv_name;
        }

        public  RoundImageView getAdvImage(ViewHolderOne holder){
            return holder.round_adv;
        }
    }

    /**
     * Holder for result rows, holding the title, details, image container, image and play icon
     * that binding toggles.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder{
        private TextView tv_title;
        private TextView tv_details;
        private ImageView round_iv;
        private RelativeLayout rl_image;
        private ImageView iv_play;
        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_title=itemView.findViewById(R.id.tv_title);
            tv_details=itemView.findViewById(R.id.tv_details);
            round_iv=itemView.findViewById(R.id.round_iv);
            rl_image=itemView.findViewById(R.id.rl_image);
            iv_play=itemView.findViewById(R.id.iv_play);
        }
        public  TextView getTitle(ViewHolderTwo holder){
            return holder.tv_title;
        }

        public  TextView getDetails(ViewHolderTwo holder){
            return holder.tv_details;
        }

        public  RelativeLayout getImageLayout(ViewHolderTwo holder){
            return holder.rl_image;
        }

        public  ImageView getImage(ViewHolderTwo holder){
            return holder.round_iv;
        }

        public  ImageView getPlayIcon(ViewHolderTwo holder){
            return holder.iv_play;
        }
    }
}
