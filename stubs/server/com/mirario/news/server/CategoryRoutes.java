package com.mirario.news.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Categories: the channels (interest fields) and the user's own channels that make the home tabs, and the
 * category lists of the home tabs' kinds (achievements, data, demands, exhibitions and meetings, topics).
 */
final class CategoryRoutes {
    private CategoryRoutes() {}

    static void register(StubServer s) {
        // All channels of a list: cate_origin absent = the interest fields, "1" = the micro-headline tabs,
        // "2" = the tech zone. As InterestBean / CategorysBean: id, title, boxselected (one of the user's).
        s.route("special/category", call -> {
            String list = listOf(call.param("cate_origin", ""));
            Map<String, Object> user = call.optionalUser();
            List<Object> mine = user == null ? new ArrayList<>() : fields(user);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : call.store.where("channels", c -> ((List<?>) c.get("_lists")).contains(list))) {
                Map<String, Object> r = channel(c);
                r.put("boxselected", mine.contains(c.get("id")));
                out.add(r);
            }
            return out;
        });

        // The user's channels, in the user's order (the home tabs after the fixed ones).
        s.route("manager/personal/fieldlist", call -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object id : fields(call.user())) {
                Map<String, Object> c = call.store.find("channels", "id", id);
                if (c != null) out.add(channel(c));
            }
            return out;
        });

        // Saves the user's channels (cateid: the ids, in the user's order); each must be a channel of the list.
        s.route("manager/personal/add-field", call -> {
            Map<String, Object> user = call.user();
            String json = call.param("cateid", "[]");
            List<Object> ids = new ArrayList<>();
            for (com.google.gson.JsonElement e : new com.google.gson.JsonParser().parse(json.startsWith("[") ? json : "[\"" + json + "\"]").getAsJsonArray()) {
                String id = e.getAsString();
                if (call.store.find("channels", "id", id) == null) throw new ApiError("频道不存在");
                if (!ids.contains(id)) ids.add(id);
            }
            synchronized (call.store) {
                List<Object> mine = fields(user);
                mine.clear();
                mine.addAll(ids);
            }
            return null;
        });

        s.route("achieve/category", call -> Store.copies(call.store.all("achieve_categories")));
        s.route("demand/category", call -> Store.copies(call.store.all("demand_categories")));
        s.route("zhanhui/category", call -> Store.copies(call.store.all("meet_categories")));
        s.route("topic/category", call -> Store.copies(call.store.all("topic_categories")));

        // The data (资料) categories and properties, as CategoryBean.
        s.route("manager/forum/file-category-property", call -> {
            call.user();
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("category", Store.copies(call.store.all("data_categories")));
            out.put("property", Store.copies(call.store.all("data_properties")));
            return out;
        });
    }

    private static String listOf(String cateOrigin) {
        switch (cateOrigin.trim()) {
            case "1": return "headline";
            case "2": return "tech";
            case "": return "interest";
            default: throw new ApiError("分类不存在");
        }
    }

    /** A channel as CategorysBean: id and title. */
    static Map<String, Object> channel(Map<String, Object> c) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", c.get("id"));
        r.put("title", c.get("title"));
        return r;
    }

    /** The ids of the user's channels (the live list of the record). */
    @SuppressWarnings("unchecked")
    static List<Object> fields(Map<String, Object> user) {
        Object f = user.get("_fields");
        if (!(f instanceof List)) {
            f = new ArrayList<>();
            user.put("_fields", f);
        }
        return (List<Object>) f;
    }
}
