package com.mirario.news.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.mirario.news.entity.UserBean;
import com.mirario.news.server.Store;
import com.mirario.news.server.StubServer;
import com.mirario.news.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Semaphore;

/**
 * What the job tests share: the server stand-in and the app host of each test, the app's state after a login,
 * and the taps, lists, popups and pictures the jobs go through. The timeout of the waits is the test class's.
 */
public abstract class JobTest {
    private final long wait;
    protected StubServer server;
    protected AppHost host;

    protected JobTest() {
        this(15_000);
    }

    protected JobTest(long wait) {
        this.wait = wait;
    }

    @Before
    public void startServerAndHost() throws Exception {
        server = StubServer.start(0);
        System.setProperty("api.base.url", server.url());
        host = new AppHost();
    }

    @After
    public void closeHostAndServer() {
        host.close();
        server.close();
        System.clearProperty("api.base.url");
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static Intent intent(Class<?> cls, String... extras) {
        Intent i = new Intent(context(), cls);
        for (int k = 0; k < extras.length; k += 2) i.putExtra(extras[k], extras[k + 1]);
        return i;
    }

    /** The user of the phone, with the token of a login kept as the login screen keeps it. */
    protected Map<String, Object> keepToken(String mobile) {
        Map<String, Object> user = server.store.find("users", "mobile", mobile);
        SPUtils.getInstance().put("TOKEN", server.store.login(user));
        return user;
    }

    /** The first steps after a login (fields of interest, profile) marked as done. */
    protected static void firstStepsDone() {
        SPUtils.getInstance().put("ISFIELD", 1);
        SPUtils.getInstance().put("ISPERFECT", 1);
    }

    /** What MainActivity and MyFragment cache after getUserInfo (USERINFO). */
    protected static void cacheUserInfo(Map<String, Object> user) {
        Gson gson = new Gson();
        SPUtils.getInstance().putObject("USERINFO", gson.fromJson(gson.toJson(Store.copy(user)), UserBean.class));
    }

    /** A logged-in user who went through the first steps, with the user info MainActivity caches. */
    protected Map<String, Object> logIn(String mobile) {
        Map<String, Object> user = keepToken(mobile);
        firstStepsDone();
        cacheUserInfo(user);
        return user;
    }

    protected void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("view " + a.getResources().getResourceEntryName(id), v);
        click(v);
    }

    protected void click(View v) {
        assertNotNull(v);
        assertTrue("clickable: " + v, v.performClick());
        host.pump();
    }

    /** A finger put down and lifted on the word shown under the view, as the window delivers it (to what lies there). */
    protected void tap(View root, String word) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, word, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(f -> !(f instanceof TextView) || !word.contentEquals(((TextView) f).getText()));
        assertTrue("the word " + word + " shown", !found.isEmpty() && found.get(0).isShown() && found.get(0).getWidth() > 0);
        View v = found.get(0);
        int[] at = new int[2];
        host.idleUntil("the word " + word + " on the screen", () -> {
            v.getLocationInWindow(at);
            return at[0] >= 0 && at[1] >= 0 && at[0] + v.getWidth() <= v.getRootView().getWidth() && at[1] + v.getHeight() <= v.getRootView().getHeight();
        }, wait);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        v.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x, y, 0));
        host.pump();
    }

    /** The view of the id name (an R.id in the app's package) on the screen. */
    protected static <T extends View> T find(Activity a, Class<T> cls, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = a.findViewById(id);
        assertNotNull(idName, v);
        return cls.cast(v);
    }

    protected static int count(RecyclerView r) {
        return r.getAdapter() == null ? 0 : r.getAdapter().getItemCount();
    }

    /** The bound row view at a position (scrolled into view). */
    protected View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        host.idleUntil("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null, wait);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The row of a list that shows the text (scrolled to and laid out). */
    protected View row(RecyclerView rv, String text) {
        for (int i = 0; i < count(rv); i++) {
            View v = row(rv, i);
            if (texts(v).contains(text)) return v;
        }
        throw new AssertionError("no row with " + text);
    }

    /** n copies of a record, each with a new id, to fill more pages. */
    protected void insertCopies(String table, Map<String, Object> record, int n) {
        for (int i = 0; i < n; i++) {
            Map<String, Object> r = new LinkedHashMap<>(record);
            r.remove("id");
            server.store.insert(table, r);
        }
    }

    /** The page of a pager that a re-created screen shows: the restored fragment, not the one the screen built again. */
    protected static <T extends android.support.v4.app.Fragment> T restored(android.support.v4.view.ViewPager vp, int index, Class<T> cls) {
        vp.setCurrentItem(index, false);
        return cls.cast(vp.getAdapter().instantiateItem(vp, index));
    }

    /** One load-more of the list fails for want of a network; the next one, started here, reaches the server. */
    protected void failOneLoadmore(SmartRefreshLayout list) {
        System.setProperty("api.base.url", "http://127.0.0.1:1/api/");
        assertTrue(list.autoLoadmore());
        host.pump();
        System.setProperty("api.base.url", server.url());
        host.idleUntil("the failed load-more ended", list::autoLoadmore, wait);
    }

    /** The server holds back its replies to these calls until the returned gate is released, then answers each
     *  with reply; the calls waiting meanwhile are the gate's queue. */
    protected Semaphore hold(Object reply, String... paths) {
        Semaphore gate = new Semaphore(0);
        for (String path : paths) {
            server.route(path, c -> {
                gate.acquireUninterruptibly();
                return reply;
            });
        }
        return gate;
    }

    /** The list refreshes while the server holds its reply back; the screen is turned, then the reply comes to the
     *  page whose views are unbound. */
    protected void replyAfterTurn(String path, SmartRefreshLayout list, Activity screen) {
        Semaphore reply = hold(List.of(), path);
        assertTrue(list.autoRefresh());
        host.pump();
        screen.recreate();
        reply.release(99);
        host.run(1000);
    }

    /** The page's title starts right under the top bar (the row of `back`): no block above it. */
    protected static void titleUnderBar(View back, View title) {
        View bar = (View) back.getParent();
        int[] b = new int[2], t = new int[2];
        bar.getLocationOnScreen(b);
        title.getLocationOnScreen(t);
        assertEquals("the title right under the bar", b[1] + bar.getHeight(), t[1]);
    }

    /** The title placeholder stands within the top bar (the row of `back`), and `first` starts right under the bar. */
    protected static void placeholderInBar(View back, View placeholder, View first) {
        View bar = (View) back.getParent();
        int[] b = new int[2], p = new int[2];
        bar.getLocationOnScreen(b);
        placeholder.getLocationOnScreen(p);
        assertTrue("the title placeholder in the top bar", placeholder.isShown() && p[1] >= b[1] && p[1] + placeholder.getHeight() <= b[1] + bar.getHeight());
        titleUnderBar(back, first);
    }

    /** The texts of the TextViews under a view, in order. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The popup the screen shows last. */
    protected static View popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("a popup", p);
        return p.getContentView();
    }

    /** A view of the popup window on top (share sheet, report dialog), once it shows. */
    protected View popupView(int id) {
        View[] found = new View[1];
        host.idleUntil("a popup with the view", () -> {
            PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            found[0] = w != null && w.isShowing() ? w.getContentView().findViewById(id) : null;
            return found[0] != null;
        }, wait);
        return found[0];
    }

    protected static byte[] download(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A picture served by the server, saved as a file on the phone. */
    protected File picture(String name) throws Exception {
        File f = new File(context().getCacheDir(), name);
        Files.write(f.toPath(), download(server.url().replace("/api/", "/files/") + name));
        return f;
    }

    /** The image selector the screen opened with its request code: the user picks the files. */
    protected void pickImages(Activity a, File... files) {
        host.idleUntil("the image selector", () -> host.top() instanceof ImageSelectorActivity, wait);
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) paths.add(f.getAbsolutePath());
        Activity sel = host.top();
        sel.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        sel.finish();
        host.idleUntil("back from the image selector", () -> host.top() == a, wait);
    }
}
