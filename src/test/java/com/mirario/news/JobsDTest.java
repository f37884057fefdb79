/*
 * End-to-end Robolectric tests that drive the app's account, message and topic screens against a
 * local server whose store they seed and inspect directly. Each test first prepares data, either
 * by writing store rows or by posting API calls on behalf of other accounts, then logs in, starts
 * a screen through host and polls with idleUntil until the expected UI or store state appears. The
 * looper is paused, so callbacks only run while host pumps or idles. Order matters: data must be
 * in place before a screen starts, because screens fetch on creation. Private lists and fragments
 * are read by reflection through field and tab.
 */
package com.mirario.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirario.news.entity.FollowBean;
import com.mirario.news.entity.LetterBean;
import com.mirario.news.entity.ListBean;
import com.mirario.news.entity.MessageBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.TopicBean;
import com.mirario.news.fragment.child.HomePageHeadLineFragment;
import com.mirario.news.testing.JobTest;
import com.mirario.news.ui.ApplyBusinessAccountActivity;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.CreateTopicActivity;
import com.mirario.news.ui.FansListActivity;
import com.mirario.news.ui.ForwardToTopicActivity;
import com.mirario.news.ui.HomePageAvtivity;
import com.mirario.news.ui.JianJieDetailActivity;
import com.mirario.news.ui.LetterWindowActivity;
import com.mirario.news.ui.MessageActivity;
import com.mirario.news.ui.MessageClassifyActivity;
import com.mirario.news.ui.MyTopicActivity;
import com.mirario.news.ui.PostDiscussionActivity;
import com.mirario.news.ui.PrivateLetterActivity;
import com.mirario.news.ui.ReportActivity;
import com.mirario.news.ui.SelecteTopicListActivity;
import com.mirario.news.ui.SearchActivity;
import com.mirario.news.ui.TopicActivity;
import com.mirario.news.ui.TopicDetailActivity;
import com.mirario.news.ui.TopicListActivity;
import com.mirario.news.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Jobs D1..D11 of JOBS.md (accounts, messages and topics), through the app's own screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobsDTest extends JobTest {
    /**
     * The upper limit in milliseconds for every wait below, which is fifteen seconds. The same
     * value is handed to the base class.
     */
    private static final long T = 15_000;

    public JobsDTest() {
        // JobTest receives the same limit. What it does with it is defined there.
        super(T);
    }

    /** D1: another account's home page: its header, follow, the tabs by kind, the intro and the call button. */
    @Test
    public void d1_mediaHomePage() throws Exception {
        // Logs in as the account whose user_id is 3, as the follow check further down shows.
        logIn("13800000003");
        // intent takes extras as key/value pairs, so this opens media 8 with FORMTYPE 0.
        HomePageAvtivity page = (HomePageAvtivity) host.start(intent(HomePageAvtivity.class, "MEDIAID", "8", "FORMTYPE", "0"));
        TextView name = page.findViewById(R.id.media_name);
        // The header is filled only once the page's info request returns, so the test waits for
        // the name instead of reading it at once.
        host.idleUntil("the header", () -> "材料科学评论".equals(String.valueOf(name.getText())), T);
        // tab returns an empty list while the fragment field is still null. That lets this poll
        // start before the pager has built its pages.
        host.idleUntil("the first tab's items", () -> !tab(page, "allContentFragment1").isEmpty(), T);
        // Only this account's three seeded items are expected, and each carries media id 8.
        assertEquals(3, tab(page, "allContentFragment1").size());
        for (ListBean b : tab(page, "allContentFragment1")) assertEquals("8", b.getMedia_id());
        // Before any scroll, the bar holding the back button is fully opaque.
        assertEquals(1f, ((View) page.findViewById(R.id.rl_back).getParent()).getAlpha(), 0f);
        // Scrolling far past the content puts the page in its pinned state. pump then lets the
        // scroll listener run.
        page.findViewById(R.id.scrollView).scrollTo(0, 10000);
        host.pump();
        android.graphics.Rect pinned = new android.graphics.Rect(), strip = new android.graphics.Rect();
        assertTrue(page.findViewById(R.id.magic_indicator_title).getGlobalVisibleRect(pinned));
        // Either the strip inside the scroll view is off screen, or its bottom does not reach
        // below the pinned copy. Both strips must not show stacked.
        assertTrue(!page.findViewById(R.id.magic_indicator).getGlobalVisibleRect(strip) || strip.bottom <= pinned.bottom);
        TextView apply = page.findViewById(R.id.tv_apply);
        assertEquals("关注", String.valueOf(apply.getText()));
        apply.performClick();
        // The button label flips only after the follow request succeeds, and the follows row for
        // user 3 and media 8 is checked right after.
        host.idleUntil("followed", () -> "已关注".equals(String.valueOf(apply.getText())), T);
        assertNotNull(findFollow("3", "8"));
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        // Page 1 of the pager holds the articles fragment. Every item it lists must have ltype 1.
        host.idleUntil("the articles tab", () -> !tab(page, "homePageEassyFragment").isEmpty(), T);
        for (ListBean b : tab(page, "homePageEassyFragment")) assertEquals("1", b.getLtype());
        page.findViewById(R.id.tv_detail).performClick();
        JianJieDetailActivity intro = host.waitFor(JianJieDetailActivity.class, T);
        // The intro text reaches the next screen as the DETAIL extra. It is not fetched again
        // there.
        assertTrue(intro.getIntent().getStringExtra("DETAIL").contains("石墨烯的工程应用"));
        host.back();
        host.waitFor(HomePageAvtivity.class, T);
        page.findViewById(R.id.ll_contact).performClick();
        host.pump();
        // host.outside collects intents that leave the app. The newest one must be the dial intent
        // built from the page's phone number.
        Intent dial = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02160000008", dial.getDataString());
        // The host is closed before the next page starts so that later waits see a fresh activity
        // stack.
        host.close();

        // A certified enterprise page (m_type 4) also has the shop window of its owner's companies.
        server.store.find("medias", "id", "2").put("m_type", "4");
        HomePageAvtivity shop = (HomePageAvtivity) host.start(intent(HomePageAvtivity.class, "MEDIAID", "2", "FORMTYPE", "5"));
        // FORMTYPE 5 opens on the shop window tab, which lists the owner's three products. The
        // seeded first product comes first.
        host.idleUntil("the shop window", () -> !tab(shop, "shopWindowFragment").isEmpty(), T);
        assertEquals(3, tab(shop, "shopWindowFragment").size());
        assertEquals("行星减速机 PLE80", tab(shop, "shopWindowFragment").get(0).getTitle());
        ((ViewPager) shop.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        // Page 2 of the pager is the micro-headlines tab.
        host.idleUntil("the micro-headlines tab", () -> !tab(shop, "homePageHeadLineFragment").isEmpty(), T);
        RecyclerView heads = ((com.mirario.news.fragment.child.HomePageHeadLineFragment) field(shop, "homePageHeadLineFragment")).recycler;
        // count and row read the laid-out rows. The check view must stay hidden on every row,
        // because this list is not in a selection mode.
        for (int i = 0; i < count(heads); i++) assertFalse("no bare checkbox on row " + i, row(heads, i).findViewById(R.id.check).isShown());
        host.back();

        // A page of m_type 1 or 2 has no intro, so no 详情.
        HomePageAvtivity plain = (HomePageAvtivity) host.start(intent(HomePageAvtivity.class, "MEDIAID", "4", "FORMTYPE", "0"));
        // Media 4 is a plain page, so the detail link must stay hidden once its header loads.
        host.idleUntil("its header", () -> "汽车观察".equals(String.valueOf(((TextView) plain.findViewById(R.id.media_name)).getText())), T);
        assertFalse(plain.findViewById(R.id.tv_detail).isShown());

        // The page re-created by the system (a rotation) on its 微头条 tab lists the account's micro-headlines again.
        ActivityController<HomePageAvtivity> turned = Robolectric.buildActivity(HomePageAvtivity.class,
                intent(HomePageAvtivity.class, "MEDIAID", "2", "FORMTYPE", "2")).setup();
        host.idleUntil("its micro-headlines", () -> !tab(turned.get(), "homePageHeadLineFragment").isEmpty(), T);
        turned.recreate();
        // A one-slot array lets the lambda below read a value that is assigned after the lambda's
        // scope starts. The old fragment reference would point at the destroyed instance.
        HomePageHeadLineFragment[] again = new HomePageHeadLineFragment[1];
        // After recreate, the fragment manager holds the fragments rebuilt from saved state. The
        // micro-headlines one is looked up again here.
        for (Fragment f : turned.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageHeadLineFragment) again[0] = (HomePageHeadLineFragment) f;
        }
        host.idleUntil("its micro-headlines after the rotation", () -> !again[0].getAllData().isEmpty(), T);
        for (ListBean b : again[0].getAllData()) assertEquals("2", b.getMedia_id());
        // Its other tabs, re-created too, list the account's own items again.
        ViewPager pager = turned.get().findViewById(R.id.view_pager);
        // Index 2, the micro-headlines tab, was checked above. The rest are reached through
        // restored and read through their public getAllData.
        for (int i : new int[] {0, 1, 3, 4, 5}) {
            Fragment shown = restored(pager, i, Fragment.class);
            List<ListBean> rows = (List<ListBean>) shown.getClass().getMethod("getAllData").invoke(shown);
            host.idleUntil("tab " + i + " after the rotation", () -> !rows.isEmpty(), T);
            for (ListBean b : rows) assertEquals("2", b.getMedia_id());
        }
        // A controller built outside host is not torn down by host.close, so it is taken through
        // its own lifecycle here.
        turned.pause().stop().destroy();

        // Turned before its first pages come: the replies to its 全部 and 橱窗 tabs find their views unbound.
        java.util.concurrent.Semaphore held = hold(List.of(), "media/lists", "product/list");
        ActivityController<HomePageAvtivity> early = Robolectric.buildActivity(HomePageAvtivity.class,
                intent(HomePageAvtivity.class, "MEDIAID", "2", "FORMTYPE", "5")).setup();
        // getQueueLength counts threads blocked in acquire. Two waiters means both tab requests
        // are parked.
        host.idleUntil("its 全部 and 橱窗 tabs asked", () -> held.getQueueLength() == 2, T);
        early.recreate();
        // 99 permits is far more than the two parked requests need. Any further request on these
        // paths also passes straight through.
        held.release(99);
        // The released replies land on views of the activity instance that was replaced. The test
        // passes as long as running them for a second throws nothing.
        host.run(1000);
        early.pause().stop().destroy();
    }

    /** D2: my fans, one I don't follow yet: follow back from the list; the followings list. */
    @Test
    public void d2_fansAndFollowBack() throws Exception {
        // Account 3 follows media 1 before anyone logs in, so media 1 has a fan it does not follow
        // back.
        api("manager/personal/media-follow", "13800000003", "mediaid", "1");
        logIn("13800000001");
        FansListActivity fans = (FansListActivity) host.start(intent(FansListActivity.class, "FORMTYPE", "1", "MEDIAID", "1"));
        List<FollowBean> rows = field(fans, "recomList");
        // recomList is the list the adapter shows. It fills in place, so the lambda polls its
        // size.
        host.idleUntil("the fans", () -> rows.size() == 2, T);
        FollowBean li = null;
        for (FollowBean b : rows) if ("3".equals(b.getId())) li = b;
        assertNotNull(li);
        // 0 means media 1 does not follow this fan yet. That is why the row shows a follow button.
        assertEquals(0, li.getMyfollow());
        // The adapter position equals the index in recomList, so the same index finds the row's
        // view holder.
        int at = rows.indexOf(li);
        RecyclerView list = fans.findViewById(R.id.fans_recycler);
        // A view holder exists only after layout, and layout needs pumped frames.
        host.idleUntil("the rows laid out", () -> list.findViewHolderForAdapterPosition(at) != null, T);
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.tv_attention).performClick();
        // The lambda needs an effectively final variable, but li was reassigned in the loop.
        FollowBean followed = li;
        // The row's bean is updated in place when the follow succeeds, so its flag is polled
        // directly.
        host.idleUntil("followed back", () -> followed.getMyfollow() == 1, T);
        assertNotNull(findFollow("1", "3"));
        host.close();
        // FORMTYPE 2 lists the accounts media 1 follows instead of its fans. Four are expected,
        // which includes the follow just made.
        FansListActivity follows = (FansListActivity) host.start(intent(FansListActivity.class, "FORMTYPE", "2", "MEDIAID", "1"));
        List<FollowBean> mine = field(follows, "recomList");
        host.idleUntil("my followings", () -> mine.size() == 4, T);
    }

    /** D3: a letter to a followed account, seen in both accounts' lists; an empty one is refused; report. */
    @Test
    public void d3_privateLetters() throws Exception {
        // Account 3 must follow media 1 before opening its page, so the page shows the letter
        // button.
        api("manager/personal/media-follow", "13800000003", "mediaid", "1");
        logIn("13800000003");
        HomePageAvtivity page = (HomePageAvtivity) host.start(intent(HomePageAvtivity.class, "MEDIAID", "1"));
        TextView letter = page.findViewById(R.id.edit_info);
        host.idleUntil("the letter button", () -> "私信".equals(String.valueOf(letter.getText())), T);
        letter.performClick();
        LetterWindowActivity window = host.waitFor(LetterWindowActivity.class, T);
        // TALKID 0 means no conversation exists yet, and the first letter opens one.
        assertEquals("0", window.getIntent().getStringExtra("TALKID"));
        EditText input = window.findViewById(R.id.edt_input);
        // An empty letter is sent through the keyboard's send action, as a user would.
        input.setText("");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Running 300 ms gives any request time to reach the server before the store is checked
        // for letters from poster 3.
        host.run(300);
        assertTrue(server.store.all("letters").stream().noneMatch(l -> "3".equals(String.valueOf(l.get("poster_uid")))));
        input.setText("张工，想请教电池包的设计。");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The input clears only after a successful send, so this marks the reply.
        host.idleUntil("the letter sent", () -> input.getText().length() == 0, T);
        assertEquals(1, server.store.where("letters", l -> "3".equals(String.valueOf(l.get("poster_uid")))).size());
        window.findViewById(R.id.tv_right).performClick();
        ReportActivity report = host.waitFor(ReportActivity.class, T);
        // The report screen receives its kind as the TYPE extra. Letters use 21.
        assertEquals("21", report.getIntent().getStringExtra("TYPE"));
        host.close();

        // The sender's own list shows the new talk, with the letter as its latest content.
        PrivateLetterActivity mine = (PrivateLetterActivity) host.start(new Intent(context(), PrivateLetterActivity.class));
        List<LetterBean> talks = field(mine, "mList");
        host.idleUntil("my talks", () -> talks.size() == 1, T);
        assertEquals("张工，想请教电池包的设计。", talks.get(0).getMessage_content());
        host.close();
        logIn("13800000001");
        PrivateLetterActivity his = (PrivateLetterActivity) host.start(new Intent(context(), PrivateLetterActivity.class));
        List<LetterBean> histalks = field(his, "mList");
        // The receiver has two talks: the new one first, then a seeded one.
        host.idleUntil("his talks", () -> histalks.size() == 2, T);
        assertEquals("李晓", histalks.get(0).getPoster_usernick());
        RecyclerView list = his.findViewById(R.id.recycler);
        host.idleUntil("the rows laid out", () -> list.findViewHolderForAdapterPosition(0) != null, T);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        LetterWindowActivity reply = host.waitFor(LetterWindowActivity.class, T);
        List<LetterBean> conversation = field(reply, "mList");
        // Opening the newest talk loads its single letter. USERUID is the other side, user 3.
        host.idleUntil("the conversation", () -> conversation.size() == 1, T);
        assertEquals("3", reply.getIntent().getStringExtra("USERUID"));
        host.back();
        // After going back, the same list view is reused, so the row is found again before its
        // delete button is clicked.
        host.waitFor(PrivateLetterActivity.class, T);
        host.idleUntil("the rows laid out", () -> list.findViewHolderForAdapterPosition(0) != null, T);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        host.pump();
        // Delete asks for confirmation in a popup window. The shadow of the application returns
        // the latest one shown.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        host.idleUntil("the talk deleted", () -> histalks.size() == 1, T);
        host.close();
        logIn("13800000003");
        PrivateLetterActivity again = (PrivateLetterActivity) host.start(new Intent(context(), PrivateLetterActivity.class));
        List<LetterBean> still = field(again, "mList");
        // Deletion is per account: the sender still lists the talk.
        host.idleUntil("the other account keeps it", () -> still.size() == 1, T);
        host.close();

        // A pull for older letters that fails for want of a network is asked again by the next pull.
        insertCopies("letters", server.store.find("letters", "id", "2"), 20);
        logIn("13800000002");
        LetterWindowActivity talk = (LetterWindowActivity) host.start(intent(LetterWindowActivity.class, "TITLE", "张工", "USERUID", "1", "TALKID", "1"));
        List<LetterBean> letters = field(talk, "mList");
        host.idleUntil("the latest letters", () -> letters.size() == 20, T);
        // Loopback port 1 normally has no listener, so the next pull fails to connect. The
        // property is set back to the server's URL before the retry.
        System.setProperty("api.base.url", "http://127.0.0.1:1/api/");
        // autoRefresh returns true only if it started a refresh, so the pull did go out.
        assertTrue(talk.refreshLayout.autoRefresh());
        host.idleUntil("the pull failed", () -> !talk.refreshLayout.isRefreshing(), T);
        System.setProperty("api.base.url", server.url());
        assertTrue(talk.refreshLayout.autoRefresh());
        // 22 is the 20 already shown plus the 2 older letters. Reaching it shows the failed page
        // was asked again, not skipped.
        host.idleUntil("the older letters", () -> letters.size() == 22, T);
    }

    /** D4: a like, a comment and a follow by others become notifications, by category; a fan row opens the fan's page. */
    @Test
    public void d4_notificationsByCategory() throws Exception {
        // Three accounts act on content of account 1: a like on item 4, a comment on item 4 and a
        // follow. Each should raise a notification for account 1.
        api("special/praise", "13800000003", "iid", "4", "rtype", "1");
        api("special/replys", "13800000002", "rtype", "1", "ryid", "4", "details", "写得很清楚", "top_reply_id", "", "reply_id", "");
        api("manager/personal/media-follow", "13800000003", "mediaid", "1");
        logIn("13800000001");
        MessageActivity hub = (MessageActivity) host.start(new Intent(context(), MessageActivity.class));
        List<MessageBean> all = field(hub, "messageList");
        // At least 3, because seeded notifications may also be listed.
        host.idleUntil("the latest notifications", () -> all.size() >= 3, T);
        hub.findViewById(R.id.ll_comment).performClick();
        MessageClassifyActivity comments = host.waitFor(MessageClassifyActivity.class, T);
        List<MessageBean> c = field(comments, "messageList");
        host.idleUntil("the comments", () -> !c.isEmpty(), T);
        // The comments category holds only app_notify_type 4. Its first entry is the new comment
        // on item 4.
        for (MessageBean m : c) assertEquals("4", m.getApp_notify_type());
        assertEquals("写得很清楚", c.get(0).getDetails());
        assertEquals("4", c.get(0).getTid());
        RecyclerView rows = comments.findViewById(R.id.recycler);
        host.idleUntil("the rows laid out", () -> rows.findViewHolderForAdapterPosition(0) != null, T);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity article = host.waitFor(com.mirario.news.ui.AssoyDetailActivity.class, T);
        // Tapping a comment notification opens the article whose id is the notification's tid.
        assertEquals("4", article.getIntent().getStringExtra("ASSOYID"));
        host.back();
        host.waitFor(MessageClassifyActivity.class, T);
        // Two backs return from the article to the category screen, then to the hub, whose views
        // are still live.
        host.back();
        host.waitFor(MessageActivity.class, T);
        hub.findViewById(R.id.ll_fans).performClick();
        MessageClassifyActivity fans = host.waitFor(MessageClassifyActivity.class, T);
        List<MessageBean> f = field(fans, "messageList");
        host.idleUntil("the new fans", () -> f.size() == 2, T);
        // The order of the two fan notifications is not fixed, so the row for fan 3 is chosen by
        // its tid.
        int li = "3".equals(f.get(0).getTid()) ? 0 : 1;
        assertEquals("李晓", f.get(li).getSender_nick());
        RecyclerView list = fans.findViewById(R.id.recycler);
        host.idleUntil("the rows laid out", () -> list.findViewHolderForAdapterPosition(li) != null, T);
        list.findViewHolderForAdapterPosition(li).itemView.performClick();
        HomePageAvtivity page = host.waitFor(HomePageAvtivity.class, T);
        // A fan row opens the fan's home page with the fan's id as MEDIAID.
        assertEquals("3", page.getIntent().getStringExtra("MEDIAID"));
        host.idleUntil("the fan's page loaded", () -> !tab(page, "allContentFragment1").isEmpty(), T);
        host.close();

        // The review of my new micro-headline: a system notice that opens its tab of my creations.
        api("manager/special/create-weitt", "13800000001", "title", "", "details", "今天去看了电池回收线。", "uploadids", "", "upload_id", "");
        MessageClassifyActivity system = (MessageClassifyActivity) host.start(intent(MessageClassifyActivity.class, "TITLE", "通知", "NOTICETYPE", "1"));
        List<MessageBean> n = field(system, "messageList");
        host.idleUntil("the review notice", () -> !n.isEmpty(), T);
        // Type 1 is the system category. Content type 4 makes the row open the creations screen.
        assertEquals("1", n.get(0).getApp_notify_type());
        assertEquals("4", n.get(0).getApp_content_type());
        RecyclerView notices = system.findViewById(R.id.recycler);
        host.idleUntil("the rows laid out", () -> notices.findViewHolderForAdapterPosition(0) != null, T);
        notices.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity creations = host.waitFor(com.mirario.news.ui.MyCreationActivity.class, T);
        // PAGEINDEX 0 is the micro-headlines tab. The default of -1 makes a missing extra fail the
        // check.
        assertEquals(0, creations.getIntent().getIntExtra("PAGEINDEX", -1));

        // A load-more that fails for want of a network is asked again by the next one.
        for (int i = 0; i < 15; i++) {
            server.store.insert("notifications", Map.of("user_id", "1", "app_notify_type", "1", "app_content_type", "", "app_content_format", "",
                    "tid", "", "content_title", "通知" + i, "details", "系统通知", "sender_nick", "", "sender_avatar", "", "created_at", "2025-01-01 00:00:00"));
        }
        MessageActivity more = (MessageActivity) host.start(new Intent(context(), MessageActivity.class));
        List<MessageBean> listed = field(more, "messageList");
        // The hub shows 15 on its first page. failOneLoadmore then makes one load-more fail before
        // a working one must bring more.
        host.idleUntil("the first page", () -> listed.size() == 15, T);
        failOneLoadmore(more.refreshLayout);
        host.idleUntil("the second page", () -> listed.size() > 15, T);
    }

    /** D5: the push a letter makes, opened from the notification, shows the letters; a comment's push opens the item. */
    @Test
    public void d5_pushOpensItsScreen() throws Exception {
        // Sending a letter to user 1 stores a push row for that user, and exactly one is expected.
        api("manager/message/send-message-personal", "13800000002", "talk_id", "1", "pos_uid", "2", "rec_uid", "1", "content", "样品已寄出");
        List<Map<String, Object>> pushes = server.store.where("pushes", p -> "1".equals(String.valueOf(p.get("user_id"))));
        assertEquals(1, pushes.size());
        logIn("13800000001");
        Context ctx = context();
        // The app's receiver gets the push SDK's notification-opened broadcast, limited to this
        // package, with the stored push extras as its payload.
        ctx.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(ctx.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", String.valueOf(pushes.get(0).get("extras"))));
        PrivateLetterActivity letters = host.waitFor(PrivateLetterActivity.class, T);
        List<LetterBean> talks = field(letters, "mList");
        host.idleUntil("the talks", () -> !talks.isEmpty(), T);
        assertEquals("样品已寄出", talks.get(0).getMessage_content());
        host.close();

        // A review notice: the push opens the notifications.
        api("manager/topic/create", "13800000001", "title", "电池回收", "description", "退役电池怎么梯次利用？");
        List<Map<String, Object>> more = server.store.where("pushes", p -> "1".equals(String.valueOf(p.get("user_id"))));
        assertEquals(2, more.size());
        ctx.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(ctx.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", String.valueOf(more.get(1).get("extras"))));
        MessageActivity notices = host.waitFor(MessageActivity.class, T);
        List<MessageBean> all = field(notices, "messageList");
        // Among the listed notices, one must be a system notice whose content title is the new
        // topic's name.
        host.idleUntil("the review notice", () -> all.stream().anyMatch(m -> "1".equals(m.getApp_notify_type())
                && "电池回收".equals(m.getContent_title())), T);
        host.close();

        // Another user's comment on my article: its push opens the article.
        api("special/replys", "13800000002", "rtype", "1", "ryid", "4", "details", "铝钢连接怎么防腐？", "top_reply_id", "", "reply_id", "");
        List<Map<String, Object>> latest = server.store.where("pushes", p -> "1".equals(String.valueOf(p.get("user_id"))));
        assertEquals(3, latest.size());
        ctx.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(ctx.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", String.valueOf(latest.get(2).get("extras"))));
        assertEquals("4", host.waitFor(AssoyDetailActivity.class, T).getIntent().getStringExtra("ASSOYID"));
    }

    /** The server's rules the letters and topics rest on: who may write, read, delete and edit what. */
    @Test
    public void d_rulesOfLettersAndTopics() throws Exception {
        // Letters: never empty, only in one's own talks.
        assertEquals("请输入私信内容", apiError("manager/message/send-message-personal", "13800000001", "talk_id", "1", "rec_uid", "2", "content", " "));
        // Account 3 is not a member of talk 1, so the server answers as if the talk did not exist.
        assertEquals("会话不存在", apiError("manager/message/send-message-personal", "13800000003", "talk_id", "1", "rec_uid", "1", "content", "你好"));
        // Reading another pair's talk is refused with a different message than writing to it.
        assertEquals("无权查看该会话", apiError("manager/message/my-message-personal-detail", "13800000003", "talk_id", "1"));
        assertEquals("会话不存在", apiError("manager/message/delete-message-personal", "13800000003", "talk_id", "1"));
        // Topics: a name and an introduction, no second topic of the same name, edits by the author only.
        assertEquals("请填写话题名称", apiError("manager/topic/create", "13800000003", "title", "", "description", "x"));
        assertEquals("请填写话题简介", apiError("manager/topic/create", "13800000003", "title", "新话题", "description", ""));
        // A topic with this name is already seeded, so a second one is refused.
        assertEquals("该话题已存在", apiError("manager/topic/create", "13800000003", "title", "工业软件国产化", "description", "x"));
        // Topic 401 belongs to another author.
        assertEquals("只能编辑自己发布的话题", apiError("manager/topic/edit", "13800000003", "topic_id", "401", "title", "改名", "description", "x"));
        // A page cannot be followed by its owner; an unknown page has no home page.
        assertEquals("不能关注自己", apiError("manager/personal/media-follow", "13800000001", "mediaid", "1"));
        // 999 is not a seeded media id.
        assertEquals("自媒体ID不存在", apiError("media/info", "13800000001", "mediaid", "999"));
        // Notifications of a category hold only that category.
        api("special/praise", "13800000003", "iid", "4", "rtype", "1");
        logIn("13800000001");
        // NOTICETYPE 2 opens the like category.
        MessageClassifyActivity likes = (MessageClassifyActivity) host.start(intent(MessageClassifyActivity.class, "TITLE", "收藏", "NOTICETYPE", "2"));
        List<MessageBean> l = field(likes, "messageList");
        host.idleUntil("the likes", () -> l.size() == 1, T);
        assertEquals("2", l.get(0).getApp_notify_type());
        // The one entry is the like from account 3, with content type 5.
        assertEquals("5", l.get(0).getApp_content_type());
        // Without a valid token the lists answer status 10 and the app goes to the login.
        SPUtils.getInstance().put("TOKEN", "nope");
        // Closing first ensures the letters screen is freshly created and fetches with the bad
        // token.
        host.close();
        host.start(new Intent(context(), PrivateLetterActivity.class));
        host.waitFor(com.mirario.news.ui.LoginActivity.class, T);
    }

    /** D6: my own page offers the enterprise account; the application is stored once, a second is refused. */
    @Test
    public void d6_applyForBusinessAccount() throws Exception {
        logIn("13800000002");
        // On the logged-in account's own page, the button offers the enterprise application
        // instead of a follow.
        HomePageAvtivity page = (HomePageAvtivity) host.start(intent(HomePageAvtivity.class, "MEDIAID", "2"));
        TextView apply = page.findViewById(R.id.tv_apply);
        host.idleUntil("the apply button", () -> "申请成为企业帐号".equals(String.valueOf(apply.getText())), T);
        apply.performClick();
        ApplyBusinessAccountActivity form = host.waitFor(ApplyBusinessAccountActivity.class, T);
        // TYPE 2 is passed to the form when it is opened from the own page.
        assertEquals("2", form.getIntent().getStringExtra("TYPE"));
        // The form is submitted untouched. Storing the application needs no extra input.
        form.findViewById(R.id.tv_commit).performClick();
        host.idleUntil("the application", () -> server.store.all("applications").size() == 1, T);
        host.idleUntil("the reply shown", () -> "申请已提交，请等待审核".equals(ShadowToast.getTextOfLatestToast()), T);
        // The stored application asks for m_type 3.
        assertEquals("3", server.store.all("applications").get(0).get("m_type"));
        form.findViewById(R.id.tv_commit).performClick();
        // The second submit gets a refusal, and the count staying at 1 shows nothing new was
        // stored.
        host.idleUntil("the refusal", () -> "您已提交过申请，请等待审核".equals(ShadowToast.getTextOfLatestToast()), T);
        assertEquals(1, server.store.all("applications").size());
    }

    /** D7: a topic: follow, like, its discussions, its search button, and a new discussion posted into it. */
    @Test
    public void d7_topicFollowLikeAndDiscuss() throws Exception {
        logIn("13800000003");
        // Twenty-five replies by account 2 are added under each of discussions 411 and 412. That
        // gives the reply list under the first discussion more than one page to expand.
        for (String d : new String[] {"411", "412"}) {
            for (int i = 1; i <= 25; i++) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("iid", d);
                c.put("top", "");
                c.put("author", "2");
                c.put("details", "回复" + i);
                c.put("created_at", "2025-05-21 10:00:00");
                server.store.insert("comments", c);
            }
        }
        // 412 forwards 411, a micro-headline without a title.
        server.store.find("content", "id", "412").put("forward_id", "411");
        server.store.find("content", "id", "412").put("forward_type", "3");
        TopicActivity topic = (TopicActivity) host.start(intent(TopicActivity.class, "TOPICID", "401"));
        TextView title = topic.findViewById(R.id.tv_topic_title);
        host.idleUntil("the topic", () -> "新能源汽车的冬季续航".equals(String.valueOf(title.getText())), T);
        // The forward button must be on screen, not merely present.
        assertTrue(topic.findViewById(R.id.iv_forward).getGlobalVisibleRect(new android.graphics.Rect()));
        topic.findViewById(R.id.tv_attent).performClick();
        // Following and liking the topic are checked in the store rows for user 3. A row appearing
        // there shows the request went through.
        host.idleUntil("followed", () -> server.store.where("topic_follows", f -> "3".equals(f.get("user_id"))).size() == 1, T);
        topic.findViewById(R.id.iv_topic_dianzan).performClick();
        host.idleUntil("liked", () -> server.store.where("praises", p -> "3".equals(p.get("user_id")) && "401".equals(p.get("iid"))).size() == 1, T);
        // fragmentList holds the pager's fragments. Index 0 is the discussions tab.
        List<android.support.v4.app.Fragment> tabs = field(topic, "fragmentList");
        List<TopicBean> discussions = field(tabs.get(0), "mList");
        host.idleUntil("the discussions", () -> discussions.size() == 2, T);
        RecyclerView list = tabs.get(0).getView().findViewById(R.id.recycler);
        host.idleUntil("the rows laid out", () -> list.findViewHolderForAdapterPosition(0) != null, T);
        // texts gathers the row's visible strings. The first discussion must offer both the share
        // and like labels.
        assertTrue(texts(list.findViewHolderForAdapterPosition(0).itemView).containsAll(java.util.Arrays.asList("分享", "赞")));
        host.idleUntil("the forward laid out", () -> list.findViewHolderForAdapterPosition(1) != null, T);
        // The forward's title line joins the forwarded author's name, the forwarded text and the
        // topic tag into one string.
        assertEquals("@智造前沿科技实测零下十度高速续航只剩六成，#冬季续航# 还是要看热泵。",
                String.valueOf(((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_relate_title)).getText()));
        // Two more pages of replies under the first discussion both stay in its reply list: 2 shown, 10 and 5 more.
        RecyclerView replies = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_comment);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_open_talk).performClick();
        // Each pass clicks the expand control in the holder at position 1 and waits for the exact
        // total. With 2 shown, 12 and then 17 follow.
        for (int shown : new int[] {12, 17}) {
            host.idleUntil("the more-replies row", () -> replies.findViewHolderForAdapterPosition(1) != null, T);
            replies.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_expand).performClick();
            host.idleUntil(shown + " replies", () -> count(replies) == shown, T);
        }
        topic.findViewById(R.id.scrollview).scrollTo(0, 10000);
        host.pump();
        android.graphics.Rect pinned = new android.graphics.Rect(), strip = new android.graphics.Rect();
        assertTrue(topic.findViewById(R.id.magic_indicator_title).getGlobalVisibleRect(pinned));
        // In this pinned state, the strip inside the scroll view, if visible at all, must lie
        // within the pinned copy's area.
        assertTrue(!topic.findViewById(R.id.magic_indicator).getGlobalVisibleRect(strip) || pinned.contains(strip));
        // Pinned, a finger drawn down the list at its top brings the page back to its top.
        View root = topic.getWindow().getDecorView();
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 360, 400, 0));
        // Ten moves 16 ms apart, each 60 px lower, carry the touch from y 400 to y 1000 within 160
        // ms. The up event follows at 176 ms.
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16L * i, android.view.MotionEvent.ACTION_MOVE, 360, 400 + 60 * i, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, 360, 1000, 0));
        host.pump();
        // The downward drag at the list's top must bring the outer scroll view back to 0.
        assertEquals(0, topic.findViewById(R.id.scrollview).getScrollY());
        // The first discussion's id is kept so the reply and like it gets can be found in the
        // store.
        String first = discussions.get(0).getId();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_replay).performClick();
        host.pump();
        // The reply input opens as a popup. Its content view holds both the text field and the
        // release button.
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        input.findViewById(R.id.tv_release).performClick();
        host.pump();
        // Releasing with an empty field only shows a toast and sends nothing.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.edt_input)).setText("热泵确实关键");
        input.findViewById(R.id.tv_release).performClick();
        host.idleUntil("the reply", () -> "评论已提交，正在审核中！".equals(ShadowToast.getTextOfLatestToast()), T);
        // The reply is stored under the discussion's id as iid, with exactly one such row.
        assertEquals(1, server.store.where("comments", c -> first.equals(c.get("iid")) && "热泵确实关键".equals(c.get("details"))).size());
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zan).performClick();
        host.idleUntil("the discussion liked", () -> server.store.where("praises", p -> "3".equals(p.get("user_id")) && first.equals(p.get("iid"))).size() == 1, T);
        topic.findViewById(R.id.ll_description).performClick();
        TopicDetailActivity about = host.waitFor(TopicDetailActivity.class, T);
        // The detail screen shows the topic's category.
        assertEquals("行业热议", String.valueOf(((TextView) about.findViewById(R.id.tv_category)).getText()));
        host.back();
        host.waitFor(TopicActivity.class, T);
        topic.findViewById(R.id.iv_search).performClick();
        host.waitFor(SearchActivity.class, T);
        host.back();
        host.waitFor(TopicActivity.class, T);
        topic.findViewById(R.id.ll_express_ideas).performClick();
        PostDiscussionActivity post = host.waitFor(PostDiscussionActivity.class, T);
        ((EditText) post.findViewById(R.id.edt_opinion)).setText("我的车冬天续航掉了三成。");
        post.findViewById(R.id.tv_release).performClick();
        // The post screen finishes back to the topic. The new discussion is stored with topic_id
        // 401.
        host.waitFor(TopicActivity.class, T);
        assertEquals(1, server.store.where("content", r -> "401".equals(r.get("topic_id")) && "我的车冬天续航掉了三成。".equals(r.get("details"))).size());
        // Closing here drops the topic screen before the paged topic opens.
        host.close();

        // A topic of two pages: each load-more ends, one that fails for want of a network is asked again,
        // the one past the last page ends the list.
        Map<String, Object> d = new LinkedHashMap<>(server.store.find("content", "id", "411"));
        d.put("topic_id", "402");
        insertCopies("content", d, 16);
        TopicActivity paged = (TopicActivity) host.start(intent(TopicActivity.class, "TOPICID", "402"));
        List<android.support.v4.app.Fragment> pagedTabs = field(paged, "fragmentList");
        // The fragment list may be empty until the pager sets up, so it is checked before its
        // first entry's mList.
        host.idleUntil("the first page", () -> !pagedTabs.isEmpty() && ((List<?>) field(pagedTabs.get(0), "mList")).size() == 15, T);
        com.mirario.news.fragment.child.TopicReplayListFragment pages = (com.mirario.news.fragment.child.TopicReplayListFragment) pagedTabs.get(0);
        List<TopicBean> shown = field(pages, "mList");
        failOneLoadmore(pages.refreshLayout);
        // After the failed attempt, the retry must bring the 16th discussion.
        host.idleUntil("the second page", () -> shown.size() == 16, T);
        // autoLoadmore returns true if it starts. Past the last page, the layout must then report
        // the list finished.
        assertTrue(pages.refreshLayout.autoLoadmore());
        host.idleUntil("no more discussions", () -> pages.refreshLayout.isLoadmoreFinished(), T);
        host.close();

        // The topic re-created by the system (a rotation) lists its discussions again.
        ActivityController<TopicActivity> turned = Robolectric.buildActivity(TopicActivity.class,
                intent(TopicActivity.class, "TOPICID", "402")).setup();
        // The title and the fragment list are both awaited, so the rotation happens after the
        // first load.
        TextView turnedTitle = turned.get().findViewById(R.id.tv_topic_title);
        host.idleUntil("the topic and its discussions", () -> turnedTitle.getText().length() > 0
                && !((List<?>) field(turned.get(), "fragmentList")).isEmpty(), T);
        turned.recreate();
        TextView titleAgain = turned.get().findViewById(R.id.tv_topic_title);
        com.mirario.news.fragment.child.TopicReplayListFragment again =
                restored(turned.get().viewpager, 0, com.mirario.news.fragment.child.TopicReplayListFragment.class);
        host.idleUntil("the topic and its discussions after the rotation", () -> titleAgain.getText().length() > 0
                && again.getAllData().size() == 15, T);
        turned.pause().stop().destroy();

        // Left before its discussions arrive: their late reply finds the page gone.
        java.util.concurrent.Semaphore late = hold(new java.util.ArrayList<>(), "topic/details");
        TopicActivity left = (TopicActivity) host.start(intent(TopicActivity.class, "TOPICID", "401"));
        List<android.support.v4.app.Fragment> leftTabs = field(left, "fragmentList");
        // The discussions fragment must have its view, which shows it has asked before the screen
        // is left.
        host.idleUntil("the discussions asked for", () -> !leftTabs.isEmpty() && leftTabs.get(0).getView() != null, T);
        host.back();
        // host.back must have destroyed the activity before the held reply is let through.
        assertTrue(left.isDestroyed());
        late.release(99);
        // The late reply runs for half a second against the destroyed page. The test passes if
        // nothing throws.
        host.run(500);
    }

    /** D8: a #hashtag# page: its header and the micro-headlines that carry the tag. */
    @Test
    public void d8_hashtagPage() throws Exception {
        logIn("13800000003");
        // The tag is passed with its # marks. The header shows the name, so it is checked by
        // containment.
        TopicListActivity page = (TopicListActivity) host.start(intent(TopicListActivity.class, "TOPICTITLE", "#冬季续航#"));
        TextView name = page.findViewById(R.id.tv_topic_name);
        List<RecommendListBean> items = field(page, "headlineList");
        // Two seeded micro-headlines carry the tag, and each one's details must contain it.
        host.idleUntil("the tag's items", () -> items.size() == 2, T);
        host.idleUntil("the header", () -> String.valueOf(name.getText()).contains("冬季续航"), T);
        for (RecommendListBean b : items) assertTrue(b.getDetails().contains("#冬季续航#"));
        // Before scrolling, the bar holding the back button is fully opaque.
        assertEquals(1f, ((View) page.rlBack.getParent()).getAlpha(), 0f);
        page.scrollView.scrollTo(0, 100);
        host.pump();
        android.graphics.Rect head = new android.graphics.Rect(), title = new android.graphics.Rect();
        assertTrue(page.ivHeader.getGlobalVisibleRect(head) && name.getGlobalVisibleRect(title));
        // After a 100 px scroll, the topic name must start exactly where the header image ends.
        assertEquals(head.bottom, title.top);
    }

    /** D9: create a topic (reviewed at once, with a notice), edit it; a refused one gets its reason. */
    @Test
    public void d9_createAndEditTopic() throws Exception {
        logIn("13800000003");
        CreateTopicActivity create = (CreateTopicActivity) host.start(new Intent(context(), CreateTopicActivity.class));
        // Releasing with no name gives the name toast before any request is made.
        create.tvRelease.performClick();
        host.pump();
        assertEquals("请填写话题名称", ShadowToast.getTextOfLatestToast());
        create.edtTopicName.setText("车间数字化");
        create.edtTopicContent.setText("你们车间的数字化改造做到哪一步了？");
        create.tvRelease.performClick();
        // The screen finishes after a successful create, so finishing or destroyed marks the
        // reply.
        host.idleUntil("the topic stored", () -> create.isFinishing() || create.isDestroyed(), T);
        Map<String, Object> t = server.store.find("content", "title", "车间数字化");
        // Status 1 shows the review already passed when the create returned.
        assertEquals("1", t.get("status"));
        // Exactly one system notice for user 3 must come with the passed review.
        assertEquals(1, server.store.where("notifications", n -> "3".equals(n.get("user_id")) && "1".equals(n.get("app_notify_type"))).size());
        host.close();

        // A bean with the new topic's id puts the screen in edit mode through the TOPICBEAN extra.
        RecommendListBean bean = new RecommendListBean();
        bean.setId(String.valueOf(t.get("id")));
        bean.setTitle("车间数字化");
        Intent edit = new Intent(context(), CreateTopicActivity.class).putExtra("TOPICBEAN", bean);
        CreateTopicActivity editor = (CreateTopicActivity) host.start(edit);
        editor.edtTopicName.setText("车间数字化");
        editor.edtTopicContent.setText("MES 上线之后的经验与教训。");
        editor.tvRelease.performClick();
        host.idleUntil("the topic edited", () -> editor.isFinishing() || editor.isDestroyed(), T);
        // t is the stored row itself, so it shows the edited description without another lookup.
        assertEquals("MES 上线之后的经验与教训。", t.get("description"));
        host.close();

        CreateTopicActivity refused = (CreateTopicActivity) host.start(new Intent(context(), CreateTopicActivity.class));
        refused.edtTopicName.setText("代开发票交流");
        refused.edtTopicContent.setText("欢迎讨论");
        refused.tvRelease.performClick();
        host.idleUntil("the refused topic", () -> server.store.find("content", "title", "代开发票交流") != null, T);
        // This topic is stored but refused, with status 2, for its content.
        assertEquals("2", server.store.find("content", "title", "代开发票交流").get("status"));
    }

    /** D10: a forward of an article into a topic, edited from my discussions: the topic picked by searching the list. */
    @Test
    public void d10_forwardToTopic() throws Exception {
        // Account 3 forwards article 1 into topic 401 through the API, so "my discussions" has a
        // forward to edit.
        api("manager/special/create-weitt", "13800000003", "title", "", "details", "热管理方案写得很全。", "topic_id", "401",
                "forward_id", "1", "forward_type", "1", "uploadids", "", "upload_id", "");
        Map<String, Object> posted = server.store.find("content", "forward_id", "1");
        assertNotNull(posted);
        logIn("13800000003");
        MyTopicActivity my = (MyTopicActivity) host.start(new Intent(context(), MyTopicActivity.class));
        android.support.v4.app.Fragment discuss = my.getSupportFragmentManager().getFragments().get(0);
        List<TopicBean> mine = field(discuss, "recomList");
        // Account 3 has two discussions: the new forward first, then a seeded one.
        host.idleUntil("my discussions", () -> mine.size() == 2, T);
        TopicBean forward = mine.get(0);
        assertEquals(String.valueOf(posted.get("id")), forward.getId());
        // is_relate 1 marks a forward. relate_media_name is the forwarded article's media.
        assertEquals("1", forward.getIs_relate());
        assertEquals("汽车观察", forward.getRelate_media_name());
        host.close();
        // The form is filled from the forward's bean, and the topic row opens the picker.
        ForwardToTopicActivity form = (ForwardToTopicActivity) host.start(new Intent(context(), ForwardToTopicActivity.class).putExtra("TOPICBEAN", forward));
        form.findViewById(R.id.ll_topic).performClick();
        SelecteTopicListActivity pick = host.waitFor(SelecteTopicListActivity.class, T);
        List<RecommendListBean> topics = field(pick, "recomList");
        // At least two topics are listed before searching, so the search visibly narrows them.
        host.idleUntil("the topics", () -> topics.size() >= 2, T);
        EditText search = pick.findViewById(R.id.edt_search);
        search.setText("工业软件");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The search action replaces the list contents in place with the single match, topic 402.
        host.idleUntil("the search result", () -> topics.size() == 1 && "402".equals(topics.get(0).getId()), T);
        RecyclerView list = pick.findViewById(R.id.recycler);
        host.idleUntil("the rows laid out", () -> list.findViewHolderForAdapterPosition(0) != null, T);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        host.waitFor(ForwardToTopicActivity.class, T);
        // Picking a row finishes the picker and hands the topic back to the still-live form.
        assertEquals("工业软件国产化", String.valueOf(((TextView) form.findViewById(R.id.tv_topic_title)).getText()));
        ((EditText) form.findViewById(R.id.edt_opinion)).setText("国产 CAD 进步很快。");
        form.findViewById(R.id.tv_release).performClick();
        // posted is the stored row itself. Its details change when the edit reaches the server,
        // and its topic_id moves to 402.
        host.idleUntil("the forward edited", () -> "国产 CAD 进步很快。".equals(posted.get("details")), T);
        assertEquals("402", posted.get("topic_id"));
    }

    /** D11: my discussions and my published topics; a refused discussion and a refused topic can be deleted from the lists. */
    @Test
    public void d11_myTopics() throws Exception {
        // Account 2 creates a topic and a discussion that the review refuses, so both lists have a
        // refused entry to delete.
        api("manager/topic/create", "13800000002", "title", "赌博机改造", "description", "x", "content", "", "parent", "1");
        api("manager/special/create-weitt", "13800000002", "details", "续航数据拿来赌博", "topic_id", "401");
        logIn("13800000002");
        MyTopicActivity my = (MyTopicActivity) host.start(new Intent(context(), MyTopicActivity.class));
        android.support.v4.app.Fragment discuss = my.getSupportFragmentManager().getFragments().get(0);
        List<TopicBean> d = field(discuss, "recomList");
        host.idleUntil("my discussions", () -> d.size() == 2, T);
        // The refused discussion is newest, so it is first, with ischeck 2.
        assertEquals("2", d.get(0).getIscheck());
        String refusedDiscussion = d.get(0).getId();
        RecyclerView discussions = discuss.getView().findViewById(R.id.recycler);
        host.idleUntil("the discussions laid out", () -> discussions.findViewHolderForAdapterPosition(0) != null, T);
        discussions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_delete).performClick();
        host.pump();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        // Deletion is awaited both in the store and in the list, and the remaining discussion is
        // the one in topic 401.
        host.idleUntil("the discussion deleted", () -> server.store.find("content", "id", refusedDiscussion) == null && d.size() == 1, T);
        assertEquals("401", d.get(0).getTopic_id());
        ((ViewPager) my.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        host.pump();
        android.support.v4.app.Fragment topics = null;
        for (android.support.v4.app.Fragment f : my.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("MyTopicFeagment")) topics = f;
        }
        assertNotNull(topics);
        List<RecommendListBean> t = field(topics, "recomList");
        host.idleUntil("my topics", () -> t.size() == 2, T);
        // The order of the two topics is not assumed, so the refused one is picked by status 2.
        int refused = "2".equals(t.get(0).getStatus()) ? 0 : 1;
        RecyclerView list = topics.getView().findViewById(R.id.recycler);
        host.idleUntil("the rows laid out", () -> list.findViewHolderForAdapterPosition(refused) != null, T);
        View row = list.findViewHolderForAdapterPosition(refused).itemView;
        // A refused topic offers deletion.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_delete).getVisibility());
        row.findViewById(R.id.tv_delete).performClick();
        host.pump();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_confirm).performClick();
        // The list drops the row once the delete succeeds, leaving only the seeded published
        // topic.
        host.pump();
        assertEquals(1, t.size());
        assertEquals("工业软件国产化", t.get(0).getTitle());
    }

    // ---- helpers

    /** A call that another account makes from its own phone, which must succeed. */
    private void api(String path, String mobile, String... params) throws Exception {
        // post returns the server's parsed reply. The whole reply becomes the failure message, so
        // a failed call shows its msg.
        Map<?, ?> reply = post(path, mobile, params);
        // Gson reads JSON numbers into a Map as Double, so success is 1.0, not 1.
        assertEquals(String.valueOf(reply), 1.0, reply.get("status"));
    }

    /** A call that must fail: its message. */
    private String apiError(String path, String mobile, String... params) throws Exception {
        Map<?, ?> reply = post(path, mobile, params);
        // 0.0 is the failure status as Gson parses it. The msg is returned for the caller to
        // compare.
        assertEquals(String.valueOf(reply), 0.0, reply.get("status"));
        return String.valueOf(reply.get("msg"));
    }

    /**
     * Sends one API call as the account with this mobile, without touching the app's own login. A
     * token comes from the store's login for that user row, and api_origin 2 is always added.
     */
    private Map<?, ?> post(String path, String mobile, String... params) throws Exception {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("api_origin", "2");
        body.put("token", server.store.login(server.store.find("users", "mobile", mobile)));
        // Params alternate key and value. An odd count runs past the array and fails with an index
        // exception. A key given twice keeps the last value.
        for (int k = 0; k < params.length; k += 2) body.put(params[k], params[k + 1]);
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The body is JSON in UTF-8, matching the header declared here.
        c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream os = c.getOutputStream()) {
            os.write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so such a reply fails the test instead of
        // being parsed.
        try (InputStream in = c.getInputStream()) {
            // Parsing into Map.class gives Gson's generic map, with numbers as Double and nested
            // objects as maps.
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
        }
    }

    /**
     * Returns the first follows row for this user and media, or null. Store values are compared
     * through String.valueOf, so numeric and string ids both match.
     */
    private Map<String, Object> findFollow(String userId, String mediaId) {
        List<Map<String, Object>> f = server.store.where("follows", r -> userId.equals(String.valueOf(r.get("user_id")))
                && mediaId.equals(String.valueOf(r.get("media_id"))));
        return f.isEmpty() ? null : f.get(0);
    }

    /**
     * Reads a home page tab's data through the fragment's public getAllData. It returns an empty
     * list while the fragment field is still null, which keeps idleUntil polling instead of
     * failing. Reflection errors become AssertionError.
     */
    private static List<ListBean> tab(HomePageAvtivity page, String name) {
        Object fragment = field(page, name);
        if (fragment == null) return java.util.Collections.emptyList();
        try {
            @SuppressWarnings("unchecked")
            List<ListBean> data = (List<ListBean>) fragment.getClass().getMethod("getAllData").invoke(fragment);
            return data;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads a private field by name, walking from the object's class up through its superclasses,
     * so fields declared in a base class are found. The result is cast to whatever type the caller
     * expects, and a wrong type fails with ClassCastException at the caller. An absent field fails
     * with AssertionError.
     */
    @SuppressWarnings("unchecked")
    private static <V> V field(Object o, String name) {
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                // setAccessible lets private fields be read.
                f.setAccessible(true);
                return (V) f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + o.getClass());
    }
}
