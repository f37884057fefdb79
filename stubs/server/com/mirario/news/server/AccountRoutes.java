package com.mirario.news.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Accounts: image and SMS codes, login, the user's profile; the start's first calls (ad, version). */
final class AccountRoutes {
    private AccountRoutes() {}

    /** How long an image code and an SMS code stay valid. */
    static final int CODE_SECONDS = 300;
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        // GET check/verify?mobile=...: the image code for the phone number, as a PNG.
        s.route("check/verify", call -> {
            String mobile = mobile(call);
            String code = digits(4);
            call.store.putCode("image", mobile, code, CODE_SECONDS);
            return new Call.RawReply("image/png", Images.code(code));
        });

        // The SMS gateway: checks the image code when one is sent, makes a code and "sends" it to the log.
        s.route("check/mobile-code", call -> {
            String mobile = mobile(call);
            String picverify = call.param("picverify");
            if (picverify != null) {
                if (picverify.trim().isEmpty()) throw new ApiError("请填写图形验证码");
                if (!call.store.checkCode("image", mobile, picverify)) throw new ApiError("图形验证码错误或已过期");
            }
            String purpose = "sms:" + call.param("code_from", "register");
            String code = digits(6);
            call.store.putCode(purpose, mobile, code, CODE_SECONDS);
            StubServer.log("SMS to " + mobile + ": your code is " + code + " (valid " + CODE_SECONDS / 60 + " minutes)");
            return null;
        });

        // Phone login, which is also the registration: the account is made on the first login.
        s.route("autologin", call -> {
            String mobile = mobile(call);
            String sms = call.require("mverify", "请填写短信验证码");
            if (!call.store.checkCode("sms:register", mobile, sms)) throw new ApiError("短信验证码错误或已过期");
            Map<String, Object> user = call.store.find("users", "mobile", mobile);
            if (user == null) {
                Map<String, Object> inviter = null;
                String invite = call.param("register_code", "").trim();
                if (!invite.isEmpty()) {
                    inviter = call.store.find("users", "_invite_code", invite);
                    if (inviter == null) throw new ApiError("邀请码不存在");
                }
                user = newUser(call.store, mobile, inviter);
                StubServer.log("new account " + user.get("id") + " for " + mobile);
            }
            call.store.dropCode("sms:register", mobile);
            return loginBean(call.store, user);
        });

        // The logged-in user's profile (UserBean).
        s.route("manager/user-info", call -> Store.copy(call.user()));

        // The app's version check: an update is offered when the app's version is older than the newest one.
        s.route("version", call -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> v : call.store.all("versions")) {
                if (newest == null || compareVersions(String.valueOf(v.get("_version")), String.valueOf(newest.get("_version"))) > 0) newest = v;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            if (newest != null && compareVersions(call.param("version", "0"), String.valueOf(newest.get("_version"))) < 0) {
                out.put("app_status", newest.get("app_status"));
                out.put("app_down_url", newest.get("app_down_url"));
            } else {
                out.put("app_status", "0");
                out.put("app_down_url", "");
            }
            return out;
        });

        // The ad of a place ("type" 1: the splash screen); no data when none is running.
        s.route("advert/list", call -> {
            String type = call.param("type", "1");
            List<Map<String, Object>> ads = call.store.where("adverts", a -> type.equals(String.valueOf(a.get("_type"))));
            return ads.isEmpty() ? null : Store.copy(ads.get(0));
        });
    }

    /** The phone number of the call, which must look like one. */
    static String mobile(Call call) {
        String mobile = call.param("mobile", "").trim();
        if (mobile.isEmpty()) throw new ApiError("请填写手机号码");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("手机号格式不正确");
        return mobile;
    }

    /** A new account with its own media page (the "my homepage" of the app), not yet through the first steps. */
    static Map<String, Object> newUser(Store store, String mobile, Map<String, Object> inviter) {
        String nickname = "用户" + mobile.substring(mobile.length() - 4);
        Map<String, Object> media = new LinkedHashMap<>();
        media.put("media_name", nickname);
        media.put("nickname", nickname);
        media.put("m_type", "3");
        media.put("m_details", "");
        media.put("member", "0");
        media.put("media_img", "");
        media = store.insert("medias", media);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("mobile", mobile);
        u.put("nickname", nickname);
        for (String k : new String[] {"name", "avatar", "sex", "birth", "province_name", "city_name", "school",
                "specialty", "tag_name", "info", "details", "feedback_message"}) {
            u.put(k, "");
        }
        u.put("m_type", "3");
        u.put("media_id", media.get("id"));
        u.put("mediaid", media.get("id"));
        u.put("media_name", nickname);
        u.put("isinvit", "0");
        u.put("ispoint", 0);
        u.put("ttimages", new ArrayList<String>());
        u.put("_isfield", 0);
        u.put("_isperfect", 0);
        u.put("_fields", new ArrayList<String>());
        u.put("_invite_code", "N" + digits(5));
        if (inviter != null) u.put("_invited_by", inviter.get("id"));
        u = store.insert("users", u);
        media.put("user_id", u.get("id"));
        return u;
    }

    /** LoginBean: the flags of the first steps and a new token. */
    static Map<String, Object> loginBean(Store store, Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("isfield", intOf(user.get("_isfield")));
        out.put("ismobile", user.get("mobile") == null || String.valueOf(user.get("mobile")).isEmpty() ? 0 : 1);
        out.put("isperfect", intOf(user.get("_isperfect")));
        out.put("token", store.login(user));
        return out;
    }

    static int intOf(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v == null ? 0 : Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Compares dotted version names part by part as numbers ("1.10" is newer than "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? intOf(x[i].replaceAll("\\D", "")) : 0;
            int q = i < y.length ? intOf(y[i].replaceAll("\\D", "")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    static String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }
}
