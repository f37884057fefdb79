package com.mirario.news.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts: image and SMS codes, phone and third-party login, binding a phone, the first steps (interests, profile),
 * password and phone changes, logout and account removal, the desktop QR login; the rule pages; the start's first
 * calls (ad, version, the update package).
 */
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
                user = newUser(call.store, mobile, inviter(call));
                StubServer.log("new account " + user.get("id") + " for " + mobile);
            }
            call.store.dropCode("sms:register", mobile);
            return loginBean(call.store, user);
        });

        // Login with a QQ / WeChat / Weibo account (the share-SDK's platform user): the account is found by the
        // platform and its user id, or made on the first login, without a phone until one is bound.
        s.route("otherlogin", call -> {
            String type = call.require("type", "登录方式不正确");
            if (!type.matches("qq|wx|sina")) throw new ApiError("登录方式不正确");
            String uid = call.require("type_uid", "授权失败，请重新登录");
            call.require("oauth_token", "授权失败，请重新登录");
            Map<String, Object> user = call.store.find("users", "_oauth_" + type, uid);
            if (user == null) {
                String nickname = call.param("nickname", "").trim();
                user = newUser(call.store, "", nickname.isEmpty() ? "用户" + uid.substring(0, Math.min(4, uid.length())) : nickname, inviter(call));
                user.put("_oauth_" + type, uid);
                user.put("avatar", call.param("avatar", ""));
                StubServer.log("new account " + user.get("id") + " for " + type + " user " + uid);
            }
            return loginBean(call.store, user);
        });

        // Whether a phone can be bound to the logged-in account: not when another account has it.
        s.route("check/ismobile", call -> {
            Map<String, Object> user = call.user();
            String mobile = mobile(call);
            Map<String, Object> owner = call.store.find("users", "mobile", mobile);
            if (owner != null && owner != user) throw new ApiError("该手机号已注册，请返回登录或更换手机号");
            return null;
        });

        // Binds a phone to an account that has none (after a third-party login), with the image and SMS codes.
        s.route("manager/basic/supply-mobile", call -> {
            Map<String, Object> user = call.user();
            String mobile = mobile(call);
            checkCodes(call, mobile, call.param("picverify"), call.param("mverify"));
            Map<String, Object> owner = call.store.find("users", "mobile", mobile);
            if (owner != null && owner != user) throw new ApiError("该手机号已注册，请返回登录或更换手机号");
            user.put("mobile", mobile);
            call.store.dropCode("sms:register", mobile);
            return null;
        });

        // The interest fields picked after the first login: specialid is a list of {"<channel id>": "0"}.
        // Answers the user's channels (the screen moves on only with data).
        s.route("manager/personal/field", call -> {
            Map<String, Object> user = call.user();
            List<Object> picked = new ArrayList<>();
            String raw = call.param("specialid", "");
            com.google.gson.JsonElement list = raw.trim().startsWith("[") ? new com.google.gson.JsonParser().parse(raw) : null;
            if (list != null) {
                for (com.google.gson.JsonElement e : list.getAsJsonArray()) {
                    if (!e.isJsonObject()) continue;
                    for (String id : e.getAsJsonObject().keySet()) {
                        Map<String, Object> c = call.store.find("channels", "id", id);
                        if (c == null || !((List<?>) c.get("_lists")).contains("interest")) throw new ApiError("兴趣领域不存在");
                        if (!picked.contains(c.get("id"))) picked.add(c.get("id"));
                    }
                }
            }
            if (picked.isEmpty()) throw new ApiError("最少选择一个兴趣领域");
            List<Object> fields = CategoryRoutes.fields(user);
            fields.clear();
            fields.addAll(picked);
            user.put("_isfield", 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object id : picked) out.add(CategoryRoutes.channel(call.store.find("channels", "id", id)));
            return out;
        });

        // The profile photo (part "avatar"): kept, served back and made the user's avatar (UploadBean).
        s.route("manager/basic/uploadtest", call -> {
            Map<String, Object> user = call.user();
            Call.Upload up = call.upload("avatar");
            if (up == null || up.size == 0) throw new ApiError("请选择头像");
            Map<String, Object> rec = new LinkedHashMap<>();
            rec.put("user_id", user.get("id"));
            rec.put("imgsrc", up.url);
            rec = call.store.insert("uploads", rec);
            user.put("avatar", up.url);
            Map<String, Object> media = call.store.find("medias", "id", user.get("media_id"));
            if (media != null) media.put("media_img", up.url);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("upload_id", rec.get("id"));
            out.put("imgsrc", up.url);
            out.put("file_id", rec.get("id"));
            return out;
        });

        // The profile (first steps and later edits): the fields sent are checked and stored.
        s.route("manager/basic/perfect-info", call -> {
            Map<String, Object> user = call.user();
            String nickname = call.param("nickname");
            if (nickname != null) {
                if (nickname.trim().length() < 2) throw new ApiError("用户名称至少两个字");
                user.put("nickname", nickname.trim());
                // the profile editor's name row shows the media page's name (EditInfoActivity reads media_name)
                user.put("media_name", nickname.trim());
                Map<String, Object> media = call.store.find("medias", "id", user.get("mediaid"));
                if (media != null) media.put("media_name", nickname.trim());
            }
            String sex = call.param("sex");
            if (sex != null && !sex.matches("Y|N|")) throw new ApiError("性别不正确");
            String birth = call.param("birth");
            if (birth != null && !birth.isEmpty() && !birth.matches("\\d{4}-\\d{2}-\\d{2}")) throw new ApiError("生日格式不正确");
            String password = call.param("user_password");
            if (password != null && password.length() < 6) throw new ApiError("登录密码不得小于6位");
            for (String k : new String[] {"birth", "school", "specialty", "tag_name", "sex"}) {
                if (call.param(k) != null) user.put(k, call.param(k).trim());
            }
            if (!call.param("avatar", "").isEmpty()) user.put("avatar", call.param("avatar"));
            String province = call.param("province", ""), city = call.param("city", "");
            if (!province.isEmpty()) {
                Map<String, Object> p = call.store.find("areas", "id", province);
                if (p == null) throw new ApiError("地区不存在");
                user.put("province_name", p.get("name"));
                user.put("city_name", "");
                for (Object c : (List<?>) p.getOrDefault("citys", new ArrayList<>())) {
                    if (city.equals(String.valueOf(((Map<?, ?>) c).get("id")))) user.put("city_name", ((Map<?, ?>) c).get("name"));
                }
            }
            if (password != null) user.put("_password", hash(password));
            user.put("_isperfect", 1);
            call.msg = "保存成功";
            return null;
        });

        // A new login password, proved by the image and SMS codes sent to the account's phone.
        s.route("manager/basic/reset", call -> {
            Map<String, Object> user = call.user();
            String mobile = String.valueOf(user.get("mobile"));
            checkCodes(call, mobile, call.param("picverify"), call.param("mverify"));
            String password = call.require("password", "请输入新密码");
            if (password.length() < 6) throw new ApiError("登录密码不得小于6位");
            user.put("_password", hash(password));
            call.store.dropCode("sms:register", mobile);
            return null;
        });

        // A new phone for the account, proved by the SMS code sent to the new phone ("verify").
        s.route("manager/basic/mobile-edit", call -> {
            Map<String, Object> user = call.user();
            String mobile = mobile(call);
            String sms = call.require("verify", "请填写短信验证码");
            if (!call.store.checkCode("sms:register", mobile, sms)) throw new ApiError("短信验证码错误或已过期");
            Map<String, Object> owner = call.store.find("users", "mobile", mobile);
            if (owner == user) throw new ApiError("新手机号与原手机号相同");
            if (owner != null) throw new ApiError("该手机号已注册");
            user.put("mobile", mobile);
            call.store.dropCode("sms:register", mobile);
            return null;
        });

        // Cancels the account: the user, its media page, its follows and its login tokens go.
        s.route("manager/basic/logoff", call -> {
            Map<String, Object> user = call.user();
            Object id = user.get("id"), media = user.get("media_id");
            call.store.delete("users", u -> u == user);
            call.store.delete("medias", m -> String.valueOf(m.get("id")).equals(String.valueOf(media)));
            call.store.delete("follows", f -> String.valueOf(f.get("user_id")).equals(String.valueOf(id))
                    || String.valueOf(f.get("media_id")).equals(String.valueOf(media)));
            StubServer.log("account " + id + " cancelled");
            return null;
        });

        // Logs out: the token ends and the device's push registration leaves the account.
        s.route("manager/basic/logout", call -> {
            Map<String, Object> user = call.user();
            String rid = call.param("registration_id", "");
            Object ids = user.get("_push_ids");
            if (ids instanceof List) ((List<?>) ids).remove(rid);
            call.store.logout(call.param("token"));
            return null;
        });

        // The desktop site's login page asks for a QR code (its content is the JSON the app scans) and then asks
        // until the app has confirmed it.
        s.route("qrcode/new", call -> {
            Map<String, Object> q = new LinkedHashMap<>();
            q.put("loginno", digits(12));
            q.put("_expires", System.currentTimeMillis() + CODE_SECONDS * 1000L);
            q = call.store.insert("qr_logins", q);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("loginno", q.get("loginno"));
            out.put("content", "{\"loginno\":\"" + q.get("loginno") + "\"}");
            return out;
        });
        s.route("qrcode/state", call -> {
            Map<String, Object> q = qrLogin(call);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("confirmed", q.get("_user_id") != null);
            if (q.get("_user_id") != null) out.put("token", q.get("_token"));
            return out;
        });

        // The app confirms a scanned desktop login: the desktop page gets a login of the app's user.
        s.route("check/qrcode-login", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> q = qrLogin(call);
            if (q.get("_user_id") != null) throw new ApiError("二维码已使用，请刷新网页");
            // The token goes in first: a login shows as confirmed by its user id, and then has its token.
            q.put("_token", call.store.login(user));
            q.put("_user_id", user.get("id"));
            return null;
        });

        // The rule pages (user agreement, privacy policy...) and the list of personal data collected.
        for (Map<String, Object> doc : s.store.all("docs")) {
            s.route("doc/rules/" + doc.get("id"), call -> new Call.RawReply("text/html; charset=utf-8", page(
                    String.valueOf(doc.get("title")), String.valueOf(doc.get("html")))));
        }
        s.route("doc/inventory-list", call -> {
            Map<String, Object> user = call.user();
            StringBuilder html = new StringBuilder("<table>");
            for (String k : new String[] {"mobile", "nickname", "avatar", "sex", "birth", "school", "specialty", "province_name", "city_name"}) {
                html.append("<tr><td>").append(k).append("</td><td>").append(escape(String.valueOf(user.getOrDefault(k, "")))).append("</td></tr>");
            }
            return new Call.RawReply("text/html; charset=utf-8", page("个人信息收集清单", html.append("</table>").toString()));
        });

        // The update package of a version (what DownApkUtil downloads).
        s.route("app/download", call -> {
            String version = call.require("version", "版本不存在");
            if (call.store.find("versions", "_version", version) == null) throw new ApiError("版本不存在");
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                zip.putNextEntry(new java.util.zip.ZipEntry("version.txt"));
                zip.write(("com.mirario.news " + version + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return new Call.RawReply("application/vnd.android.package-archive", bytes.toByteArray());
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
                String url = String.valueOf(newest.getOrDefault("app_down_url", ""));
                out.put("app_down_url", url.isEmpty() ? call.server.url() + "app/download?version=" + newest.get("_version") : url);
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

    /** The account whose invite code the call gives (register_code), null for none; an unknown code fails. */
    static Map<String, Object> inviter(Call call) {
        String invite = call.param("register_code", "").trim();
        if (invite.isEmpty()) return null;
        Map<String, Object> inviter = call.store.find("users", "_invite_code", invite);
        if (inviter == null) throw new ApiError("邀请码不存在");
        return inviter;
    }

    /** Checks the image code and the SMS code last made for the phone. */
    static void checkCodes(Call call, String mobile, String picverify, String mverify) {
        if (picverify == null || picverify.trim().isEmpty()) throw new ApiError("请填写图形验证码");
        if (!call.store.checkCode("image", mobile, picverify)) throw new ApiError("图形验证码错误或已过期");
        if (mverify == null || mverify.trim().isEmpty()) throw new ApiError("请填写短信验证码");
        if (!call.store.checkCode("sms:register", mobile, mverify)) throw new ApiError("短信验证码错误或已过期");
    }

    /** The scanned desktop login of the call's loginno, while it is valid. */
    static Map<String, Object> qrLogin(Call call) {
        String loginno = call.require("loginno", "二维码无效");
        Map<String, Object> q = call.store.find("qr_logins", "loginno", loginno);
        if (q == null) throw new ApiError("二维码无效");
        if (System.currentTimeMillis() > ((Number) q.get("_expires")).longValue()) throw new ApiError("二维码已过期，请刷新网页");
        return q;
    }

    /** A password as the server keeps it. */
    static String hash(String password) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(password.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + body + "</body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A new account with its own media page (the "my homepage" of the app), not yet through the first steps. */
    static Map<String, Object> newUser(Store store, String mobile, Map<String, Object> inviter) {
        return newUser(store, mobile, "用户" + mobile.substring(mobile.length() - 4), inviter);
    }

    static Map<String, Object> newUser(Store store, String mobile, String nickname, Map<String, Object> inviter) {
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
