package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the TriTrac web API, which cannot be reached from here: a small HTTP server on
 * loopback answering the app's POST user/login and user/reports from a data folder.
 *
 * Data folder: one folder per user, holding "password" (the password as text) and "documents/",
 * one file per document named "<docu_id>.json" with "document_date", "rep_id" and the report
 * itself as the object "document_json_data". Answers are computed from the request and the folder.
 *
 * Run: api.TriTracApiServer <data folder> [port] (the README shows the command).
 */
public class TriTracApiServer {

    private static final String PATH = "/clients/tritracApp/api/v1/user/";

    public static HttpServer start(final File dataFolder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH + "login", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject request = readRequest(exchange);
                File password = new File(new File(dataFolder, string(request, "username")), "password");
                if (password.isFile() && new String(Files.readAllBytes(password.toPath()), StandardCharsets.UTF_8).trim()
                        .equals(string(request, "password"))) {
                    JsonObject response = new JsonObject();
                    response.addProperty("success", true);
                    send(exchange, 200, response);
                } else {
                    send(exchange, 401, new JsonObject());
                }
            }
        });
        server.createContext(PATH + "reports", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JsonObject request = readRequest(exchange);
                File user = new File(dataFolder, string(request, "username"));
                if (string(request, "username").isEmpty() || !user.isDirectory()) {
                    send(exchange, 401, new JsonObject());
                    return;
                }
                JsonArray documents = new JsonArray();
                File[] files = new File(user, "documents").listFiles();
                if (files != null) {
                    Arrays.sort(files);
                    for (File file : files) {
                        JsonObject stored = JsonParser.parseString(
                                new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
                        JsonObject document = new JsonObject();
                        document.addProperty("docu_id", file.getName().replaceAll("\\.json$", ""));
                        document.addProperty("document_date", stored.get("document_date").getAsString());
                        document.addProperty("rep_id", stored.get("rep_id").getAsString());
                        document.addProperty("document_json_data", stored.get("document_json_data").toString());
                        documents.add(document);
                    }
                }
                JsonObject response = new JsonObject();
                response.addProperty("success", true);
                response.add("documents", documents);
                send(exchange, 200, response);
            }
        });
        server.start();
        return server;
    }

    private static JsonObject readRequest(HttpExchange exchange) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String string(JsonObject request, String key) {
        return request.has(key) ? request.get(key).getAsString() : "";
    }

    private static void send(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        start(new File(args[0]), port);
        System.out.println("TriTrac API stand-in on 127.0.0.1:" + port + ", data from " + args[0]);
    }
}
