/*
 * Connects an AssoyDetailActivity to the views in its layout. The constructor looks up each view
 * by resource id under a root view and stores it in a field of the activity. For clickable views
 * it also adds a debouncing listener that passes the click to target.assoyClick or
 * target.essayClick. Each view that gets a listener is also kept in a field of this object, so
 * unbind can remove the listener later. unbind undoes the work by setting every activity field set
 * here to null and clearing every listener, and it may run only once per instance. Both steps are
 * marked for the main thread, and the activity's fields hold views only between them.
 */
package com.mirario.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.mirario.news.R;
import com.mirario.news.widget.MyRecyclerView;
import com.mirario.news.widget.RoundImageView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements butterknife's Unbinder so the activity can keep this object and call unbind when its
 * views go away. All the binding happens in the constructor.
 */
public class AssoyDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. The constructor sets it and unbind sets it to null,
     * and unbind uses that null to detect a second call.
     */
    private AssoyDetailActivity target;

    /**
     * Each of these holds a view that received a click listener, so unbind can remove the
     * listener. ll_media and ll_growth have entries here even though the activity has no field for
     * them.
     */
    private View rlBackView;
    private View authorHeadView;
    private View rlCommentView;
    private View rlMessageView;
    private View rlCollectView;
    private View ivLikeView;
    private View rlShareView;
    private View llDislikeView;
    private View ivWechatView;
    private View ivPengyqView;
    private View ivSinaView;
    private View llDianzanView;
    private View tvFollowView;
    private View tvLookView;
    private View circleHeadView;
    private View tvNameView;
    private View tvAttentView;
    private View ivSearchView;
    private View ivMoreView;
    private View ivAdvTopView;
    private View ivAdvMiddleView;
    private View llMediaView;
    private View llGrowthView;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set.
     * If it is not, the lookups below find nothing and the first required view throws.
     */
    @UiThread
    public AssoyDetailActivity_ViewBinding(AssoyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Main binding routine. If an id in this list is missing under source, or its view is not of
     * the requested class, Utils throws an IllegalStateException whose message includes the
     * description string, so the layout must contain every one of these ids. target is final
     * because each anonymous listener captures it.
     */
    @UiThread
    public AssoyDetailActivity_ViewBinding(final AssoyDetailActivity target, View source) {
        this.target = target;

        View view;
        // Clickable views take two steps: findRequiredView gets an untyped View for the listener,
        // then castView checks its type for the activity field. The same local variable view is
        // reused for each such id.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'assoyClick'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener forwards to doClick. After a click, it ignores further clicks
        // on any debouncing listener until the main thread runs the posted re-enable, so a fast
        // double tap reaches the handler once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // assoyClick receives the clicked view itself. Because one handler serves many
                // ids, it must tell the sources apart from that view.
                target.assoyClick(v);
            }
        });
        // Views without a click handler need only findRequiredViewAsType, which does the lookup
        // and the type check in one call.
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        // The author_head click goes to essayClick, not assoyClick. Clicks are split between the
        // two handlers per id, so changing the method named in a listener here changes which code
        // handles that view.
        view = Utils.findRequiredView(source, R.id.author_head, "field 'authorHead' and method 'essayClick'");
        target.authorHead = Utils.castView(view, R.id.author_head, "field 'authorHead'", CircleImageView.class);
        authorHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.essayClick(v);
            }
        });
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
        // The WebView, both MyRecyclerView lists, the scroll container and the SmartRefreshLayout
        // are only stored here; any setup of them is left to the activity.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.recyclerRecom = Utils.findRequiredViewAsType(source, R.id.recycler_recom, "field 'recyclerRecom'", MyRecyclerView.class);
        target.recyclerPopular = Utils.findRequiredViewAsType(source, R.id.recycler_popular, "field 'recyclerPopular'", MyRecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_comment, "field 'rlComment' and method 'assoyClick'");
        target.rlComment = Utils.castView(view, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
        rlCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assoyClick(v);
            }
        });
        target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
        // rl_message goes to assoyClick, while its count label tv_message_num, bound just above,
        // gets no listener.
        view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'assoyClick'");
        target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        rlMessageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assoyClick(v);
            }
        });
        target.ivCollect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_collect, "field 'rlCollect' and method 'assoyClick'");
        target.rlCollect = Utils.castView(view, R.id.rl_collect, "field 'rlCollect'", RelativeLayout.class);
        rlCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assoyClick(v);
            }
        });
        // The like click is attached to the ImageView iv_like. rl_like, bound just after, gets no
        // listener of its own, so taps on it outside the image reach neither handler.
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'assoyClick'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        ivLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assoyClick(v);
            }
        });
        target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_share, "field 'rlShare' and method 'essayClick'");
        target.rlShare = Utils.castView(view, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
        rlShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.essayClick(v);
            }
        });
        target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
        target.ivDianzan = Utils.findRequiredViewAsType(source, R.id.iv_dianzan, "field 'ivDianzan'", ImageView.class);
        target.tvDianzan = Utils.findRequiredViewAsType(source, R.id.tv_dianzan, "field 'tvDianzan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_dislike, "field 'llDislike' and method 'assoyClick'");
        target.llDislike = Utils.castView(view, R.id.ll_dislike, "field 'llDislike'", LinearLayout.class);
        llDislikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assoyClick(v);
            }
        });
        // iv_wechat, iv_pengyq and iv_sina all go to essayClick, which has to tell them apart by
        // the view passed in.
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'essayClick'");
        target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        ivWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.essayClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pengyq, "field 'ivPengyq' and method 'essayClick'");
        target.ivPengyq = Utils.castView(view, R.id.iv_pengyq, "field 'ivPengyq'", ImageView.class);
        ivPengyqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.essayClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sina, "field 'ivSina' and method 'essayClick'");
        target.ivSina = Utils.castView(view, R.id.iv_sina, "field 'ivSina'", ImageView.class);
        ivSinaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.essayClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_dianzan, "field 'llDianzan' and method 'assoyClick'");
        target.llDianzan = Utils.castView(view, R.id.ll_dianzan, "field 'llDianzan'", LinearLayout.class);
        llDianzanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assoyClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'assoyClick'");
        target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        tvFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assoyClick(v);
            }
        });
        target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.tvInput = Utils.findRequiredViewAsType(source, R.id.tv_input, "field 'tvInput'", TextView.class);
        target.ivMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        // round_product must be a RoundImageView from the widget package. A plain ImageView at
        // this id would fail the cast check and throw.
        target.roundProduct = Utils.findRequiredViewAsType(source, R.id.round_product, "field 'roundProduct'", RoundImageView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tv_product_name, "field 'tvProductName'", TextView.class);
        target.tvProductPrice = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tvProductPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'assoyClick'");
        target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
        tvLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assoyClick(v);
            }
        });
        target.rlProduct = Utils.findRequiredViewAsType(source, R.id.rl_product, "field 'rlProduct'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.circle_head, "field 'circleHead' and method 'essayClick'");
        target.circleHead = Utils.castView(view, R.id.circle_head, "field 'circleHead'", CircleImageView.class);
        circleHeadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.essayClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'essayClick'");
        target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
        tvNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.essayClick(v);
            }
        });
        // tv_follow and tv_attent both go to assoyClick, whereas circle_head and tv_name, bound
        // between them, go to essayClick.
        view = Utils.findRequiredView(source, R.id.tv_attent, "field 'tvAttent' and method 'assoyClick'");
        target.tvAttent = Utils.castView(view, R.id.tv_attent, "field 'tvAttent'", TextView.class);
        tvAttentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assoyClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'essayClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        ivSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.essayClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'essayClick'");
        target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
        ivMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.essayClick(v);
            }
        });
        target.rlMedia = Utils.findRequiredViewAsType(source, R.id.rl_media, "field 'rlMedia'", RelativeLayout.class);
        // iv_adv_top and iv_adv_middle both go to assoyClick and are stored as ImageView fields on
        // the activity.
        view = Utils.findRequiredView(source, R.id.iv_adv_top, "field 'ivAdvTop' and method 'assoyClick'");
        target.ivAdvTop = Utils.castView(view, R.id.iv_adv_top, "field 'ivAdvTop'", ImageView.class);
        ivAdvTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assoyClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_adv_middle, "field 'ivAdvMiddle' and method 'assoyClick'");
        target.ivAdvMiddle = Utils.castView(view, R.id.iv_adv_middle, "field 'ivAdvMiddle'", ImageView.class);
        ivAdvMiddleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.assoyClick(v);
            }
        });
        // ll_media and ll_growth are looked up only for their listeners. There is no activity
        // field to cast into, so the description names only the method. After binding, these views
        // can be reached only through llMediaView and llGrowthView.
        view = Utils.findRequiredView(source, R.id.ll_media, "method 'essayClick'");
        llMediaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.essayClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_growth, "method 'essayClick'");
        llGrowthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.essayClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssoyDetailActivity target = this.target;
        // This check runs before anything else is touched. Without it, a second call would
        // dereference the listener-view fields already set to null below and fail with a
        // NullPointerException instead of this clear message.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks this binding as used, so even if a later step throws, any
        // further call fails at the check above.
        this.target = null;

        // Dropping these references lets the activity outlive its views without keeping the whole
        // view tree reachable. From here on, any use of these fields in the activity sees null.
        target.rlBack = null;
        target.ivTitle = null;
        target.textTitle = null;
        target.authorHead = null;
        target.tvAuthor = null;
        target.tvPublishTime = null;
        target.webview = null;
        target.recyclerRecom = null;
        target.recyclerPopular = null;
        target.scrollView = null;
        target.refreshLayout = null;
        target.rlComment = null;
        target.tvMessageNum = null;
        target.rlMessage = null;
        target.ivCollect = null;
        target.rlCollect = null;
        target.ivLike = null;
        target.rlLike = null;
        target.rlShare = null;
        target.rlRoot = null;
        target.ivDianzan = null;
        target.tvDianzan = null;
        target.llDislike = null;
        target.ivWechat = null;
        target.ivPengyq = null;
        target.ivSina = null;
        target.llDianzan = null;
        target.tvFollow = null;
        target.tvBlank = null;
        target.rlHead = null;
        target.tvInput = null;
        target.ivMessage = null;
        target.roundProduct = null;
        target.tvProductName = null;
        target.tvProductPrice = null;
        target.tvLook = null;
        target.rlProduct = null;
        target.circleHead = null;
        target.tvName = null;
        target.tvAttent = null;
        target.ivSearch = null;
        target.ivMore = null;
        target.rlMedia = null;
        target.ivAdvTop = null;
        target.ivAdvMiddle = null;

        // Each listener holds the activity through its captured target, so removing the listener
        // breaks the link from view to activity. The view field is then set to null so this object
        // stops holding the view.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        authorHeadView.setOnClickListener(null);
        authorHeadView = null;
        rlCommentView.setOnClickListener(null);
        rlCommentView = null;
        rlMessageView.setOnClickListener(null);
        rlMessageView = null;
        rlCollectView.setOnClickListener(null);
        rlCollectView = null;
        ivLikeView.setOnClickListener(null);
        ivLikeView = null;
        rlShareView.setOnClickListener(null);
        rlShareView = null;
        llDislikeView.setOnClickListener(null);
        llDislikeView = null;
        ivWechatView.setOnClickListener(null);
        ivWechatView = null;
        ivPengyqView.setOnClickListener(null);
        ivPengyqView = null;
        ivSinaView.setOnClickListener(null);
        ivSinaView = null;
        llDianzanView.setOnClickListener(null);
        llDianzanView = null;
        tvFollowView.setOnClickListener(null);
        tvFollowView = null;
        tvLookView.setOnClickListener(null);
        tvLookView = null;
        circleHeadView.setOnClickListener(null);
        circleHeadView = null;
        tvNameView.setOnClickListener(null);
        tvNameView = null;
        tvAttentView.setOnClickListener(null);
        tvAttentView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivMoreView.setOnClickListener(null);
        ivMoreView = null;
        ivAdvTopView.setOnClickListener(null);
        ivAdvTopView = null;
        ivAdvMiddleView.setOnClickListener(null);
        ivAdvMiddleView = null;
        // The two views that have only a listener are cleared here as well, even though unbind
        // sets no activity field for them.
        llMediaView.setOnClickListener(null);
        llMediaView = null;
        llGrowthView.setOnClickListener(null);
        llGrowthView = null;
    }
}
