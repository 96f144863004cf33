package me.syvinix.bloodmoon;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.HttpStandIn;
import standin.StandInServer;

/**
 * Runs the plug-in in the stand-in server, in a fresh folder for each test. The update endpoint
 * and plain-http lookups go to a local stand-in that answers version 2.0.
 */
abstract class ServerTestBase {

    private static ServerSocket http;

    @TempDir
    File dir;

    StandInServer server;

    @BeforeAll
    static void startHttp() throws IOException {
        if (http != null) return;
        http = HttpStandIn.start(0, "2.0");
        System.setProperty("bloodmoon.update-url", "http://127.0.0.1:" + http.getLocalPort() + "/update?resource=%s");
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(http.getLocalPort()));
    }

    @BeforeEach
    void startServer() throws IOException {
        // bStats stays off, so no test sends metrics.
        File bStats = new File(dir, "plugins/bStats/config.yml");
        bStats.getParentFile().mkdirs();
        Files.writeString(bStats.toPath(), "enabled: false\nserverUuid: 00000000-0000-0000-0000-000000000000\n");
        server = StandInServer.start(dir, "plugin.yml", getClass().getClassLoader());
    }

    @AfterEach
    void stopServer() {
        server.stop();
    }

    /** Restarts the server in the same folder, so the plug-in reads back what it saved. */
    void restart() throws IOException {
        server.stop();
        startServer();
    }

    /** Runs console lines and returns everything they printed. */
    List<String> run(String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) out.addAll(server.console(line));
        return out;
    }

    static void assertPrinted(List<String> out, String part) {
        assertTrue(out.stream().anyMatch(line -> line.contains(part)), "expected '" + part + "' in " + out);
    }

    static void assertNotPrinted(List<String> out, String part) {
        assertTrue(out.stream().noneMatch(line -> line.contains(part)), "did not expect '" + part + "' in " + out);
    }
}
