// Stand-in for Minecraft's Mob: a living entity with path navigation.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;

import java.util.UUID;

public class Mob extends LivingEntity {

    private final PathNavigation navigation = new PathNavigation();

    public Mob(Level level, String name) { super(level, name, UUID.randomUUID()); }

    public PathNavigation m_21573_() { return navigation; }
}
