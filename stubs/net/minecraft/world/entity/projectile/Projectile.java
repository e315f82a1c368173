// Stand-in for Minecraft's Projectile.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {

    /**
     * Every projectile here is named "Projectile" and takes no entity type, whereas Minecraft's
     * constructor takes an EntityType, which gives it its name.
     */
    protected Projectile(Level level) { super(level, "Projectile", java.util.UUID.randomUUID()); }
}
