package com.mirario.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mirario.news.entity.AdvBean;
import com.mirario.news.testing.JobTest;
import com.mirario.news.ui.AdvertiseActivity;
import com.mirario.news.ui.LoginActivity;
import com.mirario.news.ui.MainActivity;
import com.mirario.news.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/** Jobs A1.. of JOBS.md (the start and the account), through the app's own screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobsStartTest extends JobTest {

    /**
     * A1: the splash fetches the next ad from the server (and its picture, for the next start) and routes to
     * LoginActivity on a first run; on a later start of a logged-in user with ISFIELD and ISPERFECT set it shows
     * the cached ad for its time and routes to MainActivity.
     */
    @Test
    public void a1_launchFetchesTheAdAndRoutesByLoginState() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launcher = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(AdvertiseActivity.class.getName(), launcher.getComponent().getClassName());

        // First run: nothing cached, nobody logged in.
        host.launch();
        host.waitFor(LoginActivity.class, 10_000);
        host.idleUntil("the ad from the server", () -> SPUtils.getInstance().getObject("HOMEADVBEAN", AdvBean.class) != null, 10_000);
        AdvBean ad = SPUtils.getInstance().getObject("HOMEADVBEAN", AdvBean.class);
        Map<String, Object> served = server.store.all("adverts").get(0);
        assertEquals(served.get("adimgurl"), ad.getAdimgurl());
        assertEquals(served.get("adtime"), ad.getAdtime());
        byte[] picture = download(ad.getAdimgurl());
        File cached = new File(ctx.getFilesDir(), "ad-splash.png");
        host.idleUntil("the ad's picture downloaded", () -> cached.length() == picture.length, 10_000);
        assertEquals("ad-splash.png", SPUtils.getInstance().getString("HOMEADV"));
        assertEquals("1", SPUtils.getInstance().getString("HOMEADVTYPE"));
        assertFalse("Umeng's SDK starts (its asms library is there)", ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));

        // Later start: a logged-in user who went through the first steps.
        host.close();
        keepToken("13800000001");
        firstStepsDone();
        Activity splash = host.launch();
        assertTrue("the splash waits while the cached ad shows", splash instanceof AdvertiseActivity);
        assertEquals(View.VISIBLE, ((AdvertiseActivity) splash).ivAdv.getVisibility());
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        assertNotNull(main);
        assertTrue(splash.isFinishing() || splash.isDestroyed());
        assertFalse(host.activities().contains(splash));

        // No splash ad running any more: the cached ad shows, then the app goes on by itself.
        host.close();
        server.store.delete("adverts", r -> "1".equals(String.valueOf(r.get("_type"))));
        host.launch();
        assertNotNull(host.waitFor(MainActivity.class, 10_000));
    }
}
