package com.mirario.news.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Topics: a topic is a content record of ltype 21 {title, description, content, parent (its category),
 * media_id, status 0 in review | 1 published | 2 refused, fail_reason}; the server reviews a new or edited
 * topic at once against the words of "review_words" {word} and tells its author by a system notice. Its
 * discussions are micro-headlines (ltype 3) with its "topic_id"; a discussion that forwards an item has
 * "forward_id"/"forward_type" (PublishRoutes' create-weitt makes both). Replies to discussions are CommentRoutes' comments; likes are DetailRoutes'
 * praises. Topic follows: "topic_follows" {user_id, topic_id}. A #hashtag# page ("vtopics" {title, content,
 * background_imgurl, media_id}) lists the micro-headlines whose text holds "#title#".
 */
final class TopicRoutes {
    private TopicRoutes() {}

    static void register(StubServer s) {
        // A topic's page (TopicDetailBean).
        s.route("topic/topic-details", call -> {
            Map<String, Object> user = call.optionalUser();
            Map<String, Object> t = topic(call, call.param("topic_id"));
            boolean mine = user != null && String.valueOf(t.get("media_id")).equals(String.valueOf(user.get("mediaid")));
            if (!"1".equals(String.valueOf(t.get("status"))) && !mine) throw new ApiError("话题不存在或未通过审核");
            return topicDetail(call, t, user);
        });

        // Follow or unfollow a topic.
        s.route("manager/topic/follow", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> t = topic(call, call.param("topic_id"));
            Object uid = user.get("id");
            if (call.store.delete("topic_follows", f -> uid.equals(f.get("user_id")) && t.get("id").equals(f.get("topic_id")))) {
                throw DetailRoutes.ok("已取消关注");
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("user_id", uid);
            f.put("topic_id", t.get("id"));
            f.put("created_at", DetailRoutes.now());
            call.store.insert("topic_follows", f);
            throw DetailRoutes.ok("关注成功");
        });

        // A topic's discussions (TopicBean): islast 1 newest first, else the most liked first.
        s.route("topic/details", call -> {
            Map<String, Object> user = call.optionalUser();
            Map<String, Object> t = topic(call, call.param("topic_id"));
            List<Map<String, Object>> all = discussions(call.store, d -> String.valueOf(t.get("id")).equals(String.valueOf(d.get("topic_id"))));
            FeedRoutes.sortNewestFirst(all);
            if (!"1".equals(call.param("islast", "0"))) {
                all.sort(Comparator.comparing((Map<String, Object> d) -> -AccountRoutes.intOf(d.get("praise_count"))));
            }
            return Store.page(all, call.intParam("page", 1), FeedRoutes.PAGE_SIZE).stream()
                    .map(d -> discussion(call, d, user)).collect(Collectors.toList());
        });

        // More replies of a discussion (iid: the topic, reply_id: the discussion).
        s.route("topic/reply-lists", call -> {
            Map<String, Object> d = DetailRoutes.item(call, call.require("reply_id", "参数错误"), 3);
            if (!call.param("iid", "").isEmpty() && !call.param("iid").equals(String.valueOf(d.get("topic_id")))) throw new ApiError("讨论不存在");
            return CommentRoutes.list(call, d, "");
        });

        // My discussions (TopicBean), newest first.
        s.route("topic/mydetails", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> all = call.store.where("content", d -> FeedRoutes.ltype(d) == 3
                    && d.get("topic_id") != null && !"".equals(d.get("topic_id"))
                    && String.valueOf(user.get("mediaid")).equals(String.valueOf(d.get("media_id"))));
            FeedRoutes.sortNewestFirst(all);
            return Store.page(all, call.intParam("page", 1), FeedRoutes.PAGE_SIZE).stream()
                    .map(d -> discussion(call, d, user)).collect(Collectors.toList());
        });

        // The topics I published, with their review status (RecommendListBean).
        s.route("manager/topic/my-topic", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> all = call.store.where("content", t -> FeedRoutes.ltype(t) == 21
                    && String.valueOf(user.get("mediaid")).equals(String.valueOf(t.get("media_id"))));
            FeedRoutes.sortNewestFirst(all);
            return Store.page(all, call.intParam("page", 1), FeedRoutes.PAGE_SIZE).stream().map(t -> {
                Map<String, Object> r = FeedRoutes.row(call, t, user);
                r.put("status", String.valueOf(t.get("status")));
                r.put("fail_reason", t.getOrDefault("fail_reason", ""));
                r.put("parent_name", categoryName(call.store, t.get("parent")));
                return r;
            }).collect(Collectors.toList());
        });

        // Create or edit a topic; either is reviewed at once.
        s.route("manager/topic/create", call -> saveTopic(call, null));
        s.route("manager/topic/edit", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> t = call.store.find("content", "id", call.require("topic_id", "话题不存在"));
            if (t == null || FeedRoutes.ltype(t) != 21) throw new ApiError("话题不存在");
            if (!String.valueOf(t.get("media_id")).equals(String.valueOf(user.get("mediaid")))) throw new ApiError("只能编辑自己发布的话题");
            return saveTopic(call, t);
        });

        // The item a forward names (ForwardTopicBean).
        s.route("topic/related-detail", call -> {
            Map<String, Object> item = DetailRoutes.item(call, call.require("forward_id", "转发的内容不存在"), -1);
            return related(call.store, item);
        });

        // A #hashtag# page: its header (VtopicDetailBean) and its micro-headlines.
        s.route("vtopic/details", call -> {
            String title = call.require("topictitle", "话题不存在");
            List<Map<String, Object>> items = tagged(call.store, title);
            Map<String, Object> v = call.store.find("vtopics", "title", title);
            if (v == null && items.isEmpty()) throw new ApiError("话题不存在");
            Map<String, Object> media = v == null ? null : call.store.find("medias", "id", v.get("media_id"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("title", title);
            r.put("content", v == null ? "" : v.getOrDefault("content", ""));
            r.put("background_imgurl", v != null && v.get("background_imgurl") != null ? v.get("background_imgurl")
                    : items.isEmpty() ? "" : String.valueOf(items.get(0).getOrDefault("imageurl", "")));
            r.put("discuss_count", String.valueOf(items.size()));
            r.put("media_name", media == null ? "" : media.get("media_name"));
            return r;
        });
        s.route("vtopic/topic-details", call -> {
            Map<String, Object> user = call.optionalUser();
            List<Map<String, Object>> items = tagged(call.store, call.require("topictitle", "话题不存在"));
            return Store.page(items, call.intParam("page", 1), FeedRoutes.PAGE_SIZE).stream()
                    .map(r -> FeedRoutes.row(call, r, user)).collect(Collectors.toList());
        });
    }

    /** The topic record of the id; else the call fails. */
    static Map<String, Object> topic(Call call, String id) {
        Map<String, Object> t = id == null ? null : call.store.find("content", "id", id);
        if (t == null || FeedRoutes.ltype(t) != 21 || "0".equals(String.valueOf(t.get("_on")))) throw new ApiError("话题不存在");
        return t;
    }

    static List<Map<String, Object>> discussions(Store store, java.util.function.Predicate<Map<String, Object>> match) {
        return store.where("content", d -> FeedRoutes.ltype(d) == 3 && !"0".equals(String.valueOf(d.get("_on"))) && match.test(d));
    }

    /** The micro-headlines whose title or text holds "#title#", newest first. */
    static List<Map<String, Object>> tagged(Store store, String title) {
        String tag = "#" + title + "#";
        List<Map<String, Object>> items = discussions(store, d -> String.valueOf(d.get("title")).contains(tag)
                || String.valueOf(d.get("details")).contains(tag));
        FeedRoutes.sortNewestFirst(items);
        return items;
    }

    static String categoryName(Store store, Object id) {
        Map<String, Object> c = id == null ? null : store.find("topic_categories", "id", id);
        return c == null ? "" : String.valueOf(c.get("name"));
    }

    private static Map<String, Object> topicDetail(Call call, Map<String, Object> t, Map<String, Object> user) {
        Map<String, Object> r = FeedRoutes.row(call, t, user);
        Map<String, Object> media = call.store.find("medias", "id", t.get("media_id"));
        r.put("parent", String.valueOf(t.getOrDefault("parent", "")));
        r.put("parent_name", categoryName(call.store, t.get("parent")));
        r.put("discuss_count", String.valueOf(discussions(call.store, d -> String.valueOf(t.get("id")).equals(String.valueOf(d.get("topic_id")))).size()));
        r.put("istpfollow", user != null && !call.store.where("topic_follows", f -> user.get("id").equals(f.get("user_id"))
                && t.get("id").equals(f.get("topic_id"))).isEmpty() ? "1" : "0");
        r.put("ismdfollow", String.valueOf(r.get("ismdfollow")));
        r.put("media_details", media == null ? "" : media.get("m_details"));
        r.put("media_level", media == null ? "0" : String.valueOf(AccountRoutes.intOf(media.get("member"))));
        r.put("status", String.valueOf(t.get("status")));
        r.put("istop", "0");
        r.put("created_at", FeedRoutes.publish(String.valueOf(t.get("created_at"))));
        r.put("share_details", t.getOrDefault("description", ""));
        return r;
    }

    /** A discussion as TopicBean: its author, the user's like and follow, its first replies, what it forwards. */
    static Map<String, Object> discussion(Call call, Map<String, Object> d, Map<String, Object> user) {
        Map<String, Object> r = FeedRoutes.row(call, d, user);
        Map<String, Object> media = call.store.find("medias", "id", d.get("media_id"));
        Map<String, Object> t = call.store.find("content", "id", d.get("topic_id"));
        r.put("ismdfollow", String.valueOf(r.get("ismdfollow")));
        r.put("ispraise", String.valueOf(r.get("ispraise")));
        r.put("media_level", media == null ? "0" : String.valueOf(AccountRoutes.intOf(media.get("member"))));
        r.put("topic_id", String.valueOf(d.getOrDefault("topic_id", "")));
        r.put("topic_title", t == null ? "" : t.get("title"));
        r.put("ischeck", String.valueOf(d.getOrDefault("ischeck", "1")));
        r.put("uninfo", d.getOrDefault("uninfo", ""));
        if (!r.containsKey("ttimages")) r.put("ttimages", new ArrayList<>());
        List<Map<String, Object>> replies = call.store.where("comments", c -> d.get("id").equals(c.get("iid")) && "".equals(c.get("top")));
        replies.sort(Comparator.comparing((Map<String, Object> c) -> -AccountRoutes.intOf(c.get("id"))));
        r.put("replys", replies.stream().limit(2).map(c -> CommentRoutes.row(call, c, user)).collect(Collectors.toList()));
        Map<String, Object> f = d.get("forward_id") == null ? null : call.store.find("content", "id", d.get("forward_id"));
        if (f == null) {
            r.put("is_relate", "0");
        } else {
            r.put("is_relate", "1");
            Map<String, Object> rel = related(call.store, f);
            r.putAll(rel);
            r.put("relate_id", String.valueOf(f.get("id")));
            r.put("relate_type", String.valueOf(d.getOrDefault("forward_type", "")));
            r.put("relate_ttimages", f.get("ttimages") instanceof List ? f.get("ttimages") : new ArrayList<>());
            r.put("relate_wenda_id", "");
        }
        return r;
    }

    /** ForwardTopicBean: what a forward shows of the item. */
    static Map<String, Object> related(Store store, Map<String, Object> item) {
        Map<String, Object> media = store.find("medias", "id", item.get("media_id"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("relate_title", item.getOrDefault("title", ""));
        r.put("relate_media_id", String.valueOf(item.get("media_id")));
        r.put("relate_media_name", media == null ? "" : media.get("media_name"));
        r.put("relate_media_img", media == null ? "" : media.get("media_img"));
        r.put("relate_style", String.valueOf(item.getOrDefault("style", "")));
        r.put("relate_imageurl", item.get("imageurl") != null ? item.get("imageurl") : media == null ? "" : media.get("media_img"));
        String details = String.valueOf(item.getOrDefault("details", ""));
        r.put("relate_details", details.length() > 60 ? details.substring(0, 60) : details);
        r.put("relate_alivod_vid", item.getOrDefault("alivod_vid", ""));
        return r;
    }

    /** Stores a new topic (t null) or the edit of one, reviews it and tells the author. */
    private static Object saveTopic(Call call, Map<String, Object> t) {
        Map<String, Object> user = call.user();
        String title = call.require("title", "请填写话题名称");
        String description = call.require("description", "请填写话题简介");
        if (title.length() > 30) throw new ApiError("话题名称不能超过30个字");
        String parent = call.param("parent", "");
        if (!parent.isEmpty() && call.store.find("topic_categories", "id", parent) == null) throw new ApiError("话题分类不存在");
        final Map<String, Object> self = t;
        boolean exists = !call.store.where("content", c -> FeedRoutes.ltype(c) == 21 && title.equals(c.get("title")) && c != self).isEmpty();
        if (exists) throw new ApiError("该话题已存在");
        boolean created = t == null;
        if (created) {
            t = new LinkedHashMap<>();
            t.put("ltype", 21);
            t.put("media_id", String.valueOf(user.get("mediaid")));
            t.put("created_at", DetailRoutes.now());
            t.put("praise_count", "0");
            t.put("reply_count", "0");
            t.put("count_view", "0");
            t.put("imageurl", "");
        }
        t.put("title", title);
        t.put("description", description);
        t.put("details", description);
        t.put("content", call.param("content", ""));
        t.put("parent", parent);
        t.put("category", parent);
        String banned = null;
        for (Map<String, Object> w : call.store.all("review_words")) {
            String word = String.valueOf(w.get("word"));
            if (title.contains(word) || description.contains(word) || call.param("content", "").contains(word)) banned = word;
        }
        t.put("status", banned == null ? "1" : "2");
        t.put("fail_reason", banned == null ? "" : "含有不适宜发布的内容：" + banned);
        t.put("_on", banned == null ? "1" : "0");
        if (created) t = call.store.insert("content", t);
        MessageRoutes.notice(call.store, user.get("id"), "1", "", "1", String.valueOf(t.get("id")), title,
                banned == null ? "你的话题《" + title + "》已通过审核" : "你的话题《" + title + "》未通过审核：" + t.get("fail_reason"));
        throw DetailRoutes.ok(created ? "话题已提交" : "话题已修改");
    }
}
