package com.mirario.news.adapter;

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
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.aliyun.player.source.VidAuth;
import com.mirario.news.R;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.widget.MyTextView;
import com.mirario.news.widget.RoundImageView;
import java.util.List;

/**
 * Mixed feed adapter. Each item's ltype, and for some types its style, isreply or image fields,
 * picks one view type below, and each view type has its own holder and layout.
 */
public class RecommendAdapter extends RecyclerView.Adapter {
    private Activity context;
    private List<RecommendListBean> mList;
    private LayoutInflater mLayoutInflater;
    private View rootView;
    private String isRecom;
    private int toHor = 0;
    private String alivid;
    private long startVideoTime = 0;
    private String coverPath;
    private int playPosition;
    private String word;
    private int viewType = 1;
    private AliyunVodPlayerView videoView;
    /**
     * The list is kept by reference, not copied, so the caller's changes to it show here after a
     * notify call. startVideoTime starts at 0 for every new adapter.
     */
    public RecommendAdapter(Activity context, List<RecommendListBean> mList, View rootView, String word, AliyunVodPlayerView videoView,String isRecom) {
        this.context = context;
        this.mList = mList;
        this.rootView = rootView;
        this.word = word;
        this.isRecom = isRecom;
        this.videoView = videoView;
        mLayoutInflater = LayoutInflater.from(context);
        startVideoTime = 0;
    }

    @Override
    public int getItemViewType(int position) {
        // An article whose image URL is null or empty uses the no-photo layout, type 16, instead
        // of type 0.
        if (mList.get(position).getLtype() == 1) {//文章类
            if (TextUtils.isEmpty(mList.get(position).getImageurl())){
                return 16;
            }
            return 0;
        } else if (mList.get(position).getLtype() == 2) {
            return 1;
        } else if (mList.get(position).getLtype() == 3) {
            // styles "0" to "3" share one layout
            if ("0".equals(mList.get(position).getStyle()) || "1".equals(mList.get(position).getStyle()) || "2".equals(mList.get(position).getStyle()) ||"3".equals(mList.get(position).getStyle())) {
                return 6;
            } else if ("4".equals(mList.get(position).getStyle())) {
                return 5;
            } else if ("5".equals(mList.get(position).getStyle())) {
                // Style "5" and any unlisted style, including null, fall back to the same type 2
                // layout.
                return 2;
            } else if ("6".equals(mList.get(position).getStyle())) {
                return 12;
            } else {
                return 2;
            }
        } else if (mList.get(position).getLtype() == 4) {
            return 3;
        } else if (mList.get(position).getLtype() == 6) {
            return 4;
        } else if (mList.get(position).getLtype() == 7) {
            return 7;
        } else if (mList.get(position).getLtype() == 8) {//问答
            // An unreplied question uses type 8, the same layout as ltype 9. A reply with exactly
            // one image uses type 15. A reply with no image list, or with any other image count,
            // uses type 10.
            if (mList.get(position).getIsreply() == 0) {
                return 8;
            } else {
                if (mList.get(position).getImg_arr() != null && mList.get(position).getImg_arr().size() == 1) {
                    return 15;
                } else {
                    return 10;
                }
            }
        } else if (mList.get(position).getLtype() == 9) {
            return 8;
        } else if (mList.get(position).getLtype() == 20) {//广告
            return 9;
        } else if (mList.get(position).getLtype() == 11 || mList.get(position).getLtype() == 12) {//约见
            return 11;
        } else if (mList.get(position).getLtype() == 13) {//自媒体
            return 13;
        } else if (mList.get(position).getLtype() == 14 || mList.get(position).getLtype() == 15) {//商品
            return 14;
        }else if (mList.get(position).getLtype() == 21) {
            return 17;
        }
        // Any ltype not listed above, such as 5 or 10, is shown as an article with an image, type
        // 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Empty payloads mean a full rebind. Otherwise only the first payload is read, and it must
        // be a String, as passed to notifyItemChanged(position, msg).
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int viewType = getItemViewType(position);
            String msg = (String) payloads.get(0);
            // Only view types 1, 2, 5, 6 and 12 handle a partial update. For every other type a
            // payload leaves the row as it was. Type 1 goes through changeTwoData and passes no
            // praise-count text view.
            switch (viewType) {
                case 1:
                    ViewHolderTwo twoHolder = (ViewHolderTwo) holder;
                    changeTwoData(msg, ViewHolderTwo.getTvFocus(twoHolder),ViewHolderTwo.getIvDianzan(twoHolder),position);
                    break;
                case 2:
                    ViewHolderThree threeHolder = (ViewHolderThree) holder;
                    changeData(msg, ViewHolderThree.getTvFocus(threeHolder),ViewHolderThree.getIvDianzan(threeHolder),ViewHolderThree.getTvDianzan(threeHolder),position);
                    break;
                case 5:
                    ViewHolderSix sixHolder = (ViewHolderSix) holder;
                    changeData(msg, ViewHolderSix.getTvFocus(sixHolder),ViewHolderSix.getIvDianzan(sixHolder),ViewHolderSix.getTvDianzan(sixHolder),position);
                    break;
                case 6:
                    ViewHolderSeven sevenHolder = (ViewHolderSeven) holder;
                    changeData(msg, ViewHolderSeven.getTvFocus(sevenHolder),ViewHolderSeven.getIvDianzan(sevenHolder),ViewHolderSeven.getTvDianzan(sevenHolder),position);
                    break;
                case 12:
                    ViewHolderThirteen thirteenHolder = (ViewHolderThirteen) holder;
                    changeData(msg, ViewHolderThirteen.getTvFocus(thirteenHolder),ViewHolderThirteen.getIvDianzan(thirteenHolder),ViewHolderThirteen.getTvDianzan(thirteenHolder),position);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every value getItemViewType can return, currently 0 to 17, needs a case here. An
        // unlisted type reaches the final return null.
        switch (viewType) {
            case 16:
                return new ViewHolderSevenTeen(mLayoutInflater.inflate(R.layout.layout_essoy_nophoto_item,parent,false));
            case 0:
                return new ViewHolderOne(mLayoutInflater.inflate(R.layout.layout_essoy_item, parent, false));
            case 1:
                return new ViewHolderTwo(mLayoutInflater.inflate(R.layout.layout_homepage_recom_video, parent, false));
            case 2:
                return new ViewHolderThree(mLayoutInflater.inflate(R.layout.v_video_item, parent, false));
            case 3:
                return new ViewHolderFour(mLayoutInflater.inflate(R.layout.data_item, parent, false));
            case 4:
                return new ViewHolderFive(mLayoutInflater.inflate(R.layout.layout_demand_item, parent, false));
            case 5:
                return new ViewHolderSix(mLayoutInflater.inflate(R.layout.layout_long_photo, parent, false));
            case 6:
                return new ViewHolderSeven(mLayoutInflater.inflate(R.layout.layout_weitoutiao_photo, parent, false));
            case 7:
                return new ViewHolderEight(mLayoutInflater.inflate(R.layout.layout_recommend_result_item, parent, false));
            case 8:
                return new ViewHolderNine(mLayoutInflater.inflate(R.layout.layout_ask_item, parent, false));
            case 9:
                return new ViewHolderTen(mLayoutInflater.inflate(R.layout.layout_adv_item, parent, false));
            case 10:
                return new ViewHolderEleven(mLayoutInflater.inflate(R.layout.layout_home_ask_item, parent, false));
            case 11:
                return new ViewHolderTwelve(mLayoutInflater.inflate(R.layout.layout_meet_item, parent, false));
            case 12:
                return new ViewHolderThirteen(mLayoutInflater.inflate(R.layout.layout_horizontal_video, parent, false));
            case 13:
                return new ViewHolderFourTeen(mLayoutInflater.inflate(R.layout.layout_media_item, parent, false));
            case 14:
                return new ViewHolderFifTeen(mLayoutInflater.inflate(R.layout.layout_product_search_item, parent, false));
            case 15:
                return new ViewHolderSixTeen(mLayoutInflater.inflate(R.layout.layout_wenda_single, parent, false));
            case 17:
                return new ViewHolderEightTeen(mLayoutInflater.inflate(R.layout.layout_result_item, parent, false));

        }
        return null;
    }

    //资料
    public class ViewHolderFour extends RecyclerView.ViewHolder {
        private ImageView iv_data;
        private MyTextView tv_title;
        public ViewHolderFour(@NonNull View itemView) {
            super(itemView);
            iv_data = itemView.findViewById(R.id.iv_data);
            tv_title = itemView.findViewById(R.id.tv_title);
        }

        public static ImageView getIvData(ViewHolderFour holder) {
            return holder.iv_data;
        }

        public static MyTextView getTitle14(ViewHolderFour holder) {
            return holder.tv_title;
        }
    }

    //需求
    public class ViewHolderFive extends RecyclerView.ViewHolder {
        private MyTextView tv_details;
        private TextView tv_location;
        private TextView tv_category;
        public ViewHolderFive(@NonNull View itemView) {
            super(itemView);
            tv_details = itemView.findViewById(R.id.tv_details);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_category = itemView.findViewById(R.id.tv_category);

        }
        public static MyTextView getDetails4(ViewHolderFive holder) {
            return holder.tv_details;
        }

        public static TextView getLocation(ViewHolderFive holder) {
            return holder.tv_location;
        }

        public static TextView getCategory(ViewHolderFive holder) {
            return holder.tv_category;
        }

    }

    //结果
    public class ViewHolderEight extends RecyclerView.ViewHolder {
        private MyTextView tv_title;
        private ImageView iv_close;
        public ViewHolderEight(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            iv_close = itemView.findViewById(R.id.iv_close);

        }
        public static MyTextView getTitle13(ViewHolderEight holder) {
            return holder.tv_title;
        }

        public static ImageView getCloseIcon(ViewHolderEight holder) {
            return holder.iv_close;
        }
    }

    //问答
    public class ViewHolderNine extends RecyclerView.ViewHolder {
        private MyTextView tv_title;
        private ImageView iv_close;
        private RelativeLayout rl_write;
        public ViewHolderNine(@NonNull View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            iv_close = itemView.findViewById(R.id.iv_close);
            rl_write = itemView.findViewById(R.id.rl_write);

        }

        public static RelativeLayout getWriteLayout(ViewHolderNine holder) {
            return holder.rl_write;
        }

        public static ImageView getCloseIcon(ViewHolderNine holder) {
            return holder.iv_close;
        }
        public static MyTextView getTitle15(ViewHolderNine holder) {
            return holder.tv_title;
        }
    }


    //广告
    public class ViewHolderTen extends RecyclerView.ViewHolder {
        private MyTextView tv_title;
        private RoundImageView round_adv;
        private TextView tv_adv_name;
        public ViewHolderTen(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            round_adv = itemView.findViewById(R.id.round_adv);
            tv_adv_name = itemView.findViewById(R.id.tv_adv_name);
        }

        public static MyTextView getTitle18(ViewHolderTen holder) {
            return holder.tv_title;
        }
        public static TextView getAdvName(ViewHolderTen holder) {
            return holder.tv_adv_name;
        }
        public static RoundImageView getRoundAdv(ViewHolderTen holder) {
            return holder.round_adv;
        }
    }

    //商品
    public class ViewHolderFifTeen extends RecyclerView.ViewHolder {
        private RoundImageView round_product;
        private MyTextView tv_product_name;
        private TextView tv_product_price;
        public ViewHolderFifTeen(@NonNull View itemView) {
            super(itemView);
            round_product = itemView.findViewById(R.id.round_product);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            tv_product_price = itemView.findViewById(R.id.tv_product_price);

        }

        public static RoundImageView getRoundProduct(ViewHolderFifTeen holder) {
            return holder.round_product;
        }
        public static MyTextView getProductName(ViewHolderFifTeen holder) {
            return holder.tv_product_name;
        }
        public static TextView getProductPrice(ViewHolderFifTeen holder) {
            return holder.tv_product_price;
        }

    }

    /**
     * The playback source combines the region and play auth from authBean with the given vid. The
     * view is set to autoplay with looping off and the title bar hidden, and the auth info is
     * handed over after these options are set.
     */
    private void startVideo(VideoAuthBean authBean, String alivid, AliyunVodPlayerView videoView) {
        VidAuth vidAuth = new VidAuth();
        vidAuth.setRegion(authBean.getRegion());
        vidAuth.setPlayAuth(authBean.getPlayAuth());
        vidAuth.setVid(alivid);
        videoView.setButtonVisible(true);
        videoView.setTitleBarCanShow(false);
        videoView.setAutoPlay(true);
        videoView.setCirclePlay(false);
        videoView.setAuthInfo(vidAuth);
    }

    /**
     * Stores toHor. This is not View.setTag and does not touch any view's tag. The value starts at
     * 0.
     */
    public void setTag(int toHor) {
        this.toHor = toHor;
    }

    public int getTag() {
        return toHor;
    }

    public String getAlivid() {
        return alivid;
    }
    public String getCoverPath() {
        return coverPath;
    }

    /**
     * Stays 0 unless changed after construction, because the constructor resets it.
     */
    public long getStartTime() {
        return startVideoTime;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public static String getWord(RecommendAdapter adapter) {
        return adapter.word;
    }

    /**
     * Returns the viewType field, which starts at 1. The local variable of the same name in the
     * payload onBindViewHolder does not change this field.
     */
    public static int getViewType(RecommendAdapter adapter){
        return adapter.viewType;
    }

    public static void callHasFocus(RecommendAdapter adapter, String focusTxt, int position) {
        adapter.hasFocus(focusTxt, position);
    }

    public static void callHasPraise(RecommendAdapter adapter, String dianzanTxt, int position, String listType) {
        adapter.hasPraise(dianzanTxt, position, listType);
    }

    public static View getRootView(RecommendAdapter adapter) {
        return adapter.rootView;
    }

    public static void callShowShareDialog(RecommendAdapter adapter, int path, String video_cover) {
        adapter.showShareDialog(path, video_cover);
    }

    public static String getIsRecom(RecommendAdapter adapter){
        return adapter.isRecom;
    }
}
