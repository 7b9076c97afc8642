// Stand-in for the ad config server: serves http://127.0.0.1:18765/config, answering a posted
// form-encoded pid with that app's entry of stubs/configserver/apps.json.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class AdConfigServer {
    private static final String APPS_FILE = "stubs/configserver/apps.json";
    private static HttpServer server;

    private AdConfigServer() {
    }

    /**
     * Starts the server once per JVM; later calls do nothing.
     */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18765), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/config", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] answer = answer(formValue(read(exchange.getRequestBody()), "pid")).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, answer.length);
                OutputStream out = exchange.getResponseBody();
                out.write(answer);
                out.close();
            }
        });
        server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "ad-config-server");
                thread.setDaemon(true);
                return thread;
            }
        }));
        // The server's own dispatcher thread takes the daemon flag of the thread that starts it,
        // so it is started from a daemon thread and never keeps the JVM alive.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                server.start();
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * {"code":0,"data":<app>} for a pid in the apps file, else {"code":404,"msg":"unknown pid"}.
     */
    private static String answer(String pid) throws IOException {
        try {
            JSONObject apps = new JSONObject(new String(Files.readAllBytes(Paths.get(APPS_FILE)), "UTF-8"));
            JSONObject app = pid == null ? null : apps.optJSONObject(pid);
            if (app == null) {
                return "{\"code\":404,\"msg\":\"unknown pid\"}";
            }
            return "{\"code\":0,\"data\":" + app + "}";
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            body.write(buffer, 0, n);
        }
        return body.toString("UTF-8");
    }

    /**
     * The decoded value of name in a form body like "pid=yd20210130&model=x", or null.
     */
    private static String formValue(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }
}
