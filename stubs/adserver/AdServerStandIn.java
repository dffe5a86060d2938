// Stand-in for the in-house ad server: a small HTTP server on a loopback port that answers a slot's
// config and ad from JSON files in a folder and logs every request it receives, one line each.
package adserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.talnobex.allmodules.util.AesUtil;
import com.talnobex.allmodules.util.GZIPUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Requests are decrypted with the app token. A config request (POST .../api/config, gzip then AES)
 * is answered from {@code <slot>.config.json}, an ad request (POST .../api/ad/<request id>.api, AES
 * only) from {@code <slot>.ad.json}; both answers are gzipped, then encrypted. "{{base}}" in a file
 * becomes this server's URL. A report (POST .../report/<name>) is logged with its decoded fields;
 * any other GET is a tracking call, logged, or a file of the folder under /files/.
 */
public class AdServerStandIn {
    private final String token;
    private final File dataDir;
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    public AdServerStandIn(String token, File dataDir) {
        this.token = token;
        this.dataDir = dataDir;
    }

    /** Starts on the given loopback port (0: any free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The lines logged so far. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void record(String line) {
        log.add(line);
        System.out.println("[ad server] " + line);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            byte[] body = readAll(exchange.getRequestBody());
            if ("GET".equals(exchange.getRequestMethod())) {
                File file = new File(dataDir, path.replaceFirst("^/files/", ""));
                if (path.startsWith("/files/") && file.isFile()) {
                    record("file " + path);
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    record("track " + exchange.getRequestURI());
                    send(exchange, 200, new byte[0]);
                }
            } else if (path.endsWith("/api/config")) {
                JsonObject request = json(GZIPUtils.unZipStringToByte(AesUtil.decryptToByte(body, token)));
                String slot = request.get("adslotId").getAsString();
                File file = new File(dataDir, slot + ".config.json");
                record("config slot=" + slot + (file.isFile() ? "" : " (no config)"));
                if (file.isFile()) {
                    send(exchange, 200, encode(read(file)));
                } else {
                    send(exchange, 404, new byte[0]);
                }
            } else if (path.contains("/api/ad/")) {
                JsonObject request = json(new String(AesUtil.decryptToByte(body, token), StandardCharsets.UTF_8));
                String slot = request.get("posId").getAsString();
                File file = new File(dataDir, slot + ".ad.json");
                record("ad slot=" + slot + " request=" + path.substring(path.lastIndexOf('/') + 1)
                        + (file.isFile() ? "" : " (no ad)"));
                send(exchange, 200, encode(file.isFile() ? read(file) : "{\"respObj\":{\"error_code\":1}}"));
            } else if (path.contains("/report/")) {
                String fields = GZIPUtils.unZipStringToByte(AesUtil.decryptToByte(body, token));
                record("report " + path.substring(path.lastIndexOf('/') + 1) + " " + fields);
                send(exchange, 200, encode("{\"code\":0}"));
            } else {
                record("unknown " + path);
                send(exchange, 404, new byte[0]);
            }
        } catch (Exception e) {
            record("failed " + path + " " + e);
            send(exchange, 400, new byte[0]);
        }
    }

    private String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{{base}}", baseUrl());
    }

    private byte[] encode(String json) throws Exception {
        return AesUtil.encryptByt(GZIPUtils.compress(json, "utf-8"), token);
    }

    private static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** java adserver.AdServerStandIn TOKEN DATA_FOLDER [PORT]: serves until stopped. */
    public static void main(String[] args) throws Exception {
        String token = args.length > 0 ? args[0] : "demo-app-token01";
        File data = new File(args.length > 1 ? args[1] : "stubs/data");
        int port = args.length > 2 ? Integer.parseInt(args[2]) : 8089;
        AdServerStandIn server = new AdServerStandIn(token, data);
        server.start(port);
        System.out.println("[ad server] listening on " + server.baseUrl() + " with data " + data);
        Thread.currentThread().join();
    }
}
