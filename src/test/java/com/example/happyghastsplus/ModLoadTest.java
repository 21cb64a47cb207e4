/*
 * Confirms, after opening a world, that mixins give Happy Ghasts the energy and recall interfaces,
 * that the goal selector holds exactly the recall and snowball lure goals, and which payload ids
 * the server and client receive.
 */
package com.example.happyghastsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.Set;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void modLoadsIntoTheGameWithItsMixinsAndPayloads() throws Exception {
        Game.open();
        HappyGhast ghast = Game.spawn(EntityType.HAPPY_GHAST, 0, 0, 0);

        assertInstanceOf(HappyGhastEnergyAccess.class, ghast);
        assertInstanceOf(HappyGhastRecallAccess.class, ghast);
        Set<Class<?>> goals = Set.copyOf(ghast.getGoalSelector().getAvailableGoals().stream().map(goal -> goal.getGoal().getClass()).toList());
        assertEquals(Set.of(HappyGhastRecallGoal.class, HappyGhastSnowballLureGoal.class), goals);
        // Set equality means that no other global receivers may be registered on either side.
        assertEquals(Set.of(FireHappyGhastPayload.TYPE.id(), DismountHappyGhastPayload.TYPE.id()), ServerPlayNetworking.getGlobalReceivers());
        assertEquals(Set.of(PlayHappyGhastShootPayload.TYPE.id()), ClientPlayNetworking.getGlobalReceivers());
    }
}
