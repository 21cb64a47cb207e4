// Stand-in for Minecraft's DamageTypes.
package net.minecraft.world.damagesource;

import net.minecraft.resources.*;

/**
 * Lists only these keys, which carry no registry name, unlike Minecraft's.
 */
public interface DamageTypes {
    ResourceKey<DamageType> IN_FIRE = create("in_fire");
    ResourceKey<DamageType> ON_FIRE = create("on_fire");
    ResourceKey<DamageType> LAVA = create("lava");
    ResourceKey<DamageType> HOT_FLOOR = create("hot_floor");
    ResourceKey<DamageType> CAMPFIRE = create("campfire");
    ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");
    ResourceKey<DamageType> FIREBALL = create("fireball");

    private static ResourceKey<DamageType> create(String name) {
        return new ResourceKey<>(Identifier.withDefaultNamespace(name));
    }
}
