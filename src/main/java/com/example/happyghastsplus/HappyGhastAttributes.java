/*
 * Hooks into Fabric's default-attribute modification event to replace max health, movement speed
 * and flying speed of the vanilla happy ghast with configured values. It does nothing when the mod
 * is disabled.
 */
package com.example.happyghastsplus;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class HappyGhastAttributes {
    public static void register() {
        FabricDefaultAttributeRegistry.MODIFY.register((context) -> {
            HappyGhastsConfig.Values config = HappyGhastsConfig.get();
            // The enabled flag and values are read when the event fires, not per entity, so they
            // set the attribute defaults for the type as a whole.
            if (!config.enabled) {
                return;
            }
            // The predicate compares each entity type's registry key as text, so only the type
            // registered as minecraft:happy_ghast is modified.
            context.modify((type) -> BuiltInRegistries.ENTITY_TYPE.getKey(type).toString().equals("minecraft:happy_ghast"), (type, builder) -> {
                builder.add(Attributes.MAX_HEALTH, config.maxHealth);
                builder.add(Attributes.MOVEMENT_SPEED, config.movementSpeed);
                builder.add(Attributes.FLYING_SPEED, config.flyingSpeed);
            });
        });
    }
}
