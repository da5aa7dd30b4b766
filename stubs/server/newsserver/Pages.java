package newsserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import static newsserver.Store.num;
import static newsserver.Store.objects;
import static newsserver.Store.str;

/**
 * Everything that is not a JSON call: the H5 pages the app opens (small real pages that show the
 * item's title and content), generated placeholder images, the article template zip, and the
 * upload store (the OSS stand-in: PUT and GET under /uploads/).
 */
final class Pages {
    private Pages() {
    }

    private static final Pattern FIRST_NUMBER = Pattern.compile("(\\d+)");

    static void serve(Req r) throws Exception {
        Store store = r.store;
        String route = r.route;
        String page = route.replaceFirst("\\.html$", "").replaceFirst("^config/", "");
        if (route.startsWith("uploads/")) {
            upload(r, route.substring("uploads/".length()));
        } else if (route.startsWith("img/")) {
            r.send(200, "image/png", png(route, r.i("w", 320), r.i("h", 180)));
        } else if (route.startsWith("template/")) {
            r.send(200, "application/zip", templateZip());
        } else if (page.equals("adv_detail")) {
            // an ad by its advID (LinkAndAdvDetailService): the splash's, a column's, or a list's ad article
            JsonObject ad = Store.find(store.data.getAsJsonObject("config").getAsJsonArray("adv"), "advID", id(r));
            ad = ad != null ? ad : Store.find(store.content("columnAds"), "advID", id(r));
            ad = ad != null ? ad : Store.find(store.content("articles"), "advID", id(r));
            if (ad == null) {
                notFound(r);
                return;
            }
            String img = str(ad, "imgUrl").isEmpty() ? str(ad, "pic1") : str(ad, "imgUrl");
            r.html(page(str(ad, "title"), "<p><img src=\"" + esc(img) + "\" style=\"width:100%\"></p><p><a href=\""
                    + esc(str(ad, "contentUrl")) + "\">" + esc(str(ad, "title")) + "</a></p>"));
        } else if (page.matches("news_detail|link_detail|special_detail|live_detail|detailsvd.*|audioInfo/.*")) {
            JsonObject a = Store.find(store.content("articles"), "fileID", id(r));
            if (a == null) {
                notFound(r);
                return;
            }
            String content = str(a, "content").isEmpty() ? "<p>" + str(a, "abstract") + "</p>" : str(a, "content");
            if (num(a, "price") > 0 && !UserApi.paid(store, r.uid(), str(a, "fileID"))) {
                content = "<p>" + esc(str(a, "abstract")) + "</p><p class=\"pay\">付费内容，购买后可阅读全文</p>";
            }
            r.html(page(str(a, "title"), "<p>" + esc(str(a, "publishTime")) + "</p>" + content));
        } else if (page.matches("columnLink_detail|subDetail|audioList/.*")) {
            JsonObject column = ContentApi.column(store, r.p("subID", id(r)));
            if (column == null) {
                notFound(r);
                return;
            }
            StringBuilder list = new StringBuilder("<ul>");
            for (JsonObject a : ContentApi.articlesOf(store, str(column, "columnID"))) {
                list.append("<li><a href=\"{base}news_detail?newsid=").append(str(a, "fileID")).append("\">").append(esc(str(a, "title"))).append("</a></li>");
            }
            r.html(page(str(column, "columnName"), list.append("</ul>").toString()));
        } else if (page.matches("askPlusColumn|askPlusColumnInfo")) {
            JsonObject a = Store.find(store.content("askBars"), "aid", id(r));
            if (a == null) {
                notFound(r);
                return;
            }
            StringBuilder list = new StringBuilder("<p>" + esc(str(a, "description")) + "</p><ul>");
            for (JsonObject q : UserApi.newestFirst(store.posted("questions"), "qid")) {
                if (str(q, "aid").equals(str(a, "aid"))) {
                    list.append("<li>").append(esc(str(q, "content"))).append("<br>").append(esc(str(q, "answerContent"))).append("</li>");
                }
            }
            r.html(page(str(a, "title"), list.append("</ul>").toString()));
        } else if (page.startsWith("activeInfo/") || page.startsWith("activeSub/")) {
            JsonObject a = Store.find(store.content("activities"), "fileID", id(r));
            if (a == null) {
                notFound(r);
                return;
            }
            String body = "<p>" + esc(str(a, "activeStartTime")) + " - " + esc(str(a, "activeEndTime")) + "</p><p>"
                    + esc(str(a, "activeAdress")) + "</p>" + str(a, "activeContent");
            if (page.startsWith("activeSub/")) {
                body = signUpForm(str(a, "fileID"), r.uid());
            }
            r.html(page(str(a, "title"), body));
        } else if (page.startsWith("politicsDetail/")) {
            JsonObject p = Store.find(store.posted("politicals"), "fileID", id(r));
            if (p == null) {
                notFound(r);
                return;
            }
            r.html(page(str(p, "title"), "<p>" + esc(str(p, "content")) + "</p><h2>回复</h2><p>" + esc(str(p, "replyContent")) + "</p>"));
        } else if (page.startsWith("tipOff_detail/")) {
            JsonObject t = Store.find(store.posted("tipOffs"), "id", id(r));
            if (t == null) {
                notFound(r);
                return;
            }
            StringBuilder pics = new StringBuilder();
            if (t.has("attachments") && t.getAsJsonObject("attachments").has("pics")) {
                for (JsonElement pic : t.getAsJsonObject("attachments").getAsJsonArray("pics")) {
                    pics.append("<img src=\"").append(esc(pic.getAsString())).append("\">");
                }
            }
            r.html(page(str(t, "topic"), "<p>" + esc(str(t, "content")) + "</p>" + pics + "<h2>回复</h2><p>" + esc(str(t, "replyContent")) + "</p>"));
        } else if (page.startsWith("topicColumn/")) {
            String[] ids = page.split("/");
            String topicID = ids.length > 2 ? ids[2] : "";
            JsonObject t = Store.find(store.content("topics"), "topicID", topicID);
            if (t == null) {
                notFound(r);
                return;
            }
            StringBuilder list = new StringBuilder("<p>" + esc(str(t, "description")) + "</p><ul>");
            for (JsonObject d : UserApi.newestFirst(store.posted("discussions"), "discussID")) {
                if (str(d, "topicID").equals(topicID)) {
                    list.append("<li>").append(esc(str(d, "nickName"))).append(": ").append(esc(str(d, "content"))).append("</li>");
                }
            }
            r.html(page(str(t, "title"), list.append("</ul>").toString()));
        } else if (page.matches("invitecode|invitecode_share|myScore|mall")) {
            JsonObject user = store.user(r.uid());
            String body = user == null ? "<p>请先登录</p>"
                    : "<p>" + esc(str(user, "nickName")) + "</p><p>积分: " + num(user, "scores") + "</p><p>邀请码: "
                    + esc(str(user, "inviteCode")) + "</p><p>已邀请: " + num(user, "inviteNum") + "</p>";
            if ("mall".equals(page)) {
                StringBuilder goods = new StringBuilder("<ul>");
                for (JsonObject g : objects(store.content("mallGoods"))) {
                    goods.append("<li>").append(esc(str(g, "name"))).append(" - ").append(num(g, "score")).append("积分</li>");
                }
                body += goods.append("</ul>");
            }
            r.html(page(text(store, page), body));
        } else if (page.matches("reportSubmitInfo/.*")) {
            // <sid>_<uid>_<target>_<targetID>_<targetType>, as ReportActivity builds it
            String[] path = page.substring("reportSubmitInfo/".length()).split("_", 3);
            r.html(page("举报", reportForm(path.length > 1 ? path[1] : "0", path.length > 2 ? path[2] : "", r.p("reportTitle"))));
        } else if ("appAccountCancel".equals(page)) {
            r.html(page(text(store, page), "<p>" + esc(str(store.data.getAsJsonObject("pages").getAsJsonObject(page), "text")) + "</p>"
                    + accountCancelForm(r.uid().replaceAll("\\D", ""))));
        } else if (route.endsWith("country-code.json")) {
            r.json(store.content("countryCodes"));
        } else if (pageKey(store, page) != null) {
            // aboutus, protocol, privacy, uc/ruleDefine, home_view, zmguid, a/voteTopicDetail, ar_about
            r.html(page(text(store, page), "<p>" + esc(str(store.data.getAsJsonObject("pages").getAsJsonObject(pageKey(store, page)), "text")) + "</p>"));
        } else {
            notFound(r);
        }
    }

    /** The page number in newsid=123_sid, aid, id, fileId, or the path: activeSub/123_sid.html. */
    private static String id(Req r) {
        String given = r.any("newsid", "newsId", "aid", "id", "fileId", "fileID");
        String[] segments = r.route.split("/");
        Matcher m = FIRST_NUMBER.matcher(given.isEmpty() ? segments[segments.length - 1] : given);
        return m.find() ? m.group(1) : "";
    }

    /** The data file's "pages" entry: the path with '_' for '/', else its last segment. */
    private static String pageKey(Store store, String page) {
        JsonObject pages = store.data.getAsJsonObject("pages");
        String last = page.substring(page.lastIndexOf('/') + 1);
        return pages.has(page.replace('/', '_')) ? page.replace('/', '_') : pages.has(last) ? last : null;
    }

    private static String text(Store store, String page) {
        String key = pageKey(store, page);
        return key != null ? str(store.data.getAsJsonObject("pages").getAsJsonObject(key), "title") : page;
    }

    /** The sign-up page: activeSubmit() posts the form, as ActivitesPostDetailsActivity calls it. */
    private static String signUpForm(String aid, String uid) {
        return "<form id=\"f\"><input type=\"hidden\" name=\"aid\" value=\"" + esc(aid) + "\"><input type=\"hidden\" name=\"uid\" value=\"" + esc(uid)
                + "\"><p>姓名 <input name=\"name\"></p><p>电话 <input name=\"phone\"></p></form><p id=\"result\"></p>"
                + "<script>function activeSubmit(){var x=new XMLHttpRequest();x.open('POST','{base}activity/signUp');"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){var reply=JSON.parse(x.responseText);document.getElementById('result').textContent=reply.msg;"
                + "if(window.activites_app){activites_app.submitSuccess(reply.success);}};"
                + "x.send(new URLSearchParams(new FormData(document.getElementById('f'))).toString());}</script>";
    }

    /**
     * The report page: it makes the app's 提交 its submit button (setTopTitle 3), which calls
     * reportSubmit(); the picture button asks the app for pictures, which come back by
     * setSubmitFile. The form posts the reporter, the target and the text to feedBack.
     */
    private static String reportForm(String uid, String target, String title) {
        return "<form id=\"f\"><input type=\"hidden\" name=\"uid\" value=\"" + esc(uid) + "\"><input type=\"hidden\" name=\"target\" value=\"" + esc(target)
                + "\"><input type=\"hidden\" name=\"pics\" value=\"\" id=\"pics\"><p>" + esc(title) + "</p><textarea name=\"content\"></textarea></form>"
                + "<button onclick=\"report_app.checkIsHasWritePermissions('1','pics')\">添加图片</button><p id=\"result\"></p>"
                + "<script>function setSubmitFile(file){var p=document.getElementById('pics');p.value+=(p.value?',':'')+file.url;}"
                + "function reportSubmit(){var x=new XMLHttpRequest();x.open('POST','{base}api/feedBack');"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){var reply=JSON.parse(x.responseText);document.getElementById('result').textContent=reply.msg;"
                + "report_app.submitSuccess(reply.success);};"
                + "x.send(new URLSearchParams(new FormData(document.getElementById('f'))).toString());}"
                + "if(window.report_app){report_app.setTopTitle(3,'提交');}</script>";
    }

    /**
     * The account cancelling page, as AccountCancelActivity drives it: the button asks the app to
     * sign the uid with its app token (getAccountTokenSign//?str=), the app answers by
     * getAccountTokenSign(json), the page sends that to accountCancel and then tells the app
     * logoutAccount.
     */
    private static String accountCancelForm(String uid) {
        return "<button onclick=\"location.href='xkyapp://getAccountTokenSign//?str=" + uid + "'\">注销账号</button><p id=\"result\"></p>"
                + "<script>function getAccountTokenSign(json){var s=JSON.parse(json);var x=new XMLHttpRequest();x.open('POST','{base}api/accountCancel');"
                + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                + "x.onload=function(){var reply=JSON.parse(x.responseText);document.getElementById('result').textContent=reply.msg;"
                + "if(reply.success){location.href='xkyapp://logoutAccount';}};"
                + "x.send('uid=" + uid + "&sign='+encodeURIComponent(s.sign)+'&token='+encodeURIComponent(s.token));}</script>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>"
                + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body + "</body></html>";
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static void notFound(Req r) throws IOException {
        r.send(404, "application/json; charset=utf-8", Req.fail("no such page: " + r.route).toString().getBytes(StandardCharsets.UTF_8));
    }

    /** OSS stand-in, path-style: PUT /uploads/<key> stores the body, GET serves it back. */
    private static void upload(Req r, String key) throws Exception {
        if ("PUT".equals(r.method) || "POST".equals(r.method)) {
            r.store.saveUpload(key, r.body);
            String md5 = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(r.body)));
            r.exchange.getResponseHeaders().set("ETag", "\"" + md5 + "\"");
            r.exchange.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
            r.send(200, "text/plain", new byte[0]);
            return;
        }
        Path file = r.store.uploadDir.resolve(key).normalize();
        if (!file.startsWith(r.store.uploadDir) || !Files.isRegularFile(file)) {
            notFound(r);
            return;
        }
        String type = Files.probeContentType(file);
        r.send(200, type != null ? type : "application/octet-stream", Files.readAllBytes(file));
    }

    /** A solid placeholder picture whose colour follows its name. */
    static byte[] png(String name, int width, int height) throws IOException {
        BufferedImage image = new BufferedImage(Math.max(1, Math.min(width, 2000)), Math.max(1, Math.min(height, 2000)), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * The article template: pages that read the article.js the app writes
     * (files/AppData/localClientTemplate/article.js) and show its title and content. The content
     * sits in #doc-content-div and the clientplayvoice link starts read-aloud: the app then reads
     * that div's text with jQuery, which the zip carries from its webjar (org.webjars:jquery).
     */
    private static byte[] templateZip() throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<script src=\"jquery.min.js\"></script>"
                + "<script src=\"../../AppData/localClientTemplate/article.js\"></script></head><body><h1 id=\"t\"></h1>"
                + "<a href=\"clientplayvoice://\">朗读</a><div id=\"doc-content-div\"></div>"
                + "<script>if(window.gArticleJson){document.getElementById('t').textContent=gArticleJson.title;"
                + "document.getElementById('doc-content-div').innerHTML=gArticleJson.content;}</script></body></html>";
        Properties webjar = new Properties();
        try (InputStream in = Pages.class.getResourceAsStream("/META-INF/maven/org.webjars/jquery/pom.properties")) {
            webjar.load(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out);
             InputStream jquery = Pages.class.getResourceAsStream("/META-INF/resources/webjars/jquery/" + webjar.getProperty("version") + "/jquery.min.js")) {
            for (String name : new String[]{"news_detail.html", "food_template.html", "content_template_gift.html"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(html.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            zip.putNextEntry(new ZipEntry("jquery.min.js"));
            jquery.transferTo(zip);
            zip.closeEntry();
        }
        return out.toByteArray();
    }
}
