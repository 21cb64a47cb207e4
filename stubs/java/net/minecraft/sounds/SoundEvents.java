// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public class SoundEvents {
    public static final SoundEvent GHAST_WARN = new SoundEvent(Identifier.withDefaultNamespace("entity.ghast.warn"));
    public static final SoundEvent GHAST_SHOOT = new SoundEvent(Identifier.withDefaultNamespace("entity.ghast.shoot"));
}
