// Stand-in for the Bukkit API (org.bukkit.attribute.AttributeInstance), for running the plug-in without a server.
package org.bukkit.attribute;

public interface AttributeInstance {

    double getBaseValue();

    void setBaseValue(double value);

    double getValue();
}
