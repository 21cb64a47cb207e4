// Stand-in for Minecraft's DefaultAttributes, built after Fabric API's MODIFY event.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.world.entity.*;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static void build() {
        // Covers only four entity types, with fixed values, while Minecraft's table covers every
        // living entity type.
        Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> builders = Map.of(
            EntityType.HAPPY_GHAST, living(20.0, 0.05).add(Attributes.FLYING_SPEED, 0.05),
            EntityType.GHAST, living(10.0, 0.05).add(Attributes.FLYING_SPEED, 0.05),
            EntityType.SLIME, living(4.0, 0.2),
            EntityType.PLAYER, living(20.0, 0.1));
        FabricDefaultAttributeRegistry.MODIFY.invoker().modify((types, consumer) -> builders.forEach((type, builder) -> {
            if (types.test(type)) {
                consumer.accept(type, builder);
            }
        }));
        builders.forEach((type, builder) -> SUPPLIERS.put(type, builder.build()));
    }

    private static AttributeSupplier.Builder living(double maxHealth, double movementSpeed) {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, maxHealth).add(Attributes.MOVEMENT_SPEED, movementSpeed)
            .add(Attributes.FOLLOW_RANGE, 16.0);
    }

    public static AttributeSupplier getSupplier(EntityType<?> type) { return SUPPLIERS.get(type); }
}
