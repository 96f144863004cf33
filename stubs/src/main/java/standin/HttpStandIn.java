// Stand-in for the plug-in's web endpoints (update check, address lookup), answered on this machine.
package standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Tiny HTTP server on 127.0.0.1 that answers every GET with a fixed plain-text body. It also
 * serves as an HTTP proxy target (absolute request URIs, also without a path, which
 * com.sun.net.httpserver cannot route). Address lookups (a path ending in /ip or a checkip host)
 * get 127.0.0.1 instead.
 */
public final class HttpStandIn {

    private HttpStandIn() {
    }

    /** Starts answering on a daemon thread; port 0 picks a free one (getLocalPort()); close() stops it. */
    public static ServerSocket start(int port, String version) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    socket.setSoTimeout(5000);
                    answer(socket, version);
                } catch (IOException ignored) {
                }
            }
        }, "http-stand-in");
        thread.setDaemon(true);
        thread.start();
        return server;
    }

    private static void answer(Socket socket, String version) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        String[] request = String.valueOf(in.readLine()).split(" ");
        String target = request.length > 1 ? request[1] : "/";
        String host = "localhost";
        for (String line; (line = in.readLine()) != null && !line.isEmpty(); )
            if (line.regionMatches(true, 0, "Host:", 0, 5))
                host = line.substring(5).trim();
        URI uri = URI.create(target);
        if (uri.getHost() != null)
            host = uri.getHost();
        String path = uri.getPath() == null ? "" : uri.getPath();
        boolean ipLookup = path.endsWith("/ip") || host.startsWith("checkip.");
        byte[] body = (ipLookup ? "127.0.0.1" : version).getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** Usage: HttpStandIn [port] [version]; runs until killed. */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String version = args.length > 1 ? args[1] : "2.0";
        ServerSocket server = start(port, version);
        System.out.println("HTTP stand-in on 127.0.0.1:" + server.getLocalPort() + " answering " + version);
        Thread.currentThread().join();
    }
}
