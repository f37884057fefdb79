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
 * push | video <name> [seconds] | wait <ms> | png <file> | quit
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
                        case "click": find(activity, cmd.substring(6).trim()).performClick(); break;
                        case "type": ((EditText) find(activity, p[1])).setText(p.length > 2 ? p[2] : ""); break;
                        case "back": host.back(); break;
                        case "pick": pick(host, activity, new File(cmd.substring(5).trim())); break;
                        case "scan": scan(activity, cmd.substring(5).trim()); break;
                        case "push": push(server, ctx); break;
                        case "video": {
                            String[] v = cmd.substring(6).trim().split("\\s+");
                            File f = PhoneVideos.add(ctx, v[0], v.length > 1 ? Long.parseLong(v[1]) * 1000L : 10_000L);
                            System.out.println("[app] the phone has a video: " + f);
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
     * A shown view by id name, in the topmost window that has it ("name:2" is the second one), else a shown text
     * view whose text is the argument, or its nearest clickable parent (a list row).
     */
    private static View find(Activity a, String what) {
        int n = 1;
        String idName = what;
        int colon = what.lastIndexOf(':');
        if (colon > 0 && what.substring(colon + 1).matches("\\d+")) {
            n = Integer.parseInt(what.substring(colon + 1));
            idName = what.substring(0, colon);
        }
        List<View> roots = roots(a);
        java.util.Collections.reverse(roots);
        // the app's ids, then the framework's (e.g. android:id/button1 in dialogs)
        for (String pkg : new String[] {a.getPackageName(), "android"}) {
            int id = a.getResources().getIdentifier(idName, "id", pkg);
            if (id == 0) continue;
            List<View> found = new ArrayList<>();
            for (View root : roots) collect(root, v -> v.getId() == id && v.isShown(), found);
            if (found.size() >= n) return found.get(n - 1);
        }
        List<View> found = new ArrayList<>();
        for (View root : roots) {
            collect(root, v -> v instanceof TextView && v.isShown() && what.equals(((TextView) v).getText().toString()), found);
        }
        if (found.isEmpty()) throw new IllegalArgumentException("no view with id or text " + what);
        View v = found.get(0);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        return v.isClickable() ? v : found.get(0);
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

    private static void collect(View v, java.util.function.Predicate<View> match, List<View> out) {
        if (match.test(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), match, out);
        }
    }

    /** All window root views (activity + dialogs), bottom to top. */
    static List<View> roots(Activity a) {
        List<View> out = new ArrayList<>();
        try {
            Object wmg = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
            List<View> views = ReflectionHelpers.getField(wmg, "mViews");
            for (View v : views) if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow()) out.add(v);
        } catch (Exception e) {
            out.add(a.getWindow().getDecorView());
        }
        if (out.isEmpty()) out.add(a.getWindow().getDecorView());
        return out;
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
        } else if (v instanceof ImageView) {
            Object d = ((ImageView) v).getDrawable();
            line = v.getClass().getSimpleName() + id(v, res) + " drawable=" + (d == null ? "none" : d.getClass().getSimpleName());
        } else if (v.getId() != View.NO_ID && res != null && id(v, res).length() > 0 && !(id(v, res).contains("android:"))) {
            line = v.getClass().getSimpleName() + id(v, res);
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
        if (v.getId() == View.NO_ID) return "";
        try {
            String pkg = res.getResourcePackageName(v.getId());
            String name = res.getResourceEntryName(v.getId());
            return "#" + ("android".equals(pkg) ? "android:" : "") + name;
        } catch (Resources.NotFoundException e) {
            return "";
        }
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
                canvas.translate((bmp.getWidth() - root.getWidth()) / 2f, (bmp.getHeight() - root.getHeight()) / 2f);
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
