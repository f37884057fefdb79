/*
 * Drives the app's publishing and editing screens under Robolectric as a user would, then checks
 * what was stored through the same API calls the app makes and through the server's record store.
 * Each test logs in with logInWithServerProfile, opens a screen with host.start or from
 * MainActivity, fills fields directly or through pickers, clicks release, and waits with
 * host.idleUntil until the screen finishes. It then asserts the latest toast and reads the feeds,
 * detail calls or `server.store`. The helpers build request maps from the cached token, unwrap
 * Result bodies that must have status 1, and drive grids, option wheels and picker screens.
 * Because the looper is paused, nothing runs until a wait idles it, so every step that depends on
 * a callback is followed by host.idleUntil or host.waitFor bounded by WAIT.
 */
package com.mirario.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mirario.news.api.Api;
import com.mirario.news.entity.CommentBean;
import com.mirario.news.entity.RecommendListBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.testing.AppHost;
import com.mirario.news.testing.JobTest;
import com.mirario.news.testing.PhoneVideos;
import com.mirario.news.ui.ClassifyActivity;
import com.mirario.news.ui.EditDataActivity;
import com.mirario.news.ui.EditEassyActivity;
import com.mirario.news.ui.EditTouTiaoActivity;
import com.mirario.news.ui.EditVideoActivity;
import com.mirario.news.ui.MainActivity;
import com.mirario.news.ui.PreviewVideoActivity;
import com.mirario.news.ui.ReleaseVideoActivity;
import com.mirario.news.ui.VideoCoverActivity;
import com.mirario.news.ui.VideoSelectedActivity;
import com.mirario.news.ui.ProductListActivity;
import com.mirario.news.ui.ReleaseAssoyActivity;
import com.mirario.news.ui.ReleaseDataActivity;
import com.mirario.news.ui.ReleaseDemandActivity;
import com.mirario.news.ui.ReleaseDemandFirstActivity;
import com.mirario.news.ui.ReleaseResultActivity;
import com.mirario.news.ui.ReleaseWendaActivity;
import com.mirario.news.ui.ReleaseTouTiaoActivity;
import com.mirario.news.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Jobs E1-E8 of JOBS.md (publishing and editing), through the app's own screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobsETest extends JobTest {
    /**
     * A single bound that is handed to the base class and passed to every wait in this class, so
     * all waits share the same limit.
     */
    private static final long WAIT = 20_000;

    /**
     * Hands the wait bound to the base class, which uses it for its own waits.
     */
    public JobsETest() {
        super(WAIT);
    }

    /**
     * Runs before each test, so every job starts with the permissions granted and storage
     * available.
     */
    @Before
    public void setUp() {
        // The user let the app use the storage and the camera (the pickers ask for them).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        // Reports external storage as mounted, so any check of Environment's storage state made by
        // the media pickers sees it as available.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * E1: a micro-headline with a #topic#, two photos, a column and a product; an empty text is refused by the
     * screen. Published, it is in the column's feed and in the author's creations with its two pictures.
     */
    @Test
    public void e1_publishMicroHeadline() throws Exception {
        // Logs in as this user and caches the user's profile as the app would. Later feed and list
        // calls carry this user's token through params.
        logInWithServerProfile("13800000003");
        ReleaseTouTiaoActivity a = (ReleaseTouTiaoActivity) host.start(new Intent(context(), ReleaseTouTiaoActivity.class));
        // With the text still empty, release must be refused by the screen itself with a toast.
        click(a, R.id.tv_release);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        // The cursor is put at 4, the end of this four-character text, so the topic inserted by
        // the tap lands after it. Trace: "产线换型" plus the "#" from the tap, plus the appended
        // "柔性装配#：两张现场照片", gives exactly the details asserted on the feed row below.
        a.edtContent.setText("产线换型");
        a.edtContent.setSelection(4);
        tap(a.getWindow().getDecorView(), "# 话题");
        a.edtContent.getText().append("柔性装配#：两张现场照片");
        // Opens the add tile at the end of the photo grid and chooses the photo entry of the sheet
        // that pops up.
        openAddTile(a.recycler, R.id.tv_photo);
        pickImages(a, picture("cover-a1.png"), picture("cover-a4.png"));
        // Three items means the two picked photos plus the add tile, which stays as the last item
        // of the grid.
        host.idleUntil("the two photos in the grid", () -> a.recycler.getAdapter().getItemCount() == 3, WAIT);
        pickColumn(a, "机械");
        pickProduct(a, "液冷板总成");

        // Counts the stored content before release so that the check below can require exactly one
        // new record.
        int before = server.store.all("content").size();
        click(a, R.id.tv_release);
        // Either state counts as closed, since a finished activity may not yet have been destroyed
        // when the wait checks it.
        host.idleUntil("the screen closes", () -> a.isFinishing() || a.isDestroyed(), WAIT);
        assertEquals("微头条发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.store.all("content").size());

        // The first row of this feed is taken to be the item just published. The same category id
        // "72" comes back below as its special_id.
        List<RecommendListBean> feed = list(Api.getApiService().getRecommendList(params("xtype", "4", "cateid", "72")));
        RecommendListBean row = feed.get(0);
        assertEquals("产线换型#柔性装配#：两张现场照片", row.getDetails());
        assertEquals(2, row.getTtimages().size());
        // A non-empty download shows that the stored picture URL really serves the uploaded file.
        assertTrue(download(row.getTtimages().get(0)).length > 0);
        assertEquals("3", row.getMedia_id());
        List<RecommendListBean> mine = list(Api.getApiService().getMyReleaseList(params("ltype", "2", "page", "1")));
        // The author's own list must have the same item on top, with both upload ids, the chosen
        // column and the chosen product recorded.
        assertEquals(row.getId(), mine.get(0).getId());
        assertEquals(2, mine.get(0).getUploadids().size());
        assertEquals("72", mine.get(0).getSpecial_id());
        assertEquals("1", mine.get(0).getProduct_id());
    }

    /**
     * E2: an article with a picture in its body, a column and a product; a title under five characters is refused.
     * Published, its body holds the server's URL of the picture, and it is in the column's feed and the author's list.
     */
    @Test
    public void e2_publishArticle() throws Exception {
        logInWithServerProfile("13800000003");
        ReleaseAssoyActivity a = (ReleaseAssoyActivity) host.start(new Intent(context(), ReleaseAssoyActivity.class));
        // A two-character title, below the five-character minimum, so release must be refused with
        // a toast.
        a.edtTitle.setText("换型");
        click(a, R.id.tv_release);
        assertEquals("文章标题不可小于5字", ShadowToast.getTextOfLatestToast());

        a.edtTitle.setText("柔性产线的快速换型实践");
        a.edtInput.setText("换型时间从两小时降到二十分钟。");
        // Focus and cursor at the end of the body, so the picture tapped in next is inserted after
        // the text.
        a.edtInput.requestFocus();
        a.edtInput.setSelection(a.edtInput.getText().length());
        tap(a.getWindow().getDecorView(), "图片");
        pickImages(a, picture("cover-a4.png"));
        pickColumn(a, "机械");
        pickProduct(a, "电池包热仿真服务包");
        click(a, R.id.tv_release);
        host.idleUntil("the screen closes", () -> a.isFinishing() || a.isDestroyed(), WAIT);
        assertEquals("文章发布成功", ShadowToast.getTextOfLatestToast());

        RecommendListBean row = list(Api.getApiService().getRecommendList(params("xtype", "5", "cateid", "72"))).get(0);
        assertEquals("柔性产线的快速换型实践", row.getTitle());
        assertEquals(row.getId(), list(Api.getApiService().getMyReleaseList(params("ltype", "1", "page", "1"))).get(0).getId());
        // Fetches the article by the id taken from the feed row. Its body HTML is where the
        // inserted picture must appear.
        com.mirario.news.entity.AssoyBean detail = list(Api.getApiService().getAssoyDetail(params("inform_id", row.getId())));
        String html = detail.getDetails().getDetails();
        assertTrue(html, html.contains("换型时间从两小时降到二十分钟。"));
        // Captures the src of the first img tag in the body. The checks that follow need it to
        // exist, to point to the server and to download.
        java.util.regex.Matcher img = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(html);
        assertTrue(html, img.find());
        // The body must reference the server's copy of the picture, not a file on the phone. The
        // file base is the API URL with "/api/" replaced by "/files/", so an API URL ending in
        // "/api/" gives the same address ending in "/files/".
        assertTrue(img.group(1), img.group(1).startsWith(server.url().replace("/api/", "/files/")));
        assertTrue(download(img.group(1)).length > 0);
        // The product picked on the screen is stored with the article under this product id.
        assertEquals("4", detail.getDetails().getProduct_id());
    }

    /**
     * E3: from the home screen's release sheet, pick a short video on the phone (4 s), preview it, choose another frame
     * as the cover, and publish: the file goes to the VOD upload address the server handed out, the item is in
     * the video feed with the chosen cover, and the player's play data answers for the uploaded video.
     */
    @Test
    public void e3_publishVideoWithCover() throws Exception {
        logInWithServerProfile("13800000003");
        // The number of uploads before the job. New uploads are counted from here: seeded + 1 is
        // the first frame, and seeded + 2 is the chosen frame.
        int seeded = server.store.all("uploads").size();
        // Puts one four-second video on the phone, so the selector lists exactly one item, which
        // is what pickVideo waits for.
        File video = PhoneVideos.add(context(), "workshop.mp4", 4_000);
        host.launch();
        MainActivity main = host.waitFor(MainActivity.class, WAIT);
        click(main, R.id.ll_release);
        // The release button opens a popup sheet, and popupView finds the video entry in it.
        click(popupView(R.id.ll_release_video));
        VideoSelectedActivity sel = host.waitFor(VideoSelectedActivity.class, WAIT);
        // Confirming before any video is chosen must be refused with a toast.
        click(sel, R.id.tv_confirm);
        assertEquals("请选择一个视频", ShadowToast.getTextOfLatestToast());
        pickVideo(sel);

        ReleaseVideoActivity a = host.waitFor(ReleaseVideoActivity.class, WAIT);
        // Choosing the video uploads its first frame as a provisional cover, so exactly one new
        // upload is expected before going on.
        host.idleUntil("the first frame uploaded as the cover", () -> server.store.all("uploads").size() == seeded + 1, WAIT);
        click(a, R.id.ll_preview);
        PreviewVideoActivity preview = host.waitFor(PreviewVideoActivity.class, WAIT);
        click(preview, R.id.rl_close);
        // host.top() returning the release screen means the preview has closed and control is
        // back.
        host.idleUntil("back from the preview", () -> host.top() == a, WAIT);

        assertTrue("添加封面, and no cover box nor 更换封面, before a cover is chosen", a.tvAddCover.isShown() && !a.ivCover.isShown() && !a.llChange.isShown());
        click(a, R.id.tv_add_cover);
        VideoCoverActivity cover = host.waitFor(VideoCoverActivity.class, WAIT);
        // The cover screen fills its strip with six frames. The checks after this one need the
        // adapter to exist and to be full.
        host.idleUntil("six frames", () -> cover.recycler.getAdapter() != null && cover.recycler.getAdapter().getItemCount() == 6, WAIT);
        assertTrue("the frame strip has a height", cover.recycler.getHeight() > 0);
        assertFalse("no empty cover block under the frames", cover.ivCover.isShown());
        assertTrue("more than one frame in the strip", cover.recycler.getChildCount() > 1);
        // Scrolls by three item widths, using the first child's width. Starting at frame 0, a
        // shift of 3 × width brings the screen's private pos to 3, the fourth frame, which is read
        // by reflection in the next wait.
        cover.recycler.smoothScrollBy(3 * cover.recycler.getChildAt(0).getWidth(), 0);
        host.idleUntil("the fourth frame picked", () -> (int) org.robolectric.util.ReflectionHelpers.getField(cover, "pos") == 3, WAIT);
        click(cover, R.id.tv_confirm);
        host.idleUntil("back with the frame", () -> host.top() == a, WAIT);
        // The chosen frame is uploaded as a second picture, which brings the count to seeded + 2.
        host.idleUntil("the frame uploaded", () -> server.store.all("uploads").size() == seeded + 2, WAIT);
        assertTrue("the cover box and 更换封面 in place of 添加封面", a.ivCover.isShown() && a.llChange.isShown() && texts(a.llChange).contains("更换封面") && !a.tvAddCover.isShown());

        a.edtTitle.setText("总装车间的一天");
        click(a, R.id.tv_release);
        host.idleUntil("the screen closes", () -> a.isFinishing() || a.isDestroyed(), WAIT);
        assertEquals("视频发布成功", ShadowToast.getTextOfLatestToast());

        // The first VOD video record holds the uploaded file's size and the vid the server handed
        // out.
        Map<String, Object> up = server.store.all("vod_videos").get(0);
        // The stored size must equal the local file length, so the whole file went to the upload
        // address.
        assertEquals(video.length(), ((Number) up.get("size")).longValue());
        RecommendListBean row = list(Api.getApiService().getRecommendList(params("xtype", "2", "cateid", "0"))).get(0);
        assertEquals("总装车间的一天", row.getTitle());
        assertEquals(up.get("vid"), row.getAlivod_vid());
        // The feed's cover must be the upload at index seeded + 1, which is the frame chosen on
        // the cover screen, not the first frame at index seeded. This relies on the store listing
        // uploads in insertion order.
        assertEquals(server.store.all("uploads").get(seeded + 1).get("imgsrc"), row.getImageurl());
        assertTrue(download(row.getImageurl()).length > 0);
        // The play data call must answer for the item's vid with a play auth, so the uploaded
        // video can be played.
        assertNotNull(list(Api.getApiService().getAliyunVideoData(params("alivod_vid", row.getAlivod_vid()))).getPlayAuth());
    }

    /**
     * E4: a paid data resource with a picture in its body, type and industry, a price, two attachments and a
     * video. Published, it is in its industry's data feed; another user sees its price but not the attachments
     * before buying, its author sees them.
     */
    @Test
    public void e4_publishPaidData() throws Exception {
        logInWithServerProfile("13800000003");
        // An eight-second video on the phone. It is picked later as the data item's video and
        // becomes the third row of the list.
        PhoneVideos.add(context(), "report.mp4", 8_000);
        ReleaseDataActivity a = (ReleaseDataActivity) host.start(new Intent(context(), ReleaseDataActivity.class));
        // Before anything is picked, the video area shows only its add label, and the separate
        // content field is hidden.
        assertEquals("[添加视频]", texts(a.rlVideo).toString());
        assertFalse(a.edtContent.isShown());
        click(a, R.id.tv_release);
        // An empty title is the first thing release refuses.
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());

        a.edtTitle.setText("热管理系统仿真报告");
        a.edtInput.setText("含模型与边界条件。");
        a.edtInput.requestFocus();
        a.edtInput.setSelection(a.edtInput.getText().length());
        // The picture button inserts a picked image into the body at the cursor that was set at
        // the end of the text.
        click(a, R.id.iv_selected);
        pickImages(a, picture("cover-a1.png"));
        // The property and industry options load asynchronously into the private industryList. The
        // pickers opened next need them, so the test waits until the list is non-empty.
        host.idleUntil("the properties and industries", () -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(a, "industryList")).isEmpty(), WAIT);
        click(a, R.id.tv_property);
        pickOptions(a, "付费");
        click(a, R.id.tv_industry);
        pickOptions(a, "行业报告");
        a.edtPrice.setText("20");
        click(a, R.id.rl_annex);
        pickImages(a, picture("cover-a4.png"), picture("cover-a10.png"));
        // Two rows, one for each picked attachment.
        host.idleUntil("the two attachments", () -> a.dataRecycler.getAdapter().getItemCount() == 2, WAIT);
        click(a, R.id.rl_video);
        pickVideo(host.waitFor(VideoSelectedActivity.class, WAIT));
        // After coming back from the selector, the video becomes a third row of the same list, so
        // both conditions are needed before release.
        host.idleUntil("back with the video", () -> host.top() == a && a.dataRecycler.getAdapter().getItemCount() == 3, WAIT);
        click(a, R.id.tv_release);
        // With everything else filled in, release is still refused until the agreement checkbox is
        // ticked.
        assertEquals("请同意发布声明", ShadowToast.getTextOfLatestToast());
        a.checkboxTiaokuan.setChecked(true);
        click(a, R.id.tv_release);
        host.idleUntil("the screen closes", () -> a.isFinishing() || a.isDestroyed(), WAIT);
        assertEquals("发布资料成功", ShadowToast.getTextOfLatestToast());

        RecommendListBean row = list(Api.getApiService().getRecommendList(params("xtype", "3", "cateid", "1"))).get(0);
        assertEquals("热管理系统仿真报告", row.getTitle());
        // As the author: the price, both attachments, the vid from the VOD record and a body that
        // points to the server's files.
        com.mirario.news.entity.DataDetails mine = list(Api.getApiService().getDataDetail(params("id", row.getId()))).getDetails();
        assertEquals(20, mine.getPrice());
        assertEquals(2, mine.getUploads().size());
        assertEquals(server.store.all("vod_videos").get(0).get("vid"), mine.getAlivid());
        assertTrue(mine.getDetails(), mine.getDetails().contains(server.url().replace("/api/", "/files/")));
        // Switches to another user. The same detail call now shows the price but an unpaid status
        // and no attachments.
        logInWithServerProfile("13800000001");
        com.mirario.news.entity.DataDetails theirs = list(Api.getApiService().getDataDetail(params("id", row.getId()))).getDetails();
        assertEquals(0, theirs.getPay_status());
        assertEquals(20, theirs.getPrice());
        assertEquals(0, theirs.getUploads().size());
    }

    /**
     * E5: a demand in two steps (text with two photos, then place, category, budget and deadline); then its edit:
     * one kept photo deleted and a new one added, the place and category kept. The demand is in its category's
     * feed, and after the edit it holds the kept photo and the new one, not the deleted one.
     */
    @Test
    public void e5_publishAndEditDemand() throws Exception {
        logInWithServerProfile("13800000003");
        ReleaseDemandFirstActivity first = (ReleaseDemandFirstActivity) host.start(new Intent(context(), ReleaseDemandFirstActivity.class));
        // The first step of the demand starts with only the video add label in its video area.
        assertEquals("[添加视频]", texts(first.rlVideo).toString());
        first.edtTitle.setText("采购液冷板钎焊炉一台");
        first.edtInput.setText("要求连续式，产能每小时六十件。");
        click(first, R.id.rl_annex);
        pickImages(first, picture("cover-a1.png"), picture("cover-a4.png"));
        host.idleUntil("the two photos", () -> first.dataRecycler.getAdapter().getItemCount() == 2, WAIT);
        // On the first step, release moves on to the second step instead of sending anything.
        click(first, R.id.tv_release);
        ReleaseDemandActivity second = host.waitFor(ReleaseDemandActivity.class, WAIT);
        // Both pickers start empty and show only their hints, which are joined with a space to be
        // compared in one assertion.
        assertEquals("所在地 截止日期", second.tvAddress.getHint() + " " + second.tvData.getHint());
        click(second, R.id.tv_release);
        // The place is checked first, so release without it must be refused.
        assertEquals("请选择所在地", ShadowToast.getTextOfLatestToast());
        click(second, R.id.rl_address);
        // Two wheels: the province is turned first, and its change listener refreshes the city
        // wheel before the city is looked up.
        pickOptions(second, "浙江省", "宁波市");
        click(second, R.id.rl_classify);
        pickOptions(second, "设备采购", "机床");
        // The budget is free text and comes back verbatim from the server after the edit.
        second.edtMin.setText("50万");
        click(second, R.id.tv_release);
        host.idleUntil("the screen closes", () -> second.isFinishing() || second.isDestroyed(), WAIT);
        assertEquals("需求发布成功", ShadowToast.getTextOfLatestToast());

        RecommendListBean row = list(Api.getApiService().getDemandList(params("xtype", "6", "cateid", "1"))).get(0);
        assertEquals("采购液冷板钎焊炉一台", row.getTitle());
        assertEquals("宁波市", row.getCity_name());
        // Reads the stored demand as the edit screen does. Its two uploads are listed in order.
        com.mirario.news.entity.DemandData saved = list(Api.getApiService().getEditDemandData(params("demand_id", row.getId())));
        assertEquals(2, saved.getUploads().size());
        // The upload at index 1 is kept through the edit; the one at index 0 is the one deleted
        // below.
        String kept = saved.getUploads().get(1).getUpload_id();

        // Passing the demand id opens the first step in edit mode, loaded from the server.
        ReleaseDemandFirstActivity edit = (ReleaseDemandFirstActivity) host.start(new Intent(context(), ReleaseDemandFirstActivity.class)
                .putExtra("DEMANDID", row.getId()));
        // Waits until both the photos and the title are loaded, because edits made before loading
        // finishes could be overwritten.
        host.idleUntil("the demand loaded", () -> edit.dataRecycler.getAdapter().getItemCount() == 2
                && "采购液冷板钎焊炉一台".equals(edit.edtTitle.getText().toString()), WAIT);
        click(edit, R.id.rl_annex);
        pickImages(edit, picture("cover-a10.png"));
        host.idleUntil("three photos", () -> edit.dataRecycler.getAdapter().getItemCount() == 3, WAIT);
        // Finds the row that shows the first saved photo by its file URL, not by position, because
        // the new photo was added to the same list.
        View deleted = row(edit.dataRecycler, saved.getUploads().get(0).getFileurl());
        click(deleted.findViewById(R.id.iv_close));
        // Removing a row takes effect at once, with no wait: three rows minus one gives two.
        assertEquals(2, edit.dataRecycler.getAdapter().getItemCount());
        click(edit, R.id.tv_release);
        ReleaseDemandActivity second2 = host.waitFor(ReleaseDemandActivity.class, WAIT);
        // The place from the saved demand is shown again on the second step, so release needs no
        // new pick.
        assertEquals("浙江省-宁波市", second2.tvAddress.getText().toString());
        click(second2, R.id.tv_release);
        host.idleUntil("the edit closes", () -> second2.isFinishing() || second2.isDestroyed(), WAIT);
        assertEquals("需求修改成功", ShadowToast.getTextOfLatestToast());
        com.mirario.news.entity.DemandData edited = list(Api.getApiService().getEditDemandData(params("demand_id", row.getId())));
        List<String> ids = new ArrayList<>();
        // The uploads after the edit are compared by id. There must be two, including the kept one
        // and not the deleted one.
        for (com.mirario.news.entity.UploadInfo u : edited.getUploads()) ids.add(u.getUpload_id());
        assertEquals(2, ids.size());
        assertTrue(ids.toString(), ids.contains(kept));
        assertFalse(ids.toString(), ids.contains(saved.getUploads().get(0).getUpload_id()));
        // The category and budget were not touched in the edit and must survive it.
        assertEquals("机床", edited.getCategory_name());
        assertEquals("50万", edited.getBudget_val());
    }

    /**
     * E6: an achievement with a cover, a category and a video; then its edit, where the video is removed and the
     * title changed. Published, it is in its category's feed and the author's list; after the edit it has no
     * video and keeps its cover.
     */
    @Test
    public void e6_publishAndEditAchievement() throws Exception {
        logInWithServerProfile("13800000003");
        PhoneVideos.add(context(), "pilot.mp4", 6_000);
        ReleaseResultActivity a = (ReleaseResultActivity) host.start(new Intent(context(), ReleaseResultActivity.class));
        assertEquals("[添加视频]", texts(a.rlVideo).toString());
        // The achievement screen also starts with only the video add label and the content field
        // hidden.
        assertFalse(a.edtContent.isShown());
        a.edtTitle.setText("液冷板一体化钎焊工艺");
        a.edtInput.setText("良率提升到百分之九十九。");
        // The categories load asynchronously into the private industryList, and the category
        // picker needs them.
        host.idleUntil("the categories", () -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(a, "industryList")).isEmpty(), WAIT);
        click(a, R.id.rl_classify);
        pickOptions(a, "新材料");
        // With a category but no cover, release must be refused with a toast.
        click(a, R.id.tv_release);
        assertEquals("请选择封面图", ShadowToast.getTextOfLatestToast());
        click(a, R.id.iv_cover);
        pickImages(a, picture("cover-a12.png"));
        click(a, R.id.rl_video);
        pickVideo(host.waitFor(VideoSelectedActivity.class, WAIT));
        // Back from the selector, the chosen video appears as the single row of the list.
        host.idleUntil("the video row", () -> host.top() == a && a.dataRecycler.getAdapter().getItemCount() == 1, WAIT);
        click(a, R.id.tv_release);
        host.idleUntil("the screen closes", () -> a.isFinishing() || a.isDestroyed(), WAIT);
        assertEquals("成果发布成功", ShadowToast.getTextOfLatestToast());

        RecommendListBean row = list(Api.getApiService().getRecommendList(params("xtype", "7", "cateid", "1"))).get(0);
        assertEquals("液冷板一体化钎焊工艺", row.getTitle());
        // The feed row marks the item as having a video.
        assertEquals("1", row.getIsvideo());
        assertEquals(row.getId(), list(Api.getApiService().getMyReleaseResult(params("page", "1"))).get(0).getId());
        // The cover URL is kept so the edit can be checked not to replace it.
        String cover = row.getImageurl();
        assertTrue(download(cover).length > 0);

        // Passing the achievement id opens the same screen in edit mode.
        ReleaseResultActivity edit = (ReleaseResultActivity) host.start(new Intent(context(), ReleaseResultActivity.class)
                .putExtra("RESULTID", row.getId()));
        // Waits until both the category label and the video row are loaded, before the row is
        // removed.
        host.idleUntil("the achievement loaded", () -> "新材料".equals(edit.tvProperty.getText().toString())
                && edit.dataRecycler.getAdapter().getItemCount() == 1, WAIT);
        // The close button of the only row removes the video from the item.
        click(edit.dataRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close));
        edit.edtTitle.setText("液冷板一体化钎焊工艺（量产版）");
        click(edit, R.id.tv_release);
        host.idleUntil("the edit closes", () -> edit.isFinishing() || edit.isDestroyed(), WAIT);
        assertEquals("成果修改成功", ShadowToast.getTextOfLatestToast());
        com.mirario.news.entity.DataDetails d = list(Api.getApiService().getResultDetail(params("achieve_id", row.getId(), "self", "1"))).getDetails();
        assertEquals("液冷板一体化钎焊工艺（量产版）", d.getTitle());
        // After the edit, the stored vid is empty and the cover URL equals the one saved before.
        assertEquals("", d.getAli_vid());
        assertEquals(cover, d.getPhoto_pic());

        // Editing again: an achievement without a video shows no video row.
        ReleaseResultActivity again = (ReleaseResultActivity) host.start(new Intent(context(), ReleaseResultActivity.class)
                .putExtra("RESULTID", row.getId()));
        host.idleUntil("the achievement loaded", () -> "新材料".equals(again.tvProperty.getText().toString()), WAIT);
        // With no video stored, a fresh edit screen shows no row at all.
        assertEquals(0, again.dataRecycler.getAdapter().getItemCount());
    }

    /**
     * E7: a user asks a question (with a category; a short title is refused), another answers it and then edits
     * the answer from the list of their works, and the asker edits the question the same way. The question is in
     * its category's feed with the answer's text.
     */
    @Test
    public void e7_askAnswerAndEdit() throws Exception {
        logInWithServerProfile("13800000003");
        // TYPE 1 is the extra this job uses for asking a question. Answering, editing an answer
        // and editing a question use 2, 4 and 3 below.
        ReleaseWendaActivity ask = (ReleaseWendaActivity) host.start(new Intent(context(), ReleaseWendaActivity.class).putExtra("TYPE", 1));
        ask.edtTitle.setText("过流");
        ask.edtInput.setText("伺服驱动器上电即报过流。");
        click(ask, R.id.tv_release);
        // A two-character title is refused with the same minimum-length toast the article screen
        // uses.
        assertEquals("文章标题不可小于5字", ShadowToast.getTextOfLatestToast());
        ask.edtTitle.setText("伺服驱动器报过流怎么排查？");
        // The category picker needs the asynchronously loaded industryList.
        host.idleUntil("the categories", () -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(ask, "industryList")).isEmpty(), WAIT);
        click(ask, R.id.rl_classify);
        pickOptions(ask, "技术标准");
        click(ask, R.id.tv_release);
        host.idleUntil("the question sent", () -> ask.isFinishing() || ask.isDestroyed(), WAIT);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        // The question must be the first row of the feed queried with this category id.
        RecommendListBean q = list(Api.getApiService().getRecommendList(params("xtype", "8", "cateid", "2"))).get(0);
        assertEquals("伺服驱动器报过流怎么排查？", q.getTitle());

        // A second user answers, so the answer belongs to someone other than the asker.
        logInWithServerProfile("13800000001");
        // The question's id and title are passed in. The screen shows the title and locks it, so
        // only the body is typed.
        ReleaseWendaActivity answer = (ReleaseWendaActivity) host.start(new Intent(context(), ReleaseWendaActivity.class)
                .putExtra("TYPE", 2).putExtra("WENDAID", q.getId()).putExtra("WENDATITLE", q.getTitle()));
        assertFalse(answer.edtTitle.isEnabled());
        answer.edtInput.setText("先断开电机线，确认驱动器本身是否报警。");
        click(answer, R.id.tv_release);
        host.idleUntil("the answer sent", () -> answer.isFinishing() || answer.isDestroyed(), WAIT);
        assertEquals("回答成功", ShadowToast.getTextOfLatestToast());

        // The answerer's own works list returns the answer on top with this type value. It is
        // passed back whole, as WENDABEAN, to open the editor.
        RecommendListBean mine = list(Api.getApiService().getMyReleaseList(params("ltype", "4", "page", "1"))).get(0);
        assertEquals("9", mine.getType());
        ReleaseWendaActivity editAnswer = (ReleaseWendaActivity) host.start(new Intent(context(), ReleaseWendaActivity.class)
                .putExtra("TYPE", 4).putExtra("WENDABEAN", mine));
        // Waits for the loaded answer text before replacing it, so the edit is not overwritten by
        // the load.
        host.idleUntil("the answer loaded", () -> editAnswer.edtInput.getText().toString().contains("先断开电机线"), WAIT);
        editAnswer.edtInput.setText("先断开电机线；再查编码器线缆屏蔽。");
        click(editAnswer, R.id.tv_release);
        host.idleUntil("the answer edited", () -> editAnswer.isFinishing() || editAnswer.isDestroyed(), WAIT);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The asker logs in again, and the same list now returns the question itself, with the id
        // checked against the feed row.
        logInWithServerProfile("13800000003");
        RecommendListBean myQ = list(Api.getApiService().getMyReleaseList(params("ltype", "4", "page", "1"))).get(0);
        assertEquals(q.getId(), myQ.getId());
        ReleaseWendaActivity editQ = (ReleaseWendaActivity) host.start(new Intent(context(), ReleaseWendaActivity.class)
                .putExtra("TYPE", 3).putExtra("WENDABEAN", myQ));
        // Waits until both the question's body and its category are loaded.
        host.idleUntil("the question loaded", () -> editQ.edtInput.getText().toString().contains("上电即报过流")
                && "技术标准".equals(editQ.tvProperty.getText().toString()), WAIT);
        editQ.edtTitle.setText("伺服驱动器上电报过流怎么排查？");
        click(editQ, R.id.tv_release);
        host.idleUntil("the question edited", () -> editQ.isFinishing() || editQ.isDestroyed(), WAIT);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        RecommendListBean after = list(Api.getApiService().getRecommendList(params("xtype", "8", "cateid", "2"))).get(0);
        assertEquals("伺服驱动器上电报过流怎么排查？", after.getTitle());
        assertEquals("先断开电机线；再查编码器线缆屏蔽。", after.getReply_detail());
        // The feed row now carries the edited answer text and a post count of one, the single
        // answer.
        assertEquals("1", after.getCount_posts());
    }

    /**
     * E8: the author edits, from their lists, an article (new title), a micro-headline with two photos (a third
     * added: all three kept), a video (new title and cover) and a data item with two attachments (one deleted,
     * one added: the kept and the new one remain, each once), and a forward into a topic (changed in place).
     */
    @Test
    // Native graphics, as in the README's start: a picture that is not on the phone does not decode.
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void e8_editPublishedItems() throws Exception {
        // Seeds this user's items through the same calls the publishing screens make, instead of
        // going through those screens.
        logInWithServerProfile("13800000001");
        // What the author published before (through the same calls the publishing screens make).
        ok(Api.getApiService().releaseAssoy(params("title", "铝车身连接工艺综述", "details", "<p>自冲铆与结构胶各有适用场景。</p>")));
        // Copied into a map of objects because uploadids is a list of ids, while params holds only
        // strings.
        Map<String, Object> tt = new HashMap<>(params("title", "", "details", "两张产线照片", "special_id", "73"));
        tt.put("uploadids", java.util.Arrays.asList(uploadPhoto("cover-a1.png").getUpload_id(), uploadPhoto("cover-a4.png").getUpload_id()));
        ok(Api.getApiService().releaseWeiTT(tt));
        // Two attachments whose file ids are kept: a1 is deleted later in the job, a2 must remain.
        String a1 = uploadAttachment("cover-a10.png").getFile_id();
        String a2 = uploadAttachment("cover-a12.png").getFile_id();
        // The attachment ids are sent comma-joined, as "a1,a2".
        ok(Api.getApiService().releaseForum(params("title", "铝车身连接工艺手册", "details", "<p>含工艺参数表。</p>", "dtype", "2",
                "category", "4", "dprice", "30", "upids", a1 + "," + a2, "ppwd", "")));

        // The article.
        RecommendListBean article = list(Api.getApiService().getMyReleaseList(params("ltype", "1", "page", "1"))).get(0);
        EditEassyActivity ea = (EditEassyActivity) host.start(new Intent(context(), EditEassyActivity.class).putExtra("BEAN", article));
        // Waits for the body to be loaded into the editor before the title is changed, so the
        // saved item keeps its text.
        host.idleUntil("the article loaded", () -> ea.edtInput.getText().toString().contains("自冲铆"), WAIT);
        ea.edtTitle.setText("铝车身连接工艺综述（修订）");
        click(ea, R.id.tv_release);
        host.idleUntil("the article saved", () -> ea.isFinishing() || ea.isDestroyed(), WAIT);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The new title must be stored under the same article id.
        assertEquals("铝车身连接工艺综述（修订）", list(Api.getApiService().getAssoyDetail(params("inform_id", article.getId()))).getDetails().getInform_title());
        // An article whose body has a line after its last paragraph loads as well.
        ok(Api.getApiService().releaseAssoy(params("title", "结构胶的固化时间", "details", "<p>常温下二十四小时完全固化。</p>数据来自厂家手册")));
        // Picked from the list by title rather than by position.
        RecommendListBean second = list(Api.getApiService().getMyReleaseList(params("ltype", "1", "page", "1"))).stream()
                .filter(r -> "结构胶的固化时间".equals(r.getTitle())).findFirst().get();
        EditEassyActivity eb = (EditEassyActivity) host.start(new Intent(context(), EditEassyActivity.class).putExtra("BEAN", second));
        host.idleUntil("the second article loaded", () -> eb.edtInput.getText().toString().contains("二十四小时"), WAIT);
        // Leaves the editor without saving. Only the load is checked here.
        host.back();
        // One whose picture is gone from the server loads without it.
        ok(Api.getApiService().releaseAssoy(params("title", "结构胶的施工温度", "details",
                "<p>低于五度不宜施工。</p><p><img src=\"" + server.url().replace("/api/", "/files/") + "gone.png\"/></p>")));
        RecommendListBean third = list(Api.getApiService().getMyReleaseList(params("ltype", "1", "page", "1"))).get(0);
        EditEassyActivity ec = (EditEassyActivity) host.start(new Intent(context(), EditEassyActivity.class).putExtra("BEAN", third));
        host.idleUntil("the third article loaded", () -> ec.edtInput.getText().length() > 0, WAIT);
        // Only the paragraph's text is loaded, followed by a newline; the missing picture adds
        // nothing.
        assertEquals("低于五度不宜施工。\n", ec.edtInput.getText().toString());
        host.back();

        // The micro-headline.
        RecommendListBean headline = list(Api.getApiService().getMyReleaseList(params("ltype", "2", "page", "1"))).get(0);
        EditTouTiaoActivity et = (EditTouTiaoActivity) host.start(new Intent(context(), EditTouTiaoActivity.class).putExtra("HEADBEAN", headline));
        // The two seeded photos plus the add tile.
        assertEquals(3, et.recycler.getAdapter().getItemCount());
        openAddTile(et.recycler, R.id.tv_photo);
        pickImages(et, picture("cover-a19.png"));
        // Four items: three photos and the add tile. The Javadoc's three photos are the pictures,
        // and the tile makes the fourth item.
        host.idleUntil("three photos", () -> et.recycler.getAdapter().getItemCount() == 4, WAIT);
        click(et, R.id.tv_release);
        host.idleUntil("the micro-headline saved", () -> et.isFinishing() || et.isDestroyed(), WAIT);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        RecommendListBean headline2 = list(Api.getApiService().getMyReleaseList(params("ltype", "2", "page", "1"))).get(0);
        assertEquals(headline.getId(), headline2.getId());
        assertEquals(3, headline2.getUploadids().size());
        // Saving keeps the same item id, and all the original upload ids stay alongside the new
        // one.
        assertTrue(headline2.getUploadids().containsAll(headline.getUploadids()));
        // The seeded micro-headline with a video: the video removed, a photo added.
        RecommendListBean withVideo = list(Api.getApiService().getMyReleaseList(params("ltype", "2", "page", "1"))).get(1);
        EditTouTiaoActivity ev6 = (EditTouTiaoActivity) host.start(new Intent(context(), EditTouTiaoActivity.class).putExtra("HEADBEAN", withVideo));
        // Removing position 0 drops the video. After one photo is added, the grid holds that photo
        // and the add tile.
        click(ev6.recycler.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_close));
        openAddTile(ev6.recycler, R.id.tv_photo);
        pickImages(ev6, picture("cover-a19.png"));
        host.idleUntil("one photo", () -> ev6.recycler.getAdapter().getItemCount() == 2, WAIT);
        click(ev6, R.id.tv_release);
        host.idleUntil("the micro-headline saved", () -> ev6.isFinishing() || ev6.isDestroyed(), WAIT);
        // The stored record's style field must end up as "4" after the video is replaced by a
        // photo.
        assertEquals("4", server.store.find("content", "id", withVideo.getId()).get("style"));

        // The video (from the seed).
        RecommendListBean video = list(Api.getApiService().getMyReleaseList(params("ltype", "3", "page", "1"))).get(0);
        EditVideoActivity ev = (EditVideoActivity) host.start(new Intent(context(), EditVideoActivity.class).putExtra("BEAN", video));
        // An item that already has a cover opens with the cover box and the change entry shown.
        assertTrue("its cover box and 更换封面", ev.ivCover.isShown() && ev.llChange.isShown() && texts(ev.llChange).contains("更换封面"));
        // The change entry opens the image picker, and the picked picture becomes the new cover.
        click(ev, R.id.ll_change);
        pickImages(ev, picture("cover-a30.png"));
        ev.edtTitle.setText(video.getTitle() + "（完整版）");
        click(ev, R.id.tv_release);
        host.idleUntil("the video saved", () -> ev.isFinishing() || ev.isDestroyed(), WAIT);
        Map<String, Object> stored = server.store.find("content", "id", video.getId());
        assertEquals(video.getTitle() + "（完整版）", stored.get("title"));
        // The stored cover must be the imgsrc of the most recent upload, which is the picture
        // picked just before.
        assertEquals(server.store.all("uploads").get(server.store.all("uploads").size() - 1).get("imgsrc"), stored.get("imageurl"));

        // The data item.
        RecommendListBean data = list(Api.getApiService().getRecommendList(params("xtype", "3", "cateid", "4"))).get(0);
        EditDataActivity ed = (EditDataActivity) host.start(new Intent(context(), EditDataActivity.class).putExtra("DATAID", data.getId()));
        // Waits for the attachments, the body and the price to be loaded, so none of them is
        // overwritten after the edits.
        host.idleUntil("the data item loaded", () -> ed.dataRecycler.getAdapter().getItemCount() == 2
                && ed.edtInput.getText().toString().contains("工艺参数表") && "30".equals(ed.edtPrice.getText().toString()), WAIT);
        click(ed, R.id.rl_annex);
        pickImages(ed, picture("cover-a33.png"));
        host.idleUntil("three attachments", () -> ed.dataRecycler.getAdapter().getItemCount() == 3, WAIT);
        // Removes the row at position 1. The checks after saving expect a1 gone and a2 kept, so in
        // this screen's order that position holds a1.
        View first = ed.dataRecycler.getLayoutManager().findViewByPosition(1);
        click(first.findViewById(R.id.iv_close));
        host.idleUntil("two attachments", () -> ed.dataRecycler.getAdapter().getItemCount() == 2, WAIT);
        // The agreement has to be ticked again on every save, not only on first publication.
        ed.checkboxTiaokuan.setChecked(true);
        click(ed, R.id.tv_release);
        host.idleUntil("the data item saved", () -> ed.isFinishing() || ed.isDestroyed(), WAIT);
        assertEquals("发布资料成功", ShadowToast.getTextOfLatestToast());
        List<String> ids = new ArrayList<>();
        // Reads the attachment file ids after the edit. There must be two, with a2 kept, a1 gone,
        // and the new one counted once.
        for (com.mirario.news.entity.UploadsBean u : list(Api.getApiService().getDataDetail(params("id", data.getId()))).getDetails().getUploads()) ids.add(u.getFile_id());
        assertEquals(2, ids.size());
        assertTrue(ids.toString(), ids.contains(a2));
        assertFalse(ids.toString(), ids.contains(a1));

        // A forward of an article into a topic, edited from my discussions: the same post changes.
        ok(Api.getApiService().releaseWeiTT(new HashMap<>(params("title", "", "details", "值得一读", "topic_id", "401",
                "forward_type", "1", "forward_id", "1"))));
        // The forward shows up in this user's joined topics, flagged as related.
        com.mirario.news.entity.TopicBean forward = list(Api.getApiService().getMyJoinTopic(params("page", "1"))).get(0);
        assertEquals("1", forward.getIs_relate());
        // The number of content records before the forward is edited. It must be the same after
        // saving, because the edit changes the post in place.
        int posts = server.store.all("content").size();
        com.mirario.news.ui.ForwardToTopicActivity ef = (com.mirario.news.ui.ForwardToTopicActivity) host.start(
                new Intent(context(), com.mirario.news.ui.ForwardToTopicActivity.class).putExtra("TOPICBEAN", forward));
        ((android.widget.EditText) ef.findViewById(R.id.edt_opinion)).setText("值得一读，尤其是热泵部分");
        click(ef, R.id.tv_release);
        host.idleUntil("the forward saved", () -> ef.isFinishing() || ef.isDestroyed(), WAIT);
        assertEquals(posts, server.store.all("content").size());
        Map<String, Object> edited = server.store.find("content", "id", forward.getId());
        assertEquals("值得一读，尤其是热泵部分", edited.get("details"));
        // The forward keeps its target while its text changes.
        assertEquals("1", edited.get("forward_id"));
    }

    /**
     * The rules the publishing jobs rest on: the daily gate of the home screen's micro-headline entry, the review
     * of words, one's own uploads only, one's own items only, and the data item's password when it has no
     * attachments.
     */
    @Test
    public void rules_gatesReviewAndOwnership() throws Exception {
        // The returned user map supplies the mediaid that the seeded rows are attributed to.
        Map<String, Object> user = logInWithServerProfile("13800000003");
        // The current local time in the stored date format, so the seeded rows count as published
        // today.
        String today = java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // Twenty micro-headlines today, which is the limit the gate's toast names.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> r = new java.util.LinkedHashMap<>();
            r.put("ltype", 3);
            r.put("media_id", user.get("mediaid"));
            r.put("title", "");
            r.put("details", "第" + i + "条");
            r.put("created_at", today);
            server.store.insert("content", r);
        }
        host.launch();
        MainActivity main = host.waitFor(MainActivity.class, WAIT);
        click(main, R.id.ll_release);
        click(popupView(R.id.ll_weitoutiao));
        // The entry is refused with the limit toast, and the home screen stays on top.
        host.idleUntil("the gate's answer", () -> "今日发布微头条已达上限（20条）".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertTrue(host.top() instanceof MainActivity);
        // Removes exactly the seeded rows: an empty title and details starting with the prefix
        // used above. The entry then opens the screen.
        server.store.delete("content", r -> "".equals(r.get("title")) && String.valueOf(r.get("details")).startsWith("第"));
        click(main, R.id.ll_release);
        click(popupView(R.id.ll_weitoutiao));
        host.waitFor(ReleaseTouTiaoActivity.class, WAIT);

        // A text with a word of the review list is refused and stays off the feeds.
        com.mirario.news.api.Result refused = Api.getApiService().releaseAssoy(params("title", "线上赌博平台的技术架构",
                "details", "<p>正文</p>", "special_id", "72")).execute().body();
        // The call returns status 1 even though the item is refused. The refusal is seen only in
        // msg, and the item stays out of the feed.
        assertEquals(1, refused.status);
        assertTrue(refused.msg, refused.msg.contains("未通过审核"));
        for (RecommendListBean r : list(Api.getApiService().getRecommendList(params("xtype", "5", "cateid", "72")))) {
            assertFalse(r.getTitle().contains("赌博"));
        }
        // So is an answer: others don't see it under the question.
        com.mirario.news.api.Result answer = Api.getApiService().replyWenda(params("wenda_id", "63", "title", "x",
                "details", "<p>找我代开发票</p>")).execute().body();
        assertTrue(answer.msg, answer.msg.contains("未通过审核"));
        // Switches tokens to another user so the answer is checked as someone other than its
        // author would see it, then switches back.
        keepToken("13800000001");
        for (CommentBean c : list(Api.getApiService().forumReplyList(params("id", "63")))) {
            assertFalse(c.getDetails(), String.valueOf(c.getDetails()).contains("代开发票"));
        }
        keepToken("13800000003");
        // Pictures must be the user's own uploads.
        String theirs = server.store.insert("uploads", new java.util.LinkedHashMap<>(Map.of("user_id", "1", "imgsrc", "x"))).get("id").toString();
        Map<String, Object> tt = new HashMap<>(params("title", "", "details", "别人的图"));
        tt.put("uploadids", java.util.Collections.singletonList(theirs));
        com.mirario.news.api.Result r1 = Api.getApiService().releaseWeiTT(tt).execute().body();
        // This refusal comes back with status 0 and a fixed message.
        assertEquals(0, r1.status);
        assertEquals("图片不存在，请重新上传", r1.msg);
        // Only the author edits an item.
        com.mirario.news.api.Result r2 = Api.getApiService().editEassy(params("iid", "4", "title", "汽车轻量化连接工艺", "details", "<p>x</p>")).execute().body();
        // Editing an item of another author is refused with a message.
        assertEquals("只能编辑自己发布的内容", r2.msg);
        // A data item without attachments needs the net-disk password.
        com.mirario.news.api.Result r3 = Api.getApiService().releaseForum(params("title", "图纸", "details", "<p>x</p>", "dtype", "2",
                "category", "3", "dprice", "10", "upids", "", "ppwd", "")).execute().body();
        // A data item with no attachment ids and an empty password is refused.
        assertEquals("请输入网盘密码", r3.msg);
    }

    // ---- helpers ----

    /** Logs the user in as the app does: the token, the first steps done, the profile from the server cached. */
    private Map<String, Object> logInWithServerProfile(String mobile) throws Exception {
        // Keeps the token first, because the profile call below is made with it.
        Map<String, Object> user = keepToken(mobile);
        // Marks the first steps as done before the profile is cached.
        firstStepsDone();
        UserBean info = Api.getApiService().getUserInfo(params()).execute().body().data;
        // The profile is cached under the key the screens read the current user from.
        SPUtils.getInstance().putObject("USERINFO", info);
        return user;
    }

    /** The body the screens send: token, version, api_origin and the given pairs. */
    private static Map<String, String> params(String... kv) {
        // Every map starts from the cached token and version and the fixed api_origin. Keys given
        // in kv are put afterwards, so a repeated key such as token replaces the default.
        Map<String, String> m = new HashMap<>();
        m.put("token", SPUtils.getInstance().getString("TOKEN"));
        m.put("version", SPUtils.getInstance().getString("VERSION"));
        m.put("api_origin", "2");
        // kv is read in pairs: params("page", "1") gives four entries. An odd number of arguments
        // throws on the missing value.
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** A call without data that must succeed. */
    private static void ok(retrofit2.Call<com.mirario.news.api.Result> call) throws Exception {
        // The body's message is used as the assertion message, so a failure shows the server's
        // reason.
        com.mirario.news.api.Result r = call.execute().body();
        assertEquals(r.msg, 1, r.status);
    }

    /**
     * Unwraps the data of any Result type, not only lists, after requiring status 1. The server's
     * msg becomes the failure text.
     */
    private static <T> T list(retrofit2.Call<com.mirario.news.api.Result<T>> call) throws Exception {
        com.mirario.news.api.Result<T> r = call.execute().body();
        assertEquals(r.msg, 1, r.status);
        return r.data;
    }

    /** The video selector: the user taps the only video and confirms. */
    private void pickVideo(VideoSelectedActivity sel) {
        // The grid adapter fills asynchronously, so the test waits for exactly one video, the one
        // added to the phone.
        android.widget.GridView grid = sel.findViewById(R.id.gridview);
        host.idleUntil("the phone's videos", () -> grid.getAdapter().getCount() == 1, WAIT);
        // Builds the first item's view from the adapter and clicks the first clickable view inside
        // it, since the item itself may not be the one with the listener.
        clickDeep(grid.getAdapter().getView(0, null, grid));
        click(sel, R.id.tv_confirm);
    }

    /** The option picker shown over the screen: turns each wheel to the text and confirms. */
    private void pickOptions(Activity a, String... values) throws Exception {
        // The picker's wheels are found anew on each idle pass: the list is cleared first, so it
        // never holds duplicates, and only visible NumberPickers count.
        List<View> wheels = new ArrayList<>();
        host.idleUntil("the picker", () -> {
            wheels.clear();
            AppHost.collect(a.findViewById(android.R.id.content), v -> v instanceof android.widget.NumberPicker && v.getVisibility() == View.VISIBLE, wheels);
            return !wheels.isEmpty();
        }, WAIT);
        // The private listener field is read by reflection, because NumberPicker.setValue does not
        // call its value-change listener. Without this call, wheels that depend on another, such
        // as a city wheel after the province, would not refresh.
        java.lang.reflect.Field l = android.widget.NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        l.setAccessible(true);
        for (int i = 0; i < values.length; i++) {
            android.widget.NumberPicker w = (android.widget.NumberPicker) wheels.get(i);
            // The value index is the position of the text in the displayed values, so every wheel
            // is taken to start at 0. A missing text fails with the list of available values.
            int index = java.util.Arrays.asList(w.getDisplayedValues()).indexOf(values[i]);
            assertTrue(values[i] + " in " + java.util.Arrays.toString(w.getDisplayedValues()), index >= 0);
            int old = w.getValue();
            w.setValue(index);
            android.widget.NumberPicker.OnValueChangeListener listener = (android.widget.NumberPicker.OnValueChangeListener) l.get(w);
            if (listener != null) listener.onValueChange(w, old, index);
        }
        // Goes three levels above the first wheel to reach the dialog's root, where button1, the
        // standard positive button, confirms the choice.
        View root = (View) wheels.get(0).getParent().getParent().getParent();
        click(root.findViewById(android.R.id.button1));
    }

    /** Clicks the first clickable view under v (v itself first). */
    private void clickDeep(View v) {
        // A view with a listener is clicked at once. Otherwise the search goes into the first
        // child subtree that has any clickable view, depth first.
        if (v.hasOnClickListeners()) {
            click(v);
            return;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (hasClickable(g.getChildAt(i))) {
                    clickDeep(g.getChildAt(i));
                    return;
                }
            }
        }
        // Fails when no view in the whole subtree has a click listener.
        throw new AssertionError("nothing clickable in " + v);
    }

    /**
     * True when v or any view below it has a click listener. clickDeep uses it to choose which
     * child to go into.
     */
    private static boolean hasClickable(View v) {
        if (v.hasOnClickListeners()) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) if (hasClickable(g.getChildAt(i))) return true;
        }
        return false;
    }

    /** A picture uploaded as the micro-headline screen does (check/upload-fm). */
    private com.mirario.news.entity.UploadBean uploadPhoto(String name) throws Exception {
        // The same multipart field name and image type as the screen's photo upload. The file
        // bytes come from the test picture of this name.
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("upfile", name,
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/*"), picture(name)));
        Map<String, okhttp3.RequestBody> map = new HashMap<>();
        // The token and api_origin go as form parts next to the file, read from the same cached
        // token the params use.
        map.put("token", okhttp3.RequestBody.create(null, SPUtils.getInstance().getString("TOKEN")));
        map.put("api_origin", okhttp3.RequestBody.create(null, "2"));
        return list(Api.getApiService().uploadVideoAndTouTiaoPhoto(part, map));
    }

    /** An attachment uploaded as the data screen does (manager/forum/file-uploads). */
    private com.mirario.news.entity.UploadBean uploadAttachment(String name) throws Exception {
        // The attachment goes as a binary multipart part, with the token sent as a plain text
        // part.
        okhttp3.MultipartBody.Part part = okhttp3.MultipartBody.Part.createFormData("upfile", name,
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/octet-stream"), picture(name)));
        return list(Api.getApiService().uploadForumPhoto(part,
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("text/plain"), SPUtils.getInstance().getString("TOKEN"))));
    }

    /** Taps the add tile (the last of the grid) and then the choice of the sheet that opens. */
    private void openAddTile(RecyclerView grid, int choice) {
        // The add tile is always the last item, so the grid is scrolled to it and the test waits
        // until its view is bound before clicking.
        int last = grid.getAdapter().getItemCount() - 1;
        grid.scrollToPosition(last);
        host.idleUntil("the add tile", () -> grid.findViewHolderForAdapterPosition(last) != null, WAIT);
        click(grid.findViewHolderForAdapterPosition(last).itemView);
        // The tile opens a popup sheet, and choice is the id of the entry to click in it.
        click(popupView(choice));
    }

    /**
     * Opens the column list from the screen's classify field, clicks the row with this title, and
     * returns to the screen.
     */
    private void pickColumn(Activity a, String title) {
        click(a, R.id.tv_classify);
        ClassifyActivity c = host.waitFor(ClassifyActivity.class, WAIT);
        host.idleUntil("the columns", () -> c.recycler.getAdapter().getItemCount() > 0, WAIT);
        clickRow(c.recycler, title);
        host.idleUntil("back from the columns", () -> host.top() == a, WAIT);
        // The screen's classify field must now show the chosen column's title.
        assertEquals(title, ((TextView) a.findViewById(R.id.tv_classify)).getText().toString());
    }

    /**
     * Opens the product list, ticks the check box of the row with this title, and confirms with
     * the right-hand button of the title bar.
     */
    private void pickProduct(Activity a, String title) {
        click(a, R.id.tv_add);
        ProductListActivity p = host.waitFor(ProductListActivity.class, WAIT);
        host.idleUntil("the products", () -> p.recycler.getAdapter().getItemCount() > 0, WAIT);
        View row = row(p.recycler, title);
        click(row.findViewById(R.id.check));
        click(p, R.id.tv_right);
        host.idleUntil("back from the products", () -> host.top() == a, WAIT);
    }

    /**
     * Clicks the whole row that shows this text, found in the same way pickProduct finds its row.
     */
    private void clickRow(RecyclerView rv, String text) {
        click(row(rv, text));
    }
}
