/*
 * NewsServer: a stand-in for the app's servers, for tests and the start command. Over loopback (127.0.0.1) it plays
 * - the settings server, under /SCIENCE/: settings.json, each language's configuration and the dynamic feed;
 * - the WordPress sites /en/ and /ur/: the REST API's post lists (page, per_page, tags, categories, author,
 *   author_exclude, search), one post by id, the story lists, a page per post, and POST /MYAPP/get_data.php, which
 *   counts likes, dislikes, views and shares in memory;
 * - the YouTube Data API v3, under /youtube/v3/: search (channelId, q, eventType=live) and playlistItems, paged by
 *   pageToken.
 * It serves the data files in stubs/server/data/newsserver/, read from the class path as /newsserver/...: the files
 * under SCIENCE/ as they are, site_<site>.json and youtube.json as the records it pages, filters and counts over.
 * "{{BASE}}" in a data file stands for this server's own base URL. Images under /img/ are plain one-colour PNGs.
 * A path under /down/ stands for a site that is down: the connection is dropped without an answer.
 * On its own: java -cp <classes>:<gson jar>:stubs/server/data stubs.server.NewsServer [port, default 8080]
 */
package stubs.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class NewsServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final String[] COUNTS = {"my_likes", "my_unlikes", "my_views", "my_shares"};
    private static final List<String> META_KEYS =
            List.of("my_likes_plus", "my_likes_minus", "my_unlikes_plus", "my_unlikes_minus", "my_views", "my_shares");
    private static final Comparator<JsonObject> NEWEST_FIRST =
            Comparator.comparing((JsonObject o) -> o.get("date").getAsString()).reversed();

    private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "news-server");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpServer http;
    private final String base;
    private final Map<String, JsonObject> sites = new HashMap<>();
    private final JsonObject youtube;
    // Post id -> likes, dislikes, views, shares (the order of COUNTS).
    private final Map<Integer, int[]> counts = new HashMap<>();

    private NewsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        for (String site : new String[] {"en", "ur"}) {
            JsonObject data = JsonParser.parseString(read("site_" + site + ".json")).getAsJsonObject();
            sites.put(site, data);
            for (JsonElement element : data.getAsJsonArray("posts")) {
                JsonObject post = element.getAsJsonObject();
                counts.put(post.get("id").getAsInt(), Arrays.stream(COUNTS).mapToInt(key -> post.get(key).getAsInt()).toArray());
            }
        }
        youtube = JsonParser.parseString(read("youtube.json")).getAsJsonObject();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static NewsServer start(int port) {
        try {
            return new NewsServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return base;
    }

    public String settingsBaseUrl() {
        return base + "SCIENCE/";
    }

    public String youtubeBaseUrl() {
        return base + "youtube/v3/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        NewsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("NewsServer at " + server.baseUrl() + " (settings " + server.settingsBaseUrl()
                + ", YouTube " + server.youtubeBaseUrl() + ")");
    }

    private String read(String name) throws IOException {
        try (InputStream in = NewsServer.class.getResourceAsStream("/newsserver/" + name)) {
            if (in == null) throw new FileNotFoundException("/newsserver/" + name);
            return new String(in.readAllBytes(), UTF_8).replace("{{BASE}}", base);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = params(ex.getRequestURI().getRawQuery());
            String[] parts = path.substring(1).split("/");
            if (parts[0].equals("down")) return;
            if (path.equals("/MYAPP/get_data.php")) postMeta(ex);
            else if (parts[0].equals("SCIENCE") && parts.length == 2 && parts[1].matches("[a-z_]+\\.json")) file(ex, parts[1]);
            else if (path.equals("/youtube/v3/search")) youtubeSearch(ex, query);
            else if (path.equals("/youtube/v3/playlistItems")) youtubePlaylist(ex, query);
            else if (parts[0].equals("img")) image(ex, path);
            else if (sites.containsKey(parts[0]) && parts.length == 1) page(ex, parts[0], query);
            else if (sites.containsKey(parts[0]) && parts.length >= 5 && path.startsWith("/" + parts[0] + "/wp-json/wp/v2/")) {
                if (parts.length == 5 && parts[4].equals("posts")) posts(ex, parts[0], query);
                else if (parts.length == 6 && parts[4].equals("posts") && parts[5].matches("\\d{1,9}")) post(ex, parts[0], Integer.parseInt(parts[5]));
                else if (parts.length == 5 && parts[4].equals("stories")) stories(ex, parts[0]);
                else throw noRoute();
            } else throw noRoute();
        } catch (Fail fail) {
            json(ex, fail.status, fail.body);
        } finally {
            ex.close();
        }
    }

    // WordPress: GET /<site>/wp-json/wp/v2/posts, newest first, with X-WP-Total and X-WP-TotalPages.
    private void posts(HttpExchange ex, String site, Map<String, String> query) throws IOException {
        Set<Integer> tags = ids(query, "tags"), categories = ids(query, "categories");
        Set<Integer> authors = ids(query, "author"), excluded = ids(query, "author_exclude");
        String search = query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement element : sites.get(site).getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            int author = post.get("author").getAsInt();
            String text = post.get("title").getAsString() + " " + strip(post.get("content").getAsString());
            if ((tags == null || any(post, "tags", tags)) && (categories == null || any(post, "categories", categories))
                    && (authors == null || authors.contains(author)) && (excluded == null || !excluded.contains(author))
                    && text.toLowerCase(Locale.ROOT).contains(search)) hits.add(post);
        }
        hits.sort(NEWEST_FIRST);
        int perPage = number(query, "per_page", 10), page = number(query, "page", 1);
        if (perPage < 1 || perPage > 100) throw error(400, "rest_invalid_param", "Invalid parameter(s): per_page");
        if (page < 1) throw error(400, "rest_invalid_param", "Invalid parameter(s): page");
        int pages = (hits.size() + perPage - 1) / perPage;
        if (page > pages && !hits.isEmpty()) {
            throw error(400, "rest_post_invalid_page_number", "The page number requested is larger than the number of pages available.");
        }
        JsonArray list = new JsonArray();
        for (JsonObject post : hits.subList(Math.min((page - 1) * perPage, hits.size()), Math.min(page * perPage, hits.size()))) {
            list.add(shape(site, post));
        }
        ex.getResponseHeaders().set("X-WP-Total", String.valueOf(hits.size()));
        ex.getResponseHeaders().set("X-WP-TotalPages", String.valueOf(pages));
        json(ex, 200, list);
    }

    // WordPress: GET /<site>/wp-json/wp/v2/posts/<id>.
    private void post(HttpExchange ex, String site, int id) throws IOException {
        JsonObject post = find(sites.get(site).getAsJsonArray("posts"), id);
        if (post == null) throw error(404, "rest_post_invalid_id", "Invalid post ID.");
        json(ex, 200, shape(site, post));
    }

    private JsonObject shape(String site, JsonObject stored) {
        JsonObject post = stored.deepCopy();
        int id = post.get("id").getAsInt();
        String content = post.get("content").getAsString();
        post.add("content", rendered(content));
        post.add("excerpt", rendered("<p>" + strip(content) + "</p>"));
        post.addProperty("link", base + site + "/?p=" + id);
        post.addProperty("my_permalink", base + site + "/?p=" + id);
        post.add("author_name", find(sites.get(site).getAsJsonArray("authors"), post.get("author").getAsInt()).get("name"));
        post.addProperty("featured_img", base + "img/" + site + "-" + id + ".png");
        post.addProperty("thumbnail_img", base + "img/" + site + "-" + id + "-thumb.png");
        post.addProperty("site_url", base + site + "/");
        synchronized (counts) {
            int[] count = counts.get(id);
            for (int i = 0; i < COUNTS.length; i++) post.addProperty(COUNTS[i], String.valueOf(count[i]));
        }
        return post;
    }

    // WordPress: GET /<site>/wp-json/wp/v2/stories, newest first.
    private void stories(HttpExchange ex, String site) throws IOException {
        List<JsonObject> stories = new ArrayList<>();
        for (JsonElement element : sites.get(site).getAsJsonArray("stories")) {
            JsonObject story = element.getAsJsonObject().deepCopy();
            story.addProperty("link", base + site + "/?p=" + story.get("id").getAsInt());
            story.addProperty("image", base + "img/" + site + "-" + story.get("id").getAsInt() + ".png");
            stories.add(story);
        }
        stories.sort(NEWEST_FIRST);
        json(ex, 200, GSON.toJsonTree(stories));
    }

    // POST /MYAPP/get_data.php with the form fields post_id and meta_key; answers the post's new counts.
    private void postMeta(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) throw error(405, "method_not_allowed", "Use POST.");
        Map<String, String> form = form(ex);
        int id = number(form, "post_id", -1);
        int key = META_KEYS.indexOf(form.getOrDefault("meta_key", ""));
        int[] count = counts.get(id);
        if (count == null) throw error(404, "rest_post_invalid_id", "Invalid post ID.");
        if (key < 0) throw error(400, "invalid_meta_key", "Unknown meta_key: " + form.get("meta_key"));
        JsonObject answer = new JsonObject();
        answer.addProperty("post_id", id);
        synchronized (counts) {
            // Keys 0-3 are plus/minus pairs for likes and dislikes; 4 and 5 only add a view or a share.
            int index = key < 4 ? key / 2 : key - 2;
            count[index] = Math.max(0, count[index] + (key < 4 && key % 2 == 1 ? -1 : 1));
            for (int i = 0; i < COUNTS.length; i++) answer.addProperty(COUNTS[i], String.valueOf(count[i]));
        }
        json(ex, 200, answer);
    }

    // GET /<site>/ lists the posts as links; GET /<site>/?p=<id> is the page of one post or story.
    private void page(HttpExchange ex, String site, Map<String, String> query) throws IOException {
        JsonObject data = sites.get(site);
        String title = data.get("name").getAsString();
        StringBuilder body = new StringBuilder();
        int status = 200;
        if (query.containsKey("p")) {
            int id = number(query, "p", -1);
            JsonObject item = find(data.getAsJsonArray("posts"), id);
            if (item == null) item = find(data.getAsJsonArray("stories"), id);
            if (item == null) {
                status = 404;
                title = "Not found";
            } else {
                title = item.get("title").getAsString();
                if (item.has("content")) body.append(item.get("content").getAsString());
            }
        } else {
            List<JsonObject> posts = new ArrayList<>();
            data.getAsJsonArray("posts").forEach(post -> posts.add(post.getAsJsonObject()));
            posts.sort(NEWEST_FIRST);
            for (JsonObject post : posts) {
                body.append("<p><a href=\"").append(base).append(site).append("/?p=").append(post.get("id").getAsInt())
                        .append("\">").append(post.get("title").getAsString()).append("</a></p>");
            }
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + "</body></html>";
        send(ex, status, "text/html; charset=UTF-8", html.getBytes(UTF_8));
    }

    private void file(HttpExchange ex, String name) throws IOException {
        String text;
        try {
            text = read("SCIENCE/" + name);
        } catch (FileNotFoundException e) {
            throw error(404, "not_found", "No file " + name);
        }
        send(ex, 200, "application/json; charset=UTF-8", text.getBytes(UTF_8));
    }

    private void image(HttpExchange ex, String path) throws IOException {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[160 * 90];
        Arrays.fill(pixels, Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
        image.setRGB(0, 0, 160, 90, pixels, 0, 160);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    // YouTube: GET /youtube/v3/search, by channelId, q (title and description) and eventType=live.
    private void youtubeSearch(HttpExchange ex, Map<String, String> query) throws IOException {
        String channel = query.get("channelId"), term = query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        boolean live = "live".equals(query.get("eventType"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement element : youtube.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject();
            JsonObject snippet = snippet(video);
            String text = video.get("title").getAsString() + " " + video.get("description").getAsString();
            if ((channel == null || channel.equals(youtube.get("channelId").getAsString()))
                    && (!live || snippet.get("liveBroadcastContent").getAsString().equals("live"))
                    && text.toLowerCase(Locale.ROOT).contains(term)) {
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#searchResult");
                item.addProperty("etag", "etag-" + video.get("videoId").getAsString());
                item.add("id", GSON.toJsonTree(Map.of("kind", "youtube#video", "videoId", video.get("videoId").getAsString())));
                item.add("snippet", snippet);
                items.add(item);
            }
        }
        if ("date".equals(query.get("order"))) {
            items.sort(Comparator.comparing((JsonObject item) -> item.getAsJsonObject("snippet").get("publishedAt").getAsString()).reversed());
        }
        youtubePage(ex, "youtube#searchListResponse", items, query);
    }

    // YouTube: GET /youtube/v3/playlistItems?playlistId=..., in playlist order.
    private void youtubePlaylist(HttpExchange ex, Map<String, String> query) throws IOException {
        String playlist = query.getOrDefault("playlistId", "");
        JsonArray ids = youtube.getAsJsonObject("playlists").getAsJsonArray(playlist);
        if (ids == null) {
            throw youtubeError(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
        }
        List<JsonObject> items = new ArrayList<>();
        for (int position = 0; position < ids.size(); position++) {
            String videoId = ids.get(position).getAsString();
            JsonObject snippet = null;
            for (JsonElement element : youtube.getAsJsonArray("videos")) {
                if (element.getAsJsonObject().get("videoId").getAsString().equals(videoId)) snippet = snippet(element.getAsJsonObject());
            }
            Objects.requireNonNull(snippet, videoId).remove("liveBroadcastContent");
            snippet.addProperty("playlistId", playlist);
            snippet.addProperty("position", position);
            snippet.add("resourceId", GSON.toJsonTree(Map.of("kind", "youtube#video", "videoId", videoId)));
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#playlistItem");
            item.addProperty("etag", "etag-" + playlist + "-" + videoId);
            item.addProperty("id", playlist + "." + videoId);
            item.add("snippet", snippet);
            items.add(item);
        }
        youtubePage(ex, "youtube#playlistItemListResponse", items, query);
    }

    private JsonObject snippet(JsonObject video) {
        String id = video.get("videoId").getAsString();
        JsonObject snippet = new JsonObject();
        snippet.add("publishedAt", video.get("publishedAt"));
        snippet.add("channelId", youtube.get("channelId"));
        snippet.add("title", video.get("title"));
        snippet.add("description", video.get("description"));
        JsonObject thumbnails = new JsonObject();
        String[] sizes = {"default", "medium", "high"};
        int[][] dimensions = {{120, 90}, {320, 180}, {480, 360}};
        for (int i = 0; i < sizes.length; i++) {
            thumbnails.add(sizes[i], GSON.toJsonTree(Map.of("url", base + "img/yt/" + id + "-" + sizes[i] + ".png",
                    "width", dimensions[i][0], "height", dimensions[i][1])));
        }
        snippet.add("thumbnails", thumbnails);
        snippet.add("channelTitle", youtube.get("channelTitle"));
        snippet.addProperty("liveBroadcastContent", video.has("liveBroadcastContent") ? video.get("liveBroadcastContent").getAsString() : "none");
        return snippet;
    }

    // Pages by maxResults (0-50, default 5); a page token holds the offset of its first item.
    private void youtubePage(HttpExchange ex, String kind, List<JsonObject> items, Map<String, String> query) throws IOException {
        int max = number(query, "maxResults", 5), from = 0;
        if (max < 0 || max > 50) throw youtubeError(400, "invalidParameter", "Invalid value for maxResults.");
        String token = query.get("pageToken");
        if (token != null && !token.isEmpty()) {
            try {
                from = Integer.parseInt(new String(Base64.getUrlDecoder().decode(token), UTF_8));
            } catch (IllegalArgumentException e) {
                from = -1;
            }
            if (from < 0 || from > items.size()) throw youtubeError(400, "invalidPageToken", "The request specifies an invalid page token.");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", kind);
        answer.addProperty("etag", Integer.toHexString(Objects.hash(kind, items.size(), from, max)));
        if (from + max < items.size()) answer.addProperty("nextPageToken", token(from + max));
        if (from > 0) answer.addProperty("prevPageToken", token(Math.max(0, from - max)));
        answer.add("pageInfo", GSON.toJsonTree(Map.of("totalResults", items.size(), "resultsPerPage", max)));
        answer.add("items", GSON.toJsonTree(items.subList(from, Math.min(from + max, items.size()))));
        json(ex, 200, answer);
    }

    private static String token(int offset) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(String.valueOf(offset).getBytes(UTF_8));
    }

    private static JsonObject find(JsonArray array, int id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) return element.getAsJsonObject();
        }
        return null;
    }

    private static boolean any(JsonObject post, String key, Set<Integer> ids) {
        for (JsonElement id : post.getAsJsonArray(key)) {
            if (ids.contains(id.getAsInt())) return true;
        }
        return false;
    }

    private static JsonObject rendered(String html) {
        JsonObject rendered = new JsonObject();
        rendered.addProperty("rendered", html);
        rendered.addProperty("protected", false);
        return rendered;
    }

    private static String strip(String html) {
        return html.replaceAll("<[^>]*>", "");
    }

    // A comma-separated id list, as WordPress takes it; null when absent or empty.
    private static Set<Integer> ids(Map<String, String> query, String key) {
        String value = query.get(key);
        if (value == null || value.isBlank()) return null;
        Set<Integer> ids = new HashSet<>();
        for (String id : value.split(",")) {
            try {
                ids.add(Integer.parseInt(id.trim()));
            } catch (NumberFormatException e) {
                throw error(400, "rest_invalid_param", "Invalid parameter(s): " + key);
            }
        }
        return ids;
    }

    // The value as a number, the fallback when absent, and -1 when it is no number.
    private static int number(Map<String, String> values, String key, int fallback) {
        String value = values.get(key);
        if (value == null) return fallback;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null) return params;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return params;
    }

    // The fields of a multipart/form-data body (what the app sends) or of a url-encoded one.
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        String type = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        if (!type.startsWith("multipart/form-data")) return params(body);
        Map<String, String> fields = new HashMap<>();
        String boundary = "--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : body.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(part);
            if (split >= 0 && name.find() && name.start() < split) fields.put(name.group(1), part.substring(split + 4).replaceFirst("\r\n$", ""));
        }
        return fields;
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static Fail noRoute() {
        return error(404, "rest_no_route", "No route was found matching the URL and request method.");
    }

    // An error in WordPress's shape: {"code", "message", "data": {"status"}}.
    private static Fail error(int status, String code, String message) {
        return new Fail(status, GSON.toJsonTree(Map.of("code", code, "message", message, "data", Map.of("status", status))));
    }

    // An error in the YouTube Data API's shape: {"error": {"code", "message", "errors": [{"reason", ...}]}}.
    private static Fail youtubeError(int status, String reason, String message) {
        Map<String, Object> error = Map.of("code", status, "message", message,
                "errors", List.of(Map.of("message", message, "domain", "youtube.parameter", "reason", reason)));
        return new Fail(status, GSON.toJsonTree(Map.of("error", error)));
    }

    private static final class Fail extends RuntimeException {
        final int status;
        final JsonElement body;

        Fail(int status, JsonElement body) {
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }
}
