// Host program for the stand-in server, for running the plug-in without a server.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

/**
 * Usage: java -cp &lt;stubs jar&gt;:&lt;snakeyaml jar&gt; standin.Main &lt;plug-in jar&gt; [--no-hooks]
 * Loads the jar, enables its plug-in with plugins/&lt;name&gt;/ under the working directory, then runs
 * console lines from standard input until "stop" or the end of input.
 */
public final class Main {

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: standin.Main <plugin jar> [--no-hooks]");
            System.exit(2);
        }
        boolean hooks = !(args.length > 1 && args[1].equals("--no-hooks"));
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Main.class.getClassLoader());
        String yml;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            if (in == null) {
                throw new IllegalArgumentException(args[0] + " has no plugin.yml");
            }
            yml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        StandInServer server = StandInServer.start(new File("."), yml, loader, hooks);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = input.readLine()) != null && !line.trim().equalsIgnoreCase("stop")) {
            server.console(line);
        }
        server.stop();
        System.exit(0);
    }
}
