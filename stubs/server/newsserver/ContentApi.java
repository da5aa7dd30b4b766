/*
 * Each content call name is bound to a handler through NewsServer.on, with its boolean passed per
 * call. Each handler builds a Gson reply and sends it with json, text or send. Wherever a reply
 * adds fields to a data-file record, it first takes a deepCopy, so the store's data stays as
 * loaded. Live numbers come from the store: counts under a "type:id" key such as "0:10001" (or
 * "column:" plus a column ID), added onto any count in the data file, and per-user sets named
 * praise:, collect: or read: followed by the uid. The handlers share the column, article, detail
 * and stat helpers, and both list rows and details are built by article.
 */
package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static newsserver.Store.PAGE;
import static newsserver.Store.num;
import static newsserver.Store.objects;
import static newsserver.Store.str;

/**
 * The content calls: app token, config, columns, articles and their details, praise/collect/share
 * events and stats, search and hot words, audio, TV programmes, live events, e-paper, ads, mall,
 * system messages and the other read-mostly calls. Their data comes from the data file; their
 * counts from what was posted.
 */
final class ContentApi {
    private ContentApi() {
    }

    /** Token lifetime in seconds; the app caches the token for 0.98 of it. */
    static final int TOKEN_SECONDS = 7200;

    static void register(NewsServer s) {
        Store store = s.store;

        // sign = CryptoUtil.sign(deviceID, tenant+nonce+timeStamp+version+appVersion+deviceID+source)
        s.on("getAppToken", false, r -> {
            String deviceID = r.p("deviceID");
            String appVersion = r.header("appVersion").isEmpty() ? str(store.data.getAsJsonObject("config"), "appVersion") : r.header("appVersion");
            String expected = Crypto.sign(deviceID, r.header("tenant") + r.header("nonce") + r.header("timeStamp")
                    + r.header("version") + appVersion + deviceID + r.p("source"));
            JsonObject reply;
            if (deviceID.isEmpty() || !expected.equals(r.p("sign").replace(' ', '+'))) {
                reply = Req.fail("sign check failed");
                reply.addProperty("authtoken", "");
                reply.addProperty("expires_in", 0);
            } else {
                reply = Req.ok("");
                reply.addProperty("authtoken", store.newToken(TOKEN_SECONDS));
                reply.addProperty("expires_in", TOKEN_SECONDS);
            }
            r.json(reply);
        });

        s.on("getConfig", true, r -> r.json(store.data.getAsJsonObject("config")));

        // columns: a flat list in the data file, children point at their parent by parentID
        s.on("getColumnsDy", true, r -> {
            JsonObject reply = new JsonObject();
            JsonObject parent = column(store, r.p("cid"));
            if (parent != null) {
                reply.add("column", parent);
            }
            reply.add("columns", children(store, parent == null ? "0" : r.p("cid")));
            reply.addProperty("closeApp", str(store.data.getAsJsonObject("config"), "closeApp").isEmpty() ? "0" : str(store.data.getAsJsonObject("config"), "closeApp"));
            r.json(reply);
        });
        s.on("getColumnDy", false, r -> {
            JsonObject column = column(store, r.p("cid"));
            r.json(column != null ? column : Req.fail("no column " + r.p("cid")));
        });
        // the children, each with its own children as {"columns": [...]}
        s.on("getSunColumnsDy", false, r -> {
            JsonObject reply = columnTree(store, r.p("cid"), 1);
            for (JsonElement c : reply.getAsJsonArray("columns")) {
                JsonObject grandchildren = new JsonObject();
                grandchildren.add("columns", children(store, str(c.getAsJsonObject(), "columnID")));
                c.getAsJsonObject().add("columns", grandchildren);
            }
            r.json(reply);
        });
        s.on("getSunColumnsX", false, r -> r.json(columnTree(store, r.p("cid"), 3)));
        s.on("getColumnWindowAdv", true, r -> {
            JsonObject reply = Req.ok("");
            JsonArray list = new JsonArray();
            for (JsonObject ad : objects(store.content("columnAds"))) {
                if (str(ad, "columnID").equals(r.p("cid"))) {
                    list.add(ad);
                }
            }
            reply.add("list", list);
            r.json(reply);
        });

        // articles
        s.on("getArticlesDy", true, r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : objects(store.content("articles"))) {
                if (str(a, "columnID").equals(r.p("cid"))) {
                    items.add(forReader(store, article(store, a), a, r.uid()));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", Store.page(items, "fileID", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });
        s.on("getArticle", false, r -> {
            JsonObject a = Store.find(store.content("articles"), "fileID", r.p("aid"));
            r.json(a != null ? forReader(store, detail(store, a), a, r.uid()) : Req.fail("no article " + r.p("aid")));
        });
        s.on("getOSSArticle", false, r -> {
            JsonObject a = Store.find(store.content("articles"), "fileID", r.p("aid"));
            r.text("application/javascript; charset=utf-8", "var gArticleJson = " + (a != null ? forReader(store, detail(store, a), a, r.uid()) : new JsonObject()));
        });
        s.on("getArticleStat", true, r -> r.json(stat(store, "0", r.any("aid", "id"), r.uid())));
        s.on("getMyArticlesStat", true, r -> {
            // historyType 2 lists what the user praised, anything else what the user collected
            String set = ("2".equals(r.p("historyType")) ? "praise:" : "collect:") + r.uid();
            List<JsonObject> items = new ArrayList<>();
            for (String key : store.members(set)) {
                JsonObject a = key.startsWith("0:") ? Store.find(store.content("articles"), "fileID", key.substring(2)) : null;
                if (a != null) {
                    items.add(0, article(store, a));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", Store.page(items, "fileID", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });

        // events: type 0 article, 1 comment, 9 tip-off, 10 activity; eventType as the app's
        // EventModel.postEvent callers send it: 0 read, 2 praise, 3 a completed share (ShareManager,
        // ShareManager2), 6 collect, 7 cancel collect
        s.on("eventDy", true, r -> {
            String key = r.p("type", "0") + ":" + r.p("id");
            String uid = r.uid();
            String eventType = r.p("eventType", "0");
            String praiseSet = "praise:" + ("0".equals(uid) ? "device:" + r.p("deviceID") : uid);
            switch (eventType) {
                case "0" -> store.add(key, "countClick", 1);
                case "2" -> {
                    if (store.setMember(praiseSet, key, true)) {
                        store.add(key, "countPraise", 1);
                    }
                }
                case "3" -> store.add(key, "countShare", 1);
                case "6", "7" -> {
                    if ("0".equals(uid)) {
                        r.json(Req.fail("请先登录"));
                        return;
                    }
                    if (store.setMember("collect:" + uid, key, "6".equals(eventType))) {
                        store.add(key, "countCollect", "6".equals(eventType) ? 1 : -1);
                    }
                }
            }
            JsonObject event = new JsonObject();
            event.addProperty("key", key);
            event.addProperty("eventType", eventType);
            event.addProperty("uid", uid);
            event.addProperty("time", Store.now());
            store.posted("events").add(event);
            JsonObject reply = stat(store, r.p("type", "0"), r.p("id"), uid);
            reply.addProperty("success", true);
            reply.addProperty("msg", "");
            r.json(reply);
        });

        // the poster is an image; the app saves the reply body as a file
        s.on("sharePoster", false, r -> r.send(200, "image/png", Pages.png("poster" + r.p("aid") + r.p("paperDate"), 540, 960)));
        s.on("checkQRCodeDy", false, r -> {
            JsonObject reply = Req.ok("");
            JsonArray list = new JsonArray();
            String url = r.any("url", "image_type", "image");
            if (!url.isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("url", url);
                list.add(item);
            }
            reply.add("list", list);
            r.json(reply);
        });

        // search
        s.on("getHotSearch", true, r -> {
            JsonObject reply = Req.ok("");
            reply.add("info", store.data.getAsJsonObject("hotSearch"));
            r.json(reply);
        });
        // what an unpaid reader may see: a priced article's row holds its abstract, not its body
        s.on("searchAllDy", true, r -> {
            String keyword = r.p("keyword").trim().toLowerCase();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : objects(store.content("articles"))) {
                boolean inColumn = r.p("colID").isEmpty() || "0".equals(r.p("colID")) || str(a, "columnID").equals(r.p("colID"));
                JsonObject row = article(store, a);
                if (!keyword.isEmpty() && inColumn && (str(row, "title") + " " + str(row, "abstract") + " " + str(row, "content")).toLowerCase().contains(keyword)) {
                    items.add(row);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", Store.page(items, "fileID", "", r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });

        // audio: the column (its settings and its own first topCount items) and its sub-columns
        // with their first pageSize items, paged after the sub-column lastFileID
        s.on("audio/getAudios", false, r -> {
            JsonObject column = column(store, r.p("cid"));
            if (column == null) {
                r.json(Req.fail("no column " + r.p("cid")));
                return;
            }
            column.add("list", Store.page(articlesOf(store, r.p("cid")), "fileID", "", 0, num(column, "topCount")));
            column.addProperty("total", String.valueOf(articlesOf(store, r.p("cid")).size()));
            JsonArray columns = children(store, r.p("cid"));
            if (columns.size() == 0) {
                columns.add(column(store, r.p("cid")));
            }
            int size = r.i("pageSize", 4);
            for (JsonElement c : columns) {
                JsonObject col = c.getAsJsonObject();
                List<JsonObject> items = articlesOf(store, str(col, "columnID"));
                col.addProperty("countClick", store.count("column:" + str(col, "columnID"), "countClick"));
                col.addProperty("total", String.valueOf(items.size()));
                col.add("list", Store.page(items, "fileID", "", 0, size));
            }
            JsonObject reply = new JsonObject();
            reply.add("column", column);
            reply.add("columns", Store.page(objects(columns), "columnID", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });
        s.on("audio/getAudoList", false, r -> {
            // by their time: oldest first for isAsc=1, else newest first
            List<JsonObject> items = articlesOf(store, r.p("cid"));
            java.util.Comparator<JsonObject> byTime = java.util.Comparator.comparing(a -> str(a, "publishTime"));
            items.sort(r.i("isAsc", 0) == 1 ? byTime : byTime.reversed());
            JsonObject reply = new JsonObject();
            JsonObject column = column(store, r.p("cid"));
            if (column != null) {
                column.addProperty("total", String.valueOf(items.size()));
            }
            reply.add("column", column != null ? column : new JsonObject());
            reply.add("list", Store.page(items, "fileID", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });
        s.on("audio/columnStatEvent", false, r -> {
            store.add("column:" + r.any("cid", "columnID", "id"), "countClick", 1);
            r.json(Req.ok(""));
        });

        // TV and radio: channels by column, and a programme's day list
        s.on("getSvaProListDy", true, r -> {
            JsonArray list = new JsonArray();
            for (JsonObject channel : objects(store.content("tvChannels"))) {
                if (str(channel, "columnID").equals(r.p("cid"))) {
                    list.add(channel);
                }
            }
            r.json(list);
        });
        s.on("getSvaListDy", true, r -> {
            JsonObject channel = Store.find(store.content("tvChannels"), "linkId", r.p("linkId"));
            r.json(channel != null && channel.has("svaList") ? channel.getAsJsonArray("svaList") : new JsonArray());
        });

        // live events: the event (main, with its article's read count) and its posts, newest
        // first unless isAsc; id is the live event, aid its article
        s.on("getLiveListDy", true, r -> {
            JsonObject live = Store.find(store.content("lives"), "fileID", r.p("id"));
            if (live == null) {
                r.json(Req.fail("no live event " + r.p("id")));
                return;
            }
            List<JsonObject> posts = objects(live.getAsJsonArray("list"));
            if (r.i("isAsc", 0) == 1) {
                java.util.Collections.reverse(posts);
            }
            JsonObject main = live.getAsJsonObject("main").deepCopy();
            JsonObject stat = stat(store, "0", r.p("aid"), r.uid());
            JsonObject info = main.getAsJsonObject("articleInfo");
            info.addProperty("countClick", num(stat, "countClick"));
            JsonObject reply = new JsonObject();
            reply.add("main", main);
            reply.add("list", Store.page(posts, "fileID", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });
        s.on("getLiveExtParamsDy", true, r -> {
            JsonObject live = Store.find(store.content("lives"), "fileID", r.p("liveID"));
            if (live == null || !live.has("extParams")) {
                r.json(Req.fail("no live event " + r.p("liveID")));
                return;
            }
            JsonObject reply = live.getAsJsonObject("extParams").deepCopy();
            reply.addProperty("success", true);
            reply.addProperty("msg", "");
            r.json(reply);
        });

        // e-paper: papers, the dates of one paper, the layouts (pages) of one date
        s.on("getPapers", false, r -> r.json(store.data.getAsJsonObject("epaper").getAsJsonObject("papers")));
        s.on("getPaperDates", false, r -> {
            JsonObject reply = Req.ok("");
            JsonArray dates = new JsonArray();
            for (JsonObject issue : objects(store.data.getAsJsonObject("epaper").getAsJsonArray("issues"))) {
                if (str(issue, "paperID").equals(r.any("id", "paperID"))) {
                    JsonObject date = new JsonObject();
                    date.addProperty("id", num(issue, "id"));
                    date.addProperty("date", str(issue, "date"));
                    dates.add(date);
                }
            }
            reply.add("dates", dates);
            reply.addProperty("version", 1);
            r.json(reply);
        });
        // the issue of a date ("2024-05-02", "2024-5-2" or "2024.5.2"), or the latest one when
        // the date is empty; each page's articles come with their title, picture and address
        s.on("getPaperLayouts", false, r -> {
            JsonObject found = null;
            for (JsonObject issue : objects(store.data.getAsJsonObject("epaper").getAsJsonArray("issues"))) {
                boolean ofPaper = str(issue, "paperID").equals(r.any("id", "paperID"));
                boolean dated = r.p("date").isEmpty() ? found == null || dateKey(str(issue, "date")).compareTo(dateKey(str(found, "date"))) > 0
                        : dateKey(str(issue, "date")).equals(dateKey(r.p("date")));
                if (ofPaper && dated) {
                    found = issue;
                }
            }
            if (found == null) {
                r.json(Req.fail("no issue"));
                return;
            }
            JsonObject reply = found.deepCopy();
            for (JsonElement layout : reply.getAsJsonArray("layouts")) {
                for (JsonElement item : layout.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject entry = item.getAsJsonObject();
                    JsonObject a = Store.find(store.content("articles"), "fileID", str(entry, "id"));
                    if (a != null) {
                        JsonObject row = article(store, a);
                        entry.addProperty("title", str(row, "title"));
                        entry.addProperty("pic1", str(row, "pic1"));
                        entry.addProperty("curl", str(row, "contentUrl"));
                        entry.addProperty("version", str(row, "version"));
                    }
                }
            }
            r.json(reply);
        });

        // mall and shop: the mall address is encrypted the way MallPresenter decrypts it
        s.on("getMall", false, r -> {
            String url = str(store.data.getAsJsonObject("config"), "mallUrl") + "?uid=" + r.uid();
            JsonObject reply = Req.ok("");
            reply.addProperty("mallUrl", Crypto.encrypt("YOUR_MALL_SECRET_KEY", url.replace("{base}", r.base)));
            r.json(reply);
        });
        // the bank's signing service and the Youzan shop are outside services: plain stand-ins
        s.on("getCiticbankSignAndEncryptBody", false, r -> r.json(Req.fail("bank service not available")));
        s.on("youzanLogin", false, r -> r.json(youzanToken(r.uid())));
        s.on("youzanInitToken", false, r -> r.json(youzanToken("0")));

        // system messages, with a read mark per user
        s.on("getAppSysMsgList", false, r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject m : objects(store.content("sysMsgs"))) {
                JsonObject msg = m.deepCopy();
                msg.addProperty("msgStatus", store.inSet("read:" + r.uid(), str(m, "id")) ? "4" : "3");
                items.add(msg);
            }
            JsonObject reply = Req.ok("");
            reply.add("list", Store.page(items, "id", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });
        s.on("getAppSysMsgInfo", false, r -> {
            JsonObject m = Store.find(store.content("sysMsgs"), "id", r.p("msgID"));
            if (m == null) {
                r.json(Req.fail("no message " + r.p("msgID")));
                return;
            }
            JsonObject msg = m.deepCopy();
            msg.addProperty("msgStatus", store.inSet("read:" + r.uid(), str(m, "id")) ? "4" : "3");
            r.json(msg);
        });
        s.on("getAppSysMsgUnRead", false, r -> {
            int unread = 0;
            for (JsonObject m : objects(store.content("sysMsgs"))) {
                unread += store.inSet("read:" + r.uid(), str(m, "id")) ? 0 : 1;
            }
            JsonObject reply = Req.ok("");
            reply.addProperty("unReadCount", unread);
            r.json(reply);
        });
        s.on("readAppSysMsg", false, r -> {
            store.setMember("read:" + r.uid(), r.p("msgID"), true);
            r.json(Req.ok(""));
        });

        // WeChat account messages, and a user's request to be sent one (the sending is WeChat's)
        s.on("getWxMsgList", false, r -> {
            JsonObject reply = Req.ok("");
            reply.add("wxList", store.content("wxMsgs"));
            r.json(reply);
        });
        s.on("sendWxSubMsg", false, r -> {
            if (Store.find(store.content("wxMsgs"), "wxMsgID", r.p("wxMsgID")) == null || r.p("openid").isEmpty()) {
                r.json(Req.fail("订阅消息无效"));
                return;
            }
            JsonObject sent = new JsonObject();
            for (String key : new String[]{"uid", "wxMsgID", "openid", "template_id", "scene"}) {
                sent.addProperty(key, r.p(key));
            }
            sent.addProperty("time", Store.now());
            store.posted("wxSubMsgs").add(sent);
            r.json(Req.ok("发送成功"));
        });
    }

    // ---- columns

    static JsonObject column(Store store, String cid) {
        JsonObject c = Store.find(store.content("columns"), "columnID", cid);
        return c == null ? null : c.deepCopy();
    }

    static JsonArray children(Store store, String cid) {
        JsonArray list = new JsonArray();
        for (JsonObject c : objects(store.content("columns"))) {
            if (str(c, "parentID").equals(cid)) {
                JsonObject child = c.deepCopy();
                // when the column's newest article came out (a channel grid shows it)
                String newest = "";
                for (JsonObject a : objects(store.content("articles"))) {
                    if (str(a, "columnID").equals(str(c, "columnID")) && str(a, "publishTime").compareTo(newest) > 0) {
                        newest = str(a, "publishTime");
                    }
                }
                child.addProperty("articleNewUpdateTime", newest);
                JsonObject channel = Store.find(store.content("tvChannels"), "columnID", str(c, "columnID"));
                if (channel != null) {
                    // a live channel: its address and the programme on air
                    child.addProperty("liveAddress", str(channel, "liveUrl"));
                    child.add("nowSvgInfo", onAir(channel));
                }
                list.add(child);
            }
        }
        return list;
    }

    /** The channel's programme on air at this time of day: the last one begun, else the day's last. */
    static JsonObject onAir(JsonObject channel) {
        String now = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
        List<JsonObject> programmes = objects(channel.getAsJsonArray("svaList"));
        JsonObject on = programmes.get(programmes.size() - 1);
        for (JsonObject programme : programmes) {
            if (str(programme, "startTime").compareTo(now) <= 0) {
                on = programme;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("title", str(on, "title"));
        info.addProperty("createTime", str(on, "date") + " " + str(on, "startTime") + ":00");
        info.addProperty("startTime", str(on, "date") + " " + str(on, "startTime") + ":00");
        info.addProperty("endTime", str(on, "date") + " " + str(on, "endTime") + ":00");
        return info;
    }

    /** {column, columns}, each child with its own columns, depth levels down. */
    static JsonObject columnTree(Store store, String cid, int depth) {
        JsonObject reply = new JsonObject();
        JsonObject column = column(store, cid);
        reply.add("column", column != null ? column : new JsonObject());
        JsonArray columns = children(store, cid);
        if (depth > 1) {
            for (JsonElement c : columns) {
                c.getAsJsonObject().add("columns", columnTree(store, str(c.getAsJsonObject(), "columnID"), depth - 1).get("columns"));
            }
        }
        reply.add("columns", columns);
        return reply;
    }

    // ---- articles

    static List<JsonObject> articlesOf(Store store, String cid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject a : objects(store.content("articles"))) {
            if (str(a, "columnID").equals(cid)) {
                items.add(article(store, a));
            }
        }
        return items;
    }

    /** A list row: the data file's article with its address, picture and live counts. */
    static JsonObject article(Store store, JsonObject source) {
        JsonObject a = source.deepCopy();
        String id = str(a, "fileID");
        // a priced article's body is its abstract alone, unless forReader finds its reader paid
        if (num(a, "price") > 0) {
            a.addProperty("content", "<p>" + str(a, "abstract") + "</p>");
        }
        JsonObject column = column(store, str(a, "columnID"));
        a.addProperty("columnName", str(column, "columnName"));
        if (!a.has("pic1")) {
            a.addProperty("pic1", "{base}img/a" + id + ".png");
        }
        if (!a.has("publishTime")) {
            a.addProperty("publishTime", "2024-05-01 08:00:00");
        }
        a.addProperty("realPublishTime", str(a, "publishTime"));
        a.addProperty("version", str(a, "version").isEmpty() ? "1" : str(a, "version"));
        int type = num(a, "articleType");
        if (!a.has("contentUrl")) {
            a.addProperty("contentUrl", (type == 4 || type == 8) && a.has("linkUrl") ? str(a, "linkUrl") : "{base}api/getOSSArticle?aid=" + id);
        }
        a.addProperty("shareUrl", "{base}news_detail?newsid=" + id);
        String key = "0:" + id;
        a.addProperty("countClick", num(source, "countClick") + store.count(key, "countClick"));
        a.addProperty("countPraise", num(source, "countPraise") + store.count(key, "countPraise"));
        a.addProperty("countShare", store.count(key, "countShare"));
        a.addProperty("countDiscuss", UserApi.commentsOn(store, id, "0").size());
        if (a.has("audioUrl")) {
            a.addProperty("音频标题", str(a, "title"));
            a.addProperty("音频文件", str(a, "audioUrl"));
        }
        return a;
    }

    /**
     * A row or detail as the reader uid gets it: a priced article's body once that reader has paid
     * (only a test's markPaid pays), under its own version, so that the app fetches it anew.
     */
    static JsonObject forReader(Store store, JsonObject a, JsonObject source, String uid) {
        if (num(a, "price") > 0 && UserApi.paid(store, uid, str(a, "fileID"))) {
            a.addProperty("content", str(source, "content"));
            a.addProperty("version", str(a, "version") + "p");
        }
        return a;
    }

    /** The detail: the row plus the content fields the detail screens read. */
    static JsonObject detail(Store store, JsonObject source) {
        JsonObject a = article(store, source);
        a.addProperty("attAbstract", str(a, "abstract"));
        if (!a.has("content")) {
            a.addProperty("content", "<p>" + str(a, "abstract") + "</p>");
        }
        if (!a.has("images")) {
            JsonArray images = new JsonArray();
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", str(a, "pic1"));
            image.addProperty("summary", str(a, "title"));
            images.add(image);
            a.add("images", images);
        }
        for (String flag : new String[]{"discussClosed", "shareClosed", "thumbsClosed"}) {
            if (!a.has(flag)) {
                a.addProperty(flag, 0);
            }
        }
        a.addProperty("fileId", num(a, "fileID"));
        // the reward (赞赏) amount and text the detail offers
        a.addProperty("praiseAmount", str(a, "praiseAmount").isEmpty() ? "0.66" : str(a, "praiseAmount"));
        a.addProperty("praiseDescription", str(a, "praiseDescription").isEmpty() ? "觉得不错，赞赏一下~！" : str(a, "praiseDescription"));
        if (a.has("videoUrl")) {
            JsonArray videos = new JsonArray();
            JsonObject video = new JsonObject();
            video.addProperty("videoUrl", str(a, "videoUrl"));
            videos.add(video);
            a.add("videos", videos);
        }
        // related: the other articles of its column with the same type
        JsonArray related = new JsonArray();
        for (JsonObject other : articlesOf(store, str(a, "columnID"))) {
            if (related.size() < 5 && num(other, "articleType") == num(a, "articleType") && num(other, "fileID") != num(a, "fileID")) {
                JsonObject rel = new JsonObject();
                rel.addProperty("relId", num(other, "fileID"));
                for (String key : new String[]{"columnID", "articleType", "title", "pic1", "publishTime"}) {
                    rel.add(key, other.get(key));
                }
                rel.addProperty("source", str(other, "columnName"));
                related.add(rel);
            }
        }
        a.add("related", related);
        return a;
    }

    /** A date as yyyy-MM-dd, from "2024-5-2", "2024.05.02" and the like. */
    static String dateKey(String date) {
        String[] parts = date.trim().split("[-./]");
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
        } catch (RuntimeException notADate) {
            return date;
        }
    }

    /** The counts of one item and the user's own marks, e.g. type 0 (article) id 10001. */
    static JsonObject stat(Store store, String type, String id, String uid) {
        String key = type + ":" + id;
        // the counts held in the data (an article's, a comment's) and those posted since
        JsonObject base = "0".equals(type) ? Store.find(store.content("articles"), "fileID", id)
                : "1".equals(type) ? Store.find(store.posted("comments"), "commentID", id) : null;
        JsonObject reply = new JsonObject();
        reply.addProperty("countClick", num(base, "countClick") + store.count(key, "countClick"));
        reply.addProperty("countPraise", num(base, "countPraise") + store.count(key, "countPraise"));
        reply.addProperty("countShare", store.count(key, "countShare"));
        reply.addProperty("countCollect", store.count(key, "countCollect"));
        reply.addProperty("countDiscuss", UserApi.commentsOn(store, id, "0".equals(type) ? "0" : type).size());
        reply.addProperty("isPraise", store.inSet("praise:" + uid, key) ? 1 : 0);
        reply.addProperty("isCollect", store.inSet("collect:" + uid, key) ? 1 : 0);
        return reply;
    }

    private static JsonObject youzanToken(String uid) {
        JsonObject reply = Req.ok("");
        JsonObject data = new JsonObject();
        data.addProperty("access_token", "");
        data.addProperty("cookie_key", "");
        data.addProperty("cookie_value", "");
        data.addProperty("uid", uid);
        reply.add("data", data);
        return reply;
    }
}
