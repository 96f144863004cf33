package me.syvinix.bloodmoon;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** Config edits and line counts shared by the listener and timer tests. */
abstract class ListenerTestBase extends ServerTestBase {

    static final String PREFIX = "§8[§cBloodmoon§8]§r ";

    /** Replaces each (old, new) pair of texts in config.yml; reload or restart to apply. */
    void config(String... pairs) throws IOException {
        File file = new File(dir, "plugins/Bloodmoon/config.yml");
        String text = Files.readString(file.toPath());
        for (int i = 0; i < pairs.length; i += 2) {
            if (!text.contains(pairs[i])) throw new IllegalStateException("no '" + pairs[i] + "' in config.yml");
            text = text.replace(pairs[i], pairs[i + 1]);
        }
        Files.writeString(file.toPath(), text);
    }

    static long count(List<String> out, String regex) {
        return out.stream().filter(line -> line.matches(regex)).count();
    }
}
