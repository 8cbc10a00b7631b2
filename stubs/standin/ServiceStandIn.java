/*
 * Stand-in (stubs/) for the two web services the app calls, which cannot be reached here: the
 * image-processing service (an access token for the app's key pair, then colourize and the
 * enhance endpoints) and the animation service (make an animation from a photo, fetch it again by
 * photo id, delete it). It answers in the JSON shapes the app reads and works on what it is sent:
 * images are decoded and a transformed copy returned (a tint stands in for colourizing, a contrast
 * stretch for enhancing), animation requests must carry a valid signature, and each uploaded photo
 * is kept under a new photo id with a "video" made from it, served from this stand-in.
 * Point the app at it with the system property photo.api.host (ApiClient.HOST_SETTING).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class ServiceStandIn {
    private static final String SECRET = "YOUR_API_SECRET";
    private static final char[] SIGN_DIGITS = {'A', 'B', 'C', 'D', 'E', 'F', '9', '8', '7', '6', '5', '4', '3', '2', '1', '0'};

    private final HttpServer server;
    /** The access tokens issued. */
    public final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** Uploaded photos by photo id. */
    public final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();

    public ServiceStandIn(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL to give the app as its host setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.equals("/oauth/2.0/token")) {
                token(exchange, query);
            } else if (path.startsWith("/rest/2.0/image-process/v1/")) {
                image(exchange, path.substring(path.lastIndexOf('/') + 1), query, form(new String(body, StandardCharsets.US_ASCII)));
            } else if (path.startsWith("/open/api/")) {
                Map<String, byte[]> files = new HashMap<>();
                Map<String, String> fields = exchange.getRequestMethod().equals("GET") ? query : multipart(exchange, body, files);
                animation(exchange, path, fields, files.get("photo"));
            } else if (path.startsWith("/video/") && photos.containsKey(path.substring(7, path.length() - 4))) {
                send(exchange, 200, "video/mp4", video(photos.get(path.substring(7, path.length() - 4))));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes());
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes());
        }
    }

    private void token(HttpExchange exchange, Map<String, String> query) throws IOException {
        String id = query.get("client_id");
        String secret = query.get("client_secret");
        if (!"client_credentials".equals(query.get("grant_type")) || empty(id) || empty(secret)) {
            json(exchange, 401, "{\"error\":\"invalid_client\",\"error_description\":\"unknown client id\"}");
            return;
        }
        // Any non-empty id and secret get a token, with none checked against registered clients as
        // an OAuth 2.0 server does. Though expires_in is sent, a token stays valid in tokens until
        // the process ends.
        String token = "24." + hex(sha1(id + ":" + secret + ":" + counter.incrementAndGet()));
        tokens.add(token);
        json(exchange, 200, "{\"access_token\":\"" + token + "\",\"expires_in\":2592000}");
    }

    private void image(HttpExchange exchange, String operation, Map<String, String> query, Map<String, String> form) throws IOException {
        if (!tokens.contains(query.get("access_token"))) {
            json(exchange, 200, "{\"error_code\":110,\"error_msg\":\"Access token invalid or no longer valid\"}");
            return;
        }
        String image = form.get("image");
        if (empty(image)) {
            json(exchange, 200, "{\"error_code\":216200,\"error_msg\":\"empty image\"}");
            return;
        }
        BufferedImage input;
        try {
            input = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(image)));
        } catch (IllegalArgumentException | IOException e) {
            input = null;
        }
        if (input == null) {
            json(exchange, 200, "{\"error_code\":216201,\"error_msg\":\"image format error\"}");
            return;
        }
        BufferedImage output = operation.equals("colourize") ? tint(input) : stretch(input);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(output, "jpg", jpeg);
        json(exchange, 200, "{\"log_id\":" + counter.incrementAndGet() + ",\"image\":\"" + Base64.getEncoder().encodeToString(jpeg.toByteArray()) + "\"}");
    }

    /** Colour from brightness: dark parts go blue, light parts warm. */
    static BufferedImage tint(BufferedImage input) {
        BufferedImage output = new BufferedImage(input.getWidth(), input.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < input.getHeight(); y++) {
            for (int x = 0; x < input.getWidth(); x++) {
                int rgb = input.getRGB(x, y);
                int gray = (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
                int red = Math.min(255, gray + 40);
                int green = Math.min(255, gray + 10);
                int blue = Math.max(0, Math.min(255, 60 + gray / 2));
                output.setRGB(x, y, (red << 16) | (green << 8) | blue);
            }
        }
        return output;
    }

    /** Spreads each channel's range of values over 0 to 255. */
    static BufferedImage stretch(BufferedImage input) {
        int[] low = {255, 255, 255};
        int[] high = {0, 0, 0};
        for (int y = 0; y < input.getHeight(); y++) {
            for (int x = 0; x < input.getWidth(); x++) {
                int rgb = input.getRGB(x, y);
                for (int c = 0; c < 3; c++) {
                    int v = (rgb >> (16 - 8 * c)) & 0xff;
                    low[c] = Math.min(low[c], v);
                    high[c] = Math.max(high[c], v);
                }
            }
        }
        BufferedImage output = new BufferedImage(input.getWidth(), input.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < input.getHeight(); y++) {
            for (int x = 0; x < input.getWidth(); x++) {
                int rgb = input.getRGB(x, y);
                int out = 0;
                for (int c = 0; c < 3; c++) {
                    int v = (rgb >> (16 - 8 * c)) & 0xff;
                    int range = Math.max(1, high[c] - low[c]);
                    out |= Math.min(255, (v - low[c]) * 255 / range) << (16 - 8 * c);
                }
                output.setRGB(x, y, out);
            }
        }
        return output;
    }

    private void animation(HttpExchange exchange, String path, Map<String, String> fields, byte[] photo) throws IOException {
        if (!sign(fields).equals(fields.get("_sign"))) {
            json(exchange, 200, "{\"code\":100,\"msg\":\"invalid sign\"}");
            return;
        }
        String photoId = fields.get("photoId");
        if (path.equals("/open/api/anim/by/file")) {
            if (photo == null || photo.length == 0) {
                json(exchange, 200, "{\"code\":216200,\"msg\":\"empty image\"}");
                return;
            }
            photoId = "p" + counter.incrementAndGet();
            photos.put(photoId, photo);
        } else if (photoId == null || !photos.containsKey(photoId)) {
            json(exchange, 200, "{\"code\":216100,\"msg\":\"unknown photoId\"}");
            return;
        } else if (path.equals("/open/api/del/by/id")) {
            photos.remove(photoId);
            json(exchange, 200, "{\"code\":0,\"msg\":\"ok\"}");
            return;
        }
        json(exchange, 200, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"url\":\"" + url() + "/video/" + photoId + ".mp4\",\"photoId\":\"" + photoId + "\"}}");
    }

    /** The "video" of a photo: the photo, framed as an mp4 box. */
    static byte[] video(byte[] photo) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{0, 0, 0, 8, 'f', 'r', 'e', 'e'});
        out.writeBytes(photo);
        return out.toByteArray();
    }

    /** The signature RequestSigner makes: SHA-1 over the secret and the sorted non-empty fields. */
    static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder("_secret=").append(SECRET);
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            if (!field.getKey().equals("_sign") && !empty(field.getValue())) {
                text.append('&').append(field.getKey()).append('=').append(field.getValue());
            }
        }
        StringBuilder signature = new StringBuilder();
        for (byte b : sha1(text.toString())) {
            signature.append(SIGN_DIGITS[b >> 4 & 0xf]).append(SIGN_DIGITS[b & 0xf]);
        }
        return signature.toString();
    }

    private static byte[] sha1(String text) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** The text fields of a multipart form; file parts go into files. */
    private static Map<String, String> multipart(HttpExchange exchange, byte[] body, Map<String, byte[]> files) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.US_ASCII);
        Map<String, String> fields = new HashMap<>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int next = indexOf(body, boundary, headersStart);
            if (next < 0) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.US_ASCII), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            int nameAt = headers.indexOf("name=\"") + 6;
            String name = headers.substring(nameAt, headers.indexOf('"', nameAt));
            if (headers.contains("filename=")) {
                files.put(name, value);
            } else {
                fields.put(name, new String(value, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return fields;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void json(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        if (exchange.getRequestMethod().equals("HEAD")) {
            // a HEAD answer tells the length of the body it leaves out
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in on the port given (8080 when none) until the process ends. */
    public static void main(String[] args) throws IOException {
        ServiceStandIn standIn = new ServiceStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        standIn.start();
        System.out.println("Service stand-in on " + standIn.url());
    }
}
