// Stand-in for the Bukkit API (org.bukkit.configuration.file.FileConfiguration), for running the plug-in without a server.
package org.bukkit.configuration.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationOptions;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.MemorySection;

/** A root section that can be written to and read from text and files. */
public abstract class FileConfiguration extends MemorySection {

    public abstract ConfigurationOptions options();

    public abstract String saveToString();

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;

    @Override
    protected boolean copiesDefaults() {
        return options().copyDefaults();
    }

    public void save(File file) throws IOException {
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null)
            Files.createDirectories(dir.toPath());
        Files.writeString(file.toPath(), saveToString(), StandardCharsets.UTF_8);
    }

    public void load(File file) throws IOException, InvalidConfigurationException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            load(reader);
        }
    }

    /**
     * Keeps the text exactly as read, line endings included, whereas Bukkit rebuilds it line by
     * line with a '\n' after each line.
     */
    public void load(Reader reader) throws IOException, InvalidConfigurationException {
        StringBuilder text = new StringBuilder();
        try (BufferedReader in = reader instanceof BufferedReader buffered ? buffered : new BufferedReader(reader)) {
            char[] buffer = new char[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                text.append(buffer, 0, n);
        }
        loadFromString(text.toString());
    }
}
