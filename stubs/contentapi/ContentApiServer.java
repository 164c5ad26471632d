/*
 * Stands in for the app's content API server: the HTTP service behind the Retrofit ApiService that
 * NetworkModule builds (GET show, show/{id}, film, film/{id}, did_you_know, statistics under
 * /api/v2/). Every answer is computed from the classpath resource contentapi/data.json. It also
 * serves the posters, backgrounds (one-colour PNGs drawn here) and song audio (a short WAV tone
 * made here) that the data names, at URLs of this server.
 */
package contentapi;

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
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ContentApiServer {

    private static final String API = "/api/v2/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    /** Image and audio paths that the data names; only these are served. */
    private final Set<String> media = new HashSet<String>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    private ContentApiServer(HttpServer server, ExecutorService executor, JsonObject data) {
        this.server = server;
        this.executor = executor;
        this.data = data;
        for (JsonElement show : array(data, "shows")) {
            addMedia(show.getAsJsonObject());
            for (JsonElement season : array(show.getAsJsonObject(), "seasons")) {
                for (JsonElement episode : array(season.getAsJsonObject(), "episodes")) {
                    addMedia(array(episode.getAsJsonObject(), "songs"));
                }
            }
        }
        for (JsonElement film : array(data, "films")) {
            addMedia(film.getAsJsonObject());
            addMedia(array(film.getAsJsonObject(), "songs"));
        }
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. */
    public static ContentApiServer start(int port) throws IOException {
        JsonObject data = loadData();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "content-api");
            thread.setDaemon(true);
            return thread;
        });
        ContentApiServer api = new ContentApiServer(server, executor, data);
        server.createContext("/", api::handle);
        server.setExecutor(executor);
        server.start();
        return api;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The Retrofit base URL of this server: endpoint paths are relative to it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        ContentApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(api.baseUrl());
    }

    private static JsonObject loadData() throws IOException {
        InputStream in = ContentApiServer.class.getClassLoader().getResourceAsStream("contentapi/data.json");
        if (in == null) {
            throw new IOException("contentapi/data.json is not on the classpath");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!"GET".equals(exchange.getRequestMethod())) {
                exchange.getResponseHeaders().set("Allow", "GET");
                sendJson(exchange, 405, detail("Method not allowed."));
            } else if (path.startsWith(API)) {
                api(exchange, path.substring(API.length()));
            } else if (media.contains(path)) {
                sendMedia(exchange, path);
            } else {
                sendJson(exchange, 404, detail("Not found."));
            }
        } finally {
            exchange.close();
        }
    }

    private void api(HttpExchange exchange, String endpoint) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Token ") || auth.substring(6).trim().isEmpty()) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Token");
            sendJson(exchange, 401, detail("Authentication credentials were not provided."));
            return;
        }
        String origin = origin(exchange);
        String popular = query(exchange.getRequestURI().getRawQuery(), "is_popular");
        if (popular != null && !popular.equals("true") && !popular.equals("false")) {
            sendJson(exchange, 400, detail("is_popular must be true or false."));
            return;
        }
        String[] parts = endpoint.split("/");
        JsonElement answer = null;
        if (parts.length == 1) {
            switch (parts[0]) {
                case "show":
                    answer = list(array(data, "shows"), popular, true, origin);
                    break;
                case "film":
                    answer = list(array(data, "films"), popular, false, origin);
                    break;
                case "did_you_know":
                    answer = facts(origin);
                    break;
                case "statistics":
                    answer = statistics();
                    break;
                default:
                    break;
            }
        } else if (parts.length == 2 && (parts[0].equals("show") || parts[0].equals("film"))) {
            boolean isShow = parts[0].equals("show");
            JsonObject item = find(array(data, isShow ? "shows" : "films"), parts[1]);
            if (item != null) {
                answer = isShow ? show(item, true, origin) : film(item, true, origin);
            }
        }
        if (answer == null) {
            sendJson(exchange, 404, detail("Not found."));
        } else {
            sendJson(exchange, 200, answer);
        }
    }

    private JsonArray list(JsonArray items, String popular, boolean shows, String origin) {
        JsonArray out = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (popular == null || item.get("is_popular").getAsBoolean() == Boolean.parseBoolean(popular)) {
                out.add(shows ? show(item, false, origin) : film(item, false, origin));
            }
        }
        return out;
    }

    /** A show with its counts; with seasons, also its seasons, episodes and songs. */
    private JsonObject show(JsonObject show, boolean withSeasons, String origin) {
        JsonArray seasons = new JsonArray();
        int episodeCount = 0;
        int songCount = 0;
        for (JsonElement element : array(show, "seasons")) {
            JsonObject season = element.getAsJsonObject();
            JsonArray episodes = new JsonArray();
            int seasonSongs = 0;
            for (JsonElement e : array(season, "episodes")) {
                JsonObject episode = e.getAsJsonObject();
                JsonArray songs = songs(array(episode, "songs"), origin);
                JsonObject outEpisode = new JsonObject();
                outEpisode.add("id", episode.get("id"));
                outEpisode.add("name", episode.get("name"));
                outEpisode.add("name_rus", episode.get("name_rus"));
                outEpisode.add("number", episode.get("number"));
                outEpisode.addProperty("song_count", songs.size());
                outEpisode.add("songs", songs);
                episodes.add(outEpisode);
                seasonSongs += songs.size();
            }
            JsonObject outSeason = new JsonObject();
            outSeason.add("id", season.get("id"));
            outSeason.add("number", season.get("number"));
            outSeason.addProperty("episode_count", episodes.size());
            outSeason.addProperty("song_count", seasonSongs);
            outSeason.add("episodes", episodes);
            seasons.add(outSeason);
            episodeCount += episodes.size();
            songCount += seasonSongs;
        }
        JsonObject out = common(show, origin);
        out.addProperty("season_count", seasons.size());
        out.addProperty("episode_count", episodeCount);
        out.addProperty("song_count", songCount);
        if (withSeasons) {
            out.add("seasons", seasons);
        }
        return out;
    }

    /** A film with its song count; with songs, also its songs. */
    private JsonObject film(JsonObject film, boolean withSongs, String origin) {
        JsonArray songs = songs(array(film, "songs"), origin);
        JsonObject out = common(film, origin);
        out.addProperty("song_count", songs.size());
        if (withSongs) {
            out.add("songs", songs);
        }
        return out;
    }

    private JsonObject common(JsonObject item, String origin) {
        JsonObject out = new JsonObject();
        out.add("id", item.get("id"));
        out.add("name", item.get("name"));
        out.add("name_rus", item.get("name_rus"));
        out.add("is_popular", item.get("is_popular"));
        out.addProperty("poster", absolute(item.get("poster"), origin));
        out.addProperty("background", absolute(item.get("background"), origin));
        out.add("link", item.get("link"));
        return out;
    }

    private JsonArray songs(JsonArray songs, String origin) {
        JsonArray out = new JsonArray();
        for (JsonElement element : songs) {
            JsonObject song = element.getAsJsonObject();
            JsonObject outSong = new JsonObject();
            outSong.add("id", song.get("id"));
            outSong.add("artist", song.get("artist"));
            outSong.add("name", song.get("name"));
            outSong.addProperty("url", absolute(song.get("url"), origin));
            out.add(outSong);
        }
        return out;
    }

    private JsonArray facts(String origin) {
        JsonArray out = new JsonArray();
        for (JsonElement element : array(data, "did_you_know")) {
            JsonObject fact = element.getAsJsonObject();
            JsonObject outFact = new JsonObject();
            outFact.add("id", fact.get("id"));
            outFact.add("text", fact.get("text"));
            outFact.add("show", show(find(array(data, "shows"), fact.get("show").getAsString()), false, origin));
            out.add(outFact);
        }
        return out;
    }

    /** Catalogue totals; song_count counts the songs of shows and of films. */
    private JsonObject statistics() {
        int showCount = 0;
        int seasonCount = 0;
        int episodeCount = 0;
        int songCount = 0;
        for (JsonElement show : array(data, "shows")) {
            showCount++;
            for (JsonElement season : array(show.getAsJsonObject(), "seasons")) {
                seasonCount++;
                for (JsonElement episode : array(season.getAsJsonObject(), "episodes")) {
                    episodeCount++;
                    songCount += array(episode.getAsJsonObject(), "songs").size();
                }
            }
        }
        for (JsonElement film : array(data, "films")) {
            songCount += array(film.getAsJsonObject(), "songs").size();
        }
        JsonObject out = new JsonObject();
        out.addProperty("show_count", showCount);
        out.addProperty("season_count", seasonCount);
        out.addProperty("episode_count", episodeCount);
        out.addProperty("song_count", songCount);
        return out;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement element : items) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? new JsonArray() : element.getAsJsonArray();
    }

    private static JsonObject detail(String text) {
        JsonObject out = new JsonObject();
        out.addProperty("detail", text);
        return out;
    }

    private void addMedia(JsonObject item) {
        for (String key : new String[]{"poster", "background", "url"}) {
            JsonElement value = item.get(key);
            if (value != null && !value.isJsonNull() && value.getAsString().startsWith("/")) {
                media.add(value.getAsString());
            }
        }
    }

    private void addMedia(JsonArray songs) {
        for (JsonElement song : songs) {
            addMedia(song.getAsJsonObject());
        }
    }

    /** The scheme and host the client used to reach this server. */
    private String origin(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return "http://" + (host != null ? host : "127.0.0.1:" + port());
    }

    /** A path of this server becomes an absolute URL of it; other values stay as they are. */
    private static String absolute(JsonElement value, String origin) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        String text = value.getAsString();
        return text.startsWith("/") ? origin + text : text;
    }

    private static String query(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    private void sendJson(HttpExchange exchange, int status, JsonElement body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private void sendMedia(HttpExchange exchange, String path) throws IOException {
        if (path.endsWith(".wav")) {
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
            send(exchange, 200, tone(220 + Math.floorMod(path.hashCode(), 12) * 40));
        } else {
            boolean poster = path.startsWith("/img/poster/");
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            send(exchange, 200, png(poster ? 200 : 640, poster ? 300 : 360,
                    Color.getHSBColor(Math.floorMod(path.hashCode(), 360) / 360f, 0.5f, 0.8f)));
        }
    }

    /** A plain one-colour PNG. */
    private static byte[] png(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[width * height];
        Arrays.fill(pixels, color.getRGB());
        image.setRGB(0, 0, width, height, pixels, 0, width);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** A two-second sine tone as a 16-bit mono PCM WAV file. */
    private static byte[] tone(int frequency) {
        int rate = 22050;
        int samples = rate * 2;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples * 2)
                .put("WAVE".getBytes(StandardCharsets.US_ASCII))
                .put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            wav.putShort((short) (Math.sin(2 * Math.PI * frequency * i / rate) * 8000));
        }
        return wav.array();
    }
}
