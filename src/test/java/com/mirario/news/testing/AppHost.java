package com.mirario.news.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the system does for the app on a device, done under Robolectric: it launches the activities that the app
 * starts (explicit intents to its own classes), keeps them on a back stack, hands results back to the caller,
 * and idles the main looper so that OkHttp, Glide and Rx callbacks are delivered. Used by the tests and the start.
 */
public final class AppHost {
    /** One activity on the back stack, with the intent and request code that started it. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;

        Entry(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
        }
    }

    private final List<Entry> stack = new ArrayList<>();
    /** Intents the app sent that no activity here handles (web pages, the dialer, the system picker). */
    public final List<Intent> outside = new ArrayList<>();

    /**
     * A new run of the app, as in a new process: the support library's FileProvider keeps the roots it resolved in a
     * static cache, which would still point at the files folders of an earlier test's application.
     */
    public AppHost() {
        java.util.Map<?, ?> roots = org.robolectric.util.ReflectionHelpers.getStaticField(
                android.support.v4.content.FileProvider.class, "sCache");
        synchronized (roots) {
            roots.clear();
        }
    }

    /** Starts the manifest's MAIN/LAUNCHER activity. */
    public Activity launch() {
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        Intent intent = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
        return start(intent);
    }

    /** Starts an activity of the app as if another screen had started it. */
    public Activity start(Intent intent) {
        launch(intent, -1);
        pump();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    public List<Activity> activities() {
        List<Activity> out = new ArrayList<>();
        for (Entry e : stack) out.add(e.controller.get());
        return out;
    }

    /** The back key on the top activity. */
    public void back() {
        Activity top = top();
        if (top != null) top.onBackPressed();
        pump();
    }

    /** Idles the main looper once and does what the app asked for: launches, finishes, results. */
    public void pump() {
        for (int round = 0; round < 20; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!step() && !pagesLoaded()) return;
        }
    }

    /** Pages the screen's web views were given, each once: the device's browser engine reports them loaded. */
    private final java.util.Map<android.webkit.WebView, Object[]> pages = new java.util.WeakHashMap<>();

    private boolean pagesLoaded() {
        Activity top = top();
        if (top == null) return false;
        List<android.view.View> views = new ArrayList<>();
        collect(top.getWindow().getDecorView(), v -> v instanceof android.webkit.WebView, views);
        boolean loaded = false;
        for (android.view.View v : views) {
            android.webkit.WebView w = (android.webkit.WebView) v;
            org.robolectric.shadows.ShadowWebView s = shadowOf(w);
            // what was loaded: the address, the HTML with a base URL, the HTML (nothing yet for a new view)
            Object[] seen = pages.getOrDefault(w, new Object[3]);
            String url = s.getLastLoadedUrl();
            // a script run in the page (javascript: URLs) loads no page
            if (url != null && url.startsWith("javascript:")) url = (String) seen[0];
            Object[] now = {url, s.getLastLoadDataWithBaseURL(), s.getLastLoadData()};
            if (java.util.Arrays.equals(seen, now)) continue;
            pages.put(w, now);
            String page = url != null && !url.equals(seen[0]) ? url : "about:blank";
            if (s.getWebViewClient() != null) s.getWebViewClient().onPageFinished(w, page);
            if (s.getWebChromeClient() != null) s.getWebChromeClient().onProgressChanged(w, 100);
            loaded = true;
        }
        return loaded;
    }

    /** The view and those under it that match, in tree order. */
    public static void collect(android.view.View v, java.util.function.Predicate<android.view.View> match, List<android.view.View> out) {
        if (match.test(v)) out.add(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), match, out);
        }
    }

    /** Pumps until the condition holds, also running messages posted with a small delay. */
    public void idleUntil(String what, BooleanSupplier condition, long timeoutMillis) {
        long deadline = System.nanoTime() + timeoutMillis * 1_000_000L;
        while (true) {
            pump();
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out after " + timeoutMillis + " ms waiting for " + what
                        + " (top: " + (top() == null ? "none" : top().getClass().getSimpleName()) + ")");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Waits until an activity of the given class is on top, and returns it. */
    public <T extends Activity> T waitFor(Class<T> cls, long timeoutMillis) {
        idleUntil(cls.getSimpleName() + " on top", () -> cls.isInstance(top()), timeoutMillis);
        return cls.cast(top());
    }

    /** Lets the clock run for the given time (posted delays fire) while pumping. */
    public void run(long millis) {
        long end = System.nanoTime() + millis * 1_000_000L;
        while (System.nanoTime() < end) {
            pump();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Destroys every activity left on the stack. */
    public void close() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i).controller;
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already destroyed by the app
            }
        }
        stack.clear();
    }

    private boolean step() {
        boolean changed = false;
        Activity top = top();
        ShadowActivity.IntentForResult next = top == null ? null : shadowOf(top).getNextStartedActivityForResult();
        if (top == null) {
            Intent plain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (plain != null) next = new ShadowActivity.IntentForResult(plain, -1, null);
        } else if (next != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next != null) {
            launch(next.intent, next.requestCode);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            Activity a = e.controller.get();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            stack.remove(i);
            boolean wasTop = i == stack.size();
            try {
                if (!a.isDestroyed()) e.controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // the app destroyed it itself
            }
            if (wasTop && !stack.isEmpty()) {
                Entry caller = stack.get(stack.size() - 1);
                if (e.requestCode >= 0) {
                    ShadowActivity s = shadowOf(a);
                    shadowOf(caller.controller.get()).receiveResult(e.intent, s.getResultCode(), parcelled(s.getResultIntent()));
                }
                caller.controller.resume();
                if (!caller.controller.get().isFinishing()) caller.controller.windowFocusChanged(true);
            }
            changed = true;
        }
        return changed;
    }

    /** The permission dialog, answered as a user who allows: the permissions are granted and the screen told. */
    private void allow(Intent request, int requestCode) {
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (names == null) names = new String[0];
        int[] results = new int[names.length];
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        System.out.println("[host] permissions allowed: " + java.util.Arrays.toString(names));
        shadowOf(top()).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, data);
    }

    /** The intent as the system hands it to an activity: a copy, marshalled through a Parcel and back. */
    private static Intent parcelled(Intent intent) {
        if (intent == null) return null;
        android.os.Parcel p = android.os.Parcel.obtain();
        intent.writeToParcel(p, 0);
        byte[] bytes = p.marshall();
        p.recycle();
        p = android.os.Parcel.obtain();
        p.unmarshall(bytes, 0, bytes.length);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    private void launch(Intent intent, int requestCode) {
        ComponentName c = intent.getComponent();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Class<? extends Activity> cls;
        try {
            if (c == null || !c.getPackageName().equals(pkg)) throw new ClassNotFoundException();
            cls = Class.forName(c.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()) && top() != null) {
                allow(intent, requestCode);
                return;
            }
            outside.add(intent);
            System.out.println("[host] intent handled outside the app: " + intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : stack) e.controller.get().finish();
        }
        Entry previous = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        boolean cover = previous != null && !previous.controller.get().isFinishing();
        if (cover) previous.controller.windowFocusChanged(false).pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, parcelled(intent));
        stack.add(new Entry(controller, intent, requestCode));
        controller.setup();
        if (!controller.get().isFinishing()) controller.windowFocusChanged(true);
        if (cover && !previous.controller.get().isFinishing()) previous.controller.stop();
    }
}
