package net.valvoza.enterprise;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import net.valvoza.enterprise.businesslogic.HttpHandler;

/**
 * Starts the server replacement of stubs/server on a free port of 127.0.0.1, with a new folder for
 * what it receives (so no test sees what another sent), and points the app's HttpHandler.host at it.
 */
public final class TestServer {
    private static Process server;
    /** Where the running server writes what the app sent it. */
    public static Path received;

    private TestServer() {}

    public static synchronized String start() throws Exception {
        if (server != null) server.destroy();
        received = Files.createTempDirectory("server-received");
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/server/Server.java", "0", "stubs/server/data", received.toString())
                .redirectErrorStream(true).start();
        Process started = server;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("server listening on ")) {
            System.out.println(line);
        }
        if (line == null) throw new IllegalStateException("the server did not start");
        Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
        drain.setDaemon(true);
        drain.start();
        HttpHandler.host = "http://" + line.substring("server listening on ".length()) + "/";
        return HttpHandler.host;
    }
}
