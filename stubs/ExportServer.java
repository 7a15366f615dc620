/*
 * A small stand-in for the outside server that the program posts figures to (File > post the
 * figure, MainFrame.exportUrl). It is not the real server: it only answers the one request the
 * program makes.
 *
 * POST <any path> with the JSON body {"base64": "<figure code>"}: the figure code is decoded and,
 * when it is a figure file (it starts with the text MGJ that the figure format writes first), it
 * is stored as figure-<n>.mgj in the folder given and the answer is 200. Any other body gets 400,
 * and any other method 405.
 *
 * Start: java stubs/ExportServer.java [port] [folder]   (default port 8765, folder stubs/received)
 */

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ExportServer {

    private static final Pattern BODY = Pattern.compile("^\\s*\\{\\s*\"base64\"\\s*:\\s*\"([A-Za-z0-9+/=]*)\"\\s*}\\s*$");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path folder = Paths.get(args.length > 1 ? args[1] : "stubs/received");
        Files.createDirectories(folder);
        AtomicInteger count = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            try {
                if (!"POST".equals(exchange.getRequestMethod())) {
                    answer(exchange, 405, "{\"error\":\"POST only\"}");
                    return;
                }
                byte[] figure = figure(exchange.getRequestBody());
                if (figure == null) {
                    answer(exchange, 400, "{\"error\":\"not a figure\"}");
                    return;
                }
                Path file = folder.resolve("figure-" + count.incrementAndGet() + ".mgj");
                Files.write(file, figure);
                System.out.println("stored " + file);
                answer(exchange, 200, "{\"stored\":\"" + file.getFileName() + "\"}");
            } finally {
                exchange.close();
            }
        });
        server.start();
        System.out.println("listening on http://localhost:" + port + "/");
    }

    /** The figure file that the body holds, or null when it holds none. */
    private static byte[] figure(InputStream in) throws IOException {
        Matcher m = BODY.matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        if (!m.matches())
            return null;
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(m.group(1));
            if (!"MGJ".equals(new DataInputStream(new ByteArrayInputStream(bytes)).readUTF()))
                return null;
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
        return bytes;
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, b.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(b);
        }
    }
}
