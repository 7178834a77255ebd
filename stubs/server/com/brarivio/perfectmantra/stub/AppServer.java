package com.brarivio.perfectmantra.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the app's own server (the host that Y.xUrls names), on loopback. It holds only the
 * endpoints that the app calls; each area registers its endpoints in a class of its own beside this one.
 * Its licence answers (validity, registration, mobile change) always refuse.
 */
public class AppServer {

    /** One request: the path and its form or query fields. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;

        Request(String path, Map<String, String> params) {
            this.path = path;
            this.params = params;
        }

        public String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    /** One answer: its content type and bytes. */
    public static class Response {
        public final int status;
        public final String type;
        public final byte[] body;

        public Response(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response notFound() {
            return new Response(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers a request, or gives null to leave it to the next endpoint on the same path (e.g. another `type`). */
    public interface Endpoint {
        Response answer(Request request) throws IOException;
    }

    private final HttpServer server;
    /** Endpoints by path; a path that ends in "/" serves every path below it. */
    private final Map<String, List<Endpoint>> endpoints = new TreeMap<>((a, b) -> b.length() != a.length() ? b.length() - a.length() : a.compareTo(b));

    public AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        // Registration and home answers come first: they answer only their own requests.
        RegEndpoints.register(this);
        HomeEndpoints.register(this);
        StartEndpoints.register(this);
        VideoAudioEndpoints.register(this);
        PosterEndpoints.register(this);
        EarningEndpoints.register(this);
        PortalEndpoints.register(this);
        CertEndpoints.register(this);
        LeadEndpoints.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.computeIfAbsent(path, p -> new ArrayList<>()).add(endpoint);
    }

    /** host:port, the value for Y.xUrls. */
    public String host() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public AppServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), params);
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        in.transferTo(body);
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (contentType == null || contentType.startsWith("application/x-www-form-urlencoded")) {
            parse(body.toString(StandardCharsets.UTF_8), params);
        }
        Response response = null;
        for (Map.Entry<String, List<Endpoint>> e : endpoints.entrySet()) {
            String p = e.getKey();
            if (p.equals(path) || (p.endsWith("/") && path.startsWith(p))) {
                for (Endpoint endpoint : e.getValue()) {
                    try {
                        response = endpoint.answer(new Request(path, params));
                    } catch (RuntimeException err) {
                        response = new Response(500, "text/plain", String.valueOf(err).getBytes(StandardCharsets.UTF_8));
                    }
                    if (response != null) {
                        break;
                    }
                }
                if (response != null) {
                    break;
                }
            }
        }
        if (response == null) {
            response = Response.notFound();
        }
        ex.getResponseHeaders().set("Content-Type", response.type);
        ex.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(response.body);
        }
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Runs the server alone: java ... AppServer [port]. */
    public static void main(String[] args) throws IOException {
        AppServer s = new AppServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("app server stand-in on " + s.host());
    }
}
