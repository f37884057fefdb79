/*
 * Drives the app's start and account screens end to end under Robolectric with a paused looper,
 * and checks both what the screens show and what the server's store holds afterwards. Each test
 * uses host to launch or start activities and wait for them, server.store to read the codes the
 * server drew and the records it changed, and SPUtils for what the app kept on the device. The
 * helpers log a phone in without passing the login screen, run the image-code then SMS-code
 * exchange that every code screen shares, and find views of popup windows outside any activity.
 */
package com.mirario.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.google.gson.Gson;
import com.google.zxing.client.android.Intents;
import com.mirario.news.entity.AdvBean;
import com.mirario.news.entity.UserBean;
import com.mirario.news.testing.JobTest;
import com.mirario.news.ui.AccountSecurityActivity;
import com.mirario.news.ui.BindMoblieActivity;
import com.mirario.news.ui.ChangePasswordActivity;
import com.mirario.news.ui.ChangePhone2Activity;
import com.mirario.news.ui.ChangePhone3Activity;
import com.mirario.news.ui.ChangePhotoActivity;
import com.mirario.news.ui.CitySelectedActivity;
import com.mirario.news.ui.InterestedActivity;
import com.mirario.news.ui.LoginActivity;
import com.mirario.news.ui.MainActivity;
import com.mirario.news.ui.PerfectInformationActivity;
import com.mirario.news.ui.QrCodeActivity;
import com.mirario.news.ui.SetActivity;
import com.mirario.news.ui.WebViewActivity;
import com.mirario.news.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.Map;

/** Jobs A2–A12 of JOBS.md (start and account; A1 is JobsStartTest), through the app's screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JobsATest extends JobTest {
    /**
     * Default wait in milliseconds for waitFor and idleUntil calls that do not pass a longer one;
     * also handed to the base class.
     */
    private static final long WAIT = 15_000;

    public JobsATest() {
        super(WAIT);
    }

    @Before
    public void setUp() {
        // Granted up front, so screens that need the camera or storage go on without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A2: phone, image code from the server, SMS code, invite code → a new account, its token, the interests screen; an empty phone gets the screen's own toast. */
    @Test
    public void a2_logInWithSmsCode() {
        host.launch();
        LoginActivity login = host.waitFor(LoginActivity.class, WAIT);
        click(login, R.id.check_user);
        // With the phone field empty, the screen's own check answers with a toast before any
        // request is made.
        assertEquals("请填写手机号码", ShadowToast.getTextOfLatestToast());

        String phone = "13900000021";
        login.checkboxTiaokuan.setChecked(true);
        // Returns the SMS code the server drew for this phone; the screen's countdown has started
        // by then.
        String sms = requestCodes(login, phone, login.loginUsername, R.id.rl_right, login.edtImageCode, R.id.tv_daoji, login.tvDaoji);
        login.loginYanpassword.setText(sms);
        // An invite code of an existing account; the assertion on _invited_by below ties it to the
        // account with id "1".
        login.edtRegistCode.setText("ZW8601");
        // Without this pause the second tap on the login button would be ignored.
        host.run(1100); // the login button ignores taps within a second of the last one
        click(login, R.id.check_user);

        host.waitFor(InterestedActivity.class, WAIT);
        Map<String, Object> user = server.store.find("users", "mobile", phone);
        assertNotNull("the account was made", user);
        assertEquals("1", user.get("_invited_by"));
        // The token the app saved must lead to the same record, so the app kept the token the
        // server issued to the new account.
        assertEquals(user, server.store.userByToken(SPUtils.getInstance().getString("TOKEN")));
        // A new account starts with ISFIELD at 0, which fits the interests screen the login
        // opened.
        assertEquals(0, SPUtils.getInstance().getInt("ISFIELD", -1));
    }

    /** A3: QQ sign-in through the share-SDK stand-in → otherLogin → bind a phone (an owned one is refused) → interests. */
    @Test
    public void a3_logInWithQqAndBindPhone() {
        host.launch();
        LoginActivity login = host.waitFor(LoginActivity.class, WAIT);
        login.checkboxTiaokuan.setChecked(true);
        click(login, R.id.iv_qq);
        // This sign-in ends on the bind screen, and the account it made has an empty phone, as the
        // next assertions show.
        BindMoblieActivity bind = host.waitFor(BindMoblieActivity.class, WAIT);
        Map<String, Object> user = server.store.userByToken(SPUtils.getInstance().getString("TOKEN"));
        assertNotNull(user.get("_oauth_qq"));
        assertEquals("", user.get("mobile"));

        // A phone that has an account already: the screen's popup offers another phone.
        bind.edtPhone.setText("13800000001");
        click(bind, R.id.rl_right);
        // The popup appears only after the server's reply, so the test polls for its button among
        // all windows.
        host.idleUntil("the 'phone taken' popup", () -> popupWindowView(R.id.tv_new_phone) != null, WAIT);
        popupWindowView(R.id.tv_new_phone).performClick();
        // Choosing another phone clears the field for a new entry.
        assertEquals("", bind.edtPhone.getText().toString());

        String phone = "13900000031";
        String sms = requestCodes(bind, phone, bind.edtPhone, R.id.rl_right, bind.edtImageCode, R.id.tv_getMsgcode, bind.tvGetMsgcode);
        bind.edtCode.setText(sms);
        bind.checkboxTiaokuan.setChecked(true);
        click(bind, R.id.btn_bind);
        host.waitFor(InterestedActivity.class, WAIT);
        // user is the store's own record, so the bound phone shows in it without a new lookup.
        assertEquals(phone, user.get("mobile"));

        // The next QQ sign-in finds the same account, now with its phone.
        host.close();
        host.launch();
        login = host.waitFor(LoginActivity.class, WAIT);
        login.checkboxTiaokuan.setChecked(true);
        click(login, R.id.iv_qq);
        host.waitFor(InterestedActivity.class, WAIT);
        assertEquals(user, server.store.userByToken(SPUtils.getInstance().getString("TOKEN")));
    }

    /** A4: the interest fields from the server, two picked, stored as the user's channels → the profile screen. */
    @Test
    public void a4_pickInterestFields() {
        Map<String, Object> user = logInBeforeFirstSteps("13800000003");
        InterestedActivity interests = (InterestedActivity) host.start(new Intent(context(), InterestedActivity.class));
        // At least three children are needed, because the first and third fields are picked below.
        host.idleUntil("the interest fields", () -> interests.gridview.getChildCount() > 2, WAIT);
        click(interests, R.id.btn_next);
        // Next with nothing picked is refused by the screen.
        assertEquals("最少选择一个兴趣领域", ShadowToast.getTextOfLatestToast());
        GridView grid = interests.gridview;
        CheckBox first = (CheckBox) grid.getChildAt(0).findViewById(R.id.cb_interest);
        CheckBox third = (CheckBox) grid.getChildAt(2).findViewById(R.id.cb_interest);
        String t1 = first.getText().toString(), t3 = third.getText().toString();
        first.performClick();
        third.performClick();
        // Lets the work queued by the two clicks run before Next is pressed.
        host.pump();
        click(interests, R.id.btn_next);

        host.waitFor(PerfectInformationActivity.class, WAIT);
        assertEquals(1, user.get("_isfield"));
        // The stored ids keep the order of picking, so the first id must be the first box's
        // channel and the second id the third box's.
        List<?> fields = (List<?>) user.get("_fields");
        assertEquals(2, fields.size());
        assertEquals(t1, server.store.find("channels", "id", fields.get(0)).get("title"));
        assertEquals(t3, server.store.find("channels", "id", fields.get(1)).get("title"));
    }

    /** A5: avatar from the picker (uploaded), nickname and password → the profile is stored and the main screen opens. */
    @Test
    public void a5_completeProfile() throws Exception {
        Map<String, Object> user = logInBeforeFirstSteps("13800000003");
        PerfectInformationActivity perfect = (PerfectInformationActivity) host.start(new Intent(context(), PerfectInformationActivity.class));
        // Checked before the tap, so an empty avatar is not mistaken for the tap target failing.
        assertNotNull("the avatar shows a placeholder to tap", perfect.ivHead.getDrawable());
        click(perfect, R.id.iv_head);
        ImageSelectorActivity selector = host.waitFor(ImageSelectorActivity.class, WAIT);
        File photo = new File(context().getCacheDir(), "picked.png");
        // Replacing "/api/" with "/files/" turns the API base into the file base, and that file's
        // bytes serve as the picked picture.
        byte[] png = download(server.url().replace("/api/", "/files/") + "media-2.png");
        Files.write(photo.toPath(), png);
        // The newest intent in host.outside is the one the selector sent to get a picture;
        // answering it with the saved file's Uri makes the selector return that picture to the
        // profile screen.
        Intent picker = host.outside.get(host.outside.size() - 1);
        shadowOf(selector).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        host.waitFor(PerfectInformationActivity.class, WAIT);
        host.run(500); // the photo is compressed in the background

        perfect.edtNickname.setText("李");
        click(perfect, R.id.btn_set);
        // A one-character nickname is refused before anything is sent.
        assertEquals("用户名称至少两个字", ShadowToast.getTextOfLatestToast());
        perfect.edtNickname.setText("李工程师");
        perfect.edtSchool.setText("浙江大学");
        perfect.edtProfession.setText("材料");
        perfect.edtPassword.setText("secret123");
        perfect.edtPasswordConfirm.setText("secret123");
        click(perfect, R.id.btn_set);

        // The longer wait covers the avatar upload as well as saving the profile.
        host.waitFor(MainActivity.class, 20_000);
        assertEquals("李工程师", user.get("nickname"));
        assertEquals("浙江大学", user.get("school"));
        assertEquals(1, user.get("_isperfect"));
        String avatar = String.valueOf(user.get("avatar"));
        // The stored avatar must be an address under the server's file base and must actually
        // download.
        assertTrue(avatar, avatar.startsWith(server.url().replace("/api/", "/files/")));
        assertTrue(download(avatar).length > 0);
        // The app marks both first steps as done on the device.
        assertEquals(1, SPUtils.getInstance().getInt("ISPERFECT", 0));
        assertEquals(1, SPUtils.getInstance().getInt("ISFIELD", 0));
    }

    /** A6: the agreement and privacy pages from the login and bind screens, titled, served by the server. */
    @Test
    public void a6_readAgreementPages() throws Exception {
        host.launch();
        LoginActivity login = host.waitFor(LoginActivity.class, WAIT);
        // The agreement link opens the web screen with the title passed as the WEBTITLE extra and
        // shown in its bar.
        click(login, R.id.tv_yonghu);
        WebViewActivity web = host.waitFor(WebViewActivity.class, WAIT);
        assertEquals("用户服务协议", web.getIntent().getStringExtra("WEBTITLE"));
        assertEquals("用户服务协议", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // The page is fetched straight from the url extra, so the check covers what the server
        // serves and not what the WebView rendered.
        assertTrue(new String(download(web.getIntent().getStringExtra("url")), StandardCharsets.UTF_8).contains("用户服务协议"));
        host.back();
        host.waitFor(LoginActivity.class, WAIT);

        // Started directly, because only its privacy link matters here.
        BindMoblieActivity bind = (BindMoblieActivity) host.start(new Intent(context(), BindMoblieActivity.class));
        click(bind, R.id.tv_yinsi);
        web = host.waitFor(WebViewActivity.class, WAIT);
        assertEquals("隐私政策", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(new String(download(web.getIntent().getStringExtra("url")), StandardCharsets.UTF_8).contains("隐私政策"));
    }

    /** A7: the main screen caches the user, downloads the newer version for install, sets the city, and opens an ad's deep link. */
    @Test
    public void a7_mainStartTasks() throws Exception {
        logInBeforeFirstSteps("13800000001");
        // With both flags at 1, the launch is expected to end on MainActivity instead of the
        // first-step screens.
        SPUtils.getInstance().put("ISFIELD", 1);
        SPUtils.getInstance().put("ISPERFECT", 1);
        host.launch();
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        host.idleUntil("the user info cached", () -> SPUtils.getInstance().getObject("USERINFO", UserBean.class) != null, WAIT);
        assertEquals("13800000001", SPUtils.getInstance().getObject("USERINFO", UserBean.class).getMobile());
        // The update counts as handed over once an intent with the package-archive type has left
        // the app.
        host.idleUntil("the update handed to the installer", () -> {
            for (Intent i : host.outside) if ("application/vnd.android.package-archive".equals(i.getType())) return true;
            return false;
        }, 20_000);
        File dir = context().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The download lies in the app's external downloads folder, or in the cache folder when
        // that is unavailable.
        File apk = new File(dir == null ? context().getCacheDir() : dir, "update.apk");
        assertTrue(apk.length() > 0);

        click(main, R.id.rl_address);
        CitySelectedActivity cities = host.waitFor(CitySelectedActivity.class, WAIT);
        host.idleUntil("the cities", () -> cities.mListView.getAdapter() != null && cities.mListView.getAdapter().getCount() > 1, WAIT);
        // Position 1 is taken as a city. Position 0, used at the end, clears the choice and leaves
        // AREAID empty.
        cities.mListView.performItemClick(null, 1, 1);
        host.waitFor(MainActivity.class, WAIT);
        String areaId = SPUtils.getInstance().getString("AREAID");
        String areaName = SPUtils.getInstance().getString("AREANAME");
        boolean known = false;
        // The saved id and name must belong to the same city of one province in the store's areas.
        for (Map<String, Object> province : server.store.all("areas")) {
            for (Object c : (List<?>) province.get("citys")) {
                known |= areaId.equals(((Map<?, ?>) c).get("id")) && areaName.equals(((Map<?, ?>) c).get("name"));
            }
        }
        assertTrue(areaId + " " + areaName, known);
        assertEquals(areaName, main.tvAddress.getText().toString());
        // The home pager's sixth page is expected to show the same city as the main screen's title
        // bar.
        com.mirario.news.fragment.child.CarFragment car = (com.mirario.news.fragment.child.CarFragment) ((android.support.v4.app.FragmentStatePagerAdapter)
                ((com.mirario.news.fragment.main.HomeFargment) main.getFragment()).homeViewpager.getAdapter()).getItem(5);
        assertEquals(areaName, car.tvLocation.getText().toString());
        click(main, R.id.rl_address);
        host.waitFor(CitySelectedActivity.class, WAIT).mListView.performItemClick(null, 0, 0);
        host.waitFor(MainActivity.class, WAIT);
        assertEquals("", SPUtils.getInstance().getString("AREAID"));

        // AdvertiseActivity's tap on its ad starts the main screen with the ad (ADVBEAN).
        AdvBean ad = new Gson().fromJson(new Gson().toJson(server.store.all("adverts").get(0)), AdvBean.class);
        host.start(new Intent(context(), MainActivity.class).putExtra("ADVBEAN", ad));
        // Compared by simple name, so no import of that activity is needed.
        host.idleUntil("the ad's article opened", () -> host.top() != null
                && host.top().getClass().getSimpleName().equals("AssoyDetailActivity"), 20_000);
    }

    /** A8: log out in the settings → the login screen, the token no longer valid. */
    @Test
    public void a8_logOut() {
        logInBeforeFirstSteps("13800000001");
        String token = SPUtils.getInstance().getString("TOKEN");
        SetActivity set = (SetActivity) host.start(new Intent(context(), SetActivity.class));
        click(set, R.id.tv_logout);
        // Logging out goes through the confirmation popup, found among all windows.
        popupWindowView(R.id.tv_confirm).performClick();
        host.waitFor(LoginActivity.class, WAIT);
        assertEquals("", SPUtils.getInstance().getString("TOKEN"));
        // The server ends the token in its own time, so the test polls rather than checking at
        // once.
        host.idleUntil("the server ended the token", () -> server.store.userByToken(token) == null, WAIT);
    }

    /** A9: cancel the account → the server deletes it, the app clears its settings and exits. */
    @Test
    public void a9_cancelAccount() {
        logInBeforeFirstSteps("13800000002");
        AccountSecurityActivity security = (AccountSecurityActivity) host.start(new Intent(context(), AccountSecurityActivity.class));
        click(security, R.id.rl_logout);
        // System.exit would end the test run. A manager that allows everything but records and
        // refuses exit is installed only around the confirmation, and the previous manager is
        // restored afterwards.
        SecurityManager before = System.getSecurityManager();
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            popupWindowView(R.id.tv_confirm).performClick();
            host.idleUntil("the app exits", () -> exit[0] >= 0, WAIT);
        } catch (SecurityException expected) {
            // System.exit from the reply's callback
        } finally {
            System.setSecurityManager(before);
        }
        // The app has to exit with status 0 after cancelling.
        assertEquals(0, exit[0]);
        assertNull(server.store.find("users", "mobile", "13800000002"));
        assertEquals("", SPUtils.getInstance().getString("TOKEN"));
    }

    /** A10: account security → change password with the image and SMS codes of the account's phone. */
    @Test
    public void a10_changePassword() {
        Map<String, Object> user = logInBeforeFirstSteps("13800000001");
        AccountSecurityActivity security = (AccountSecurityActivity) host.start(new Intent(context(), AccountSecurityActivity.class));
        click(security, R.id.rl_change);
        ChangePasswordActivity change = host.waitFor(ChangePasswordActivity.class, WAIT);
        assertEquals("13800000001", change.edtPhone.getText().toString());
        // No phone is typed here; the screen already shows the account's phone, as the assertion
        // above checks.
        String sms = requestCodes(change, "13800000001", null, R.id.rl_right, change.edtImageCode, R.id.tv_getcode, change.tvGetcode);
        change.edtVcode.setText(sms);
        change.edtNewPass.setText("newpass1");
        change.edtNewPassTwo.setText("newpass2");
        click(change, R.id.btn_change);
        // Differing new passwords are refused by the screen before any request.
        assertEquals("两次密码输入不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        change.edtNewPass.setText("newpass1");
        change.edtNewPassTwo.setText("newpass1");
        click(change, R.id.btn_change);
        host.waitFor(AccountSecurityActivity.class, WAIT);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // Only the presence of a stored password is checked, not its value.
        assertNotNull(user.get("_password"));
    }

    /** A11: account security → change the phone (new phone's image and SMS codes); and the ChangePhoto → ChangePhone2 → ChangePhone3 chain. */
    @Test
    public void a11_changePhone() {
        Map<String, Object> user = logInBeforeFirstSteps("13800000001");
        AccountSecurityActivity security = (AccountSecurityActivity) host.start(new Intent(context(), AccountSecurityActivity.class));
        // This row opens the new-phone screen directly.
        click(security, R.id.rl_photo);
        ChangePhone3Activity change = host.waitFor(ChangePhone3Activity.class, WAIT);
        String phone = "13900000111";
        String sms = requestCodes(change, phone, change.edtPhone, R.id.rl_right, change.edtImageCode, R.id.tv_getcode, change.tvGetcode);
        change.edtVcode.setText(sms);
        click(change, R.id.btn_next);
        host.waitFor(AccountSecurityActivity.class, WAIT);
        // Both the server's record and the USERINFO cached on the device carry the new phone.
        assertEquals(phone, user.get("mobile"));
        assertEquals(phone, SPUtils.getInstance().getObject("USERINFO", UserBean.class).getMobile());

        // Second path: the phone is confirmed first, then verified with codes, and only then can
        // the new-phone screen be reached.
        ChangePhotoActivity photo = (ChangePhotoActivity) host.start(new Intent(context(), ChangePhotoActivity.class));
        photo.edtPhone.setText(phone);
        click(photo, R.id.btn_next);
        ChangePhone2Activity verify = host.waitFor(ChangePhone2Activity.class, WAIT);
        // No phone field is typed into on this screen; the codes are asked for the phone entered
        // on the previous one.
        String sms2 = requestCodes(verify, phone, null, R.id.rl_right, verify.edtImageCode, R.id.tv_getcode, verify.tvGetcode);
        verify.edtVcode.setText(sms2);
        click(verify, R.id.btn_next);
        host.waitFor(ChangePhone3Activity.class, WAIT);
    }

    /** A12: My tab → scan the desktop site's QR code → confirm → the desktop login is confirmed for the user. */
    @Test
    public void a12_qrDesktopLogin() throws Exception {
        Map<String, Object> user = logInBeforeFirstSteps("13800000001");
        SPUtils.getInstance().put("ISFIELD", 1);
        SPUtils.getInstance().put("ISPERFECT", 1);
        // Asks the server for a fresh desktop code. content is the JSON text that the QR picture
        // would carry, and its loginno names the record checked below.
        String content = String.valueOf(post("qrcode/new").get("content"));
        String loginno = String.valueOf(new Gson().fromJson(content, Map.class).get("loginno"));

        host.launch();
        MainActivity main = host.waitFor(MainActivity.class, 20_000);
        click(main, R.id.tab_my);
        host.idleUntil("the My tab", () -> main.findViewById(R.id.scan) != null, WAIT);
        assertEquals("扫一扫", ((TextView) main.findViewById(R.id.scan)).getText().toString());
        click(main, R.id.scan);
        QrCodeActivity qr = host.waitFor(QrCodeActivity.class, WAIT);
        // What the camera would decode from the desktop page.
        qr.setResult(Activity.RESULT_OK, new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, content)
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        // Finishing the scanner returns this result to the main screen, as a decoded scan would.
        qr.finish();
        host.waitFor(MainActivity.class, WAIT);
        // The main screen asks for confirmation in an AlertDialog before confirming the desktop
        // login.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(confirm);
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Map<String, Object> q = server.store.find("qr_logins", "loginno", loginno);
        // Polled because the confirmation reaches the server after the click returns.
        host.idleUntil("the desktop login confirmed", () -> q.get("_user_id") != null, WAIT);
        assertEquals(user.get("id"), q.get("_user_id"));
        // The token given to the desktop must lead to the same user as the phone.
        assertEquals(user, server.store.userByToken(String.valueOf(q.get("_token"))));

        // The same code again: it was used.
        click(main, R.id.scan);
        qr = host.waitFor(QrCodeActivity.class, WAIT);
        qr.setResult(Activity.RESULT_OK, new Intent(Intents.Scan.ACTION).putExtra(Intents.Scan.RESULT, content)
                .putExtra(Intents.Scan.RESULT_FORMAT, "QR_CODE"));
        qr.finish();
        host.waitFor(MainActivity.class, WAIT);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A used code is refused with the screen's toast, and nothing else is asserted about the
        // record.
        host.idleUntil("the used code refused", () -> "二维码已使用，请刷新网页".equals(ShadowToast.getTextOfLatestToast()), WAIT);
    }

    /** A session the server ended (logged out elsewhere) sends the app back to the login screen, its token cleared. */
    @Test
    public void endedSessionGoesBackToLogin() {
        logInBeforeFirstSteps("13800000003");
        String token = SPUtils.getInstance().getString("TOKEN");
        // Ending the token on the server alone; the device still holds it until the next request
        // fails.
        server.store.logout(token);
        host.start(new Intent(context(), InterestedActivity.class));
        LoginActivity login = host.waitFor(LoginActivity.class, WAIT);
        // The FORM extra "1" marks a login screen opened because the session ended.
        assertEquals("1", login.getIntent().getStringExtra("FORM"));
        assertEquals("", SPUtils.getInstance().getString("TOKEN"));
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The rules the login rests on, as the screens show them: a wrong image code gets no SMS code, an unknown invite
     * code and a wrong SMS code make no account; a phone of another account can't be moved to this one.
     */
    @Test
    public void accountCodesAndPhonesAreChecked() {
        host.launch();
        LoginActivity login = host.waitFor(LoginActivity.class, WAIT);
        login.checkboxTiaokuan.setChecked(true);
        String phone = "13900000041";
        login.loginUsername.setText(phone);
        click(login, R.id.rl_right);
        host.idleUntil("the image code", () -> server.store.code("image", phone) != null, WAIT);
        String image = server.store.code("image", phone);
        // Sends a code that surely differs from the drawn one: "0001" when the real one is "0000",
        // otherwise "0000".
        login.edtImageCode.setText(image.equals("0000") ? "0001" : "0000");
        click(login, R.id.tv_daoji);
        host.idleUntil("the refusal", () -> "图形验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        // No SMS code was drawn, and the button shows no countdown.
        assertNull(server.store.code("sms:register", phone));
        assertFalse(login.tvDaoji.getText().toString().contains("秒后可重发"));

        login.edtImageCode.setText(image);
        click(login, R.id.tv_daoji);
        host.idleUntil("the SMS countdown", () -> login.tvDaoji.getText().toString().contains("秒后可重发"), WAIT);
        String sms = server.store.code("sms:register", phone);
        login.edtRegistCode.setText("NOSUCH");
        login.loginYanpassword.setText(sms);
        // Waits out the login button's one-second guard before each new tap.
        host.run(1100);
        click(login, R.id.check_user);
        host.idleUntil("the invite code refused", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        login.edtRegistCode.setText("");
        // Same trick as for the image code, so the SMS code is surely wrong.
        login.loginYanpassword.setText(sms.equals("000000") ? "000001" : "000000");
        host.run(1100);
        click(login, R.id.check_user);
        host.idleUntil("the wrong SMS code refused", () -> "短信验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertTrue(host.top() instanceof LoginActivity);
        // Neither refusal made an account for this phone.
        assertNull(server.store.find("users", "mobile", phone));

        host.close();
        logInBeforeFirstSteps("13800000001");
        ChangePhone3Activity change = (ChangePhone3Activity) host.start(new Intent(context(), ChangePhone3Activity.class));
        // The phone of another existing account gets its codes; the refusal comes only on Next.
        String sms2 = requestCodes(change, "13800000002", change.edtPhone, R.id.rl_right, change.edtImageCode, R.id.tv_getcode, change.tvGetcode);
        change.edtVcode.setText(sms2);
        click(change, R.id.btn_next);
        host.idleUntil("the owned phone refused", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()), WAIT);
        assertTrue(host.top() instanceof ChangePhone3Activity);
        // The logged-in account, id "1", keeps its phone.
        assertEquals("13800000001", server.store.find("users", "id", "1").get("mobile"));
    }

    // --- helpers ---

    /** The user of the phone, logged in on this device as the login screen leaves it, with USERINFO as MainActivity caches it. */
    private Map<String, Object> logInBeforeFirstSteps(String phone) {
        // Skips the login screen: the token is kept on the device and the user info cached as
        // MainActivity would leave it.
        Map<String, Object> user = keepToken(phone);
        cacheUserInfo(user);
        return user;
    }

    /**
     * Types the phone (when the field is given), asks for the image code, types the code the server drew, asks for the
     * SMS code and waits for the resend countdown; returns the SMS code the server "sent".
     */
    private String requestCodes(Activity a, String phone, TextView phoneField, int imageButton, TextView imageField, int smsButton, TextView smsButtonView) {
        if (phoneField != null) phoneField.setText(phone);
        // Without this, the wait below could be met at once by a code left from an earlier
        // request.
        server.store.dropCode("image", phone); // the code read below is the one of this screen's picture
        click(a, imageButton);
        host.idleUntil("the image code", () -> server.store.code("image", phone) != null, WAIT);
        host.run(300); // the picture lands
        imageField.setText(server.store.code("image", phone));
        click(a, smsButton);
        // The countdown text appears only once the SMS request succeeded, so it marks the moment
        // the code exists.
        host.idleUntil("the SMS countdown", () -> smsButtonView.getText().toString().contains("秒后可重发"), WAIT);
        String sms = server.store.code("sms:register", phone);
        assertNotNull(sms);
        return sms;
    }

    /** A view of the popup window shown last (the app's CustomPopWindow). */
    private static View popupWindowView(int id) {
        // Popup windows belong to no activity, so the test reads the root views of all windows
        // from WindowManagerGlobal by reflection.
        Object global = org.robolectric.util.ReflectionHelpers.callStaticMethod(
                org.robolectric.util.ReflectionHelpers.loadClass(JobsATest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = org.robolectric.util.ReflectionHelpers.getField(global, "mViews");
        // Searched newest first, so the popup shown last wins over older windows with the same id.
        for (int i = views.size() - 1; i >= 0; i--) {
            View v = views.get(i).findViewById(id);
            // isShown skips views of windows that are hidden or dismissed.
            if (v != null && v.isShown()) return v;
        }
        return null;
    }

    /**
     * Posts an empty JSON object to an API call and returns the data member of the reply, which
     * Gson parses into maps.
     */
    private Map<?, ?> post(String call) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + call).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write("{}".getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            Map<?, ?> reply = new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), Map.class);
            return (Map<?, ?>) reply.get("data");
        }
    }
}
