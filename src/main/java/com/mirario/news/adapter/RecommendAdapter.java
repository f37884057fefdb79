package com.mirario.news.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.VideoAuthBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.event.ReportCloseCallback;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.CommonReportActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.ToastUtil;
import com.mirario.news.widget.MyTextView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 推荐
 */
public class RecommendAdapter extends RecyclerView.Adapter {

    /**
     * Each TYPE_ constant's value is one less than the number in its name: TYPE_ONE is 0 and
     * TYPE_EIGHTTEEN is 17, so the values run from 0 to 17 with no gaps.
     */
    public static final int TYPE_EIGHT = 7;
    public static final int TYPE_EIGHTTEEN = 17;
    public static final int TYPE_ELEVEN = 10;
    public static final int TYPE_FIFTEEN = 14;
    public static final int TYPE_FIVE = 4;
    public static final int TYPE_FOUR = 3;
    public static final int TYPE_FOURTEEN = 13;
    public static final int TYPE_NINE = 8;
    public static final int TYPE_ONE = 0;
    public static final int TYPE_SEVEN = 6;
    public static final int TYPE_SEVENTEEN = 16;
    public static final int TYPE_SIX = 5;
    public static final int TYPE_SIXTEEN = 15;
    public static final int TYPE_TEN = 9;
    public static final int TYPE_THIRTEEN = 12;
    public static final int TYPE_THREE = 2;
    public static final int TYPE_TWELVE = 11;
    public static final int TYPE_TWO = 1;

    private List<RecommendListBean> mList;
    private Activity context;
    private LayoutInflater mLayoutInflater;
    private AdapterItemClickListener mListener;
    private boolean isFollow = false;
    private String word;
    private View rootView;
    private String isRecom;
    /**
     * Written only through setToHor; nothing in this class reads it.
     */
    private int toHor = 0;
    private AliyunVodPlayerView videoView;
    private long startVideoTime = 0;
    private String preVideoId = "";
    private String coverPath;
    private String alivid;
    private int viewType = 1;
    private int playPosition;

    /**
     * The view passed in becomes rootView, which showShareDialog uses as the anchor for the share
     * dialog.
     */
    public RecommendAdapter(Activity context, List<RecommendListBean> mList, View view, AliyunVodPlayerView videoView) {
        this.context = context;
        this.mList = mList;
        this.rootView = view;
        this.videoView = videoView;
        startVideoTime = 0;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public class ViewHolderFour extends RecyclerView.ViewHolder {
        private ImageView iv_data;
        private MyTextView tv_title;

        public ViewHolderFour(@NonNull View view) {
            super(view);
            iv_data= view.findViewById(R.id.iv_data);
            tv_title= view.findViewById(R.id.tv_title);
        }

        public static ImageView getIvData(ViewHolderFour holder) {
            return holder.iv_data;
        }

        public static MyTextView getTitle14(ViewHolderFour holder) {
            return holder.tv_title;
        }
    }

    public static void accessHasMediaFocus(RecommendAdapter adapter, String mediaid, int position) {
        adapter.hasMediaFocus(mediaid, position);
    }

    public static void accessStartVideo(RecommendAdapter adapter, VideoAuthBean bean, String alivid, AliyunVodPlayerView videoView) {
        adapter.startVideo(bean, alivid, videoView);
    }

    public static boolean getIsFollow(RecommendAdapter adapter) {
        return adapter.isFollow;
    }

    /**
     * Like the other static setters here, this returns the assigned value so the assignment can be
     * used inside an expression.
     */
    public static boolean setIsFollow(RecommendAdapter adapter, boolean isFollow) {
        adapter.isFollow = isFollow;
        return isFollow;
    }

    public static void accessShowCloseDialog(RecommendAdapter adapter, View view, int position, String reportType) {
        adapter.showCloseDialog(view, position, reportType);
    }

    public static AdapterItemClickListener getListener(RecommendAdapter adapter) {
        return adapter.mListener;
    }

    public static String getAlivid(RecommendAdapter adapter) {
        return adapter.alivid;
    }

    public static void accessRecordVideoTime(RecommendAdapter adapter, String rtype) {
        adapter.recordVideoTime(rtype);
    }

    public static void accessGetVideoData(RecommendAdapter adapter, String alivid, AliyunVodPlayerView videoView) {
        adapter.getVideoData(alivid, videoView);
    }

    /**
     * A likeType of "praise" refreshes the like icon and count; any other value refreshes the
     * follow button. Only the views for the chosen branch are touched.
     */
    private void changeData(String likeType, TextView tvFollow, ImageView ivLike, TextView tvCount, int position) {
        if ("praise".equals(likeType)) {
            if (mList.get(position).getIspraise() == 0) {
                ivLike.setImageResource(R.mipmap.unzan);
                tvCount.setTextColor(context.getResources().getColor(R.color.text_title));
            } else {
                ivLike.setImageResource(R.mipmap.zan);
                tvCount.setTextColor(context.getResources().getColor(R.color.theme_color));
            }
            // A count of exactly "0" shows as empty text rather than "0". Any other string, even
            // an empty one, is shown as it is.
            if ("0".equals(mList.get(position).getPraise_count())) {
                tvCount.setText("");
            } else {
                tvCount.setText("" + mList.get(position).getPraise_count());
            }
        } else {
            if (mList.get(position).getIsmdfollow() == 0) {
                tvFollow.setText("关注");
                // Both follow states use white text; only the background tells them apart.
                tvFollow.setTextColor(context.getResources().getColor(R.color.app_white));
                tvFollow.setBackgroundResource(R.drawable.login_shape);
            } else {
                tvFollow.setText("已关注");
                tvFollow.setTextColor(context.getResources().getColor(R.color.app_white));
                tvFollow.setBackgroundResource(R.drawable.follow_bc);
            }
        }
    }

    /**
     * Like changeData, but the follow state changes only the text colour, and there is no count to
     * update.
     */
    private void changeTwoData(String likeType, TextView tvFollow, ImageView ivLike, int position) {
        if ("praise".equals(likeType)) {
            if (mList.get(position).getIspraise() == 0) {
                ivLike.setImageResource(R.mipmap.unzan);
            } else {
                ivLike.setImageResource(R.mipmap.zan);
            }
        } else {
            if (mList.get(position).getIsmdfollow() == 0) {
                tvFollow.setText("关注");
                tvFollow.setTextColor(context.getResources().getColor(R.color.theme_color));
            } else {
                tvFollow.setText("已关注");
                tvFollow.setTextColor(context.getResources().getColor(R.color.text_title));
            }
        }
    }

    public static AliyunVodPlayerView getVideoView(RecommendAdapter adapter) {
        return adapter.videoView;
    }

    public static Activity getContext(RecommendAdapter adapter) {
        return adapter.context;
    }

    public static String setCoverPath(RecommendAdapter adapter, String coverPath) {
        adapter.coverPath = coverPath;
        return coverPath;
    }

    public static String setAlivid(RecommendAdapter adapter, String alivid) {
        adapter.alivid = alivid;
        return alivid;
    }

    public static long getStartVideoTime(RecommendAdapter adapter) {
        return adapter.startVideoTime;
    }

    public static long setStartVideoTime(RecommendAdapter adapter, long startVideoTime) {
        adapter.startVideoTime = startVideoTime;
        return startVideoTime;
    }

    public static String setPreVideoId(RecommendAdapter adapter, String preVideoId) {
        adapter.preVideoId = preVideoId;
        return preVideoId;
    }

    public static int setToHor(RecommendAdapter adapter, int toHor) {
        adapter.toHor = toHor;
        return toHor;
    }

    public static int setPlayPosition(RecommendAdapter adapter, int playPosition) {
        adapter.playPosition = playPosition;
        return playPosition;
    }

    private void recordVideoTime(String rtype) {
        // Whole seconds, rounded down: a start of 10000 ms and a current time of 15900 ms give 5.
        // While startVideoTime is still 0, the result is the number of seconds since the epoch.
        long recordTime = (System.currentTimeMillis() - startVideoTime) / 1000;
        Log.i("XIANJIWANGLOG停留时长", recordTime + "");
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("content_type", rtype);
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        // Reports against preVideoId, which callers must set through setPreVideoId before this
        // runs.
        map.put("content_id", preVideoId);
        map.put("stay_time", recordTime + "");
        map.put("action", "3");
        Api.getApiService().postStayTime(map).enqueue(new RequestCallBack(false, context) {
            @Override
            public void onResponse() {
            }
        });
    }

    private void setIconData(ViewHolderFour myHolder, int position) {
        // Dtype "1" to "10" picks data0 to data9, one lower than the dtype. Any other value leaves
        // the image unchanged, so a recycled holder keeps the image from the row it showed before.
        if ("1".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data0);
        } else if ("2".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data1);
        } else if ("3".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data2);
        } else if ("4".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data3);
        } else if ("5".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data4);
        } else if ("6".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data5);
        } else if ("7".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data6);
        } else if ("8".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data7);
        } else if ("9".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data8);
        } else if ("10".equals(mList.get(position).getDtype())) {
            ViewHolderFour.getIvData(myHolder).setImageResource(R.mipmap.data9);
        }
    }

    /**
     * 获取视频数据
     */
    private void getVideoData(String alivid, AliyunVodPlayerView videoView) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("alivod_vid", alivid);
        Api.getApiService().getAliyunVideoData(map).enqueue(new RequestCallBack<VideoAuthBean>(false, context) {
            @Override
            public void onResponse() {
                if (data != null) {
                    // The timer starts only when auth data arrives. A null response leaves both
                    // the timer and the player unchanged.
                    startVideoTime = System.currentTimeMillis();
                    startVideo(data, alivid, videoView);
                }
            }
        });
    }

    /**
     * 举报或关闭
     */
    private void showCloseDialog(View view, int position, String reportType) {
        MyUtils.showReportDialog(context, view, new ReportCloseCallback() {
            @Override
            public void clickQuanji(String content, String type) {
                // Only the "report" choice acts here; every other type is ignored. The position is
                // captured when the dialog opens, so the list must not shift while the dialog is
                // showing.
                if ("report".equals(type)) {
                    Intent intent = new Intent();
                    intent.setClass(context, CommonReportActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    intent.putExtra("reportType", reportType);
                    context.startActivity(intent);
                }
            }
        });
    }

    //分享
    private void showShareDialog(int position, String contentType) {
        // Playback stops and the player is taken out of its parent before the share dialog opens.
        if (videoView != null) {
            videoView.onStop();
            ViewGroup p = (ViewGroup) videoView.getParent();
            if (p != null) {
                p.removeView(videoView);
            }
        }
        MyUtils.showShare(context, rootView, mList.get(position).getShare_title(), mList.get(position).getShare_url(),
                mList.get(position).getShare_imgurl(), mList.get(position).getShare_details(), mList.get(position).getId(),
                contentType);
    }


    private void hasPraise(String id, int position, String rtype) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("version", SPUtils.getInstance().getString("VERSION"));
        map.put("rtype", rtype);//2点赞
        map.put("iid", id);
        Api.getApiService().setLike(map).enqueue(new RequestCallBack(false, context) {
            @Override
            public void onResponse() {
                // The toast appears only when the server sends a message.
                if (!TextUtils.isEmpty(result.msg)) {
                    ToastUtil.shortShow(result.msg);
                }
                // The local state is flipped no matter what the server result says. Only rtype "2"
                // also moves the count up or down by one. The count must be a decimal integer
                // string, or parseInt throws.
                if (mList.get(position).getIspraise() == 0) {
                    mList.get(position).setIspraise(1);
                    if ("2".equals(rtype)) {
                        mList.get(position).setPraise_count((Integer.parseInt(mList.get(position).getPraise_count()) + 1) + "");
                    }
                } else {
                    mList.get(position).setIspraise(0);
                    if ("2".equals(rtype)) {
                        mList.get(position).setPraise_count((Integer.parseInt(mList.get(position).getPraise_count()) - 1) + "");
                    }
                }
                // The "praise" payload lets the bind code redraw only the like views instead of
                // the whole row.
                RecommendAdapter.this.notifyItemChanged(position, "praise");
            }
        });
    }

    public static List getList(RecommendAdapter adapter) {
        return adapter.mList;
    }

    private void hasFocus(String mediaid, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaid);
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, context) {
            @Override
            public void onResponse() {
                ToastUtil.shortShow(result.msg);
                // isFollow holds the tapped row's state from before the toggle. Every row with the
                // same media id is then set to the opposite state, so all of that author's items
                // stay in step.
                if (mList.get(position).getIsmdfollow() == 0) {
                    isFollow = false;
                } else {
                    isFollow = true;
                }
                for (int i = 0; i < mList.size(); i++) {
                    if (mediaid.equals(mList.get(i).getMedia_id())) {
                        if (isFollow) {
                            mList.get(i).setIsmdfollow(0);
                        } else {
                            mList.get(i).setIsmdfollow(1);
                        }
                    }
                    // This runs for every position, whether or not the media id matched, so each
                    // row is rebound with the "focus" payload.
                    RecommendAdapter.this.notifyItemChanged(i, "focus");
                }
            }
        });
    }

    private void hasMediaFocus(String mediaid, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("api_origin", "2");
        map.put("token", SPUtils.getInstance().getString("TOKEN"));
        map.put("mediaid", mediaid);
        Api.getApiService().follow(map).enqueue(new RequestCallBack(true, context) {
            @Override
            public void onResponse() {
                // Unlike hasFocus, this flips myfollow on the tapped row only and rebinds the
                // whole row without a payload.
                if (mList.get(position).getMyfollow() == 0) {
                    mList.get(position).setMyfollow(1);
                } else {
                    mList.get(position).setMyfollow(0);
                }
                RecommendAdapter.this.notifyItemChanged(position);
            }
        });
    }

    /**
     * 曝光广告
     */
    private void exposureAdv(String id) {
        // The response is ignored; the call only records the exposure on the server.
        Api.getApiService().exposure(id).enqueue(new RequestCallBack() {
            @Override
            public void onResponse() {
            }
        });
    }
}
