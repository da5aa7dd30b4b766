package newsserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import static newsserver.Store.PAGE;
import static newsserver.Store.num;
import static newsserver.Store.objects;
import static newsserver.Store.str;

/**
 * The calls that post or depend on a user: account (SMS code, register, log-in, third-party
 * log-in, password, profile, base info, points, invite), comments, tip-offs, subscriptions,
 * activities and sign-ups, topics and discussions, Q&A, political questions, paid content,
 * feedback and the upload (OSS) info.
 */
final class UserApi {
    private UserApi() {
    }

    /** The keys the app's code holds for these fields; placeholders on both sides. */
    static final String LOGIN_KEY_PREFIX = "YOUR_DEVICE_SECRET_PREFIX";
    static final String BASE_INFO_KEY_PREFIX = "DEVICE_ID_SALT_PLACEHOLDER";
    static final String OSS_INFO_KEY = "YOUR_OSS_INFO_KEY";
    static final String[] PASSWORD_KEYS = {"<ENCRYPTION_KEY>"};
    static final String SMS_CODE_KEY = "<ENCRYPTION_KEY>";

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(NewsServer s) {
        Store store = s.store;

        // ---- account
        s.on("getSMSVerifyCodeAfs", true, r -> {
            String mobile = r.p("mobile");
            if (!mobile.matches("\\d{5,15}")) {
                r.json(Req.fail("手机号码不正确"));
                return;
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            state(store, "smsCodes").addProperty(mobile, code);
            System.out.println("newsserver: SMS code for " + mobile + " is " + code);
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("code", Crypto.encrypt(SMS_CODE_KEY, code));
            r.json(reply);
        });
        s.on("registerDy", true, r -> {
            String mobile = r.p("mobile");
            String code = str(state(store, "smsCodes"), mobile);
            if (code.isEmpty() || !code.equals(r.p("verifyCode"))) {
                r.json(Req.fail("验证码错误"));
            } else if (store.userByMobile(mobile) != null) {
                r.json(Req.fail("该手机号已注册"));
            } else {
                JsonObject user = new JsonObject();
                user.addProperty("uid", Store.nextId(store.posted("users"), "uid", 1001));
                user.addProperty("mobile", mobile);
                user.addProperty("password", password(r.p("password")));
                user.addProperty("nickName", r.p("nickName", "用户" + mobile));
                user.addProperty("countryCode", r.p("countryCode"));
                user.addProperty("address", r.p("owncity"));
                user.addProperty("otherID", r.p("otherID"));
                user.addProperty("faceUrl", "");
                user.addProperty("uType", 0);
                user.addProperty("scores", 0);
                user.addProperty("inviteNum", 0);
                user.addProperty("inviteCode", "I" + Integer.toString(100000 + RANDOM.nextInt(900000)));
                store.posted("users").add(user);
                state(store, "smsCodes").remove(mobile);
                r.json(signedAccount(r, user, LOGIN_KEY_PREFIX));
            }
        });
        s.on("loginDy", true, r -> {
            JsonObject user = store.userByMobile(r.p("mobile"));
            if (user == null || !str(user, "password").equals(password(r.p("password")))) {
                r.json(Req.fail("用户名或密码错误"));
            } else {
                r.json(signedAccount(r, user, LOGIN_KEY_PREFIX));
            }
        });
        s.on("loginByOtherDy", true, r -> {
            String third = r.any("thirdPartyUserId", "unionid", "code");
            if (third.isEmpty()) {
                r.json(Req.fail("第三方账号无效"));
                return;
            }
            JsonObject user = null;
            for (JsonObject u : objects(store.posted("users"))) {
                if (third.equals(str(u, "thirdPartyUserId")) && r.p("uType").equals(str(u, "uType"))) {
                    user = u;
                }
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("uid", Store.nextId(store.posted("users"), "uid", 1001));
                user.addProperty("mobile", "");
                user.addProperty("password", "");
                user.addProperty("thirdPartyUserId", third);
                user.addProperty("uType", r.i("uType", 1));
                user.addProperty("scores", 0);
                user.addProperty("inviteNum", 0);
                store.posted("users").add(user);
            }
            user.addProperty("nickName", r.p("nickName", str(user, "nickName")));
            user.addProperty("faceUrl", r.p("faceUrl", str(user, "faceUrl")));
            user.addProperty("address", r.p("owncity", str(user, "address")));
            r.json(signedAccount(r, user, LOGIN_KEY_PREFIX));
        });
        s.on("forgetPasswordDy", true, r -> {
            JsonObject user = store.userByMobile(r.p("mobile"));
            if (user == null) {
                r.json(Req.fail("该手机号未注册"));
                return;
            }
            user.addProperty("password", password(r.p("password")));
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("uid", num(user, "uid"));
            r.json(reply);
        });
        s.on("modifyUserInfoDy", true, r -> {
            JsonObject user = store.user(r.uid());
            if (user == null) {
                r.json(Req.fail("用户不存在"));
                return;
            }
            if (!r.p("newPassword").isEmpty() && !str(user, "password").equals(password(r.p("password")))) {
                r.json(Req.fail("原密码错误"));
                return;
            }
            if (!r.p("newPassword").isEmpty()) {
                user.addProperty("password", password(r.p("newPassword")));
            }
            for (String field : new String[]{"nickName", "address", "faceUrl"}) {
                if (!r.p(field).isEmpty()) {
                    user.addProperty(field, r.p(field));
                }
            }
            // a phone bound to the account (NewRegisterActivity2) is its mobile
            if (!r.p("otherPhone").isEmpty()) {
                user.addProperty("mobile", r.p("otherPhone"));
            }
            JsonObject reply = Store.account(user);
            reply.remove("auditStatusList");
            reply.addProperty("msg", "修改成功");
            r.json(reply);
        });
        s.on("activateInviteEx", false, r -> {
            JsonObject user = store.user(r.uid());
            JsonObject inviter = Store.find(store.posted("users"), "inviteCode", r.p("inviteCode"));
            if (user == null || inviter == null || inviter == user) {
                r.json(Req.fail("邀请码无效"));
            } else if (!str(user, "invitedBy").isEmpty()) {
                r.json(Req.fail("已填写过邀请码"));
            } else {
                user.addProperty("invitedBy", str(inviter, "uid"));
                inviter.addProperty("inviteNum", num(inviter, "inviteNum") + 1);
                r.json(Req.ok("邀请码已激活"));
            }
        });
        s.on("getUserBaseInfoDy", true, r -> {
            JsonObject user = store.user(r.uid());
            if (user == null) {
                r.json(Req.fail("用户不存在"));
                return;
            }
            JsonObject info = user.deepCopy();
            info.add("interaction", interaction(store, r.uid()));
            r.json(signedAccount(r, info, BASE_INFO_KEY_PREFIX));
        });
        s.on("logout", true, r -> r.json(Req.ok("退出成功")));
        s.on("verifyBaseUserInfo", false, r -> {
            for (JsonObject id : objects(store.content("identities"))) {
                if (str(id, "name").equals(r.p("name")) && str(id, "pwd").equals(r.p("pwd"))) {
                    JsonObject reply = Req.ok("");
                    reply.addProperty("otherID", str(id, "otherID"));
                    reply.addProperty("isRegister", Store.find(store.posted("users"), "otherID", str(id, "otherID")) != null);
                    r.json(reply);
                    return;
                }
            }
            r.json(Req.fail("身份信息不正确"));
        });
        // points for an action, as the data file's scoreRules give them: the app sends the action
        // as uType (1 register, 2 log-in, 3 comment, 4 share, 5 watch) and its object as id
        s.on("scoreEventDy", true, r -> {
            JsonObject user = store.user(r.uid());
            if (user == null) {
                r.json(Req.fail("请先登录"));
                return;
            }
            int score = num(store.data.getAsJsonObject("scoreRules"), r.p("uType"));
            user.addProperty("scores", num(user, "scores") + score);
            JsonObject reply = Req.ok(score > 0 ? "积分 +" + score : "");
            reply.addProperty("score", score);
            r.json(reply);
        });
        s.on("feedBack", false, r -> {
            if (r.p("content").isEmpty()) {
                r.json(Req.fail("请输入内容"));
                return;
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("uid", r.uid());
            // a report names what it reports and may attach pictures (the report page)
            feedback.addProperty("target", r.p("target"));
            feedback.addProperty("pics", r.p("pics"));
            feedback.addProperty("content", r.p("content"));
            feedback.addProperty("createTime", Store.now());
            store.posted("feedback").add(feedback);
            r.json(Req.ok("提交成功"));
        });
        // what a flag of 我的互动 stands for is seen once its row is opened
        s.on("removeInteractionStatus", false, r -> {
            for (String item : interactionItems(store, r.uid(), r.p("key"))) {
                store.setMember("seen:" + r.p("key") + ":" + r.uid(), item, true);
            }
            r.json(Req.ok(""));
        });
        // account cancelling (the appAccountCancel page): the app signs the uid with its app token
        s.on("accountCancel", false, r -> {
            JsonObject user = store.user(r.uid());
            if (user == null || !store.tokenValid(r.p("token")) || !Crypto.sign(r.p("token"), r.uid()).equals(r.p("sign"))) {
                r.json(Req.fail("注销失败"));
                return;
            }
            store.posted("users").remove(user);
            r.json(Req.ok("账号已注销"));
        });
        // OSS: the info points at this server, encrypted as the app decrypts it. The OSS SDK
        // puts an object of a host name endpoint (the bucket's own domain) at <endpoint>/<key>;
        // an IP endpoint it takes for path style and wants a Host setting the app doesn't make.
        // So the endpoint is localhost and the keys start with the upload store's path, uploads/.
        s.on("getOSSInfo", false, r -> {
            JsonObject info = new JsonObject();
            String root = r.base.substring(0, r.base.length() - 1);
            info.addProperty("endpoint", "http://localhost:" + java.net.URI.create(r.base).getPort());
            info.addProperty("accessKeyId", "newsserver");
            info.addProperty("accessKeySecret", "newsserver");
            info.addProperty("bucket", "uploads");
            info.addProperty("uploadDir", "uploads/app/");
            info.addProperty("uploadFile", "u" + System.currentTimeMillis());
            info.addProperty("webUrl", root);
            info.addProperty("webRoot", root);
            info.addProperty("picRoot", root);
            info.addProperty("siteID", 1);
            JsonObject reply = new JsonObject();
            reply.addProperty("info", Crypto.encrypt(OSS_INFO_KEY, info.toString()));
            r.json(reply);
        });

        // ---- comments (sourceType 0 article, others as the app sends them)
        s.on("getCommentsDy", true, r -> {
            JsonObject reply = new JsonObject();
            reply.add("list", Store.page(comments(store, r.p("rootID"), r.p("sourceType", "0")), "commentID", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });
        s.on("getHotCommentsDy", true, r -> {
            List<JsonObject> hot = new ArrayList<>();
            for (JsonObject c : comments(store, r.p("rootID"), r.p("sourceType", "0"))) {
                if (num(c, "countPraise") > 0) {
                    c.addProperty("isHotComment", true);
                    hot.add(c);
                }
            }
            hot.sort((x, y) -> num(y, "countPraise") - num(x, "countPraise"));
            JsonObject reply = new JsonObject();
            reply.add("list", Store.page(hot, "commentID", "", 0, 5));
            r.json(reply);
        });
        s.on("submitCommentDy", true, r -> {
            if (r.p("content").trim().isEmpty() || r.p("rootID").isEmpty()) {
                r.json(Req.fail("评论内容不能为空"));
                return;
            }
            JsonArray all = store.posted("comments");
            JsonObject comment = new JsonObject();
            int id = Store.nextId(all, "commentID", 1);
            comment.addProperty("commentID", id);
            comment.addProperty("rootID", r.p("rootID"));
            comment.addProperty("sourceType", r.p("sourceType", "0"));
            comment.addProperty("articleType", r.i("articleType", 0));
            comment.addProperty("topic", decoded(r.p("topic")));
            comment.addProperty("content", r.p("content"));
            comment.addProperty("userID", r.i("userID", 0));
            JsonObject user = store.user(r.p("userID"));
            // a reader who gives no name is shown by the account's nickname
            comment.addProperty("userName", r.p("userName").isEmpty() ? (user != null ? str(user, "nickName") : "网友") : r.p("userName"));
            comment.addProperty("faceUrl", str(user, "faceUrl"));
            JsonObject parent = Store.find(all, "commentID", r.p("parentID"));
            comment.addProperty("parentID", parent != null ? num(parent, "commentID") : -1);
            if (parent != null) {
                comment.addProperty("parentContent", str(parent, "content"));
                comment.addProperty("parentUserName", str(parent, "userName"));
                comment.addProperty("parentUserID", num(parent, "userID"));
            }
            comment.addProperty("createTime", Store.now());
            all.add(comment);
            JsonObject reply = Req.ok("评论成功");
            reply.addProperty("noAudit", 1);
            reply.addProperty("commentID", id);
            r.json(reply);
        });
        s.on("delMyCommentDy", true, r -> {
            JsonObject comment = Store.find(store.posted("comments"), "commentID", r.p("commentID"));
            JsonObject reply;
            if (comment == null || !str(comment, "userID").equals(r.p("userID"))) {
                reply = Req.fail("只能删除自己的评论");
            } else {
                store.posted("comments").remove(comment);
                reply = Req.ok("删除成功");
            }
            reply.addProperty("commentID", r.p("commentID", "-1"));
            r.json(reply);
        });
        s.on("getMyComment", false, r -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject c : objects(store.posted("comments"))) {
                if (str(c, "userID").equals(r.uid())) {
                    JsonObject item = withPraise(store, c);
                    item.addProperty("articleID", num(c, "rootID"));
                    item.addProperty("source", num(c, "sourceType"));
                    mine.add(0, item);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", Store.page(mine, "commentID", "", r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });

        // ---- tip-offs: published ones for everyone, all of one's own with their replies
        s.on("getTipOffMsg", false, r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("success", true);
            reply.addProperty("configValue", str(store.data.getAsJsonObject("config"), "tipOffMsg"));
            r.json(reply);
        });
        s.on("getTipOffList", true, r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : newestFirst(store.posted("tipOffs"), "id")) {
                if (num(t, "shStatus") == 1) {
                    items.add(t);
                }
            }
            JsonObject reply = Req.ok("");
            reply.add("list", Store.page(items, "id", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });
        s.on("getMyTipOffsDy", false, r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : newestFirst(store.posted("tipOffs"), "id")) {
                boolean replied = num(t, "replyStatus") == 1;
                int replyType = r.i("replyType", 0);
                if (str(t, "uid").equals(r.uid()) && (replyType == 0 || (replyType == 2) == replied)) {
                    items.add(t);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("list", Store.page(items, "id", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });
        s.on("submitTipOff", false, r -> {
            if (r.p("content").trim().isEmpty()) {
                r.json(Req.fail("请填写报料内容"));
                return;
            }
            JsonObject tip = new JsonObject();
            int id = Store.nextId(store.posted("tipOffs"), "id", 1);
            tip.addProperty("id", id);
            tip.addProperty("uid", r.i("uid", 0));
            tip.addProperty("userName", r.p("userName"));
            tip.addProperty("phone", r.p("phone"));
            tip.addProperty("topic", r.p("topic", r.p("content")));
            tip.addProperty("content", r.p("content"));
            tip.add("attachments", attachments(r));
            tip.addProperty("createTime", Store.now());
            tip.addProperty("replyStatus", 0);
            tip.addProperty("shStatus", 0);
            store.posted("tipOffs").add(tip);
            JsonObject reply = Req.ok("提交成功");
            reply.addProperty("id", id);
            r.json(reply);
        });

        // ---- subscriptions (columns marked "sub" in the data file), followed per user; without a
        // uid the list holds every subscribable column under cid
        s.on("subscribe/getMySubscribe", false, r -> {
            JsonArray sublist = new JsonArray();
            List<String> followed = store.members("follow:" + r.uid());
            for (JsonElement c : subColumns(store, r, "")) {
                JsonObject column = c.getAsJsonObject();
                String cid = str(column, "columnID");
                if ("0".equals(r.uid()) || followed.contains(cid)) {
                    JsonObject item = new JsonObject();
                    item.add("subcolumn", column);
                    item.add("subArticallist", Store.page(ContentApi.articlesOf(store, cid), "fileID", "", 0, 3));
                    sublist.add(item);
                }
            }
            JsonObject reply = Req.ok("");
            reply.add("sublist", Store.page(objects(sublist), "", "", r.i("pageNum", 0) * PAGE, PAGE));
            reply.addProperty("sublistSize", sublist.size());
            r.json(reply);
        });
        s.on("subscribe/getRecSubColumns", false, r -> {
            JsonObject reply = Req.ok("");
            JsonObject rec = store.data.getAsJsonObject("subscribe");
            for (String key : new String[]{"recName", "recTag", "subShowStyle"}) {
                reply.add(key, rec.get(key));
            }
            reply.add("recSubCols", subColumns(store, r, ""));
            r.json(reply);
        });
        // the subscribable columns under cid, grouped by the column they sit in
        s.on("subscribe/getSubColumns", false, r -> {
            JsonArray groups = new JsonArray();
            for (JsonElement c : subColumns(store, r, "")) {
                String parent = str(c.getAsJsonObject(), "parentID");
                JsonObject group = null;
                for (JsonElement g : groups) {
                    if (str(g.getAsJsonObject().getAsJsonObject("sortSubColum"), "columnID").equals(parent)) {
                        group = g.getAsJsonObject();
                    }
                }
                if (group == null) {
                    group = new JsonObject();
                    JsonObject sortColumn = ContentApi.column(store, parent);
                    group.add("sortSubColum", sortColumn != null ? sortColumn : new JsonObject());
                    group.add("subCols", new JsonArray());
                    groups.add(group);
                }
                group.getAsJsonArray("subCols").add(c);
            }
            JsonObject reply = Req.ok("");
            reply.add("sortSubCols", groups);
            r.json(reply);
        });
        s.on("subscribe/searchSubColumns", false, r -> {
            JsonObject reply = Req.ok("");
            reply.add("subCols", subColumns(store, r, r.p("searchColName")));
            r.json(reply);
        });
        s.on("subscribe/getSubDetail", false, r -> {
            JsonObject column = ContentApi.column(store, r.p("cid"));
            if (column == null) {
                r.json(Req.fail("no column " + r.p("cid")));
                return;
            }
            JsonObject reply = Req.ok("");
            reply.add("subcolumn", subColumn(store, column, r.uid()));
            reply.add("subArticallist", Store.page(ContentApi.articlesOf(store, r.p("cid")), "fileID", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });
        s.on("subscribe/subColFollow", false, r -> {
            if ("0".equals(r.uid())) {
                r.json(Req.fail("请先登录"));
                return;
            }
            boolean in = "1".equals(r.p("type"));
            JsonArray cids = new JsonArray();
            for (String cid : r.p("cid").split(",")) {
                JsonObject column = ContentApi.column(store, cid.trim());
                boolean ok = column != null && num(column, "sub") == 1;
                if (ok) {
                    store.setMember("follow:" + r.uid(), cid.trim(), in);
                    store.setMember("followers:" + cid.trim(), r.uid(), in);
                }
                JsonObject item = new JsonObject();
                item.addProperty("cid", cid.trim());
                item.addProperty("success", ok);
                item.addProperty("msg", !ok ? "订阅号不存在" : in ? "订阅成功" : "取消订阅成功");
                cids.add(item);
            }
            JsonObject reply = Req.ok(in ? "订阅成功" : "取消订阅成功");
            reply.addProperty("type", in ? "1" : "0");
            reply.add("cids", cids);
            r.json(reply);
        });
        // rankings: subscribable columns by followers (type 12) and their articles by reads
        // (type 13), in the one phase the server keeps
        s.on("subscribe/getRecSubRankList", true, r -> {
            JsonArray recSubList = new JsonArray();
            for (String type : r.p("subRecType", "12,13").split(",")) {
                JsonObject rec = new JsonObject();
                rec.addProperty("recType", type.trim());
                rec.addProperty("columnID", r.p("cid"));
                rec.add("rankPhaseInfor", rankPhase());
                if ("12".equals(type.trim())) {
                    rec.addProperty("recName", "订阅号排行");
                    rec.add("recSubs", Store.page(rankedColumns(store, r), "", "", 0, 5));
                } else if ("13".equals(type.trim())) {
                    rec.addProperty("recName", "文章排行");
                    rec.add("recArticles", Store.page(rankedArticles(store, r), "", "", 0, 5));
                } else {
                    continue;
                }
                recSubList.add(rec);
            }
            JsonObject reply = Req.ok("");
            reply.add("recSubList", recSubList);
            r.json(reply);
        });
        s.on("subscribe/getSubRankPhaseList", true, r -> {
            JsonObject reply = Req.ok("");
            JsonArray phases = new JsonArray();
            phases.add(rankPhase());
            reply.add("rankPhaseList", phases);
            r.json(reply);
        });
        s.on("subscribe/getSubRankList", true, r -> {
            if (!r.p("rankID").isEmpty() && !r.p("rankID").equals(str(rankPhase(), "rankID"))) {
                r.json(Req.fail("no rank phase " + r.p("rankID")));
                return;
            }
            JsonObject reply = Req.ok("");
            reply.add("rankList", Store.page(rankedArticles(store, r), "", "", 0, PAGE));
            r.json(reply);
        });

        // ---- activities: groups, lists (all or mine), details with the user's state, sign-up
        s.on("activity/getGroup", true, r -> {
            JsonObject reply = Req.ok("");
            reply.add("list", store.content("activityGroups"));
            r.json(reply);
        });
        s.on("activity/getActiveList", true, r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : objects(store.content("activities"))) {
                boolean inGroup = r.p("columnID").isEmpty() || "0".equals(r.p("columnID")) || str(a, "groupID").equals(r.p("columnID"));
                // the app sends mine=1 with a group's list too: only a list without a group is the user's own
                boolean mine = r.i("mine", 0) == 1 && r.p("columnID").isEmpty();
                if (inGroup && (!mine || store.inSet("signUp:" + str(a, "fileID"), r.uid()))) {
                    items.add(activity(store, a, r.uid()));
                }
            }
            JsonObject reply = Req.ok("");
            reply.add("list", Store.page(items, "fileID", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
            r.json(reply);
        });
        s.on("activity/getActiveInfo", true, r -> {
            JsonObject a = Store.find(store.content("activities"), "fileID", r.p("aid"));
            if (a == null) {
                r.json(Req.fail("活动不存在"));
                return;
            }
            JsonObject reply = Req.ok("");
            reply.add("info", activity(store, a, r.uid()));
            r.json(reply);
        });
        s.on("activity/getActiveSata", true, r -> {
            JsonObject stat = ContentApi.stat(store, "10", r.p("aid"), r.uid());
            stat.addProperty("countSign", store.members("signUp:" + r.p("aid")).size());
            stat.addProperty("takePartStatus", store.inSet("signUp:" + r.p("aid"), r.uid()) ? 1 : 0);
            for (String count : new String[]{"countPraise", "countDiscuss", "countClick"}) {
                stat.addProperty(count, String.valueOf(num(stat, count)));
            }
            JsonObject reply = Req.ok("");
            reply.add("info", stat);
            r.json(reply);
        });
        s.on("activity/signUp", false, r -> {
            JsonObject a = Store.find(store.content("activities"), "fileID", r.any("aid", "fileID"));
            String uid = r.uid();
            if (a == null || "0".equals(uid)) {
                r.json(Req.fail(a == null ? "活动不存在" : "请先登录"));
            } else if (store.members("signUp:" + str(a, "fileID")).size() >= num(a, "activeOnlineNum") - num(a, "activeReservedNum")) {
                r.json(Req.fail("报名人数已满"));
            } else if (!store.setMember("signUp:" + str(a, "fileID"), uid, true)) {
                r.json(Req.fail("您已报名"));
            } else {
                JsonObject entry = new JsonObject();
                entry.addProperty("uid", uid);
                entry.addProperty("name", r.p("name"));
                entry.addProperty("phone", r.p("phone"));
                entry.addProperty("time", Store.now());
                JsonObject signUps = store.state.getAsJsonObject("signUps");
                if (!signUps.has(str(a, "fileID"))) {
                    signUps.add(str(a, "fileID"), new JsonArray());
                }
                signUps.getAsJsonArray(str(a, "fileID")).add(entry);
                r.json(Req.ok("报名成功"));
            }
        });
        s.on("activity/cancleActive", true, r -> {
            if (store.setMember("signUp:" + r.p("aid"), r.uid(), false)) {
                r.json(Req.ok("取消报名成功"));
            } else {
                r.json(Req.fail("您未报名该活动"));
            }
        });
        s.on("activity/getCollectList", false, r -> {
            List<JsonObject> items = new ArrayList<>();
            for (String key : store.members("collect:" + r.uid())) {
                JsonObject a = Store.find(store.content("activities"), "fileID", key.substring(key.indexOf(':') + 1));
                JsonObject article = Store.find(store.content("articles"), "fileID", key.substring(key.indexOf(':') + 1));
                if (key.startsWith("10:") && a != null) {
                    items.add(0, activity(store, a, r.uid()));
                } else if (key.startsWith("0:") && article != null) {
                    items.add(0, ContentApi.article(store, article));
                }
            }
            JsonObject reply = Req.ok("");
            reply.add("list", Store.page(items, "fileID", r.p("lastFileID"), 0, PAGE));
            r.json(reply);
        });

        // ---- topics and their discussions
        s.on("topicApi/getTopicList", false, r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject t : objects(store.content("topics"))) {
                if (r.p("cid").isEmpty() || str(t, "columnID").equals(r.p("cid"))) {
                    items.add(topic(store, t, r.uid()));
                }
            }
            JsonObject reply = Req.ok("");
            reply.add("config", store.data.getAsJsonObject("topicConfig"));
            reply.add("list", Store.page(items, "topicID", "", r.i("pageNum", 0) * PAGE, PAGE));
            r.json(reply);
        });
        s.on("topicApi/getTopicDetail", false, r -> {
            JsonObject t = Store.find(store.content("topics"), "topicID", r.any("topicID", "topicDetailID"));
            if (t == null) {
                r.json(Req.fail("话题不存在"));
                return;
            }
            JsonObject reply = topic(store, t, r.uid());
            reply.addProperty("success", true);
            reply.add("list", Store.page(discussions(store, str(t, "topicID")), "discussID", "", r.i("pageNum", 0) * PAGE, PAGE));
            r.json(reply);
        });
        s.on("topicApi/getDiscussList", false, r -> {
            JsonObject reply = Req.ok("");
            reply.add("list", Store.page(discussions(store, r.p("topicID")), "discussID", r.p("lastFileID"), r.i("pageNum", 0) * PAGE, PAGE));
            r.json(reply);
        });
        // one discussion, with its topic's picture and the answering office
        s.on("topicApi/getDiscussDetail", false, r -> {
            JsonObject d = Store.find(store.posted("discussions"), "discussID", r.p("discussID"));
            if (d == null) {
                r.json(Req.fail("讨论不存在"));
                return;
            }
            JsonObject reply = discussion(store, d);
            JsonObject t = topic(store, Store.find(store.content("topics"), "topicID", str(d, "topicID")), r.uid());
            reply.addProperty("imgUrl", str(t, "imgUrl"));
            JsonObject config = new JsonObject();
            config.addProperty("govName", str(t.getAsJsonObject("config"), "govName"));
            config.addProperty("govImage", str(t.getAsJsonObject("config"), "govImage"));
            reply.add("config", config);
            r.json(reply);
        });
        s.on("topicApi/insertDiscuss", false, r -> {
            JsonObject t = Store.find(store.content("topics"), "topicID", r.p("topicID"));
            if (t == null || r.p("content").trim().isEmpty() && r.p("attUrls").isEmpty()) {
                r.json(Req.fail(t == null ? "话题不存在" : "请输入内容"));
                return;
            }
            JsonObject user = store.user(r.uid());
            JsonObject d = new JsonObject();
            int id = Store.nextId(store.posted("discussions"), "discussID", 1);
            d.addProperty("discussID", id);
            d.addProperty("topicID", num(t, "topicID"));
            d.addProperty("uid", r.i("uid", 0));
            d.addProperty("nickName", str(user, "nickName"));
            d.addProperty("faceUrl", str(user, "faceUrl"));
            d.addProperty("content", r.p("content"));
            d.addProperty("publishStatus", r.p("publishStatus", "1"));
            d.add("attUrls", r.p("attUrls").isEmpty() ? new JsonObject() : JsonParser.parseString(r.p("attUrls")));
            d.addProperty("createTime", Store.now());
            store.posted("discussions").add(d);
            JsonObject reply = Req.ok("发布成功");
            reply.addProperty("discussID", id);
            r.json(reply);
        });
        // only the author changes a discussion: its text and pictures
        s.on("topicApi/modifyDiscuss", false, r -> {
            JsonObject d = Store.find(store.posted("discussions"), "discussID", r.p("discussID"));
            if (d == null || !str(d, "uid").equals(r.p("uid"))) {
                r.json(Req.fail(d == null ? "讨论不存在" : "只能修改自己的讨论"));
                return;
            }
            d.addProperty("content", r.p("content"));
            d.add("attUrls", r.p("attUrls").isEmpty() ? new JsonObject() : JsonParser.parseString(r.p("attUrls")));
            r.json(Req.ok("修改成功"));
        });
        s.on("topicApi/discussPraise", false, r -> {
            JsonObject d = Store.find(store.posted("discussions"), "discussID", r.p("discussID"));
            if (d == null) {
                r.json(Req.fail("讨论不存在"));
                return;
            }
            store.add("105:" + r.p("discussID"), "countPraise", 1);
            JsonObject reply = Req.ok("");
            reply.addProperty("discussID", num(d, "discussID"));
            reply.addProperty("praiseCount", num(discussion(store, d), "praiseCount"));
            r.json(reply);
        });
        s.on("topicApi/followTopic", false, r -> r.json(follow(store, r, "topicFollow:", r.p("topicID"))));
        s.on("topicApi/getMyTopicFollows", false, r -> {
            JsonObject reply = Req.ok("");
            JsonArray list = new JsonArray();
            for (String id : store.members("topicFollow:" + r.uid())) {
                JsonObject t = Store.find(store.content("topics"), "topicID", id);
                if (t != null) {
                    list.add(topic(store, t, r.uid()));
                }
            }
            reply.add("list", list);
            r.json(reply);
        });

        // ---- Q&A: askers' columns, one with its questions, asking, following
        s.on("askPlusApi/getAskBarPlusColumnList", false, r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject a : objects(store.content("askBars"))) {
                if (r.p("cid").isEmpty() || str(a, "columnID").equals(r.p("cid"))) {
                    items.add(askBar(store, a, r.uid()));
                }
            }
            JsonObject reply = Req.ok("");
            reply.add("list", Store.page(items, "aid", "", r.i("pageNum", 0) * PAGE, PAGE));
            r.json(reply);
        });
        s.on("askPlusApi/getAskBarPlusDetail", false, r -> {
            JsonObject a = Store.find(store.content("askBars"), "aid", r.any("aid", "newsId"));
            if (a == null) {
                r.json(Req.fail("问答不存在"));
                return;
            }
            JsonObject reply = Req.ok("");
            reply.add("model", askBar(store, a, r.uid()));
            reply.add("list", Store.page(questions(store, str(a, "aid"), r.uid()), "qid", "", r.i("pageNum", 0) * PAGE, PAGE));
            r.json(reply);
        });
        s.on("askPlusApi/getAskBarPlusQuestionList", false, r -> {
            JsonObject reply = Req.ok("");
            reply.add("list", Store.page(questions(store, r.p("aid"), r.uid()), "qid", r.p("lastFileID"), r.i("pageNum", 0) * PAGE, PAGE));
            r.json(reply);
        });
        // a question goes up at once (questionStatus 1) unless the column audits questions; a
        // closed column (publishStatus 3) or one outside its time takes none
        s.on("askPlusApi/submitAskBarPlusQuestion", false, r -> {
            JsonObject user = store.user(r.uid());
            JsonObject a = Store.find(store.content("askBars"), "aid", r.p("aid"));
            String now = Store.now();
            if (user == null || a == null || r.p("content").trim().isEmpty()) {
                r.json(Req.fail(user == null ? "请先登录" : a == null ? "问答不存在" : "请输入问题"));
                return;
            }
            if ("3".equals(r.p("publishStatus", str(a, "publishStatus"))) || num(a, "publishStatus") == 3
                    || now.compareTo(str(a, "beginTime")) < 0 || now.compareTo(str(a, "endTime")) > 0) {
                r.json(Req.fail("提问已结束"));
                return;
            }
            JsonObject q = new JsonObject();
            int id = Store.nextId(store.posted("questions"), "qid", 1);
            int status = num(a, "questionAudit") == 1 ? 0 : 1;
            q.addProperty("qid", id);
            q.addProperty("aid", num(a, "aid"));
            q.addProperty("askerID", num(user, "uid"));
            q.addProperty("askerName", str(user, "nickName"));
            q.addProperty("askerFace", str(user, "faceUrl"));
            q.addProperty("content", r.p("content"));
            q.addProperty("answerContent", "");
            q.addProperty("praiseCount", 0);
            q.addProperty("questionStatus", status);
            q.addProperty("createTime", now);
            store.posted("questions").add(q);
            JsonObject reply = Req.ok(status == 1 ? "提问成功" : "提问已提交，等待审核");
            reply.addProperty("qid", id);
            reply.addProperty("questionStatus", status);
            r.json(reply);
        });
        s.on("askPlusApi/askBarPlusFollow", false, r -> {
            JsonObject reply = follow(store, r, "askFollow:", r.p("aid"));
            reply.addProperty("aid", r.p("aid"));
            reply.addProperty("interestCount", followers(store, "askFollow:", r.p("aid")));
            r.json(reply);
        });
        s.on("askPlusApi/getMyAskBarPlusFollows", false, r -> {
            JsonObject reply = Req.ok("");
            JsonArray list = new JsonArray();
            for (String id : store.members("askFollow:" + r.uid())) {
                JsonObject a = Store.find(store.content("askBars"), "aid", id);
                if (a != null) {
                    list.add(askBar(store, a, r.uid()));
                }
            }
            reply.add("list", list);
            r.json(reply);
        });

        // ---- political questions (问政)
        // the categories (list.type) a question is filed under, and the column's settings
        s.on("politics/getCatalogList", false, r -> {
            JsonObject reply = Req.ok("");
            JsonObject list = new JsonObject();
            list.add("type", store.content("politicsColumns"));
            reply.add("list", list);
            r.json(reply);
        });
        s.on("politics/getColumnsInfo", false, r -> {
            JsonObject reply = store.data.getAsJsonObject("politicsConfig").deepCopy();
            reply.addProperty("success", true);
            reply.addProperty("msg", "");
            r.json(reply);
        });
        s.on("politics/getPoliticsInfo", false, r -> {
            JsonObject p = Store.find(store.posted("politicals"), "fileID", r.p("aid"));
            r.json(p != null ? political(store, p) : Req.fail("问政不存在"));
        });
        s.on("politics/getPoliticalStat", false, r -> {
            JsonObject p = Store.find(store.posted("politicals"), "fileID", r.p("aid"));
            JsonObject stat = ContentApi.stat(store, "16", r.p("aid"), r.uid());
            stat.addProperty("currentStatus", num(p, "currentStatus"));
            r.json(stat);
        });
        s.on("politics/getPoliticalList", false, r -> r.json(politicalList(store, r, "")));
        s.on("getPoliticalListDy", false, r -> r.json(politicalList(store, r, "")));
        s.on("politics/search", false, r -> r.json(politicalList(store, r, r.p("keyword").trim())));
        s.on("politics/submitPolitical", false, r -> {
            if ("0".equals(r.uid()) || r.p("content").trim().isEmpty()) {
                r.json(Req.fail("0".equals(r.uid()) ? "请先登录" : "请填写内容"));
                return;
            }
            JsonObject p = new JsonObject();
            int id = Store.nextId(store.posted("politicals"), "fileID", 50001);
            p.addProperty("fileID", id);
            // a number, as the app reads it: 0 when the question was filed under no class
            p.addProperty("columnID", r.i("columnID", r.i("cid", 0)));
            p.addProperty("uid", r.uid());
            p.addProperty("userName", r.p("userName"));
            p.addProperty("phone", r.p("phone"));
            p.addProperty("title", r.p("title", r.p("content")));
            p.addProperty("content", r.p("content"));
            p.addProperty("isPublic", r.i("isPublic", 1));
            p.addProperty("isShowName", r.i("isShowName", 1));
            p.add("attachments", attachments(r));
            p.addProperty("currentStatus", 0);
            p.addProperty("replyContent", "");
            p.addProperty("createTime", Store.now());
            store.posted("politicals").add(p);
            JsonObject reply = Req.ok("提交成功");
            reply.addProperty("fileID", id);
            r.json(reply);
        });

        // ---- paid content: only markPaid (a test's own call) makes a payment
        s.on("payApi/getArticalPayUserList", false, r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject pay : objects(store.posted("payments"))) {
                if (str(pay, "aid").equals(r.p("aid"))) {
                    JsonObject user = store.user(str(pay, "uid"));
                    JsonObject item = pay.deepCopy();
                    item.addProperty("nickName", str(user, "nickName"));
                    item.addProperty("faceUrl", str(user, "faceUrl"));
                    items.add(item);
                }
            }
            JsonObject reply = Req.ok("");
            reply.add("list", Store.page(items, "", "", r.i("pageNum", 0) * PAGE, PAGE));
            r.json(reply);
        });
        s.on("payApi/getMyPayList", false, r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject pay : objects(store.posted("payments"))) {
                if (str(pay, "uid").equals(r.uid())) {
                    items.add(0, pay);
                }
            }
            JsonObject reply = Req.ok("");
            reply.add("list", Store.page(items, "", "", r.i("pageNum", 0) * PAGE, PAGE));
            r.json(reply);
        });
    }

    static void markPaid(Store store, String uid, String aid) {
        synchronized (store) {
            if (!store.setMember("paid:" + uid, aid, true)) {
                return;
            }
            JsonObject article = Store.find(store.content("articles"), "fileID", aid);
            JsonObject pay = new JsonObject();
            pay.addProperty("uid", uid);
            pay.addProperty("aid", aid);
            pay.addProperty("articalTitle", str(article, "title"));
            pay.addProperty("payAmount", num(article, "price"));
            pay.addProperty("payStatus", 1);
            pay.addProperty("payTime", Store.now());
            store.posted("payments").add(pay);
            store.save();
        }
    }

    static boolean paid(Store store, String uid, String aid) {
        return store.inSet("paid:" + uid, aid);
    }

    // ---- helpers

    /** The SMS code last sent to a mobile, or "" when none is pending. */
    static String smsCode(Store store, String mobile) {
        return str(state(store, "smsCodes"), mobile);
    }

    private static JsonObject state(Store store, String name) {
        if (!store.state.has(name)) {
            store.state.add(name, new JsonObject());
        }
        return store.state.getAsJsonObject(name);
    }

    /**
     * The unread flags of 我的互动 (1 while an item of the kind is new to the user): replies to
     * the user's comments, tip-offs and political questions, and unread system messages.
     */
    private static JsonObject interaction(Store store, String uid) {
        JsonObject flags = new JsonObject();
        for (String key : new String[]{"commentReply", "tipoffReply", "politicsReply", "unRedMsgReply"}) {
            flags.addProperty(key, store.members("seen:" + key + ":" + uid).containsAll(interactionItems(store, uid, key)) ? 0 : 1);
        }
        return flags;
    }

    private static List<String> interactionItems(Store store, String uid, String key) {
        List<String> items = new ArrayList<>();
        if ("commentReply".equals(key)) {
            for (JsonObject c : objects(store.posted("comments"))) {
                if (str(c, "parentUserID").equals(uid) && !str(c, "userID").equals(uid)) {
                    items.add(str(c, "commentID"));
                }
            }
        } else if ("tipoffReply".equals(key)) {
            for (JsonObject t : objects(store.posted("tipOffs"))) {
                if (str(t, "uid").equals(uid) && num(t, "replyStatus") == 1) {
                    items.add(str(t, "id"));
                }
            }
        } else if ("politicsReply".equals(key)) {
            for (JsonObject p : objects(store.posted("politicals"))) {
                if (str(p, "uid").equals(uid) && num(p, "currentStatus") == 1) {
                    items.add(str(p, "fileID"));
                }
            }
        } else if ("unRedMsgReply".equals(key)) {
            for (JsonObject m : objects(store.content("sysMsgs"))) {
                if (!store.inSet("read:" + uid, str(m, "id"))) {
                    items.add(str(m, "id"));
                }
            }
        }
        return items;
    }

    /** The password as stored: the app sends it encrypted (encryptMode 1) with its key. */
    static String password(String sent) {
        return Crypto.decryptAny(sent, PASSWORD_KEYS);
    }

    /** The success envelope whose signStr the app decrypts with prefix + nonce + deviceID. */
    private static JsonObject signedAccount(Req r, JsonObject user, String prefix) throws Exception {
        JsonObject reply = Req.ok("");
        String key = prefix + r.header("nonce") + r.p("deviceID", r.header("deviceID"));
        // the app keeps an account only with its sid
        JsonObject account = Store.account(user);
        account.addProperty("sid", r.p("sid", r.header("sid")));
        account.addProperty("userID", str(user, "uid"));
        reply.addProperty("signStr", Crypto.encrypt(key, account.toString().replace("{base}", r.base)));
        return reply;
    }

    private static String decoded(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException notEncoded) {
            return text;
        }
    }

    /** pics, videos and videoPics, as a JSON "attachments" field or as comma lists. */
    private static JsonObject attachments(Req r) {
        if (r.p("attachments").startsWith("{")) {
            return JsonParser.parseString(r.p("attachments")).getAsJsonObject();
        }
        JsonObject att = new JsonObject();
        for (String kind : new String[]{"pics", "videos", "videoPics"}) {
            JsonArray list = new JsonArray();
            for (String url : r.p(kind).split(",")) {
                if (!url.isBlank()) {
                    list.add(url.trim());
                }
            }
            att.add(kind, list);
        }
        return att;
    }

    static List<JsonObject> newestFirst(JsonArray array, String idKey) {
        List<JsonObject> list = objects(array);
        list.sort((x, y) -> num(y, idKey) - num(x, idKey));
        return list;
    }

    static List<JsonObject> commentsOn(Store store, String rootID, String sourceType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : newestFirst(store.posted("comments"), "commentID")) {
            if (str(c, "rootID").equals(rootID) && str(c, "sourceType").equals(sourceType)) {
                list.add(c);
            }
        }
        return list;
    }

    private static List<JsonObject> comments(Store store, String rootID, String sourceType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : commentsOn(store, rootID, sourceType)) {
            list.add(withPraise(store, c));
        }
        return list;
    }

    private static JsonObject withPraise(Store store, JsonObject comment) {
        JsonObject c = comment.deepCopy();
        c.addProperty("countPraise", num(comment, "countPraise") + store.count("1:" + str(comment, "commentID"), "countPraise"));
        return c;
    }

    private static JsonArray subColumns(Store store, Req r, String search) {
        JsonArray list = new JsonArray();
        for (JsonObject c : objects(store.content("columns"))) {
            boolean under = r.p("cid").isEmpty() || "0".equals(r.p("cid")) || str(c, "parentID").equals(r.p("cid"));
            if (num(c, "sub") == 1 && under && str(c, "columnName").contains(search)) {
                list.add(subColumn(store, c, r.uid()));
            }
        }
        return list;
    }

    /** A subscribable column with the user's mark, its followers and its heat (reads / 100 + followers). */
    private static JsonObject subColumn(Store store, JsonObject source, String uid) {
        JsonObject column = source.deepCopy();
        String cid = str(source, "columnID");
        int followers = store.members("followers:" + cid).size();
        int reads = 0;
        for (JsonObject a : ContentApi.articlesOf(store, cid)) {
            reads += num(a, "countClick");
        }
        column.addProperty("isSubscribed", store.inSet("follow:" + uid, cid));
        column.addProperty("colSubCount", followers);
        column.addProperty("subDegree", followers + reads / 100f);
        return column;
    }

    private static List<JsonObject> rankedColumns(Store store, Req r) {
        List<JsonObject> columns = objects(subColumns(store, r, ""));
        columns.sort((x, y) -> Float.compare(y.get("subDegree").getAsFloat(), x.get("subDegree").getAsFloat()));
        return columns;
    }

    /** The articles of the subscribable columns, most read first, with their column's name, icon and heat. */
    private static List<JsonObject> rankedArticles(Store store, Req r) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject column : objects(subColumns(store, r, ""))) {
            for (JsonObject a : ContentApi.articlesOf(store, str(column, "columnID"))) {
                a.addProperty("columnImgUrl", str(column, "imgUrl"));
                a.addProperty("subDegree", str(column, "subDegree"));
                articles.add(a);
            }
        }
        articles.sort((x, y) -> num(y, "countClick") - num(x, "countClick"));
        return articles;
    }

    private static JsonObject rankPhase() {
        JsonObject phase = new JsonObject();
        phase.addProperty("rankID", 1);
        phase.addProperty("rankName", "本周");
        return phase;
    }

    /** Follows (type 1, the default) or unfollows (type 0) id; the set also counts id's followers. */
    private static JsonObject follow(Store store, Req r, String set, String id) {
        if ("0".equals(r.uid()) || id.isEmpty()) {
            return Req.fail("请先登录");
        }
        boolean in = !"0".equals(r.p("type", "1"));
        store.setMember(set + r.uid(), id, in);
        store.setMember(set + "of:" + id, r.uid(), in);
        return Req.ok(in ? "关注成功" : "取消关注成功");
    }

    private static int followers(Store store, String set, String id) {
        return store.members(set + "of:" + id).size();
    }

    private static JsonObject activity(Store store, JsonObject source, String uid) {
        JsonObject a = source.deepCopy();
        String id = str(a, "fileID");
        boolean signedUp = store.inSet("signUp:" + id, uid);
        // activeIsEnter (the activity takes sign-ups) comes from the data; takePartStatus is the user's
        a.addProperty("takePartStatus", signedUp ? 1 : 0);
        a.addProperty("countSign", store.members("signUp:" + id).size());
        if (!a.has("contentUrl")) {
            a.addProperty("contentUrl", "{base}activeInfo/" + id + ".html");
        }
        if (!a.has("imgUrl")) {
            a.addProperty("imgUrl", "{base}img/act" + id + ".png");
        }
        a.addProperty("countPraise", store.count("10:" + id, "countPraise"));
        return a;
    }

    /** A topic with the user's mark, its followers (interestCount) and discussions (topicCount). */
    private static JsonObject topic(Store store, JsonObject source, String uid) {
        JsonObject t = source.deepCopy();
        String id = str(t, "topicID");
        t.addProperty("isFollow", store.inSet("topicFollow:" + uid, id) ? 1 : 0);
        t.addProperty("interestCount", followers(store, "topicFollow:", id));
        t.addProperty("topicCount", discussions(store, id).size());
        if (!t.has("imgUrl")) {
            t.addProperty("imgUrl", "{base}img/topic" + id + ".png");
        }
        return t;
    }

    private static List<JsonObject> discussions(Store store, String topicID) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : newestFirst(store.posted("discussions"), "discussID")) {
            if (str(d, "topicID").equals(topicID)) {
                list.add(discussion(store, d));
            }
        }
        return list;
    }

    private static JsonObject discussion(Store store, JsonObject source) {
        JsonObject d = source.deepCopy();
        String id = str(d, "discussID");
        d.addProperty("praiseCount", num(source, "praiseCount") + store.count("105:" + id, "countPraise"));
        d.addProperty("commentCount", commentsOn(store, id, "105").size());
        return d;
    }

    /** A Q&A column with the user's mark, its followers (interestCount) and questions (askCount). */
    private static JsonObject askBar(Store store, JsonObject source, String uid) {
        JsonObject a = source.deepCopy();
        String id = str(a, "aid");
        a.addProperty("isFollow", store.inSet("askFollow:" + uid, id) ? 1 : 0);
        a.addProperty("interestCount", followers(store, "askFollow:", id));
        a.addProperty("askCount", questions(store, id, "").size());
        return a;
    }

    /** The published questions of a column, and those that uid asked. */
    private static List<JsonObject> questions(Store store, String aid, String uid) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject q : newestFirst(store.posted("questions"), "qid")) {
            if (str(q, "aid").equals(aid) && (num(q, "questionStatus") == 1 || str(q, "askerID").equals(uid))) {
                JsonObject question = q.deepCopy();
                question.addProperty("praiseCount", num(q, "praiseCount") + store.count("102:" + str(q, "qid"), "countPraise"));
                list.add(question);
            }
        }
        return list;
    }

    /** A political question as others see it: a hidden name shows as 匿名网友. */
    private static JsonObject political(Store store, JsonObject source) {
        JsonObject p = source.deepCopy();
        if ("0".equals(str(source, "isShowName"))) {
            p.addProperty("userName", "匿名网友");
        }
        String key = "16:" + str(p, "fileID");
        p.addProperty("countPraise", store.count(key, "countPraise"));
        p.addProperty("countDiscuss", commentsOn(store, str(p, "fileID"), "16").size());
        // with a query: the detail screen appends "&uid=..." to it
        p.addProperty("contentUrl", "{base}politicsDetail/" + str(p, "fileID") + ".html?aid=" + str(p, "fileID"));
        return p;
    }

    /**
     * By columnID, replyType (1 replied, 2 waiting) or uid (mine=1), or by keyword. A columnID
     * that is not one of the catalog's classes is a square's column: it covers every class.
     */
    private static JsonObject politicalList(Store store, Req r, String keyword) {
        List<JsonObject> items = new ArrayList<>();
        String column = r.any("columnID", "cid");
        JsonArray classes = store.content("politicsColumns");
        boolean square = Store.find(classes, "id", column) == null;
        for (JsonObject p : newestFirst(store.posted("politicals"), "fileID")) {
            boolean replied = num(p, "currentStatus") == 1;
            boolean match = (column.isEmpty() || "0".equals(column) || str(p, "columnID").equals(column)
                        || (square && Store.find(classes, "id", str(p, "columnID")) != null))
                    && (r.p("replyType").isEmpty() || "0".equals(r.p("replyType")) || replied == "1".equals(r.p("replyType")))
                    && (!"1".equals(r.p("mine")) || str(p, "uid").equals(r.uid()))
                    && ((replied && !"0".equals(str(p, "isPublic"))) || str(p, "uid").equals(r.uid()))
                    && (keyword.isEmpty() || (str(p, "title") + str(p, "content")).contains(keyword));
            if (match) {
                items.add(political(store, p));
            }
        }
        JsonObject reply = Req.ok("");
        reply.add("list", Store.page(items, "fileID", r.p("lastFileID"), r.i("rowNumber", 0), PAGE));
        return reply;
    }
}
