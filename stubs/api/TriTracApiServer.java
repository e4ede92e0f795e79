package api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

/**
 * Stand-in for the TriTrac web API, which cannot be reached from here: a small HTTP server on
 * loopback answering the app's POST user/login and user/reports from a data folder.
 *
 * Data folder: one folder per user, holding "password" (the password as text) and "documents/",
 * one file per document named "<docu_id>.json" with "document_date", "rep_id" and the report
 * itself as the object "document_json_data". Answers are computed from the request and the folder.
 *
 * The app calls https://www.api.example/...: startTlsProxy takes its CONNECT for that host as an
 * https proxy on loopback, ends TLS with a certificate for www.api.example made by the JDK's keytool
 * (see keyStore, which clients take as their trust store), and passes the requests on to the
 * server.
 *
 * Run: api.TriTracApiServer <data folder> [proxy port] (the README shows the command).
 */
public class TriTracApiServer {

    private static final String PATH = "/clients/tritracApp/api/v1/user/";
    private static final String HOST = "www.api.example";
    public static final String KEY_STORE_PASSWORD = "tritrac";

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

    /**
     * The PKCS12 key store holding the stand-in's key and its certificate for www.api.example,
     * made once in the temporary folder.
     */
    public static synchronized File keyStore() throws IOException {
        File file = new File(System.getProperty("java.io.tmpdir"), "tritrac-api-example.p12");
        if (!file.isFile()) {
            File made = new File(file.getPath() + ".new");
            made.delete();
            try {
                int exit = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-alias", HOST, "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                        "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12",
                        "-keystore", made.getPath(), "-storepass", KEY_STORE_PASSWORD)
                        .inheritIO().start().waitFor();
                if (exit != 0 || !made.renameTo(file)) {
                    throw new IOException("keytool could not make " + file);
                }
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }
        return file;
    }

    /**
     * Starts the https proxy on loopback: each CONNECT is answered, TLS is ended with the key
     * store's certificate, and the bytes inside go to and from the server. Closing the returned
     * socket stops it.
     */
    public static ServerSocket startTlsProxy(final HttpServer server, int port) throws IOException {
        final SSLContext sslContext;
        try (InputStream in = new FileInputStream(keyStore())) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            keyStore.load(in, KEY_STORE_PASSWORD.toCharArray());
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keyStore, KEY_STORE_PASSWORD.toCharArray());
            sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers.getKeyManagers(), null, null);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        final ServerSocket proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(new Runnable() {
            @Override
            public void run() {
                while (!proxy.isClosed()) {
                    try {
                        final Socket client = proxy.accept();
                        daemon(new Runnable() {
                            @Override
                            public void run() {
                                tunnel(client, sslContext, server.getAddress());
                            }
                        });
                    } catch (IOException e) {
                        // closed
                    }
                }
            }
        });
        return proxy;
    }

    private static void tunnel(Socket client, SSLContext sslContext, InetSocketAddress serverAddress) {
        try (Socket raw = client) {
            // The request head, read a byte at a time so that nothing of the TLS handshake is taken.
            StringBuilder head = new StringBuilder();
            InputStream in = raw.getInputStream();
            int b;
            while (head.indexOf("\r\n\r\n") < 0 && (b = in.read()) >= 0) {
                head.append((char) b);
            }
            raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            raw.getOutputStream().flush();
            try (SSLSocket tls = (SSLSocket) sslContext.getSocketFactory().createSocket(raw, HOST, 443, true);
                 final Socket plain = new Socket(serverAddress.getAddress(), serverAddress.getPort())) {
                tls.setUseClientMode(false);
                Thread back = copy(plain.getInputStream(), tls.getOutputStream(), tls);
                copy(tls.getInputStream(), plain.getOutputStream(), plain).join();
                back.join();
            }
        } catch (IOException | InterruptedException e) {
            // the client or the server went away
        }
    }

    /** Copies until either side ends, then closes the receiving socket, which ends the other copy. */
    private static Thread copy(final InputStream from, final OutputStream to, final Socket receiver) {
        return daemon(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[8192];
                try (Socket closed = receiver) {
                    for (int n; (n = from.read(buffer)) >= 0; ) {
                        to.write(buffer, 0, n);
                        to.flush();
                    }
                } catch (IOException e) {
                    // the other side closed
                }
            }
        });
    }

    private static Thread daemon(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8080;
        ServerSocket proxy = startTlsProxy(start(new File(args[0]), 0), port);
        System.out.println("TriTrac API stand-in: https proxy on 127.0.0.1:" + proxy.getLocalPort()
                + ", data from " + args[0] + ", certificate in " + keyStore());
    }
}
