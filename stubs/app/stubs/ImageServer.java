// Stand-in for the image server that AppConstants.baseUrl names, which can't be had here: a small
// static file server on 127.0.0.1 that serves a folder of sample images (stubs/images) as
// <imagePath><category>/<name>, and answers 404 for a name it doesn't hold.
package app.stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ImageServer {

    // Starts the server on a free port; its base url is "http://127.0.0.1:" + its port.
    public static HttpServer start(File folder, String imagePath) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext(imagePath, exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring(imagePath.length()));
            if (file.isFile()) {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
        return server;
    }
}
