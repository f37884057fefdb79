package com.mirario.news.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Search: the hot words (seed "hotwords" plus what users search, most searched first), the suggestions for
 * the text being typed, and the result list of each result tab (search/list by xtype and keyword). Every
 * search of a first page counts towards the hot words.
 */
final class SearchRoutes {
    private SearchRoutes() {}

    static final int HOT_WORDS = 10;
    static final int SUGGESTIONS = 10;

    static void register(StubServer s) {
        s.route("search/hotword", call -> {
            call.optionalUser();
            List<Map<String, Object>> words = new ArrayList<>(call.store.all("hotwords"));
            words.sort((a, b) -> AccountRoutes.intOf(b.get("count")) - AccountRoutes.intOf(a.get("count")));
            return words.stream().limit(HOT_WORDS).map(w -> String.valueOf(w.get("word"))).collect(Collectors.toList());
        });

        // Suggestions for the typed text: hot words that contain it, then titles of items and media names.
        s.route("search/relateword", call -> {
            call.optionalUser();
            String word = call.param("word", "").trim().toLowerCase();
            List<String> out = new ArrayList<>();
            if (word.isEmpty()) return out;
            List<Map<String, Object>> words = new ArrayList<>(call.store.all("hotwords"));
            words.sort((a, b) -> AccountRoutes.intOf(b.get("count")) - AccountRoutes.intOf(a.get("count")));
            for (Map<String, Object> w : words) add(out, String.valueOf(w.get("word")), word);
            List<Map<String, Object>> items = call.store.where("content", r -> !"0".equals(String.valueOf(r.get("_on"))));
            FeedRoutes.sortNewestFirst(items);
            for (Map<String, Object> r : items) add(out, String.valueOf(r.get("title")), word);
            for (Map<String, Object> m : call.store.all("medias")) add(out, String.valueOf(m.get("media_name")), word);
            return out.size() > SUGGESTIONS ? out.subList(0, SUGGESTIONS) : out;
        });

        s.route("search/list", call -> {
            Map<String, Object> user = call.optionalUser();
            String keyword = call.require("keyword", "请输入搜索内容").toLowerCase();
            String xtype = call.param("xtype", "1");
            int page = call.intParam("page", 1);
            if (page == 1) count(call.store, keyword);
            if ("13".equals(xtype)) { // media accounts (自媒体), as rows of ltype 13
                List<Map<String, Object>> medias = call.store.where("medias", m -> has(m, keyword, "media_name", "m_details", "nickname"));
                return Store.page(medias, page, FeedRoutes.PAGE_SIZE).stream().map(m -> mediaRow(call.store, m, user)).collect(Collectors.toList());
            }
            if ("14".equals(xtype) || "15".equals(xtype)) { // products and services
                int lt = Integer.parseInt(xtype);
                List<Map<String, Object>> products = call.store.where("products",
                        p -> AccountRoutes.intOf(p.get("ltype")) == lt && has(p, keyword, "title", "details", "cat_name"));
                return Store.page(products, page, FeedRoutes.PAGE_SIZE).stream().map(p -> {
                    Map<String, Object> r = Store.copy(p);
                    r.put("ltype", lt);
                    // a row (RecommendListBean) has one picture as text and the price as product_price
                    Object imgs = p.get("imageurl");
                    r.put("imageurl", imgs instanceof List && !((List<?>) imgs).isEmpty() ? ((List<?>) imgs).get(0) : "");
                    r.put("product_price", p.get("price"));
                    return r;
                }).collect(Collectors.toList());
            }
            Predicate<Map<String, Object>> kind;
            switch (xtype) {
                case "1": kind = r -> true; break; // everything (综合)
                case "5": kind = r -> FeedRoutes.ltype(r) == 1; break; // articles
                case "2": kind = r -> FeedRoutes.ltype(r) == 2; break; // videos
                case "3": kind = r -> FeedRoutes.ltype(r) == 4; break; // data
                case "4": kind = r -> FeedRoutes.ltype(r) == 3; break; // micro-headlines
                case "6": case "7": case "8": case "11": case "12": case "21": {
                    int lt = Integer.parseInt(xtype);
                    kind = r -> FeedRoutes.ltype(r) == lt;
                    break;
                }
                default: throw new ApiError("不支持的搜索类型");
            }
            boolean coupon = "1".equals(call.param("iscoupon"));
            List<Map<String, Object>> all = call.store.where("content", kind
                    .and(r -> !"0".equals(String.valueOf(r.get("_on"))))
                    .and(r -> !coupon || AccountRoutes.intOf(r.get("_coupon")) == 1)
                    .and(r -> !FeedRoutes.closed(call.store, user, r))
                    .and(r -> has(r, keyword, "title", "details", "video_title", "category_name")
                            || mediaHas(call.store, r, keyword)));
            FeedRoutes.sortNewestFirst(all);
            return Store.page(all, page, "3".equals(xtype) ? FeedRoutes.DATA_PAGE_SIZE : FeedRoutes.PAGE_SIZE).stream()
                    .map(r -> FeedRoutes.row(call, r, user)).collect(Collectors.toList());
        });
    }

    private static void add(List<String> out, String text, String word) {
        if (text != null && text.toLowerCase().contains(word) && !out.contains(text)) out.add(text);
    }

    private static boolean has(Map<String, Object> r, String keyword, String... fields) {
        for (String f : fields) {
            Object v = r.get(f);
            if (v != null && String.valueOf(v).toLowerCase().contains(keyword)) return true;
        }
        return false;
    }

    private static boolean mediaHas(Store store, Map<String, Object> item, String keyword) {
        Map<String, Object> m = store.find("medias", "id", item.get("media_id"));
        return m != null && has(m, keyword, "media_name");
    }

    /** One more search of the word: the hot words count it. */
    private static void count(Store store, String keyword) {
        synchronized (store) {
            Map<String, Object> w = store.find("hotwords", "word", keyword);
            if (w == null) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("word", keyword);
                r.put("count", 1);
                store.insert("hotwords", r);
            } else {
                w.put("count", AccountRoutes.intOf(w.get("count")) + 1);
            }
        }
    }

    /** A media page as a search row (ltype 13): its id, name, picture, introduction, level and myfollow. */
    private static Map<String, Object> mediaRow(Store store, Map<String, Object> m, Map<String, Object> user) {
        Map<String, Object> r = Store.copy(m);
        r.put("ltype", 13);
        r.put("member", AccountRoutes.intOf(m.get("member")));
        r.put("myfollow", user != null && !store.where("follows", f -> user.get("id").equals(f.get("user_id"))
                && String.valueOf(m.get("id")).equals(f.get("media_id"))).isEmpty() ? 1 : 0);
        return r;
    }
}
