/*
 * Drives firing through the client use key on a mounted Happy Ghast and inspects the LargeFireball
 * entities the server level then holds. The tests cover the fireball's owner, aim, start point and
 * power, plus the sounds and the firing texture. They also cover the energy cost, the cooldown
 * between shots and the overfeed power bonus with its cap, and they check that only fireballs shot
 * by a Happy Ghast damage ghasts.
 */
package com.example.happyghastsplus;

import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.HappyGhastRenderer;
import net.minecraft.client.renderer.entity.state.HappyGhastRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class FiringTest {
    private static final Identifier FIRING_TEXTURE = Identifier.fromNamespaceAndPath("happy-ghasts", "textures/entity/happy_ghast_firing.png");

    /** Presses the use key for one tick and returns the fireballs fired by it. */
    private static List<LargeFireball> pressUse(Minecraft minecraft) {
        // Earlier fireballs are discarded first, so the returned list holds only those fired by
        // this press.
        Game.level().getEntities().stream().filter(LargeFireball.class::isInstance).forEach(Entity::discard);
        minecraft.options.keyUse.click();
        Game.tick(1);
        return Game.level().getEntities().stream().filter(LargeFireball.class::isInstance).map(LargeFireball.class::cast).toList();
    }

    @Test
    void useKeyWhileRidingFiresTheGhastsFireballAndPlaysItsSounds() throws Exception {
        Minecraft minecraft = Game.open();
        HappyGhast ghast = Game.mountedGhast();
        Game.energy(ghast).happyGhastsPlus$addFireballEnergy();
        // A yaw of -90 degrees faces positive X, so the shot should travel along X.
        minecraft.player.setYRot(-90.0F);

        List<LargeFireball> fireballs = pressUse(minecraft);
        assertEquals(1, fireballs.size());
        LargeFireball fireball = fireballs.getFirst();
        assertSame(ghast, fireball.getOwner());
        assertEquals(1, fireball.getExplosionPower());
        // The speed is 1 along X; the ghast sits at x 0, so spawning 4 blocks out plus one tick of
        // flight gives x 5.
        assertEquals(1.0, fireball.getDeltaMovement().x, 1.0E-6);
        assertEquals(5.0, fireball.getX(), 1.0E-6, "4 blocks ahead of the eyes, then one tick of flight");
        assertEquals(ghast.getEyePosition().y, fireball.getY(), 1.0E-6);
        assertEquals(0, Game.energy(ghast).happyGhastsPlus$getFireballEnergy());
        // The warning sound plays before the shot sound, in that order.
        assertEquals(List.of(SoundEvents.GHAST_WARN, SoundEvents.GHAST_SHOOT), Game.clientLevel().playedSounds);

        HappyGhastRenderer renderer = new HappyGhastRenderer();
        HappyGhastRenderState state = renderer.createRenderState();
        // The render state is extracted from the client-side copy of the ghast, which is the one
        // the renderer reads the firing flag from.
        renderer.extractRenderState(Game.clientCopy(ghast), state, 1.0F);
        assertEquals(FIRING_TEXTURE, renderer.getTextureLocation(state));
        // After 20 ticks, the default firingAnimationTicks, the normal texture comes back.
        Game.tick(20);
        renderer.extractRenderState(Game.clientCopy(ghast), state, 1.0F);
        assertNotEquals(FIRING_TEXTURE, renderer.getTextureLocation(state));
    }

    @Test
    void firingNeedsEnergyWaitsForTheCooldownAndOverfeedRaisesThePowerToTheCap() throws Exception {
        Minecraft minecraft = Game.open();
        HappyGhast ghast = Game.mountedGhast();
        HappyGhastEnergyAccess energy = Game.energy(ghast);
        assertEquals(0, pressUse(minecraft).size(), "no energy");

        energy.happyGhastsPlus$addFireballEnergy();
        energy.happyGhastsPlus$addFireballEnergy();
        // Overfeed 5 lifts the power from the base 1 to 2, and the shot spends all of it.
        energy.happyGhastsPlus$setFireballOverfeed(5);
        assertEquals(2, pressUse(minecraft).getFirst().getExplosionPower());
        assertEquals(0, energy.happyGhastsPlus$getFireballOverfeed());
        assertEquals(0, pressUse(minecraft).size(), "cooldown");
        // The failed press's tick plus these 49 make 50 ticks, the default cooldown, before the
        // next press.
        Game.tick(49);
        HappyGhastsConfig.get().maxFireballExplosionPower = 3;
        // Overfeed 45 would push the power past 3, so the lowered cap decides the result; this
        // shot spends the second energy point.
        energy.happyGhastsPlus$setFireballOverfeed(45);
        assertEquals(3, pressUse(minecraft).getFirst().getExplosionPower());
        assertEquals(0, energy.happyGhastsPlus$getFireballEnergy());

        Game.tick(50);
        energy.happyGhastsPlus$addFireballEnergy();
        // The goat horn has a use action of its own, so pressing use with it in hand fires nothing
        // and leaves the energy point in place.
        Game.player().setItemInHand(MAIN_HAND, new ItemStack(Items.GOAT_HORN, 1));
        Game.tick(1);
        assertEquals(0, pressUse(minecraft).size(), "an item with its own use keeps it");
        assertEquals(1, energy.happyGhastsPlus$getFireballEnergy());
    }

    @Test
    void happyGhastFireballsHurtGhastsWhileOtherLargeFireballsDoNot() throws Exception {
        Game.open();
        // The target ghast sits 4 blocks past each fireball's start point, in its path.
        Ghast target = Game.spawn(EntityType.GHAST, 10, 0, 0);
        for (LivingEntity owner : List.of(EntityType.GHAST.create(Game.level()), EntityType.HAPPY_GHAST.create(Game.level()))) {
            LargeFireball fireball = new LargeFireball(Game.level(), owner, new Vec3(1, 0, 0), 1);
            fireball.setPos(new Vec3(6, 1, 0));
            Game.level().addFreshEntity(fireball);
            Game.tick(3);
            assertTrue(fireball.isRemoved(), "the fireball hit the ghast");
        }
        // Both fireballs were removed on impact, but the health left reflects damage from only one
        // of them.
        assertEquals(4.0F, target.getHealth());
    }
}
