// Stand-in for Fabric API's FabricDefaultAttributeRegistry.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public final class FabricDefaultAttributeRegistry {
    public static final Event<ModifyDefaultAttribute> MODIFY = new Event<>(listeners -> context -> {
        for (ModifyDefaultAttribute listener : listeners) {
            listener.modify(context);
        }
    });

    private FabricDefaultAttributeRegistry() {
    }

    @FunctionalInterface
    public interface ModifyDefaultAttribute {
        void modify(ModifyContext context);
    }

    @FunctionalInterface
    public interface ModifyContext {
        void modify(Predicate<EntityType<? extends LivingEntity>> types, ModifyConsumer consumer);
    }

    @FunctionalInterface
    public interface ModifyConsumer {
        void accept(EntityType<? extends LivingEntity> type, AttributeSupplier.Builder builder);
    }
}
