// Stand-in for the news feed's server: serves stubs/feed.xml at the feed's URL on this machine.
package feedserver;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FeedServer {
    public static HttpServer start(String feedUrl) throws Exception {
        byte[] feed = Files.readAllBytes(Paths.get("stubs/feed.xml"));
        URL url = new URL(feedUrl);
        HttpServer server = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        server.createContext(url.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, feed.length);
            exchange.getResponseBody().write(feed);
            exchange.close();
        });
        server.start();
        return server;
    }
}
