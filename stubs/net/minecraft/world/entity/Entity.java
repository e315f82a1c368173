// Stand-in for Minecraft's Entity: holds the state that the mod reads and sets.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import java.util.UUID;

public class Entity {

    private static int nextId;

    private final int id = ++nextId;
    private final UUID uuid;
    private final Level level;
    private final Component name;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 motion = Vec3.f_82478_;
    private boolean alive = true;
    public float yaw;
    public float pitch;
    public boolean noGravity;
    public boolean f_19864_;
    public int f_19797_;

    /**
     * Adds itself to the level when constructed, unlike Minecraft, where an entity joins a level
     * only when added to it.
     */
    public Entity(Level level, String name, UUID uuid) {
        this.level = level;
        this.name = Component.m_237113_(name);
        this.uuid = uuid;
        level.entities.add(this);
    }

    public int m_19879_() { return id; }

    public UUID m_20148_() { return uuid; }

    public Level m_9236_() { return level; }

    public Component m_7755_() { return name; }

    public Vec3 m_20182_() { return position; }

    public double m_20185_() { return position.f_82479_; }

    public double m_20186_() { return position.f_82480_; }

    public double m_20189_() { return position.f_82481_; }

    public void m_6021_(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 m_20184_() { return motion; }

    public void m_20256_(Vec3 motion) { this.motion = motion; }

    /**
     * Every entity gets the same fixed box here, where Minecraft sizes it by entity type.
     */
    public AABB m_20191_() { return new AABB(position, 0.3, 1.8); }

    public float m_146908_() { return yaw; }

    public float m_146909_() { return pitch; }

    public Vec3 m_20154_() {
        double p = Math.toRadians(pitch), y = Math.toRadians(-yaw);
        return new Vec3(Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
    }

    /**
     * Every entity's eye sits a fixed 1.62 above its position here. In Minecraft, eye height
     * depends on entity type and pose.
     */
    public Vec3 m_146892_() { return position.m_82549_(new Vec3(0, 1.62, 0)); }

    public boolean m_6084_() { return alive; }

    public void m_6074_() {
        alive = false;
        level.entities.remove(this);
    }

    public void m_20242_(boolean noGravity) { this.noGravity = noGravity; }
}
