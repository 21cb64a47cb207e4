// Stand-in for Minecraft's ParticleTypes: the particles the mod adds.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions SMOKE = new ParticleOptions() { };
    public static final ParticleOptions LARGE_SMOKE = new ParticleOptions() { };
    public static final ParticleOptions FLAME = new ParticleOptions() { };
    public static final ParticleOptions SMALL_FLAME = new ParticleOptions() { };
}
