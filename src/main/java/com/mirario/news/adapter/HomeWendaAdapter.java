/*
 * Feeds a RecyclerView with a mixed list of RecommendListBean rows, choosing one of five row
 * layouts per item: two ad layouts, a plain question row, a reply row with an image grid, and a
 * reply row with one side image. getItemViewType picks the layout from each bean's fields and the
 * construction mode, onCreateViewHolder inflates it, and onBindViewHolder recomputes the same type
 * to fill the matching holder and wire its clicks. Taps open ads through MyUtils.goToAdv or open
 * other screens through Router, unless a listener was given, in which case row taps go to it. The
 * close icon opens a report dialog whose successful request removes that row from the shared list.
 */
package com.mirario.news.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mirario.mylibary.router.Router;
import com.mirario.news.R;
import com.mirario.news.api.Api;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.event.AdapterItemClickListener;
import com.mirario.news.network.RequestCallBack;
import com.mirario.news.ui.ImageBannerActivity;
import com.mirario.news.ui.QADetailActivity;
import com.mirario.news.ui.ReleaseWendaActivity;
import com.mirario.news.util.MyUtils;
import com.mirario.news.util.SPUtils;
import com.mirario.news.util.SystemUtil;
import com.mirario.news.widget.RoundImageView;
import com.mirario.news.widget.SpaceItemDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both constructors and the report callback work on the same caller-owned list, so removals made
 * here are seen by whoever passed it in.
 */
public class HomeWendaAdapter extends RecyclerView.Adapter {
    /**
     * View-type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; the three methods must stay in step.
     */
    public static final int TYPE_ONE = 0;
    public static final int TYPE_TWO = 1;
    public static final int TYPE_THREE = 2;
    public static final int TYPE_FOUR = 3;
    public static final int TYPE_FIVE = 4;
    private Activity context;
    private List<RecommendListBean> mList;
    private LayoutInflater mLayoutInflater;
    /**
     * formType decides whether replied items fall back to the plain question layout ("1") and
     * word, when non-empty, is passed with each title to MyUtils.putstr; both stay null with the
     * listener constructor.
     */
    private String formType, word;
    /**
     * Non-null only with the second constructor; it switches ads to TYPE_FOUR and replaces the
     * default question-detail navigation on row taps.
     */
    private AdapterItemClickListener mListener;

    /**
     * Search or listing mode: no listener, so ad items use TYPE_ONE and row taps open
     * QADetailActivity directly.
     */
    public HomeWendaAdapter(Activity context, List<RecommendListBean> mList, String formType, String word) {
        this.context = context;
        this.mList = mList;
        this.formType = formType;
        this.word = word;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Listener mode: formType and word are left null, so titles are shown as-is and replied items
     * never take the formType "1" shortcut.
     */
    public HomeWendaAdapter(Activity context, List<RecommendListBean> mList, AdapterItemClickListener mListener) {
        this.context = context;
        this.mList = mList;
        this.mListener = mListener;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView never asks for a view type or a bind.
        return mList != null ? mList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Decision order, traced: ltype 20 gives an ad (TYPE_ONE without listener, TYPE_FOUR with
        // one). Otherwise isreply 1 with formType "1" gives TYPE_TWO; isreply 1 with exactly one
        // image gives TYPE_FIVE; isreply 1 with a null list or any other image count gives
        // TYPE_THREE; every other isreply gives TYPE_TWO.
        if (mList.get(position).getLtype() == 20) {
            if (mListener == null)
                return TYPE_ONE;
            else
                return TYPE_FOUR;
        } else {
            if (mList.get(position).getIsreply() == 1) {
                if ("1".equals(formType)) {
                    return TYPE_TWO;
                } else {
                    // Exactly one image is the only case routed to TYPE_FIVE, which lets that
                    // layout read element 0 without a size check.
                    if (mList.get(position).getImg_arr() != null && mList.get(position).getImg_arr().size() == 1) {
                        return TYPE_FIVE;
                    } else {
                        return TYPE_THREE;
                    }
                }
            } else {
                return TYPE_TWO;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each code returned by getItemViewType has a case here; the trailing null is reached only
        // by a code outside 0 to 4.
        switch (i) {
            case TYPE_ONE:
                return new ViewHolderOne(mLayoutInflater.inflate(R.layout.layout_adv_item, viewGroup, false));
            case TYPE_TWO:
                return new ViewHolderTwo(mLayoutInflater.inflate(R.layout.layout_ask_item, viewGroup, false));
            case TYPE_THREE:
                return new ViewHolderThree(mLayoutInflater.inflate(R.layout.layout_home_ask_item, viewGroup, false));
            case TYPE_FOUR:
                return new ViewHolderFour(mLayoutInflater.inflate(R.layout.layout_recommend_adv, viewGroup, false));
            case TYPE_FIVE:
                return new ViewHolderFive(mLayoutInflater.inflate(R.layout.layout_wenda_single, viewGroup, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        // The type is recomputed from the position rather than read from the holder; it matches
        // the holder as long as the bean at this position has not changed since the holder was
        // created.
        int viewType = getItemViewType(position);
        if (viewType == TYPE_ONE) {
            ((ViewHolderOne) viewHolder).tv_title.setText(mList.get(position).getAdgo_title());
            ((ViewHolderOne) viewHolder).tv_adv_name.setText(mList.get(position).getAdgo_name());
            // The app icon stays in the view while the ad image loads.
            Glide.with(context).asBitmap().placeholder(R.mipmap.mirario_icon).load(mList.get(position).getAdimgurl()).into(((ViewHolderOne) viewHolder).round_adv);
            ((ViewHolderOne) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The ad fields are copied into a fresh AdvBean; numeric ids are turned into
                    // strings with + "" because the AdvBean setters here take strings.
                    AdvBean advbean = new AdvBean();
                    advbean.setAdgo_informid(mList.get(position).getAdgo_informid() + "");
                    advbean.setAdgo_informtype(mList.get(position).getAdgo_informtype() + "");
                    advbean.setAdgo_name(mList.get(position).getAdgo_name());
                    advbean.setAdgo_replyid(mList.get(position).getAdgo_replyid() + "");
                    advbean.setAdgo_title(mList.get(position).getAdgo_title());
                    advbean.setAdgo_type(mList.get(position).getAdgo_type());
                    advbean.setAdgo_url(mList.get(position).getAdgo_url());
                    advbean.setAdtype(mList.get(position).getAdtype());
                    MyUtils.goToAdv(advbean, context);
                }
            });
        } else if (viewType == TYPE_TWO) {
            // With an empty or null word the raw title is shown; otherwise MyUtils.putstr builds
            // the displayed text from the word and the title.
            if (TextUtils.isEmpty(word)) {
                ((ViewHolderTwo) viewHolder).tv_title.setText(mList.get(position).getTitle());
            } else {
                ((ViewHolderTwo) viewHolder).tv_title.setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
            }
            ((ViewHolderTwo) viewHolder).rl_write.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the answer editor for this question, passing its id and title with
                    // TYPE 2.
                    Router.newIntent(context)
                            .putString("WENDAID", mList.get(position).getId())
                            .putString("WENDATITLE", mList.get(position).getTitle())
                            .putInt("TYPE", 2)
                            .to(ReleaseWendaActivity.class).launch();
                }
            });
            ((ViewHolderTwo) viewHolder).iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Origin "8" tags the report as coming from a plain question row; the reply
                    // layouts below use "9".
                    showCloseDialog(view, position, "8");
                }
            });
            ((ViewHolderTwo) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A listener takes over the row tap entirely, so no detail screen is launched
                    // in listener mode.
                    if (mListener != null) {
                        mListener.itemClick(position);
                    } else {
                        Router.newIntent(context)
                                .putString("QAID", mList.get(position).getId())
                                .to(QADetailActivity.class).launch();
                    }
                }
            });
        } else if (viewType == TYPE_THREE) {
            if (TextUtils.isEmpty(word)) {
                ((ViewHolderThree) viewHolder).tv_title.setText(mList.get(position).getTitle());
            } else {
                ((ViewHolderThree) viewHolder).tv_title.setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
            }

            ((ViewHolderThree) viewHolder).tv_ask_detail.setText(mList.get(position).getReply_detail());
            ((ViewHolderThree) viewHolder).tv_ask_num.setText(mList.get(position).getCount_posts() + "回答");
            ((ViewHolderThree) viewHolder).tv_author.setText(mList.get(position).getMedia_name());

            // Holders are recycled, so without this check every rebind would stack another
            // SpaceItemDecoration and widen the gaps each time.
            if (((ViewHolderThree) viewHolder).recycler_ask.getItemDecorationCount() == 0) {
                ((ViewHolderThree) viewHolder).recycler_ask.addItemDecoration(new SpaceItemDecoration(8));
            }
            // The inner grid always has three columns, which matches the cap of three thumbnails
            // below.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            ((ViewHolderThree) viewHolder).recycler_ask.setLayoutManager(gridLayoutManager);

            // Null images clear the inner adapter so a recycled holder does not keep showing the
            // previous row's pictures.
            if (mList.get(position).getImg_arr() != null) {
                BaseRecyclerAdapter<String> adapter;
                // Only the first three images are shown when there are more; for 7 images the grid
                // binds indexes 0 to 2 and the third cell overlays "+4".
                if (mList.get(position).getImg_arr().size() > 3) {
                    // subList returns a view of the bean's own list, so the grid reads the same
                    // list it was given.
                    adapter = new BaseRecyclerAdapter<String>(mList.get(position).getImg_arr().subList(0, 3), R.layout.layout_photo_item) {
                        @Override
                        public void convert(SmartViewHolder holder, String model, int index) {
                            holder.setImageUrl(R.id.round_iv, context, model);
                            if (index == 2) {
                                // the third thumbnail shows how many images are hidden
                                holder.setVisible(R.id.rl_cover, true);
                                // The hidden count is recomputed from the full list at bind time,
                                // e.g. 5 images give "+2".
                                holder.text(R.id.tv_photo_num, "+" + (mList.get(position).getImg_arr().size() - 3));
                            } else {
                                // The cover is hidden explicitly because inner cells are recycled
                                // and may still show it from an earlier bind.
                                holder.setVisible(R.id.rl_cover, false);
                            }
                        }
                    };
                } else {
                    // Zero to three images are shown in full, with no overlay.
                    adapter = new BaseRecyclerAdapter<String>(mList.get(position).getImg_arr(), R.layout.layout_photo_item) {
                        @Override
                        public void convert(SmartViewHolder holder, String model, int index) {
                            holder.setImageUrl(R.id.round_iv, context, model);
                        }
                    };
                }
                ((ViewHolderThree) viewHolder).recycler_ask.setAdapter(adapter);
                // The listener is attached after setAdapter; the index i it receives is the
                // thumbnail's place in the grid, at most 2.
                adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The full image list is copied into ttimages before the bean is
                        // serialized, so ImageBannerActivity gets every image, not only the three
                        // thumbnails, and opens at the tapped one.
                        mList.get(position).setTtimages(mList.get(position).getImg_arr());
                        Router.newIntent(context).putSerializable("RECOMMEND", mList.get(position)).putInt("INDEX", i).to(ImageBannerActivity.class).launch();
                    }
                });
            } else {
                ((ViewHolderThree) viewHolder).recycler_ask.setAdapter(null);
            }
            ((ViewHolderThree) viewHolder).iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCloseDialog(view, position, "9");
                }
            });
            ((ViewHolderThree) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.itemClick(position);
                    } else {
                        Router.newIntent(context)
                                .putString("QAID", mList.get(position).getId())
                                .to(QADetailActivity.class).launch();
                    }
                }
            });
        } else if (viewType == TYPE_FOUR) {
            // TYPE_FOUR binds only the image; tapping builds the same AdvBean as TYPE_ONE.
            Glide.with(context).asBitmap().placeholder(R.mipmap.mirario_icon).load(mList.get(position).getAdimgurl()).into(((ViewHolderFour) viewHolder).round_adv);
            ((ViewHolderFour) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdvBean advbean = new AdvBean();
                    advbean.setAdgo_informid(mList.get(position).getAdgo_informid() + "");
                    advbean.setAdgo_informtype(mList.get(position).getAdgo_informtype() + "");
                    advbean.setAdgo_name(mList.get(position).getAdgo_name());
                    advbean.setAdgo_replyid(mList.get(position).getAdgo_replyid() + "");
                    advbean.setAdgo_title(mList.get(position).getAdgo_title());
                    advbean.setAdgo_type(mList.get(position).getAdgo_type());
                    advbean.setAdgo_url(mList.get(position).getAdgo_url());
                    advbean.setAdtype(mList.get(position).getAdtype());
                    MyUtils.goToAdv(advbean, context);
                }
            });
        } else {
            if (TextUtils.isEmpty(word)) {
                ((ViewHolderFive) viewHolder).tv_title.setText(mList.get(position).getTitle());
            } else {
                ((ViewHolderFive) viewHolder).tv_title.setText(MyUtils.putstr(word, mList.get(position).getTitle(), context));
            }
            // The image width is set on each bind to one third of the screen width after 46dp of
            // margins; on a 1080px screen where 46dp is 138px this gives (1080 - 138) / 3 = 314px.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((ViewHolderFive) viewHolder).round_ask.getLayoutParams();
            params.width = (SystemUtil.getScreenWidthPx(context) - SystemUtil.dp2px(46)) / 3;
            ((ViewHolderFive) viewHolder).round_ask.setLayoutParams(params);

            ((ViewHolderFive) viewHolder).tv_details.setText(mList.get(position).getReply_detail());
            ((ViewHolderFive) viewHolder).tv_ask_num.setText(mList.get(position).getCount_posts() + "回答");

            // Index 0 is present because getItemViewType chose TYPE_FIVE only for a list of
            // exactly one image.
            Glide.with(context).asBitmap().load(mList.get(position).getImg_arr().get(0)).into(((ViewHolderFive) viewHolder).round_ask);
            ((ViewHolderFive) viewHolder).tv_author.setText(mList.get(position).getMedia_name());
            (((ViewHolderFive) viewHolder).iv_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showCloseDialog(view, position, "9");
                }
            });
            (((ViewHolderFive) viewHolder).itemView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        mListener.itemClick(position);
                    } else {
                        Router.newIntent(context)
                                .putString("QAID", mList.get(position).getId())
                                .to(QADetailActivity.class).launch();
                    }
                }
            });
        }
    }

    /**
     * Shows the report dialog for the row bound at position and, once a report type is picked,
     * sends the report; origin tells the server which kind of row was reported.
     */
    private void showCloseDialog(View view, final int position, final String origin) {
        MyUtils.showReportDialog(context, view, new MyUtils.ReportListener() {
            @Override
            public void selected(String reportType) {
                // The bean is captured when the user picks a type, so the later removal targets
                // this item even if rows shift while the request is running.
                final RecommendListBean item = mList.get(position);
                Map<String, String> param = new HashMap<>();
                // The request carries the saved login token, the reported item's id and origin,
                // and the picked report type; the other keys are sent as fixed values.
                param.put("api_origin", "2");
                param.put("token", SPUtils.getInstance().getString("TOKEN"));
                param.put("fbid", item.getId());//举报主体id
                param.put("forigin", origin);//举报主体类型
                param.put("otype", "1");
                param.put("fbtype", reportType);
                param.put("islawlaw", "0");
                // The row is removed only in onResponse, so the list is left unchanged until
                // RequestCallBack reports a response.
                Api.getApiService().report(param).enqueue(new RequestCallBack(true, context) {
                    @Override
                    public void onResponse() {
                        // The item is looked up again instead of trusting position; a negative
                        // index means it is already gone, for example after a second report on the
                        // same row, and nothing is removed.
                        int index = mList.indexOf(item);
                        if (index < 0) {
                            return;
                        }
                        mList.remove(index);
                        notifyItemRemoved(index);
                        // Rows from the removed index onward are rebound so their click handlers
                        // pick up their shifted indexes.
                        notifyItemRangeChanged(index, getItemCount());
                    }
                });
            }
        });
    }

    /**
     * Holder for the TYPE_ONE ad row: title, advertiser name and a rounded image.
     */
    public class ViewHolderOne extends RecyclerView.ViewHolder {
        private View view_line;
        private RoundImageView round_adv;
        private TextView tv_title, tv_adv_name;

        public ViewHolderOne(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            round_adv = itemView.findViewById(R.id.round_adv);
            tv_adv_name = itemView.findViewById(R.id.tv_adv_name);
            view_line = itemView.findViewById(R.id.view_line);
        }
    }

    /**
     * Holder for the plain question row with its answer button and close icon.
     */
    public class ViewHolderTwo extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private RelativeLayout rl_write;
        private ImageView iv_close;

        public ViewHolderTwo(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            rl_write = itemView.findViewById(R.id.rl_write);
            iv_close = itemView.findViewById(R.id.iv_close);
        }
    }

    /**
     * Holder for the reply row with text, answer count, author and the nested image grid.
     */
    public class ViewHolderThree extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_ask_detail, tv_ask_num, tv_author;
        private RecyclerView recycler_ask;
        private ImageView iv_close;

        public ViewHolderThree(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_ask_detail = itemView.findViewById(R.id.tv_ask_detail);
            recycler_ask = itemView.findViewById(R.id.recycler_ask);
            tv_ask_num = itemView.findViewById(R.id.tv_ask_num);
            iv_close = itemView.findViewById(R.id.iv_close);
            tv_author = itemView.findViewById(R.id.tv_author);
        }
    }

    /**
     * Holder for the TYPE_FOUR ad row, which shows only an image.
     */
    public class ViewHolderFour extends RecyclerView.ViewHolder {
        private ImageView round_adv;

        public ViewHolderFour(@NonNull View view) {
            super(view);
            round_adv = view.findViewById(R.id.round_adv);
        }
    }

    /**
     * Holder for the reply row with a single image whose width is set in onBindViewHolder.
     */
    public class ViewHolderFive extends RecyclerView.ViewHolder {
        private RoundImageView round_ask;
        private TextView tv_title, tv_details, tv_ask_num, tv_author;
        private ImageView iv_close;

        public ViewHolderFive(@NonNull View view) {
            super(view);
            round_ask = view.findViewById(R.id.round_ask);
            tv_title = view.findViewById(R.id.tv_title);
            tv_details = view.findViewById(R.id.tv_details);
            tv_author = view.findViewById(R.id.tv_author);
            tv_ask_num = view.findViewById(R.id.tv_ask_num);
            iv_close = view.findViewById(R.id.iv_close);
        }
    }
}
