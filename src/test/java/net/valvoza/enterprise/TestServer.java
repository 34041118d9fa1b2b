package net.valvoza.enterprise;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;

import net.valvoza.enterprise.businesslogic.HttpHandler;

/**
 * Starts the server replacement of stubs/server once per test JVM, on a free port of 127.0.0.1 and
 * with a folder of its own for what it receives, and points the app's HttpHandler.host at it.
 */
public final class TestServer {
    private static String host;

    private TestServer() {}

    public static synchronized String start() throws Exception {
        if (host == null) {
            String received = Files.createTempDirectory("server-received").toString();
            Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/server/Server.java", "0", "stubs/server/data", received)
                    .redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("server listening on ")) {
                System.out.println(line);
            }
            if (line == null) throw new IllegalStateException("the server did not start");
            host = "http://" + line.substring("server listening on ".length()) + "/";
            Thread drain = new Thread(() -> out.lines().forEach(l -> { }));
            drain.setDaemon(true);
            drain.start();
        }
        HttpHandler.host = host;
        return host;
    }
}
