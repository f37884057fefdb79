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

    static final int PAGE_SIZE = 10;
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
                    match = r -> ltype(r) == 3 && (anyCategory || cateid.equals(r.get("_field")))
                            && (!tech || "1".equals(r.get("istechn")));
                    break;
                }
                case "3": { // data, by data category; iscoupon 1 = the items an invitation coupon opens
                    boolean coupon = "1".equals(call.param("iscoupon"));
                    match = r -> ltype(r) == 4 && (anyCategory || cateid.equals(r.get("category")))
                            && (!coupon || AccountRoutes.intOf(r.get("_coupon")) == 1);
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
            List<Map<String, Object>> all = call.store.where("content", match.and(r -> !"0".equals(String.valueOf(r.get("_on")))));
            sortNewestFirst(all);
            return Store.page(all, call.intParam("page", 1), PAGE_SIZE).stream()
                    .map(r -> row(call, r, user)).collect(Collectors.toList());
        });
        registerFollowed(s);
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
                    r -> followed.contains(r.get("media_id")) && !"0".equals(String.valueOf(r.get("_on"))));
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

    /** An item as a RecommendListBean row: its author media, what the user did with it, its time and share card. */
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
