// Stand-in for Minecraft's DamageType: only named by its key.
package net.minecraft.world.damagesource;

public final class DamageType {
}
