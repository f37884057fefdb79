/*
 * Runs the home, feed, search, category and car-zone screens under Robolectric with a paused main
 * looper, and checks what they show against the records in the test server's store. Each test
 * first logs in with startAs, then reaches a screen through the app's own taps, and waits with
 * host.idleUntil or host.waitFor, because queued work only runs while the host lets it. The host,
 * the server and SPUtils are shared state for the whole test, and setUp empties the versions table
 * before each one. The helpers at the end walk view trees to find texts and clickable views, and
 * read adapter lists by reflection, so most list checks work on any of the app's feed adapters.
 */
package com.mirario.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.mirario.news.adapter.RecommendAdapter;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.fragment.child.AttentionFragment;
import com.mirario.news.fragment.child.RecommendFragment;
import com.mirario.news.fragment.child.VideoChildFragment;
import com.mirario.news.fragment.main.HomeFargment;
import com.mirario.news.testing.JobTest;
import com.mirario.news.ui.ChannelActivity;
import com.mirario.news.ui.MainActivity;
import com.mirario.news.ui.SearchActivity;
import com.mirario.news.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Jobs B1-B19 of JOBS.md (home and feeds), through the app's own screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobsBTest extends JobTest {
    /**
     * Upper bound given to every wait in this class and to the JobTest base. A wait that does not
     * see its condition before this bound is not counted as passing.
     */
    private static final long WAIT = 20_000;

    /**
     * Passes the shared bound to the base class at construction; nothing else is set up here.
     */
    public JobsBTest() {
        super(WAIT);
    }

    /**
     * Runs before each test. The predicate accepts every record, so the whole versions table is
     * emptied, whatever an earlier test left in it.
     */
    @Before
    public void setUp() {
        // No newer app version on this server: the update (job A) stays out of these jobs.
        server.store.delete("versions", v -> true);
    }

    // ---- the jobs ----

    /** B1: the home bar holds the fixed tabs plus the user's channels from the server (the car channel
     *  only as the fixed car tab); tapping the selected tab again reloads its page. */
    @Test
    public void b1_homeChannelBarAndReTapReload() {
        // The first test user. b4, b16 and b17 log in with a second mobile whose follows differ;
        // b4 needs a user who follows nobody.
        MainActivity main = startAs("13800000001");
        HomeFargment home = home(main);
        // The pager's adapter is still null until the home fragment has built its tabs, so the
        // test waits for a non-null adapter before it reads any tab.
        host.idleUntil("the home tabs", () -> home.homeViewpager.getAdapter() != null, WAIT);
        // shownTexts keeps view-tree order, so this list is the tabs' left-to-right order. A
        // title's index here is also the page index that pageAt takes below, for example 电子 at 10
        // and 汽车 at 5.
        List<String> titles = shownTexts(home.magicIndicator);
        assertEquals(List.of("关注", "推荐", "视频", "微头条", "成果", "汽车", "资料", "需求", "展会", "会议", "电子", "机械", "能源"), titles);
        assertEquals(13, home.homeViewpager.getAdapter().getCount());
        // The app opens on page 1 (推荐), not on page 0 (关注).
        assertEquals(1, home.homeViewpager.getCurrentItem());

        // The channel tab 电子 lists the items of that channel.
        click(text(home.magicIndicator, "电子"));
        // The click selects page 10, so the pager builds that page. pageAt then returns the
        // adapter's fragment for index 10 once its view exists.
        RecommendFragment electronics = (RecommendFragment) pageAt(home, 10);
        host.idleUntil("the 电子 items", () -> rows(electronics.recomRecy).size() > 0, WAIT);
        // Each row is looked up by id in the store's content table, and its _field must be the
        // channel id of 电子. addItem sets the same field below.
        for (RecommendListBean b : rows(electronics.recomRecy)) assertEquals("71", server.store.find("content", "id", b.getId()).get("_field"));

        // A new item of the channel shows after a re-tap of the selected tab.
        Map<String, Object> fresh = addItem(1, "71", "B1 重新加载的新文章");
        // The new item must be absent before the re-tap; this shows that the reload, not the first
        // load, is what brings it in.
        assertFalse(ids(electronics.recomRecy).contains(fresh.get("id")));
        // This is a click on the title that is already selected, which is the re-tap under test.
        click(text(home.magicIndicator, "电子"));
        host.idleUntil("the reloaded tab", () -> ids(electronics.recomRecy).contains(fresh.get("id")), WAIT);
        // The fresh item has the latest created_at, so after the reload it must be the first row.
        assertEquals(fresh.get("id"), rows(electronics.recomRecy).get(0).getId());

        // The car zone's 车友圈 moves the pager two pages to 微头条: once there, only that title is coloured.
        click(text(home.magicIndicator, "汽车"));
        // 车友圈 is a text inside the car page's own view. text() climbs from it to its nearest
        // clickable parent before the click.
        click(text(pageAt(home, 5).getView(), "车友圈"));
        host.idleUntil("微头条 in full", () -> { // frames drawn: the pager slides there
            // Without drawn frames the pager's scroller does not advance. computeScroll is
            // therefore called on each check to move the scroll on by hand.
            home.homeViewpager.computeScroll();
            // Page 3 starts at three pager widths. At w360dp with xhdpi the width is 720 px, so
            // the target is 2160. Equality only holds once the slide has fully ended.
            return home.homeViewpager.getScrollX() == 3 * home.homeViewpager.getWidth();
        }, WAIT);
        // colouredTitles lists every title that is not in the normal colour, and marks with "~" a
        // title caught mid-transition. A result of exactly [微头条] means 汽车 has lost its colour and
        // no title is partly coloured.
        assertEquals(List.of("微头条"), colouredTitles(home.magicIndicator));
    }

    /** B2: the channel button opens ChannelActivity with my channels and the others; adding one and tapping
     *  it saves my channels on the server and the home tabs are rebuilt with that tab selected. */
    @Test
    public void b2_editMyChannels() {
        MainActivity main = startAs("13800000001");
        HomeFargment home = home(main);
        host.idleUntil("the home tabs", () -> home.homeViewpager.getAdapter() != null, WAIT);
        // Collects the texts under the channel button's parent. The only text beside the button
        // must be 频道.
        assertEquals("[频道]", texts((View) main.findViewById(R.id.iv_channel).getParent()).toString());
        click(main.findViewById(R.id.iv_channel));
        // waitFor returns the ChannelActivity once it is on top, so the test runs on the new
        // screen.
        ChannelActivity channels = host.waitFor(ChannelActivity.class, WAIT);
        // The list of other channels fills after a server reply, so the test waits for its first
        // item.
        host.idleUntil("the other channels", () -> channels.recyclerRecommend.getAdapter().getItemCount() > 0, WAIT);
        List<String> others = shownTexts(channels.recyclerRecommend);
        assertFalse(others.contains("电子"));
        assertTrue(others.contains("材料"));

        click(text(channels.recyclerRecommend, "材料"));
        // Position of the last cell in my channels' grid, read straight after the add. The test
        // expects the added channel in this cell and taps it below.
        int pos = channels.mGridView.getAdapter().getCount() - 1;
        host.idleUntil("材料 in my channels", () -> shownTexts(channels.mGridView).contains("材料"), WAIT);
        // Tapping a channel in my grid is what saves the channels and returns to MainActivity.
        channels.mGridView.performItemClick(channels.mGridView.getChildAt(pos), pos, pos);
        MainActivity back = host.waitFor(MainActivity.class, WAIT);
        // The stored channel ids are compared as an ordered list, so a wrong order fails the test
        // as surely as a missing id would.
        assertEquals(List.of("73", "71", "72", "75", "76"), CategoryFields.of(server.store.find("users", "mobile", "13800000001")));
        HomeFargment rebuilt = home(back);
        // The home fragment is fetched again from the returned MainActivity, because the tabs are
        // rebuilt there.
        host.idleUntil("the new tab", () -> shownTexts(rebuilt.magicIndicator).contains("材料"), WAIT);
        int materials = shownTexts(rebuilt.magicIndicator).indexOf("材料");
        // The selected page must be the 材料 tab's own index in the rebuilt strip.
        assertEquals(materials, rebuilt.homeViewpager.getCurrentItem());
    }

    /** B3: the recommended tab lists the newest items of my first channel, page by page: pull-to-refresh
     *  reloads page 1, load-more appends the next page, and past the end the prefetch stops. The page is
     *  kept for offline use. */
    @Test
    public void b3_recommendedFeedPagesAndCache() {
        MainActivity main = startAs("13800000001");
        HomeFargment home = home(main);
        host.idleUntil("the home tabs", () -> home.homeViewpager.getAdapter() != null, WAIT);
        RecommendFragment rec = (RecommendFragment) pageAt(home, 1);
        host.idleUntil("the recommended items", () -> rows(rec.recomRecy).size() > 0, WAIT);
        // Counts every content record of channel 73, of any ltype. This is the full length the
        // feed can reach.
        long inChannel = server.store.where("content", r -> "73".equals(r.get("_field"))).size();
        // The first page holds at most 15 rows. With 40 items in the channel it shows 15; with 9
        // items it shows 9.
        assertEquals(Math.min(15, inChannel), rows(rec.recomRecy).size());
        for (RecommendListBean b : rows(rec.recomRecy)) assertEquals("73", server.store.find("content", "id", b.getId()).get("_field"));
        // The rows kept in SPUtils under HOMEPAGERECOMMEND must match the shown rows in number.
        // This is the copy the offline start reads later.
        assertEquals(rows(rec.recomRecy).size(), SPUtils.getInstance().getDataList("HOMEPAGERECOMMEND", RecommendListBean.class).size());

        // Loads page by page until every item of the channel is shown. Page n expects min(15n,
        // total): with 40 items, page 2 waits for 30 and page 3 for 40, and then the loop ends.
        for (int page = 2; rows(rec.recomRecy).size() < inChannel; page++) {
            long expected = Math.min(page * 15L, inChannel);
            rec.refreshLayout.autoLoadmore();
            host.idleUntil("page " + page, () -> rows(rec.recomRecy).size() == expected, WAIT);
        }
        // Distinct ids must equal the total, so no row is repeated across pages.
        assertEquals(inChannel, new java.util.HashSet<>(ids(rec.recomRecy)).size());
        // One more load-more past the end. host.run gives it time to act, and the row count must
        // stay the same.
        rec.refreshLayout.autoLoadmore();
        host.run(500);
        assertEquals(inChannel, rows(rec.recomRecy).size());

        Map<String, Object> fresh = addItem(1, "73", "B3 下拉刷新的新文章");
        rec.refreshLayout.autoRefresh();
        host.idleUntil("the refreshed page 1", () -> ids(rec.recomRecy).contains(fresh.get("id")), WAIT);
        // A refresh goes back to page 1, so the list drops to 15 rows even though more were loaded
        // before.
        assertEquals(15, rows(rec.recomRecy).size());
        // The item added just before the refresh is the newest, so it must come first.
        assertEquals(fresh.get("id"), rows(rec.recomRecy).get(0).getId());

        // Offline (no connection, the server out of reach): the tab shows the page kept from the last load.
        List<String> kept = ids(rec.recomRecy);
        // Closes the running app and the server, so the next start can reach nothing.
        host.close();
        server.close();
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection at all, not just a server that
        // fails.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        // Starts a new MainActivity directly. The token and flags from startAs are still stored,
        // so no login is needed.
        MainActivity offline = (MainActivity) host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeFargment home2 = home(offline);
        host.idleUntil("the home tabs", () -> home2.homeViewpager.getAdapter() != null, WAIT);
        RecommendFragment cached = (RecommendFragment) pageAt(home2, 1);
        // The ids are compared as an ordered list, so the cached page must come back whole and in
        // the same order.
        host.idleUntil("the kept page", () -> ids(cached.recomRecy).equals(kept), WAIT);
    }

    /** B4: a user who follows nobody sees the most followed accounts; following one reaches the server,
     *  the button reads 已关注, and a refresh shows that account's items under 我的关注. */
    @Test
    public void b4_followedFeedAndFollowASuggestedAccount() {
        // The second test user, who follows nobody, so the 关注 tab shows suggested accounts.
        MainActivity main = startAs("13800000003");
        HomeFargment home = home(main);
        host.idleUntil("the home tabs", () -> home.homeViewpager.getAdapter() != null, WAIT);
        click(text(home.magicIndicator, "关注"));
        AttentionFragment att = (AttentionFragment) pageAt(home, 0);
        // recyAtt is the strip of accounts. Its first item means the suggestion reply has arrived.
        host.idleUntil("the suggested accounts", () -> att.recyAtt.getAdapter().getItemCount() > 0, WAIT);
        assertEquals("大家都在关注", att.tvMyAtt.getText().toString());
        // Counts the laid-out children, not the adapter's items, so at least two accounts must be
        // drawn in the strip.
        assertTrue("more than one account in the strip", att.recyAtt.getChildCount() > 1);
        assertEquals(View.VISIBLE, att.tvLook.getVisibility());

        // Takes the first drawn account and looks it up by its shown name in the medias table. Its
        // id is used for every check that follows.
        View first = att.recyAtt.getChildAt(0);
        String name = ((TextView) first.findViewById(R.id.media_name)).getText().toString();
        Map<String, Object> media = server.store.find("medias", "media_name", name);
        TextView follow = first.findViewById(R.id.tv_follow);
        assertEquals("关注", follow.getText().toString());
        click(follow);
        // Reads the row again on every check, because the strip may rebind its views after the
        // follow.
        host.idleUntil("已关注", () -> "已关注".equals(((TextView) att.recyAtt.getChildAt(0).findViewById(R.id.tv_follow)).getText().toString()), WAIT);
        // Exactly one follows record must pair this user with the media. A repeated follow would
        // give 2.
        assertEquals(1, server.store.where("follows", f -> "3".equals(f.get("user_id")) && media.get("id").equals(f.get("media_id"))).size());

        att.refreshLayout.autoRefresh();
        // Both conditions must hold together: the heading has switched to 我的关注 and the content
        // list has rows.
        host.idleUntil("我的关注", () -> "我的关注".equals(att.tvMyAtt.getText().toString()) && rows(att.recyContent).size() > 0, WAIT);
        // getGlobalVisibleRect returns true only when some part of the view is on screen.
        assertTrue("查看更多 on the first screen", att.tvSeeMore.getGlobalVisibleRect(new android.graphics.Rect()));
        // Every content row must come from the followed media.
        for (RecommendListBean b : rows(att.recyContent)) assertEquals(media.get("id"), b.getMedia_id());
        // After the refresh the strip holds only the followed account.
        assertEquals(1, att.recyAtt.getAdapter().getItemCount());
        // load-more works again after the refresh, page by page; past the end the footer shows no more data
        long all = server.store.where("content", r -> media.get("id").equals(r.get("media_id"))).size();
        // Each turn must either add rows or mark load-more as finished; the wait accepts either
        // one. The loop stops once the layout reports no more data.
        while (!att.refreshLayout.isLoadmoreFinished()) {
            int before = rows(att.recyContent).size();
            assertTrue(att.refreshLayout.autoLoadmore());
            host.idleUntil("the next page", () -> rows(att.recyContent).size() > before || att.refreshLayout.isLoadmoreFinished(), WAIT);
        }
        assertEquals(all, rows(att.recyContent).size());
        // a pull to refresh at the end: paging works again
        assertTrue(att.refreshLayout.autoRefresh());
        host.idleUntil("refreshed", () -> !att.refreshLayout.isRefreshing(), WAIT);
        // Load-more must start again after a refresh that follows the finished state. That is the
        // reset this job needs.
        assertTrue("load-more after the refresh", att.refreshLayout.autoLoadmore());
    }

    /** B16: on a micro-headline row of the recommended feed, like, follow, share and "not interested" reach
     *  the server and the row shows the new state (the closed row leaves the list and the feed). */
    @Test
    public void b16_feedRowActions() {
        MainActivity main = startAs("13800000003");
        HomeFargment home = home(main);
        host.idleUntil("the home tabs", () -> home.homeViewpager.getAdapter() != null, WAIT);
        RecommendFragment rec = (RecommendFragment) pageAt(home, 1);
        host.idleUntil("the recommended items", () -> rows(rec.recomRecy).size() > 0, WAIT);
        // Index of the first ltype-3 row. It is final so the waits below can read it. If no such
        // row exists it is -1, and the get below throws.
        final int p = indexOf(rows(rec.recomRecy), b -> b.getLtype() == 3);
        RecommendListBean row = rows(rec.recomRecy).get(p);
        String id = row.getId();
        // praise_count is a string in the bean. It is parsed so the expected value can be worked
        // out: 7 becomes "8".
        int likes = Integer.parseInt(row.getPraise_count());
        View item = row(rec.recomRecy, p);
        // texts() gathers every text in the row. Both 赞 and 不感兴趣 must be among them.
        assertTrue(texts(item).containsAll(List.of("赞", "不感兴趣")));

        // like
        click(item.findViewById(R.id.ll_dianzan));
        // Waits on the bean's ispraise flag, not on the view, since the adapter list holds the
        // state the row is drawn from.
        host.idleUntil("the like", () -> rows(rec.recomRecy).get(p).getIspraise() == 1, WAIT);
        // The store keeps the count as a string, so the expected value is built with
        // String.valueOf.
        assertEquals(String.valueOf(likes + 1), server.store.find("content", "id", id).get("praise_count"));
        // row() is called again for each check, because the item view may be rebound after the
        // data changes.
        assertEquals(String.valueOf(likes + 1), ((TextView) row(rec.recomRecy, p).findViewById(R.id.tv_dianzan)).getText().toString());
        // One praises record for this user and item; a double like would make two.
        assertEquals(1, server.store.where("praises", x -> "3".equals(x.get("user_id")) && id.equals(x.get("iid"))).size());

        // follow the author
        String mediaId = row.getMedia_id();
        click(row(rec.recomRecy, p).findViewById(R.id.tv_focus));
        host.idleUntil("the follow", () -> rows(rec.recomRecy).get(p).getIsmdfollow() == 1, WAIT);
        assertEquals("已关注", ((TextView) row(rec.recomRecy, p).findViewById(R.id.tv_focus)).getText().toString());
        assertEquals(1, server.store.where("follows", f -> "3".equals(f.get("user_id")) && mediaId.equals(f.get("media_id"))).size());

        // share: the share sheet, a platform, and the share is logged with the item's id
        click(row(rec.recomRecy, p).findViewById(R.id.ll_share));
        // popupView finds the view by id in the share sheet that the click above opened.
        click(popupView(R.id.ll_wechat));
        // A visits record with this item's id and action "2" is the logged share that the wait
        // looks for.
        host.idleUntil("the share log", () -> !server.store.where("visits", v -> id.equals(v.get("content_id")) && "2".equals(v.get("action"))).isEmpty(), WAIT);

        // not interested: the row leaves the list, and the server leaves it out of the feed
        click(row(rec.recomRecy, p).findViewById(R.id.iv_close));
        // The close icon opens a popup, and its no-interest entry is the action under test.
        click(popupView(R.id.ll_no_interest));
        host.idleUntil("the closed row", () -> !ids(rec.recomRecy).contains(id), WAIT);
        // The report for this item must carry fbtype "10". The value is read from the first report
        // with this id.
        assertEquals("10", server.store.where("reports", r -> id.equals(r.get("fbid"))).get(0).get("fbtype"));
        rec.refreshLayout.autoRefresh();
        // Lets the refresh actually start. Otherwise isRefreshing could still be false and the
        // wait below would pass before any reload.
        host.run(300);
        host.idleUntil("the refreshed feed", () -> !rec.refreshLayout.isRefreshing(), WAIT);
        // After the reload the server must leave the closed item out of the feed.
        assertFalse(ids(rec.recomRecy).contains(id));
    }

    /** B18: search shows the hot words and my history, suggests as I type, searches into the result tabs
     *  (the tab of the home tab it came from), and the search counts towards the hot words. */
    @Test
    public void b18_search() {
        MainActivity main = startAs("13800000001");
        HomeFargment home = home(main);
        host.idleUntil("the home tabs", () -> home.homeViewpager.getAdapter() != null, WAIT);
        // Selects 微头条 first, because the search is expected to open on the result tab that matches
        // the home tab it came from.
        click(text(home.magicIndicator, "微头条"));
        click(main.findViewById(R.id.rl_search));
        SearchActivity search = host.waitFor(SearchActivity.class, WAIT);
        RecyclerView popular = search.findViewById(R.id.recycler_popular);
        host.idleUntil("the hot words", () -> popular.getAdapter().getItemCount() > 0, WAIT);
        // The first hot word shown must be 新能源汽车.
        assertEquals("新能源汽车", shownTexts(popular).get(0));

        EditText edit = search.findViewById(R.id.edt_search);
        // Typing through setText fires the box's text listeners, which ask for suggestions; no key
        // events are needed.
        edit.setText("电池");
        RecyclerView suggestions = search.findViewById(R.id.recycler_search);
        host.idleUntil("the suggestions", () -> suggestions.getAdapter().getItemCount() > 0, WAIT);
        assertTrue(shownTexts(suggestions).contains("电池热管理"));
        // Every suggestion must contain the typed word. The message names any suggestion that does
        // not.
        for (String s : shownTexts(suggestions)) assertTrue(s, s.contains("电池"));

        click(text(suggestions, "电池热管理"));
        android.support.v4.view.ViewPager pager = search.findViewById(R.id.viewpager);
        // The result pager is ready once it has exactly 12 tabs.
        host.idleUntil("the result tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 12, WAIT);
        // The search opened on result tab 4, the one for 微头条 from the home tab.
        assertEquals("the 微头条 result tab, as the home tab", 4, pager.getCurrentItem());
        // The history is stored in SPUtils as a JSON array string holding only this search.
        assertEquals("[\"电池热管理\"]", SPUtils.getInstance().getString("SEARCHHISTORY"));
        // The search must be counted: the word's count in hotwords must rise above 96.
        host.idleUntil("the search counted", () -> ((Number) server.store.find("hotwords", "word", "电池热管理").get("count")).intValue() > 96, WAIT);

        pager.setCurrentItem(0);
        // Tab 0 is taken straight from the FragmentStatePagerAdapter. Its list may be null until
        // its view exists, so the wait checks for null first.
        RecommendFragment all = (RecommendFragment) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(0);
        host.idleUntil("the results", () -> all.recomRecy != null && rows(all.recomRecy).size() > 0, WAIT);
        for (RecommendListBean b : rows(all.recomRecy)) {
            Map<String, Object> r = server.store.find("content", "id", b.getId());
            // A result counts as a match if its title, details or category name contains the word.
            assertTrue(b.getTitle(), (r.get("title") + " " + r.get("details") + " " + r.get("category_name")).contains("电池热管理"));
        }

        // A new search while the video, micro-headline and achievement tabs are pulled to refresh: the server answers after those pages are gone.
        pager.setCurrentItem(2);
        // item() asks the pager's adapter for the fragment at index 2, which is the video tab
        // shown just above.
        VideoChildFragment videos = (VideoChildFragment) item(pager.getAdapter(), 2);
        host.idleUntil("the video results", () -> !videos.refreshLayout.isRefreshing(), WAIT);
        // Keeps the layouts themselves, because the pages that own them are replaced by the new
        // search.
        SmartRefreshLayout pulled = videos.refreshLayout;
        SmartRefreshLayout heads = ((com.mirario.news.fragment.child.HeadLineFragment) item(pager.getAdapter(), 4)).refreshLayout;
        SmartRefreshLayout results = ((com.mirario.news.fragment.child.ResultChildFragment) item(pager.getAdapter(), 6)).refreshLayout;
        // All three refreshes and the new search start while this thread holds the store's
        // monitor. No other thread that locks on the store can touch it until all four requests
        // have gone out.
        synchronized (server.store) {
            assertTrue(pulled.autoRefresh());
            assertTrue(heads.autoRefresh());
            assertTrue(results.autoRefresh());
            // Lets the three refreshes send their requests before the new search replaces their
            // pages.
            host.pump();
            edit.setText("试驾");
            // IME_ACTION_SEARCH is the keyboard's search key, and it is what starts the new
            // search.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        // The job passes once all three old layouts have stopped refreshing, which means their
        // replies were handled after the pages were gone.
        host.idleUntil("the answers to the pages that are gone", () -> !pulled.isRefreshing() && !heads.isRefreshing() && !results.isRefreshing(), WAIT);

        // The results re-created by the system (a rotation): the video tab lists the videos of the search again.
        ActivityController<SearchActivity> turned = Robolectric.buildActivity(SearchActivity.class,
                new Intent(context(), SearchActivity.class).putExtra("MAININDEX", 1)).setup();
        EditText box = turned.get().findViewById(R.id.edt_search);
        box.setText("试驾");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // fragment() waits until some VideoChildFragment is attached and returns it.
        VideoChildFragment shown = (VideoChildFragment) fragment(turned.get(), f -> f instanceof VideoChildFragment);
        host.idleUntil("the videos of the search", () -> shown.recyclerVideo != null && !items(shown.recyclerVideo).isEmpty(), WAIT);
        // recreate() destroys the activity and builds a new one from its saved state, as a
        // rotation does. The fragments come back restored.
        turned.recreate();
        // Looked up again, because the fragment from before recreate() belongs to the destroyed
        // activity.
        VideoChildFragment again = (VideoChildFragment) fragment(turned.get(), f -> f instanceof VideoChildFragment);
        host.idleUntil("the videos after the rotation", () -> again.recyclerVideo != null && !items(again.recyclerVideo).isEmpty(), WAIT);
        // Each video must have the searched word in its title.
        for (RecommendListBean b : items(again.recyclerVideo)) assertTrue(b.getTitle(), b.getTitle().contains("试驾"));
        // The other re-created tabs, once shown, search the word in their own kind again.
        List<String> asked = new java.util.concurrent.CopyOnWriteArrayList<>();
        // From here on the search/list route records each request's xtype and keyword, and answers
        // with an empty list.
        server.route("search/list", c -> { asked.add(c.param("xtype") + " " + c.param("keyword")); return List.of(); });
        // Marking every restored fragment as visible to the user makes each one load its own
        // search.
        for (Fragment f : turned.get().getSupportFragmentManager().getFragments()) f.setUserVisibleHint(true);
        // Each restored tab must ask with its own xtype and the same word; containsAll ignores the
        // order of the requests.
        host.idleUntil("the searches of the other tabs", () -> asked.containsAll(List.of("1 试驾", "5 试驾", "3 试驾", "4 试驾", "13 试驾", "7 试驾", "6 试驾", "11 试驾", "12 试驾", "14 试驾", "15 试驾")), WAIT);
        // Ends the separate activity's lifecycle, since the host does not manage it.
        turned.pause().stop().destroy();
    }

    /** B5: videos by interest: the home 视频 tab and the bottom 视频 tab have a tab per interest, each
     *  listing that interest's videos; the category picker switches the tab. */
    @Test
    public void b5_videosByInterest() {
        MainActivity main = startAs("13800000001");
        HomeFargment home = home(main);
        host.idleUntil("the home tabs", () -> home.homeViewpager.getAdapter() != null, WAIT);
        click(text(home.magicIndicator, "视频"));
        Fragment videos = pageAt(home, 2);
        // Titles of the channels whose _lists include "interest", in store order; these are the
        // tabs that checkCategories expects.
        List<String> interests = names("channels", c -> ((List<?>) c.get("_lists")).contains("interest"), "title");
        // Video rows have ltype 2 and match their interest by _field. The picker then switches to
        // 机械.
        checkCategories(videos, interests, 2, "_field", "channels", "title", "机械");

        click(main.findViewById(R.id.tab_order));
        // The bottom video fragment; the test waits until its view exists.
        Fragment bottom = fragment(main, f -> f instanceof com.mirario.news.fragment.main.VideoFragment && f.getView() != null);
        // a row's 评论 opens the video's page (at its comments)
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(bottom.getView(), v -> v instanceof android.support.v4.view.ViewPager);
        host.idleUntil("the video tabs", () -> pager.getAdapter() != null, WAIT);
        RecyclerView rv = shownList(pager);
        host.idleUntil("the videos", () -> items(rv).size() > 0, WAIT);
        String first = items(rv).get(0).getId();
        // tap() acts on the text 评论 inside the first row.
        tap(row(rv, 0), "评论");
        // The video page must open with the row's id in its ID extra.
        assertEquals(first, host.waitFor(com.mirario.news.ui.VideoPlayActivity.class, WAIT).getIntent().getStringExtra("ID"));
        host.back();
        // host.top() must be the same MainActivity again, not a new one.
        host.idleUntil("back on the videos", () -> host.top() == main, WAIT);
        // The same category check runs on the bottom tab, picking 能源 this time.
        checkCategories(bottom, interests, 2, "_field", "channels", "title", "能源");
    }

    /** B6: micro-headlines by channel (cate_origin 1), and the last tab opens the tech zone, whose tabs list the
     *  tech micro-headlines (istechn 1). */
    @Test
    public void b6_microHeadlinesAndTechZone() {
        MainActivity main = startAs("13800000001");
        HomeFargment home = home(main);
        host.idleUntil("the home tabs", () -> home.homeViewpager.getAdapter() != null, WAIT);
        click(text(home.magicIndicator, "微头条"));
        Fragment heads = pageAt(home, 3);
        // Titles of the channels whose _lists include "headline".
        List<String> channels = names("channels", c -> ((List<?>) c.get("_lists")).contains("headline"), "title");
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(heads.getView(), v -> v instanceof android.support.v4.view.ViewPager);
        host.idleUntil("the headline tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0, WAIT);
        // The strip is the first magic indicator found in the page.
        View strip = find(heads.getView(), v -> v instanceof net.lucode.hackware.magicindicator.MagicIndicator);
        assertEquals(channels, shownTexts(strip));
        // The pager has one page fewer than the strip has titles, because the last title opens the
        // tech zone instead of a page.
        assertEquals(channels.size() - 1, pager.getAdapter().getCount());
        List<RecommendListBean> rows = shownRows(pager);
        for (RecommendListBean b : rows) {
            assertEquals(3, b.getLtype());
            assertEquals("71", server.store.find("content", "id", b.getId()).get("_field"));
        }
        RecyclerView list = shownList(pager);
        // The row of style "5" must not show its checkbox. The row is found by its index in the
        // adapter's list.
        assertFalse("no bare checkbox on the portrait-video row", row(list, indexOf(rows, b -> "5".equals(b.getStyle()))).findViewById(R.id.check).isShown());
        // An item with no comments must show an empty count, not "0".
        assertEquals("15's comment count: it has no comments", "", ((TextView) row(list, indexOf(rows, b -> "15".equals(b.getId()))).findViewById(R.id.tv_comment)).getText().toString());

        // 汽车 → micro-headline 3 (赞 114) → its thread → 评论 → 赞: the thread and the list read the server's 115
        click(text(strip, "汽车"));
        RecyclerView cars = shownList(pager);
        // Waits until the item with id 3 is in the list, since the 汽车 tab loads after the click.
        host.idleUntil("the 汽车 rows", () -> indexOf(items(cars), b -> "3".equals(b.getId())) >= 0, WAIT);
        int three = indexOf(items(cars), b -> "3".equals(b.getId()));
        click(row(cars, three));
        com.mirario.news.ui.MicroHeadlinesActivity thread = host.waitFor(com.mirario.news.ui.MicroHeadlinesActivity.class, WAIT);
        click(row(thread.recycler, 0).findViewById(R.id.ll_comment));
        com.mirario.news.ui.HeadlineDetailActivity h = host.waitFor(com.mirario.news.ui.HeadlineDetailActivity.class, WAIT);
        // The detail screen shows the count with a space before it.
        host.idleUntil("赞 114", () -> "赞 114".equals(h.tvZanNum.getText().toString()), WAIT);
        h.rlLike.performClick();
        // After the like, the text reads 赞115 with no space. Both strings are checked exactly as
        // the screen formats them.
        host.idleUntil("the like", () -> "赞115".equals(h.tvZanNum.getText().toString()), WAIT);
        host.back();
        host.waitFor(com.mirario.news.ui.MicroHeadlinesActivity.class, WAIT);
        // Back on the thread, its first row must show the updated count.
        assertEquals("115", ((TextView) row(thread.recycler, 0).findViewById(R.id.tv_dianzan)).getText().toString());
        host.back();
        host.waitFor(MainActivity.class, WAIT);
        // The original list row must show 115 too, with the same view reused after returning.
        assertEquals("115", ((TextView) row(cars, three).findViewById(R.id.tv_dianzan)).getText().toString());

        // The last title, which has no page in the pager, opens TechHeadlinesActivity.
        click(text(strip, channels.get(channels.size() - 1)));
        Activity tech = host.waitFor(com.mirario.news.ui.TechHeadlinesActivity.class, WAIT);
        android.support.v4.view.ViewPager techPager = (android.support.v4.view.ViewPager) find(tech.getWindow().getDecorView(), v -> v instanceof android.support.v4.view.ViewPager);
        host.idleUntil("the tech tabs", () -> techPager.getAdapter() != null && techPager.getAdapter().getCount() > 0, WAIT);
        // The tech tabs must be the channels whose _lists include "tech", in store order.
        assertEquals(names("channels", c -> ((List<?>) c.get("_lists")).contains("tech"), "title"),
                shownTexts(find(tech.getWindow().getDecorView(), v -> v instanceof net.lucode.hackware.magicindicator.MagicIndicator)));
        for (RecommendListBean b : shownRows(techPager)) {
            Map<String, Object> r = server.store.find("content", "id", b.getId());
            // Every tech row must come from a record with istechn "1" and have ltype 3.
            assertEquals("1", r.get("istechn"));
            assertEquals(3, b.getLtype());
        }
        // The phone is turned, and turned again while the new 微头条 page loads its tabs: their reply comes to
        // a page whose views are unbound.
        host.back();
        // The special/category reply is held until the semaphore is released, and its body is
        // these two records.
        java.util.concurrent.Semaphore reply = hold(List.of(Map.of("id", "71", "title", "电子"), Map.of("id", "77", "title", "技术专区")), "special/category");
        // The first turn happens on MainActivity, which starts a new 微头条 page that asks for its
        // tabs.
        host.waitFor(MainActivity.class, WAIT).recreate();
        // Lets the new page send its request before the second turn.
        host.pump();
        // The second turn replaces the page that is still waiting for its reply.
        host.top().recreate();
        // 99 permits free every held reply at once, however many turns asked for one.
        reply.release(99);
        // Lets the held replies arrive. The job passes if handling them on unbound views throws
        // nothing.
        host.run(1000);
    }

    /** B7: achievements: 推荐 (all) and a tab per achievement category; the picker switches the tab. */
    @Test
    public void b7_resultsByCategory() {
        // homeTab logs in the first user and opens page 4 by its title.
        Fragment f = homeTab(4, "成果");
        // 推荐 is not a row of achieve_categories, so checkShown finds no category for it and counts
        // every ltype-7 item.
        List<String> cats = new ArrayList<>(List.of("推荐"));
        cats.addAll(names("achieve_categories", c -> true, "name"));
        // Achievement rows have ltype 7 and match their category by the category field. The picker
        // then switches to 智能制造.
        checkCategories(f, cats, 7, "category", "achieve_categories", "name", "智能制造");

        // A load-more that fails for want of a network is asked again by the next one.
        Map<String, Object> one = server.store.where("content", r -> ((Number) r.get("ltype")).intValue() == 7).get(0);
        // Eleven copies of one achievement. The waits below then expect 15 rows on the first page
        // and 16 after the second.
        insertCopies("content", one, 11);
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(f.getView(), v -> v instanceof android.support.v4.view.ViewPager);
        // false turns off the scroll animation, so tab 0 is selected at once.
        pager.setCurrentItem(0, false);
        com.mirario.news.fragment.child.ResultChildFragment all = (com.mirario.news.fragment.child.ResultChildFragment) item(pager.getAdapter(), 0);
        host.idleUntil("the first tab", () -> all.getView() != null, WAIT);
        // A fresh refresh, so the counts start from page 1.
        assertTrue(all.refreshLayout.autoRefresh());
        host.idleUntil("the first page", () -> items(all.recycler).size() == 15, WAIT);
        // The second page is asked once while it fails. The next load-more must then bring the
        // single row left.
        failOneLoadmore(all.refreshLayout);
        host.idleUntil("the second page", () -> items(all.recycler).size() == 16, WAIT);
    }

    /** B8: data (资料) by category, on the home tab and on the bottom 资料 tab. */
    @Test
    public void b8_dataByCategory() {
        MainActivity main = startAs("13800000001");
        // Opens page 6 for the logged-in main activity, so the same activity can switch to its
        // bottom tab later.
        Fragment f = homeTab(main, 6, "资料");
        List<String> cats = names("data_categories", c -> true, "name");
        // Data rows have ltype 4 and match their category by the category field.
        checkCategories(f, cats, 4, "category", "data_categories", "name", "设计图纸");
        click(main.findViewById(R.id.tab_client));
        Fragment bottom = fragment(main, x -> x instanceof com.mirario.news.fragment.main.DataFragment && x.getView() != null);
        checkCategories(bottom, cats, 4, "category", "data_categories", "name", "技术标准");
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(bottom.getView(), v -> v instanceof android.support.v4.view.ViewPager);
        // The data page on show after the picker switched to 技术标准.
        com.mirario.news.fragment.child.DataChildFragment shown = (com.mirario.news.fragment.child.DataChildFragment) item(pager.getAdapter(), pager.getCurrentItem());
        // A later page that fails (no connection) comes with the next load-more.
        Object catId = String.valueOf(server.store.find("data_categories", "name", "技术标准").get("id"));
        Predicate<Map<String, Object>> inCat = r -> ((Number) r.get("ltype")).intValue() == 4 && catId.equals(r.get("category"));
        // Twenty copies make sure the category fills more than the first page.
        insertCopies("content", server.store.where("content", inCat).get(0), 20);
        int all = server.store.where("content", inCat).size();
        shown.refreshLayout.autoRefresh();
        // This list's first page holds 20 rows, not 15.
        host.idleUntil("the first page", () -> items(shown.recyclerData).size() == 20, WAIT);
        failOneLoadmore(shown.refreshLayout);
        // After the failed page, the next load-more must bring every remaining row.
        host.idleUntil("the second page", () -> items(shown.recyclerData).size() == all, WAIT);
        // The phone is turned while an empty page loads: its reply comes to the page whose views are unbound.
        replyAfterTurn("xianji-list", shown.refreshLayout, main);
    }

    /** B9: demands by category. */
    @Test
    public void b9_demandsByCategory() {
        Fragment f = homeTab(7, "需求");
        // Demand rows have ltype 6. The picker switches to 技术服务.
        checkCategories(f, names("demand_categories", c -> true, "name"), 6, "category", "demand_categories", "name", "技术服务");
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(f.getView(), v -> v instanceof android.support.v4.view.ViewPager);
        // The demand page on show after the pick.
        com.mirario.news.fragment.child.DemandChildFragment shown = (com.mirario.news.fragment.child.DemandChildFragment) item(pager.getAdapter(), pager.getCurrentItem());
        // A later page that fails (no connection) comes with the next load-more.
        Object catId = String.valueOf(server.store.find("demand_categories", "name", "技术服务").get("id"));
        Predicate<Map<String, Object>> inCat = r -> ((Number) r.get("ltype")).intValue() == 6 && catId.equals(r.get("category"));
        // Fifteen copies make sure the category needs a second page.
        insertCopies("content", server.store.where("content", inCat).get(0), 15);
        int all = server.store.where("content", inCat).size();
        shown.refreshLayout.autoRefresh();
        // This list's first page holds 15 rows.
        host.idleUntil("the first page", () -> items(shown.recycler).size() == 15, WAIT);
        failOneLoadmore(shown.refreshLayout);
        host.idleUntil("the second page", () -> items(shown.recycler).size() == all, WAIT);
        // The phone is turned while the page reloads: its reply comes to the page whose views are unbound.
        replyAfterTurn("xianji-list", shown.refreshLayout, host.top());
    }

    /** B10: exhibitions and meetings by category; tapping one opens its detail page. */
    @Test
    public void b10_exhibitionsAndMeetings() {
        MainActivity main = startAs("13800000001");
        // Exhibitions (page 8) and meetings (page 9) both use meet_categories; only the ltype
        // differs, 11 and 12.
        Fragment expo = homeTab(main, 8, "展会");
        List<String> cats = names("meet_categories", c -> true, "name");
        checkCategories(expo, cats, 11, "category", "meet_categories", "name", "电子");
        Fragment meet = homeTab(main, 9, "会议");
        checkCategories(meet, cats, 12, "category", "meet_categories", "name", "能源");

        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(meet.getView(), v -> v instanceof android.support.v4.view.ViewPager);
        // The shown meetings list, read after the picker moved it to 能源.
        RecyclerView rv = shownList(pager);
        // Read before the click, so its title can be compared with the detail screen.
        RecommendListBean first = items(rv).get(0);
        click(row(rv, 0));
        com.mirario.news.ui.MeetDetailActivity detail = host.waitFor(com.mirario.news.ui.MeetDetailActivity.class, WAIT);
        // The detail screen loads after opening, so the test waits for the title to show.
        host.idleUntil("the meeting's title", () -> first.getTitle().equals(((TextView) detail.findViewById(R.id.tv_title)).getText().toString()), WAIT);
        Map<String, Object> meeting = server.store.find("content", "id", first.getId());
        String time = ((TextView) detail.findViewById(R.id.tv_exhibition_time)).getText().toString();
        // The time text must be the record's zdate, then a hyphen, then a date made of four, two
        // and two digits.
        assertTrue(time, time.matches(meeting.get("zdate") + "-\\d{4}-\\d{2}-\\d{2}"));
        // Neither ad view may be shown on this meeting.
        assertFalse("no empty ad block", detail.ivAdvTop.isShown() || detail.ivAdvMiddle.isShown());
        titleUnderBar(detail.findViewById(R.id.rl_back), detail.tvText);
    }

    /** B11: Q&A by category (QuestionActivity, opened from 我的). */
    @Test
    public void b11_questionsByCategory() {
        MainActivity main = startAs("13800000001");
        // Q&A is opened from the 我的 tab, not from home.
        click(main.findViewById(R.id.tab_my));
        click(main.findViewById(R.id.ll_question));
        com.mirario.news.ui.QuestionActivity qa = host.waitFor(com.mirario.news.ui.QuestionActivity.class, WAIT);
        // The Q&A pager is ready once it has at least one page.
        host.idleUntil("the Q&A tabs", () -> qa.viewpager.getAdapter() != null && qa.viewpager.getAdapter().getCount() > 0, WAIT);
        placeholderInBar(qa.findViewById(R.id.rl_back), qa.ivTitle, qa.magicIndicator);
        for (RecommendListBean b : shownRows(qa.viewpager)) {
            assertEquals(8, b.getLtype());
            // Every Q&A row must have ltype 8 and belong to the first data category in store
            // order.
            assertEquals(server.store.all("data_categories").get(0).get("id"), server.store.find("content", "id", b.getId()).get("category"));
        }
        // The same rule as the category lists: no checkbox and no share bar in the rows.
        noEditBoxOrShareBar(shownList(qa.viewpager));
    }

    /** B17: a video of the recommended feed plays inline in the player stand-in; leaving the tab stops it and
     *  reports the watch time with the video's id. */
    @Test
    public void b17_inlineVideoReportsWatchTime() {
        MainActivity main = startAs("13800000003");
        HomeFargment home = home(main);
        host.idleUntil("the home tabs", () -> home.homeViewpager.getAdapter() != null, WAIT);
        RecommendFragment rec = (RecommendFragment) pageAt(home, 1);
        host.idleUntil("the recommended items", () -> rows(rec.recomRecy).size() > 0, WAIT);
        // The first video row (ltype 2) whose vstyle is not "2". If none exists this is -1, and
        // the get below throws.
        int p = indexOf(rows(rec.recomRecy), b -> b.getLtype() == 2 && !"2".equals(b.getAlivod_vstyle()));
        String id = rows(rec.recomRecy).get(p).getId();
        // The only text beside the info icon in the row must be 评论.
        assertEquals("[评论]", texts((View) row(rec.recomRecy, p).findViewById(R.id.iv_info).getParent()).toString());
        click(row(rec.recomRecy, p).findViewById(R.id.rl_video));
        com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView player =
                (com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView) find(rec.recomRecy, v -> v instanceof com.aliyun.player.alivcplayerexpand.widget.AliyunVodPlayerView);
        assertNotNull("the player in the row", player);
        host.idleUntil("playing", player::isPlaying, WAIT);
        // Plays for a while, so the reported stay time is at least 1.
        host.run(1500);
        // Switching to another tab is what leaves the recommended tab and stops playback.
        click(text(home.magicIndicator, "视频"));
        // A visits record with action "3" for this video is the watch-time report.
        host.idleUntil("the watch time", () -> !server.store.where("visits", v -> id.equals(v.get("content_id")) && "3".equals(v.get("action"))).isEmpty(), WAIT);
        // Takes the first visits record with this id. The assertions below expect it to hold
        // content_type and stay_time.
        Map<String, Object> visit = server.store.where("visits", v -> id.equals(v.get("content_id"))).get(0);
        assertEquals("2", visit.get("content_type"));
        assertTrue(String.valueOf(visit.get("stay_time")), ((Number) visit.get("stay_time")).intValue() >= 1);
        // The player must have stopped once the tab is left.
        assertFalse(player.isPlaying());
    }

    /** B19: a micro-headline opens its thread: the headline first, then the others of its channel, paged. */
    @Test
    public void b19_microHeadlineThread() {
        MainActivity main = startAs("13800000001");
        HomeFargment home = home(main);
        host.idleUntil("the home tabs", () -> home.homeViewpager.getAdapter() != null, WAIT);
        RecommendFragment rec = (RecommendFragment) pageAt(home, 1);
        host.idleUntil("the recommended items", () -> rows(rec.recomRecy).size() > 0, WAIT);
        // The first micro-headline row (ltype 3) of style "0".
        int p = indexOf(rows(rec.recomRecy), b -> b.getLtype() == 3 && "0".equals(b.getStyle()));
        RecommendListBean head = rows(rec.recomRecy).get(p);
        click(row(rec.recomRecy, p));
        com.mirario.news.ui.MicroHeadlinesActivity thread = host.waitFor(com.mirario.news.ui.MicroHeadlinesActivity.class, WAIT);
        String field = String.valueOf(server.store.find("content", "id", head.getId()).get("_field"));
        // The other micro-headlines of the same channel, not counting the head itself. With 6 in
        // the channel the thread waits for 1 + 5 rows.
        long others = server.store.where("content", r -> ((Number) r.get("ltype")).intValue() == 3 && field.equals(r.get("_field"))).size() - 1;
        host.idleUntil("the thread", () -> items(thread.recycler).size() == 1 + others, WAIT);
        List<RecommendListBean> list = items(thread.recycler);
        // The tapped headline must come first in the thread.
        assertEquals(head.getId(), list.get(0).getId());
        placeholderInBar(thread.findViewById(R.id.rl_back), thread.ivTitle, thread.recycler);
        // The rows after the first must not repeat the head, and must belong to its channel.
        for (RecommendListBean b : list.subList(1, list.size())) {
            assertFalse(head.getId().equals(b.getId()));
            assertEquals(field, server.store.find("content", "id", b.getId()).get("_field"));
        }
    }

    /** B12: the car tab: pick the city, then the banner shows the car ads of every city and of that city, the
     *  list the car channel's items; a car ad opens its brand's page. */
    @Test
    public void b12_carZoneCityBannerAndFeed() {
        MainActivity main = startAs("13800000001");
        // The car page is the fixed tab at index 5.
        com.mirario.news.fragment.child.CarFragment car = (com.mirario.news.fragment.child.CarFragment) homeTab(main, 5, "汽车");
        click(car.tvLocation);
        com.mirario.news.ui.CitySelectedActivity cities = host.waitFor(com.mirario.news.ui.CitySelectedActivity.class, WAIT);
        host.idleUntil("the cities", () -> shownTexts(cities.mListView).contains("苏州市"), WAIT);
        // Finds the TextView that shows 苏州市.
        View row = find(cities.mListView, v -> v instanceof TextView && "苏州市".equals(((TextView) v).getText().toString()));
        while (row.getParent() != cities.mListView) row = (View) row.getParent();
        cities.mListView.performItemClick(row, cities.mListView.getPositionForView(row), 0);
        host.waitFor(MainActivity.class, WAIT);
        // Picking a city stores its area id in SPUtils under AREAID.
        assertEquals("320500", SPUtils.getInstance().getString("AREAID"));
        host.idleUntil("the car items", () -> items(car.recyclerCar).size() > 0, WAIT);
        long carItems = server.store.where("content", r -> "73".equals(r.get("_field"))).size();
        // The car list's first page holds at most 15 items of channel 73.
        assertEquals(Math.min(15, carItems), items(car.recyclerCar).size());
        for (RecommendListBean b : items(car.recyclerCar)) assertEquals("73", server.store.find("content", "id", b.getId()).get("_field"));
        // The store holds exactly two car ads, and the banner must show both.
        assertEquals(2, server.store.where("adverts", a -> "car".equals(a.get("_type"))).size());
        android.support.v4.view.ViewPager ads = (android.support.v4.view.ViewPager) find(car.banner, v -> v instanceof android.support.v4.view.ViewPager);
        // The banner's inner pager must end up with those two pages.
        host.idleUntil("both car ads", () -> ads.getAdapter() != null && ads.getAdapter().getCount() == 2, WAIT);
        assertTrue(shownTexts(car.banner).contains("比亚迪新能源品牌专区"));

        // a car ad among the items opens its brand's page too
        int ad = indexOf(items(car.recyclerCar), b -> b.getLtype() == 20);
        click(row(car.recyclerCar, ad));
        com.mirario.news.ui.CarDetailActivity adBrand = host.waitFor(com.mirario.news.ui.CarDetailActivity.class, WAIT);
        host.idleUntil("the ad's brand", () -> "吉利".equals(adBrand.tvBrandName.getText().toString()), WAIT);
        host.back();
        host.waitFor(MainActivity.class, WAIT);

        // The first ImageView in the banner with a click listener is the ad page to tap.
        View page = find(ads, v -> v instanceof android.widget.ImageView && v.hasOnClickListeners());
        click(page);
        com.mirario.news.ui.CarDetailActivity brand = host.waitFor(com.mirario.news.ui.CarDetailActivity.class, WAIT);
        host.idleUntil("the brand", () -> "比亚迪".equals(brand.tvBrandName.getText().toString()), WAIT);
        host.back();
        host.waitFor(MainActivity.class, WAIT);
        click(car.tvLocation);
        // Tapping list position 0 with no row view clears the chosen city.
        host.waitFor(com.mirario.news.ui.CitySelectedActivity.class, WAIT).mListView.performItemClick(null, 0, 0);
        host.waitFor(MainActivity.class, WAIT);
        // After that choice, AREAID reads as an empty string.
        assertEquals("", SPUtils.getInstance().getString("AREAID"));
    }

    /** B13: models by price range (sorted by price), by brand, and a price quote that reaches the server. */
    @Test
    public void b13_carModelsBrandsFilterAndQuote() {
        MainActivity main = startAs("13800000001");
        com.mirario.news.fragment.child.CarFragment car = (com.mirario.news.fragment.child.CarFragment) homeTab(main, 5, "汽车");
        click(car.llModel);
        com.mirario.news.ui.CarModelActivity models = host.waitFor(com.mirario.news.ui.CarModelActivity.class, WAIT);
        // The list shows price ranges as well as brands. The test waits for the range 10-20万.
        host.idleUntil("the brands", () -> shownTexts(models.mListView).contains("10-20万"), WAIT);
        click(text(models.mListView, "10-20万"));
        com.mirario.news.ui.CarSelectedActivity selected = host.waitFor(com.mirario.news.ui.CarSelectedActivity.class, WAIT);
        List<Object> inRange = new ArrayList<>();
        // A model is in range when its span overlaps 10–20: low below 20 and high at least 10. For
        // example 8–12 is in, 20–30 is out because its low is not below 20, and 5–9 is out.
        for (Map<String, Object> m : server.store.all("car_models")) {
            if (Double.parseDouble((String) m.get("low_price")) < 20 && Double.parseDouble((String) m.get("high_price")) >= 10) inRange.add(m.get("model_name"));
        }
        host.idleUntil("the models of 10-20万", () -> carRows(selected.recycler).size() == inRange.size(), WAIT);
        // All shown models must be in range; the wait above already matched the count.
        assertTrue(inRange.containsAll(carRows(selected.recycler)));
        click(selected.tvLowHigh);
        // Each check looks up every shown model's low price in the store. It passes only when all
        // models are shown and the prices are in ascending order.
        host.idleUntil("sorted low to high", () -> {
            List<Double> prices = new ArrayList<>();
            for (Object n : carRows(selected.recycler)) prices.add(Double.parseDouble((String) server.store.find("car_models", "model_name", n).get("low_price")));
            List<Double> sorted = new ArrayList<>(prices);
            java.util.Collections.sort(sorted);
            return prices.size() == inRange.size() && prices.equals(sorted);
        }, WAIT);

        // a quote for the first model
        String model = (String) carRows(selected.recycler).get(0);
        // Tapping a model row opens the quote popup.
        click(row(selected.recycler, 0));
        // Both hints are joined with a space and checked in one assertion.
        assertEquals("请输入手机号 请输入姓名", ((EditText) popupView(R.id.edt_phone)).getHint() + " " + ((EditText) popupView(R.id.edt_name)).getHint());
        ((EditText) popupView(R.id.edt_phone)).setText("13900001111");
        ((EditText) popupView(R.id.edt_name)).setText("王先生");
        // The city row in the popup opens the city picker, which returns to CarSelectedActivity
        // with the popup still open.
        click(popupView(R.id.rl_city));
        com.mirario.news.ui.CitySelectedActivity cities = host.waitFor(com.mirario.news.ui.CitySelectedActivity.class, WAIT);
        host.idleUntil("the cities", () -> shownTexts(cities.mListView).contains("上海市"), WAIT);
        View city = find(cities.mListView, v -> v instanceof TextView && "上海市".equals(((TextView) v).getText().toString()));
        while (city.getParent() != cities.mListView) city = (View) city.getParent();
        cities.mListView.performItemClick(city, cities.mListView.getPositionForView(city), 0);
        host.waitFor(com.mirario.news.ui.CarSelectedActivity.class, WAIT);
        // btn_get sends the quote.
        click(popupView(R.id.btn_get));
        // The quote is found by model name. Its mobile and area must be the entered phone and the
        // picked city's area id.
        host.idleUntil("the quote", () -> !server.store.where("car_quotes", q -> model.equals(q.get("model_name"))).isEmpty(), WAIT);
        assertEquals("13900001111", server.store.where("car_quotes", q -> model.equals(q.get("model_name"))).get(0).get("mobile"));
        assertEquals("310100", server.store.where("car_quotes", q -> model.equals(q.get("model_name"))).get(0).get("area"));

        // a brand's models
        host.back();
        host.waitFor(com.mirario.news.ui.CarModelActivity.class, WAIT);
        // Taps the parent of the brand's name view, which is the row that takes clicks.
        click((View) find(models.mListView, v -> v.getId() == R.id.tv_item_city_listview_name && "吉利".equals(((TextView) v).getText().toString())).getParent());
        com.mirario.news.ui.CarBrandActivity brand = host.waitFor(com.mirario.news.ui.CarBrandActivity.class, WAIT);
        List<Object> geely = new ArrayList<>();
        // The models of brand_id 202, the id that belongs to 吉利 in this data.
        for (Map<String, Object> m : server.store.where("car_models", m -> "202".equals(m.get("brand_id")))) geely.add(m.get("model_name"));
        // The wait checks only the count; the next assertion checks the names.
        host.idleUntil("the brand's models", () -> carRows(brand.recycler).size() == geely.size(), WAIT);
        assertTrue(geely.containsAll(carRows(brand.recycler)));
    }

    /** B14: the brand zones list each brand with its videos and articles; a zone opens the brand's page, whose
     *  share reaches the server with the brand. */
    @Test
    public void b14_carBrandZoneDetailAndShare() {
        MainActivity main = startAs("13800000001");
        com.mirario.news.fragment.child.CarFragment car = (com.mirario.news.fragment.child.CarFragment) homeTab(main, 5, "汽车");
        click(car.llBrand);
        com.mirario.news.ui.CarBrandZoneActivity zones = host.waitFor(com.mirario.news.ui.CarBrandZoneActivity.class, WAIT);
        // Brands with _zone 1. The zone list must show exactly that many.
        long count = server.store.where("car_brands", b -> ((Number) b.get("_zone")).intValue() == 1).size();
        host.idleUntil("the zones", () -> zones.recyclerCar.getAdapter().getItemCount() == count, WAIT);
        // Row 1's brand label opens the brand's page; the next wait expects 吉利.
        click(row(zones.recyclerCar, 1).findViewById(R.id.tv_pinpai));
        com.mirario.news.ui.CarDetailActivity detail = host.waitFor(com.mirario.news.ui.CarDetailActivity.class, WAIT);
        host.idleUntil("the brand", () -> "吉利".equals(detail.tvBrandName.getText().toString()), WAIT);
        // ivMore opens the share sheet on the brand page.
        click(detail.ivMore);
        click(popupView(R.id.ll_wechat));
        // The share is logged with the brand's id, 202, as its content_id and action "2".
        host.idleUntil("the share log", () -> !server.store.where("visits", v -> "202".equals(v.get("content_id")) && "2".equals(v.get("action"))).isEmpty(), WAIT);
    }

    /** B15: car Q&A lists the questions of the car Q&A category. */
    @Test
    public void b15_carQuestions() {
        MainActivity main = startAs("13800000001");
        com.mirario.news.fragment.child.CarFragment car = (com.mirario.news.fragment.child.CarFragment) homeTab(main, 5, "汽车");
        click(car.llAsk);
        com.mirario.news.ui.CarAskAndQuestionActivity qa = host.waitFor(com.mirario.news.ui.CarAskAndQuestionActivity.class, WAIT);
        // Q&A items (ltype 8) of category 434. The list must show all of them at once.
        long questions = server.store.where("content", r -> ((Number) r.get("ltype")).intValue() == 8 && "434".equals(r.get("category"))).size();
        host.idleUntil("the car questions", () -> items(qa.recycler).size() == questions, WAIT);
        for (RecommendListBean b : items(qa.recycler)) assertEquals("434", server.store.find("content", "id", b.getId()).get("category"));
        // Paging to the empty end, then a pull to refresh: paging works again.
        assertTrue(qa.refreshLayout.autoLoadmore());
        host.idleUntil("the empty end", () -> qa.refreshLayout.isLoadmoreFinished(), WAIT);
        assertTrue(qa.refreshLayout.autoRefresh());
        // The refresh must end with the list back at its full count.
        host.idleUntil("refreshed", () -> !qa.refreshLayout.isRefreshing() && items(qa.recycler).size() == questions, WAIT);
        assertTrue("load-more after the refresh", qa.refreshLayout.autoLoadmore());
    }

    /** B18 (search data): from the coupon data page, the data search lists the coupon-exchangeable data whose
     *  title or text holds the word. */
    @Test
    public void b18_searchData() {
        startAs("13800000001");
        // The coupon data page is started directly after login, not reached through taps.
        host.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.mirario.news.ui.DataExclusiveActivity.class));
        // host.top() is that page; its search icon opens SearchDataActivity.
        click(host.top().findViewById(R.id.iv_search));
        com.mirario.news.ui.SearchDataActivity search = host.waitFor(com.mirario.news.ui.SearchDataActivity.class, WAIT);
        search.edtSearch.setText("报告");
        // IME_ACTION_SEARCH runs the search just as the keyboard's search key does.
        search.edtSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        List<Object> expected = new ArrayList<>();
        // Expected hits are data items (ltype 4) whose _coupon is exactly Integer 1 and whose
        // title, details or category name contain the word.
        for (Map<String, Object> r : server.store.where("content", r -> ((Number) r.get("ltype")).intValue() == 4
                && Integer.valueOf(1).equals(r.get("_coupon")) && (r.get("title") + " " + r.get("details") + " " + r.get("category_name")).contains("报告"))) expected.add(r.get("id"));
        // Guards against an empty expectation, where an empty result list would pass without
        // testing anything.
        assertFalse(expected.isEmpty());
        host.idleUntil("the data found", () -> items(search.recycler).size() == expected.size(), WAIT);
        // Every shown id must be among the expected ones; the wait above already matched the
        // count.
        for (RecommendListBean b : items(search.recycler)) assertTrue(expected.contains(b.getId()));
    }

    /** Error paths the jobs rest on: a quote with a malformed phone number is refused with the server's message
     *  and nothing is stored; a feed call with a token the server no longer knows sends the user to login. */
    @Test
    public void bErrors_badQuoteAndExpiredToken() {
        MainActivity main = startAs("13800000001");
        com.mirario.news.fragment.child.CarFragment car = (com.mirario.news.fragment.child.CarFragment) homeTab(main, 5, "汽车");
        click(car.llModel);
        com.mirario.news.ui.CarModelActivity models = host.waitFor(com.mirario.news.ui.CarModelActivity.class, WAIT);
        // The models screen also lists car types. The test waits for SUV.
        host.idleUntil("the brands", () -> shownTexts(models.mListView).contains("SUV"), WAIT);
        click(text(models.mListView, "SUV"));
        com.mirario.news.ui.CarSelectedActivity selected = host.waitFor(com.mirario.news.ui.CarSelectedActivity.class, WAIT);
        host.idleUntil("the SUVs", () -> carRows(selected.recycler).size() > 0, WAIT);
        // Every listed model must have _cartype "2", the type picked.
        for (Object n : carRows(selected.recycler)) assertEquals("2", server.store.find("car_models", "model_name", n).get("_cartype"));
        click(row(selected.recycler, 0));
        ((EditText) popupView(R.id.edt_phone)).setText("12345");
        ((EditText) popupView(R.id.edt_name)).setText("王先生");
        click(popupView(R.id.btn_get));
        // ShadowToast gives the latest toast's text; it must be the server's refusal.
        host.idleUntil("the refusal", () -> "请输入正确的手机号码".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), WAIT);
        // The refusal must leave no quote in the store.
        assertTrue(server.store.all("car_quotes").isEmpty());

        // Ends the stored token's session on the server, so the next feed call carries a token the
        // server no longer knows.
        server.store.logout(SPUtils.getInstance().getString("TOKEN"));
        // Two backs leave the car screens for MainActivity.
        host.back();
        host.back();
        HomeFargment home = home(host.waitFor(MainActivity.class, WAIT));
        click(text(home.magicIndicator, "推荐"));
        ((RecommendFragment) pageAt(home, 1)).refreshLayout.autoRefresh();
        host.waitFor(com.mirario.news.ui.LoginActivity.class, WAIT);
        // Being sent to login also clears the stored token.
        assertEquals("", SPUtils.getInstance().getString("TOKEN"));
    }

    // ---- helpers ----

    /** The user's channel ids as the server keeps them. */
    private static final class CategoryFields {
        /**
         * Copies the user's _fields list, so later changes to the store do not change the compared
         * value. The cast fails if the field is not a List.
         */
        static List<Object> of(Map<String, Object> user) {
            return new ArrayList<>((List<?>) user.get("_fields"));
        }
    }

    /**
     * Logs in the first user and opens the tab; see the two-argument overload.
     */
    private Fragment homeTab(int index, String title) {
        return homeTab(startAs("13800000001"), index, title);
    }

    private Fragment homeTab(MainActivity main, int index, String title) {
        // The index must be the page that the title selects. The click chooses the page, and
        // pageAt only returns it.
        HomeFargment home = home(main);
        host.idleUntil("the home tabs", () -> home.homeViewpager.getAdapter() != null, WAIT);
        click(text(home.magicIndicator, title));
        return pageAt(home, index);
    }

    /** The values of a field of a table's records, in order. */
    private List<String> names(String table, Predicate<Map<String, Object>> match, String field) {
        // String.valueOf turns a missing field into "null" instead of throwing.
        List<String> out = new ArrayList<>();
        for (Map<String, Object> r : server.store.where(table, match)) out.add(String.valueOf(r.get(field)));
        return out;
    }

    /**
     * A category container (tabs over a pager of lists): its tabs are the categories, the shown tab lists
     * items of the kind (ltype) of its category only, and the picker (iv_down → IndustryActivity) switches to
     * the picked category, whose list then holds that category's items.
     */
    private void checkCategories(Fragment container, List<String> titles, int ltype, String field, String table, String nameField, String pick) {
        // The container's view must already exist; callers pass a fragment returned by pageAt or
        // fragment().
        View root = container.getView();
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) find(root, v -> v instanceof android.support.v4.view.ViewPager);
        // The pager is ready once it has exactly one page per expected title.
        host.idleUntil("the category tabs", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == titles.size(), WAIT);
        assertEquals(titles, shownTexts(find(root, v -> v instanceof net.lucode.hackware.magicindicator.MagicIndicator)));
        // Checks the page shown first, before the picker.
        checkShown(pager, titles, ltype, field, table, nameField);

        // The only text beside the picker button must be 全部.
        assertEquals("[全部]", texts((View) root.findViewById(R.id.iv_down).getParent()).toString());
        click(root.findViewById(R.id.iv_down));
        com.mirario.news.ui.IndustryActivity picker = host.waitFor(com.mirario.news.ui.IndustryActivity.class, WAIT);
        // The picker's flow layout must list the same titles in the same order.
        assertEquals(titles, shownTexts(picker.flow));
        click(text(picker.flow, pick));
        // The picker closes itself after the pick; the wait ends once it is no longer on top.
        host.idleUntil("the picked tab", () -> !(host.top() instanceof com.mirario.news.ui.IndustryActivity), WAIT);
        // The pager must have moved to the picked title's index.
        assertEquals(titles.indexOf(pick), pager.getCurrentItem());
        checkShown(pager, titles, ltype, field, table, nameField);
    }

    private void checkShown(android.support.v4.view.ViewPager pager, List<String> titles, int ltype, String field, String table, String nameField) {
        // The shown tab's title. It names the category row in the given table whose id the items
        // must carry.
        String title = titles.get(pager.getCurrentItem());
        Map<String, Object> cat = server.store.find(table, nameField, title);
        // catId is null when the title has no row in the table, as with 推荐. The count then covers
        // every item of the ltype.
        String catId = cat == null ? null : String.valueOf(cat.get("id"));
        // Items of the ltype, and of the category when there is one.
        long expected = server.store.where("content", r -> ((Number) r.get("ltype")).intValue() == ltype
                && (catId == null || catId.equals(r.get(field)))).size();
        // A category with no items would make the row checks below pass without testing anything.
        assertTrue("items in " + title, expected > 0);
        RecyclerView rv = shownList(pager);
        // The list shows at most 15 rows on its first page: 22 items give 15, and 4 give 4.
        host.idleUntil(expected + " items of " + title, () -> items(rv).size() == Math.min(expected, 15), WAIT);
        for (RecommendListBean b : items(rv)) {
            assertEquals(ltype, b.getLtype());
            // Without a category, only the ltype is checked.
            if (catId != null) assertEquals(catId, server.store.find("content", "id", b.getId()).get(field));
        }
        noEditBoxOrShareBar(rv);
    }

    /** The home lists' rows show neither the favourites' edit checkbox nor a share/like bar. */
    private void noEditBoxOrShareBar(RecyclerView rv) {
        // Waits for drawn rows, since the check reads views, not data.
        host.idleUntil("the rows laid out", () -> rv.getChildCount() > 0, WAIT);
        for (int i = 0; i < rv.getChildCount(); i++) {
            for (int id : new int[]{R.id.check, R.id.ll_share}) {
                View v = rv.getChildAt(i).findViewById(id);
                // A row may lack either view; only one that exists and is shown fails.
                assertFalse("a shown " + rv.getResources().getResourceEntryName(id), v != null && v.isShown());
            }
        }
    }

    /** The page of a fragment pager adapter. */
    private static Fragment item(android.support.v4.view.PagerAdapter a, int i) {
        // Handles both kinds of fragment pager adapter. Any other adapter fails the cast.
        return a instanceof android.support.v4.app.FragmentStatePagerAdapter ? ((android.support.v4.app.FragmentStatePagerAdapter) a).getItem(i)
                : ((android.support.v4.app.FragmentPagerAdapter) a).getItem(i);
    }

    /** The list of the page a pager shows. */
    private RecyclerView shownList(android.support.v4.view.ViewPager pager) {
        // The fragment of the page on show. Its view may not exist yet.
        Fragment page = item(pager.getAdapter(), pager.getCurrentItem());
        host.idleUntil("the shown page", () -> page.getView() != null, WAIT);
        // A one-slot array, so the lambda can hand back the list it found.
        RecyclerView[] rv = new RecyclerView[1];
        // Takes the first RecyclerView whose adapter holds a bean list. A page may hold other
        // lists, such as banners, that have no beans.
        host.idleUntil("the shown list", () -> (rv[0] = (RecyclerView) find(page.getView(), v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() != null && listField(((RecyclerView) v).getAdapter()) != null)) != null, WAIT);
        return rv[0];
    }

    private List<RecommendListBean> shownRows(android.support.v4.view.ViewPager pager) {
        // Like shownList, but also waits for at least one row.
        RecyclerView rv = shownList(pager);
        host.idleUntil("rows", () -> items(rv).size() > 0, WAIT);
        return items(rv);
    }

    /** The rows of any of the app's feed adapters (the list of RecommendListBean it holds). */
    private static List<RecommendListBean> items(RecyclerView rv) {
        // Any adapter that holds a bean list; with no such list the result is empty.
        List<?> l = listField(rv.getAdapter());
        List<RecommendListBean> out = new ArrayList<>();
        // Each element is cast, so a foreign element throws ClassCastException.
        if (l != null) for (Object o : l) out.add((RecommendListBean) o);
        return out;
    }

    private static List<?> listField(Object adapter) {
        // Walks the adapter's class and its superclasses, and checks every List field.
        for (Class<?> c = adapter.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (!List.class.isAssignableFrom(f.getType())) continue;
                java.lang.reflect.Type t = f.getGenericType();
                // A field declared as List<RecommendListBean> counts even when empty. A field of
                // any other list type counts only when its first element is a bean.
                boolean beans = t instanceof java.lang.reflect.ParameterizedType
                        && ((java.lang.reflect.ParameterizedType) t).getActualTypeArguments()[0] == RecommendListBean.class;
                try {
                    f.setAccessible(true);
                    List<?> l = (List<?>) f.get(adapter);
                    // Returns the first field that qualifies, in the order the classes are walked.
                    if (l != null && (beans || !l.isEmpty() && l.get(0) instanceof RecommendListBean)) return l;
                } catch (IllegalAccessException e) {
                    // setAccessible comes first, so this is reached only if access is still
                    // refused.
                    throw new AssertionError(e);
                }
            }
        }
        // null tells the callers there is no bean list, not that the list is empty.
        return null;
    }

    /** The model names of a car models list (CarSelectedBean rows). */
    private static List<Object> carRows(RecyclerView rv) {
        // Model names of the first List field that holds any CarSelectedBean. Empty if no field
        // does.
        List<Object> out = new ArrayList<>();
        try {
            for (Class<?> c = rv.getAdapter().getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                    if (!List.class.isAssignableFrom(f.getType())) continue;
                    f.setAccessible(true);
                    List<?> l = (List<?>) f.get(rv.getAdapter());
                    if (l == null) continue;
                    for (Object o : l) if (o instanceof com.mirario.news.entity.CarSelectedBean) out.add(((com.mirario.news.entity.CarSelectedBean) o).getModel_name());
                    // Stops at the first field that gave names, so a later list of beans is never
                    // added.
                    if (!out.isEmpty()) return out;
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        // Empty when the adapter holds no car beans yet, which lets the waits above keep polling.
        return out;
    }

    /** Starts the app from the launcher as a logged-in user who went through the first steps. */
    private MainActivity startAs(String mobile) {
        // The token is written, and the first steps are marked done, before launch. The app then
        // starts logged in and skips those steps.
        keepToken(mobile);
        firstStepsDone();
        host.launch();
        // The launch goes through the launcher entry; the wait returns the MainActivity it ends
        // on.
        return host.waitFor(MainActivity.class, WAIT);
    }

    private HomeFargment home(MainActivity main) {
        // getFragment is the main screen's current fragment. The test waits for its view before
        // use.
        host.idleUntil("the home fragment", () -> main.getFragment() != null && main.getFragment().getView() != null, WAIT);
        // The cast holds only while the home tab is the current fragment.
        return (HomeFargment) main.getFragment();
    }

    private Fragment pageAt(HomeFargment home, int index) {
        // The adapter is taken as a FragmentStatePagerAdapter. getItem gives that adapter's
        // fragment for the index.
        Fragment f = ((android.support.v4.app.FragmentStatePagerAdapter) home.homeViewpager.getAdapter()).getItem(index);
        // A page's view exists only once the pager has built it, which is why callers select the
        // page first.
        host.idleUntil("page " + index, () -> f.getView() != null, WAIT);
        return f;
    }

    private Fragment fragment(FragmentActivity a, Predicate<Fragment> match) {
        // A one-slot array, so the lambda can store its find.
        Fragment[] found = new Fragment[1];
        host.idleUntil("the fragment", () -> {
            // Keeps the last match in the manager's list, not the first, because each match
            // overwrites the slot.
            for (Fragment f : a.getSupportFragmentManager().getFragments()) if (match.test(f)) found[0] = f;
            return found[0] != null;
        }, WAIT);
        return found[0];
    }

    /** A new item of a kind (ltype) in a channel, newest of all. */
    private Map<String, Object> addItem(int ltype, String field, String title) {
        // A copy of the first record of the ltype, so every other field stays valid for the list
        // that shows it.
        Map<String, Object> r = new LinkedHashMap<>(server.store.where("content", x -> ((Number) x.get("ltype")).intValue() == ltype).get(0));
        // Without an id, the store assigns a new one on insert; the caller reads it from the
        // returned map.
        r.remove("id");
        r.put("title", title);
        r.put("_field", field);
        r.put("praise_count", "0");
        // The current time is later than every seeded item, which is why the item sorts first.
        r.put("created_at", java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        return server.store.insert("content", r);
    }

    @SuppressWarnings("unchecked")
    private static List<RecommendListBean> rows(RecyclerView rv) {
        // A copy, so later changes in the adapter do not change a list the test holds. Only a
        // RecommendAdapter works here.
        return new ArrayList<>(((RecommendAdapter) rv.getAdapter()).getList());
    }

    private static List<String> ids(RecyclerView rv) {
        // Ids in row order; the callers compare order as well as membership.
        List<String> out = new ArrayList<>();
        for (RecommendListBean b : rows(rv)) out.add(b.getId());
        return out;
    }

    private static int indexOf(List<RecommendListBean> rows, Predicate<RecommendListBean> match) {
        // -1 when no row matches. Callers that index with it fail at once.
        for (int i = 0; i < rows.size(); i++) if (match.test(rows.get(i))) return i;
        return -1;
    }

    /** The texts of the visible TextViews under a view, in order. */
    private static List<String> shownTexts(View root) {
        // Texts of TextViews whose own visibility is VISIBLE, in depth-first order.
        List<String> out = new ArrayList<>();
        collectShown(root, out);
        return out;
    }

    private static void collectShown(View v, List<String> out) {
        // Only the view's own visibility is read. A visible TextView inside a hidden parent is
        // still listed.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Recurses into every child of every group, visible or not.
            for (int i = 0; i < g.getChildCount(); i++) collectShown(g.getChildAt(i), out);
        }
    }

    /** The strip's titles not in the normal colour, with "~" after one whose colour is in between. */
    private static List<String> colouredTitles(View strip) {
        // Any title not in the normal colour is listed. It is marked with "~" unless it is exactly
        // the selected colour, which shows a title still fading.
        int normal = context().getResources().getColor(R.color.title_color), selected = context().getResources().getColor(R.color.theme_color);
        List<View> titles = new ArrayList<>();
        // Gathers only the strip's title views, so other texts in the strip are left out.
        com.mirario.news.testing.AppHost.collect(strip, v -> v instanceof com.mirario.news.widget.ViewpagerTitleView, titles);
        List<String> out = new ArrayList<>();
        for (View v : titles) {
            TextView t = (TextView) v;
            if (t.getCurrentTextColor() != normal) out.add(t.getText() + (t.getCurrentTextColor() == selected ? "" : "~"));
        }
        return out;
    }

    /** The view (or the clickable parent of the TextView) showing the text. */
    private static View text(View root, String text) {
        // The first TextView whose text equals the given one. A missing text fails with its name
        // in the message.
        View v = find(root, x -> x instanceof TextView && text.equals(((TextView) x).getText().toString()));
        assertNotNull("a view with the text " + text, v);
        View c = v;
        while (c != null && !c.isClickable() && c != root) c = (View) c.getParent();
        // Returns the TextView itself when nothing up to root is clickable.
        return c != null && c.isClickable() ? c : v;
    }

    private static View find(View v, Predicate<View> match) {
        // Tests the view itself first, so a matching root is returned at once.
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Depth-first and in child order: the first match found wins, and deeper views in
            // earlier children come first.
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = find(g.getChildAt(i), match);
                if (f != null) return f;
            }
        }
        // null when nothing in the tree matches. text() turns this into an assertion failure.
        return null;
    }
}
