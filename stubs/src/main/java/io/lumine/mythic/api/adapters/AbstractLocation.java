// Stand-in for the MythicMobs 5 API (io.lumine.mythic.api.adapters.AbstractLocation), for running the plug-in without MythicMobs.
package io.lumine.mythic.api.adapters;

import io.lumine.mythic.bukkit.utils.serialize.Position;

public class AbstractLocation {

    private final Position position;

    public AbstractLocation(Position position) {
        this.position = position;
    }

    public Position toPosition() {
        return position;
    }
}
