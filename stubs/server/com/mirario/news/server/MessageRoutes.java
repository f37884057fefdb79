package com.mirario.news.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Messages: private letters between two accounts (LetterBean) and the notifications of an account
 * (MessageBean) by category.
 * <p>
 * A conversation is a "talks" record {id, uids: [a, b]} (the one DetailRoutes.talkId finds); its letters are
 * "letters" {id, talk_id, poster_uid, receieve_uid, message_content, created_at}. Deleting a conversation hides
 * its letters so far from the one who deleted it ("_cleared_<uid>" on the talk: the last letter id hidden).
 * <p>
 * Notifications are made by the server's own events: the review of the account's items (their "ischeck"),
 * likes ("praises"), favourites ("favorites"), comments and replies ("comments") and follows ("follows") of the
 * account's page and items are read from those tables when the list is asked for; other notices (a topic's
 * review, an application) are "notifications" records {user_id, app_notify_type, ...}
 * written by the call that causes them ({@link #notice}). app_notify_type: 1 system (a review), 2 like,
 * 3 favourite, 4 comment, 5 new fan; the list's notify_type: 0 all, 1 system, 2 likes and favourites,
 * 4 comments, 5 fans. Each letter and notice also leaves the push the account would get ("pushes"
 * {user_id, extras}: the JSON that JpushReceiver reads), as does a comment on the account's item (CommentRoutes.add).
 */
final class MessageRoutes {
    private MessageRoutes() {}

    static void register(StubServer s) {
        // My conversations, the latest letter of each, newest first.
        s.route("manager/message/my-message-personal-list", call -> {
            Map<String, Object> user = call.user();
            Object uid = user.get("id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> t : call.store.where("talks", t -> uids(t).contains(uid))) {
                List<Map<String, Object>> letters = visibleLetters(call.store, t, uid);
                if (letters.isEmpty()) continue;
                rows.add(letterRow(call.store, letters.get(letters.size() - 1)));
            }
            rows.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("_at"))).reversed()
                    .thenComparing(r -> -AccountRoutes.intOf(r.get("id"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> r : Store.page(rows, call.intParam("page", 1), FeedRoutes.PAGE_SIZE)) {
                r.put("message_latest", FeedRoutes.publish(String.valueOf(r.remove("_at"))));
                out.add(r);
            }
            return out;
        });

        // The letters of one conversation that I take part in: page 1 is the latest ones, oldest first.
        s.route("manager/message/my-message-personal-detail", call -> {
            Map<String, Object> user = call.user();
            String talkId = call.param("talk_id", "0");
            Map<String, Object> t = call.store.find("talks", "id", talkId);
            if (t == null) {
                if ("0".equals(talkId) || "null".equals(talkId)) return new ArrayList<>();
                throw new ApiError("会话不存在");
            }
            if (!uids(t).contains(user.get("id"))) throw new ApiError("无权查看该会话");
            List<Map<String, Object>> letters = visibleLetters(call.store, t, user.get("id"));
            java.util.Collections.reverse(letters);
            List<Map<String, Object>> page = Store.page(letters, call.intParam("page", 1), 20);
            java.util.Collections.reverse(page);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> l : page) {
                Map<String, Object> r = letterRow(call.store, l);
                r.remove("_at");
                out.add(r);
            }
            return out;
        });

        // Sends a letter; talk_id 0 starts (or finds) the conversation of the two accounts. Only to a page
        // that the sender follows, as the app says.
        s.route("manager/message/send-message-personal", call -> {
            Map<String, Object> user = call.user();
            Object uid = user.get("id");
            String content = call.param("content", "").trim();
            if (content.isEmpty()) throw new ApiError("请输入私信内容");
            String pos = call.param("pos_uid", String.valueOf(uid));
            if (!pos.equals(String.valueOf(uid))) throw new ApiError("发送人与登录帐号不符");
            String rec = call.require("rec_uid", "收信人不存在");
            Map<String, Object> receiver = call.store.find("users", "id", rec);
            if (receiver == null) throw new ApiError("收信人不存在");
            if (rec.equals(String.valueOf(uid))) throw new ApiError("不能给自己发私信");
            Map<String, Object> talk = call.store.find("talks", "id", call.param("talk_id", "0"));
            if (talk != null && !(uids(talk).contains(uid) && uids(talk).contains(receiver.get("id")))) throw new ApiError("会话不存在");
            if (talk == null) {
                int id = DetailRoutes.talkId(call.store, uid, receiver.get("id"));
                talk = id == 0 ? null : call.store.find("talks", "id", id);
            }
            if (talk == null) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("uids", new ArrayList<>(Arrays.asList(uid, receiver.get("id"))));
                talk = call.store.insert("talks", t);
            }
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("talk_id", String.valueOf(talk.get("id")));
            l.put("poster_uid", uid);
            l.put("receieve_uid", receiver.get("id"));
            l.put("message_content", content);
            l.put("created_at", DetailRoutes.now());
            call.store.insert("letters", l);
            push(call.store, receiver.get("id"), "6", "", "", "");
            throw DetailRoutes.ok("发送成功");
        });

        // Deletes a conversation from my list (the other account keeps it).
        s.route("manager/message/delete-message-personal", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> t = call.store.find("talks", "id", call.require("talk_id", "会话不存在"));
            if (t == null || !uids(t).contains(user.get("id"))) throw new ApiError("会话不存在");
            int last = 0;
            for (Map<String, Object> l : letters(call.store, t)) last = Math.max(last, AccountRoutes.intOf(l.get("id")));
            t.put("_cleared_" + user.get("id"), last);
            throw DetailRoutes.ok("删除成功");
        });

        // My notifications of a category, newest first.
        s.route("manager/message/notifi-list", call -> {
            Map<String, Object> user = call.user();
            String type = call.param("notify_type", "0");
            List<String> types;
            switch (type) {
                case "0": types = Arrays.asList("1", "2", "3", "4", "5"); break;
                case "1": types = Arrays.asList("1"); break;
                case "2": types = Arrays.asList("2", "3"); break;
                case "3": types = Arrays.asList("3"); break;
                case "4": types = Arrays.asList("4"); break;
                case "5": types = Arrays.asList("5"); break;
                default: throw new ApiError("不支持的通知类型");
            }
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> n : notifications(call.store, user)) {
                if (types.contains(String.valueOf(n.get("app_notify_type")))) all.add(n);
            }
            all.sort(Comparator.comparing((Map<String, Object> n) -> String.valueOf(n.get("created_at"))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> n : Store.page(all, call.intParam("page", 1), FeedRoutes.PAGE_SIZE)) {
                Map<String, Object> r = Store.copy(n);
                r.put("created_at", FeedRoutes.publish(String.valueOf(n.get("created_at"))));
                out.add(r);
            }
            return out;
        });
    }

    /** Leaves a notification for the user (and its push): app_notify_type 1 system, 4 comment, ... */
    static Map<String, Object> notice(Store store, Object userId, String notifyType, String contentType, String format,
                                      String tid, String title, String details) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("user_id", userId);
        n.put("app_notify_type", notifyType);
        n.put("app_content_type", contentType);
        n.put("app_content_format", format);
        n.put("tid", tid);
        n.put("answer_id", "");
        n.put("content_title", title);
        n.put("details", details);
        n.put("sender_nick", "");
        n.put("sender_avatar", "");
        n.put("created_at", DetailRoutes.now());
        n = store.insert("notifications", n);
        push(store, userId, contentType.isEmpty() || tid.isEmpty() ? notifyType : "7", contentType, tid, title);
        return n;
    }

    /** The push an account would get: the extras JSON that JpushReceiver reads. */
    static void push(Store store, Object userId, String notifyType, String contentType, String tid, String title) {
        Map<String, Object> extras = new LinkedHashMap<>();
        extras.put("app_notify_type", notifyType);
        extras.put("app_content_type", contentType);
        extras.put("tid", tid);
        extras.put("content_title", title);
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("user_id", userId);
        p.put("extras", StubServer.GSON.toJson(extras));
        p.put("created_at", DetailRoutes.now());
        store.insert("pushes", p);
    }

    /** The content type code of notifications (MessageAdapter, JpushReceiver) for an item's ltype. */
    static String contentType(Map<String, Object> item) {
        switch (FeedRoutes.ltype(item)) {
            case 1: return "5";
            case 2: return "2";
            case 3: return "4";
            case 4: return "3";
            case 6: return "6";
            case 7: return "7";
            case 8: return "8";
            default: return "";
        }
    }

    /** The user's notifications: the stored ones and those the likes, favourites and follows make. */
    static List<Map<String, Object>> notifications(Store store, Map<String, Object> user) {
        Object uid = user.get("id");
        String mediaId = String.valueOf(user.get("mediaid"));
        List<Map<String, Object>> out = new ArrayList<>(store.where("notifications", n -> uid.equals(n.get("user_id"))));
        for (Map<String, Object> item : store.where("content", i -> mediaId.equals(String.valueOf(i.get("media_id")))
                && FeedRoutes.ltype(i) != 21 && ("1".equals(i.get("ischeck")) || "2".equals(i.get("ischeck"))))) {
            boolean passed = "1".equals(item.get("ischeck"));
            Map<String, Object> n = event(user, item, "1", contentType(item), item.get("id"), item.get("title"));
            String title = String.valueOf(item.getOrDefault("title", ""));
            n.put("details", (passed ? "你发布的内容已通过审核" : "你发布的内容未通过审核：" + item.getOrDefault("uninfo", ""))
                    + (title.isEmpty() ? "" : "：" + title));
            out.add(n);
        }
        for (Map<String, Object> f : store.where("follows", f -> mediaId.equals(String.valueOf(f.get("media_id"))) && !uid.equals(f.get("user_id")))) {
            Map<String, Object> fan = store.find("users", "id", f.get("user_id"));
            if (fan == null) continue;
            Map<String, Object> n = event(fan, f, "5", "", fan.get("mediaid"), "");
            out.add(n);
        }
        for (Map<String, Object> p : store.where("praises", p -> !uid.equals(p.get("user_id")))) {
            Map<String, Object> item = store.find("content", "id", p.get("iid"));
            if (item == null || !mediaId.equals(String.valueOf(item.get("media_id")))) continue;
            Map<String, Object> from = store.find("users", "id", p.get("user_id"));
            if (from != null) out.add(event(from, p, "2", contentType(item), item.get("id"), title(item)));
        }
        for (Map<String, Object> f : store.where("favorites", f -> !uid.equals(f.get("user_id")))) {
            Map<String, Object> item = store.find("content", "id", f.get("iid"));
            if (item == null || !mediaId.equals(String.valueOf(item.get("media_id")))) continue;
            Map<String, Object> from = store.find("users", "id", f.get("user_id"));
            if (from != null) out.add(event(from, f, "3", contentType(item), item.get("id"), title(item)));
        }
        for (Map<String, Object> c : store.where("comments", c -> !uid.equals(c.get("author")))) {
            Map<String, Object> item = store.find("content", "id", c.get("iid"));
            Map<String, Object> to = "".equals(c.getOrDefault("reply_to", "")) ? null : store.find("comments", "id", c.get("reply_to"));
            boolean onMine = item != null && "".equals(c.get("top")) && mediaId.equals(String.valueOf(item.get("media_id")));
            boolean toMine = to != null && uid.equals(to.get("author"));
            Map<String, Object> from = store.find("users", "id", c.get("author"));
            if (item == null || from == null || !(onMine || toMine)) continue;
            Map<String, Object> n = event(from, c, "4", contentType(item), item.get("id"), title(item));
            n.put("app_content_format", onMine ? "1" : "2");
            n.put("details", c.get("details"));
            n.put("answer_id", FeedRoutes.ltype(item) == 8 ? String.valueOf("".equals(c.get("top")) ? c.get("id") : c.get("top")) : "");
            out.add(n);
        }
        return out;
    }

    /** What a notice names an item by: its title, or the text of a micro-headline (which has no title). */
    static Object title(Map<String, Object> item) {
        Object t = item.get("title");
        return t == null || "".equals(t) ? item.get("details") : t;
    }

    private static Map<String, Object> event(Map<String, Object> from, Map<String, Object> record, String type,
                                             String contentType, Object tid, Object title) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("app_notify_type", type);
        n.put("app_content_type", contentType);
        n.put("app_content_format", "1");
        n.put("tid", tid == null ? "" : String.valueOf(tid));
        n.put("answer_id", "");
        n.put("content_title", title == null ? "" : String.valueOf(title));
        n.put("details", "");
        n.put("sender_nick", from.get("nickname"));
        n.put("sender_avatar", from.get("avatar"));
        n.put("created_at", record.get("created_at") == null ? "" : String.valueOf(record.get("created_at")));
        return n;
    }

    static List<Object> uids(Map<String, Object> talk) {
        Object u = talk.get("uids");
        List<Object> out = new ArrayList<>();
        if (u instanceof List) for (Object o : (List<?>) u) out.add(String.valueOf(o));
        return out;
    }

    private static List<Map<String, Object>> letters(Store store, Map<String, Object> talk) {
        List<Map<String, Object>> l = store.where("letters", r -> String.valueOf(talk.get("id")).equals(String.valueOf(r.get("talk_id"))));
        l.sort(Comparator.comparing((Map<String, Object> r) -> AccountRoutes.intOf(r.get("id"))));
        return l;
    }

    /** The talk's letters, oldest first, that the user has not deleted. */
    private static List<Map<String, Object>> visibleLetters(Store store, Map<String, Object> talk, Object uid) {
        int cleared = AccountRoutes.intOf(talk.get("_cleared_" + uid));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : letters(store, talk)) if (AccountRoutes.intOf(l.get("id")) > cleared) out.add(l);
        return out;
    }

    /** A letter as LetterBean, with both accounts' names and pictures ("_at": its time, for sorting). */
    private static Map<String, Object> letterRow(Store store, Map<String, Object> l) {
        Map<String, Object> r = new LinkedHashMap<>();
        Map<String, Object> poster = store.find("users", "id", l.get("poster_uid"));
        Map<String, Object> rec = store.find("users", "id", l.get("receieve_uid"));
        r.put("id", String.valueOf(l.get("id")));
        r.put("message_talk_id", String.valueOf(l.get("talk_id")));
        r.put("message_content", l.get("message_content"));
        r.put("poster_uid", String.valueOf(l.get("poster_uid")));
        r.put("poster_usernick", poster == null ? "" : poster.get("nickname"));
        r.put("poster_useravatar", poster == null ? "" : poster.get("avatar"));
        r.put("receieve_uid", String.valueOf(l.get("receieve_uid")));
        r.put("receieve_usernick", rec == null ? "" : rec.get("nickname"));
        r.put("receieve_useravatar", rec == null ? "" : rec.get("avatar"));
        r.put("message_latest", FeedRoutes.publish(String.valueOf(l.get("created_at"))));
        r.put("_at", l.get("created_at"));
        return r;
    }
}
