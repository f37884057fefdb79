package com.mirario.news.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Comments, replies and answers ("comments" {id, iid, top, reply_to, author, details, created_at, praise_count}):
 * a comment on an item has top ""; a reply has top = the comment it is under and reply_to = the row it answers.
 * The answers to a question (ltype 8) are its comments, and the comments on an answer are replies under it.
 * Lists come as CommentBean rows, pages of 10: comments newest first, replies oldest first.
 */
final class CommentRoutes {
    private CommentRoutes() {}

    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        // Comments on an article (rtype 1), micro-headline (2) or video (3); with reply_id, the replies under it.
        s.route("special/reply-lists", call -> {
            Map<String, Object> item = DetailRoutes.item(call, call.require("iid", "参数错误"), -1);
            return list(call, item, call.param("reply_id", ""));
        });
        // Comments on a data item; with reply_id, the replies under it (type 2: the comments on an answer).
        s.route("forum/reply-lists", call -> {
            Map<String, Object> item = DetailRoutes.item(call, call.require("id", "参数错误"), -1);
            return list(call, item, call.param("reply_id", ""));
        });
        s.route("special/replys", call -> add(call, call.param("ryid"), call.param("details"), call.param("top_reply_id", ""),
                call.param("reply_id", "")));
        s.route("manager/forum/reply", call -> add(call, call.param("subject_id"), call.param("details"), call.param("top_reply_id", ""),
                call.param("reply_id", "")));
        // Like of a comment or an answer.
        s.route("manager/forum/praise-reply", call -> toggleReplyPraise(call, call.user(), call.require("reply_id", "参数错误")));

        // The users who liked an item (PraiseBean: id is the user's media page).
        s.route("special/praise-lists", call -> {
            Map<String, Object> item = DetailRoutes.item(call, call.require("iid", "参数错误"), -1);
            List<Map<String, Object>> likes = call.store.where("praises", p -> item.get("id").equals(p.get("iid")));
            java.util.Collections.reverse(likes);
            return Store.page(likes, call.intParam("page", 1), PAGE_SIZE).stream().map(p -> {
                Map<String, Object> u = call.store.find("users", "id", p.get("user_id"));
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", u == null ? "" : String.valueOf(u.get("mediaid")));
                r.put("nickname", u == null ? "" : u.get("nickname"));
                r.put("avatar", u == null ? "" : u.get("avatar"));
                return r;
            }).collect(Collectors.toList());
        });

        // A question with a page of its answers (DataDetailBean).
        s.route("forum/wenda-details", call -> {
            Map<String, Object> q = DetailRoutes.item(call, call.param("wenda_id"), 8);
            Map<String, Object> user = call.optionalUser();
            List<Map<String, Object>> answers = call.store.where("comments", c -> q.get("id").equals(c.get("iid")) && "".equals(c.get("top")));
            answers.sort(Comparator.comparing((Map<String, Object> c) -> -AccountRoutes.intOf(c.get("praise_count")))
                    .thenComparing(c -> AccountRoutes.intOf(c.get("id"))));
            Map<String, Object> d = question(call, q);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("details", d);
            out.put("data", DetailRoutes.status(call, q, user, "wenda"));
            out.put("share", DetailRoutes.share(call, q));
            out.put("relate", DetailRoutes.related(call, q, user));
            out.put("replys", Store.page(answers, call.intParam("page", 1), PAGE_SIZE).stream()
                    .map(c -> row(call, c, user)).collect(Collectors.toList()));
            return out;
        });

        // One answer of a question (DataDetailBean: the question, the answer and its author).
        s.route("forum/wenda-reply-details", call -> {
            Map<String, Object> q = DetailRoutes.item(call, call.param("wenda_id"), 8);
            Map<String, Object> a = answer(call.store, call.param("reply_id"));
            if (a == null || !q.get("id").equals(a.get("iid"))) throw new ApiError("回答不存在或已删除");
            Map<String, Object> user = call.optionalUser();
            Map<String, Object> row = row(call, a, user);
            Map<String, Object> rd = new LinkedHashMap<>();
            rd.put("id", a.get("id"));
            rd.put("details", "<p>" + a.get("details") + "</p>");
            rd.put("reply_count", row.get("reply_count"));
            rd.put("praise_count", row.get("praise_count"));
            rd.put("is_user_praise", row.get("is_user_praise"));
            Map<String, Object> x = call.store.find("extras", "iid", "answer-" + a.get("id"));
            for (String k : new String[] {"product_id", "rlt_type", "product_title", "product_price", "product_imgurl"}) {
                rd.put(k, x == null ? "" : x.getOrDefault(k, ""));
            }
            Map<String, Object> author = call.store.find("users", "id", a.get("author"));
            Map<String, Object> media = author == null ? null : call.store.find("medias", "id", author.get("mediaid"));
            Map<String, Object> um = media == null ? new LinkedHashMap<>() : FeedRoutes.media(call.store, media, user);
            um.put("is_user_media_follow", AccountRoutes.intOf(um.get("isfollow")));
            um.put("praise_count", call.store.where("reply_praises", p -> a.get("id").equals(p.get("reply_id"))).size());
            Map<String, Object> st = DetailRoutes.status(call, q, user, "wenda");
            st.put("isfavor", DetailRoutes.favored(call.store, user, a.get("id"), "answer") ? 1 : 0);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("details", question(call, q));
            out.put("replydetails", rd);
            out.put("usermedia", um);
            out.put("data", st);
            Map<String, Object> share = DetailRoutes.share(call, q);
            share.put("share_details", a.get("details"));
            out.put("share", share);
            return out;
        });
    }

    static Map<String, Object> question(Call call, Map<String, Object> q) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", q.get("id"));
        d.put("title", q.get("title"));
        d.put("details", "<p>" + q.getOrDefault("details", "") + "</p>");
        d.put("count_posts", String.valueOf(call.store.where("comments", c -> q.get("id").equals(c.get("iid")) && "".equals(c.get("top"))).size()));
        d.put("rlt_type", "");
        return d;
    }

    /** An answer: a comment on a question. */
    static Map<String, Object> answer(Store store, String id) {
        Map<String, Object> c = id == null ? null : store.find("comments", "id", id);
        if (c == null || !"".equals(c.get("top"))) return null;
        Map<String, Object> q = store.find("content", "id", c.get("iid"));
        return q != null && FeedRoutes.ltype(q) == 8 ? c : null;
    }

    /** The number of comments and replies on an item; the item's reply_count follows it. */
    static int count(Store store, Object iid) {
        int n = store.where("comments", c -> String.valueOf(iid).equals(c.get("iid"))).size();
        Map<String, Object> item = store.find("content", "id", iid);
        if (item != null) item.put("reply_count", String.valueOf(n));
        return n;
    }

    static List<Map<String, Object>> list(Call call, Map<String, Object> item, String top) {
        Map<String, Object> user = call.optionalUser();
        if (!top.isEmpty() && call.store.where("comments", c -> top.equals(c.get("id")) && item.get("id").equals(c.get("iid"))).isEmpty()) {
            throw new ApiError("评论不存在或已删除");
        }
        // a refused answer shows to its author only
        List<Map<String, Object>> rows = call.store.where("comments", c -> item.get("id").equals(c.get("iid")) && top.equals(c.get("top"))
                && (!"2".equals(c.get("ischeck")) || user != null && user.get("id").equals(c.get("author"))));
        Comparator<Map<String, Object>> byId = Comparator.comparing(c -> AccountRoutes.intOf(c.get("id")));
        rows.sort(top.isEmpty() ? byId.reversed() : byId);
        return Store.page(rows, call.intParam("page", 1), PAGE_SIZE).stream().map(c -> row(call, c, user)).collect(Collectors.toList());
    }

    /** A new comment (no top) or reply; the details may not be empty. */
    static Object add(Call call, String iid, String details, String top, String replyTo) {
        Map<String, Object> user = call.user();
        Map<String, Object> item = DetailRoutes.item(call, iid, -1);
        if (details == null || details.trim().isEmpty()) throw new ApiError("请输入评论内容");
        if (details.length() > 500) throw new ApiError("评论内容不能超过500字");
        if (!top.isEmpty()) {
            Map<String, Object> t = call.store.find("comments", "id", top);
            // a comment on an item, or a comment on one of its answers (a reply under the answer)
            if (t == null || !item.get("id").equals(t.get("iid"))
                    || !"".equals(t.get("top")) && answer(call.store, String.valueOf(t.get("top"))) == null) throw new ApiError("评论不存在或已删除");
            Map<String, Object> r = call.store.find("comments", "id", replyTo);
            if (r == null || !item.get("id").equals(r.get("iid")) || !(top.equals(r.get("top")) || top.equals(r.get("id")))) replyTo = top;
        } else {
            replyTo = "";
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("iid", item.get("id"));
        c.put("top", top);
        c.put("reply_to", replyTo);
        c.put("author", user.get("id"));
        c.put("details", details.trim());
        c.put("created_at", DetailRoutes.now());
        c.put("praise_count", "0");
        c = call.store.insert("comments", c);
        count(call.store, item.get("id"));
        // the push of the comment's notice to the item's owner (MessageRoutes.notifications): it opens the item
        Map<String, Object> owner = call.store.find("users", "mediaid", item.get("media_id"));
        String type = MessageRoutes.contentType(item);
        if (top.isEmpty() && owner != null && !user.get("id").equals(owner.get("id"))) {
            MessageRoutes.push(call.store, owner.get("id"), type.isEmpty() ? "4" : "7", type, String.valueOf(item.get("id")),
                    String.valueOf(MessageRoutes.title(item)));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", c.get("id"));
        return out;
    }

    static Object toggleReplyPraise(Call call, Map<String, Object> user, String replyId) {
        Map<String, Object> c = call.store.find("comments", "id", replyId);
        if (c == null) throw new ApiError("评论不存在或已删除");
        Object uid = user.get("id");
        int n = AccountRoutes.intOf(c.get("praise_count"));
        if (call.store.delete("reply_praises", p -> uid.equals(p.get("user_id")) && replyId.equals(p.get("reply_id")))) {
            c.put("praise_count", String.valueOf(Math.max(0, n - 1)));
            throw DetailRoutes.ok("已取消点赞");
        }
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("user_id", uid);
        p.put("reply_id", replyId);
        call.store.insert("reply_praises", p);
        c.put("praise_count", String.valueOf(n + 1));
        throw DetailRoutes.ok("点赞成功");
    }

    /** A CommentBean row: the author, counts, the user's like and follow, the last reply under a comment. */
    static Map<String, Object> row(Call call, Map<String, Object> c, Map<String, Object> user) {
        Map<String, Object> author = call.store.find("users", "id", c.get("author"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", c.get("id"));
        r.put("reply_id", c.get("id"));
        r.put("information_id", c.get("iid"));
        r.put("details", c.get("details"));
        r.put("description", c.get("details"));
        r.put("created_at", FeedRoutes.publish(String.valueOf(c.get("created_at"))));
        r.put("author", String.valueOf(c.get("author")));
        r.put("authors", author == null ? new LinkedHashMap<>() : person(author));
        Object mediaId = author == null ? "" : author.get("mediaid");
        Map<String, Object> media = call.store.find("medias", "id", mediaId);
        r.put("media_id", String.valueOf(mediaId));
        r.put("media_name", media == null ? "" : media.get("media_name"));
        r.put("media_img", media == null ? "" : media.get("media_img"));
        r.put("is_user_media_follow", DetailRoutes.follows(call.store, user, mediaId) ? 1 : 0);
        r.put("praise_count", String.valueOf(AccountRoutes.intOf(c.get("praise_count"))));
        r.put("is_user_praise", user != null && !call.store.where("reply_praises",
                p -> user.get("id").equals(p.get("user_id")) && c.get("id").equals(p.get("reply_id"))).isEmpty() ? 1 : 0);
        r.put("img_arr", c.getOrDefault("img_arr", new ArrayList<>()));
        Map<String, Object> to = "".equals(c.getOrDefault("reply_to", "")) ? null : call.store.find("comments", "id", c.get("reply_to"));
        // The author of the comment a reply is under (the app marks replies by that author as 楼主).
        Map<String, Object> topComment = "".equals(c.get("top")) ? c : call.store.find("comments", "id", c.get("top"));
        r.put("replyto_uid", String.valueOf((topComment == null ? c : topComment).get("author")));
        Map<String, Object> toUser = to == null ? null : call.store.find("users", "id", to.get("author"));
        r.put("replys_to_string", toUser == null ? "" : toUser.get("nickname"));
        List<Map<String, Object>> replies = call.store.where("comments", x -> c.get("id").equals(x.get("top")));
        r.put("replys_count", String.valueOf(replies.size()));
        r.put("reply_count", String.valueOf(replies.size()));
        if (!replies.isEmpty()) {
            Map<String, Object> last = replies.get(replies.size() - 1);
            Map<String, Object> lu = call.store.find("users", "id", last.get("author"));
            Map<String, Object> two = lu == null ? new LinkedHashMap<>() : person(lu);
            two.put("details", last.get("details"));
            r.put("replys_two", two);
        }
        r.put("ltype", 0);
        Map<String, Object> item = call.store.find("content", "id", c.get("iid"));
        r.put("share_title", item == null ? "" : item.get("title"));
        String d = String.valueOf(c.get("details"));
        r.put("share_details", d.length() > 60 ? d.substring(0, 60) : d);
        r.put("share_imgurl", media == null ? "" : media.get("media_img"));
        r.put("share_url", call.server.url().replace("/api/", "/share/") + c.get("iid") + "#reply-" + c.get("id"));
        return r;
    }

    /** A UserBean of the author as the comment lists show it. */
    static Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", u.get("id"));
        p.put("nickname", u.get("nickname"));
        p.put("avatar", u.get("avatar"));
        p.put("media_id", String.valueOf(u.get("mediaid")));
        p.put("mediaid", String.valueOf(u.get("mediaid")));
        p.put("media_name", u.get("media_name"));
        return p;
    }
}
