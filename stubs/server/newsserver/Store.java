package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the server knows: the content of the data file (read only) and what was posted since it
 * started (users, comments, tip-offs, questions, discussions, political questions, sign-ups,
 * follows, praise/collect/share counts, stats...). The posted state is one JSON object; it stays
 * in memory, or in state.json under the directory named by the system property newsserver.dir.
 * Uploaded files go under that directory too, else under a temporary one.
 */
final class Store {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final int PAGE = 20;

    final JsonObject data;
    final JsonObject state;
    final Path uploadDir;
    private final Path stateFile;
    final Map<String, Long> tokens = new HashMap<>();

    Store(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile, StandardCharsets.UTF_8)).getAsJsonObject();
        String dir = System.getProperty("newsserver.dir");
        Path root = dir != null ? Path.of(dir) : Files.createTempDirectory("newsserver");
        Files.createDirectories(root);
        uploadDir = root.resolve("uploads");
        stateFile = dir != null ? root.resolve("state.json") : null;
        if (stateFile != null && Files.exists(stateFile)) {
            state = JsonParser.parseString(Files.readString(stateFile, StandardCharsets.UTF_8)).getAsJsonObject();
        } else {
            state = new JsonObject();
            // the posted kinds start from the data file's own examples
            for (String kind : new String[]{"users", "comments", "tipOffs", "politicals", "discussions", "questions"}) {
                state.add(kind, data.has(kind) ? data.getAsJsonArray(kind).deepCopy() : new JsonArray());
            }
            for (String kind : new String[]{"feedback", "events", "payments"}) {
                state.add(kind, new JsonArray());
            }
            state.add("stats", new JsonObject());
            state.add("sets", new JsonObject());
            state.add("signUps", new JsonObject());
        }
    }

    synchronized void save() {
        if (stateFile == null) {
            return;
        }
        try {
            Files.writeString(stateFile, GSON.toJson(state), StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("newsserver: cannot save state: " + e);
        }
    }

    // ---- app tokens

    synchronized String newToken(long lifetimeSeconds) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, System.currentTimeMillis() + lifetimeSeconds * 1000);
        return token;
    }

    synchronized boolean tokenValid(String token) {
        Long expiry = tokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    // ---- content and posted lists

    JsonArray content(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    JsonArray posted(String name) {
        if (!state.has(name)) {
            state.add(name, new JsonArray());
        }
        return state.getAsJsonArray(name);
    }

    static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    static JsonObject find(JsonArray array, String key, String id) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(id)) {
                return o;
            }
        }
        return null;
    }

    static String str(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static int num(JsonObject o, String key) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int nextId(JsonArray array, String key, int first) {
        int max = first - 1;
        for (JsonElement e : array) {
            max = Math.max(max, num(e.getAsJsonObject(), key));
        }
        return max + 1;
    }

    /**
     * One page of a list: after the item whose idKey equals lastFileID when the list holds it
     * (the app passes the last id it shows), else after the first rowNumber items (the app
     * passes how many it shows).
     */
    static JsonArray page(List<JsonObject> items, String idKey, String lastFileID, int rowNumber, int size) {
        int start = Math.max(0, rowNumber);
        if (!lastFileID.isEmpty() && !"0".equals(lastFileID)) {
            for (int k = 0; k < items.size(); k++) {
                if (str(items.get(k), idKey).equals(lastFileID)) {
                    start = k + 1;
                    break;
                }
            }
        }
        JsonArray result = new JsonArray();
        for (int k = start; k < items.size() && result.size() < size; k++) {
            result.add(items.get(k));
        }
        return result;
    }

    // ---- per-user sets (praised, collected, followed, paid, read) and counters

    synchronized boolean inSet(String set, String member) {
        JsonObject sets = state.getAsJsonObject("sets");
        return sets.has(set) && sets.getAsJsonArray(set).contains(new com.google.gson.JsonPrimitive(member));
    }

    synchronized List<String> members(String set) {
        JsonObject sets = state.getAsJsonObject("sets");
        List<String> list = new ArrayList<>();
        if (sets.has(set)) {
            for (JsonElement e : sets.getAsJsonArray(set)) {
                list.add(e.getAsString());
            }
        }
        return list;
    }

    synchronized boolean setMember(String set, String member, boolean in) {
        JsonObject sets = state.getAsJsonObject("sets");
        if (!sets.has(set)) {
            sets.add(set, new JsonArray());
        }
        JsonArray array = sets.getAsJsonArray(set);
        com.google.gson.JsonPrimitive value = new com.google.gson.JsonPrimitive(member);
        boolean was = array.contains(value);
        if (in && !was) {
            array.add(value);
        } else if (!in && was) {
            array.remove(value);
        }
        return was != in;
    }

    /** A counter such as countPraise of "0:10001" (type 0 = article, id 10001). */
    synchronized int count(String key, String counter) {
        JsonObject stats = state.getAsJsonObject("stats");
        return stats.has(key) ? num(stats.getAsJsonObject(key), counter) : 0;
    }

    synchronized int add(String key, String counter, int delta) {
        JsonObject stats = state.getAsJsonObject("stats");
        if (!stats.has(key)) {
            stats.add(key, new JsonObject());
        }
        int value = Math.max(0, count(key, counter) + delta);
        stats.getAsJsonObject(key).addProperty(counter, value);
        return value;
    }

    // ---- users

    JsonObject user(String uid) {
        return find(posted("users"), "uid", uid);
    }

    JsonObject userByMobile(String mobile) {
        return find(posted("users"), "mobile", mobile);
    }

    /** The account as the app's Account bean reads it (no password). */
    static JsonObject account(JsonObject user) {
        JsonObject account = user.deepCopy();
        account.remove("password");
        account.addProperty("success", true);
        if (!account.has("auditStatusList")) {
            account.add("auditStatusList", new JsonArray());
        }
        return account;
    }

    // ---- uploads

    String saveUpload(String key, byte[] content) throws IOException {
        Path file = uploadDir.resolve(key).normalize();
        if (!file.startsWith(uploadDir)) {
            throw new IOException("bad upload key " + key);
        }
        Files.createDirectories(file.getParent());
        Files.write(file, content);
        return "uploads/" + key;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
