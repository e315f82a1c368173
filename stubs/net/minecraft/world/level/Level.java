// Stand-in for Minecraft's Level: its entities, and where particles were sent.
package net.minecraft.world.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.ArrayList;
import java.util.List;

public class Level {

    public final boolean f_46443_;
    public final List<Entity> entities = new ArrayList<>();
    public final List<Vec3> particles = new ArrayList<>();

    public Level(boolean clientSide) { f_46443_ = clientSide; }

    public List<Entity> m_45933_(Entity except, AABB box) {
        return entities.stream().filter(e -> e != except && e.m_20191_().intersects(box)).toList();
    }

    public Entity m_6815_(int id) { return entities.stream().filter(e -> e.m_19879_() == id).findFirst().orElse(null); }

    /**
     * Records only the position; Minecraft's client spawns a moving particle of that type.
     */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new Vec3(x, y, z));
    }
}
