/*
 * Static helpers for the string work of the screens. They cover emptiness and format checks, count
 * and title formatting, URL query parsing, page share requests, de-duplication of loaded list
 * items, regex escaping, random strings, MD5 hashing and clipboard copying. parseUrlParams feeds
 * both getUrlParam and handleAppShare, which passes a page's share request on to ShareManager2
 * together with its WebView.
 */
package dskb.cn.dskbandroidphone.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.Html;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

import dskb.cn.dskbandroidphone.share.ShareManager2;

/**
 * String checks and conversions used by the screens and lists.
 */
public class StringUtils {

    /**
     * randomString draws from these 62 letters and digits, each with the same chance.
     */
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * Checks the shape only; values beyond int range still match and are rejected later by
     * parsing.
     */
    private static final Pattern INTEGER = Pattern.compile("[-+]?\\d+");

    /**
     * Any '<' through the next '>' counts as a tag, so "a < b > c" becomes "a  c".
     */
    private static final Pattern HTML_TAG = Pattern.compile("<[^>]*>");

    /**
     * 6 to 20 characters, letters and digits both present.
     */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z!@#$%^&*._-]{6,20}$");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * Null, empty or only white space.
     */
    public static boolean isBlank(String str) {
        // trim removes only characters up to the ASCII space, so a string of spaces, tabs or
        // newlines is blank, but a full-width space is not.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotBlank(String str) {
        return !isBlank(str);
    }

    /**
     * Whether the text parses as a whole number of int range, such as "12" or "-3".
     */
    public static boolean isInteger(String str) {
        // Trimming lets " 12 " pass, and the regex rejects text such as "1.5" or "0x10" before any
        // parsing.
        if (isBlank(str) || !INTEGER.matcher(str.trim()).matches()) {
            return false;
        }
        try {
            // Parsing catches overflow: "2147483648" matches the pattern but throws here, giving
            // false.
            Integer.parseInt(str.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Counts of ten thousand and more are written in 万 with one decimal, smaller ones as whole
     * numbers: 9999 gives "9999", 12345 gives "1.2万".
     */
    public static String formatCount(float count) {
        if (count >= 10000) {
            // For example 12345 / 10000 = 1.2345, printed as "1.2万"; 99999 rounds to "10.0万".
            return String.format(Locale.CHINA, "%.1f万", count / 10000f);
        }
        // Below ten thousand the fraction is cut, not rounded, so 9999.9 gives "9999"; negative
        // counts also end here.
        return String.valueOf((int) count);
    }

    /**
     * Text for a list title or description: HTML entities and tags are resolved to plain text,
     * and null gives "".
     */
    public static String formatTitle(String title, Context context) {
        if (isEmpty(title)) {
            return "";
        }
        // Text with no '<' or '&' has nothing to resolve, so it is returned untrimmed without the
        // HTML parse.
        if (title.indexOf('<') < 0 && title.indexOf('&') < 0) {
            return title;
        }
        return Html.fromHtml(title).toString().trim();
    }

    /**
     * Removes the HTML tags and resolves the entities, for share texts made from article bodies.
     */
    public static String stripHtml(String html) {
        if (isEmpty(html)) {
            return "";
        }
        // Tags are removed first by the regex, and fromHtml then resolves the entities, so "<p>a
        // &amp; b</p>" becomes "a & b".
        String text = HTML_TAG.matcher(html).replaceAll("");
        return Html.fromHtml(text).toString().trim();
    }

    /**
     * URL-decodes a share text; text that is not valid URL encoding is returned as it is.
     */
    public static String cleanText(String text) {
        if (isEmpty(text)) {
            return text;
        }
        try {
            // URLDecoder also turns '+' into a space. A stray '%', as in "100%", throws
            // IllegalArgumentException, and the text comes back unchanged.
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * The query parameters of a URL (the part after '?', or the whole text when it has none),
     * decoded. A key without '=' maps to "".
     */
    public static HashMap<String, String> parseUrlParams(String url) {
        HashMap<String, String> params = new HashMap<>();
        if (isEmpty(url)) {
            return params;
        }
        String query = url.contains("?") ? url.substring(url.indexOf('?') + 1) : url;
        if (query.contains("#")) {
            // The fragment is cut off before splitting, so "?a=1#top" gives a = "1".
            query = query.substring(0, query.indexOf('#'));
        }
        for (String pair : query.split("&")) {
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // Later duplicates overwrite earlier ones, so "?a=1&b&a=%20" gives a = " " and b = "".
            params.put(Uri.decode(key), Uri.decode(value));
        }
        return params;
    }

    /**
     * The value of one query parameter, or "" when the query does not hold it.
     */
    public static String getUrlParam(String query, String name) {
        String value = parseUrlParams(query).get(name);
        return value == null ? "" : value;
    }

    public static boolean isUrl(String url) {
        if (isBlank(url)) {
            return false;
        }
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return (lower.startsWith("http://") || lower.startsWith("https://")) && lower.length() > 8;
    }

    /**
     * A web page title that only repeats an address or an error page, which the toolbar does not
     * show.
     */
    public static boolean isInvalidTitle(String title) {
        if (isBlank(title)) {
            return true;
        }
        String lower = title.trim().toLowerCase(Locale.ROOT);
        // The text is lower-cased first, so the checks ignore case: "Index.HTML" and "About:blank"
        // are both invalid.
        return isUrl(lower) || lower.startsWith("about:") || lower.startsWith("file:")
                || lower.endsWith(".html") || lower.endsWith(".htm") || lower.contains("://");
    }

    public static boolean isValidColor(String color) {
        if (isBlank(color)) {
            return false;
        }
        try {
            // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" and some colour names,
            // and throws IllegalArgumentException for anything else.
            Color.parseColor(color.trim());
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean isValidPassword(String password) {
        // The two lookaheads require a digit and a letter anywhere, and the allowed set adds ! @ #
        // $ % ^ & * . _ -, so "abc123" passes while "abcdef" and "ab1" fail.
        return password != null && PASSWORD.matcher(password).matches();
    }

    /**
     * The JSON the page's share callback receives: status 1 success, 0 cancel, -1 failure.
     */
    public static String buildShareResult(int status, String shareId, String code) {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            // Null ids become "", so the page always finds both keys as strings.
            json.put("shareId", shareId == null ? "" : shareId);
            json.put("code", code == null ? "" : code);
        } catch (JSONException e) {
            // With fixed non-null keys and int or string values, put does not throw here.
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Opens the share panel for a page's xkyapp://appShare?title=&content=&imgUrl=&url=&type=
     * request; the result goes back to the page.
     */
    public static void handleAppShare(Context context, String url, WebView webView) {
        HashMap<String, String> params = parseUrlParams(url);
        // A missing or non-numeric type becomes 0, missing text parameters are passed on as null,
        // and the third argument is always "".
        String type = params.get("type");
        ShareManager2.getInstance(context).showShareForWebView(params.get("content"), params.get("title"), "",
                params.get("imgUrl"), params.get("url"), isInteger(type) ? Integer.parseInt(type) : 0, webView);
    }

    /**
     * The items of a newly loaded page that are not in the list yet, compared by fileID within
     * the last window items of the list (the whole list when window is 0 or less).
     */
    public static ArrayList<HashMap<String, String>> filterNewItems(List<HashMap<String, String>> current,
                                                                    List<HashMap<String, String>> loaded, int window) {
        Set<String> known = new HashSet<>();
        if (current != null) {
            // For example, window 2 with current fileIDs [1, 2, 3] gives known {2, 3}.
            int from = window > 0 ? Math.max(0, current.size() - window) : 0;
            for (int i = from; i < current.size(); i++) {
                known.add(itemKey(current.get(i)));
            }
        }
        ArrayList<HashMap<String, String>> result = new ArrayList<>();
        if (loaded != null) {
            for (HashMap<String, String> item : loaded) {
                // add returns false for a key already seen, so items in the window and repeats
                // within loaded are skipped: loaded [3, 1, 4, 4] gives [1, 4], and 1 passes
                // because it lies outside the window.
                if (known.add(itemKey(item))) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    private static String itemKey(HashMap<String, String> item) {
        if (item == null) {
            return "";
        }
        String id = item.get("fileID");
        // Items without a fileID are compared by the text of the whole map, and all null items
        // share the key "", so only the first null from loaded is kept.
        return id != null ? id : item.toString();
    }

    /**
     * Whether a row still shows the same list, item by item.
     */
    public static boolean isSameSubsList(List<?> first, List<?> second) {
        // The same reference, including both lists being null, counts as a match.
        if (first == second) {
            return true;
        }
        if (first == null || second == null || first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            // Objects.equals compares elements with equals and treats two nulls as equal.
            if (!Objects.equals(first.get(i), second.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Escapes the characters that have a meaning in a regular expression, so a search keyword is
     * matched literally.
     */
    public static String escapeRegex(String keyword) {
        if (keyword == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : keyword.toCharArray()) {
            // Each listed metacharacter gets a backslash before it, so "a.b" becomes "a\.b" and
            // "1+1" becomes "1\+1".
            if ("\\^$.|?*+()[]{}".indexOf(c) >= 0) {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static String randomString(int length) {
        // A new SecureRandom is made on each call; a length of 0 gives "".
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * MD5 of the UTF-8 text, as 32 lower-case hex digits.
     */
    public static String hash(String text) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((text == null ? "" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking widens each byte to 0..255 so that it prints as exactly two hex digits,
                // for example -1 as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Every Java platform must provide MD5 and UTF-8, so this line is not expected to be
            // reached.
            throw new IllegalStateException(e);
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            // The clip carries the label "text"; nothing is copied when the clipboard service is
            // missing.
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
