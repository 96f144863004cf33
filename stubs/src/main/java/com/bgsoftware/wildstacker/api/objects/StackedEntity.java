// Stand-in for the WildStacker API (com.bgsoftware.wildstacker.api.objects.StackedEntity), for running the plug-in without WildStacker.
package com.bgsoftware.wildstacker.api.objects;

import org.bukkit.entity.LivingEntity;

public interface StackedEntity {

    LivingEntity getLivingEntity();
}
