package com.mirario.news.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Media home pages (HomePageAvtivity): a page's header (MediaInfoBean), its lists by kind and shop window, its fans and
 * followings (FollowBean), and the applications to become a creator or enterprise account. Follows are the
 * "follows" table {user_id, media_id} that FeedRoutes and DetailRoutes use; a media page belongs to the user
 * whose "mediaid" it is (medias.user_id). Extra profile fields of a page (telephone, full introduction,
 * header pictures) are the "media_profiles" table {media_id, tel, m_details_all, ttimages}.
 */
final class MediaRoutes {
    private MediaRoutes() {}

    static void register(StubServer s) {
        // A media home page's header: counts, whether I follow it, and the talk I have with its owner.
        s.route("media/info", call -> {
            Map<String, Object> user = call.optionalUser();
            Map<String, Object> m = media(call, call.param("mediaid"));
            Map<String, Object> r = FeedRoutes.media(call.store, m, user);
            Map<String, Object> profile = call.store.find("media_profiles", "media_id", m.get("id"));
            Object owner = m.get("user_id");
            boolean hasOwner = owner != null && !"".equals(owner);
            List<Map<String, Object>> items = items(call.store, m.get("id"), r2 -> true);
            int praises = 0;
            for (Map<String, Object> it : items) praises += AccountRoutes.intOf(it.get("praise_count"));
            r.put("uid", hasOwner ? String.valueOf(owner) : "");
            r.put("user_id", hasOwner ? String.valueOf(owner) : "");
            r.put("message_talk_id", user != null && hasOwner ? DetailRoutes.talkId(call.store, user.get("id"), owner) : 0);
            r.put("tel", profile == null ? "" : profile.getOrDefault("tel", ""));
            r.put("m_details_all", profile != null && profile.get("m_details_all") != null ? profile.get("m_details_all")
                    : "<p>" + m.getOrDefault("m_details", "") + "</p>");
            r.put("ttimages", profile != null && profile.get("ttimages") != null ? profile.get("ttimages") : new ArrayList<>());
            r.put("praise_count", praises);
            r.put("action_count", items.size());
            r.put("myfollow_count", hasOwner ? call.store.where("follows", f -> String.valueOf(owner).equals(String.valueOf(f.get("user_id")))).size() : 0);
            r.put("is_user_media_follow", r.get("isfollow"));
            return r;
        });

        // A page's items: xtype 0 all, 1 articles, 2 videos, 3 micro-headlines, 4 data; newest first.
        s.route("media/lists", call -> {
            Map<String, Object> user = call.optionalUser();
            Map<String, Object> m = media(call, call.param("mediaid"));
            String xtype = call.param("xtype", "0");
            int ltype;
            switch (xtype) {
                case "0": ltype = 0; break;
                case "1": ltype = 1; break;
                case "2": ltype = 2; break;
                case "3": ltype = 3; break;
                case "4": ltype = 4; break;
                default: throw new ApiError("不支持的列表类型");
            }
            List<Map<String, Object>> items = items(call.store, m.get("id"),
                    r -> ltype == 0 ? FeedRoutes.ltype(r) <= 4 : FeedRoutes.ltype(r) == ltype);
            FeedRoutes.sortNewestFirst(items);
            return Store.page(items, call.intParam("page", 1), FeedRoutes.PAGE_SIZE).stream()
                    .map(r -> FeedRoutes.row(call, r, user)).collect(Collectors.toList());
        });

        // The fans of a page (FORMTYPE 1) and the pages its owner follows (FORMTYPE 2), as FollowBean rows.
        s.route("manager/personal/media-follow-me", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> m = media(call, call.param("mediaid"));
            List<Map<String, Object>> fans = new ArrayList<>();
            for (Map<String, Object> f : call.store.where("follows", f -> String.valueOf(m.get("id")).equals(String.valueOf(f.get("media_id"))))) {
                Map<String, Object> fan = call.store.find("users", "id", f.get("user_id"));
                Map<String, Object> fanMedia = fan == null ? null : call.store.find("medias", "id", fan.get("mediaid"));
                if (fanMedia != null) fans.add(fanMedia);
            }
            return followRows(call, user, m, paged(call, fans));
        });
        s.route("manager/personal/media-my-follow", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> m = media(call, call.param("mediaid"));
            Object owner = m.get("user_id");
            List<Map<String, Object>> followed = new ArrayList<>();
            for (Map<String, Object> f : call.store.where("follows", f -> owner != null && !"".equals(owner)
                    && String.valueOf(owner).equals(String.valueOf(f.get("user_id"))))) {
                Map<String, Object> fm = call.store.find("medias", "id", f.get("media_id"));
                if (fm != null) followed.add(fm);
            }
            return followRows(call, user, m, paged(call, followed));
        });

        // The shop window of a page: the products and services of the companies its owner runs ("products"
        // {company_id}, "companies" {user_id}), as ListBean rows.
        s.route("product/list", call -> {
            Map<String, Object> m = media(call, call.param("media_id"));
            Object owner = m.get("user_id");
            List<Object> companies = call.store.where("companies", c -> owner != null && !"".equals(owner)
                    && String.valueOf(owner).equals(String.valueOf(c.get("user_id")))).stream().map(c -> c.get("id")).collect(Collectors.toList());
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : paged(call, call.store.where("products", p -> companies.contains(p.get("company_id"))))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", String.valueOf(p.get("id")));
                r.put("title", p.get("title"));
                r.put("price", String.valueOf(p.get("price")));
                r.put("cat_name", p.get("cat_name"));
                Object imgs = p.get("imageurl");
                r.put("imageurl", imgs instanceof List && !((List<?>) imgs).isEmpty() ? ((List<?>) imgs).get(0) : "");
                r.put("ltype", String.valueOf(p.get("ltype")));
                r.put("media_id", String.valueOf(m.get("id")));
                r.put("media_name", m.get("media_name"));
                r.put("media_img", m.get("media_img"));
                rows.add(r);
            }
            return rows;
        });

        // An application to change the account's identity (m_type 3 enterprise account, 4 enterprise
        // certification); it waits for review, one at a time.
        s.route("manager/topic/apply-change-identity", call -> {
            Map<String, Object> user = call.user();
            String mType = call.require("m_type", "请选择申请类型");
            if (!mType.equals("3") && !mType.equals("4")) throw new ApiError("不支持的申请类型");
            if (mType.equals(String.valueOf(user.get("m_type")))) throw new ApiError("您已是该类型的帐号");
            if (!call.store.where("applications", a -> user.get("id").equals(a.get("user_id")) && "0".equals(a.get("status"))).isEmpty()) {
                throw new ApiError("您已提交过申请，请等待审核");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("user_id", user.get("id"));
            a.put("m_type", mType);
            a.put("status", "0");
            a.put("created_at", DetailRoutes.now());
            call.store.insert("applications", a);
            MessageRoutes.notice(call.store, user.get("id"), "1", "", "", "",
                    "3".equals(mType) ? "企业帐号申请" : "企业认证申请", "您的申请已提交，我们将在 3 个工作日内完成审核。");
            throw DetailRoutes.ok("申请已提交，请等待审核");
        });
    }

    /** The media record of the id; else the call fails. */
    static Map<String, Object> media(Call call, String id) {
        Map<String, Object> m = id == null ? null : call.store.find("medias", "id", id);
        if (m == null) throw new ApiError("自媒体ID不存在");
        return m;
    }

    /** The page's items that are on show. */
    static List<Map<String, Object>> items(Store store, Object mediaId, java.util.function.Predicate<Map<String, Object>> match) {
        return store.where("content", r -> String.valueOf(mediaId).equals(String.valueOf(r.get("media_id")))
                && !"0".equals(String.valueOf(r.get("_on"))) && match.test(r));
    }

    private static List<Map<String, Object>> paged(Call call, List<Map<String, Object>> all) {
        return Store.page(all, call.intParam("page", 1), FeedRoutes.PAGE_SIZE);
    }

    /** FollowBean rows: the page, whether I follow it (myfollow) and whether it follows me (followme). */
    private static List<Map<String, Object>> followRows(Call call, Map<String, Object> user, Map<String, Object> of, List<Map<String, Object>> medias) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : medias) {
            Map<String, Object> r = new LinkedHashMap<>();
            Object owner = m.get("user_id");
            r.put("id", String.valueOf(m.get("id")));
            r.put("uid", owner == null ? "" : String.valueOf(owner));
            r.put("user_id", owner == null ? "" : String.valueOf(owner));
            r.put("media_img", m.get("media_img"));
            r.put("media_name", m.get("media_name"));
            r.put("m_avatar", m.get("media_img"));
            r.put("m_details", m.get("m_details"));
            r.put("myfollow", DetailRoutes.follows(call.store, user, m.get("id")) ? 1 : 0);
            Map<String, Object> them = owner == null ? null : call.store.find("users", "id", owner);
            r.put("followme", DetailRoutes.follows(call.store, them, user.get("mediaid")) ? 1 : 0);
            out.add(r);
        }
        return out;
    }
}
