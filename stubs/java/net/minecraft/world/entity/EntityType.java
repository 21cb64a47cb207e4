// Stand-in for Minecraft's EntityType.
package net.minecraft.world.entity;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.decoration.LeashFenceKnotEntity;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<HappyGhast> HAPPY_GHAST = register("happy_ghast", HappyGhast::new, 4.0F, 4.0F);
    public static final EntityType<Ghast> GHAST = register("ghast", Ghast::new, 4.0F, 4.0F);
    /**
     * One fixed size for every slime, where Minecraft scales the box by the slime's size.
     */
    public static final EntityType<Slime> SLIME = register("slime", Slime::new, 1.04F, 1.04F);
    public static final EntityType<LeashFenceKnotEntity> LEASH_KNOT = register("leash_knot", LeashFenceKnotEntity::new, 0.375F, 0.5F);
    /**
     * With no factory, create gives null, where Minecraft's fireball type builds a LargeFireball.
     */
    public static final EntityType<LargeFireball> FIREBALL = register("fireball", null, 1.0F, 1.0F);
    public static final EntityType<Player> PLAYER = register("player", null, 0.6F, 1.8F);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;

    private EntityType(EntityFactory<T> factory, float width, float height) {
        this.factory = factory;
        this.width = width;
        this.height = height;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityFactory<T> factory, float width, float height) {
        return BuiltInRegistries.ENTITY_TYPE.register(Identifier.withDefaultNamespace(name), new EntityType<>(factory, width, height));
    }

    public T create(Level level) { return factory == null ? null : factory.create(this, level); }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
