package com.mirario.news.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirario.news.server.StubServer;
import com.mirario.news.testing.AppHost;
import com.mirario.news.testing.PhoneVideos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * The start: runs the server stand-in on 127.0.0.1, points the app at it (api.base.url), launches the manifest's
 * MAIN/LAUNCHER activity under Robolectric and keeps the main looper going, following the app from screen to
 * screen (AppHost). It prints the screen whenever it changes and draws it to target/screen.png.
 * Not a unit test (no *Test suffix): RunApp.main runs it.
 *
 * System properties: app.seconds (0 = until "quit", the end of the script or of stdin; the default with no
 * commands given is 20), app.script
 * (commands separated by ';'), app.commands=FILE (a file followed like tail -f), app.stdin=true (commands from
 * stdin), api.base.url (else the server stand-in is started here).
 * Commands: dump | type <id> <text> | click <id>[:n] or click <shown text> | back | pick <file> | scan <text> |
 * tap <x> <y> | enter <id> (the keyboard's action key) | link <words> (a link in a text) | swipe <id or text> up|down|left|right |
 * drag <id or text> <id or text> |
 * turn <n> <label> (the n-th picker wheel) | install <package> | offline | push | video <name> [seconds] | launch (every screen closed, the icon
 * tapped again) | wait <ms> | png <file> | quit
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRunner {

    @Test
    public void run() throws Exception {
        StubServer server = null;
        if (System.getProperty("api.base.url") == null) {
            server = StubServer.start(0);
            System.setProperty("api.base.url", server.url());
        }
        AppHost host = new AppHost();
        // a phone's shared storage is mounted (the cover frames and downloads are saved there)
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        try {
            Context ctx = RuntimeEnvironment.getApplication();
            System.out.println("[app] application " + ctx.getClass().getName());
            long t0 = System.nanoTime();
            host.launch();
            System.out.printf("[app] %s started in %.1fs%n", host.top().getClass().getSimpleName(), (System.nanoTime() - t0) / 1e9);

            Deque<String> script = new ArrayDeque<>();
            String s = System.getProperty("app.script", "");
            for (String c : s.split(";")) if (!c.trim().isEmpty()) script.add(c.trim());
            LinkedBlockingQueue<String> stdin = new LinkedBlockingQueue<>();
            if (Boolean.getBoolean("app.stdin")) startStdinReader(stdin);
            String commandFile = System.getProperty("app.commands");
            if (commandFile != null) startFileFollower(new File(commandFile), stdin);
            boolean interactive = Boolean.getBoolean("app.stdin") || commandFile != null;

            long seconds = Long.getLong("app.seconds", script.isEmpty() && !interactive ? 20 : 0);
            long deadline = seconds > 0 ? System.nanoTime() + seconds * 1_000_000_000L : Long.MAX_VALUE;
            long waitUntil = 0;
            String last = "";
            android.widget.Toast lastToast = null;
            File screenPng = new File(System.getProperty("app.png", "target/screen.png"));
            while (System.nanoTime() < deadline && host.top() != null) {
                host.pump();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
                Activity activity = host.top();
                if (activity == null) break;
                android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
                if (toast != null && toast != lastToast) {
                    lastToast = toast;
                    System.out.println("[app] toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                }
                String screen = dump(activity);
                if (!screen.equals(last)) {
                    System.out.println("[app] ---- screen ----\n" + screen);
                    last = screen;
                    png(activity, screenPng);
                }
                if (System.nanoTime() < waitUntil) { Thread.sleep(20); continue; }
                String cmd = script.poll();
                if (cmd == null) cmd = stdin.poll();
                if (cmd == null) {
                    if (seconds == 0 && !interactive) break;
                    Thread.sleep(20);
                    continue;
                }
                if (cmd.equals("<EOF>")) { if (seconds == 0) break; else continue; }
                System.out.println("[app] > " + cmd);
                String[] p = cmd.split("\\s+", 3);
                try {
                    switch (p[0]) {
                        case "quit": deadline = 0; break;
                        case "dump": System.out.println(dump(activity)); break;
                        case "wait": waitUntil = System.nanoTime() + Long.parseLong(p[1]) * 1_000_000L; break;
                        case "click": click(find(activity, cmd.substring(6).trim())); break;
                        case "launch": host.close(); host.launch(); break;
                        case "tap": tap(activity, Float.parseFloat(p[1]), Float.parseFloat(p[2].trim())); break;
                        case "drag": {
                            String[] two = cmd.substring(5).trim().split("\\s+");
                            drag(find(activity, two[0]), find(activity, two[1]));
                            break;
                        }
                        case "swipe": swipe(find(activity, p[1]), p.length > 2 ? p[2] : "up"); break;
                        case "type": {
                            EditText edit = (EditText) find(activity, p[1]);
                            edit.requestFocus();
                            edit.setText(p.length > 2 ? p[2] : "");
                            break;
                        }
                        case "turn": turn(activity, p[1], p.length > 2 ? p[2] : ""); break;
                        case "back": pressBack(activity); break;
                        case "enter": {
                            EditText edit = (EditText) find(activity, p[1]);
                            edit.onEditorAction(edit.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
                            break;
                        }
                        case "link": link(activity, cmd.substring(5).trim()); break;
                        case "pick": pick(host, activity, new File(cmd.substring(5).trim())); break;
                        case "scan": scan(activity, cmd.substring(5).trim()); break;
                        case "push": push(server, ctx); break;
                        case "video": {
                            String[] v = cmd.substring(6).trim().split("\\s+");
                            File f = PhoneVideos.add(ctx, v[0], v.length > 1 ? Long.parseLong(v[1]) * 1000L : 10_000L);
                            System.out.println("[app] the phone has a video: " + f);
                            break;
                        }
                        case "offline": {
                            // the phone loses its network for the rest of the run: no connection, no server
                            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                            shadowOf(cm).setActiveNetworkInfo(null);
                            if (server != null) server.close();
                            server = null;
                            System.out.println("[app] the phone is offline");
                            break;
                        }
                        case "install": {
                            // another app on the phone (e.g. com.tencent.mm), signed, as an installed app is
                            android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
                            app.packageName = p[1];
                            app.applicationInfo = new android.content.pm.ApplicationInfo();
                            app.applicationInfo.packageName = p[1];
                            app.signatures = new android.content.pm.Signature[] {new android.content.pm.Signature("30820122")};
                            shadowOf(ctx.getPackageManager()).installPackage(app);
                            System.out.println("[app] the phone has the app " + p[1]);
                            break;
                        }
                        case "png": png(activity, new File(p[1])); break;
                        default: System.out.println("[app] unknown command: " + cmd);
                    }
                } catch (RuntimeException | java.io.IOException e) {
                    System.out.println("[app] " + e);
                }
            }
            System.out.println("[app] stopped");
        } finally {
            host.close();
            if (server != null) server.close();
        }
    }

    private static void startStdinReader(LinkedBlockingQueue<String> q) {
        Thread t = new Thread(() -> {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(System.in, java.nio.charset.StandardCharsets.UTF_8))) {
                String line;
                while ((line = r.readLine()) != null) if (!line.trim().isEmpty()) q.add(line.trim());
            } catch (Exception ignored) {
            }
            q.add("<EOF>");
        }, "app-stdin");
        t.setDaemon(true);
        t.start();
    }

    /** Follows a command file like tail -f (created if missing). */
    private static void startFileFollower(File f, LinkedBlockingQueue<String> q) throws java.io.IOException {
        if (!f.exists()) f.createNewFile();
        System.out.println("[app] reading commands appended to " + f.getAbsolutePath());
        Thread t = new Thread(() -> {
            try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(f, "r")) {
                java.io.ByteArrayOutputStream partial = new java.io.ByteArrayOutputStream();
                while (true) {
                    int c = raf.read();
                    if (c < 0) { Thread.sleep(50); continue; }
                    if (c == '\n') {
                        String line = new String(partial.toByteArray(), java.nio.charset.StandardCharsets.UTF_8).trim();
                        partial.reset();
                        if (!line.isEmpty()) q.add(line);
                    } else {
                        partial.write(c);
                    }
                }
            } catch (Exception ignored) {
            }
        }, "app-command-file");
        t.setDaemon(true);
        t.start();
    }

    /**
     * A shown view by id name, in the topmost window that has it, else a shown text view whose text is the argument
     * ("name:2" or "text:2" is the second one).
     */
    private static View find(Activity a, String what) {
        int n = 1;
        String name = what;
        int colon = what.lastIndexOf(':');
        if (colon > 0 && what.substring(colon + 1).matches("\\d+")) {
            n = Integer.parseInt(what.substring(colon + 1));
            name = what.substring(0, colon);
        }
        List<View> roots = roots(a);
        java.util.Collections.reverse(roots);
        // the app's ids, then the framework's (e.g. android:id/button1 in dialogs)
        for (String pkg : new String[] {a.getPackageName(), "android"}) {
            int id = a.getResources().getIdentifier(name, "id", pkg);
            if (id == 0) continue;
            List<View> found = new ArrayList<>();
            for (View root : roots) AppHost.collect(root, v -> v.getId() == id && v.isShown(), found);
            onScreenFirst(found);
            if (found.size() >= n) return found.get(n - 1);
        }
        // a text as shown (e.g. "0:05"), else the n-th view showing the text before the colon
        for (String[] text : new String[][] {{what, "1"}, {name, String.valueOf(n)}}) {
            List<View> found = new ArrayList<>();
            for (View root : roots) {
                AppHost.collect(root, v -> v instanceof TextView && v.isShown() && (text[0].equals(((TextView) v).getText().toString())
                        || v instanceof EditText && ((TextView) v).getText().length() == 0 && text[0].equals(String.valueOf(((TextView) v).getHint()))), found);
            }
            onScreenFirst(found);
            int i = Integer.parseInt(text[1]);
            if (found.size() >= i) return found.get(i - 1);
        }
        // a view known only by what it says to a screen reader (the player's buttons)
        List<View> described = new ArrayList<>();
        for (View root : roots) {
            AppHost.collect(root, v -> v.isShown() && v.getContentDescription() != null && what.equals(v.getContentDescription().toString()), described);
        }
        if (!described.isEmpty()) return described.get(0);
        throw new IllegalArgumentException("no view with id, text or description " + what);
    }

    /** The back key, on the topmost window: an open dialog gets it, else the screen (its onKeyDown, then onBackPressed). */
    private static void pressBack(Activity a) {
        View top = topWindow(a);
        long t = android.os.SystemClock.uptimeMillis();
        top.dispatchKeyEvent(new android.view.KeyEvent(t, t, android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK, 0));
        top.dispatchKeyEvent(new android.view.KeyEvent(t, t + 50, android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK, 0));
    }

    /** A tap on a link inside a shown text (a ClickableSpan, e.g. a #topic#) that covers the given words. */
    private static void link(Activity a, String words) {
        List<View> found = new ArrayList<>();
        for (View root : roots(a)) {
            AppHost.collect(root, v -> v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(words), found);
        }
        for (View v : found) {
            CharSequence text = ((TextView) v).getText();
            if (!(text instanceof android.text.Spanned)) continue;
            int at = text.toString().indexOf(words);
            android.text.style.ClickableSpan[] spans = ((android.text.Spanned) text).getSpans(at, at + words.length(), android.text.style.ClickableSpan.class);
            if (spans.length > 0) {
                spans[0].onClick(v);
                return;
            }
        }
        throw new IllegalArgumentException("no link on " + words);
    }

    /** Views within the screen before those scrolled or paged out of it (a ViewPager's neighbouring pages). */
    private static void onScreenFirst(List<View> views) {
        views.sort(java.util.Comparator.comparing(v -> !v.getGlobalVisibleRect(new android.graphics.Rect())));
    }

    /**
     * A tap on the view: it goes to the view or the nearest clickable parent; a row of a ListView or GridView goes
     * to the list's item listener.
     */
    private static void click(View found) {
        // a tap on a text box puts the cursor in it
        if (found.isFocusableInTouchMode()) found.requestFocus();
        View v = found;
        while (!v.isClickable() && !(v.getParent() instanceof android.widget.AdapterView) && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v.getParent() instanceof android.widget.AdapterView && !v.isClickable()) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        } else {
            (v.isClickable() ? v : found).performClick();
        }
    }

    /** The n-th shown picker wheel (NumberPicker) turned by the user until it shows the label; it reports the change. */
    private static void turn(Activity a, String n, String label) {
        List<View> wheels = new ArrayList<>();
        for (View root : roots(a)) AppHost.collect(root, v -> v instanceof android.widget.NumberPicker && v.isShown(), wheels);
        int i = Integer.parseInt(n);
        if (wheels.size() < i) throw new IllegalArgumentException("no picker wheel " + n);
        android.widget.NumberPicker wheel = (android.widget.NumberPicker) wheels.get(i - 1);
        String[] labels = wheel.getDisplayedValues();
        int value = -1;
        for (int k = 0; labels != null && k < labels.length; k++) if (labels[k].equals(label)) value = wheel.getMinValue() + k;
        if (labels == null && label.matches("-?\\d+")) value = Integer.parseInt(label);
        if (value < wheel.getMinValue() || value > wheel.getMaxValue()) throw new IllegalArgumentException("wheel " + n + " has no " + label);
        ReflectionHelpers.callInstanceMethod(wheel, "setValueInternal",
                ReflectionHelpers.ClassParameter.from(int.class, value), ReflectionHelpers.ClassParameter.from(boolean.class, true));
    }

    /** A finger put down and lifted at a point of the screen (pixels, as in the PNG), on the topmost window. */
    private static void tap(Activity a, float x, float y) {
        View top = topWindow(a);
        float[] at = origin(a, top);
        long t = android.os.SystemClock.uptimeMillis();
        top.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x - at[0], y - at[1], 0));
        top.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 80, android.view.MotionEvent.ACTION_UP, x - at[0], y - at[1], 0));
    }

    /** A finger drawn across the view from its centre (up, down, left or right), as the window delivers it. */
    private static void swipe(View v, String direction) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        float dx = direction.equals("left") ? -0.4f : direction.equals("right") ? 0.4f : 0;
        float dy = direction.equals("up") ? -0.4f : direction.equals("down") ? 0.4f : 0;
        if (dx == 0 && dy == 0) throw new IllegalArgumentException("swipe up, down, left or right");
        System.out.printf("[app] swipe %s on %s at %.0f,%.0f%n", direction, v.getClass().getSimpleName(), x, y);
        stroke(v.getRootView(), x, y, x + dx * v.getWidth(), y + dy * v.getHeight());
    }

    /** A finger put down on one view and drawn to the centre of another (an item dragged to a new place). */
    private static void drag(View from, View to) {
        int[] a = new int[2], b = new int[2];
        from.getLocationInWindow(a);
        to.getLocationInWindow(b);
        System.out.printf("[app] drag %s at %d,%d to %s at %d,%d%n", from.getClass().getSimpleName(), a[0], a[1],
                to.getClass().getSimpleName(), b[0], b[1]);
        stroke(from.getRootView(), a[0] + from.getWidth() / 2f, a[1] + from.getHeight() / 2f,
                b[0] + to.getWidth() / 2f, b[1] + to.getHeight() / 2f);
    }

    private static void stroke(View root, float x, float y, float x2, float y2) {
        long t = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16L * i, android.view.MotionEvent.ACTION_MOVE,
                    x + (x2 - x) * i / 10, y + (y2 - y) * i / 10, 0));
        }
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 176, android.view.MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** The user picks a file in the system picker that the top screen opened (the image selector's). */
    private static void pick(AppHost host, Activity top, File file) {
        if (host.outside.isEmpty() || !file.isFile()) throw new IllegalArgumentException("no picker open, or no file " + file);
        Intent asked = host.outside.get(host.outside.size() - 1);
        shadowOf(top).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file.getAbsoluteFile())));
    }

    /** What the camera decodes on the scan screen on top (QrCodeActivity): it hands the text back. */
    private static void scan(Activity top, String text) {
        top.setResult(Activity.RESULT_OK, new Intent(com.google.zxing.client.android.Intents.Scan.ACTION)
                .putExtra(com.google.zxing.client.android.Intents.Scan.RESULT, text)
                .putExtra(com.google.zxing.client.android.Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        top.finish();
    }

    /** The push service: the newest push the server sent is tapped (JPush's notification-opened broadcast). */
    private static void push(StubServer server, Context ctx) {
        List<java.util.Map<String, Object>> pushes = server == null ? null : server.store.all("pushes");
        if (pushes == null || pushes.isEmpty()) throw new IllegalArgumentException("no push sent");
        Object extras = pushes.get(pushes.size() - 1).get("extras");
        ctx.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(ctx.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", String.valueOf(extras)));
    }


    /** The root view of the window in front (a dialog over the screen, or the screen). */
    private static View topWindow(Activity a) {
        List<View> windows = roots(a);
        return windows.get(windows.size() - 1);
    }

    /** All window root views (activity + dialogs), bottom to top. */
    static List<View> roots(Activity a) {
        List<View> out = new ArrayList<>();
        try {
            Object wmg = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
            List<View> views = ReflectionHelpers.getField(wmg, "mViews");
            for (View v : views) if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow() && !hidden(v, a)) out.add(v);
        } catch (Exception e) {
            out.add(a.getWindow().getDecorView());
        }
        if (out.isEmpty()) out.add(a.getWindow().getDecorView());
        return out;
    }

    /**
     * A window of a screen under the top one, or one left behind by a screen that has finished (a dialog never
     * dismissed): a phone does not show it.
     */
    private static boolean hidden(View root, Activity top) {
        Context c = root.getContext();
        try {
            // a window's decor: the window was made for its screen (or dialog)
            c = ((android.view.Window) ReflectionHelpers.getField(root, "mWindow")).getContext();
        } catch (RuntimeException e) {
            // not a window's decor (a popup's content): its context tells the screen
        }
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return c instanceof Activity && c != top;
    }

    static String dump(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (View root : roots(a)) {
            sb.append(root == a.getWindow().getDecorView() ? "[" + a.getClass().getSimpleName() + "]" : "[window " + root.getClass().getSimpleName() + "]").append('\n');
            dump(root, a.getResources(), 1, sb);
        }
        return sb.toString();
    }

    private static void dump(View v, Resources res, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        String line = null;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            line = v.getClass().getSimpleName() + id(v, res) + " \"" + tv.getText() + "\"";
            if (tv.getText().length() == 0 && tv.getHint() != null) line += " hint=\"" + tv.getHint() + "\"";
            if (v instanceof CompoundButton) line += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
        } else if (v instanceof android.webkit.WebView) {
            // the page it was given: the address, or the text of the HTML handed in
            org.robolectric.shadows.ShadowWebView w = shadowOf((android.webkit.WebView) v);
            String page = w.getLastLoadDataWithBaseURL() != null ? w.getLastLoadDataWithBaseURL().data
                    : w.getLastLoadData() != null ? w.getLastLoadData().data : w.getLastLoadedUrl();
            page = page == null ? "" : page.replaceAll("(?s)<style.*?</style>|<[^>]*>", " ").replaceAll("\\s+", " ").trim();
            line = "WebView" + id(v, res) + " \"" + (page.length() > 200 ? page.substring(0, 200) + "…" : page) + "\"";
        } else if (v instanceof ImageView) {
            Object d = ((ImageView) v).getDrawable();
            line = v.getClass().getSimpleName() + id(v, res) + " drawable=" + (d == null ? "none" : d.getClass().getSimpleName());
        } else if (v.getId() != View.NO_ID && res != null && id(v, res).length() > 0 && !(id(v, res).contains("android:"))) {
            line = v.getClass().getSimpleName() + id(v, res);
        }
        if (v.getContentDescription() != null && v.getContentDescription().length() > 0) {
            line = (line == null ? v.getClass().getSimpleName() + id(v, res) : line) + " desc=\"" + v.getContentDescription() + "\"";
        }
        if (line != null) {
            char[] ind = new char[depth * 2];
            Arrays.fill(ind, ' ');
            sb.append(ind).append(line).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), res, line != null ? depth + 1 : depth, sb);
        }
    }

    private static String id(View v, Resources res) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return "";
        try {
            String pkg = res.getResourcePackageName(v.getId());
            String name = res.getResourceEntryName(v.getId());
            return "#" + ("android".equals(pkg) ? "android:" : "") + name;
        } catch (Resources.NotFoundException e) {
            return "";
        }
    }

    /** Where a window is drawn in the PNG, and so where a tap on the PNG meets it: the screen at 0,0, others centred. */
    private static float[] origin(Activity a, View root) {
        View decor = a.getWindow().getDecorView();
        return root == decor ? new float[2] : new float[] {(decor.getWidth() - root.getWidth()) / 2f, (decor.getHeight() - root.getHeight()) / 2f};
    }

    /** Draws every window (activity, then dialogs centred over a dim layer) into one PNG. */
    static void png(Activity a, File file) throws Exception {
        View decor = a.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        for (View root : roots(a)) {
            if (root == decor) {
                root.draw(canvas);
            } else {
                canvas.drawColor(Color.argb(0x99, 0, 0, 0));
                int save = canvas.save();
                float[] at = origin(a, root);
                canvas.translate(at[0], at[1]);
                root.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null) dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
