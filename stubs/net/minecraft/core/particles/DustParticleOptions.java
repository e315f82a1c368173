// Stand-in for Minecraft's DustParticleOptions: a coloured dust particle.
package net.minecraft.core.particles;

public record DustParticleOptions(org.joml.Vector3f color, float scale) implements ParticleOptions {
}
