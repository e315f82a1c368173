// Stand-in for Minecraft's AABB: a box by its centre at the bottom, half width and height.
package net.minecraft.world.phys;

public record AABB(Vec3 bottom, double halfWidth, double height) {

    public AABB m_82400_(double by) { return new AABB(bottom.m_82549_(new Vec3(0, -by, 0)), halfWidth + by, height + 2 * by); }

    public boolean intersects(AABB other) {
        return Math.abs(bottom.f_82479_ - other.bottom.f_82479_) < halfWidth + other.halfWidth
                && Math.abs(bottom.f_82481_ - other.bottom.f_82481_) < halfWidth + other.halfWidth
                && bottom.f_82480_ < other.bottom.f_82480_ + other.height && other.bottom.f_82480_ < bottom.f_82480_ + height;
    }
}
