// Stand-in for the maker's app-list server (it can't be had): serves the splash list at /splash and
// the exit list at /exit, on a loopback port, from a JSON data file of the form
// {"splash": {"ac_link": …, "privacy_link": …, "data": [{"app_name", "package_name", "app_icon"}, …]}, "exit": {…}};
// every icon under /icon/ is the placeholder icon.png beside it.
package applistserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AppListServer {

    /** The data file that ships beside this class. */
    public static final File DATA = new File("stubs/applistserver/applist.json");

    /** Starts serving dataFile on the port (0 picks a free one); stop() the server when done. */
    public static HttpServer start(int port, final File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        for (final String list : new String[]{"splash", "exit"}) {
            server.createContext("/" + list, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    byte[] body;
                    int status = 200;
                    try {
                        String json = new String(Files.readAllBytes(dataFile.toPath()), "UTF-8");
                        body = new JSONObject(json).getJSONObject(list).toString().getBytes("UTF-8");
                    } catch (Exception e) {
                        status = 500;
                        body = String.valueOf(e).getBytes("UTF-8");
                    }
                    exchange.getResponseHeaders().set("Content-Type", "application/json");
                    exchange.sendResponseHeaders(status, body.length);
                    OutputStream out = exchange.getResponseBody();
                    out.write(body);
                    out.close();
                }
            });
        }
        server.createContext("/icon/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = Files.readAllBytes(new File(DATA.getParentFile(), "icon.png").toPath());
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        return server;
    }
}
