/*
 * Checks how the mod changes Happy Ghast stats and combat. Attributes come from the config at
 * spawn and pick up later edits, health is kept across save and load, and fire and lava do no
 * damage, with fire cleared out of lava. Hostile mobs are steered onto a ridden ghast, and slime
 * damage is limited by a cooldown and a range.
 */
package com.example.happyghastsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;
import net.minecraft.world.entity.monster.cubemob.Slime;
import net.minecraft.world.level.storage.ValueTree;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class MobRulesTest {
    @Test
    void ghastsAreBornWithTheConfiguredAttributesAndTakeNewOnes() throws Exception {
        Game.open();
        HappyGhast ghast = Game.spawn(EntityType.HAPPY_GHAST, 0, 0, 0);
        assertEquals(40.0F, ghast.getMaxHealth());
        assertEquals(0.08, ghast.getAttributeValue(Attributes.MOVEMENT_SPEED));
        assertEquals(0.08, ghast.getAttributeValue(Attributes.FLYING_SPEED));

        // Config edits made after spawning take effect within one tick; raising maxHealth to 60
        // also heals the ghast from 10 to 60.
        ghast.setHealth(10.0F);
        HappyGhastsConfig.get().maxHealth = 60.0;
        HappyGhastsConfig.get().flyingSpeed = 0.1;
        Game.tick(1);
        assertEquals(60.0F, ghast.getMaxHealth());
        assertEquals(60.0F, ghast.getHealth(), "healed to the new maximum");
        assertEquals(0.1, ghast.getAttributeValue(Attributes.FLYING_SPEED));
    }

    @Test
    void aDamagedGhastKeepsItsHealthWhenReloaded() throws Exception {
        Game.open();
        HappyGhast ghast = Game.spawn(EntityType.HAPPY_GHAST, 0, 0, 0);
        // The tick before damaging lets the attributes apply first; after reloading, another tick
        // must leave the saved 10 health rather than heal to the maximum.
        Game.tick(1);
        ghast.setHealth(10.0F);
        ValueTree saved = new ValueTree();
        ghast.saveWithoutId(saved);
        ghast.discard();
        HappyGhast loaded = Game.spawn(EntityType.HAPPY_GHAST, 0, 0, 0);
        loaded.load(saved);
        Game.tick(1);
        assertEquals(10.0F, loaded.getHealth());
    }

    @Test
    void fireAndLavaDoNotHurtAGhastAndItsFireGoesOutOfLava() throws Exception {
        Game.open();
        HappyGhast ghast = Game.spawn(EntityType.HAPPY_GHAST, 0, 0, 0);
        // Each fire-type source is refused, with hurtServer returning false; an ordinary mob
        // attack still lands, 40 - 5 = 35.
        for (var type : List.of(DamageTypes.IN_FIRE, DamageTypes.ON_FIRE, DamageTypes.LAVA, DamageTypes.HOT_FLOOR, DamageTypes.CAMPFIRE)) {
            assertFalse(ghast.hurtServer(Game.level(), new DamageSource(type, null, null), 5.0F));
        }
        assertTrue(ghast.hurtServer(Game.level(), new DamageSource(DamageTypes.MOB_ATTACK, null, null), 5.0F));
        assertEquals(35.0F, ghast.getHealth());

        // Twenty ticks in lava set the ghast burning; one tick out of lava clears the fire, and
        // health stays at 35 because burning does no damage.
        ghast.inLava = true;
        Game.tick(20);
        assertTrue(ghast.getRemainingFireTicks() > 0, "burns in lava");
        ghast.inLava = false;
        Game.tick(1);
        assertEquals(0, ghast.getRemainingFireTicks());
        assertEquals(35.0F, ghast.getHealth());
    }

    @Test
    void hostileMobsTurnOnTheMountAndSlimesHurtItWithACooldownAndRange() throws Exception {
        Game.open();
        HappyGhast mount = Game.mountedGhast();
        // The slime starts 30 blocks away, inside the default 40-block targetDetectionRange, and
        // must target the ridden ghast.
        Slime hunter = Game.spawn(EntityType.SLIME, 0, 0, 30);
        Game.tick(40);
        assertSame(mount, hunter.getTarget(), "kept 30 blocks away");
        hunter.discard();

        HappyGhast ghast = Game.spawn(EntityType.HAPPY_GHAST, 100, 0, 0);
        // The two are 2.4 blocks apart, inside the default 3.0 slimeAttackRange. The first hit
        // costs 2 health, and the next waits out the default 20-tick cooldown, landing on tick 21.
        Slime slime = Game.spawn(EntityType.SLIME, 102.4, 0, 0);
        Game.tick(1);
        assertEquals(38.0F, ghast.getHealth());
        Game.tick(19);
        assertEquals(38.0F, ghast.getHealth(), "cooldown");
        Game.tick(1);
        assertEquals(36.0F, ghast.getHealth());
        // Also moving the slime 2.4 along Z puts it about 3.39 blocks away, past the range, so no
        // further hits land.
        slime.setPos(new Vec3(102.4, 0, 2.4));
        Game.tick(40);
        assertEquals(36.0F, ghast.getHealth(), "touching but out of range");
    }
}
