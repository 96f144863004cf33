/*
 * Fetches the newest version string for a resource ID over HTTP. It returns the trimmed first line
 * of the reply, or null when anything fails.
 */
package me.syvinix.bloodmoon.repositories;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import me.syvinix.bloodmoon.interfaces.repositories.IUpdateRepository;

/**
 * Asks the update endpoint (system property bloodmoon.update-url, %s = resource id) for the
 * latest version.
 */
public class UpdateRepository implements IUpdateRepository {

    private final String resourceId;

    public UpdateRepository(String resourceId) {
        this.resourceId = resourceId;
    }

    @Override
    public String getLatestVersion() {
        String address = System.getProperty("bloodmoon.update-url", "https://api.spigotmc.org/legacy/update.php?resource=%s");
        try {
            URLConnection connection = new URL(String.format(address, this.resourceId)).openConnection();
            // Two-second connect and read limits stop a slow endpoint from holding up the caller
            // for long.
            connection.setConnectTimeout(2000);
            connection.setReadTimeout(2000);
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
                String line = reader.readLine();
                // A missing or blank first line gives null, the same result as a failure, so
                // callers must read null as "unknown".
                return line == null || line.trim().isEmpty() ? null : line.trim();
            }
        } catch (Exception ex) {
            // Any exception, from a malformed address to a timeout, yields null instead of
            // propagating.
            return null;
        }
    }
}
