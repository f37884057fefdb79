/*
 * Drives the app's "Mine" screens end to end under Robolectric with a paused looper. Each test
 * seeds rows straight into server.store, opens screens through host, acts on their views, and then
 * uses host.idleUntil to wait until the views or the store reach the expected state. setUp grants
 * storage access and logs in a user whose records carry id "1", and every seeding helper below
 * writes that same id, so counts taken from the store match what the screens load. The last test
 * calls the Retrofit API service directly. The helpers at the end build request maps and rows, and
 * locate fragments and views.
 */
package com.mirario.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mirario.news.api.Api;
import com.mirario.news.api.Result;
import com.mirario.news.fragment.child.BrowsingHistoryFragment;
import com.mirario.news.fragment.child.EssayFragment;
import com.mirario.news.fragment.child.MyCollectDataFragment;
import com.mirario.news.fragment.child.MyCollectEassyFragment;
import com.mirario.news.fragment.child.MyCollectFragment;
import com.mirario.news.fragment.child.MyCollectHeadLineFragment;
import com.mirario.news.fragment.child.MyCollectProductFragment;
import com.mirario.news.fragment.child.MyDataFragment;
import com.mirario.news.fragment.child.MyDemandFragment;
import com.mirario.news.fragment.child.MyExchangeDataFragment;
import com.mirario.news.fragment.child.MyResultFragment;
import com.mirario.news.fragment.child.MyVideoFragment;
import com.mirario.news.fragment.child.MyWorksWendaFragment;
import com.mirario.news.fragment.main.MyFragment;
import com.mirario.news.testing.AppHost;
import com.mirario.news.testing.JobTest;
import com.mirario.news.ui.AboutActivity;
import com.mirario.news.ui.AssoyDetailActivity;
import com.mirario.news.ui.BusinessLicenseActivity;
import com.mirario.news.ui.EditDataActivity;
import com.mirario.news.ui.EditInfoActivity;
import com.mirario.news.ui.FavoritesLikesActivity;
import com.mirario.news.ui.FeedbackActivity;
import com.mirario.news.ui.LicenseCenterActivity;
import com.mirario.news.ui.MainActivity;
import com.mirario.news.ui.MyCreationActivity;
import com.mirario.news.ui.MyDemandActivity;
import com.mirario.news.ui.MyResultActivity;
import com.mirario.news.ui.PublishDataDownloadActivity;
import com.mirario.news.ui.PushSettingActivity;
import com.mirario.news.ui.ReleaseWendaActivity;
import com.mirario.news.ui.SetActivity;
import com.mirario.news.ui.VideoPlayActivity;
import com.mirario.news.util.SPUtils;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Jobs F1–F9 of JOBS.md ("Mine"), through the app's own screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobsFTest extends JobTest {
    /**
     * Limit handed to the base class and to every waitFor and idleUntil below; each wait gives up
     * after it.
     */
    private static final long WAIT = 15_000;
    /**
     * Row of the logged-in user returned by keepToken; F7 waits on its fields changing after a
     * save, so the tests expect the server's updates to show in this map.
     */
    private Map<String, Object> user;

    /**
     * Passes the same limit to JobTest so its own waits match the ones in this class.
     */
    public JobsFTest() {
        super(WAIT);
    }

    /**
     * Runs before each test, so every test starts with the permissions granted and the same user
     * logged in, with id "1" as owner, author or media in all helpers.
     */
    @Before
    public void setUp() {
        // The user let the app use the storage (the picture pickers ask for it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A logged-in user who went through the first steps (张工, media 1).
        user = keepToken("13800000001");
        firstStepsDone();
    }

    /**
     * F1: the 我的 tab shows the user's name and the counters the server computes from its records (items,
     * likes received, follows, fans); a new fan shows when the tab is shown again.
     */
    @Test
    public void f1_dashboardShowsTheCountersOfTheStore() {
        // The activity is started through host, so host.top(), host.back() and the waits below can
        // track it.
        MainActivity main = (MainActivity) host.start(intent(MainActivity.class));
        click(main, "tab_my");
        MyFragment my = fragment(main, MyFragment.class);
        // String.valueOf lets both integer and string media ids in the store match "1"; the number
        // of such content rows is what the first counter should read.
        int mine = server.store.where("content", r -> "1".equals(String.valueOf(r.get("media_id")))).size();
        // Only the first counter is waited on; the other counters are asserted right after without
        // waiting, so they are expected to arrive with the same load.
        host.idleUntil("the counters", () -> String.valueOf(mine).equals(my.tvDynamic.getText().toString()), WAIT);
        // Likes received are the sum of praise_count over the user's content; rows with "3" and
        // "5" give "8". Each praise_count must parse as an integer or this throws.
        int likes = server.store.where("content", r -> "1".equals(String.valueOf(r.get("media_id")))).stream()
                .mapToInt(r -> Integer.parseInt(String.valueOf(r.get("praise_count")))).sum();
        assertEquals(String.valueOf(likes), my.tvPraised.getText().toString());
        // A follows row with user_id "1" is an account this user follows, while one with media_id
        // "1" is a fan of this user.
        assertEquals(String.valueOf(server.store.where("follows", f -> "1".equals(f.get("user_id"))).size()), my.tvAttention.getText().toString());
        String fans = String.valueOf(server.store.where("follows", f -> "1".equals(f.get("media_id"))).size());
        assertEquals(fans, my.tvFans.getText().toString());
        assertEquals("张工", my.tvUsername.getText().toString());
        List<String> labels = new java.util.ArrayList<>();
        // Takes the first text found under each row, which is its label.
        for (int id : new int[] {R.id.ll_notice, R.id.rl_letter, R.id.ll_fans, R.id.tv_data_manager}) labels.add(texts(main.findViewById(id)).get(0));
        assertEquals(java.util.Arrays.asList("消息通知", "私信", "粉丝", "资料管理 +"), labels);
        // Each toggle opens the section right under it, which holds the entries of its kind and nothing else.
        int[][] sections = {{R.id.tv_data_manager, R.id.ll_data, R.id.rl_sell_data, R.id.rl_mine_data},
                {R.id.tv_demand_manager, R.id.ll_demand, R.id.rl_release_demand, R.id.rl_demand, R.id.rl_xuqiu},
                {R.id.tv_result_manager, R.id.ll_result, R.id.rl_release_result, R.id.rl_fabu_result, R.id.rl_zixun_result}};
        // In each array, s[0] is the toggle, s[1] the section, and s[2] onward its entries. The
        // demand array has five ids, so its section must hold exactly three children, and it must
        // sit right after the toggle in their shared parent.
        for (int[] s : sections) {
            android.view.ViewGroup section = main.findViewById(s[1]), page = (android.view.ViewGroup) section.getParent();
            // The first entry is hidden before the click, which shows that the toggle is what
            // opens the section.
            assertFalse(main.findViewById(s[2]).isShown());
            click(main, s[0]);
            assertTrue(section.isShown());
            assertEquals(page.indexOfChild(main.findViewById(s[0])) + 1, page.indexOfChild(section));
            assertEquals(s.length - 2, section.getChildCount());
            for (int k = 2; k < s.length; k++) assertEquals(section, main.findViewById(s[k]).getParent());
        }
        // The labels of the demand section are checked in order, not only counted.
        assertEquals(java.util.Arrays.asList("发布需求", "我发起的需求", "我响应的需求"), texts(main.findViewById(R.id.ll_demand)));

        // Another account follows this one; the counter follows when the tab is tapped again.
        Map<String, Object> fan = new java.util.LinkedHashMap<>();
        // User "3" starts following media "1", which adds one fan to this user.
        fan.put("user_id", "3");
        fan.put("media_id", "1");
        server.store.insert("follows", fan);
        // Expected counter after the insert: for example "2" fans become "3".
        String more = String.valueOf(Integer.parseInt(fans) + 1);
        // Tapping the tab again is what reloads the counters; nothing else is done before the
        // wait.
        click(main, "tab_my");
        host.idleUntil("the new fan", () -> more.equals(my.tvFans.getText().toString()), WAIT);
    }

    /**
     * F2: my creations. Articles show their review state (a refused one with its reason can be deleted, a passed
     * one liked, a normally passed one opened); a video's comment button opens the player with its comment box
     * (FORMTYPE), a normally passed video's cover opens it; questions and answers load page after page, and again
     * after a refresh; a passed answer is liked by its own id and a refused answer deleted as an answer.
     */
    @Test
    public void f2_myCreationsStatusDeleteLikeAndComment() {
        // The pairs after the title override item()'s defaults: ischeck "2" with an uninfo reason
        // is a refused article, and ischeck "3" is a normally passed one.
        Map<String, Object> refused = item(1, "被退回的文章", "ischeck", "2", "uninfo", "含有联系方式");
        Map<String, Object> normal = item(1, "普通通过的文章", "ischeck", "3");
        Map<String, Object> normalVideo = item(2, "普通通过的视频", "ischeck", "3", "imageurl", "/files/cover-v2.png", "alivod_vid", "seed-video-2");
        // Answers to question "62" with their review state; together with the five extra answers
        // below they push the Q&A list past one page.
        Map<String, Object> passedAnswer = answer("62", "先看增益，再看间隙。", "1");
        Map<String, Object> refusedAnswer = answer("62", "加我微信细聊。", "2");
        for (int k = 1; k <= 5; k++) answer("62", "第" + k + "条回答", "1");

        MyCreationActivity a = (MyCreationActivity) host.start(intent(MyCreationActivity.class));
        // Page 1 of the pager holds the articles; passing false switches without animation, so the
        // fragment is usable at once.
        a.viewpager.setCurrentItem(1, false);
        // child() searches nested fragment managers, because the list fragment sits inside the
        // pager.
        EssayFragment essays = child(a, EssayFragment.class);
        // ltype is compared as an Integer because item() stores it as an int; a row whose ltype is
        // a string "1" would not be counted.
        int articles = server.store.where("content", r -> "1".equals(r.get("media_id")) && Integer.valueOf(1).equals(r.get("ltype"))).size();
        host.idleUntil("my articles", () -> count(essays.essayRecycler) == articles, WAIT);
        // The row is found by its title; both the review state and the refusal reason must appear
        // among its texts.
        View row = row(essays.essayRecycler, "被退回的文章");
        assertTrue(texts(row).contains("未通过审核"));
        assertTrue(texts(row).contains("含有联系方式"));
        click(row.findViewById(R.id.tv_delete));
        click(popup().findViewById(R.id.tv_confirm));
        host.idleUntil("the article deleted", () -> count(essays.essayRecycler) == articles - 1, WAIT);
        // The delete must reach the store, not just drop the row from the list.
        assertNull(server.store.find("content", "id", refused.get("id")));

        click(row(essays.essayRecycler, "普通通过的文章"));
        // Tapping a normally passed article opens the detail screen with the article's id passed
        // as the string extra ASSOYID.
        assertEquals(normal.get("id").toString(), host.waitFor(AssoyDetailActivity.class, WAIT).getIntent().getStringExtra("ASSOYID"));
        host.back();
        host.idleUntil("back to my creations", () -> host.top() == a, WAIT);

        // This is a seeded article of the user. The wait below finds a praises row of user "1"
        // whose iid points to content with this title.
        View passed = row(essays.essayRecycler, "汽车轻量化：铝合金车身的连接工艺");
        click(passed.findViewById(R.id.ll_dianzan));
        host.idleUntil("the like", () -> !server.store.where("praises", p -> "1".equals(p.get("user_id"))
                && "汽车轻量化：铝合金车身的连接工艺".equals(server.store.find("content", "id", p.get("iid")).get("title"))).isEmpty(), WAIT);

        a.viewpager.setCurrentItem(2, false);
        MyVideoFragment videos = child(a, MyVideoFragment.class);
        host.idleUntil("my videos", () -> count(videos.videoRecycler) > 0, WAIT);
        View video = row(videos.videoRecycler, "一台变速箱是如何装配出来的");
        // The comment button opens the player for content id "2" with FORMTYPE "1"; the cover tap
        // below passes only the video's own id.
        click(video.findViewById(R.id.ll_comment));
        VideoPlayActivity player = host.waitFor(VideoPlayActivity.class, WAIT);
        assertEquals("1", player.getIntent().getStringExtra("FORMTYPE"));
        assertEquals("2", player.getIntent().getStringExtra("ID"));
        host.back();
        host.idleUntil("back to my creations", () -> host.top() == a, WAIT);
        click(row(videos.videoRecycler, "普通通过的视频").findViewById(R.id.rl_photo));
        assertEquals(normalVideo.get("id").toString(), host.waitFor(VideoPlayActivity.class, WAIT).getIntent().getStringExtra("ID"));
        host.back();
        host.idleUntil("back to my creations", () -> host.top() == a, WAIT);
        // My videos gone from the server (e.g. deleted on the website): a refresh shows the blank page, no old rows.
        server.store.delete("content", r -> "1".equals(r.get("media_id")) && Integer.valueOf(2).equals(r.get("ltype")));
        // autoRefresh returns true when it starts a refresh. The wait then requires both the blank
        // view and a finished refresh, so stale rows can't pass.
        assertTrue(videos.refreshLayout.autoRefresh());
        host.idleUntil("no videos left", () -> videos.rlBlank.getVisibility() == View.VISIBLE && !videos.refreshLayout.isRefreshing(), WAIT);
        assertEquals(0, count(videos.videoRecycler));

        a.viewpager.setCurrentItem(3, false);
        MyWorksWendaFragment qa = child(a, MyWorksWendaFragment.class);
        // Expected Q&A rows: the user's questions (ltype 8) plus their top-level answers (top "")
        // to ltype-8 content. The assert below makes sure paging is exercised.
        int rows = server.store.where("content", r -> "1".equals(r.get("media_id")) && Integer.valueOf(8).equals(r.get("ltype"))).size()
                + server.store.where("comments", c -> "1".equals(c.get("author")) && "".equals(c.get("top"))
                && Integer.valueOf(8).equals(server.store.find("content", "id", c.get("iid")).get("ltype"))).size();
        assertTrue("more than a page", rows > 10);
        host.idleUntil("the first page", () -> count(qa.recycler) == 10, WAIT);
        List<View> footer = new ArrayList<>();
        // The footer view is kept so its visibility can show whether load-more is on; the waits
        // below read it.
        AppHost.collect(qa.refreshLayout, v -> v instanceof ClassicsFooter, footer);
        // Load-more twice: the second page brings the rest of the rows, and the third is empty,
        // which must hide the footer.
        assertTrue(qa.refreshLayout.autoLoadmore());
        host.idleUntil("the second page appended", () -> count(qa.recycler) == rows, WAIT);
        assertTrue(qa.refreshLayout.autoLoadmore());
        host.idleUntil("the empty third page: load-more off", () -> footer.get(0).getVisibility() != View.VISIBLE, WAIT);
        // A refresh returns to the first ten rows and must turn load-more back on, which the
        // footer's visibility shows.
        assertTrue(qa.refreshLayout.autoRefresh());
        host.idleUntil("refreshed: load-more on", () -> count(qa.recycler) == 10 && !qa.refreshLayout.isRefreshing()
                && footer.get(0).getVisibility() == View.VISIBLE, WAIT);
        assertTrue(qa.refreshLayout.autoLoadmore());
        host.idleUntil("my questions and answers", () -> count(qa.recycler) == rows, WAIT);
        // A question row hides tv_details, and an answer row hides tv_question_ask.
        assertEquals(View.GONE, row(qa.recycler, "家用SUV选混动还是纯电？").findViewById(R.id.tv_details).getVisibility());
        assertEquals(View.GONE, row(qa.recycler, "先看增益，再看间隙。").findViewById(R.id.tv_question_ask).getVisibility());
        // The like on an answer is stored in reply_praises under the answer's own id, not the
        // question's.
        click(row(qa.recycler, "先看增益，再看间隙。").findViewById(R.id.ll_dianzan));
        host.idleUntil("the answer liked", () -> !server.store.where("reply_praises", p -> "1".equals(p.get("user_id"))
                && passedAnswer.get("id").equals(p.get("reply_id"))).isEmpty(), WAIT);
        click(row(qa.recycler, "加我微信细聊。").findViewById(R.id.tv_delete));
        click(popup().findViewById(R.id.tv_confirm));
        // The refused answer is removed from the store, the list shrinks by one, and the passed
        // answer stays.
        host.idleUntil("the answer deleted", () -> server.store.find("comments", "id", refusedAnswer.get("id")) == null, WAIT);
        host.idleUntil("the row gone", () -> count(qa.recycler) == rows - 1, WAIT);
        assertNotNull(server.store.find("comments", "id", passedAnswer.get("id")));
        cacheUserInfo(user);
        // Editing an answer opens the release screen preloaded with its text; after release the
        // list reloads from page 1 with ten rows.
        click(row(qa.recycler, "第1条回答").findViewById(R.id.tv_edit));
        ReleaseWendaActivity edit = host.waitFor(ReleaseWendaActivity.class, WAIT);
        host.idleUntil("the answer loaded", () -> edit.edtInput.getText().toString().contains("第1条回答"), WAIT);
        edit.edtInput.setText("第1条回答（修订）");
        click(edit, R.id.tv_release);
        host.idleUntil("reloaded from page 1", () -> host.top() == a && count(qa.recycler) == 10, WAIT);
        // row() is used here only to find the revised text among the reloaded rows.
        row(qa.recycler, "第1条回答（修订）");
    }

    /** F3: my data: bought (paid), exchanged (coupon) and uploaded items; a refused upload is deleted, a seeded one edited. */
    @Test
    public void f3_myDataBoughtExchangedAndUploaded() {
        // A paid order ("wx") fills the bought tab, and a coupon order fills the exchanged tab.
        order("45", "wx");
        order("46", "coupon");
        // A refused upload (ltype 4) with its reason; dtype and _on are extra fields of the data
        // item.
        Map<String, Object> refused = item(4, "未通过的资料", "ischeck", "2", "uninfo", "附件无法打开", "dtype", "1", "_on", "0");

        PublishDataDownloadActivity a = (PublishDataDownloadActivity) host.start(intent(PublishDataDownloadActivity.class));
        // page() takes the fragment from the pager's adapter by index.
        MyDataFragment bought = page(a.viewpager, 0, MyDataFragment.class);
        host.idleUntil("the bought data", () -> count(bought.recyclerData) == 1, WAIT);
        assertNotNull(row(bought.recyclerData, String.valueOf(server.store.find("content", "id", "45").get("title"))));
        // A later page that fails (no connection) comes with the next load-more.
        for (int i = 0; i < 10; i++) order("45", "wx");
        assertTrue(bought.refreshLayout.autoRefresh());
        host.idleUntil("the first page", () -> count(bought.recyclerData) == 10, WAIT);
        failOneLoadmore(bought.refreshLayout);
        // 11 is the first order plus the ten added above.
        host.idleUntil("the second page", () -> count(bought.recyclerData) == 11, WAIT);

        a.viewpager.setCurrentItem(1, false);
        MyExchangeDataFragment exchanged = page(a.viewpager, 1, MyExchangeDataFragment.class);
        host.idleUntil("the exchanged data", () -> count(exchanged.recyclerData) == 1, WAIT);
        assertNotNull(row(exchanged.recyclerData, String.valueOf(server.store.find("content", "id", "46").get("title"))));
        // The same eleven-row check on the exchanged tab, with coupon orders.
        for (int i = 0; i < 10; i++) order("46", "coupon");
        assertTrue(exchanged.refreshLayout.autoRefresh());
        host.idleUntil("the first page", () -> count(exchanged.recyclerData) == 10, WAIT);
        failOneLoadmore(exchanged.refreshLayout);
        host.idleUntil("the second page", () -> count(exchanged.recyclerData) == 11, WAIT);

        a.viewpager.setCurrentItem(2, false);
        MyDataFragment uploaded = page(a.viewpager, 2, MyDataFragment.class);
        // The user's uploads are their content rows of ltype 4, seeded ones included.
        int mine = server.store.where("content", r -> "1".equals(r.get("media_id")) && Integer.valueOf(4).equals(r.get("ltype"))).size();
        host.idleUntil("my uploads", () -> count(uploaded.recyclerData) == mine, WAIT);
        View row = row(uploaded.recyclerData, "未通过的资料");
        assertTrue(texts(row).contains("附件无法打开"));
        click(row.findViewById(R.id.tv_delete));
        click(popup().findViewById(R.id.tv_confirm));
        host.idleUntil("the upload deleted", () -> server.store.find("content", "id", refused.get("id")) == null, WAIT);
        host.idleUntil("the row gone", () -> count(uploaded.recyclerData) == mine - 1, WAIT);

        // The seeded item opens in its editor with its type and attachment, and is saved again.
        click(row(uploaded.recyclerData, "电池包结构设计图纸").findViewById(R.id.tv_edit));
        EditDataActivity edit = host.waitFor(EditDataActivity.class, WAIT);
        // "付费" in tvProperty shows the seeded item's type has loaded into the editor.
        host.idleUntil("the item in the editor", () -> "付费".equals(edit.tvProperty.getText().toString()), WAIT);
        // The terms box is checked before release, which is then expected to succeed with the
        // toast below.
        edit.checkboxTiaokuan.setChecked(true);
        click(edit.tvRelease);
        host.idleUntil("the item saved", () -> ShadowToast.showedToast("发布资料成功"), WAIT);
        // The screen re-created by the system (a rotation) lists my uploads again.
        ActivityController<PublishDataDownloadActivity> turned = Robolectric.buildActivity(PublishDataDownloadActivity.class,
                intent(PublishDataDownloadActivity.class)).setup();
        turned.recreate();
        MyDataFragment again = restored(turned.get().viewpager, 2, MyDataFragment.class);
        // mine - 1 because the refused upload was deleted above.
        host.idleUntil("my uploads after the rotation", () -> count(again.recyclerData) == mine - 1, WAIT);
        turned.pause().stop().destroy();
    }

    /** F4: my demands: the one I asked to dock with, and mine; an ended one of mine is deleted. */
    @Test
    public void f4_myDemandsRespondedAndPublished() {
        // The user's tender on demand "52", not yet opened by its owner, is the single row of the
        // responded tab.
        tender("52", 0);
        // A demand with budget_val shows it in brackets before the title, as "[5万]…"; one without
        // shows "[面议]".
        Map<String, Object> open = item(6, "求购伺服电机二十台", "budget_val", "5万");
        Map<String, Object> ended = item(6, "已结束的求购");
        // An extras row with status "2" for a demand is what marks it ended here.
        Map<String, Object> x = new java.util.LinkedHashMap<>();
        x.put("iid", ended.get("id"));
        x.put("status", "2");
        server.store.insert("extras", x);

        // INDEX 1 opens the screen on the user's own demands.
        MyDemandActivity a = (MyDemandActivity) host.start(intent(MyDemandActivity.class).putExtra("INDEX", 1));
        MyDemandFragment mine = page(a.viewpager, 1, MyDemandFragment.class);
        host.idleUntil("my demands", () -> count(mine.recycler) == 2, WAIT);
        // With no tenders on it, the open demand reads "0人申请对接" and offers edit.
        assertTrue(texts(row(mine.recycler, "[5万]求购伺服电机二十台")).contains("0人申请对接"));
        assertEquals(View.VISIBLE, row(mine.recycler, "[5万]求购伺服电机二十台").findViewById(R.id.tv_edit).getVisibility());
        View row = row(mine.recycler, "[面议]已结束的求购");
        click(row.findViewById(R.id.tv_delete));
        click(popup().findViewById(R.id.tv_confirm));
        host.idleUntil("the demand deleted", () -> server.store.find("content", "id", ended.get("id")) == null, WAIT);
        host.idleUntil("the row gone", () -> count(mine.recycler) == 1, WAIT);
        assertNotNull(server.store.find("content", "id", open.get("id")));

        a.viewpager.setCurrentItem(0, false);
        MyDemandFragment responded = page(a.viewpager, 0, MyDemandFragment.class);
        host.idleUntil("the demands I responded to", () -> count(responded.recycler) == 1, WAIT);
        // The responded row is found by its waiting-status text, and edit is hidden on it.
        assertEquals(View.GONE, row(responded.recycler, String.valueOf("等待需求方回复")).findViewById(R.id.tv_edit).getVisibility());
        // A later page that fails (no connection) comes with the next load-more.
        for (int i = 0; i < 10; i++) item(6, "求购第" + i + "批");
        assertTrue(mine.refreshLayout.autoRefresh());
        host.idleUntil("the first page", () -> count(mine.recycler) == 10, WAIT);
        failOneLoadmore(mine.refreshLayout);
        host.idleUntil("the second page", () -> count(mine.recycler) == 11, WAIT);
        // Paged to the empty end, then refreshed after a new demand: load-more works again.
        List<View> footer = new ArrayList<>();
        AppHost.collect(mine.refreshLayout, v -> v instanceof ClassicsFooter, footer);
        assertTrue(mine.refreshLayout.autoLoadmore());
        host.idleUntil("the empty end: load-more off", () -> footer.get(0).getVisibility() != View.VISIBLE, WAIT);
        // One more demand makes twelve. After the refresh the first page holds ten, and load-more
        // must bring the other two.
        item(6, "求购第十批");
        assertTrue(mine.refreshLayout.autoRefresh());
        host.idleUntil("refreshed", () -> !mine.refreshLayout.isRefreshing() && count(mine.recycler) == 10, WAIT);
        assertTrue("load-more after the refresh", mine.refreshLayout.autoLoadmore());
        host.idleUntil("the second page again", () -> count(mine.recycler) == 12, WAIT);
        // A refused demand with its reason is deleted: the refused one without a reason, bound into its row, shows none.
        item(6, "写明原因的求购", "ischeck", "2", "uninfo", "预算不明确", "created_at", "2025-06-05 09:00:00");
        item(6, "未写原因的求购", "ischeck", "2", "created_at", "2025-06-04 09:00:00");
        assertTrue(mine.refreshLayout.autoRefresh());
        host.idleUntil("the refused demands", () -> count(mine.recycler) == 10 && !mine.refreshLayout.isRefreshing(), WAIT);
        View reasoned = row(mine.recycler, "[面议]写明原因的求购");
        assertTrue(texts(reasoned).contains("预算不明确"));
        click(reasoned.findViewById(R.id.tv_delete));
        click(popup().findViewById(R.id.tv_confirm));
        // The first row must no longer carry the deleted title.
        host.idleUntil("the refused demand deleted", () -> !texts(row(mine.recycler, 0)).contains("[面议]写明原因的求购"), WAIT);
        // The row bound next without a reason must hide tv_fail rather than keep the previous
        // row's reason.
        assertEquals(View.GONE, row(mine.recycler, "[面议]未写原因的求购").findViewById(R.id.tv_fail).getVisibility());
        // A docked demand whose owner's contact is shown goes away: the next one, without a contact, shows none.
        tender(item(6, "无联系方式的需求", "media_id", "5").get("id"), 1);
        Map<String, Object> shown = tender(item(6, "有联系方式的需求", "media_id", "2").get("id"), 1);
        assertTrue(responded.refreshLayout.autoRefresh());
        // Three rows: the tender on "52" plus these two.
        host.idleUntil("three docked demands", () -> count(responded.recycler) == 3 && !responded.refreshLayout.isRefreshing(), WAIT);
        assertEquals(View.VISIBLE, row(responded.recycler, "[面议]有联系方式的需求").findViewById(R.id.rl_ask).getVisibility());
        // Compares by reference, so only the map that tender() returned is removed.
        server.store.delete("tenders", t -> t == shown);
        assertTrue(responded.refreshLayout.autoRefresh());
        host.idleUntil("two docked demands", () -> count(responded.recycler) == 2 && !responded.refreshLayout.isRefreshing(), WAIT);
        // A recycled row must hide rl_ask for the demand whose owner shows no contact.
        assertEquals(View.GONE, row(responded.recycler, "[面议]无联系方式的需求").findViewById(R.id.rl_ask).getVisibility());
        // The phone is turned while the list reloads: its reply comes to the page whose views are unbound.
        replyAfterTurn("manager/demand/my-tender", responded.refreshLayout, a);
        // The screen re-created by the system (a rotation) lists my demands again.
        ActivityController<MyDemandActivity> turned = Robolectric.buildActivity(MyDemandActivity.class,
                intent(MyDemandActivity.class).putExtra("INDEX", 1)).setup();
        turned.recreate();
        MyDemandFragment again = restored(turned.get().viewpager, 1, MyDemandFragment.class);
        // Ten is the first page of the user's own demands after the re-creation.
        host.idleUntil("my demands after the rotation", () -> count(again.recycler) == 10, WAIT);
        turned.pause().stop().destroy();
    }

    /** F5: my achievements: the one I asked about, and mine; one waiting for review is deleted. */
    @Test
    public void f5_myAchievementsConsultedAndPublished() {
        // The user's message about achievement "57" puts that achievement in the first tab.
        Map<String, Object> msg = new java.util.LinkedHashMap<>();
        msg.put("user_id", "1");
        msg.put("achieve_id", "57");
        msg.put("details", "想了解中试数据");
        msg.put("created_at", "2025-06-01 10:00:00");
        server.store.insert("achieve_msgs", msg);
        // ischeck "0" is an achievement waiting for review, shown as "审核中".
        Map<String, Object> waiting = item(7, "待审核的成果", "ischeck", "0");

        MyResultActivity a = (MyResultActivity) host.start(intent(MyResultActivity.class));
        MyResultFragment asked = page(a.viewpager, 0, MyResultFragment.class);
        host.idleUntil("the achievements I asked about", () -> count(asked.recycler) == 1, WAIT);
        assertNotNull(row(asked.recycler, String.valueOf(server.store.find("content", "id", "57").get("title"))));

        a.viewpager.setCurrentItem(1, false);
        MyResultFragment mine = page(a.viewpager, 1, MyResultFragment.class);
        // The user's achievements are their content rows of ltype 7.
        int count = server.store.where("content", r -> "1".equals(r.get("media_id")) && Integer.valueOf(7).equals(r.get("ltype"))).size();
        host.idleUntil("my achievements", () -> count(mine.recycler) == count, WAIT);
        View row = row(mine.recycler, "待审核的成果");
        assertTrue(texts(row).contains("审核中"));
        click(row.findViewById(R.id.tv_delete));
        click(popup().findViewById(R.id.tv_confirm));
        host.idleUntil("the achievement deleted", () -> server.store.find("content", "id", waiting.get("id")) == null, WAIT);
        host.idleUntil("the row gone", () -> count(mine.recycler) == count - 1, WAIT);

        // The screen re-created by the system (a rotation) while its list loads lists the achievements I asked
        // about again; the server answers the list of the first screen after it is gone.
        ActivityController<MyResultActivity> turned = Robolectric.buildActivity(MyResultActivity.class, intent(MyResultActivity.class));
        // Setup and re-creation run while this thread holds the store's monitor, so server work
        // that locks the store waits until the first screen is gone.
        synchronized (server.store) {
            turned.setup().recreate();
        }
        // fragment() looks only at the activity's own fragments, where the first tab's list is
        // found.
        MyResultFragment again = fragment(turned.get(), MyResultFragment.class);
        host.idleUntil("the achievements I asked about, after the rotation", () -> count(again.recycler) == 1, WAIT);
        turned.pause().stop().destroy();
    }

    /**
     * F6: two articles favourited show under 收藏/文章; one is deleted in edit mode and one is left; the same
     * with two likes under 点赞; my comments on articles show under 评论 and are cleared; the history shows what
     * was read and is cleared.
     */
    @Test
    public void f6_favouritesDeleteOneAndClearHistory() {
        // Articles "1" and "4" are favourited as type "1"; the two visits give the history its two
        // rows.
        favourite("1", "1");
        favourite("4", "1");
        visit("3");
        visit("1");

        // The extra type "1" is passed to the screen when it opens.
        FavoritesLikesActivity a = (FavoritesLikesActivity) host.start(intent(FavoritesLikesActivity.class, "type", "1"));
        MyCollectFragment favourites = page(a.viewpager, 0, MyCollectFragment.class);
        assertTrue("the line under the selected tab", holds(favourites.magic, LinePagerIndicator.class));
        // Inner page 1 of 收藏 is the article list.
        favourites.viewpager.setCurrentItem(1, false);
        MyCollectEassyFragment articles = page(favourites.viewpager, 1, MyCollectEassyFragment.class);
        host.idleUntil("two favourites", () -> count(articles.recycler) == 2, WAIT);

        // tvRight toggles edit mode. Checking one row makes the delete button read "删除(1)".
        click(a.tvRight);
        View row = row(articles.recycler, server.store.find("content", "id", "4").get("title").toString());
        click(row.findViewById(R.id.check));
        assertEquals("删除(1)", a.tvDelete.getText().toString());
        click(a.tvDelete);
        click(popup().findViewById(R.id.tv_confirm));
        host.idleUntil("one favourite left", () -> server.store.where("favorites", f -> "1".equals(f.get("user_id"))).size() == 1, WAIT);
        // Only the favourite of article "1" remains, since the row of article "4" was the one
        // checked.
        assertEquals("1", server.store.where("favorites", f -> "1".equals(f.get("user_id"))).get(0).get("iid"));
        host.idleUntil("one row left", () -> count(articles.recycler) == 1, WAIT);
        // A load-more that fails for want of a network is asked again by the next one.
        for (int i = 0; i < 10; i++) favourite("1", "1");
        assertTrue(articles.refreshLayout.autoRefresh());
        host.idleUntil("the first page", () -> count(articles.recycler) == 10, WAIT);
        failOneLoadmore(articles.refreshLayout);
        host.idleUntil("the second page", () -> count(articles.recycler) == 11, WAIT);
        // 收藏 / 微头条: 编辑 still shows the rows' boxes.
        favourite("6", "2");
        favourites.viewpager.setCurrentItem(0, false);
        MyCollectHeadLineFragment heads = page(favourites.viewpager, 0, MyCollectHeadLineFragment.class);
        heads.refreshLayout.autoRefresh();
        host.idleUntil("the favourite micro-headline", () -> count(heads.recycler) == 1, WAIT);
        click(a.tvRight);
        // The second tap on tvRight leaves edit mode again.
        assertTrue("编辑 shows the box", row(heads.recycler, 0).findViewById(R.id.check).isShown());
        click(a.tvRight);
        // A favourite horizontal video (style 6) shows in its 16:9 frame.
        favourite("7", "2");
        heads.refreshLayout.autoRefresh();
        host.idleUntil("two favourite micro-headlines", () -> count(heads.recycler) == 2, WAIT);
        String wide = server.store.find("content", "id", "7").get("title").toString();
        // Picks whichever of the two rows holds the wide video's title.
        View frame = row(heads.recycler, texts(row(heads.recycler, 0)).toString().contains(wide) ? 0 : 1).findViewById(R.id.rl_video);
        // Integer maths, as in the check: a width of 640 gives 640 / 16 * 9 = 360 for the height.
        assertEquals("the 16:9 frame", frame.getWidth() / 16 * 9, frame.getHeight());
        // 收藏 / 资料: 清空 removes every favourite data item.
        favourite("45", "data");
        favourite("46", "data");
        favourites.viewpager.setCurrentItem(3, false);
        MyCollectDataFragment data = page(favourites.viewpager, 3, MyCollectDataFragment.class);
        data.refreshLayout.autoRefresh();
        host.idleUntil("two favourite data items", () -> count(data.recycler) == 2, WAIT);
        // Paging to the empty end, then a pull to refresh: paging works again.
        assertTrue(data.refreshLayout.autoLoadmore());
        // isLoadmoreFinished marks the empty end. After a refresh, load-more must be accepted
        // again and reach that end once more.
        host.idleUntil("the empty end", () -> data.refreshLayout.isLoadmoreFinished(), WAIT);
        assertTrue(data.refreshLayout.autoRefresh());
        host.idleUntil("refreshed", () -> !data.refreshLayout.isRefreshing() && count(data.recycler) == 2, WAIT);
        assertTrue("load-more after the refresh", data.refreshLayout.autoLoadmore());
        host.idleUntil("the empty end again", () -> data.refreshLayout.isLoadmoreFinished(), WAIT);
        // Edit mode, then 清空 and confirm, must remove every "data" favourite from the store and
        // every row from the list.
        click(a.tvRight);
        click(a.tvCleanAll);
        click(popup().findViewById(R.id.tv_confirm));
        host.idleUntil("the data favourites cleared", () -> server.store.where("favorites", f -> "data".equals(f.get("type"))).isEmpty(), WAIT);
        host.idleUntil("no data rows", () -> count(data.recycler) == 0, WAIT);
        // 收藏 / 橱窗商品: a later page that fails (no connection) comes with the next load-more.
        for (int i = 0; i < 11; i++) favourite("1", "product");
        favourites.viewpager.setCurrentItem(6, false);
        MyCollectProductFragment products = page(favourites.viewpager, 6, MyCollectProductFragment.class);
        host.idleUntil("the first page", () -> count(products.recycler) == 10, WAIT);
        failOneLoadmore(products.refreshLayout);
        host.idleUntil("the second page", () -> count(products.recycler) == 11, WAIT);

        // 点赞 / 文章: two liked articles, one like removed.
        like("1");
        like("4");
        a.viewpager.setCurrentItem(1, false);
        MyCollectFragment likes = page(a.viewpager, 1, MyCollectFragment.class);
        likes.viewpager.setCurrentItem(1, false);
        MyCollectEassyFragment liked = page(likes.viewpager, 1, MyCollectEassyFragment.class);
        host.idleUntil("two likes", () -> count(liked.recycler) == 2, WAIT);
        click(a.tvRight);
        click(row(liked.recycler, server.store.find("content", "id", "4").get("title").toString()).findViewById(R.id.check));
        click(a.tvDelete);
        click(popup().findViewById(R.id.tv_confirm));
        host.idleUntil("one like left", () -> server.store.where("praises", p -> "1".equals(p.get("user_id"))).size() == 1, WAIT);
        host.idleUntil("one liked row left", () -> count(liked.recycler) == 1, WAIT);

        // 评论 / 文章: my comments on articles show with their text and are cleared.
        a.viewpager.setCurrentItem(2, false);
        MyCollectFragment comments = page(a.viewpager, 2, MyCollectFragment.class);
        comments.viewpager.setCurrentItem(1, false);
        MyCollectEassyFragment commented = page(comments.viewpager, 1, MyCollectEassyFragment.class);
        // The user's comments on ltype-1 content, taken before clearing. The wait below checks
        // that none of these maps is still stored.
        List<Map<String, Object>> mine = server.store.where("comments", c -> "1".equals(c.get("author"))
                && Integer.valueOf(1).equals(server.store.find("content", "id", c.get("iid")).get("ltype")));
        assertFalse(mine.isEmpty());
        host.idleUntil("my comments", () -> count(commented.recycler) == mine.size(), WAIT);
        assertNotNull(row(commented.recycler, String.valueOf(mine.get(0).get("details"))));
        click(a.tvRight);
        click(a.tvCleanAll);
        click(popup().findViewById(R.id.tv_confirm));
        host.idleUntil("my comments cleared", () -> server.store.where("comments", c -> mine.contains(c)).isEmpty(), WAIT);

        a.viewpager.setCurrentItem(3, false);
        BrowsingHistoryFragment history = page(a.viewpager, 3, BrowsingHistoryFragment.class);
        // Two rows, from the visits to "3" and "1".
        host.idleUntil("the history", () -> count(history.recycler) == 2, WAIT);
        // The empty second page turns load-more off; after more reading, a refresh turns it on again.
        List<View> historyFooter = new ArrayList<>();
        AppHost.collect(history.refreshLayout, v -> v instanceof ClassicsFooter, historyFooter);
        assertTrue(history.refreshLayout.autoLoadmore());
        host.idleUntil("the empty second page: load-more off", () -> historyFooter.get(0).getVisibility() != View.VISIBLE, WAIT);
        // Nine more visits make eleven: ten on the refreshed first page and one on the second.
        for (String id : new String[] {"4", "8", "10", "12", "13", "16", "19", "22", "25"}) visit(id);
        assertTrue(history.refreshLayout.autoRefresh());
        host.idleUntil("refreshed: load-more on", () -> count(history.recycler) == 10 && !history.refreshLayout.isRefreshing()
                && historyFooter.get(0).getVisibility() == View.VISIBLE, WAIT);
        assertTrue(history.refreshLayout.autoLoadmore());
        host.idleUntil("the second page of the history", () -> count(history.recycler) == 11, WAIT);
        // 清空 must remove every visit of the user from the store and every row from the list.
        click(a.tvRight);
        click(a.tvCleanAll);
        click(popup().findViewById(R.id.tv_confirm));
        host.idleUntil("the history cleared", () -> server.store.where("visits", v -> "1".equals(v.get("user_id"))).isEmpty(), WAIT);
        host.idleUntil("no rows", () -> count(history.recycler) == 0, WAIT);

        // The screen re-created by the system (a rotation) on 收藏 / 橱窗商品: 收藏 has its nine pages again, and
        // 橱窗商品 lists the favourite products.
        ActivityController<FavoritesLikesActivity> turned = Robolectric.buildActivity(FavoritesLikesActivity.class,
                intent(FavoritesLikesActivity.class, "type", "1")).setup();
        // Selects inner page 6 before the re-creation, so the restored 收藏 is expected to come back
        // on the products page.
        page(turned.get().viewpager, 0, MyCollectFragment.class).viewpager.setCurrentItem(6, false);
        turned.recreate();
        MyCollectFragment again = restored(turned.get().viewpager, 0, MyCollectFragment.class);
        // The restored 收藏 pager must have all nine pages again.
        assertEquals(9, again.viewpager.getAdapter().getCount());
        MyCollectProductFragment productsAgain = restored(again.viewpager, 6, MyCollectProductFragment.class);
        host.idleUntil("the favourite products after the rotation", () -> count(productsAgain.recycler) == 10, WAIT);
        // All favourites are of product "1", so every restored row must share the title of the
        // first row before the rotation.
        String product = products.getPageList().get(0).getTitle();
        assertTrue(productsAgain.getPageList().stream().allMatch(b -> product.equals(b.getTitle())));
        turned.pause().stop().destroy();
    }

    /** F7: the personal profile (name) and the company profile (contact and a photo) are saved on the server. */
    @Test
    public void f7_editPersonalAndCompanyProfile() throws Exception {
        // The user's row is cached in the app before the editor opens.
        cacheUserInfo(user);
        // TYPE "1" edits the personal profile. rl_name opens the input dialog, input() fills and
        // confirms it, and tv_right saves.
        EditInfoActivity a = (EditInfoActivity) host.start(intent(EditInfoActivity.class, "TYPE", "1"));
        click(a, "rl_name");
        input(a, "张工程师");
        click(a, "tv_right");
        host.idleUntil("the profile saved", () -> "张工程师".equals(user.get("nickname")), WAIT);
        host.idleUntil("the editor closed", () -> host.top() != a, WAIT);

        // TYPE "2" edits the company profile; its two hints are checked together.
        EditInfoActivity c = (EditInfoActivity) host.start(intent(EditInfoActivity.class, "TYPE", "2"));
        assertEquals("个人简介 联系电话", c.tvJianjie.getHint() + " " + c.tvContactPhone.getHint());
        click(c, "rl_contact");
        input(c, "李经理");
        // rl_company_back opens the picture picker, which pickImages answers with one picture.
        click(c, "rl_company_back");
        pickImages(c, picture("media-2.png"));
        click(c, "tv_right");
        host.idleUntil("the company profile saved", () -> host.top() != c, WAIT);
        assertEquals("李经理", user.get("name"));
        List<?> photos = (List<?>) user.get("ttimages");
        assertEquals(1, photos.size());
        // The stored photo address must start with the server's files root, which is the API root
        // with "/api/" replaced by "/files/".
        assertTrue(String.valueOf(photos.get(0)).startsWith(server.url().replace("/api/", "/files/")));
    }

    /** F8: feedback needs a description and a contact; with two screenshots it is stored with their addresses. */
    @Test
    public void f8_feedbackWithScreenshots() throws Exception {
        FeedbackActivity a = (FeedbackActivity) host.start(intent(FeedbackActivity.class));
        // Description is checked first: with both fields empty, only its toast is expected, then
        // the contact toast once a description is set.
        click(a.tvRight);
        assertTrue(ShadowToast.showedToast("请填写问题描述"));
        a.edtInput.setText("视频播放时偶尔黑屏");
        click(a.tvRight);
        assertTrue(ShadowToast.showedToast("请填写联系方式"));
        a.edtContact.setText("13800000001");
        // Before any pick, the list holds only the add tile.
        host.idleUntil("the add tile", () -> count(a.recycler) == 1, WAIT);
        a.recycler.scrollToPosition(0);
        // The tile's view holder exists only once it is laid out, so the click waits for it.
        host.idleUntil("the tile laid out", () -> a.recycler.findViewHolderForAdapterPosition(0) != null, WAIT);
        click(a.recycler.findViewHolderForAdapterPosition(0).itemView);
        pickImages(a, picture("media-1.png"), picture("media-2.png"));
        host.idleUntil("two screenshots and the add tile", () -> count(a.recycler) == 3, WAIT);
        // Both screenshots show a close control labelled "删除"; the add tile at index 2 does not.
        for (int i = 0; i < 3; i++) {
            View close = (View) row(a.recycler, i).findViewById(R.id.iv_close).getParent();
            assertEquals(i < 2, close.getVisibility() == View.VISIBLE && texts(close).contains("删除"));
        }
        click(a.tvRight);
        host.idleUntil("the feedback stored", () -> !server.store.all("feedbacks").isEmpty(), WAIT);
        Map<String, Object> f = server.store.all("feedbacks").get(0);
        assertEquals("视频播放时偶尔黑屏", f.get("details"));
        assertEquals("13800000001", f.get("contact"));
        // Both screenshots must be stored with the feedback, as two addresses.
        assertEquals(2, ((List<?>) f.get("images")).size());
        host.idleUntil("sent", () -> ShadowToast.showedToast("发送成功") && host.top() != a, WAIT);
    }

    /** F9: settings: push settings, version check, clear cache, about, licence centre and business licence. */
    @Test
    public void f9_settings() throws Exception {
        cacheUserInfo(user);
        SetActivity a = (SetActivity) host.start(intent(SetActivity.class));
        // Push settings opens and back returns to settings.
        click(a, "rl_push");
        host.waitFor(PushSettingActivity.class, WAIT);
        host.back();
        host.idleUntil("back to settings", () -> host.top() == a, WAIT);

        assertEquals("检查更新", texts(a.findViewById(R.id.rl_version)).get(0));
        assertEquals("清除缓存", texts(a.findViewById(R.id.rl_cache)).get(0));
        // host.outside records intents that leave the app. The version check passes if one of them
        // carries the Android package MIME type.
        click(a, "rl_version");
        host.idleUntil("the newer version handed to the installer", () -> {
            for (android.content.Intent i : host.outside) if ("application/vnd.android.package-archive".equals(i.getType())) return true;
            return false;
        }, WAIT);

        // A 200 000-byte file in the cache directory gives the clear something to remove;
        // afterwards the size must read "0MB" and the file be gone.
        File junk = new File(a.getCacheDir(), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[200_000]);
        click(a, "rl_cache");
        click(popup().findViewById(R.id.tv_confirm));
        host.idleUntil("the cache cleared", () -> ShadowToast.showedToast("清理成功"), WAIT);
        assertEquals("0MB", a.tvCache.getText().toString());
        assertFalse(junk.exists());

        // About, licence centre and business licence are opened in a chain; the three backs below
        // return to settings.
        click(a, "rl_about");
        AboutActivity about = host.waitFor(AboutActivity.class, WAIT);
        click(about, "rl_license_center");
        LicenseCenterActivity licences = host.waitFor(LicenseCenterActivity.class, WAIT);
        click(licences, "rl_business_license");
        BusinessLicenseActivity licence = host.waitFor(BusinessLicenseActivity.class, WAIT);
        host.idleUntil("the licence picture from the server", () -> licence.ivLicense.getDrawable() != null, WAIT);
        host.back();
        host.idleUntil("back to the licences", () -> host.top() == licences, WAIT);
        host.back();
        host.back();
        host.idleUntil("back to settings", () -> host.top() == a, WAIT);

        // rl_edit opens the profile editor on the personal profile, TYPE "1".
        click(a, "rl_edit");
        EditInfoActivity edit = host.waitFor(EditInfoActivity.class, WAIT);
        assertEquals("1", edit.getIntent().getStringExtra("TYPE"));
    }

    /**
     * The rules the F jobs rest on: only one's own items and records can be deleted (another's are refused and
     * stay), deleting twice is refused, a token that is no longer valid answers status 10, and feedback needs
     * its description and contact.
     */
    @Test
    public void mineRules_ownRecordsOnlyValidTokenAndRequiredFields() throws Exception {
        // Content "1" is not the user's, so its delete is refused with status 0 and the row stays.
        assertRefused(Api.getApiService().deleteList(params("ltype", "1", "sid", "1")), "只能删除自己发布的内容");
        assertNotNull(server.store.find("content", "id", "1"));
        Map<String, Object> refused = item(7, "待删除的成果", "ischeck", "2");
        // Status 1 is success. Deleting the same achievement again is refused.
        assertEquals(1, exec(Api.getApiService().deleteResult(params("did", refused.get("id").toString()))).status);
        assertRefused(Api.getApiService().deleteResult(params("did", refused.get("id").toString())), "内容不存在或已删除");

        // A favourite of user "2": cancelling it with this user's token is refused, and it stays.
        Map<String, Object> other = new java.util.LinkedHashMap<>();
        other.put("user_id", "2");
        other.put("iid", "1");
        other.put("type", "1");
        other = server.store.insert("favorites", other);
        assertRefused(Api.getApiService().cancelCollect(params("favor_id", other.get("id").toString(), "type", "1", "alldel", "0")), "收藏不存在或已删除");
        assertNotNull(server.store.find("favorites", "id", other.get("id")));

        // The body is copied into a HashMap of Object so the images list can be added; without a
        // contact the server refuses and stores nothing.
        Map<String, Object> body = new java.util.HashMap<>(params("details", "闪退"));
        body.put("images", new ArrayList<String>());
        assertRefused(Api.getApiService().feedback(body), "请填写联系方式");
        assertTrue(server.store.all("feedbacks").isEmpty());

        // After the token is logged out on the server, calls with it answer status 10.
        server.store.logout(SPUtils.getInstance().getString("TOKEN"));
        assertEquals(10, exec(Api.getApiService().getMediaCount(params())).status);
        assertEquals(10, exec(Api.getApiService().getMyCollectList(params("ltype", "1", "page", "1"))).status);
    }

    // ---- helpers ----

    private static Map<String, String> params(String... kv) {
        // Every request carries api_origin "2" and the saved token; kv holds key/value pairs, and
        // an odd count makes kv[k + 1] throw.
        Map<String, String> m = new java.util.HashMap<>();
        m.put("api_origin", "2");
        m.put("token", SPUtils.getInstance().getString("TOKEN"));
        for (int k = 0; k < kv.length; k += 2) m.put(kv[k], kv[k + 1]);
        return m;
    }

    /**
     * Runs the call synchronously; the body must not be null, so the server must answer with a
     * parsable result.
     */
    @SuppressWarnings("rawtypes")
    private static Result exec(retrofit2.Call<? extends Result> call) throws Exception {
        Result r = call.execute().body();
        assertNotNull(r);
        return r;
    }

    /**
     * A refusal is status 0 with exactly this message.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void assertRefused(retrofit2.Call call, String msg) throws Exception {
        Result r = (Result) call.execute().body();
        assertNotNull(r);
        assertEquals(0, r.status);
        assertEquals(msg, r.msg);
    }

    /** A new item of the user's media page, of the kind, with extra fields. */
    private Map<String, Object> item(int ltype, String title, String... kv) {
        // Defaults for a content row of media "1": ltype as an int, other fields as strings. The
        // pairs in kv are applied after the defaults, so they can replace any of them. The
        // returned row is what the tests read the id from.
        Map<String, Object> r = new java.util.LinkedHashMap<>();
        r.put("ltype", ltype);
        r.put("title", title);
        r.put("media_id", "1");
        r.put("_field", "73");
        r.put("created_at", "2025-06-02 09:00:00");
        r.put("praise_count", "0");
        r.put("reply_count", "0");
        r.put("details", title);
        for (int k = 0; k < kv.length; k += 2) r.put(kv[k], kv[k + 1]);
        return server.store.insert("content", r);
    }

    /** The user's request to dock with a demand; open 1 when its owner has opened it. */
    private Map<String, Object> tender(Object demand, int open) {
        // open is stored as an int.
        Map<String, Object> t = new java.util.LinkedHashMap<>();
        t.put("user_id", "1");
        t.put("demand_id", demand);
        t.put("details", "我们有两台同型号设备");
        t.put("created_at", "2025-06-01 10:00:00");
        t.put("open", open);
        return server.store.insert("tenders", t);
    }

    /** An answer of the user to a question, with its review state. */
    private Map<String, Object> answer(String question, String text, String ischeck) {
        // An empty top marks a top-level answer, which is what F2 counts as a Q&A row.
        Map<String, Object> c = new java.util.LinkedHashMap<>();
        c.put("iid", question);
        c.put("top", "");
        c.put("reply_to", "");
        c.put("author", "1");
        c.put("details", text);
        c.put("created_at", "2025-06-02 09:00:00");
        c.put("praise_count", "0");
        c.put("ischeck", ischeck);
        return server.store.insert("comments", c);
    }

    /**
     * A paid order of the user for the item, with its pay type.
     */
    private void order(String iid, String payType) {
        Map<String, Object> o = new java.util.LinkedHashMap<>();
        o.put("user_id", "1");
        o.put("iid", iid);
        o.put("pay_type", payType);
        o.put("status", "paid");
        o.put("created_at", "2025-06-01 10:00:00");
        server.store.insert("orders", o);
    }

    /**
     * One favourite row per call, so repeated calls make duplicate rows.
     */
    private void favourite(String iid, String type) {
        Map<String, Object> f = new java.util.LinkedHashMap<>();
        f.put("user_id", "1");
        f.put("iid", iid);
        f.put("type", type);
        server.store.insert("favorites", f);
    }

    /**
     * A like of the user on the item, in praises.
     */
    private void like(String iid) {
        Map<String, Object> p = new java.util.LinkedHashMap<>();
        p.put("user_id", "1");
        p.put("iid", iid);
        server.store.insert("praises", p);
    }

    /**
     * A visit of the user to content of type "1", which feeds the history page.
     */
    private void visit(String iid) {
        Map<String, Object> v = new java.util.LinkedHashMap<>();
        v.put("user_id", "1");
        v.put("content_type", "1");
        v.put("content_id", iid);
        v.put("action", "1");
        server.store.insert("visits", v);
    }

    /** Types into the input dialog the screen shows and confirms. */
    private void input(FragmentActivity a, String text) {
        // Pumps the looper first so the dialog fragment tagged "input" has been added.
        host.pump();
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("input");
        assertNotNull("the input dialog", f);
        ((EditText) f.getView().findViewById(R.id.edt_input)).setText(text);
        click(f.getView().findViewById(R.id.tv_confirm));
    }

    /** The fragments of the class under the screen (child fragments included), in the order they were added. */
    private static <T extends Fragment> List<T> children(Object host, Class<T> cls) {
        // Depth first over the activity's or fragment's manager: a match is added without
        // searching inside it, and only added fragments are searched.
        List<T> out = new ArrayList<>();
        List<Fragment> all = host instanceof FragmentActivity ? ((FragmentActivity) host).getSupportFragmentManager().getFragments()
                : ((Fragment) host).getChildFragmentManager().getFragments();
        for (Fragment f : all) {
            if (cls.isInstance(f)) out.add(cls.cast(f));
            else if (f.isAdded()) out.addAll(children(f, cls));
        }
        return out;
    }

    /** The page of a pager (its adapter holds the screen's fragment list). */
    private static <T extends Fragment> T page(android.support.v4.view.ViewPager vp, int index, Class<T> cls) {
        // The adapter's getItem at the index, cast to the class; a wrong class throws
        // ClassCastException.
        return cls.cast(((android.support.v4.app.FragmentPagerAdapter) vp.getAdapter()).getItem(index));
    }

    /**
     * The first match from children(); if there is none, it fails naming the class.
     */
    private static <T extends Fragment> T child(Object host, Class<T> cls) {
        List<T> all = children(host, cls);
        if (all.isEmpty()) throw new AssertionError("no " + cls.getSimpleName());
        return all.get(0);
    }

    /** The fragment of the class that the screen shows. */
    private static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        // Looks only at the activity's own manager, not at child fragments.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /**
     * Text of the TextView found by its id name.
     */
    private static String text(Activity a, String idName) {
        return find(a, TextView.class, idName).getText().toString();
    }

    /**
     * Looks the view up by its id name, then clicks it.
     */
    private void click(Activity a, String idName) {
        click(find(a, View.class, idName));
    }

    /** Whether a view of the class is in the tree under v. */
    private static boolean holds(View v, Class<?> cls) {
        // Checks v itself first, then its children depth first, stopping at the first match.
        if (cls.isInstance(v)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), cls)) return true;
        }
        return false;
    }
}
