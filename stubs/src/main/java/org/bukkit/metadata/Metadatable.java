// Stand-in for the Bukkit API (org.bukkit.metadata.Metadatable), for running the plug-in without a server.
package org.bukkit.metadata;

import java.util.List;

public interface Metadatable {

    /** Stores the value under the key, replacing an earlier value of the same owning plug-in. */
    void setMetadata(String key, MetadataValue value);

    /** All values under the key, one per owning plug-in; empty when none. */
    List<MetadataValue> getMetadata(String key);
}
