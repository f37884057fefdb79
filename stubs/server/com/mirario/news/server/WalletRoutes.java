package com.mirario.news.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Wallet and points (jobs G1-G6): the balances of the two kinds of income ("incomes" {user_id, kind "1" media |
 * "2" data sales, money, created_at}) less the withdrawals ("withdrawals" {user_id, kind, w_cash, created_at,
 * d_status}); the real-name check ("realnames" {user_id, name, idcard, upload_id, status "0" waiting for the
 * review, "1" passed, "2" failed}; no record: "3"), the bank card ("bank_cards") and the WeChat or Alipay account
 * ("pay_accounts"); growth value earned ("growth_logs") and spent on gifts ("gifts" of seed.json) sent to the
 * user's address ("addresses"; the orders are "exchanges"); points earned ("point_logs") and applied for
 * ("point_applies"); the invitation code with the download coupons ("download_coupons", which the data detail
 * spends) and the contacts of customer service ("service_contacts") and the VIP ads ("vip_ads").
 */
final class WalletRoutes {
    private WalletRoutes() {}

    /** The least a withdrawal can take, by kind of income: media income of a personal account, else. */
    static final BigDecimal MEDIA_PERSONAL_LIMIT = new BigDecimal("3000");
    static final BigDecimal LIMIT = new BigDecimal("30");
    /** The least points an application takes. */
    static final int POINT_APPLY_MIN = 100;
    /** Rows per page of the withdrawal history. */
    static final int PAGE_SIZE = 15;

    static void register(StubServer s) {
        registerWallet(s);
        registerAccounts(s);
        registerGrowth(s);
        registerPoints(s);
        registerInvite(s);
    }

    // ---------------------------------------------------------------------------------------------- G1, G3

    static void registerWallet(StubServer s) {
        // WalletBean: the balances, the real-name state, the bank card and the WeChat and Alipay accounts.
        s.route("manager/fund/total", call -> {
            Map<String, Object> user = call.user();
            BigDecimal media = balance(call.store, user, "1"), data = balance(call.store, user, "2");
            Map<String, Object> card = card(call.store, user);
            Map<String, Object> pay = call.store.find("pay_accounts", "user_id", user.get("id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("total", money(media.add(data)));
            out.put("mtfund", money(media));
            out.put("zlfund", money(data));
            out.put("isidcard", realNameStatus(call.store, user));
            out.put("bank_no", card == null ? "" : card.get("bank_no"));
            out.put("bank_name", card == null ? "" : card.get("bank_name"));
            out.put("wechat", pay == null ? "" : pay.getOrDefault("wechat", ""));
            out.put("alipay", pay == null ? "" : pay.getOrDefault("alipay", ""));
            return out;
        });

        // The withdrawal history of each kind, newest first (WithdrawBean).
        s.route("manager/fund/media-cash-log", call -> withdrawals(call, "1"));
        s.route("manager/fund/zl-cash-log", call -> withdrawals(call, "2"));

        // A withdrawal of the whole balance of a kind to the bound card.
        s.route("manager/fund/media-cash", call -> withdraw(call, "1"));
        s.route("manager/fund/zl-cash", call -> withdraw(call, "2"));
    }

    /** The income of a kind less what was withdrawn of it. */
    static BigDecimal balance(Store store, Map<String, Object> user, String kind) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> r : store.where("incomes", r -> mine(r, user) && kind.equals(String.valueOf(r.get("kind"))))) {
            sum = sum.add(new BigDecimal(String.valueOf(r.get("money"))));
        }
        for (Map<String, Object> r : store.where("withdrawals", r -> mine(r, user) && kind.equals(String.valueOf(r.get("kind"))))) {
            sum = sum.subtract(new BigDecimal(String.valueOf(r.get("w_cash"))));
        }
        return sum;
    }

    static List<Map<String, Object>> withdrawals(Call call, String kind) {
        Map<String, Object> user = call.user();
        List<Map<String, Object>> rows = call.store.where("withdrawals", r -> mine(r, user) && kind.equals(String.valueOf(r.get("kind"))));
        rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("created_at")))
                .thenComparing(r -> AccountRoutes.intOf(r.get("id"))).reversed());
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : Store.page(rows, call.intParam("page", 1), PAGE_SIZE)) {
            Map<String, Object> w = new LinkedHashMap<>();
            w.put("created_at", r.get("created_at"));
            w.put("w_cash", r.get("w_cash"));
            w.put("d_status", AccountRoutes.intOf(r.get("d_status")));
            out.add(w);
        }
        return out;
    }

    static Object withdraw(Call call, String kind) {
        Map<String, Object> user = call.user();
        String status = realNameStatus(call.store, user);
        if (!"1".equals(status)) throw new ApiError("请先完成实名认证");
        Map<String, Object> card = card(call.store, user);
        if (card == null) throw new ApiError("请先绑定银行卡");
        BigDecimal balance = balance(call.store, user, kind);
        BigDecimal limit = limit(user, kind);
        if (balance.signum() <= 0) throw new ApiError("暂无可提现金额");
        if (balance.compareTo(limit) < 0) throw new ApiError("满" + limit.toPlainString() + "元才可提现");
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("user_id", user.get("id"));
        w.put("kind", kind);
        w.put("w_cash", money(balance));
        w.put("bank_no", card.get("bank_no"));
        w.put("created_at", DetailRoutes.now());
        w.put("d_status", 0);
        call.store.insert("withdrawals", w);
        throw DetailRoutes.ok("提现申请已提交，" + money(balance) + "元将转入尾号" + last4(card.get("bank_no")) + "的银行卡");
    }

    /** The least amount a withdrawal of the kind takes (what the withdrawal screen shows). */
    static BigDecimal limit(Map<String, Object> user, String kind) {
        String mType = String.valueOf(user.get("m_type"));
        return "1".equals(kind) && !"1".equals(mType) && !"2".equals(mType) ? MEDIA_PERSONAL_LIMIT : LIMIT;
    }

    // ---------------------------------------------------------------------------------------------- G2

    static void registerAccounts(StubServer s) {
        // The photo of the user holding the ID card (part "upfile", ctype 1), kept for the real-name check.
        s.route("check/upload-rz", call -> {
            Map<String, Object> user = call.user();
            Call.Upload up = call.upload("upfile");
            if (up == null || up.size == 0) throw new ApiError("请上传手持身份证照片");
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("user_id", user.get("id"));
            u.put("imgsrc", up.url);
            u.put("name", up.name);
            u.put("ctype", call.param("ctype", "1"));
            u = call.store.insert("uploads", u);
            u.put("upload_id", String.valueOf(u.get("id")));
            u.put("file_id", String.valueOf(u.get("id")));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("upload_id", u.get("upload_id"));
            out.put("file_id", u.get("file_id"));
            out.put("imgsrc", up.url);
            return out;
        });

        // The real-name request: the name, the ID number and the photo uploaded for it; the review follows.
        s.route("manager/fund/idcard", call -> {
            Map<String, Object> user = call.user();
            String name = call.require("name", "请输入您的真实姓名");
            String idcard = call.require("idcard", "请输入您的证件号码").toUpperCase();
            String uploadId = call.require("upload_id", "请上传手持身份证照片");
            Map<String, Object> up = call.store.find("uploads", "id", uploadId);
            if (up == null || !mine(up, user) || !"1".equals(String.valueOf(up.get("ctype")))) throw new ApiError("请上传手持身份证照片");
            if (!idcard.matches("\\d{17}[\\dX]")) throw new ApiError("身份证号码格式不正确");
            String status = realNameStatus(call.store, user);
            if ("1".equals(status)) throw new ApiError("您已通过实名认证");
            call.store.delete("realnames", r -> mine(r, user));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("user_id", user.get("id"));
            r.put("name", name);
            r.put("idcard", idcard);
            r.put("upload_id", uploadId);
            r.put("status", "0");
            r.put("created_at", DetailRoutes.now());
            call.store.insert("realnames", r);
            throw DetailRoutes.ok("提交成功，请等待审核");
        });

        // The bound bank card (BankCardBean); no data when there is none.
        s.route("manager/fund/bankce", call -> Store.copy(card(call.store, call.user())));

        // Binds a bank card, or changes the bound one when its id is sent.
        s.route("manager/fund/bank", call -> {
            Map<String, Object> user = call.user();
            String name = call.require("name", "请输入姓名");
            String bankName = call.require("bank_name", "请输入银行名称");
            String branch = call.require("bank_branch", "请输入开户支行");
            String bankNo = call.require("bank_no", "请输入银行卡号").replace(" ", "");
            String idcard = call.require("idcard", "请输入身份证号").toUpperCase();
            if (!bankNo.matches("\\d{12,19}")) throw new ApiError("银行卡号格式不正确");
            if (!idcard.matches("\\d{17}[\\dX]")) throw new ApiError("身份证号码格式不正确");
            Map<String, Object> real = call.store.find("realnames", "user_id", user.get("id"));
            if (real != null && "1".equals(realNameStatus(call.store, user))
                    && (!name.equals(real.get("name")) || !idcard.equals(real.get("idcard")))) {
                throw new ApiError("持卡人须与实名认证信息一致");
            }
            Map<String, Object> card = card(call.store, user);
            String id = call.param("id");
            if (id != null) {
                if (card == null || !id.equals(String.valueOf(card.get("id")))) throw new ApiError("银行卡不存在");
            } else if (card != null) {
                throw new ApiError("您已绑定银行卡");
            } else {
                card = new LinkedHashMap<>();
                card.put("user_id", user.get("id"));
                card = call.store.insert("bank_cards", card);
            }
            card.put("name", name);
            card.put("bank_name", bankName);
            card.put("bank_branch", branch);
            card.put("bank_no", bankNo);
            card.put("idcard", idcard);
            throw DetailRoutes.ok(id != null ? "修改成功" : "添加成功");
        });

        // The WeChat or the Alipay account (one of them per call).
        s.route("manager/fund/infopay", call -> {
            Map<String, Object> user = call.user();
            String alipay = call.param("alipay"), wechat = call.param("wechat");
            String field = alipay != null ? "alipay" : "wechat";
            String value = alipay != null ? alipay.trim() : wechat == null ? "" : wechat.trim();
            if (value.isEmpty()) throw new ApiError(alipay != null ? "请输入支付宝账号" : "请输入微信账号");
            if (value.length() > 50) throw new ApiError("账号过长");
            Map<String, Object> pay = call.store.find("pay_accounts", "user_id", user.get("id"));
            if (pay == null) {
                pay = new LinkedHashMap<>();
                pay.put("user_id", user.get("id"));
                pay = call.store.insert("pay_accounts", pay);
            }
            boolean changed = pay.get(field) != null && !String.valueOf(pay.get(field)).isEmpty();
            pay.put(field, value);
            throw DetailRoutes.ok((alipay != null ? "支付宝" : "微信") + "账号" + (changed ? "已修改" : "已添加"));
        });
    }

    /**
     * The real-name state the app reads as isidcard: "3" none, "0" under review, "1" passed, "2" failed. A request
     * is reviewed when its state is next read: the ID number passes when its date of birth is real, the holder is
     * of age and its check digit is right.
     */
    static String realNameStatus(Store store, Map<String, Object> user) {
        Map<String, Object> r = store.find("realnames", "user_id", user.get("id"));
        if (r == null) return "3";
        if ("0".equals(String.valueOf(r.get("status")))) r.put("status", validIdcard(String.valueOf(r.get("idcard"))) ? "1" : "2");
        return String.valueOf(r.get("status"));
    }

    /** An 18-digit ID number: a real date of birth 18 years ago or more and the right check digit. */
    static boolean validIdcard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        try {
            java.time.LocalDate birth = java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.plusYears(18).isAfter(java.time.LocalDate.now())) return false;
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * weights[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static Map<String, Object> card(Store store, Map<String, Object> user) {
        return store.find("bank_cards", "user_id", user.get("id"));
    }

    // ---------------------------------------------------------------------------------------------- G4

    static void registerGrowth(StubServer s) {
        // GrowthBean: the growth value (earned, spent, left), the level it reaches and the gifts.
        s.route("manager/topic/growth", call -> {
            Map<String, Object> user = call.user();
            int full = earnedGrowth(call.store, user), used = usedGrowth(call.store, user);
            Map<String, Object> details = new LinkedHashMap<>();
            details.put("growth", String.valueOf(full - used));
            details.put("full_growth", String.valueOf(full));
            details.put("used_growth", String.valueOf(used));
            Map<String, Object> level = null;
            for (Map<String, Object> l : call.store.all("growth_levels")) {
                if (full >= AccountRoutes.intOf(l.get("_min")) && (level == null || AccountRoutes.intOf(l.get("_min")) > AccountRoutes.intOf(level.get("_min")))) level = l;
            }
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("img", level == null ? "" : level.get("img"));
            info.put("details", level == null ? "" : level.get("details"));
            List<Map<String, Object>> gifts = call.store.all("gifts");
            gifts.sort(Comparator.comparing(g -> AccountRoutes.intOf(g.get("value"))));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("details", details);
            out.put("info", info);
            out.put("excharge", Store.copies(Store.page(gifts, call.intParam("page", 1), 20)));
            return out;
        });

        // AddressBean: the user's delivery address; is_address "0" when there is none yet.
        s.route("manager/topic/address", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> a = call.store.find("addresses", "user_id", user.get("id"));
            if (a == null) {
                Map<String, Object> none = new LinkedHashMap<>();
                none.put("is_address", "0");
                return none;
            }
            Map<String, Object> out = Store.copy(a);
            out.put("is_address", "1");
            return out;
        });

        // Exchanges a gift for growth value and sends it to the address given (which becomes the user's).
        s.route("manager/topic/excharge", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> gift = call.store.find("gifts", "id", call.param("charge_id", ""));
            if (gift == null) throw new ApiError("礼品不存在");
            String name = call.require("name", "请填写收货人姓名");
            String tel = call.require("tel", "请填写收货人联系方式");
            String address = call.require("address", "请填写收货人详细地址");
            if (!tel.matches("1\\d{10}|0\\d{2,3}-?\\d{7,8}")) throw new ApiError("联系电话格式不正确");
            Map<String, Object> province = call.store.find("areas", "id", call.param("province", ""));
            Map<String, Object> city = null;
            if (province != null && province.get("citys") instanceof List) {
                for (Object c : (List<?>) province.get("citys")) {
                    if (c instanceof Map && String.valueOf(((Map<?, ?>) c).get("id")).equals(call.param("city"))) city = castMap(c);
                }
            }
            if (city == null) throw new ApiError("请填写收货人地址");
            int value = AccountRoutes.intOf(gift.get("value"));
            int left = earnedGrowth(call.store, user) - usedGrowth(call.store, user);
            if (left < value) throw new ApiError("成长值不足，还差" + (value - left) + "成长值");
            Map<String, Object> a = call.store.find("addresses", "user_id", user.get("id"));
            String addressId = call.param("address_id", "0");
            if (!"0".equals(addressId) && (a == null || !addressId.equals(String.valueOf(a.get("id"))))) throw new ApiError("收货地址不存在");
            if (a == null) {
                a = new LinkedHashMap<>();
                a.put("user_id", user.get("id"));
                a = call.store.insert("addresses", a);
            }
            a.put("name", name);
            a.put("tel", tel);
            a.put("province", province.get("id"));
            a.put("province_name", province.get("name"));
            a.put("city", city.get("id"));
            a.put("city_name", city.get("name"));
            a.put("address", address);
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("user_id", user.get("id"));
            e.put("excharge_id", gift.get("id"));
            e.put("title", gift.get("title"));
            e.put("growth", String.valueOf(value));
            e.put("img", gift.get("img"));
            e.put("address_id", a.get("id"));
            e.put("name", name);
            e.put("tel", tel);
            e.put("province_name", province.get("name"));
            e.put("city_name", city.get("name"));
            e.put("address", address);
            e.put("logistics", "待发货");
            e.put("created_at", DetailRoutes.now());
            call.store.insert("exchanges", e);
            throw DetailRoutes.ok("兑换成功，礼品将寄往" + province.get("name") + city.get("name"));
        });

        // The user's exchanges, newest first (ExchangeLogItemBean).
        s.route("manager/topic/growth-excharge-log", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> rows = call.store.where("exchanges", r -> mine(r, user));
            rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("created_at")))
                    .thenComparing(r -> AccountRoutes.intOf(r.get("id"))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : rows) {
                Map<String, Object> row = Store.copy(r);
                row.remove("user_id");
                row.remove("tel");
                out.add(row);
            }
            return out;
        });
    }

    static int earnedGrowth(Store store, Map<String, Object> user) {
        return total(store, "growth_logs", r -> mine(r, user), "growth");
    }

    static int usedGrowth(Store store, Map<String, Object> user) {
        return total(store, "exchanges", r -> mine(r, user), "growth");
    }

    // ---------------------------------------------------------------------------------------------- G5

    static void registerPoints(StubServer s) {
        // PointBean: the points earned, applied for and left, the level and whether an application can be made.
        s.route("manager/personal/media-point", call -> points(call.store, call.user()));

        // An application for all the points left: at least POINT_APPLY_MIN, one waiting application at a time.
        s.route("manager/personal/point-apply", call -> {
            Map<String, Object> user = call.user();
            if (AccountRoutes.intOf(user.get("ispoint")) != 1) throw new ApiError("您的账号暂未开通积分");
            if (applying(call.store, user)) throw new ApiError("您已有积分申请在审核中");
            int left = earnedPoints(call.store, user) - usedPoints(call.store, user);
            if (left < POINT_APPLY_MIN) throw new ApiError("积分满" + POINT_APPLY_MIN + "才可申请");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("user_id", user.get("id"));
            a.put("point", left);
            a.put("status", "0");
            a.put("created_at", DetailRoutes.now());
            call.store.insert("point_applies", a);
            call.msg = "已申请兑换" + left + "积分，请等待审核";
            return points(call.store, user);
        });
    }

    static Map<String, Object> points(Store store, Map<String, Object> user) {
        int full = earnedPoints(store, user), used = usedPoints(store, user);
        boolean waiting = applying(store, user);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("point", String.valueOf(full - used));
        out.put("full_point", String.valueOf(full));
        out.put("used_point", String.valueOf(used));
        out.put("point_level", String.valueOf(1 + full / 1000));
        out.put("isclick", AccountRoutes.intOf(user.get("ispoint")) == 1 && !waiting && full - used >= POINT_APPLY_MIN ? "1" : "0");
        return out;
    }

    /** Whether the user has an application for points waiting for review. */
    static boolean applying(Store store, Map<String, Object> user) {
        return !store.where("point_applies", r -> mine(r, user) && "0".equals(String.valueOf(r.get("status")))).isEmpty();
    }

    static int earnedPoints(Store store, Map<String, Object> user) {
        return total(store, "point_logs", r -> mine(r, user), "point");
    }

    /** Points applied for (waiting or passed); a refused application gives them back. */
    static int usedPoints(Store store, Map<String, Object> user) {
        return total(store, "point_applies", r -> mine(r, user) && !"2".equals(String.valueOf(r.get("status"))), "point");
    }

    // ---------------------------------------------------------------------------------------------- G6

    static void registerInvite(StubServer s) {
        // InviteDetailBean: the user's media, invitation code, download coupons (one more for each account that
        // registered with the code), whether the exclusive data and the VIP rights are open, and the contacts.
        s.route("manager/personal/invit", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> c = call.store.find("download_coupons", "user_id", user.get("id"));
            if (c == null) {
                c = new LinkedHashMap<>();
                c.put("user_id", user.get("id"));
                c.put("coupon", 0);
                c = call.store.insert("download_coupons", c);
            }
            for (Map<String, Object> invited : call.store.where("users",
                    u -> String.valueOf(user.get("id")).equals(String.valueOf(u.get("_invited_by"))) && !u.containsKey("_invite_rewarded"))) {
                invited.put("_invite_rewarded", true);
                c.put("coupon", AccountRoutes.intOf(c.get("coupon")) + 1);
            }
            Map<String, Object> media = call.store.find("medias", "id", user.get("media_id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("media_img", media == null ? user.get("avatar") : media.get("media_img"));
            out.put("media_name", media == null ? user.get("nickname") : media.get("media_name"));
            out.put("invitation", user.get("_invite_code"));
            out.put("isinvit", String.valueOf(user.getOrDefault("isinvit", "0")));
            out.put("coupon", String.valueOf(AccountRoutes.intOf(c.get("coupon"))));
            out.put("is_vip", media != null && "1".equals(String.valueOf(media.get("member"))) ? "1" : "0");
            List<String> weixin = new ArrayList<>(), qq = new ArrayList<>(), ads = new ArrayList<>();
            for (Map<String, Object> k : call.store.all("service_contacts")) {
                ("qq".equals(k.get("kind")) ? qq : weixin).add(String.valueOf(k.get("number")));
            }
            for (Map<String, Object> ad : call.store.all("vip_ads")) ads.add(String.valueOf(ad.get("img")));
            out.put("weixin", weixin);
            out.put("qq", qq);
            out.put("vip_company_ad", ads);
            return out;
        });
    }

    // ----------------------------------------------------------------------------------------------

    /** The sum of a number field over the records of a table that match. */
    static int total(Store store, String table, Predicate<Map<String, Object>> match, String field) {
        int sum = 0;
        for (Map<String, Object> r : store.where(table, match)) sum += AccountRoutes.intOf(r.get(field));
        return sum;
    }

    static boolean mine(Map<String, Object> r, Map<String, Object> user) {
        return String.valueOf(user.get("id")).equals(String.valueOf(r.get("user_id")));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String last4(Object no) {
        String s = String.valueOf(no);
        return s.length() > 4 ? s.substring(s.length() - 4) : s;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }
}
