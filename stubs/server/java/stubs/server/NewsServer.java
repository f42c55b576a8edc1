/*
 * NewsServer: a stand-in for the app's servers, for tests and the start command, over loopback (127.0.0.1). It plays
 * - the settings server, under /SCIENCE/: settings.json, each language's configuration and the dynamic feed
 *   (?section=<kind> keeps the sections of that kind);
 * - the WordPress sites /en/ and /ur/: the REST API's post lists (page, per_page, tags, categories, author,
 *   author_exclude, search), one post by id, the story lists, a page per post, and POST /MYAPP/get_data.php,
 *   which counts likes, dislikes, views and shares in memory;
 * - the YouTube Data API v3, under /youtube/v3/: search (channelId, q, eventType=live) and playlistItems, paged
 *   by pageToken.
 * Its data is in stubs/server/data/newsserver/, read from the class path as /newsserver/...: the files under
 * SCIENCE/ are served as they are, site_<site>.json and youtube.json are the records it pages, filters and counts.
 * "{{BASE}}" in a data file stands for this server's base URL. Images under /img/ are plain one-colour PNGs.
 * A path under /down/ stands for a site that is down: the connection is dropped without an answer.
 * On its own: java -cp <classes>:<gson jar>:stubs/server/data stubs.server.NewsServer [port, default 8080]
 */
package stubs.server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Every route answers from the records loaded in the constructor, which later requests only read
 * or deep-copy; the per-post counts are the one state that requests change, shared by all handler
 * threads.
 */
public final class NewsServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * The order here is the index order of each int[] in counts, and the order the counts are
     * written into posts and get_data.php answers.
     */
    private static final String[] COUNTS = {"my_likes", "my_unlikes", "my_views", "my_shares"};
    /**
     * Index order matters: postMeta maps indexes 0-5 onto the COUNTS slots 0, 0, 1, 1, 2, 3.
     */
    private static final List<String> META_KEYS =
            List.of("my_likes_plus", "my_likes_minus", "my_unlikes_plus", "my_unlikes_minus", "my_views", "my_shares");

    /**
     * A cached pool runs requests at the same time, which is why counts is only read or written
     * under its own lock; the threads are daemons, so they don't by themselves keep the JVM alive.
     */
    private final ExecutorService pool = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "news-server");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpServer http;
    private final String base;
    /**
     * Keys "en", "ur" and "posts"; "posts" is the same object as "en", not a copy.
     */
    private final Map<String, JsonObject> sites = new HashMap<>();
    private final JsonObject youtube;
    // Post id -> likes, dislikes, views, shares (the order of COUNTS).
    private final Map<Integer, int[]> counts = new HashMap<>();

    /**
     * base must be set before any read(), because read() puts it in place of {{BASE}}; with port 0
     * it holds the port the system chose.
     */
    private NewsServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        for (String site : new String[] {"en", "ur"}) {
            JsonObject data = JsonParser.parseString(read("site_" + site + ".json")).getAsJsonObject();
            sites.put(site, data);
            // Newest first, as WordPress lists them.
            data.getAsJsonArray("posts").asList().sort(Comparator.comparing((JsonElement post) -> text(post, "date")).reversed());
            // Dates are compared as text, so newest first holds only while all dates share one
            // fixed-width form such as ISO 8601; asList() is a view, so the sort reorders the
            // stored array itself.
            data.getAsJsonArray("stories").asList().sort(Comparator.comparing((JsonElement story) -> text(story, "date")).reversed());
            for (JsonElement post : data.getAsJsonArray("posts")) {
                // Counts are keyed by post id alone, so both sites share one id space; each seed
                // comes from the record's my_likes, my_unlikes, my_views and my_shares.
                counts.put(post.getAsJsonObject().get("id").getAsInt(), Arrays.stream(COUNTS).mapToInt(key -> post.getAsJsonObject().get(key).getAsInt()).toArray());
            }
        }
        // The English site again, as a WordPress in a folder named as its endpoint: /posts/wp-json/wp/v2/posts
        sites.put("posts", sites.get("en"));
        youtube = JsonParser.parseString(read("youtube.json")).getAsJsonObject();
        // One context for "/" takes every path; handle() does all the routing.
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free one. */
    public static NewsServer start(int port) {
        // A bind failure, such as a port already in use, surfaces as UncheckedIOException.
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
        // stop(0) waits for no exchange in progress; shutdownNow then interrupts the pool's
        // threads.
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        NewsServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("NewsServer at " + server.baseUrl() + " (settings " + server.settingsBaseUrl() + ", YouTube " + server.youtubeBaseUrl() + ")");
    }

    /**
     * The data folder must be on the class path so that /newsserver/ resolves; a missing file
     * gives FileNotFoundException, which file() turns into a 404.
     */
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
            // split drops trailing empty strings, so "/en/" gives ["en"] (the post list page),
            // "/en/wp-json/wp/v2/posts" gives five parts and "/en/wp-json/wp/v2/posts/12" six.
            String[] parts = path.substring(1).split("/");
            JsonObject site = sites.get(parts[0]);
            // Returning sends no status or body; the finally block still closes the exchange, so
            // the client sees the connection drop.
            if (parts[0].equals("down")) return;
            if (path.equals("/MYAPP/get_data.php")) postMeta(ex);
            else if (parts[0].equals("SCIENCE") && parts.length == 2 && parts[1].matches("[a-z_]+\\.json")) file(ex, parts[1], query.get("section"));
            else if (path.equals("/youtube/v3/search")) youtubeSearch(ex, query);
            else if (path.equals("/youtube/v3/playlistItems")) youtubePlaylist(ex, query);
            else if (parts[0].equals("img")) image(ex, path);
            else if (site != null && parts.length == 1) page(ex, site, query);
            else if (site != null && path.startsWith("/" + parts[0] + "/wp-json/wp/v2/") && parts.length == 5 && parts[4].equals("posts")) posts(ex, parts[0], query);
            else if (site != null && path.startsWith("/" + parts[0] + "/wp-json/wp/v2/posts/") && parts.length == 6 && parts[5].matches("\\d{1,9}")) {
                // At most nine digits keeps parseInt within int range.
                JsonObject post = find(site.getAsJsonArray("posts"), Integer.parseInt(parts[5]));
                if (post == null) throw error(404, "rest_post_invalid_id", "Invalid post ID.");
                json(ex, 200, shape(parts[0], post));
            } else if (site != null && path.equals("/" + parts[0] + "/wp-json/wp/v2/stories")) {
                // Copied so the added link and image don't build up in the stored stories; they
                // keep the newest-first order set at start.
                JsonArray stories = site.getAsJsonArray("stories").deepCopy();
                for (JsonElement story : stories) {
                    story.getAsJsonObject().addProperty("link", base + parts[0] + "/?p=" + text(story, "id"));
                    story.getAsJsonObject().addProperty("image", base + "img/" + parts[0] + "-" + text(story, "id") + ".png");
                }
                json(ex, 200, stories);
            } else throw error(404, "rest_no_route", "No route was found matching the URL and request method.");
        } catch (Fail fail) {
            // Only Fail becomes an answer; any other exception leaves the handler with nothing
            // sent before the close.
            json(ex, fail.status, fail.body);
        } finally {
            ex.close();
        }
    }

    // WordPress: GET /<site>/wp-json/wp/v2/posts, with X-WP-Total and X-WP-TotalPages.
    private void posts(HttpExchange ex, String site, Map<String, String> query) throws IOException {
        // A null set means the parameter was absent or blank, and that filter is skipped.
        Set<Integer> tags = ids(query, "tags"), categories = ids(query, "categories");
        Set<Integer> authors = ids(query, "author"), excluded = ids(query, "author_exclude");
        // An empty search is contained in every text, so it keeps every post.
        String search = query.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonElement element : sites.get(site).getAsJsonArray("posts")) {
            JsonObject post = element.getAsJsonObject();
            int author = post.get("author").getAsInt();
            // Tags are stripped so that words inside markup don't match a search.
            String words = text(post, "title") + " " + text(post, "content").replaceAll("<[^>]*>", "");
            if ((tags == null || any(post, "tags", tags)) && (categories == null || any(post, "categories", categories))
                    && (authors == null || authors.contains(author)) && (excluded == null || !excluded.contains(author))
                    && words.toLowerCase(Locale.ROOT).contains(search)) hits.add(post);
        }
        int perPage = number(query, "per_page", 10), page = number(query, "page", 1);
        // number() gives -1 for a non-numeric value, so such a page or per_page falls into this
        // range check too.
        if (perPage < 1 || perPage > 100 || page < 1) throw error(400, "rest_invalid_param", "Invalid parameter(s): " + (page < 1 ? "page" : "per_page"));
        // Ceiling division: 23 hits at 10 per page give 3 pages.
        int pages = (hits.size() + perPage - 1) / perPage;
        // An empty result gives no error for any page: it answers [] with X-WP-Total 0 and
        // X-WP-TotalPages 0.
        if (page > pages && !hits.isEmpty()) {
            throw error(400, "rest_post_invalid_page_number", "The page number requested is larger than the number of pages available.");
        }
        JsonArray list = new JsonArray();
        // Page 3 of 23 hits at 10 per page takes indexes 20 to 23, i.e. 3 posts; the clamping
        // keeps subList in range.
        hits.subList(Math.min((page - 1) * perPage, hits.size()), Math.min(page * perPage, hits.size())).forEach(post -> list.add(shape(site, post)));
        // Headers must be set before json() sends the status line.
        ex.getResponseHeaders().set("X-WP-Total", String.valueOf(hits.size()));
        ex.getResponseHeaders().set("X-WP-TotalPages", String.valueOf(pages));
        json(ex, 200, list);
    }

    private JsonObject shape(String site, JsonObject stored) {
        // The stored record is copied, so the rendered fields added here never replace its plain
        // content string.
        JsonObject post = stored.deepCopy();
        String id = text(post, "id"), content = text(post, "content");
        post.add("content", GSON.toJsonTree(Map.of("rendered", content, "protected", false)));
        // The excerpt is the whole content with its tags removed, wrapped in one paragraph.
        post.add("excerpt", GSON.toJsonTree(Map.of("rendered", "<p>" + content.replaceAll("<[^>]*>", "") + "</p>", "protected", false)));
        post.addProperty("link", base + site + "/?p=" + id);
        post.addProperty("my_permalink", base + site + "/?p=" + id);
        post.add("author_name", find(sites.get(site).getAsJsonArray("authors"), post.get("author").getAsInt()).get("name"));
        post.addProperty("featured_img", base + "img/" + site + "-" + id + ".png");
        post.addProperty("thumbnail_img", base + "img/" + site + "-" + id + "-thumb.png");
        post.addProperty("site_url", base + site + "/");
        // The lock gives a consistent snapshot of all four counts while postMeta may be changing
        // them; they are sent as strings.
        synchronized (counts) {
            int[] count = counts.get(Integer.parseInt(id));
            for (int i = 0; i < COUNTS.length; i++) post.addProperty(COUNTS[i], String.valueOf(count[i]));
        }
        return post;
    }

    // POST /MYAPP/get_data.php with the form fields post_id and meta_key; answers the post's new counts.
    private void postMeta(HttpExchange ex) throws IOException {
        if (!ex.getRequestMethod().equals("POST")) throw error(405, "method_not_allowed", "Use POST.");
        Map<String, String> form = form(ex);
        // A missing or non-numeric post_id gives -1, which no post has, so it ends in the 404
        // below; an unknown meta_key gives index -1.
        int id = number(form, "post_id", -1), key = META_KEYS.indexOf(form.getOrDefault("meta_key", ""));
        // The id is checked before the key, so a request wrong in both gets the 404.
        if (!counts.containsKey(id)) throw error(404, "rest_post_invalid_id", "Invalid post ID.");
        if (key < 0) throw error(400, "invalid_meta_key", "Unknown meta_key: " + form.get("meta_key"));
        JsonObject answer = new JsonObject();
        answer.addProperty("post_id", id);
        synchronized (counts) {
            // Keys 0-3 are plus/minus pairs for likes and dislikes; 4 and 5 add a view or a share.
            int[] count = counts.get(id);
            // Keys 0-5 map to slots 0, 0, 1, 1, 2, 3; for example my_shares is key 5, which gives
            // slot 3.
            int index = key < 4 ? key / 2 : key - 2;
            // Odd keys below 4 subtract one, never below 0: my_likes_minus on 0 likes leaves 0;
            // all others add one.
            count[index] = Math.max(0, count[index] + (key < 4 && key % 2 == 1 ? -1 : 1));
            for (int i = 0; i < COUNTS.length; i++) answer.addProperty(COUNTS[i], String.valueOf(count[i]));
        }
        json(ex, 200, answer);
    }

    // GET /<site>/ lists the posts as links; GET /<site>/?p=<id> is the page of one post or story.
    private void page(HttpExchange ex, JsonObject site, Map<String, String> query) throws IOException {
        String title = text(site, "name"), body = "";
        int status = 200;
        if (query.containsKey("p")) {
            int id = number(query, "p", -1);
            // Posts are searched before stories, so an id used by both shows the post; a
            // non-numeric p gives -1 and normally no item.
            JsonObject post = find(site.getAsJsonArray("posts"), id), item = post != null ? post : find(site.getAsJsonArray("stories"), id);
            status = item == null ? 404 : 200;
            title = item == null ? "Not found" : text(item, "title");
            // Stories may lack content, in which case the page has only the title.
            body = item == null || !item.has("content") ? "" : text(item, "content");
        } else {
            // Links are relative (?p=<id>), so they resolve under whichever site path served the
            // list, including /posts/.
            for (JsonElement post : site.getAsJsonArray("posts")) body += "<p><a href=\"?p=" + text(post, "id") + "\">" + text(post, "title") + "</a></p>";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
        send(ex, status, "text/html; charset=UTF-8", html.getBytes(UTF_8));
    }

    private void file(HttpExchange ex, String name, String section) throws IOException {
        try {
            String body = read("SCIENCE/" + name);
            // With a section, the file must be a JSON array whose items each have a section; the
            // kept items are written out again by GSON, not as the file's original text.
            if (section != null) {
                JsonArray kept = new JsonArray();
                for (JsonElement item : JsonParser.parseString(body).getAsJsonArray()) if (text(item, "section").equals(section)) kept.add(item);
                body = GSON.toJson(kept);
            }
            send(ex, 200, "application/json; charset=UTF-8", body.getBytes(UTF_8));
        } catch (FileNotFoundException e) {
            // Names reach here only through the [a-z_]+\.json check in handle(), so read() only
            // looks directly under SCIENCE/.
            throw error(404, "not_found", "No file " + name);
        }
    }

    private void image(HttpExchange ex, String path) throws IOException {
        // Every image is 160x90 whatever its name, including YouTube thumbnails declared as 120x90
        // or 480x360.
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[160 * 90];
        // The hue comes from the low 8 bits of the path's hash, so one path always gets the same
        // colour, picked from 256 hues; saturation and brightness are fixed.
        Arrays.fill(pixels, Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.35f, 0.85f));
        image.setRGB(0, 0, 160, 90, pixels, 0, 160);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        send(ex, 200, "image/png", png.toByteArray());
    }

    // YouTube: GET /youtube/v3/search, by channelId, q (title and description) and eventType=live.
    private void youtubeSearch(HttpExchange ex, Map<String, String> query) throws IOException {
        String channel = query.get("channelId"), term = query.getOrDefault("q", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement video : youtube.getAsJsonArray("videos")) {
            JsonObject snippet = snippet(video.getAsJsonObject());
            // The record has one channelId, so any other channelId matches nothing; eventType
            // filters only when it is exactly "live", and an empty q matches every video.
            if ((channel == null || channel.equals(text(youtube, "channelId")))
                    && (!"live".equals(query.get("eventType")) || text(snippet, "liveBroadcastContent").equals("live"))
                    && (text(video, "title") + " " + text(video, "description")).toLowerCase(Locale.ROOT).contains(term)) {
                items.add(item("youtube#searchResult", "etag-" + text(video, "videoId"),
                        GSON.toJsonTree(Map.of("kind", "youtube#video", "videoId", text(video, "videoId"))), snippet));
            }
        }
        // Without order=date the results keep the order of the videos in youtube.json.
        if ("date".equals(query.get("order"))) items.sort(Comparator.comparing((JsonObject item) -> text(item.get("snippet"), "publishedAt")).reversed());
        youtubePage(ex, "youtube#searchListResponse", items, query);
    }

    // YouTube: GET /youtube/v3/playlistItems?playlistId=..., in playlist order.
    private void youtubePlaylist(HttpExchange ex, Map<String, String> query) throws IOException {
        String playlist = query.getOrDefault("playlistId", "");
        // A missing playlistId looks up the key "", and an unknown one also gives null, hence the
        // 404.
        JsonArray ids = youtube.getAsJsonObject("playlists").getAsJsonArray(playlist);
        if (ids == null) throw youtubeError(404, "playlistNotFound", "The playlist identified with the request's playlistId parameter cannot be found.");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement video : youtube.getAsJsonArray("videos")) {
            // JsonPrimitive compares by value, so this finds the video's place in the playlist; a
            // video listed twice shows once, at its first place.
            int position = ids.asList().indexOf(video.getAsJsonObject().get("videoId"));
            if (position < 0) continue;
            JsonObject snippet = snippet(video.getAsJsonObject());
            // The snippet is freshly built per call, so removing the live field and adding
            // playlist fields changes no stored data.
            snippet.remove("liveBroadcastContent");
            snippet.addProperty("playlistId", playlist);
            snippet.addProperty("position", position);
            snippet.add("resourceId", GSON.toJsonTree(Map.of("kind", "youtube#video", "videoId", text(video, "videoId"))));
            // The item id is "<playlist>.<videoId>", a plain string, unlike search results, whose
            // id is an object.
            items.add(item("youtube#playlistItem", "etag-" + playlist + "-" + text(video, "videoId"), new JsonPrimitive(playlist + "." + text(video, "videoId")), snippet));
        }
        // Sorting by position gives playlist order, not the order of the videos in youtube.json.
        items.sort(Comparator.comparing((JsonObject item) -> item.getAsJsonObject("snippet").get("position").getAsInt()));
        youtubePage(ex, "youtube#playlistItemListResponse", items, query);
    }

    private static JsonObject item(String kind, String etag, JsonElement id, JsonObject snippet) {
        JsonObject item = new JsonObject();
        item.addProperty("kind", kind);
        item.addProperty("etag", etag);
        item.add("id", id);
        item.add("snippet", snippet);
        return item;
    }

    private JsonObject snippet(JsonObject video) {
        JsonObject snippet = new JsonObject(), thumbnails = new JsonObject();
        snippet.add("publishedAt", video.get("publishedAt"));
        snippet.add("channelId", youtube.get("channelId"));
        snippet.add("title", video.get("title"));
        snippet.add("description", video.get("description"));
        String[] sizes = {"default", "medium", "high"};
        int[][] dimensions = {{120, 90}, {320, 180}, {480, 360}};
        for (int i = 0; i < sizes.length; i++) {
            thumbnails.add(sizes[i], GSON.toJsonTree(Map.of("url", base + "img/yt/" + text(video, "videoId") + "-" + sizes[i] + ".png",
                    "width", dimensions[i][0], "height", dimensions[i][1])));
        }
        snippet.add("thumbnails", thumbnails);
        snippet.add("channelTitle", youtube.get("channelTitle"));
        // Videos without the field count as "none", so eventType=live never matches them.
        snippet.addProperty("liveBroadcastContent", video.has("liveBroadcastContent") ? text(video, "liveBroadcastContent") : "none");
        return snippet;
    }

    // Pages by maxResults (0-50, default 5); a page token holds the offset of its first item.
    private void youtubePage(HttpExchange ex, String kind, List<JsonObject> items, Map<String, String> query) throws IOException {
        // A non-numeric maxResults gives -1 from number(), which the range check rejects;
        // maxResults=0 answers an empty item list.
        int max = number(query, "maxResults", 5), from = 0;
        if (max < 0 || max > 50) throw youtubeError(400, "invalidParameter", "Invalid value for maxResults.");
        String token = query.getOrDefault("pageToken", "");
        if (!token.isEmpty()) {
            try {
                // Bad Base64 and a non-numeric decoded text both throw IllegalArgumentException
                // (NumberFormatException is one), which turns into the invalid-token error.
                from = Integer.parseInt(new String(Base64.getUrlDecoder().decode(token), UTF_8));
            } catch (IllegalArgumentException e) {
                from = -1;
            }
            // An offset equal to the item count is allowed and gives an empty page.
            if (from < 0 || from > items.size()) throw youtubeError(400, "invalidPageToken", "The request specifies an invalid page token.");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("kind", kind);
        answer.addProperty("etag", Integer.toHexString(Objects.hash(kind, items.size(), from, max)));
        // With 12 items and 5 per page: from 0 gives only a next token for 5; from 5 gives next 10
        // and previous 0; from 10 gives only previous 5.
        if (from + max < items.size()) answer.addProperty("nextPageToken", token(from + max));
        // Clamped at 0, so a token for offset 3 with 5 per page points back to 0.
        if (from > 0) answer.addProperty("prevPageToken", token(Math.max(0, from - max)));
        answer.add("pageInfo", GSON.toJsonTree(Map.of("totalResults", items.size(), "resultsPerPage", max)));
        answer.add("items", GSON.toJsonTree(items.subList(from, Math.min(from + max, items.size()))));
        json(ex, 200, answer);
    }

    private static String token(int offset) {
        // Offset 5 is the text "5", which encodes as "NQ" without padding; the decoder also
        // accepts unpadded input.
        return Base64.getUrlEncoder().withoutPadding().encodeToString(String.valueOf(offset).getBytes(UTF_8));
    }

    private static String text(JsonElement object, String key) {
        // Numbers come back as their text, so ids can be joined into URLs.
        return object.getAsJsonObject().get(key).getAsString();
    }

    /**
     * A linear scan that returns the first record with that id, or null.
     */
    private static JsonObject find(JsonArray array, int id) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) return element.getAsJsonObject();
        }
        return null;
    }

    private static boolean any(JsonObject post, String key, Set<Integer> ids) {
        // True when the post lists at least one of the wanted ids under that key.
        return post.getAsJsonArray(key).asList().stream().anyMatch(id -> ids.contains(id.getAsInt()));
    }

    // A comma-separated id list, as WordPress takes it; null when absent or empty.
    private static Set<Integer> ids(Map<String, String> query, String key) {
        String value = query.get(key);
        if (value == null || value.isBlank()) return null;
        Set<Integer> ids = new HashSet<>();
        for (String id : value.split(",")) {
            // Each entry may be padded with spaces, but an empty entry such as in "3,,5" is
            // rejected; a trailing comma is dropped by split.
            if (!id.trim().matches("\\d{1,9}")) throw error(400, "rest_invalid_param", "Invalid parameter(s): " + key);
            ids.add(Integer.parseInt(id.trim()));
        }
        return ids;
    }

    // The value as a number, the fallback when absent, and -1 when it is no number.
    private static int number(Map<String, String> values, String key, int fallback) {
        String value = values.get(key);
        // Nine digits at most keep parseInt from overflowing; a sign such as "-2" also counts as
        // no number.
        return value == null ? fallback : value.trim().matches("\\d{1,9}") ? Integer.parseInt(value.trim()) : -1;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            // Key and value are decoded separately after splitting, so an encoded & or = in a
            // value survives; + becomes a space, a key without = maps to "", and a repeated key
            // keeps its last value.
            if (!pair.isEmpty()) params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return params;
    }

    // The fields of a multipart/form-data body (what the app sends) or of a url-encoded one.
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        // Without a Content-Type the body is read as url-encoded.
        String type = Objects.requireNonNullElse(ex.getRequestHeaders().getFirst("Content-Type"), "");
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        if (!type.startsWith("multipart/form-data")) return params(body);
        Map<String, String> fields = new HashMap<>();
        // The boundary may be quoted in the header; the body is cut at each "--boundary" line.
        for (String part : body.split(Pattern.quote("--" + type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1")))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("\\bname=\"([^\"]*)\"").matcher(part);
            // The name must lie in the part's headers, before the blank line; \b stops a
            // filename="..." from matching. The final "--" part has no blank line and is skipped;
            // the CRLF before the next delimiter is dropped.
            if (split >= 0 && name.find() && name.start() < split) fields.put(name.group(1), part.substring(split + 4).replaceFirst("\r\n$", ""));
        }
        return fields;
    }

    private static void json(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // HttpServer reads a length of 0 as a chunked body of unknown size, so an empty body is
        // sent chunked and ended by the close in handle().
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    // An error in WordPress's shape: {"code", "message", "data": {"status"}}.
    private static Fail error(int status, String code, String message) {
        // Returned, not thrown, so callers write "throw error(...)" and handle() turns it into the
        // answer.
        return new Fail(status, GSON.toJsonTree(Map.of("code", code, "message", message, "data", Map.of("status", status))));
    }

    // An error in the YouTube Data API's shape: {"error": {"code", "message", "errors": [{"reason", "message"}]}}.
    private static Fail youtubeError(int status, String reason, String message) {
        return new Fail(status, GSON.toJsonTree(Map.of("error", Map.of("code", status, "message", message, "errors", List.of(Map.of("reason", reason, "message", message))))));
    }

    private static final class Fail extends RuntimeException {
        final int status;
        final JsonElement body;

        Fail(int status, JsonElement body) {
            // No message, no cause, no suppression and no stack trace: it only carries the status
            // and body to handle().
            super(null, null, false, false);
            this.status = status;
            this.body = body;
        }
    }
}
