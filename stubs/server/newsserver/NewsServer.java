package newsserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * newsserver - a small working replacement of the newspaper's server, which can't be had here.
 *
 * The app reaches every host of the server through one address setting; point that setting at
 * this server (for example http://127.0.0.1:8088/) and it serves all paths from the root:
 * the JSON API under /api/ (and /politics/, /subscribe/, /activity/, /audio/, /payApi/,
 * /topicApi/), the app token at /api/getAppToken, the config at /api/getConfig, the H5 pages the
 * app opens (news_detail.html, link_detail, activeSub/..., config/aboutus.html, ...) as small
 * real HTML pages, generated placeholder images under /img/, the article template zip under
 * /template/, and uploads (an OSS stand-in: PUT and GET under /uploads/).
 *
 * Content (columns, articles, comments, e-paper, audio, video, TV programmes, live events,
 * activities, topics, Q&A, political questions, hot words, ads, mall, config...) comes from one
 * data file, stubs/server/data/content.json, which a run may replace; "{base}" in it becomes the
 * address the request came in on. What is posted (users, comments, tip-offs, questions,
 * discussions, sign-ups, follows, praise/collect/share counts, stats) is held in memory, or in a
 * file under the directory given by -Dnewsserver.dir, and answers the next requests.
 *
 * Signing and encryption follow the app's callers (see Crypto). getAppToken checks the sign and
 * hands out tokens; the calls that the app sends with a token check it (header appToken) and
 * answer a msg containing "appToken" when it is wrong or expired. Keys the code hides stay the
 * placeholders the code holds. Paid content stays unpaid unless a test calls markPaid.
 *
 * Start: java -cp <classes>:<gson jar> newsserver.NewsServer [port, default 8088] [data file]
 */
public final class NewsServer {
    interface Handler {
        void handle(Req r) throws Exception;
    }

    final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> tokened = new HashSet<>();

    private NewsServer(int port, Path dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        store = new Store(dataFile);
        ContentApi.register(this);
        UserApi.register(this);
        http = HttpServer.create(new InetSocketAddress(port), 0);
        http.createContext("/", this::serve);
    }

    public static NewsServer start(int port, Path dataFile) throws IOException {
        NewsServer server = new NewsServer(port, dataFile);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Test-only: marks an article paid for a user; nothing else ever does. */
    public void markPaid(int uid, int articleId) {
        UserApi.markPaid(store, String.valueOf(uid), String.valueOf(articleId));
    }

    /** Test-only: the SMS code last sent to a mobile, as its owner reads it on the phone. */
    public String smsCode(String mobile) {
        return UserApi.smsCode(store, mobile);
    }

    /** Test-only: what was posted of a kind ("feedback" holds the reports), as the staff reads it. */
    public String posted(String kind) {
        synchronized (store) {
            return store.posted(kind).toString();
        }
    }

    /** Registers a route; a tokened one answers only a valid app token. */
    void on(String route, boolean needsToken, Handler handler) {
        routes.put(route, handler);
        if (needsToken) {
            tokened.add(route);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Req r = new Req(exchange, store);
            Handler handler = routes.get(r.route);
            if (handler == null) {
                Pages.serve(r);
                return;
            }
            if (tokened.contains(r.route)) {
                String token = r.header("appToken").isEmpty() ? r.header("token") : r.header("appToken");
                if (!store.tokenValid(token)) {
                    r.json(Req.fail("appToken is wrong or has expired"));
                    return;
                }
            }
            // under the store's lock, as the tests' reads of what was posted are
            synchronized (store) {
                handler.handle(r);
            }
            store.save();
        } catch (Exception e) {
            e.printStackTrace();
            byte[] message = ("{\"success\":false,\"msg\":\"server error: " + e.getClass().getSimpleName() + "\"}").getBytes(StandardCharsets.UTF_8);
            try {
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(500, message.length);
                exchange.getResponseBody().write(message);
            } catch (IOException alreadySent) {
                // the reply had started; nothing more to say
            }
        } finally {
            exchange.close();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        Path data = args.length > 1 ? Path.of(args[1]) : defaultDataFile();
        NewsServer server = start(port, data);
        System.out.println("newsserver: http://127.0.0.1:" + server.port() + "/ (data " + data + ")");
    }

    /** stubs/server/data/content.json, from the project root or from stubs/server. */
    static Path defaultDataFile() {
        Path fromRoot = Path.of("stubs", "server", "data", "content.json");
        return fromRoot.toFile().exists() ? fromRoot : Path.of("data", "content.json");
    }
}
