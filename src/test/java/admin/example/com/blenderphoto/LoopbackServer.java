/*
 * Serves fixed bytes over HTTP on a free local port, so a test can hand the code under test a real
 * URL. The handler reads status and body on every request, so a test can change them between
 * requests, and it counts each answered request in hits. ofPicture makes the body one encoded 8×8
 * picture of a single colour.
 */
package admin.example.com.blenderphoto;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

/** An HTTP server on 127.0.0.1 that answers every path with one status and body, counting requests. */
public class LoopbackServer implements AutoCloseable {
    private final HttpServer server;
    /**
     * Any status other than 200 is sent with an empty body.
     */
    public volatile int status = 200;
    public volatile byte[] body;
    public final AtomicInteger hits = new AtomicInteger();

    public LoopbackServer(byte[] body) throws IOException {
        this.body = body;
        // Port 0 lets the system pick a free port, and url() reads back the one it chose.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = status == 200 ? this.body : new byte[0];
            // For HttpServer, -1 means no response body and is used when the answer is empty;
            // otherwise the exact length is sent.
            exchange.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
            // The count rises only after the body has been written and the stream closed.
            hits.incrementAndGet();
        });
        server.start();
    }

    /** A server of one small picture of one colour, in the given format. */
    public static LoopbackServer ofPicture(int color, Bitmap.CompressFormat format) throws IOException {
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(color);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Quality 90 matters only for lossy formats such as JPEG; PNG ignores it.
        picture.compress(format, 90, bytes);
        return new LoopbackServer(bytes.toByteArray());
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
