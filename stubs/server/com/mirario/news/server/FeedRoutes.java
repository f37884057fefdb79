package com.mirario.news.server;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Feeds: the content lists of the home tabs (xianji-list) and the followed-media feed (xianji-list-myfollow),
 * as RecommendListBean rows. The content table holds
 * every kind of item, told apart by ltype (1 article, 2 video, 3 micro-headline, 4 data, 6 demand, 7 result,
 * 8 question, 11 exhibition, 12 meeting); each item has the channel it belongs to ("_field") and the category of
 * its kind ("category").
 */
final class FeedRoutes {
    private FeedRoutes() {}

    /** Rows per page of a feed: the home feeds prefetch once more than 14 rows are shown, the data feed
     *  once more than 18. */
    static final int PAGE_SIZE = 15;
    static final int DATA_PAGE_SIZE = 20;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        s.route("xianji-list", call -> {
            String xtype = call.param("xtype", "1");
            String cateid = call.param("cateid", "");
            boolean anyCategory = cateid.isEmpty() || "0".equals(cateid);
            Predicate<Map<String, Object>> match;
            switch (xtype) {
                case "1": // recommended, by channel
                case "5": // a channel tab
                    match = r -> anyCategory || cateid.equals(r.get("_field"));
                    break;
                case "2": // videos, by channel
                    match = r -> ltype(r) == 2 && (anyCategory || cateid.equals(r.get("_field")));
                    break;
                case "4": { // micro-headlines, by channel; istechn 1 = the tech zone
                    boolean tech = "1".equals(call.param("istechn"));
                    // ttid: the thread of a micro-headline (MicroHeadlinesActivity), the others of its channel
                    // (and of its place, cplace, when one is given)
                    String ttid = call.param("ttid", "");
                    Map<String, Object> head = ttid.isEmpty() ? null : call.store.find("content", "id", ttid);
                    if (!ttid.isEmpty() && (head == null || ltype(head) != 3)) throw new ApiError("微头条不存在");
                    String cplace = call.param("cplace", "");
                    match = r -> ltype(r) == 3 && (anyCategory || cateid.equals(r.get("_field")))
                            && (!tech || "1".equals(r.get("istechn")))
                            && (head == null || !ttid.equals(r.get("id")) && String.valueOf(head.get("_field")).equals(r.get("_field"))
                                && (cplace.isEmpty() || cplace.equals(r.get("cplace"))));
                    break;
                }
                case "3": { // data, by data category; iscoupon 1 = the items an invitation coupon opens; self 1 = mine
                    boolean coupon = "1".equals(call.param("iscoupon"));
                    String self = "1".equals(call.param("self")) ? String.valueOf(call.user().get("mediaid")) : null;
                    match = r -> ltype(r) == 4 && (anyCategory || cateid.equals(r.get("category")))
                            && (!coupon || AccountRoutes.intOf(r.get("_coupon")) == 1)
                            && (self == null || self.equals(String.valueOf(r.get("media_id"))));
                    break;
                }
                case "6":
                case "7":
                case "8":
                case "11":
                case "12":
                case "21": { // demands, results, questions, exhibitions, meetings, topics: by their category
                    int lt = Integer.parseInt(xtype);
                    match = r -> ltype(r) == lt && (anyCategory || cateid.equals(r.get("category")));
                    break;
                }
                default:
                    throw new ApiError("不支持的列表类型");
            }
            Map<String, Object> user = call.optionalUser();
            List<Map<String, Object>> all = call.store.where("content", match.and(r -> "1".equals(call.param("self")) || !"0".equals(String.valueOf(r.get("_on"))))
                    .and(r -> !closed(call.store, user, r)));
            String keyword = call.param("keyword", "").trim();
            if (!keyword.isEmpty()) all.removeIf(r -> !String.valueOf(r.get("title")).contains(keyword) && !String.valueOf(r.get("details")).contains(keyword));
            sortNewestFirst(all);
            return Store.page(all, call.intParam("page", 1), "3".equals(xtype) ? DATA_PAGE_SIZE : PAGE_SIZE).stream()
                    .map(r -> "1".equals(call.param("self")) ? MineRoutes.dataRow(call, r, user) : row(call, r, user)).collect(Collectors.toList());
        });
        registerFollowed(s);

        // An exhibition or meeting (MeetDetailBean): the item's fields as MeetBean (ztitle, zdate, zplace...,
        // with what the feeds don't show from "extras"), others of its kind and category, its share card.
        s.route("zhanhui/details", call -> {
            Map<String, Object> user = call.optionalUser();
            Map<String, Object> item = call.store.find("content", "id", call.require("zhanhui_id", "展会不存在"));
            if (item == null || "0".equals(String.valueOf(item.get("_on"))) || (ltype(item) != 11 && ltype(item) != 12)) {
                throw new ApiError("展会不存在或已删除");
            }
            Map<String, Object> d = Store.copy(item);
            Map<String, Object> extra = call.store.find("extras", "iid", item.get("id"));
            if (extra != null) for (Map.Entry<String, Object> e : Store.copy(extra).entrySet()) if (!"iid".equals(e.getKey())) d.put(e.getKey(), e.getValue());
            d.put("ztitle", item.get("title"));
            d.putIfAbsent("zcontent", item.get("details"));
            d.putIfAbsent("city_name", item.getOrDefault("cplace", ""));
            d.put("ztype", ltype(item));
            for (String k : new String[] {"area_city", "area_id", "area_type"}) d.put(k, AccountRoutes.intOf(d.get(k)));
            List<Map<String, Object>> relate = call.store.where("content", r -> ltype(r) == ltype(item)
                    && !item.get("id").equals(r.get("id")) && String.valueOf(item.get("category")).equals(String.valueOf(r.get("category")))
                    && !"0".equals(String.valueOf(r.get("_on"))));
            sortNewestFirst(relate);
            Map<String, Object> row = row(call, item, user);
            Map<String, Object> share = new java.util.LinkedHashMap<>();
            for (String k : new String[] {"share_title", "share_details", "share_imgurl", "share_url"}) share.put(k, row.get(k));
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            out.put("details", d);
            out.put("relate", Store.page(relate, 1, 5).stream().map(r -> row(call, r, user)).collect(Collectors.toList()));
            out.put("share", share);
            return out;
        });
    }

    /** Whether the user closed the item ("not interested") or reported it from a feed row (the reports that
     *  DetailRoutes' feedback keeps): the user's feeds leave it out. */
    static boolean closed(Store store, Map<String, Object> user, Map<String, Object> item) {
        return user != null && !store.where("reports", f -> user.get("id").equals(f.get("user_id"))
                && String.valueOf(item.get("id")).equals(f.get("fbid"))).isEmpty();
    }

    /** The followed-media feed (AttentionBean): my follow count, the media strip and a page of their items. */
    static void registerFollowed(StubServer s) {
        s.route("xianji-list-myfollow", call -> {
            Map<String, Object> user = call.user();
            Object uid = user.get("id");
            List<Object> followed = call.store.where("follows", f -> uid.equals(f.get("user_id"))).stream()
                    .map(f -> f.get("media_id")).collect(Collectors.toList());
            List<Map<String, Object>> medias;
            if (followed.isEmpty()) {
                // "大家都在关注": the most followed media pages, other than the user's own
                medias = call.store.where("medias", m -> !String.valueOf(m.get("id")).equals(String.valueOf(user.get("mediaid"))));
                medias.sort(Comparator.comparing((Map<String, Object> m) -> -followers(call.store, m)));
                medias = Store.page(medias, 1, PAGE_SIZE);
            } else {
                medias = call.store.where("medias", m -> followed.contains(m.get("id")));
            }
            List<Map<String, Object>> items = call.store.where("content",
                    r -> followed.contains(r.get("media_id")) && !"0".equals(String.valueOf(r.get("_on"))) && !closed(call.store, user, r));
            sortNewestFirst(items);
            Map<String, Object> out = new java.util.LinkedHashMap<>();
            out.put("myfollow_count", followed.size());
            out.put("list_media", medias.stream().map(m -> media(call.store, m, user)).collect(Collectors.toList()));
            out.put("list_content", Store.page(items, call.intParam("page", 1), PAGE_SIZE).stream()
                    .map(r -> row(call, r, user)).collect(Collectors.toList()));
            return out;
        });
    }

    static int followers(Store store, Map<String, Object> media) {
        return store.where("follows", f -> String.valueOf(media.get("id")).equals(f.get("media_id"))).size();
    }

    /** A media page as MediaInfoBean, with its follower count and whether the user follows it. */
    static Map<String, Object> media(Store store, Map<String, Object> m, Map<String, Object> user) {
        Map<String, Object> r = Store.copy(m);
        r.put("count_follow", String.valueOf(followers(store, m)));
        r.put("isfollow", user != null && !store.where("follows", f -> user.get("id").equals(f.get("user_id"))
                && String.valueOf(m.get("id")).equals(f.get("media_id"))).isEmpty() ? 1 : 0);
        return r;
    }

    static void sortNewestFirst(List<Map<String, Object>> items) {
        items.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("created_at"))).reversed()
                .thenComparing(r -> -AccountRoutes.intOf(r.get("id"))));
    }

    static int ltype(Map<String, Object> r) {
        return AccountRoutes.intOf(r.get("ltype"));
    }

    /** An item as a RecommendListBean row: its author media, what the user did with it, its comment count (from
     *  the comment records, as the detail has it), its time and share card. */
    static Map<String, Object> row(Call call, Map<String, Object> item, Map<String, Object> user) {
        Map<String, Object> r = Store.copy(item);
        Map<String, Object> media = call.store.find("medias", "id", item.get("media_id"));
        if (media != null) {
            r.put("media_name", media.get("media_name"));
            r.put("media_img", media.get("media_img"));
            r.put("m_details", media.get("m_details"));
            r.put("member", AccountRoutes.intOf(media.get("member")));
        }
        Object uid = user == null ? null : user.get("id");
        r.put("ismdfollow", uid != null && !call.store.where("follows",
                f -> uid.equals(f.get("user_id")) && String.valueOf(item.get("media_id")).equals(f.get("media_id"))).isEmpty() ? 1 : 0);
        r.put("ispraise", uid != null && !call.store.where("praises",
                p -> uid.equals(p.get("user_id")) && item.get("id").equals(p.get("iid"))).isEmpty() ? 1 : 0);
        r.put("publish", publish(String.valueOf(item.get("created_at"))));
        r.put("reply_count", String.valueOf(CommentRoutes.count(call.store, item.get("id"))));
        String details = String.valueOf(item.getOrDefault("details", ""));
        r.put("share_title", item.get("title"));
        r.put("share_details", details.length() > 60 ? details.substring(0, 60) : details);
        r.put("share_imgurl", item.get("imageurl") != null && !"".equals(item.get("imageurl")) ? item.get("imageurl")
                : media == null ? "" : media.get("media_img"));
        r.put("share_url", call.server.url().replace("/api/", "/share/") + item.get("id"));
        return r;
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前", or the date. */
    static String publish(String createdAt) {
        try {
            LocalDateTime t = LocalDateTime.parse(createdAt, TIME);
            Duration ago = Duration.between(t, LocalDateTime.now());
            if (ago.isNegative() || ago.toMinutes() < 1) return "刚刚";
            if (ago.toHours() < 1) return ago.toMinutes() + "分钟前";
            if (ago.toDays() < 1) return ago.toHours() + "小时前";
            if (ago.toDays() < 7) return ago.toDays() + "天前";
            return createdAt.substring(0, 10);
        } catch (RuntimeException e) {
            return createdAt;
        }
    }
}
