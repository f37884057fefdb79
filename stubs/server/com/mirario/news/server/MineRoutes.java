package com.mirario.news.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * "Mine": the user's counters, what the user published (creations, data, demands, achievements) with review
 * status and delete, what the user bought, exchanged, asked, favourited, liked, commented and read, with delete
 * and clear; the personal and company profile; feedback; the upload of pictures. It reads the tables the feed
 * and detail calls write: "praises" {user_id, iid}, "reply_praises" {user_id, reply_id}, "favorites" {user_id,
 * iid, type}, "follows" {user_id, media_id}, "comments" {iid, top, author, details}, "visits" {user_id,
 * content_id, action}, "orders" {user_id, iid, pay_type, status}, "tenders" {user_id, demand_id},
 * "achieve_msgs" {user_id, achieve_id}. The review state of an item is its "ischeck" ("0" waiting, "1" passed,
 * "2" refused, with "uninfo" the reason); an item without one has passed. Pictures are uploaded by the calls of
 * PublishRoutes and AccountRoutes ("uploads" {user_id, upload_id, imgsrc}); feedback goes to "feedbacks".
 */
final class MineRoutes {
    private MineRoutes() {}

    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        registerCounts(s);
        registerCreations(s);
        registerData(s);
        registerDemandsAndAchievements(s);
        registerFavoritesAndLikes(s);
        registerCommentsAndHistory(s);
        registerProfile(s);
    }

    // ---------------------------------------------------------------------------------------------------- F1

    static void registerCounts(StubServer s) {
        // MediaCountBean: the user's items, the likes they got, follows both ways, unread notices and letters,
        // and the topics the user follows.
        s.route("manager/basic/media-count", call -> {
            Map<String, Object> user = call.user();
            Object uid = user.get("id");
            String mid = String.valueOf(user.get("mediaid"));
            List<Map<String, Object>> items = call.store.where("content", r -> mid.equals(String.valueOf(r.get("media_id"))));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("action_count", items.size());
            out.put("praise_count", items.stream().mapToInt(r -> AccountRoutes.intOf(r.get("praise_count"))).sum());
            out.put("myfollow_count", call.store.where("follows", f -> uid.equals(f.get("user_id"))).size());
            out.put("count_follow", String.valueOf(call.store.where("follows", f -> mid.equals(String.valueOf(f.get("media_id")))).size()));
            // No read state is kept for notices and letters: those marked "_read" (none yet) are not counted.
            out.put("notifi_count", (int) MessageRoutes.notifications(call.store, user).stream().filter(n -> n.get("_read") == null).count());
            out.put("messper_count", call.store.where("letters", l -> uid.equals(l.get("receieve_uid")) && l.get("_read") == null).size());
            Set<String> followed = call.store.where("topic_follows", f -> uid.equals(f.get("user_id"))).stream()
                    .map(f -> String.valueOf(f.get("topic_id"))).collect(Collectors.toSet());
            out.put("topic", call.store.where("content", t -> FeedRoutes.ltype(t) == 21 && followed.contains(String.valueOf(t.get("id")))).stream().map(t -> {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", String.valueOf(t.get("id")));
                r.put("title", t.get("title"));
                r.put("discuss_count", String.valueOf(call.store.where("content", d -> FeedRoutes.ltype(d) == 3
                        && String.valueOf(t.get("id")).equals(String.valueOf(d.get("topic_id")))).size()));
                return r;
            }).collect(Collectors.toList()));
            return out;
        });
    }

    // ---------------------------------------------------------------------------------------------------- F2

    static void registerCreations(StubServer s) {
        // My items by kind (ltype 1 articles, 2 micro-headlines, 3 videos, 4 questions and answers), newest first.
        s.route("manager/special/my-list", call -> {
            Map<String, Object> user = call.user();
            String ltype = call.param("ltype", "1");
            if ("4".equals(ltype)) return Store.page(wendaRows(call, user), call.intParam("page", 1), PAGE_SIZE);
            int lt = contentLtype(ltype);
            List<Map<String, Object>> mine = mine(call, user, lt);
            return Store.page(mine, call.intParam("page", 1), PAGE_SIZE).stream().map(r -> {
                Map<String, Object> row = FeedRoutes.row(call, r, user);
                review(row, r);
                if (lt == 1) row.put("details", editorHtml(call, r)); // the article's body, for its editor
                if (lt == 2) {
                    Map<String, Object> alivod = new LinkedHashMap<>();
                    alivod.put("content_id", String.valueOf(r.get("id")));
                    alivod.put("video_id", String.valueOf(r.getOrDefault("alivod_vid", "")));
                    alivod.put("video_style", String.valueOf(r.getOrDefault("alivod_vstyle", "1")));
                    row.put("alivod", alivod);
                }
                return row;
            }).collect(Collectors.toList());
        });

        // Deletes one of my articles (ltype 1), micro-headlines (2) or videos (3).
        s.route("manager/special/del-list", call -> {
            removeOwn(call, "sid", contentLtype(call.param("ltype", "1")));
            throw DetailRoutes.ok("删除成功");
        });

        // Deletes one of my questions, with its answers.
        s.route("manager/forum/delete-wenda", call -> {
            removeOwn(call, "subject_id", 8);
            throw DetailRoutes.ok("删除成功");
        });

        // Deletes my answers (type 2) or my comments on data items (type 1): the ids given, or all of them.
        s.route("manager/forum/delete-reply", call -> {
            Map<String, Object> user = call.user();
            boolean answers = "2".equals(call.param("type", "1"));
            Predicate<Map<String, Object>> kind = c -> "".equals(c.get("top")) && parentLtype(call.store, c) == (answers ? 8 : 4);
            if ("1".equals(call.param("all_clear", "0"))) {
                deleteComments(call.store, c -> user.get("id").equals(c.get("author")) && kind.test(c));
            } else {
                Set<String> ids = ids(call.require("reply_id", "请选择要删除的内容"));
                Predicate<Map<String, Object>> chosen = c -> user.get("id").equals(c.get("author")) && ids.contains(String.valueOf(c.get("id")));
                if (call.store.where("comments", chosen).isEmpty()) throw new ApiError("评论不存在或已删除");
                deleteComments(call.store, chosen);
            }
            throw DetailRoutes.ok("删除成功");
        });
    }

    /** My questions (type "8") and my answers (type "9": id the question, reply_id the answer), newest first. */
    static List<Map<String, Object>> wendaRows(Call call, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> q : mine(call, user, 8)) {
            Map<String, Object> row = FeedRoutes.row(call, q, user);
            review(row, q);
            row.put("type", "8");
            row.put("details", editorHtml(call, q)); // the question's body, for its editor
            row.put("count_posts", CommentRoutes.question(call, q).get("count_posts"));
            row.put("sort_at", String.valueOf(q.get("created_at")));
            rows.add(row);
        }
        for (Map<String, Object> a : call.store.where("comments", c -> user.get("id").equals(c.get("author")) && "".equals(c.get("top")))) {
            Map<String, Object> q = call.store.find("content", "id", a.get("iid"));
            if (q == null || FeedRoutes.ltype(q) != 8) continue;
            Map<String, Object> row = FeedRoutes.row(call, q, user);
            review(row, a);
            row.put("type", "9");
            row.put("reply_id", String.valueOf(a.get("id")));
            row.put("reply_detail", a.get("details"));
            row.put("details", a.getOrDefault("html", "<p>" + a.get("details") + "</p>")); // the answer's body, for its editor
            row.put("praise_count", String.valueOf(AccountRoutes.intOf(a.get("praise_count"))));
            row.put("reply_count", String.valueOf(call.store.where("comments", c -> a.get("id").equals(c.get("top"))).size()));
            row.put("ispraise", call.store.where("reply_praises", p -> user.get("id").equals(p.get("user_id"))
                    && a.get("id").equals(p.get("reply_id"))).isEmpty() ? 0 : 1);
            row.put("publish", FeedRoutes.publish(String.valueOf(a.get("created_at"))));
            row.put("sort_at", String.valueOf(a.get("created_at")));
            rows.add(row);
        }
        rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("sort_at"))).reversed());
        rows.forEach(r -> r.remove("sort_at"));
        return rows;
    }

    // ---------------------------------------------------------------------------------------------------- F3

    static void registerData(StubServer s) {
        // Data items I bought (iscoupon 1: those I took with a download coupon), newest order first.
        s.route("manager/forum/my-buy-subjects", call -> {
            Map<String, Object> user = call.user();
            boolean coupon = "1".equals(call.param("iscoupon"));
            List<Map<String, Object>> orders = call.store.where("orders", o -> user.get("id").equals(o.get("user_id"))
                    && "paid".equals(o.get("status")) && coupon == "coupon".equals(o.get("pay_type")));
            return itemRows(call, user, orders, "iid", (row, o, item) -> row.put("created_at", o.get("created_at")));
        });

        // Deletes one of my data items.
        s.route("manager/forum/delete", call -> {
            removeOwn(call, "sid", 4);
            throw DetailRoutes.ok("删除成功");
        });
    }

    /** A data item of mine as a feed row with its pub_status: "1" passed, "2" waiting, "3" refused. */
    static Map<String, Object> dataRow(Call call, Map<String, Object> item, Map<String, Object> user) {
        Map<String, Object> row = FeedRoutes.row(call, item, user);
        String check = String.valueOf(item.getOrDefault("ischeck", "1"));
        row.put("pub_status", "0".equals(check) ? "2" : "2".equals(check) ? "3" : "1");
        row.put("uninfo", item.getOrDefault("uninfo", ""));
        row.put("pay_down_count", String.valueOf(AccountRoutes.intOf(item.get("pay_down_count"))));
        return row;
    }

    // ---------------------------------------------------------------------------------------------------- F4, F5

    static void registerDemandsAndAchievements(StubServer s) {
        // Demands I asked to dock with: the demand, where it stands, and its owner's contact once they open it.
        s.route("manager/demand/my-tender", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> tenders = call.store.where("tenders", t -> user.get("id").equals(t.get("user_id")));
            return itemRows(call, user, tenders, "demand_id", (row, t, item) -> {
                row.put("id", String.valueOf(t.get("id")));
                row.put("demand_id", String.valueOf(item.get("id")));
                boolean open = AccountRoutes.intOf(t.get("open")) == 1;
                row.put("open", open ? 1 : 0);
                Map<String, Object> owner = call.store.find("users", "mediaid", item.get("media_id"));
                row.put("demands_author_info", open && owner != null ? owner.get("nickname") + " " + owner.get("mobile") : "");
                String st = demandStatus(call, item);
                row.put("status", "11".equals(st) ? "11" : "1");
                row.put("status_msg", "11".equals(st) ? "需求已结束" : open ? "已对接" : "等待需求方回复");
                row.put("created_at", t.get("created_at"));
            });
        });

        // My demands: "10" refused (uninfo the reason), "11" ended, "0" waiting, "1" open.
        s.route("manager/demand/my-demand", call -> {
            Map<String, Object> user = call.user();
            return Store.page(mine(call, user, 6), call.intParam("page", 1), PAGE_SIZE).stream().map(item -> {
                Map<String, Object> row = FeedRoutes.row(call, item, user);
                String st = demandStatus(call, item);
                row.put("status", st);
                row.put("status_msg", "10".equals(st) ? "未通过审核" : "11".equals(st) ? "已结束" : "0".equals(st) ? "审核中"
                        : call.store.where("tenders", t -> item.get("id").equals(t.get("demand_id"))).size() + "人申请对接");
                row.put("uninfo", item.getOrDefault("uninfo", ""));
                row.put("created_at", item.get("created_at"));
                return row;
            }).collect(Collectors.toList());
        });

        s.route("manager/demand/delete", call -> {
            Map<String, Object> item = removeOwn(call, "did", 6);
            call.store.delete("tenders", t -> item.get("id").equals(t.get("demand_id")));
            throw DetailRoutes.ok("删除成功");
        });

        // Achievements I asked about, with what I asked.
        s.route("manager/achieve/achieve-ask", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> asks = call.store.where("achieve_msgs", m -> user.get("id").equals(m.get("user_id")));
            return itemRows(call, user, asks, "achieve_id", (row, m, item) -> {
                row.put("ask_detail", m.get("details"));
                row.put("created_at", m.get("created_at"));
            });
        });

        // My achievements: status "1" published, "0" waiting, "3" refused (fail_reason).
        s.route("manager/achieve/my-achieve", call -> {
            Map<String, Object> user = call.user();
            return Store.page(mine(call, user, 7), call.intParam("page", 1), PAGE_SIZE).stream().map(item -> {
                Map<String, Object> row = FeedRoutes.row(call, item, user);
                String check = String.valueOf(item.getOrDefault("ischeck", "1"));
                row.put("status", "2".equals(check) ? "3" : check);
                row.put("fail_reason", item.getOrDefault("uninfo", ""));
                row.put("created_at", item.get("created_at"));
                return row;
            }).collect(Collectors.toList());
        });

        s.route("manager/achieve/delete", call -> {
            Map<String, Object> item = removeOwn(call, "did", 7);
            call.store.delete("achieve_msgs", m -> item.get("id").equals(m.get("achieve_id")));
            throw DetailRoutes.ok("删除成功");
        });
    }

    /** The status of a demand of mine as the lists show it: refused, waiting, ended or open. */
    static String demandStatus(Call call, Map<String, Object> item) {
        String check = String.valueOf(item.getOrDefault("ischeck", "1"));
        if ("2".equals(check)) return "10";
        if ("0".equals(check)) return "0";
        return "1".equals(String.valueOf(DetailRoutes.extras(call, item).getOrDefault("status", "1"))) ? "1" : "11";
    }

    // ---------------------------------------------------------------------------------------------------- F6

    static void registerFavoritesAndLikes(StubServer s) {
        // My favourites by kind (ltype 1 article, 2 micro-headline, 3 video, 4 achievement, 5 demand, 6 product,
        // 7 service); autoid is the favourite, which is what unfavorites takes.
        s.route("manager/personal/my-favorites", call -> {
            Map<String, Object> user = call.user();
            String type = favoriteType(call.param("ltype", "1"));
            if (type == null) throw new ApiError("参数错误");
            return Store.page(favoriteRows(call, user, Collections.singleton(type)), call.intParam("page", 1), PAGE_SIZE);
        });
        // Favourites of the forum: data items, or (type 2) questions and answers (type "3": reply_id the answer).
        s.route("manager/forum/my-collect", call -> {
            Map<String, Object> user = call.user();
            Set<String> types = "2".equals(call.param("type")) ? new HashSet<>(Arrays.asList("wenda", "answer")) : Collections.singleton("data");
            return Store.page(favoriteRows(call, user, types), call.intParam("page", 1), PAGE_SIZE);
        });

        // Removes my favourites: the ids given (favor_id) or, with alldel 1, all those of the kind (type 1/2/3).
        s.route("manager/personal/unfavorites", call -> {
            Map<String, Object> user = call.user();
            if ("1".equals(call.param("alldel", "0"))) {
                String type = call.param("type", "");
                if (!Arrays.asList("1", "2", "3").contains(type)) throw new ApiError("参数错误");
                call.store.delete("favorites", f -> user.get("id").equals(f.get("user_id")) && type.equals(f.get("type")));
            } else {
                Set<String> ids = ids(call.require("favor_id", "请选择要删除的内容"));
                if (!call.store.delete("favorites", f -> user.get("id").equals(f.get("user_id")) && ids.contains(String.valueOf(f.get("id"))))) {
                    throw new ApiError("收藏不存在或已删除");
                }
            }
            throw DetailRoutes.ok("删除成功");
        });
        // Removes forum favourites: data items by subject_id, or (type 2) favourites of questions and answers by autoid.
        s.route("manager/forum/delete-collect", call -> {
            Map<String, Object> user = call.user();
            boolean removed;
            if ("2".equals(call.param("type"))) {
                Set<String> ids = ids(call.require("autoid", "请选择要删除的内容"));
                removed = call.store.delete("favorites", f -> user.get("id").equals(f.get("user_id"))
                        && ids.contains(String.valueOf(f.get("id"))) && Arrays.asList("wenda", "answer").contains(f.get("type")));
            } else {
                Set<String> ids = ids(call.require("subject_id", "请选择要删除的内容"));
                removed = call.store.delete("favorites", f -> user.get("id").equals(f.get("user_id"))
                        && ids.contains(String.valueOf(f.get("iid"))) && "data".equals(f.get("type")));
            }
            if (!removed) throw new ApiError("收藏不存在或已删除");
            throw DetailRoutes.ok("删除成功");
        });

        // What I liked: articles (ltype 1), micro-headlines (2), videos (3); autoid is the like.
        s.route("manager/personal/my-praise", call -> {
            Map<String, Object> user = call.user();
            int lt = contentLtype(call.param("ltype", "1"));
            return Store.page(praiseRows(call, user, lt), call.intParam("page", 1), PAGE_SIZE);
        });
        // Liked data items, or (type 2) liked answers (reply_id the answer).
        s.route("manager/forum/my-praise-subject-list", call -> {
            Map<String, Object> user = call.user();
            if (!"2".equals(call.param("type"))) return Store.page(praiseRows(call, user, 4), call.intParam("page", 1), PAGE_SIZE);
            List<Map<String, Object>> likes = call.store.where("reply_praises", p -> user.get("id").equals(p.get("user_id")));
            Collections.reverse(likes);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : likes) {
                Map<String, Object> a = CommentRoutes.answer(call.store, String.valueOf(p.get("reply_id")));
                if (a == null) continue;
                Map<String, Object> row = answerRow(call, user, a);
                row.put("autoid", String.valueOf(p.get("id")));
                row.put("ispraise", 1);
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), PAGE_SIZE);
        });

        // Removes my likes: praise_id (the likes) or, with alldel 1, all of the kind (type 1 article, 2 micro-headline, 3 video).
        s.route("manager/personal/del-praise", call -> {
            Map<String, Object> user = call.user();
            Predicate<Map<String, Object>> match;
            if ("1".equals(call.param("alldel", "0"))) {
                int lt = contentLtype(call.param("type", ""));
                if (lt < 0) throw new ApiError("参数错误");
                match = p -> user.get("id").equals(p.get("user_id")) && itemLtype(call.store, p.get("iid")) == lt;
            } else {
                Set<String> ids = ids(call.require("praise_id", "请选择要删除的内容"));
                match = p -> user.get("id").equals(p.get("user_id")) && ids.contains(String.valueOf(p.get("id")));
            }
            List<Map<String, Object>> gone = call.store.where("praises", match);
            if (gone.isEmpty()) throw new ApiError("点赞不存在或已删除");
            call.store.delete("praises", match);
            for (Map<String, Object> p : gone) {
                Map<String, Object> item = call.store.find("content", "id", p.get("iid"));
                if (item != null) item.put("praise_count", String.valueOf(Math.max(0, AccountRoutes.intOf(item.get("praise_count")) - 1)));
            }
            throw DetailRoutes.ok("删除成功");
        });
        // Removes my likes of answers by their reply_id.
        s.route("manager/forum/delete-reply-praise", call -> {
            Map<String, Object> user = call.user();
            Set<String> ids = ids(call.require("reply_id", "请选择要删除的内容"));
            Predicate<Map<String, Object>> match = p -> user.get("id").equals(p.get("user_id")) && ids.contains(String.valueOf(p.get("reply_id")));
            List<Map<String, Object>> gone = call.store.where("reply_praises", match);
            if (gone.isEmpty()) throw new ApiError("点赞不存在或已删除");
            call.store.delete("reply_praises", match);
            for (Map<String, Object> p : gone) {
                Map<String, Object> c = call.store.find("comments", "id", p.get("reply_id"));
                if (c != null) c.put("praise_count", String.valueOf(Math.max(0, AccountRoutes.intOf(c.get("praise_count")) - 1)));
            }
            throw DetailRoutes.ok("删除成功");
        });
    }

    static List<Map<String, Object>> favoriteRows(Call call, Map<String, Object> user, Set<String> types) {
        List<Map<String, Object>> favs = call.store.where("favorites", f -> user.get("id").equals(f.get("user_id")) && types.contains(f.get("type")));
        Collections.reverse(favs);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> f : favs) {
            String type = String.valueOf(f.get("type"));
            Map<String, Object> row;
            if ("product".equals(type) || "detail".equals(type)) {
                Map<String, Object> p = call.store.find("products", "id", f.get("iid"));
                if (p == null) continue;
                row = Store.copy(p);
                Object imgs = p.get("imageurl");
                row.put("imageurl", imgs instanceof List && !((List<?>) imgs).isEmpty() ? ((List<?>) imgs).get(0) : "");
                row.put("ltype", AccountRoutes.intOf(p.get("ltype")));
            } else if ("answer".equals(type)) {
                Map<String, Object> a = CommentRoutes.answer(call.store, String.valueOf(f.get("iid")));
                if (a == null) continue;
                row = answerRow(call, user, a);
                row.put("type", "3");
            } else {
                Map<String, Object> item = call.store.find("content", "id", f.get("iid"));
                if (item == null) continue;
                row = FeedRoutes.row(call, item, user);
                if ("wenda".equals(type)) {
                    row.put("type", "2");
                    row.put("wenda_id", String.valueOf(item.get("id")));
                }
                if (FeedRoutes.ltype(item) == 7) row.put("isvideo", "".equals(String.valueOf(DetailRoutes.extras(call, item).getOrDefault("alivod_vid", ""))) ? "1" : "2");
            }
            row.put("autoid", String.valueOf(f.get("id")));
            rows.add(row);
        }
        return rows;
    }

    static List<Map<String, Object>> praiseRows(Call call, Map<String, Object> user, int lt) {
        List<Map<String, Object>> likes = call.store.where("praises", p -> user.get("id").equals(p.get("user_id")) && itemLtype(call.store, p.get("iid")) == lt);
        Collections.reverse(likes);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : likes) {
            Map<String, Object> row = FeedRoutes.row(call, call.store.find("content", "id", p.get("iid")), user);
            row.put("autoid", String.valueOf(p.get("id")));
            rows.add(row);
        }
        return rows;
    }

    /** An answer as a row of the question it answers: id the question, reply_id the answer. */
    static Map<String, Object> answerRow(Call call, Map<String, Object> user, Map<String, Object> a) {
        Map<String, Object> q = call.store.find("content", "id", a.get("iid"));
        Map<String, Object> row = FeedRoutes.row(call, q, user);
        row.put("wenda_id", String.valueOf(q.get("id")));
        row.put("reply_id", String.valueOf(a.get("id")));
        row.put("reply_detail", a.get("details"));
        row.put("praise_count", String.valueOf(AccountRoutes.intOf(a.get("praise_count"))));
        row.put("reply_count", String.valueOf(call.store.where("comments", c -> a.get("id").equals(c.get("top"))).size()));
        row.put("ispraise", call.store.where("reply_praises", p -> user.get("id").equals(p.get("user_id"))
                && a.get("id").equals(p.get("reply_id"))).isEmpty() ? 0 : 1);
        return row;
    }

    // ---------------------------------------------------------------------------------------------------- F6

    static void registerCommentsAndHistory(StubServer s) {
        // My comments on articles (ltype 1), micro-headlines (2) or videos (3): the item with my comment.
        s.route("manager/personal/my-replys", call -> {
            Map<String, Object> user = call.user();
            int lt = contentLtype(call.param("ltype", "1"));
            return Store.page(commentRows(call, user, lt), call.intParam("page", 1), PAGE_SIZE);
        });
        // My comments on data items, or (type 2) my answers.
        s.route("manager/forum/my-reply-subject-list", call -> {
            Map<String, Object> user = call.user();
            boolean answers = "2".equals(call.param("type"));
            return Store.page(commentRows(call, user, answers ? 8 : 4), call.intParam("page", 1), PAGE_SIZE);
        });
        // Removes my comments: reply_id (the comments) or, with alldel 1, all those on items of the kind (ltype 1/2/3).
        s.route("manager/personal/delete-reply", call -> {
            Map<String, Object> user = call.user();
            Predicate<Map<String, Object>> match;
            if ("1".equals(call.param("alldel", "0"))) {
                int lt = contentLtype(call.param("ltype", ""));
                if (lt < 0) throw new ApiError("参数错误");
                match = c -> user.get("id").equals(c.get("author")) && parentLtype(call.store, c) == lt;
            } else {
                Set<String> ids = ids(call.require("reply_id", "请选择要删除的内容"));
                match = c -> user.get("id").equals(c.get("author")) && ids.contains(String.valueOf(c.get("id")));
                if (call.store.where("comments", match).isEmpty()) throw new ApiError("评论不存在或已删除");
            }
            deleteComments(call.store, match);
            throw DetailRoutes.ok("删除成功");
        });

        // What I read, the last reading of each item first; autoid is that reading.
        s.route("manager/personal/my-history", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> visits = call.store.where("visits", v -> user.get("id").equals(v.get("user_id"))
                    && !"2".equals(String.valueOf(v.get("action"))) && !"3".equals(String.valueOf(v.get("action"))));
            Collections.reverse(visits);
            Set<String> seen = new HashSet<>();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> v : visits) {
                String cid = String.valueOf(v.get("content_id"));
                Map<String, Object> item = call.store.find("content", "id", cid);
                if (item == null || !seen.add(cid)) continue;
                Map<String, Object> row = FeedRoutes.row(call, item, user);
                row.put("autoid", String.valueOf(v.get("id")));
                rows.add(row);
            }
            return Store.page(rows, call.intParam("page", 1), PAGE_SIZE);
        });
        // Forgets readings: those of the items the given readings (sid) are of, or all (alldel 1).
        s.route("manager/personal/del-history", call -> {
            Map<String, Object> user = call.user();
            Predicate<Map<String, Object>> reading = v -> user.get("id").equals(v.get("user_id"))
                    && !"2".equals(String.valueOf(v.get("action"))) && !"3".equals(String.valueOf(v.get("action")));
            if ("1".equals(call.param("alldel", "0"))) {
                call.store.delete("visits", reading);
            } else {
                Set<String> ids = ids(call.require("sid", "请选择要删除的内容"));
                Set<Object> items = call.store.where("visits", reading.and(v -> ids.contains(String.valueOf(v.get("id"))))).stream()
                        .map(v -> String.valueOf(v.get("content_id"))).collect(Collectors.toSet());
                if (items.isEmpty()) throw new ApiError("记录不存在或已删除");
                call.store.delete("visits", reading.and(v -> items.contains(String.valueOf(v.get("content_id")))));
            }
            throw DetailRoutes.ok("删除成功");
        });
    }

    /** The items of the kind I commented on (top-level comments), one row per comment, newest first. */
    static List<Map<String, Object>> commentRows(Call call, Map<String, Object> user, int lt) {
        List<Map<String, Object>> mine = call.store.where("comments", c -> user.get("id").equals(c.get("author")) && parentLtype(call.store, c) == lt);
        mine.sort(Comparator.comparing((Map<String, Object> c) -> AccountRoutes.intOf(c.get("id"))).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : mine) {
            Map<String, Object> item = call.store.find("content", "id", c.get("iid"));
            Map<String, Object> row = lt == 8 && "".equals(c.get("top")) ? answerRow(call, user, c) : FeedRoutes.row(call, item, user);
            row.put("autoid", String.valueOf(c.get("id")));
            row.put("reply_id", String.valueOf(c.get("id")));
            row.put("reply_details", c.get("details"));
            row.put("created_at", FeedRoutes.publish(String.valueOf(c.get("created_at"))));
            String check = String.valueOf(c.getOrDefault("ischeck", "1"));
            row.put("status", "0".equals(check) ? "2" : "2".equals(check) ? "3" : "1");
            row.put("uninfo", c.getOrDefault("uninfo", ""));
            rows.add(row);
        }
        return rows;
    }

    // ---------------------------------------------------------------------------------------------------- F7, F8

    static void registerProfile(StubServer s) {
        // The pictures of the licence centre ("licenses" {name, w, h, color, label}), drawn when asked for.
        for (Map<String, Object> l : s.store.all("licenses")) {
            s.route("front/app/images/" + l.get("name"), call -> new Call.RawReply("image/png", Images.seed(l)));
        }
        // Provinces with their cities (ProviceBean).
        s.route("areajson", call -> Store.copies(call.store.all("areas")));

        // The company profile: the contact (name) and its photos (uploadids, from check/upload-fm).
        s.route("manager/basic/perfect-company-info", call -> {
            Map<String, Object> user = call.user();
            String name = call.require("name", "请填写联系人");
            user.put("name", name);
            String ids = call.param("uploadids");
            if (ids != null) {
                List<String> pictures = new ArrayList<>();
                for (String id : ids.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    if (id.isEmpty()) continue;
                    Map<String, Object> up = call.store.find("uploads", "upload_id", id);
                    if (up == null || !user.get("id").equals(up.get("user_id"))) throw new ApiError("图片不存在，请重新上传");
                    pictures.add(String.valueOf(up.get("imgsrc")));
                }
                user.put("ttimages", pictures);
            }
            throw DetailRoutes.ok("保存成功");
        });

        // Feedback (意见反馈): a description, a contact and up to five screenshots (their URLs).
        s.route("recommend", call -> {
            Map<String, Object> user = call.user();
            String details = call.require("details", "请填写问题描述");
            String contact = call.require("contact", "请填写联系方式");
            List<String> images = new ArrayList<>();
            String raw = call.param("images", "[]");
            com.google.gson.JsonElement list = new com.google.gson.JsonParser().parse(raw);
            if (!list.isJsonArray()) throw new ApiError("参数错误");
            for (com.google.gson.JsonElement e : list.getAsJsonArray()) images.add(e.isJsonNull() ? "" : e.getAsString());
            if (images.size() > 5) throw new ApiError("最多上传5张图片");
            for (String img : images) {
                if (!img.startsWith(call.filesUrl())) throw new ApiError("图片不存在，请重新上传");
            }
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("user_id", user.get("id"));
            f.put("details", details);
            f.put("contact", contact);
            f.put("images", images);
            f.put("created_at", DetailRoutes.now());
            call.store.insert("feedbacks", f);
            throw DetailRoutes.ok("发送成功");
        });
    }

    // ---------------------------------------------------------------------------------------------------- helpers

    /** The content ltype of a kind as "my" lists send it: 1 article, 2 micro-headline, 3 video (else -1). */
    static int contentLtype(String ltype) {
        switch (ltype) {
            case "1": return 1;
            case "2": return 3;
            case "3": return 2;
            default: return -1;
        }
    }

    /** The favourite type of a kind of my-favorites (the types the detail screens store). */
    static String favoriteType(String ltype) {
        switch (ltype) {
            case "1": return "1";
            case "2": return "2";
            case "3": return "3";
            case "4": return "achieve";
            case "5": return "demand";
            case "6": return "product";
            case "7": return "detail";
            default: return null;
        }
    }

    /** My items of the kind (ltype), newest first. */
    static List<Map<String, Object>> mine(Call call, Map<String, Object> user, int lt) {
        String mid = String.valueOf(user.get("mediaid"));
        List<Map<String, Object>> items = call.store.where("content", r -> FeedRoutes.ltype(r) == lt && mid.equals(String.valueOf(r.get("media_id"))));
        FeedRoutes.sortNewestFirst(items);
        return items;
    }

    /** What a row of an item takes from the record that names the item. */
    interface Fill {
        void fill(Map<String, Object> row, Map<String, Object> record, Map<String, Object> item);
    }

    /** One page of feed rows of the items the records name under the key, the last record first, each filled
     *  from its record; records whose item is gone are left out. */
    static List<Map<String, Object>> itemRows(Call call, Map<String, Object> user, List<Map<String, Object>> records,
            String key, Fill fill) {
        Collections.reverse(records);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : records) {
            Map<String, Object> item = call.store.find("content", "id", r.get(key));
            if (item == null) continue;
            Map<String, Object> row = FeedRoutes.row(call, item, user);
            fill.fill(row, r, item);
            rows.add(row);
        }
        return Store.page(rows, call.intParam("page", 1), PAGE_SIZE);
    }

    /** One of my items of the kind; else the call fails. */
    static Map<String, Object> ownItem(Call call, Map<String, Object> user, String id, int lt) {
        Map<String, Object> item = call.store.find("content", "id", id);
        if (item == null || FeedRoutes.ltype(item) != lt) throw new ApiError("内容不存在或已删除");
        if (!String.valueOf(user.get("mediaid")).equals(String.valueOf(item.get("media_id")))) throw new ApiError("只能删除自己发布的内容");
        return item;
    }

    /** Removes the item of mine of the kind whose id the call gives under the key; returns it. */
    static Map<String, Object> removeOwn(Call call, String key, int lt) {
        Map<String, Object> user = call.user();
        Map<String, Object> item = ownItem(call, user, call.require(key, "参数错误"), lt);
        removeItem(call.store, item);
        return item;
    }

    /** An item's body as its editor loads it (paragraphs): its HTML, or the text of a seed item as HTML. */
    static String editorHtml(Call call, Map<String, Object> item) {
        String d = String.valueOf(item.getOrDefault("details", ""));
        return d.contains("</p>") ? d : DetailRoutes.html(call, DetailRoutes.extras(call, item), item);
    }

    /** The review state of an item of mine, as the creation lists read it (ischeck, uninfo, status). */
    static void review(Map<String, Object> row, Map<String, Object> item) {
        String check = String.valueOf(item.getOrDefault("ischeck", "1"));
        row.put("ischeck", check);
        row.put("uninfo", item.getOrDefault("uninfo", ""));
        row.put("status", "0".equals(check) ? "2" : "2".equals(check) ? "3" : "1");
    }

    /** Removes an item with its comments and what users did with it. */
    static void removeItem(Store store, Map<String, Object> item) {
        Object id = item.get("id");
        store.delete("content", r -> r == item);
        deleteComments(store, c -> id.equals(c.get("iid")));
        store.delete("praises", p -> id.equals(p.get("iid")));
        store.delete("favorites", f -> String.valueOf(id).equals(String.valueOf(f.get("iid"))) && !"product".equals(f.get("type"))
                && !"detail".equals(f.get("type")) && !"answer".equals(f.get("type")));
    }

    /** Removes comments with the replies under them, their likes, and keeps the items' reply counts. */
    static void deleteComments(Store store, Predicate<Map<String, Object>> match) {
        List<Map<String, Object>> gone = store.where("comments", match);
        Set<Object> ids = gone.stream().map(c -> c.get("id")).collect(Collectors.toSet());
        store.delete("comments", c -> ids.contains(c.get("id")) || ids.contains(c.get("top")));
        store.delete("reply_praises", p -> ids.contains(p.get("reply_id")));
        store.delete("favorites", f -> "answer".equals(f.get("type")) && ids.contains(f.get("iid")));
        gone.stream().map(c -> c.get("iid")).distinct().forEach(iid -> CommentRoutes.count(store, iid));
    }

    static int itemLtype(Store store, Object iid) {
        Map<String, Object> item = store.find("content", "id", iid);
        return item == null ? -1 : FeedRoutes.ltype(item);
    }

    /** The kind of the item a comment is on. */
    static int parentLtype(Store store, Map<String, Object> c) {
        return itemLtype(store, c.get("iid"));
    }

    /** A comma-separated list of ids. */
    static Set<String> ids(String list) {
        Set<String> out = new HashSet<>();
        for (String s : list.split(",")) if (!s.trim().isEmpty()) out.add(s.trim());
        return out;
    }
}
