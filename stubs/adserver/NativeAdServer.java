// Stand-in for the program's own native-ad server (NetworkConstants.BASE_URL, called through NetworkManager): an HTTP service on this machine (loopback, an ephemeral port) that answers the ad request with one ad built from what it is asked (aid, uid, language, subage, keywords) and takes the nurl win notices. Point the program at it with the system property phonekeeper.ads.base_url = baseUrl().
package adserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NativeAdServer implements AutoCloseable {
    private final HttpServer server;
    private final List<String> winNotices = new CopyOnWriteArrayList<>();

    private NativeAdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answerAdRequest);
        server.createContext("/nurl", this::takeWinNotice);
        server.start();
    }

    public static NativeAdServer start() throws IOException {
        return new NativeAdServer();
    }

    /** The address the program's Retrofit client takes as its base URL. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The campaign ids of the win notices received, in order. */
    public List<String> winNotices() {
        return Collections.unmodifiableList(new ArrayList<>(winNotices));
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /**
     * GET /?aid&uid&language&subage&keywords: a JSON array with one ad for that placement, user and
     * keywords; 204 without a placement or keywords (nothing to match), 404 for any other path.
     */
    private void answerAdRequest(HttpExchange exchange) throws IOException {
        if (!"/".equals(exchange.getRequestURI().getPath())) {
            reply(exchange, 404, null);
            return;
        }
        Map<String, String> query = query(exchange);
        String aid = query.get("aid");
        String keywords = query.get("keywords");
        if (aid == null || aid.isEmpty() || keywords == null || keywords.isEmpty()) {
            reply(exchange, 204, null);
            return;
        }
        String uid = query.getOrDefault("uid", "");
        String language = query.getOrDefault("language", "");
        String campaignId = aid + "-" + keywords;
        Map<String, String> ad = new LinkedHashMap<>();
        ad.put("title", "Offer for " + keywords);
        ad.put("text", "Placement " + aid + ", language " + language + ", subscriber age " + query.getOrDefault("subage", ""));
        ad.put("cta", "Open " + keywords);
        ad.put("clickUrl", baseUrl() + "click?campaign=" + encode(campaignId) + "&uid=" + encode(uid));
        ad.put("campaignId", campaignId);
        ad.put("nurl", baseUrl() + "nurl?campaign=" + encode(campaignId) + "&uid=" + encode(uid));
        reply(exchange, 200, new Gson().toJson(Collections.singletonList(ad)));
    }

    /** GET /nurl?campaign&uid: records the win notice of that campaign. */
    private void takeWinNotice(HttpExchange exchange) throws IOException {
        String campaign = query(exchange).get("campaign");
        if (campaign == null) {
            reply(exchange, 400, null);
            return;
        }
        winNotices.add(campaign);
        reply(exchange, 204, null);
    }

    private static Map<String, String> query(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> values = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return values;
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals < 0) continue;
            values.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"), URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
        }
        return values;
    }

    private static String encode(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, "UTF-8");
    }

    private static void reply(HttpExchange exchange, int code, String json) throws IOException {
        byte[] body = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        if (json != null) exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
