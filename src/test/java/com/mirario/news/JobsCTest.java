package com.mirario.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirario.news.service.SinglePlayerHolder;
import com.mirario.news.testing.JobTest;
import com.mirario.news.ui.AskDetailActivity;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.CommentActivity;
import com.mirario.news.ui.ContactInformationActivity;
import com.mirario.news.ui.DataDetailActivity;
import com.mirario.news.ui.DemandDetailActivity;
import com.mirario.news.ui.DemandDockActivity;
import com.mirario.news.ui.HeadlineDetailActivity;
import com.mirario.news.ui.HorizontalVideoActivity;
import com.mirario.news.ui.ImageBannerActivity;
import com.mirario.news.ui.LetterWindowActivity;
import com.mirario.news.ui.LoginActivity;
import com.mirario.news.ui.LongPhotoActivity;
import com.mirario.news.ui.MainActivity;
import com.mirario.news.ui.PortraitActivity;
import com.mirario.news.ui.ProductDetailActivity;
import com.mirario.news.ui.QADetailActivity;
import com.mirario.news.ui.ReportActivity;
import com.mirario.news.ui.ResultDetailActivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.ui.WebViewActivity;
import com.mirario.news.util.SPUtils;
import com.mirario.news.widget.CustomDialogFragment;
import com.mirario.news.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Jobs C1–C12 of JOBS.md (reading and interacting: the detail screens), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobsCTest extends JobTest {
    private static final long WAIT = 15_000;
    private Map<String, Object> user;

    public JobsCTest() {
        super(WAIT);
    }

    @Before
    public void setUp() {
        // A logged-in user who went through the first steps (张工, media 1).
        user = logIn("13800000001");
    }

    /**
     * C1: an article opened from a feed row (ASSOYID) shows the server's text; like, favourite and follow change
     * the server and the screen; an empty comment is refused by the comment box, a real one is stored and shows,
     * with the new count, when the article is opened again.
     */
    @Test
    public void c1_readLikeFavouriteFollowAndCommentOnAnArticle() {
        // An article that links no product: no 查看.
        AssoyDetailActivity plain = (AssoyDetailActivity) host.start(intent(AssoyDetailActivity.class, "ASSOYID", "4"));
        host.idleUntil("the article with no product", () -> "汽车轻量化：铝合金车身的连接工艺".equals(plain.textTitle.getText().toString()), WAIT);
        assertFalse("no 查看 without a product", plain.tvLook.isShown());
        host.back();
        AssoyDetailActivity a = (AssoyDetailActivity) host.start(intent(AssoyDetailActivity.class, "ASSOYID", "1"));
        host.idleUntil("the article", () -> "新能源汽车电池热管理的五种方案对比".equals(a.textTitle.getText().toString()), WAIT);
        titleUnderBar(a.findViewById(R.id.rl_back), a.textTitle);
        assertEquals("汽车观察", a.tvAuthor.getText().toString());
        assertEquals("40", a.tvDianzan.getText().toString());
        assertEquals("3", a.tvMessageNum.getText().toString());
        assertFalse("no empty ad block", a.ivAdvMiddle.isShown());
        assertTrue("the bar's controls beside the count", inBar(a.rlShare));
        host.idleUntil("the comments", () -> count(a.recyclerPopular) >= 2, WAIT);
        assertTrue("a comment's like has its word", texts(a.recyclerPopular.getChildAt(0).findViewById(R.id.rl_dianzan)).contains("赞"));
        assertTrue("评论 brings the comments on screen", commentsOnScreen(a.rlMessage, a.recyclerPopular, a.scrollView));
        a.rlMessage.performClick(); // and again: back to the top
        int[] page = new int[2], top = new int[2];
        ((View) a.scrollView.getParent()).getLocationOnScreen(page);
        host.idleUntil("评论 again: the page's top", () -> {
            a.scrollView.computeScroll();
            a.scrollView.getChildAt(0).getLocationOnScreen(top);
            return page[1] == top[1];
        }, WAIT);
        compactAuthorInTopBar(a.scrollView, a.tvPublishTime, a.circleHead, a.tvName, a.tvAttent);

        a.llDianzan.performClick();
        host.idleUntil("the like", () -> "41".equals(a.tvDianzan.getText().toString()), WAIT);
        assertEquals("41", server.store.find("content", "id", "1").get("praise_count"));
        assertEquals(1, server.store.where("praises", p -> "1".equals(p.get("user_id")) && "1".equals(p.get("iid"))).size());

        a.rlCollect.performClick();
        host.idleUntil("the favourite", () -> !server.store.where("favorites", f -> "1".equals(f.get("iid")) && "1".equals(f.get("type"))).isEmpty(), WAIT);
        host.idleUntil("the favourite toast", () -> ShadowToast.showedToast("收藏成功"), WAIT);

        // The user follows the author (media 4) already: unfollow, then follow again.
        assertEquals("已关注", a.tvFollow.getText().toString());
        a.tvFollow.performClick();
        host.idleUntil("the unfollow", () -> "关注".equals(a.tvFollow.getText().toString()), WAIT);
        assertTrue(server.store.where("follows", f -> "1".equals(f.get("user_id")) && "4".equals(f.get("media_id"))).isEmpty());
        a.tvFollow.performClick();
        host.idleUntil("the follow", () -> "已关注".equals(a.tvFollow.getText().toString()), WAIT);
        assertFalse(server.store.where("follows", f -> "1".equals(f.get("user_id")) && "4".equals(f.get("media_id"))).isEmpty());

        a.ivWechat.performClick();
        host.idleUntil("the share recorded", () -> !server.store.where("visits", v -> "1".equals(v.get("content_id")) && "1".equals(v.get("content_type"))
                && "2".equals(v.get("action")) && "1".equals(v.get("share_type"))).isEmpty(), WAIT);

        // A draft left in the box comes back; deleted and closed, it does not.
        a.rlComment.performClick();
        host.pump();
        input(dialog(a)).setText("电池包的冷却液多久换一次？");
        dialog(a).getDialog().cancel();
        host.pump();
        a.rlComment.performClick();
        host.pump();
        assertEquals("电池包的冷却液多久换一次？", input(dialog(a)).getText().toString());
        input(dialog(a)).setText("");
        dialog(a).getDialog().cancel();
        host.pump();
        a.rlComment.performClick();
        host.pump();
        assertEquals("the deleted draft stays gone", "", input(dialog(a)).getText().toString());
        CustomDialogFragment box = dialog(a);
        send(box, "  ");
        assertTrue(ShadowToast.showedToast("请输入评论内容"));
        assertEquals(3, server.store.where("comments", c -> "1".equals(c.get("iid"))).size());
        send(box, "液冷板的焊接良率怎么样？");
        host.idleUntil("the comment accepted", () -> ShadowToast.showedToast("评论已提交，正在审核中！"), WAIT);
        assertEquals(1, server.store.where("comments", c -> "1".equals(c.get("iid")) && "液冷板的焊接良率怎么样？".equals(c.get("details"))).size());

        host.back();
        AssoyDetailActivity again = (AssoyDetailActivity) host.start(intent(AssoyDetailActivity.class, "ASSOYID", "1"));
        host.idleUntil("the new count", () -> "4".equals(again.tvMessageNum.getText().toString()), WAIT);
        assertEquals("41", again.tvDianzan.getText().toString());
        assertEquals("已关注", again.tvFollow.getText().toString());
        RecyclerView comments = again.recyclerPopular;
        host.idleUntil("the comment in the list", () -> text(comments).contains("液冷板的焊接良率怎么样？"), WAIT);

        // 评论 reaches the end (the next comment page asked), then a recommended article: its own comments, none.
        assertTrue(commentsOnScreen(again.rlMessage, comments, again.scrollView));
        again.rlMessage.performClick();
        host.run(300);
        click(row(again.recyclerRecom, "汽车轻量化：铝合金车身的连接工艺"));
        host.idleUntil("article 4", () -> "汽车轻量化：铝合金车身的连接工艺".equals(again.textTitle.getText().toString()), WAIT);
        host.idleUntil("暂无评论", () -> again.tvBlank.getVisibility() == View.VISIBLE, WAIT);
        assertEquals("none of article 1's comments", 0, count(comments));
        assertFalse("no product row of article 1", again.rlProduct.isShown());
    }

    /**
     * C2: a micro-headline with a grid of pictures (HEADID, TYPE from a feed row): text and author, like and
     * favourite and follow, a comment; a long picture and a portrait video of other micro-headlines.
     */
    @Test
    public void c2_microHeadlineWithPicturesLongPictureAndVideo() {
        HeadlineDetailActivity h = (HeadlineDetailActivity) host.start(intent(HeadlineDetailActivity.class, "HEADID", "3", "TYPE", "2"));
        host.idleUntil("the micro-headline", () -> h.tvContent.getText().toString().contains("集中式架构正在取代分布式 ECU"), WAIT);
        assertTrue(h.tvContent.getText().toString().startsWith("【智能驾驶域控制器的发展路线】"));
        assertEquals("汽车观察", h.tvMediaName.getText().toString());
        assertFalse("no title block above the author", h.ivTitle.isShown());
        assertEquals("赞 114", h.tvZanNum.getText().toString());
        assertEquals(View.VISIBLE, h.recyclerview.getVisibility());
        assertEquals(3, count(h.recyclerview));
        assertFalse("no player with pictures", h.videoView.isShown());
        assertFalse("no 播放 with pictures", ((View) h.ivPlay.getParent()).isShown() || ((View) h.ivHorPlay.getParent()).isShown());
        host.idleUntil("the comments", () -> h.recycler.getAdapter().getItemCount() > 0, WAIT);
        assertEquals("the comments end the page", ((View) h.recycler.getParent()).getHeight(), h.recycler.getBottom());
        compactAuthorInTopBar(h.scrollView, h.tvFollow, h.circleHead, h.tvName, h.tvAttent);

        h.rlLike.performClick();
        host.idleUntil("the like", () -> "赞115".equals(h.tvZanNum.getText().toString()), WAIT);
        assertEquals("115", server.store.find("content", "id", "3").get("praise_count"));
        h.llZan.performClick();
        host.idleUntil("the likers", () -> text(h.recycler).contains("张工") && !text(h.recycler).contains("域控制器的功能安全认证周期很长。"), WAIT);
        h.llPinglun.performClick();
        host.idleUntil("the comments again", () -> text(h.recycler).contains("域控制器的功能安全认证周期很长。"), WAIT);
        assertTrue("the bar's controls beside the count", inBar(h.rlShare));
        h.rlCollect.performClick();
        host.idleUntil("the favourite", () -> !server.store.where("favorites", f -> "3".equals(f.get("iid")) && "2".equals(f.get("type"))).isEmpty(), WAIT);
        h.rlComment.performClick();
        host.pump();
        send(dialog(h), "域控的散热怎么做？");
        host.idleUntil("the comment", () -> !server.store.where("comments", c -> "3".equals(c.get("iid")) && "域控的散热怎么做？".equals(c.get("details"))).isEmpty(), WAIT);
        host.idleUntil("the screen told", () -> ShadowToast.showedToast("评论已提交，正在审核中！"), WAIT);
        assertEquals("2", server.store.find("content", "id", "3").get("reply_count"));

        // A long picture (style 4).
        HeadlineDetailActivity lp = (HeadlineDetailActivity) host.start(intent(HeadlineDetailActivity.class, "HEADID", "5"));
        host.idleUntil("the long picture", () -> lp.tvContent.getText().toString().contains("底盘调校工程师的一天"), WAIT);
        assertEquals(View.VISIBLE, lp.rlLongPhoto.getVisibility());
        lp.ivLongPhoto.performClick();
        LongPhotoActivity longPhoto = host.waitFor(LongPhotoActivity.class, WAIT);
        assertEquals("1/1", longPhoto.tvIndicator.getText().toString());
        host.back();

        // A portrait video (style 5): the full-screen player gets the play data of the video and plays it.
        HeadlineDetailActivity v = (HeadlineDetailActivity) host.start(intent(HeadlineDetailActivity.class, "HEADID", "6"));
        host.idleUntil("the video cover", () -> v.tvContent.getText().toString().contains("整车 NVH 测试现场实拍"), WAIT);
        assertEquals(View.VISIBLE, v.rlVideo.getVisibility());
        v.ivPlay.performClick();
        PortraitActivity player = host.waitFor(PortraitActivity.class, WAIT);
        host.idleUntil("the video playing", () -> player.videoView.isPlaying(), WAIT);
        assertEquals("播放 on the cover", v.rlVideo, v.ivPlay.getParent().getParent());

        // A landscape video (style 6): it plays in its box under the text, above the comments, and comes back there after full screen.
        HeadlineDetailActivity hv = (HeadlineDetailActivity) host.start(intent(HeadlineDetailActivity.class, "HEADID", "7"));
        host.idleUntil("the landscape video", () -> hv.tvContent.getText().toString().contains("充电桩功率模块的散热设计"), WAIT);
        assertFalse("no 查看 without a product", hv.tvLook.isShown());
        assertFalse("no empty ad block", hv.ivAdvTop.isShown());
        assertTrue("the box under the text, above the comments", hv.rlHorVideo.getTop() >= hv.tvContent.getBottom() && hv.rlHorVideo.getBottom() <= hv.llPinglun.getTop());
        assertEquals(hv.rlHorVideo, hv.videoView.getParent());
        assertEquals(hv.rlHorVideo, hv.ivHorPlay.getParent().getParent());
        hv.ivHorPlay.performClick();
        host.idleUntil("the video playing in the box", () -> hv.videoView.isPlaying(), WAIT);
        assertFalse("播放 gone with its icon", ((View) hv.ivHorPlay.getParent()).isShown());
        playerButton(hv.videoView, "full screen").performClick();
        host.waitFor(HorizontalVideoActivity.class, WAIT);
        playerButton(hv.videoView, "back").performClick();
        host.idleUntil("back on the micro-headline", () -> host.top() == hv, WAIT);
        assertTrue("the player back in its box above the comments", hv.videoView.getParent() == hv.rlHorVideo && hv.rlHorVideo.getBottom() <= hv.llPinglun.getTop());

        // No comments: 暂无评论 with the list.
        HeadlineDetailActivity none = (HeadlineDetailActivity) host.start(intent(HeadlineDetailActivity.class, "HEADID", "411"));
        host.idleUntil("no comments", () -> none.tvBlank.getVisibility() == View.VISIBLE, WAIT);
        assertEquals("暂无评论", none.tvBlank.getText().toString());
    }

    /** C10: the pictures of a micro-headline full screen from the tapped one, and a long picture. */
    @Test
    public void c10_picturesFullScreenAndLongPicture() {
        HeadlineDetailActivity h = (HeadlineDetailActivity) host.start(intent(HeadlineDetailActivity.class, "HEADID", "9"));
        host.idleUntil("the pictures", () -> count(h.recyclerview) == 3, WAIT);
        text(h.recyclerview);
        h.recyclerview.getChildAt(1).performClick();
        ImageBannerActivity banner = host.waitFor(ImageBannerActivity.class, WAIT);
        assertEquals("2/3", banner.tvIndicator.getText().toString());
        assertEquals(1, banner.viewpager.getCurrentItem());
        assertEquals("the picture fills the page", banner.viewpager.getHeight(), banner.viewpager.findViewById(R.id.iv_photo).getHeight());
        banner.viewpager.setCurrentItem(2);
        host.pump();
        assertEquals("3/3", banner.tvIndicator.getText().toString());
        host.back();
        assertTrue(host.top() instanceof HeadlineDetailActivity);

        HeadlineDetailActivity lp = (HeadlineDetailActivity) host.start(intent(HeadlineDetailActivity.class, "HEADID", "17"));
        host.idleUntil("the long picture", () -> lp.tvContent.getText().toString().contains("SMT 产线的良率提升经验"), WAIT);
        assertEquals(View.VISIBLE, lp.rlLongPhoto.getVisibility());
        assertTrue("the long picture under the text, above the comments", lp.rlLongPhoto.getTop() >= lp.tvContent.getBottom() && lp.rlLongPhoto.getBottom() <= lp.llPinglun.getTop());
        lp.ivLongPhoto.performClick();
        LongPhotoActivity longPhoto = host.waitFor(LongPhotoActivity.class, WAIT);
        assertEquals("1/1", longPhoto.tvIndicator.getText().toString());
        assertEquals(0, longPhoto.viewpager.getCurrentItem());
        assertEquals(1, longPhoto.viewpager.getAdapter().getCount());
        View whole = longPhoto.viewpager.findViewById(R.id.iv_photo);
        host.idleUntil("the long picture whole at the page's width", () -> whole.getWidth() == longPhoto.viewpager.getWidth() && whole.getHeight() > longPhoto.viewpager.getHeight(), WAIT);
    }

    /**
     * C3: a question opened from a Q&A row (QAID) with its answers; like an answer, follow and unfollow answerers,
     * favourite the question, share it (the share is recorded).
     */
    @Test
    public void c3_questionWithItsAnswers() {
        QADetailActivity q = (QADetailActivity) host.start(intent(QADetailActivity.class, "QAID", "62"));
        host.idleUntil("the question", () -> "伺服电机低速抖动一般是什么原因？".equals(q.tvQAText.getText().toString()), WAIT);
        assertEquals("2回答", q.tvAskNum.getText().toString());
        host.idleUntil("the answers", () -> count(q.recyclerAsk) == 2, WAIT);
        titleInBar(q, q.ivTitle, q.tvTitle, q.tvQAText, q.scrollView);
        String rows = text(q.recyclerAsk);
        assertTrue(rows, rows.contains("智造前沿科技") && rows.contains("李晓"));

        // The first answer (12 likes, by 智造前沿科技, whom the user follows) and the second (by 李晓).
        View first = q.recyclerAsk.getChildAt(0);
        first.findViewById(R.id.ll_dianzan).performClick();
        host.idleUntil("the like of the answer", () -> "13".equals(((TextView) q.recyclerAsk.getChildAt(0).findViewById(R.id.tv_dianzan)).getText().toString()), WAIT);
        assertEquals("13", server.store.find("comments", "id", "1").get("praise_count"));
        assertEquals("已关注", ((TextView) first.findViewById(R.id.tv_focus)).getText().toString());
        first.findViewById(R.id.tv_focus).performClick();
        host.idleUntil("the unfollow", () -> "关注".equals(((TextView) q.recyclerAsk.getChildAt(0).findViewById(R.id.tv_focus)).getText().toString()), WAIT);
        q.recyclerAsk.getChildAt(1).findViewById(R.id.tv_focus).performClick();
        host.idleUntil("the follow", () -> "已关注".equals(((TextView) q.recyclerAsk.getChildAt(1).findViewById(R.id.tv_focus)).getText().toString()), WAIT);
        assertTrue(server.store.where("follows", f -> "1".equals(f.get("user_id")) && "2".equals(f.get("media_id"))).isEmpty());
        assertFalse(server.store.where("follows", f -> "1".equals(f.get("user_id")) && "3".equals(f.get("media_id"))).isEmpty());

        q.collect.performClick();
        host.idleUntil("the favourite", () -> !server.store.where("favorites", f -> "62".equals(f.get("iid")) && "wenda".equals(f.get("type"))).isEmpty(), WAIT);

        find(q, View.class, "iv_share").performClick();
        host.pump();
        popup().findViewById(R.id.ll_wechat).performClick();
        host.idleUntil("the share recorded", () -> !server.store.where("visits", v -> "62".equals(v.get("content_id")) && "2".equals(v.get("action"))).isEmpty(), WAIT);
    }

    /**
     * C4: one answer, reached from its question: the question and the answer with its author; like it, favourite
     * it, follow the author and comment on it (the comment is listed under the answer).
     */
    @Test
    public void c4_oneAnswerLikeFavouriteFollowReply() {
        QADetailActivity q = (QADetailActivity) host.start(intent(QADetailActivity.class, "QAID", "63"));
        host.idleUntil("the answers", () -> count(q.recyclerAsk) == 2, WAIT);
        text(q.recyclerAsk);
        q.recyclerAsk.getChildAt(0).performClick();
        AskDetailActivity a = host.waitFor(AskDetailActivity.class, WAIT);
        host.idleUntil("the answer", () -> "张工说汽车".equals(a.tvAskName.getText().toString()), WAIT);
        assertEquals("电动车冬季续航衰减多少算正常？", a.tvText.getText().toString());
        assertEquals("2回答>", a.tvReplyNum.getText().toString());
        assertEquals("赞30", a.tvPraise.getText().toString());
        assertFalse("no 查看 without a product", a.tvLook.isShown());
        assertFalse("no empty ad block", a.ivAdvTop.isShown());
        host.idleUntil("no comments", () -> a.tvBlank.getVisibility() == View.VISIBLE, WAIT);
        assertEquals("暂无评论", a.tvBlank.getText().toString());
        titleInBar(a, a.ivTitle, a.tvTitle, a.tvText, a.scrollView);
        // The answer is the user's own (张工): following oneself is refused with the server's message.
        a.tvFollow.performClick();
        host.idleUntil("the refusal", () -> ShadowToast.showedToast("不能关注自己"), WAIT);

        find(a, View.class, "rl_like").performClick();
        host.idleUntil("the like", () -> "31".equals(server.store.find("comments", "id", "2").get("praise_count")), WAIT);
        find(a, View.class, "rl_collect").performClick();
        host.idleUntil("the favourite", () -> !server.store.where("favorites", f -> "2".equals(f.get("iid")) && "answer".equals(f.get("type"))).isEmpty(), WAIT);
        find(a, View.class, "rl_comment").performClick();
        host.pump();
        send(dialog(a), "冬天预热电池能好一些吗？");
        host.idleUntil("the comment", () -> ShadowToast.showedToast("评论已提交，正在审核中！"), WAIT);
        Map<String, Object> c = server.store.find("comments", "details", "冬天预热电池能好一些吗？");
        assertEquals("63", c.get("iid"));
        assertEquals("2", c.get("top"));

        // Opened again from another answer of the same question, by another user: the comment is listed
        // under the answer, and the author can be followed.
        host.back();
        host.back();
        Map<String, Object> other = server.store.find("users", "id", "3");
        SPUtils.getInstance().put("TOKEN", server.store.login(other));
        AskDetailActivity b = (AskDetailActivity) host.start(intent(AskDetailActivity.class, "WENDAID", "63", "REPLYID", "2"));
        host.idleUntil("the answer", () -> "张工说汽车".equals(b.tvAskName.getText().toString()), WAIT);
        host.idleUntil("the comment under the answer", () -> text(b.recycler).contains("冬天预热电池能好一些吗？"), WAIT);
        assertTrue("评论 brings the comments on screen", commentsOnScreen(find(b, View.class, "rl_message"), b.recycler, b.scrollView));
        assertTrue("the bar's controls beside the count", inBar(find(b, View.class, "rl_share")));
        assertEquals("关注", b.tvFollow.getText().toString());
        b.tvFollow.performClick();
        host.idleUntil("the follow", () -> "已关注".equals(b.tvFollow.getText().toString()), WAIT);
        assertFalse(server.store.where("follows", f -> "3".equals(f.get("user_id")) && "1".equals(f.get("media_id"))).isEmpty());

        // A reply to that comment (CommentActivity, the forum's calls): stored under it and listed.
        b.recycler.getChildAt(0).findViewById(R.id.tv_reply).performClick();
        CommentActivity r = host.waitFor(CommentActivity.class, WAIT);
        r.tvInput.performClick();
        host.pump();
        send(dialog(r), "预热到十度左右就够了。");
        host.idleUntil("the reply", () -> server.store.find("comments", "details", "预热到十度左右就够了。") != null, WAIT);
        assertEquals(c.get("id"), server.store.find("comments", "details", "预热到十度左右就够了。").get("top"));
        r.refreshLayout.autoRefresh();
        host.idleUntil("the reply listed", () -> text(r.recycler).contains("预热到十度左右就够了。"), WAIT);
        // Opened again: the comment's row counts its reply.
        host.back();
        host.back();
        AskDetailActivity b2 = (AskDetailActivity) host.start(intent(AskDetailActivity.class, "WENDAID", "63", "REPLYID", "2"));
        host.idleUntil("the reply counted", () -> text(b2.recycler).contains("1回复"), WAIT);
    }

    /**
     * C5: a data item. A priced one: the attachments stay hidden, the WeChat pay request is made (an unpaid order;
     * WeChat itself is a host these machines lack, so the test plays its part: its signed notice to the server that
     * the order is paid, and its pay result to the app's WXPayEntryActivity), then it shows as bought with its
     * attachments; its video plays. One that takes download coupons is bought with a coupon: it shows as bought
     * with its attachments and net-disk password, and an attachment opens. A comment is stored.
     */
    @Test
    public void c5_dataItemBuyWithWeChatOrCouponAttachmentsAndComment() throws Exception {
        // A phone with WeChat on it (the app checks the installed packages too).
        android.content.pm.PackageInfo wx = new android.content.pm.PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("0a0b0c")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
        // The app's start (MainActivity registers the app with WeChat).
        host.launch();
        host.waitFor(MainActivity.class, WAIT);

        DataDetailActivity d = (DataDetailActivity) host.start(intent(DataDetailActivity.class, "DATAID", "47"));
        host.idleUntil("the data item", () -> "减速机装配图纸（含 BOM）".equals(d.dataTitle.getText().toString()), WAIT);
        assertEquals("￥ 50", d.tvMoney.getText().toString());
        assertEquals(View.VISIBLE, d.rlBuy.getVisibility());
        assertEquals("立即购买", d.tvBuy.getText().toString());
        titleUnderBar(d.findViewById(R.id.rl_back), d.dataTitle);
        assertFalse("no empty ad block", d.ivAdvMiddle.isShown());
        assertEquals(0, count(d.recyclerAnnex));
        compactAuthorInTopBar(d.scrollView, d.tvPublishTime, d.circleHead, d.tvName);
        host.idleUntil("no comments", () -> d.tvBlank.getVisibility() == View.VISIBLE, WAIT);
        assertEquals("暂无评论", d.tvBlank.getText().toString());
        ViewGroup list = (ViewGroup) d.recyclerPopular.getParent();
        assertEquals("暂无评论 stands with the comment list", list.indexOfChild(d.recyclerPopular) + 1, list.indexOfChild(d.tvBlank));
        d.rlBuy.performClick();
        host.idleUntil("the pay request", () -> !server.store.where("orders", o -> "47".equals(o.get("iid"))).isEmpty(), WAIT);
        Map<String, Object> order = server.store.where("orders", o -> "47".equals(o.get("iid"))).get(0);
        assertEquals("unpaid", order.get("status"));
        assertEquals(50, order.get("pay_money"));
        host.run(300);
        assertFalse("not paid", "已购买".equals(d.tvBuy.getText().toString()));
        // WeChat's notice to the merchant's server, signed with the merchant's key (MD5, upper-case hex).
        Map<String, String> notice = new java.util.TreeMap<>();
        notice.put("out_trade_no", String.valueOf(order.get("id")));
        notice.put("result_code", "SUCCESS");
        notice.put("total_fee", String.valueOf((int) order.get("pay_money") * 100));
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : notice.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest((signed + "key=stub-merchant-key").getBytes("UTF-8"));
        notice.put("sign", String.format("%032X", new java.math.BigInteger(1, md5)));
        String reply = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(server.url() + "manager/forum/wx-pay-notify")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), new com.google.gson.Gson().toJson(notice)))
                .build()).execute().body().string();
        assertTrue(reply, reply.contains("\"status\":1"));
        assertEquals("paid", server.store.find("orders", "id", order.get("id")).get("status"));
        // WeChat's pay result, as its SDK sends it back to the app (PayResp.toBundle, the checksum of its channel).
        PayResp paid = new PayResp();
        paid.errCode = 0;
        paid.prepayId = String.valueOf(order.get("prepay_id"));
        android.os.Bundle result = new android.os.Bundle();
        paid.toBundle(result);
        host.start(intent(WXPayEntryActivity.class).putExtras(result)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", com.tencent.mm.opensdk.constants.Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, com.tencent.mm.opensdk.constants.Build.SDK_INT, "com.tencent.mm")));
        host.idleUntil("bought", () -> host.top() == d && "已购买".equals(d.tvBuy.getText().toString()) && count(d.recyclerAnnex) == 1, WAIT);
        assertEquals(View.VISIBLE, d.rlVideo.getVisibility());
        d.rlVideo.performClick();
        host.idleUntil("the video playing", () -> d.videoView.isPlaying(), WAIT);
        host.back();

        DataDetailActivity c = (DataDetailActivity) host.start(intent(DataDetailActivity.class, "DATAID", "45"));
        host.idleUntil("the coupon item", () -> "￥ 30".equals(c.tvMoney.getText().toString()), WAIT);
        c.rlBuy.performClick();
        host.pump();
        popup().findViewById(R.id.tv_download_coupon).performClick();
        host.pump();
        popup().findViewById(R.id.tv_confirm).performClick();
        host.idleUntil("bought", () -> "已购买".equals(c.tvBuy.getText().toString()) && count(c.recyclerAnnex) == 1, WAIT);
        assertEquals("网盘密码：k8d2", c.tvPassword.getText().toString());
        assertTrue("the bar's controls beside the count", inBar(c.rlShare));
        assertEquals(1, server.store.find("download_coupons", "user_id", "1").get("coupon"));
        assertEquals("3", server.store.find("content", "id", "45").get("pay_down_count"));
        text(c.recyclerAnnex);
        c.recyclerAnnex.getChildAt(0).performClick();
        host.pump();
        Intent open = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(server.url().replace("/api/", "/files/") + "attach-45-1.png", open.getDataString());

        assertTrue("评论 shows at 0 comments", inBar(c.rlMessage) && text(c.rlMessage).contains("评论"));
        c.rlMessage.performClick();
        host.pump();
        send(dialog(c), "请问有 2023 年的对比数据吗？");
        host.idleUntil("the comment", () -> !server.store.where("comments", m -> "45".equals(m.get("iid")) && "".equals(m.get("top"))
                && "请问有 2023 年的对比数据吗？".equals(m.get("details"))).isEmpty(), WAIT);

        // A related item opened from the bought one is for sale again.
        click(row(c.recyclerRecom, "储能行业年度白皮书"));
        host.idleUntil("the related item", () -> "储能行业年度白皮书".equals(c.dataTitle.getText().toString()), WAIT);
        assertEquals("立即购买", c.tvBuy.getText().toString());
        assertTrue("立即购买 can be tapped", c.rlBuy.isEnabled());
    }

    /**
     * C6: a demand (DEMANDID from a feed row): its project data, favourite, the help page with its title; docking
     * asked for from DemandDockActivity (refused while empty or without the agreement ticked, whose page opens
     * with its title), which the server stores and the demand then shows as docked, also when opened again.
     */
    @Test
    public void c6_demandAndDockingRequest() {
        DemandDetailActivity d = (DemandDetailActivity) host.start(intent(DemandDetailActivity.class, "DEMANDID", "52"));
        host.idleUntil("the demand", () -> "采购二手立式加工中心两台".equals(d.tvTitle.getText().toString()), WAIT);
        host.idleUntil("every related demand drawn", () -> d.recycler.getChildCount() == 4, WAIT);
        assertEquals("[预算:20-30万]采购二手立式加工中心两台", d.tvText.getText().toString());
        assertEquals("项目编号:XQ000052", d.tvProjectNumber.getText().toString());
        assertEquals("项目状态:已发布", d.tvProjectStatus.getText().toString());
        assertEquals("项目地址:江苏省/苏州市", d.tvProjectLocation.getText().toString());
        assertEquals("申请对接", d.tvDock.getText().toString());
        assertFalse(d.videoView.isShown());
        titleInBar(d, d.ivTitle, d.tvTitle, d.tvText, null);
        d.ivCollect.performClick();
        host.idleUntil("the favourite", () -> !server.store.where("favorites", f -> "52".equals(f.get("iid")) && "demand".equals(f.get("type"))).isEmpty(), WAIT);
        d.llHelp.performClick();
        WebViewActivity help = host.waitFor(WebViewActivity.class, WAIT);
        assertEquals("帮助", help.textTitle.getText().toString());
        host.back();

        d.tvDock.performClick();
        DemandDockActivity dock = host.waitFor(DemandDockActivity.class, WAIT);
        dock.tvRight.performClick();
        host.pump(); // ButterKnife takes the next click after the looper ran
        assertTrue(ShadowToast.showedToast("请输入内容"));
        dock.edtContent.setText("我司有两台 VMC850 可供，欢迎联系。");
        dock.tvRight.performClick();
        host.pump();
        assertTrue(ShadowToast.showedToast("请阅读并同意《示例网对接协议》"));
        dock.tvXieyi.performClick();
        WebViewActivity agreement = host.waitFor(WebViewActivity.class, WAIT);
        assertEquals("示例网对接协议", agreement.textTitle.getText().toString());
        host.back();
        assertTrue(server.store.all("tenders").isEmpty());
        dock.checkbox.setChecked(true);
        dock.tvRight.performClick();
        host.idleUntil("back on the demand", () -> host.top() == d, WAIT);
        Map<String, Object> tender = server.store.all("tenders").get(0);
        assertEquals("52", tender.get("demand_id"));
        assertEquals("我司有两台 VMC850 可供，欢迎联系。", tender.get("details"));
        assertEquals("已对接", d.tvDock.getText().toString());
        assertFalse(d.tvDock.isEnabled());
        // A related demand opened from here can be docked in its turn.
        click(row(d.recycler, 0));
        host.idleUntil("the related demand", () -> !"采购二手立式加工中心两台".equals(d.tvTitle.getText().toString()), WAIT);
        assertEquals("申请对接", d.tvDock.getText().toString());
        assertTrue("申请对接 can be tapped", d.tvDock.isEnabled());

        DemandDetailActivity again = (DemandDetailActivity) host.start(intent(DemandDetailActivity.class, "DEMANDID", "52"));
        host.idleUntil("docked", () -> "已对接".equals(again.tvDock.getText().toString()), WAIT);

        // A demand with a video: back from full screen, the player is on screen.
        DemandDetailActivity video = (DemandDetailActivity) host.start(intent(DemandDetailActivity.class, "DEMANDID", "54"));
        host.idleUntil("the demand", () -> "长期采购 6061 铝合金板材".equals(video.tvTitle.getText().toString()), WAIT);
        playerButton(video.videoView, "full screen").performClick();
        host.waitFor(HorizontalVideoActivity.class, WAIT);
        host.back();
        host.idleUntil("back on the demand", () -> host.top() == video, WAIT);
        assertTrue("the player on screen", video.rlVideo.getTop() - video.scrollView.getScrollY() < video.scrollView.getHeight());
    }

    /**
     * C7: an achievement (RESULTID): favourite, share (recorded), its video plays in place; contact the owner
     * (ContactInformationActivity): an empty form and a wrong phone number are refused, a good message is stored.
     */
    @Test
    public void c7_achievementFavouriteShareVideoAndContact() {
        ResultDetailActivity r = (ResultDetailActivity) host.start(intent(ResultDetailActivity.class, "RESULTID", "57"));
        host.idleUntil("the achievement", () -> "低成本碳纤维原丝制备技术".equals(r.tvTitle.getText().toString()), WAIT);
        assertEquals(View.VISIBLE, r.rlVideo.getVisibility());
        titleInBar(r, r.ivTitle, r.tvTitle, r.rlVideo, r.scrollView);
        ViewGroup page = (ViewGroup) r.tvText.getParent();
        assertTrue("the title under the video, above the description", r.tvText.getTop() == r.rlVideo.getBottom()
                && page.indexOfChild(r.webview) == page.indexOfChild(r.tvText) + 1);
        assertTrue(count(r.recycler) > 0);
        assertTrue(texts(r.rlRoot).containsAll(java.util.List.of("搜索", "分享", "播放", "微信", "朋友圈", "微博", "收藏")));
        r.ivCollect.performClick();
        host.idleUntil("the favourite", () -> !server.store.where("favorites", f -> "57".equals(f.get("iid")) && "achieve".equals(f.get("type"))).isEmpty(), WAIT);
        r.ivShare.performClick();
        host.pump();
        popup().findViewById(R.id.ll_wechatpyq).performClick();
        host.idleUntil("the share recorded", () -> !server.store.where("visits", v -> "57".equals(v.get("content_id")) && "7".equals(v.get("content_type"))
                && "2".equals(v.get("action"))).isEmpty(), WAIT);
        r.rlVideo.performClick();
        host.idleUntil("the video playing", () -> r.videoView.isPlaying(), WAIT);
        assertTrue(r.videoView.getParent() == r.rlVideo);
        java.util.ArrayList<View> words = new java.util.ArrayList<>();
        r.rlVideo.findViewsWithText(words, "播放", View.FIND_VIEWS_WITH_TEXT);
        assertTrue("播放 goes with its icon", words.isEmpty());

        r.tvAdvisory.performClick();
        ContactInformationActivity c = host.waitFor(ContactInformationActivity.class, WAIT);
        c.btnCommit.performClick();
        host.pump();
        assertTrue(ShadowToast.showedToast("请输入姓名"));
        c.edtName.setText("王工");
        c.edtPhone.setText("12345");
        c.edtContent.setText("想了解中试线的产能和合作方式。");
        c.btnCommit.performClick();
        host.idleUntil("the refusal", () -> ShadowToast.showedToast("手机号格式不正确"), WAIT);
        assertTrue(host.top() == c);
        c.edtPhone.setText("13912345678");
        c.btnCommit.performClick();
        host.idleUntil("back on the achievement", () -> host.top() == r, WAIT);
        Map<String, Object> m = server.store.all("achieve_msgs").get(0);
        assertEquals("57", m.get("achieve_id"));
        assertEquals("8", m.get("media_id"));
        assertEquals("13912345678", m.get("mobile"));
        assertTrue(ShadowToast.showedToast("提交成功，我们会尽快与您联系"));

        // Without a video the title stands right under the bar.
        ResultDetailActivity plain = (ResultDetailActivity) host.start(intent(ResultDetailActivity.class, "RESULTID", "59"));
        host.idleUntil("the achievement without a video", () -> "工业余热回收发电装置".equals(plain.tvText.getText().toString()), WAIT);
        titleInBar(plain, plain.ivTitle, plain.tvTitle, plain.tvText, plain.scrollView);
    }

    /**
     * C8: a video opened from a feed row (ID, VODVID): it plays with the server's play data; like, follow,
     * favourite, comment, share; full screen and back; a related video replaces it in place, with its own
     * comments, whose replies open for that video.
     */
    @Test
    public void c8_videoPlayInteractFullScreenAndRelated() {
        VideoPlayActivity v = (VideoPlayActivity) host.start(intent(VideoPlayActivity.class, "ID", "26", "VODVID", "seed-video-26"));
        host.idleUntil("the video", () -> "光伏组件清洗机器人实测".equals(v.tvVideoTitle.getText().toString()), WAIT);
        assertEquals("442次播放", v.tvPlayNum.getText().toString());
        assertFalse("no 查看 without a product", v.tvLook.isShown());
        assertFalse("no empty ad block", v.ivAdvTop.isShown());
        host.idleUntil("playing", () -> v.videoView.isPlaying(), WAIT);
        assertEquals(5, count(v.recyclerVideoList));
        host.idleUntil("no comments", () -> v.tvBlank.getVisibility() == View.VISIBLE, WAIT);
        assertEquals("暂无评论", v.tvBlank.getText().toString());

        v.rlLike.performClick();
        host.idleUntil("the like", () -> "166".equals(v.tvDianzan.getText().toString()), WAIT);
        v.tvFollow.performClick();
        host.idleUntil("the follow", () -> "已关注".equals(v.tvFollow.getText().toString()), WAIT);
        assertFalse(server.store.where("follows", f -> "1".equals(f.get("user_id")) && "7".equals(f.get("media_id"))).isEmpty());
        v.rlCollect.performClick();
        host.idleUntil("the favourite", () -> !server.store.where("favorites", f -> "26".equals(f.get("iid")) && "3".equals(f.get("type"))).isEmpty(), WAIT);
        v.rlComment.performClick();
        host.pump();
        send(dialog(v), "清洗一次要多长时间？");
        host.idleUntil("the comment", () -> !server.store.where("comments", c -> "26".equals(c.get("iid"))).isEmpty(), WAIT);
        v.rlShare.performClick();
        host.pump();
        popup().findViewById(R.id.ll_qq).performClick();
        host.idleUntil("the share recorded", () -> !server.store.where("visits", x -> "26".equals(x.get("content_id")) && "2".equals(x.get("content_type"))
                && "2".equals(x.get("action"))).isEmpty(), WAIT);

        // Full screen (a landscape video) and back: the player comes back to the page.
        View full = playerButton(v.videoView, "full screen");
        assertNotNull(full);
        full.performClick();
        HorizontalVideoActivity hor = host.waitFor(HorizontalVideoActivity.class, WAIT);
        assertNotNull(hor);
        host.back();
        host.idleUntil("back on the video", () -> host.top() == v, WAIT);
        // Full screen restored with no player handed over (the app's process was ended meanwhile): it closes.
        SinglePlayerHolder.instance = null;
        host.start(new Intent(context(), HorizontalVideoActivity.class));
        assertEquals(v, host.top());

        // A related video (the newest of the others: 一台变速箱是如何装配出来的, with one comment).
        text(v.recyclerVideoList);
        v.recyclerVideoList.getChildAt(0).performClick();
        host.idleUntil("the related video", () -> "一台变速箱是如何装配出来的".equals(v.tvVideoTitle.getText().toString()), WAIT);
        host.idleUntil("its comments", () -> text(v.recyclerComment).contains("装配线的节拍是多少？"), WAIT);
        assertTrue("the bar's controls beside the count", inBar(v.rlShare));
        assertTrue("评论 brings the comments on screen", commentsOnScreen(v.rlMessage, v.recyclerComment, v.scrollview));
        v.recyclerComment.getChildAt(0).findViewById(R.id.tv_reply).performClick();
        CommentActivity replies = host.waitFor(CommentActivity.class, WAIT);
        host.idleUntil("the replies of the comment", () -> text(replies.recycler).contains("装配线的节拍是多少？"), WAIT);
        assertEquals("暂无回复", replies.tvTitle.getText().toString());
        host.run(500);
        assertFalse(ShadowToast.showedToast("评论不存在或已删除"));
    }

    /**
     * C9: a product reached from the article that names it (tv_look): its details and seller, favourite, share
     * (recorded), call (no number: the app's own toast) and message the seller; a seller with a number is called;
     * a service (LTYPE 15) shows as one.
     */
    @Test
    public void c9_productOrServiceFavouriteShareCallMessage() {
        AssoyDetailActivity a = (AssoyDetailActivity) host.start(intent(AssoyDetailActivity.class, "ASSOYID", "1"));
        host.idleUntil("the linked product", () -> "液冷板总成".equals(a.tvProductName.getText().toString()), WAIT);
        assertEquals("￥ 1280", a.tvProductPrice.getText().toString());
        a.tvLook.performClick();
        ProductDetailActivity p = host.waitFor(ProductDetailActivity.class, WAIT);
        host.idleUntil("the product", () -> "液冷板总成".equals(p.tvTitle.getText().toString()), WAIT);
        assertEquals("¥ 1280", p.tvPrice.getText().toString());
        assertEquals("宁波热管理科技有限公司", p.tvCompanyName.getText().toString());
        assertEquals("1/2", p.tvIndicator.getText().toString());
        assertFalse("no play square under 1/2", p.ivPlay.isShown());
        assertEquals("商品数量:" + server.store.where("products", x -> "2".equals(x.get("company_id"))).size(), p.tvProductNum.getText().toString());
        assertEquals(1, count(p.recycler));
        ViewGroup page = (ViewGroup) p.scrollview.getChildAt(0);
        assertTrue("pictures, name and price above the company; each header right above its content",
                page.indexOfChild(p.viewPager) < page.indexOfChild(p.tvName) && page.indexOfChild(p.tvName) < page.indexOfChild(p.tvPrice)
                && page.indexOfChild(p.tvPrice) < page.indexOfChild(p.circleCompany) && page.indexOfChild(p.detailTitle) + 1 == page.indexOfChild(p.webviewDetail)
                && page.indexOfChild(p.tvCanshu) + 1 == page.indexOfChild(p.webviewExplain) && page.indexOfChild(p.recomTitle) + 1 == page.indexOfChild(p.recyclerRecommend));
        assertEquals("商品参数 shown; no empty picture block", "商品参数 false", p.tvCanshu.getText() + " " + p.image.isShown());

        p.llCollect.performClick();
        host.idleUntil("the favourite", () -> !server.store.where("favorites", f -> "1".equals(f.get("iid")) && "product".equals(f.get("type"))).isEmpty(), WAIT);
        p.tvShare.performClick();
        host.pump();
        popup().findViewById(R.id.ll_sina).performClick();
        host.idleUntil("the share recorded", () -> !server.store.where("visits", x -> "1".equals(x.get("content_id")) && "12".equals(x.get("content_type"))
                && "2".equals(x.get("action"))).isEmpty(), WAIT);
        p.tvCall.performClick();
        host.pump();
        assertTrue(ShadowToast.showedToast("暂未留在手机号码"));
        find(p, View.class, "tv_send").performClick();
        host.pump();
        LetterWindowActivity letter = host.waitFor(LetterWindowActivity.class, WAIT);
        assertEquals("宁波热管理科技有限公司", letter.getIntent().getStringExtra("TITLE"));
        assertEquals("3", letter.getIntent().getStringExtra("USERUID"));
        host.back();

        ProductDetailActivity q = (ProductDetailActivity) host.start(intent(ProductDetailActivity.class, "PRODUCTID", "2", "PRODUCTNAME", "行星减速机 PLE80"));
        host.idleUntil("the other product", () -> "行星减速机 PLE80".equals(q.tvTitle.getText().toString()), WAIT);
        assertEquals("商品数量:" + server.store.where("products", x -> "1".equals(x.get("company_id"))).size(), q.tvProductNum.getText().toString());
        q.tvCall.performClick();
        host.pump();
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0512-66880001", dial.getDataString());

        ProductDetailActivity service = (ProductDetailActivity) host.start(intent(ProductDetailActivity.class, "PRODUCTID", "5", "LTYPE", "15"));
        host.idleUntil("the service", () -> "产线减速机选型咨询".equals(service.tvTitle.getText().toString()), WAIT);
        assertEquals("服务详情", service.detailTitle.getText().toString());
        page = (ViewGroup) service.scrollview.getChildAt(0);
        assertTrue("服务推荐 right above the recommended services; no 商品参数", "服务推荐".contentEquals(service.recomTitle.getText())
                && page.indexOfChild(service.recomTitle) + 1 == page.indexOfChild(service.recyclerRecommend) && !service.tvCanshu.isShown());
        service.llCollect.performClick();
        host.idleUntil("the service favourite", () -> !server.store.where("favorites", f -> "5".equals(f.get("iid")) && "detail".equals(f.get("type"))).isEmpty(), WAIT);
    }

    /**
     * C11: the replies to a comment (CommentActivity, from the reply label of a comment in an article's list):
     * the comment and its replies; reply to the comment and to a reply, like a reply; a refresh lists them. The
     * same for a comment on a data item (the forum's calls).
     */
    @Test
    public void c11_replyToACommentAndToAReply() {
        AssoyDetailActivity a = (AssoyDetailActivity) host.start(intent(AssoyDetailActivity.class, "ASSOYID", "1"));
        host.idleUntil("the comments", () -> text(a.recyclerPopular).contains("热泵在东北冬天的效果怎么样？"), WAIT);
        View row = a.recyclerPopular.getChildAt(0);
        assertEquals("1回复", ((TextView) row.findViewById(R.id.tv_reply)).getText().toString());
        row.findViewById(R.id.tv_reply).performClick();
        CommentActivity c = host.waitFor(CommentActivity.class, WAIT);
        assertEquals("1条回复", c.tvTitle.getText().toString());
        host.idleUntil("the reply", () -> count(c.recycler) == 2 && text(c.recycler).contains("零下二十度以下还是需要 PTC 辅助。"), WAIT);

        c.tvInput.performClick();
        host.pump();
        send(dialog(c), "那 PTC 的能耗怎么算？");
        host.idleUntil("the reply to the comment", () -> ShadowToast.showedToast("评论已提交，正在审核中！"), WAIT);
        Map<String, Object> r1 = server.store.find("comments", "details", "那 PTC 的能耗怎么算？");
        assertEquals("9", r1.get("top"));
        assertEquals("9", r1.get("reply_to"));

        text(c.recycler);
        c.recycler.getChildAt(1).findViewById(R.id.tv_reply).performClick();
        host.pump();
        send(dialog(c), "同问");
        host.idleUntil("the reply to the reply", () -> server.store.find("comments", "details", "同问") != null, WAIT);
        assertEquals("10", server.store.find("comments", "details", "同问").get("reply_to"));
        assertEquals("9", server.store.find("comments", "details", "同问").get("top"));

        c.recycler.getChildAt(1).findViewById(R.id.iv_dianzan).performClick();
        host.idleUntil("the like of the reply", () -> "1".equals(server.store.find("comments", "id", "10").get("praise_count")), WAIT);

        c.refreshLayout.autoRefresh();
        host.idleUntil("all replies", () -> count(c.recycler) == 4, WAIT);
        String replies = text(c.recycler);
        assertTrue(replies, replies.contains("那 PTC 的能耗怎么算？") && replies.contains("同问"));
        host.back();
        host.back();

        // A comment on a data item.
        DataDetailActivity d = (DataDetailActivity) host.start(intent(DataDetailActivity.class, "DATAID", "45"));
        host.idleUntil("its comments", () -> text(d.recyclerPopular).contains("报告数据很全，值得购买。"), WAIT);
        d.recyclerPopular.getChildAt(0).findViewById(R.id.tv_reply).performClick();
        CommentActivity dc = host.waitFor(CommentActivity.class, WAIT);
        host.idleUntil("the comment", () -> count(dc.recycler) == 1, WAIT);
        dc.tvInput.performClick();
        host.pump();
        send(dialog(dc), "同意，数据来源也写得很清楚。");
        host.idleUntil("the reply", () -> server.store.find("comments", "details", "同意，数据来源也写得很清楚。") != null, WAIT);
        assertEquals("13", server.store.find("comments", "details", "同意，数据来源也写得很清楚。").get("top"));
        dc.refreshLayout.autoRefresh();
        host.idleUntil("the reply listed", () -> text(dc.recycler).contains("同意，数据来源也写得很清楚。"), WAIT);
    }

    /**
     * C12: report an article from its share sheet (ReportActivity with TYPE and CLASSID, request 241): a reason
     * and a text are stored and the article says it will show fewer like it; then from the "not interested"
     * popup, on a legal ground.
     */
    @Test
    public void c12_reportContent() {
        AssoyDetailActivity a = (AssoyDetailActivity) host.start(intent(AssoyDetailActivity.class, "ASSOYID", "4"));
        host.idleUntil("the article", () -> "汽车轻量化：铝合金车身的连接工艺".equals(a.textTitle.getText().toString()), WAIT);
        a.rlShare.performClick();
        host.pump();
        assertEquals("[话题, 举报]", texts(popup().findViewById(R.id.ll_secend)).toString());
        popup().findViewById(R.id.ll_report).performClick();
        ReportActivity r = host.waitFor(ReportActivity.class, WAIT);
        assertEquals("举报", r.tvTitle.getText().toString());
        text(r.recyclerReport);
        r.recyclerReport.getChildAt(2).performClick(); // 内容不实
        host.pump();
        r.edtQuestion.setText("文中的铆接强度数据与标准不符。");
        assertEquals("15/200", r.tvNum.getText().toString());
        r.btnCompleted.performClick();
        host.idleUntil("back on the article", () -> host.top() == a, WAIT);
        Map<String, Object> report = server.store.all("reports").get(0);
        assertEquals("4", report.get("fbid"));
        assertEquals("1", report.get("forigin"));
        assertEquals("3", report.get("fbtype"));
        assertEquals("0", report.get("islawlaw"));
        assertEquals("文中的铆接强度数据与标准不符。", report.get("details"));
        assertTrue(ShadowToast.showedToast("我们将减少类似推荐"));

        a.llDislike.performClick();
        host.pump();
        popup().findViewById(R.id.rl_report).performClick();
        ReportActivity r2 = host.waitFor(ReportActivity.class, WAIT);
        find(r2, View.class, "rl_lift_check").performClick();
        host.pump();
        r2.btnCompleted.performClick();
        host.idleUntil("the second report", () -> server.store.all("reports").size() == 2, WAIT);
        Map<String, Object> second = server.store.all("reports").get(1);
        assertEquals("4", second.get("fbid"));
        assertEquals("1", second.get("islawlaw"));
    }

    /**
     * The rules the jobs rest on: comments come in pages of 10 (the article loads more at the bottom); a user
     * without download coupons cannot buy with one; a finished demand cannot be docked; a call with a token the
     * server no longer knows sends the user to the login screen.
     */
    @Test
    public void rules_commentPagesCouponsClosedDemandAndExpiredLogin() {
        for (int i = 1; i <= 12; i++) {
            Map<String, Object> c = new java.util.LinkedHashMap<>();
            c.put("iid", "4");
            c.put("top", "");
            c.put("reply_to", "");
            c.put("author", "2");
            c.put("details", "第 " + i + " 条评论");
            c.put("created_at", "2025-05-25 10:" + (10 + i) + ":00");
            c.put("praise_count", "0");
            server.store.insert("comments", c);
        }
        AssoyDetailActivity a = (AssoyDetailActivity) host.start(intent(AssoyDetailActivity.class, "ASSOYID", "4"));
        host.idleUntil("the first page", () -> count(a.recyclerPopular) == 10, WAIT);
        assertEquals("12", a.tvMessageNum.getText().toString());
        assertTrue(text(a.recyclerPopular).contains("第 12 条评论"));
        a.refreshLayout.autoLoadmore();
        host.idleUntil("the second page", () -> count(a.recyclerPopular) == 12, WAIT);
        assertTrue(text(a.recyclerPopular).contains("第 1 条评论"));
        host.back();

        // No coupon left.
        server.store.find("download_coupons", "user_id", "1").put("coupon", 0);
        DataDetailActivity d = (DataDetailActivity) host.start(intent(DataDetailActivity.class, "DATAID", "48"));
        host.idleUntil("the coupon item", () -> "￥ 20".equals(d.tvMoney.getText().toString()), WAIT);
        d.rlBuy.performClick();
        host.pump();
        popup().findViewById(R.id.tv_download_coupon).performClick();
        host.pump();
        popup().findViewById(R.id.tv_confirm).performClick();
        host.idleUntil("the refusal", () -> ShadowToast.showedToast("您的下载券不足"), WAIT);
        assertFalse("已购买".equals(d.tvBuy.getText().toString()));
        assertTrue(server.store.all("orders").isEmpty());
        host.back();

        // A finished demand.
        DemandDetailActivity closed = (DemandDetailActivity) host.start(intent(DemandDetailActivity.class, "DEMANDID", "56"));
        host.idleUntil("the demand", () -> "项目状态:已完结".equals(closed.tvProjectStatus.getText().toString()), WAIT);
        assertEquals("已结束", closed.tvDock.getText().toString());
        assertFalse(closed.tvDock.isEnabled());
        host.back();

        // The login has expired on the server.
        SPUtils.getInstance().put("TOKEN", "no-longer-valid");
        host.start(intent(AssoyDetailActivity.class, "ASSOYID", "4"));
        host.waitFor(LoginActivity.class, WAIT);
        assertEquals("", SPUtils.getInstance().getString("TOKEN"));
    }

    // ---- helpers ----

    /** The comment box the screen shows. */
    private CustomDialogFragment dialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomDialogFragment && f.isAdded()) return (CustomDialogFragment) f;
        }
        throw new AssertionError("no comment box shown");
    }

    /** The comment box's input. */
    private EditText input(CustomDialogFragment box) {
        return (EditText) ((ViewGroup) box.getView()).getChildAt(0);
    }

    /** Types the text into the comment box and taps 发布. */
    private void send(CustomDialogFragment box, String text) {
        ViewGroup root = (ViewGroup) box.getView();
        ((EditText) root.getChildAt(0)).setText(text);
        root.getChildAt(1).performClick();
        host.pump();
    }

    /** The control lies within its bar (not squeezed or pushed off by the comment count). */
    private static boolean inBar(View v) {
        return v.getWidth() > 0 && v.getRight() <= ((View) v.getParent()).getWidth();
    }

    /**
     * The page scrolled just past the author block in the content (its last view `end`): the compact author shows
     * above the scroll view (in the top bar); scrolled back to the top it hides, and the content keeps its height.
     */
    private void compactAuthorInTopBar(View scroll, View end, View... author) {
        View content = ((ViewGroup) scroll).getChildAt(0);
        int[] e = new int[2], c = new int[2];
        end.getLocationOnScreen(e);
        content.getLocationOnScreen(c);
        scroll.scrollTo(0, e[1] + end.getHeight() - c[1]);
        host.run(100);
        int height = content.getHeight();
        int[] top = new int[2];
        scroll.getLocationOnScreen(top);
        android.graphics.Rect r = new android.graphics.Rect();
        for (View v : author) {
            assertTrue("scrolled down, in the top bar: " + v, v.isShown() && v.getGlobalVisibleRect(r) && r.bottom <= top[1]);
        }
        scroll.scrollTo(0, 0);
        host.run(100);
        assertTrue("back at the top, hidden and the content unmoved", !author[0].isShown() && content.getHeight() == height);
    }

    /**
     * The title placeholder stands in the top bar and the page's first view right under it, with no block between.
     * Given the scroll view: scrolled past the threshold the bar's title takes the placeholder's place and the
     * content neither jumps nor shrinks; scrolled back, the placeholder again; the bar's 分享 keeps its x throughout.
     */
    private void titleInBar(android.app.Activity a, View ivTitle, View tvTitle, View first, ViewGroup scroll) {
        placeholderInBar(a.findViewById(R.id.rl_back), ivTitle, first);
        assertFalse("the bar's title hidden", tvTitle.isShown());
        if (scroll == null) return;
        View share = a.findViewById(R.id.iv_more);
        int[] f = new int[2], f2 = new int[2], s = new int[2];
        first.getLocationOnScreen(f);
        share.getLocationOnScreen(s);
        View content = scroll.getChildAt(0);
        int h = content.getHeight(), x = s[0];
        scroll.scrollTo(0, h);
        host.run(100);
        int y = scroll.getScrollY();
        first.getLocationOnScreen(f2);
        share.getLocationOnScreen(s);
        assertTrue("past the threshold the title, the content unmoved, 分享 in place", y > 0 && tvTitle.isShown() && !ivTitle.isShown()
                && content.getHeight() == h && f2[1] == f[1] - y && s[0] == x);
        scroll.scrollTo(0, 0);
        host.run(100);
        share.getLocationOnScreen(s);
        assertTrue("back at the top the placeholder, 分享 in place", ivTitle.isShown() && !tvTitle.isShown() && s[0] == x);
    }

    /** The player's own button of that description (full screen, back), or null. */
    private static View playerButton(View player, String description) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        player.findViewsWithText(found, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * 评论 (rl_message) is tapped: the comment list then fills the visible part of the scroll view around it, or
     * shows whole where it is shorter.
     */
    private boolean commentsOnScreen(View message, View list, View scroll) {
        list.requestLayout(); // text() lays a list out on its own; back in its place on the page
        host.run(100);
        message.performClick();
        host.run(300);
        scroll.computeScroll(); // a frame drawn: the smooth scroll reaches its end
        android.graphics.Rect r = new android.graphics.Rect();
        android.graphics.Rect s = new android.graphics.Rect();
        return list.getHeight() > 0 && list.getGlobalVisibleRect(r) && scroll.getGlobalVisibleRect(s)
                && r.height() >= Math.min(list.getHeight(), s.height());
    }

    /** The texts a view shows (laid out rows of a list included). */
    private static String text(View v) {
        if (v instanceof RecyclerView) {
            RecyclerView r = (RecyclerView) v;
            r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            r.layout(0, 0, 1080, r.getMeasuredHeight());
        }
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
