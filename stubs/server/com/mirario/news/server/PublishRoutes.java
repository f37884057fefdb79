package com.mirario.news.server;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Publishing and editing: uploads (pictures and attachments kept in "uploads" {id, url, name, user_id}, served
 * back under /files/, as {id, upload_id, file_id, imgsrc, url, name, user_id}), the VOD upload of videos (an upload auth names the server's own address "vod/upload",
 * where the app's VOD client posts the file; the video is then in "vod_videos" {vid, title, url, cover}, whose
 * play data DetailRoutes' special/alivod gives), the pickers' lists (columns, the user's products), the
 * publish-count gates, and the creation and editing of each kind of item. A new item is a "content" record
 * (the feeds, the author's lists and the detail screens read it) of the user's media page; what the feeds
 * don't show (HTML body, price, attachments, linked product, video) goes into its "extras" {iid, ...}; the
 * "details" of an article or a question is its HTML (their editors load it from the author's list rows). The
 * server reviews an item at once: text with a word of "review_words" is refused (ischeck "2", off the feeds),
 * else it is published (ischeck "1"); "uninfo" holds the reason of a refusal. Answers to questions are CommentRoutes' comments,
 * reviewed the same way (a refused one shows to its author only).
 */
final class PublishRoutes {
    private PublishRoutes() {}

    /** Micro-headlines and videos a user may publish a day. */
    static final int DAILY_WEITT = 20;
    static final int DAILY_VIDEOS = 10;

    static void register(StubServer s) {
        // Uploads: the same file store, each call answers with the field its screen reads.
        s.route("check/upload-fm", call -> uploaded(call, "upload_id"));
        s.route("check/upload", call -> uploaded(call, "imgsrc"));
        s.route("check/upload-rz", call -> uploaded(call, "upload_id"));
        s.route("manager/forum/file-uploads", call -> uploaded(call, "file_id"));
        s.route("check/upload-file", call -> uploaded(call, "file_id"));

        // VOD upload auth (VideoUploadBean): a new video id, a one-time auth and the address to send the file to.
        s.route("manager/personal/client-get-ali-upload-auth", call -> {
            Map<String, Object> user = call.user();
            String filename = call.require("vfilename", "请选择视频");
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("vid", UUID.randomUUID().toString().replace("-", ""));
            a.put("auth", UUID.randomUUID().toString());
            a.put("user_id", user.get("id"));
            a.put("title", call.param("vtitle", filename));
            a.put("filename", filename);
            call.store.insert("vod_auths", a);
            Map<String, Object> endpoint = new LinkedHashMap<>();
            endpoint.put("Endpoint", call.server.url() + "vod/upload");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("RequestId", UUID.randomUUID().toString());
            out.put("VideoId", a.get("vid"));
            out.put("UploadAuth", a.get("auth"));
            out.put("UploadAddress", Base64.getEncoder().encodeToString(
                    StubServer.GSON.toJson(endpoint).getBytes(StandardCharsets.UTF_8)));
            return out;
        });
        // Where the VOD client posts the file: the auth is good once; the video is then kept.
        s.route("vod/upload", call -> {
            String auth = call.require("UploadAuth", "UploadAuth missing");
            Map<String, Object> a = call.store.find("vod_auths", "auth", auth);
            if (a == null || a.get("_used") != null) throw new ApiError("上传凭证无效");
            Call.Upload f = call.upload("file");
            if (f == null || f.size == 0) throw new ApiError("视频文件为空");
            a.put("_used", "1");
            Map<String, Object> v = new LinkedHashMap<>();
            v.put("vid", a.get("vid"));
            v.put("title", a.get("title"));
            v.put("url", f.url);
            v.put("size", f.size);
            v.put("cover", "");
            v.put("user_id", a.get("user_id"));
            call.store.insert("vod_videos", v);
            return null;
        });

        // The columns an item can be filed under (CategorysBean): the channels.
        s.route("manager/special/category", call -> {
            call.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : call.store.where("channels", c -> ((List<?>) c.get("_lists")).contains("interest"))) {
                out.add(CategoryRoutes.channel(c));
            }
            return out;
        });
        // What an item can link to (ListBean): the products of the user's company (rlt_type 1) and the
        // meetings and exhibitions of the user's media page (rlt_type 2).
        s.route("product/related-list", call -> {
            Map<String, Object> user = call.user();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : call.store.where("companies", c -> String.valueOf(user.get("id")).equals(String.valueOf(c.get("user_id"))))) {
                for (Map<String, Object> p : call.store.where("products", p -> String.valueOf(c.get("id")).equals(String.valueOf(p.get("company_id"))))) {
                    Map<String, Object> r = new LinkedHashMap<>();
                    r.put("id", p.get("id"));
                    r.put("title", p.get("title"));
                    r.put("imageurl", firstImage(p.get("imageurl")));
                    r.put("price", p.get("price"));
                    r.put("rlt_type", "1");
                    out.add(r);
                }
            }
            for (Map<String, Object> m : call.store.where("content", m -> (FeedRoutes.ltype(m) == 11 || FeedRoutes.ltype(m) == 12)
                    && String.valueOf(user.get("mediaid")).equals(String.valueOf(m.get("media_id"))))) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("id", m.get("id"));
                r.put("title", m.get("title"));
                r.put("imageurl", m.getOrDefault("zimg", ""));
                r.put("rlt_type", "2");
                out.add(r);
            }
            return Store.page(out, call.intParam("page", 1), FeedRoutes.PAGE_SIZE);
        });

        // The publish-count gates: status 1 while the user may publish one more today.
        s.route("manager/special/is-count-full", call -> gate(call, 3, DAILY_WEITT, "微头条"));
        s.route("manager/special/is-video-count-full", call -> gate(call, 2, DAILY_VIDEOS, "视频"));

        // Article.
        s.route("manager/special/create", call -> {
            Map<String, Object> user = call.user();
            String title = title(call);
            String html = call.require("details", "文章内容不能为空");
            Map<String, Object> item = newItem(call, user, 1, title, html);
            item.put("details", html);
            item.put("imageurl", firstImg(html));
            filing(call, item);
            throw publish(call, item, extras(item, html), "文章发布成功");
        });
        s.route("manager/special/edit", call -> {
            Map<String, Object> item = own(call, call.param("iid"), 1);
            String title = title(call);
            String html = call.require("details", "文章内容不能为空");
            item.put("title", title);
            item.put("details", html);
            item.put("imageurl", firstImg(html));
            filing(call, item);
            throw publish(call, item, extras(item, html), "修改成功");
        });

        // Micro-headline: text with #topics#, pictures (uploadids, a JSON array) or a video with its cover
        // (upload_id), into a topic (topic_id) or forwarding an item (forward_id).
        s.route("manager/special/create-weitt", call -> {
            Map<String, Object> user = call.user();
            String details = call.param("details", "").trim();
            if (details.isEmpty()) throw new ApiError("请输入内容");
            String topicId = topicId(call);
            Map<String, Object> forwarded = call.param("forward_id", "").isEmpty() ? null
                    : DetailRoutes.item(call, call.param("forward_id"), -1);
            Map<String, Object> item = newItem(call, user, 3, call.param("title", ""), details);
            item.put("topic_id", topicId);
            if (forwarded != null) {
                item.put("forward_id", String.valueOf(forwarded.get("id")));
                item.put("forward_type", call.param("forward_type", ""));
            }
            weitt(call, item);
            throw publish(call, item, extras(item, null), "微头条发布成功");
        });
        s.route("manager/special/edit-weitt", call -> {
            Map<String, Object> item = own(call, call.param("iid"), 3);
            String details = call.param("details", "").trim();
            if (details.isEmpty()) throw new ApiError("请输入内容");
            String topicId = topicId(call);
            if (!topicId.isEmpty()) item.put("topic_id", topicId);
            item.put("title", call.param("title", ""));
            item.put("details", details);
            weitt(call, item);
            throw publish(call, item, extras(item, null), "修改成功");
        });

        // Video: an uploaded video (alivod_vid) with its cover (upload_id).
        s.route("manager/special/create-video", call -> {
            Map<String, Object> user = call.user();
            String title = call.require("title", "请输入视频标题");
            Map<String, Object> v = video(call, call.require("alivod_vid", "请选择视频"), user);
            Map<String, Object> item = newItem(call, user, 2, title, title);
            item.put("alivod_vid", v.get("vid"));
            item.put("alivod_vstyle", "1");
            cover(call, item, v);
            filing(call, item);
            throw publish(call, item, extras(item, null), "视频发布成功");
        });
        s.route("manager/special/edit-video", call -> {
            Map<String, Object> user = call.user();
            String iid = call.param("iid");
            Map<String, Object> item = own(call, iid, 2);
            item.put("title", call.require("title", "请输入视频标题"));
            item.put("video_title", item.get("title"));
            item.put("details", item.get("title"));
            String vid = call.param("alivod_vid", String.valueOf(item.get("alivod_vid")));
            Map<String, Object> v = video(call, vid, user);
            item.put("alivod_vid", vid);
            cover(call, item, v);
            filing(call, item);
            throw publish(call, item, extras(item, null), "修改成功");
        });

        // Data item: type (dtype), industry (category), price, attachments (upids "id,id"), video, net-disk password.
        s.route("manager/forum/create", call -> {
            Map<String, Object> user = call.user();
            String html = call.require("details", "请填写资料详情");
            Map<String, Object> item = newItem(call, user, 4, call.require("title", "请填写标题"), html);
            item.put("pay_down_count", "0");
            item.put("_coupon", 0);
            throw publish(call, item, data(call, item, html), "发布资料成功");
        });
        s.route("manager/forum/edit", call -> {
            Map<String, Object> item = own(call, call.param("subjectid"), 4);
            throw publish(call, item, data(call, item, edit(call, item, "请填写资料详情")), "发布资料成功");
        });
        // A data item as its editor reads it (DataDetailBean.details).
        s.route("manager/forum/edit-details", call -> {
            Map<String, Object> item = own(call, call.param("id"), 4);
            Map<String, Object> x = DetailRoutes.extras(call, item);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", item.get("id"));
            d.put("title", item.get("title"));
            d.put("details", DetailRoutes.html(call, x, item));
            d.put("dtype", item.get("dtype"));
            d.put("dtype_name", name(call.store, "data_properties", item.get("dtype")));
            d.put("parent", item.get("category"));
            d.put("parent_name", item.get("category_name"));
            d.put("price", AccountRoutes.intOf(x.get("price")));
            d.put("panpwd", x.getOrDefault("panpwd", ""));
            d.put("alivid", x.getOrDefault("alivod_vid", ""));
            d.put("uploads", x.getOrDefault("uploads", new ArrayList<>()));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("details", d);
            return out;
        });
        // Removing an attachment of one's own data item.
        s.route("manager/forum/upload-delete", call -> {
            Map<String, Object> user = call.user();
            String upid = call.require("upid", "附件不存在");
            Map<String, Object> up = myUpload(call, upid);
            if (up == null || !String.valueOf(user.get("id")).equals(String.valueOf(up.get("user_id")))) throw new ApiError("附件不存在");
            for (Map<String, Object> x : call.store.all("extras")) {
                if (x.get("uploads") instanceof List) ((List<?>) x.get("uploads")).removeIf(u -> u instanceof Map && upid.equals(String.valueOf(((Map<?, ?>) u).get("file_id"))));
            }
            call.store.delete("uploads", u -> upid.equals(String.valueOf(u.get("id"))));
            throw DetailRoutes.ok("删除成功");
        });

        // Demand (two steps on the phone, one call here): location, two-level category, budget, deadline,
        // photos (upids "id,id") and a video.
        s.route("manager/demand/create", call -> {
            Map<String, Object> user = call.user();
            String html = call.require("details", "请填写需求详情");
            Map<String, Object> item = newItem(call, user, 6, call.require("title", "请填写标题"), html);
            throw publish(call, item, demand(call, item, html), "需求发布成功");
        });
        s.route("manager/demand/edit", call -> {
            Map<String, Object> item = own(call, call.param("demand_id"), 6);
            throw publish(call, item, demand(call, item, edit(call, item, "请填写需求详情")), "需求修改成功");
        });
        // A demand as its editor reads it (DemandData).
        s.route("manager/demand/details", call -> {
            Map<String, Object> item = own(call, call.param("demand_id"), 6);
            Map<String, Object> x = DetailRoutes.extras(call, item);
            Map<String, Object> d = new LinkedHashMap<>();
            for (String k : new String[] {"id", "title", "budget_val", "province", "province_name", "city", "city_name",
                    "parent", "parent_name", "category", "category_name"}) {
                d.put(k, String.valueOf(item.getOrDefault(k, "")));
            }
            // category is the second-level one here (the feeds file a demand under its first level)
            d.put("category", String.valueOf(item.getOrDefault("twocate", "")));
            if ("".equals(d.get("category"))) d.put("category_name", "");
            d.put("details", DetailRoutes.html(call, x, item));
            d.put("status", String.valueOf(x.getOrDefault("status", "1")));
            d.put("alivod_vid", x.getOrDefault("alivod_vid", ""));
            d.put("alivod_vstyle", x.getOrDefault("alivod_vstyle", "1"));
            d.put("img_url", x.getOrDefault("img_url", ""));
            List<Map<String, Object>> ups = new ArrayList<>();
            for (Object o : (List<?>) x.getOrDefault("uploads", new ArrayList<>())) {
                Map<?, ?> u = (Map<?, ?>) o;
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("upload_id", u.get("file_id"));
                r.put("fileurl", u.get("file_url"));
                r.put("filename", u.get("file_name"));
                ups.add(r);
            }
            d.put("uploads", ups);
            return d;
        });

        // Achievement: category (parent), cover (photo: an upload id), video.
        s.route("manager/achieve/create", call -> {
            Map<String, Object> user = call.user();
            String html = call.require("details", "请填写成果详情");
            Map<String, Object> item = newItem(call, user, 7, call.require("title", "请填写标题"), html);
            if (call.param("photo", "").isEmpty()) throw new ApiError("请选择封面图");
            throw publish(call, item, achieve(call, item, html), "成果发布成功");
        });
        s.route("manager/achieve/edit", call -> {
            Map<String, Object> item = own(call, call.param("achieve_id"), 7);
            throw publish(call, item, achieve(call, item, edit(call, item, "请填写成果详情")), "成果修改成功");
        });

        // An achievement as its editor reads it (self "1"): the public details plus its category and cover.
        StubServer.Route achieveDetails = s.routeOf("achieve/details");
        s.route("achieve/details", call -> {
            Object out = achieveDetails.handle(call);
            if ("1".equals(call.param("self")) && out instanceof Map) {
                Map<String, Object> item = own(call, call.param("achieve_id"), 7);
                Map<String, Object> x = DetailRoutes.extras(call, item);
                @SuppressWarnings("unchecked")
                Map<String, Object> d = (Map<String, Object>) ((Map<String, Object>) out).get("details");
                Map<String, Object> parents = new LinkedHashMap<>();
                parents.put("id", item.get("category"));
                parents.put("name", item.get("category_name"));
                d.put("parents", parents);
                d.put("photo_pic", x.getOrDefault("img_url", item.getOrDefault("imageurl", "")));
                d.put("upload_id", x.getOrDefault("upload_id", ""));
            }
            return out;
        });

        // Question (parent: a data category), answer (a comment on the question), and their edits.
        s.route("manager/forum/wenda-create", call -> {
            Map<String, Object> user = call.user();
            String title = title(call);
            String html = call.require("details", "文章内容不能为空");
            Map<String, Object> item = newItem(call, user, 8, title, html);
            item.put("details", html);
            wenda(call, item, call.require("parent", "请选择分类"));
            item.put("isreply", 0);
            item.put("reply_detail", "");
            item.put("count_posts", "0");
            item.put("reply_id", "");
            item.put("wenda_id", "");
            throw publish(call, item, extras(item, html), "提问成功");
        });
        s.route("manager/forum/edit-wenda", call -> {
            Map<String, Object> item = own(call, call.param("subject_id"), 8);
            String title = title(call);
            String html = call.require("details", "文章内容不能为空");
            item.put("title", title);
            item.put("details", html);
            wenda(call, item, call.param("category", String.valueOf(item.get("category"))));
            throw publish(call, item, extras(item, html), "修改成功");
        });
        s.route("manager/forum/wenda-reply", call -> {
            Map<String, Object> q = DetailRoutes.item(call, call.require("wenda_id", "问题不存在"), 8);
            String html = call.require("details", "文章内容不能为空");
            Map<String, Object> user = call.user();
            if (String.valueOf(q.get("media_id")).equals(String.valueOf(user.get("mediaid")))) throw new ApiError("不能回答自己的问题");
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("iid", q.get("id"));
            c.put("top", "");
            c.put("reply_to", "");
            c.put("author", user.get("id"));
            answer(call, c, html);
            c.put("created_at", DetailRoutes.now());
            c.put("praise_count", "0");
            c = call.store.insert("comments", c);
            answered(call.store, q);
            throw DetailRoutes.ok("2".equals(c.get("ischeck")) ? "内容未通过审核：" + c.get("uninfo") : "回答成功");
        });
        s.route("manager/forum/edit-wenda-reply", call -> {
            Map<String, Object> user = call.user();
            Map<String, Object> c = CommentRoutes.answer(call.store, call.param("reply_id"));
            if (c == null || !String.valueOf(user.get("id")).equals(String.valueOf(c.get("author")))) throw new ApiError("回答不存在或已删除");
            answer(call, c, call.require("details", "文章内容不能为空"));
            answered(call.store, call.store.find("content", "id", c.get("iid")));
            throw DetailRoutes.ok("修改成功");
        });
    }

    /** Keeps the call's file and answers with its id (or its URL, for "imgsrc") under the given key. */
    static Object uploaded(Call call, String key) {
        Map<String, Object> user = call.user();
        Call.Upload f = call.upload("upfile") != null ? call.upload("upfile") : call.anyUpload();
        if (f == null || f.size == 0) throw new ApiError("请选择要上传的文件");
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("user_id", user.get("id"));
        u.put("imgsrc", f.url);
        u.put("url", f.url);
        u.put("name", f.name);
        u = call.store.insert("uploads", u);
        u.put("upload_id", String.valueOf(u.get("id")));
        u.put("file_id", String.valueOf(u.get("id")));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put(key, "imgsrc".equals(key) ? f.url : u.get("id"));
        if (!"upload_id".equals(key)) out.put("upload_id", u.get("id"));
        out.put("imgsrc", f.url); // UploadBean: FeedbackActivity sends the screenshots' addresses
        out.put("url", f.url);
        return out;
    }

    /** Status 1 while the user has published fewer than the limit of the kind today. */
    static Object gate(Call call, int ltype, int limit, String what) {
        Map<String, Object> user = call.user();
        String today = LocalDate.now().toString();
        int n = call.store.where("content", r -> FeedRoutes.ltype(r) == ltype
                && String.valueOf(user.get("mediaid")).equals(String.valueOf(r.get("media_id")))
                && String.valueOf(r.get("created_at")).startsWith(today)).size();
        if (n >= limit) throw new ApiError("今日发布" + what + "已达上限（" + limit + "条）");
        return null;
    }

    static String title(Call call) {
        String t = call.require("title", "请为文章添加标题");
        if (t.length() < 5) throw new ApiError("文章标题不可小于5字");
        return t;
    }

    /** A new item of the user's media page; it is stored by {@link #publish}. */
    static Map<String, Object> newItem(Call call, Map<String, Object> user, int ltype, String title, String body) {
        Object media = user.get("mediaid");
        if (media == null || "".equals(media) || call.store.find("medias", "id", media) == null) throw new ApiError("请先完善资料");
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("ltype", ltype);
        d.put("title", title);
        d.put("details", text(body));
        d.put("media_id", String.valueOf(media));
        List<?> fields = CategoryRoutes.fields(user);
        d.put("_field", fields.isEmpty() ? "" : String.valueOf(fields.get(0)));
        d.put("created_at", DetailRoutes.now());
        d.put("praise_count", "0");
        d.put("reply_count", "0");
        d.put("count_view", "0");
        d.put("imageurl", "");
        d.put("istechn", "0");
        d.put("_new", "1");
        return d;
    }

    /** The item's own record, for its author; else the call fails. */
    static Map<String, Object> own(Call call, String id, int ltype) {
        Map<String, Object> user = call.user();
        Map<String, Object> item = id == null ? null : call.store.find("content", "id", id);
        if (item == null || FeedRoutes.ltype(item) != ltype) throw new ApiError("内容不存在或已删除");
        if (!String.valueOf(item.get("media_id")).equals(String.valueOf(user.get("mediaid")))) throw new ApiError("只能编辑自己发布的内容");
        return item;
    }

    /** The edit of an item's details (required, else the message) and title; returns the details' HTML. */
    static String edit(Call call, Map<String, Object> item, String noDetails) {
        String html = call.require("details", noDetails);
        item.put("title", call.require("title", "请填写标题"));
        item.put("details", text(html));
        return html;
    }

    /**
     * Reviews the texts against "review_words": the record is refused (ischeck "2", uninfo the reason) when one holds
     * a word (the last one listed is named), else passed (ischeck "1"). Answers the word, or null.
     */
    static String review(Call call, Map<String, Object> record, Object... texts) {
        String banned = null;
        for (Map<String, Object> w : call.store.all("review_words")) {
            String word = String.valueOf(w.get("word"));
            for (Object t : texts) if (String.valueOf(t).contains(word)) banned = word;
        }
        record.put("ischeck", banned == null ? "1" : "2");
        record.put("uninfo", banned == null ? "" : "含有不适宜发布的内容：" + banned);
        return banned;
    }

    /** Reviews the item, stores it (when new) and its extras; the reply tells the screen. */
    static ApiError publish(Call call, Map<String, Object> item, Map<String, Object> extras, String msg) {
        String banned = review(call, item, item.get("title"), item.get("details"), extras.getOrDefault("html", ""));
        item.put("_on", banned == null ? "1" : "0");
        if (item.remove("_new") != null) item = call.store.insert("content", item);
        Object iid = item.get("id");
        if (item.get("alivod") == null && item.get("alivod_vid") != null && !"".equals(item.get("alivod_vid"))) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("content_id", String.valueOf(iid));
            a.put("video_id", item.get("alivod_vid"));
            a.put("video_style", item.getOrDefault("alivod_vstyle", "1"));
            item.put("alivod", a);
        }
        Map<String, Object> x = call.store.find("extras", "iid", iid);
        if (x == null) {
            extras.put("iid", iid);
            call.store.insert("extras", extras);
        } else {
            x.putAll(extras);
        }
        return DetailRoutes.ok(banned == null ? msg : "内容未通过审核：" + item.get("uninfo"));
    }

    /** Extras of an item: its HTML body (when it has one) and the product it links to. */
    static Map<String, Object> extras(Map<String, Object> item, String html) {
        Map<String, Object> x = new LinkedHashMap<>();
        if (html != null) x.put("html", html);
        for (String k : new String[] {"product_id", "rlt_type", "product_title", "product_price", "product_imgurl", "alivod_vid"}) {
            if (item.containsKey(k)) x.put(k, item.get(k));
        }
        return x;
    }

    /** The column (special_id: a channel, which also files the item in that channel's feed) and the linked product. */
    static void filing(Call call, Map<String, Object> item) {
        String special = call.param("special_id", "");
        Map<String, Object> ch = "null".equals(special) ? null : call.store.find("channels", "id", special);
        if (ch != null) {
            item.put("special_id", String.valueOf(ch.get("id")));
            item.put("special_name", ch.get("title"));
            item.put("_field", String.valueOf(ch.get("id")));
        } else if (!item.containsKey("special_id")) {
            item.put("special_id", "");
            item.put("special_name", "");
        }
        String pid = call.param("produce_id", "");
        String rlt = call.param("rlt_type", "1");
        Map<String, Object> p = pid.isEmpty() ? null : "2".equals(rlt) ? call.store.find("content", "id", pid) : call.store.find("products", "id", pid);
        if (p != null) {
            item.put("product_id", String.valueOf(p.get("id")));
            item.put("rlt_type", "2".equals(rlt) ? "2" : "1");
            item.put("product_title", p.get("title"));
            item.put("product_price", String.valueOf(p.getOrDefault("price", "")));
            item.put("product_imgurl", "2".equals(rlt) ? p.getOrDefault("zimg", "") : firstImage(p.get("imageurl")));
        } else if (!item.containsKey("product_id")) {
            item.put("product_id", "");
            item.put("rlt_type", "");
        }
    }

    /** A micro-headline's pictures (uploadids) or video (alivod_vid, cover upload_id), column and product. */
    static void weitt(Call call, Map<String, Object> item) {
        List<String> ids = new ArrayList<>();
        String raw = call.param("uploadids", "");
        if (raw.startsWith("[")) {
            for (Object id : StubServer.GSON.fromJson(raw, List.class)) {
                String s = id instanceof Double ? String.valueOf(((Double) id).intValue()) : String.valueOf(id);
                if (!s.isEmpty() && !ids.contains(s)) ids.add(s);
            }
        } else {
            for (String s : raw.split(",")) if (!s.trim().isEmpty() && !ids.contains(s.trim())) ids.add(s.trim());
        }
        if (ids.size() > 9) throw new ApiError("最多只能传9张图片");
        List<String> images = new ArrayList<>();
        List<Map<String, Object>> after = new ArrayList<>();
        for (String id : ids) {
            Map<String, Object> up = myUpload(call, id);
            if (up == null) throw new ApiError("图片不存在，请重新上传");
            images.add(String.valueOf(url(up)));
            Map<String, Object> im = new LinkedHashMap<>();
            im.put("imgurl", url(up));
            im.put("isgif", String.valueOf(up.get("name")).toLowerCase().endsWith(".gif") ? "1" : "0");
            after.add(im);
        }
        item.put("uploadids", ids);
        item.put("ttimages", images);
        item.put("ttimagesafter", after);
        item.put("style", images.size() == 1 ? "4" : "0");
        item.put("imageurl", images.isEmpty() ? "" : images.get(0));
        String vid = call.param("alivod_vid", "");
        if (!vid.isEmpty() && !"null".equals(vid)) {
            if (!ids.isEmpty()) throw new ApiError("图片和视频不能同时发布");
            Map<String, Object> v = video(call, vid, call.user());
            item.put("alivod_vid", vid);
            item.put("alivod_vstyle", "2");
            item.put("style", "5");
            cover(call, item, v);
        } else {
            item.put("alivod_vid", "");
            item.remove("alivod");
            item.put("upload_id", "");
        }
        filing(call, item);
    }

    /** An uploaded video of the user (or the video the item already has). */
    static Map<String, Object> video(Call call, String vid, Map<String, Object> user) {
        Map<String, Object> v = call.store.find("vod_videos", "vid", vid);
        if (v != null && !String.valueOf(user.get("id")).equals(String.valueOf(v.get("user_id")))) v = null;
        if (v == null && call.store.find("content", "alivod_vid", vid) == null) throw new ApiError("视频不存在，请重新上传");
        return v;
    }

    /** The cover of a video item: the upload named by upload_id (kept when absent). */
    static void cover(Call call, Map<String, Object> item, Map<String, Object> v) {
        String id = call.param("upload_id", "");
        Map<String, Object> up = id.isEmpty() ? null : myUpload(call, id);
        if (up != null) {
            item.put("upload_id", String.valueOf(up.get("id")));
            item.put("imageurl", url(up));
            if (v != null) v.put("cover", url(up));
        }
        if (FeedRoutes.ltype(item) == 2) item.put("video_title", item.get("title"));
        item.remove("alivod");
    }

    /** The topic a micro-headline goes into (topic_id): none, or a topic that passed review. */
    static String topicId(Call call) {
        String topicId = call.param("topic_id", "");
        if (!topicId.isEmpty() && !"1".equals(String.valueOf(TopicRoutes.topic(call, topicId).get("status")))) {
            throw new ApiError("话题未通过审核");
        }
        return topicId;
    }

    /** A data item's type, industry and price, its attachments, video and net-disk password. */
    static Map<String, Object> data(Call call, Map<String, Object> item, String html) {
        Map<String, Object> property = call.store.find("data_properties", "id", call.require("dtype", "请选择资料属性"));
        Map<String, Object> industry = call.store.find("data_categories", "id", call.require("category", "请选择资料所属行业"));
        if (property == null) throw new ApiError("请选择资料属性");
        if (industry == null) throw new ApiError("请选择资料所属行业");
        int price;
        try {
            price = Integer.parseInt(call.require("dprice", "请输入资料定价"));
        } catch (NumberFormatException e) {
            throw new ApiError("请输入正确的资料定价");
        }
        if (price < 0) throw new ApiError("请输入正确的资料定价");
        List<Map<String, Object>> uploads = attachments(call, "附件不存在，请重新上传");
        String pwd = call.param("ppwd", "");
        if (uploads.isEmpty() && pwd.isEmpty()) throw new ApiError("请输入网盘密码");
        item.put("dtype", String.valueOf(property.get("id")));
        item.put("category", String.valueOf(industry.get("id")));
        item.put("category_name", industry.get("name"));
        item.put("price", String.valueOf(price));
        Map<String, Object> x = extras(item, html);
        x.put("price", price);
        x.put("panpwd", pwd);
        x.put("uploads", uploads);
        String vid = call.param("alivid", "");
        Map<String, Object> v = vid.isEmpty() ? null : video(call, vid, call.user());
        x.put("alivod_vid", vid);
        x.put("ali_vimg", v == null ? "" : v.getOrDefault("cover", ""));
        if (!uploads.isEmpty()) item.put("imageurl", uploads.get(0).get("file_url"));
        return x;
    }

    /** The user's uploads the call names (upids "id,id"), each once, at most 5; an unknown one fails with the message. */
    static List<Map<String, Object>> attachments(Call call, String missing) {
        List<Map<String, Object>> uploads = new ArrayList<>();
        for (String id : call.param("upids", "").split(",")) {
            if (id.trim().isEmpty()) continue;
            Map<String, Object> up = myUpload(call, id.trim());
            if (up == null) throw new ApiError(missing);
            if (uploads.stream().anyMatch(u -> up.get("id").equals(u.get("file_id")))) continue;
            Map<String, Object> u = new LinkedHashMap<>();
            u.put("file_id", up.get("id"));
            u.put("file_url", url(up));
            u.put("file_name", up.get("name"));
            uploads.add(u);
        }
        if (uploads.size() > 5) throw new ApiError("最多选取5张");
        return uploads;
    }

    /** A demand's location, category, budget, deadline, photos and video. */
    static Map<String, Object> demand(Call call, Map<String, Object> item, String html) {
        Map<String, Object> province = call.store.find("areas", "id", call.require("province", "请选择所在地"));
        if (province == null) throw new ApiError("请选择所在地");
        Map<String, Object> city = null;
        for (Object c : (List<?>) province.getOrDefault("citys", new ArrayList<>())) {
            if (String.valueOf(((Map<?, ?>) c).get("id")).equals(call.param("city", ""))) city = castMap(c);
        }
        Map<String, Object> parent = call.store.find("demand_categories", "id", call.require("parent", "请选择分类"));
        if (parent == null) throw new ApiError("请选择分类");
        Map<String, Object> child = null;
        for (Object c : (List<?>) parent.getOrDefault("twocate", new ArrayList<>())) {
            if (String.valueOf(((Map<?, ?>) c).get("id")).equals(call.param("category", ""))) child = castMap(c);
        }
        item.put("province", String.valueOf(province.get("id")));
        item.put("province_name", province.get("name"));
        item.put("city", city == null ? "" : String.valueOf(city.get("id")));
        item.put("city_name", city == null ? "" : city.get("name"));
        item.put("parent", String.valueOf(parent.get("id")));
        item.put("parent_name", parent.get("name"));
        item.put("category", String.valueOf(parent.get("id")));
        item.put("category_name", child == null ? parent.get("name") : child.get("name"));
        item.put("twocate", child == null ? "" : String.valueOf(child.get("id")));
        item.put("budget_val", call.param("budget_val", ""));
        item.put("end_at", call.param("end_at", ""));
        Map<String, Object> x = extras(item, html);
        List<Map<String, Object>> uploads = attachments(call, "图片不存在，请重新上传");
        x.put("uploads", uploads);
        x.put("img_url", uploads.isEmpty() ? "" : uploads.get(0).get("file_url"));
        item.put("imageurl", x.get("img_url"));
        String vid = call.param("ali_vid", "");
        if (!vid.isEmpty() && !"null".equals(vid)) video(call, vid, call.user());
        x.put("alivod_vid", "null".equals(vid) ? "" : vid);
        if (item.get("id") == null) x.put("status", "1"); // a new demand is open; an edit keeps its state
        return x;
    }

    /** An achievement's category, cover and video. */
    static Map<String, Object> achieve(Call call, Map<String, Object> item, String html) {
        Map<String, Object> parent = call.store.find("achieve_categories", "id", call.require("parent", "请选择资料属性"));
        if (parent == null) throw new ApiError("请选择资料属性");
        item.put("category", String.valueOf(parent.get("id")));
        item.put("category_name", parent.get("name"));
        Map<String, Object> x = extras(item, html);
        String photo = call.param("photo", "");
        if (!photo.isEmpty()) {
            Map<String, Object> up = myUpload(call, photo);
            if (up == null) throw new ApiError("封面图不存在，请重新上传");
            item.put("imageurl", url(up));
            x.put("img_url", url(up));
            x.put("upload_id", String.valueOf(up.get("id")));
        }
        String vid = call.param("ali_vid", "");
        if (!vid.isEmpty() && !"null".equals(vid)) video(call, vid, call.user());
        boolean hasVideo = !vid.isEmpty() && !"null".equals(vid);
        x.put("alivod_vid", hasVideo ? vid : "");
        item.put("isvideo", hasVideo ? "1" : "2");
        return x;
    }

    static void wenda(Call call, Map<String, Object> item, String parent) {
        Map<String, Object> c = call.store.find("data_categories", "id", parent);
        if (c == null) throw new ApiError("请选择分类");
        item.put("parent", String.valueOf(c.get("id")));
        item.put("parent_name", c.get("name"));
        item.put("category", String.valueOf(c.get("id")));
        item.put("category_name", c.get("name"));
        filing(call, item);
    }

    /** An answer's text and pictures, from its HTML. */
    static void answer(Call call, Map<String, Object> c, String html) {
        c.put("details", text(html));
        c.put("html", html);
        List<String> imgs = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(html);
        while (m.find()) imgs.add(m.group(1));
        c.put("img_arr", imgs);
        c.put("produce_id", call.param("produce_id", ""));
        c.put("rlt_type", call.param("rlt_type", ""));
        review(call, c, html); // an answer is reviewed as a published item is
    }

    /** The question's latest answer and answer count, as the feeds show them. */
    static void answered(Store store, Map<String, Object> q) {
        if (q == null) return;
        List<Map<String, Object>> answers = store.where("comments", c -> q.get("id").equals(c.get("iid")) && "".equals(c.get("top"))
                && !"2".equals(c.get("ischeck")));
        q.put("count_posts", String.valueOf(answers.size()));
        q.put("isreply", answers.isEmpty() ? 0 : 1);
        Map<String, Object> last = answers.isEmpty() ? null : answers.get(answers.size() - 1);
        q.put("reply_detail", last == null ? "" : last.get("details"));
        q.put("reply_id", last == null ? "" : String.valueOf(last.get("id")));
        CommentRoutes.count(store, q.get("id"));
    }

    /** The user's own upload of the id, or null. */
    static Map<String, Object> myUpload(Call call, String id) {
        Map<String, Object> up = call.store.find("uploads", "id", id);
        return up != null && String.valueOf(call.user().get("id")).equals(String.valueOf(up.get("user_id"))) ? up : null;
    }

    /** The URL of an upload (the areas that keep pictures name it imgsrc). */
    static Object url(Map<String, Object> up) {
        return up.get("imgsrc") != null ? up.get("imgsrc") : up.get("url");
    }

    /** The text of an HTML body (for lists and shares). */
    static String text(String html) {
        return html.replaceAll("<img[^>]*>", "").replaceAll("</p>", "\n").replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&").trim();
    }

    static String firstImg(String html) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(html);
        return m.find() ? m.group(1) : "";
    }

    static Object firstImage(Object imgs) {
        return imgs instanceof List ? (((List<?>) imgs).isEmpty() ? "" : ((List<?>) imgs).get(0)) : imgs == null ? "" : imgs;
    }

    static Object name(Store store, String table, Object id) {
        Map<String, Object> r = store.find(table, "id", id);
        return r == null ? "" : r.get("name");
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object o) {
        return (Map<String, Object>) o;
    }
}
