/*
 * Checks the client HUD fireball meter and the overfeed particles by running real client frames
 * and ticks. The meter test drives the clock through Util.timeSource so the dismount stay and fade
 * can be stepped in exact nanoseconds, and it compares the recorded draw calls. The particle test
 * compares particle counts at two overfeed levels.
 */
package com.example.happyghastsplus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.entity.animal.happyghast.HappyGhast;

import org.junit.jupiter.api.Test;

class EnergyHudTest {
    private static final Identifier FILLED = Identifier.fromNamespaceAndPath("happy-ghasts", "textures/gui/fireball_meter_filled.png");
    private static final Identifier EMPTY = Identifier.fromNamespaceAndPath("happy-ghasts", "textures/gui/fireball_meter_empty.png");
    private static final int YELLOW = 0xFFFFCC00;

    /**
     * Keeps only textured draws and fills whose RGB is FFCC00, masking off alpha so the overfeed
     * bar still matches while it fades.
     */
    private static List<GuiGraphicsExtractor.Drawn> frame(Minecraft minecraft) {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(320, 240);
        minecraft.gui.extractRenderState(graphics, DeltaTracker.ONE);
        return graphics.drawn.stream().filter(drawn -> drawn.texture() != null || (drawn.color() & 0xFFFFFF) == 0xFFCC00).toList();
    }

    private static long count(List<GuiGraphicsExtractor.Drawn> drawn, Identifier texture) {
        return drawn.stream().filter(slot -> texture.equals(slot.texture())).count();
    }

    @Test
    void hudShowsEnergyAndOverfeedWhileRidingAndFadesAfterDismounting() throws Exception {
        Minecraft minecraft = Game.open();
        AtomicLong nanos = new AtomicLong();
        // Replaces the game clock with a counter the test sets by hand; it starts at 0.
        Util.timeSource = nanos::get;
        HappyGhast ghast = Game.mountedGhast();
        for (int i = 0; i < 3; i++) {
            Game.energy(ghast).happyGhastsPlus$addFireballEnergy();
        }
        Game.energy(ghast).happyGhastsPlus$setFireballOverfeed(15);
        Game.tick(1);

        List<GuiGraphicsExtractor.Drawn> drawn = frame(minecraft);
        // 3 filled plus 13 empty makes 16 slots, the default maxFireballEnergy.
        assertEquals(3, count(drawn, FILLED));
        assertEquals(13, count(drawn, EMPTY));
        assertEquals(new GuiGraphicsExtractor.Drawn(FILLED, 172, 180, 176, 188, -1), drawn.getFirst());
        // Index 16 is the first entry after the 16 slots; its width, 193 - 171 = 22 pixels, is a
        // third of the full 66.
        assertEquals(new GuiGraphicsExtractor.Drawn(null, 171, 179, 193, 180, YELLOW), drawn.get(16), "a third of the 66 pixels");

        Game.player().stopRiding();
        Game.tick(1);
        // The first frame after dismounting happens at 1 ms. At 1.9 s the frame must still match
        // the riding one, at 2.5 s its alpha out of 255 must sit near half, and by 3.1 s nothing
        // is drawn; the default stay and fade times have to meet these bounds.
        nanos.set(1_000_000L);
        frame(minecraft);
        nanos.set(1_900_000_000L);
        assertEquals(drawn, frame(minecraft), "stays as it was");
        nanos.set(2_500_000_000L);
        List<GuiGraphicsExtractor.Drawn> fading = frame(minecraft);
        assertEquals(3, count(fading, FILLED));
        int alpha = fading.getFirst().color() >>> 24;
        assertTrue(alpha > 100 && alpha < 150, "half faded: " + alpha);
        nanos.set(3_100_000_000L);
        assertEquals(List.of(), frame(minecraft));

        // With the fade off, the meter shows while riding and vanishes on the first frame after
        // dismounting.
        HappyGhastsConfig.get().enableFireballMeterDismountFade = false;
        Game.player().startRiding(ghast);
        Game.tick(1);
        assertEquals(drawn, frame(minecraft));
        Game.player().stopRiding();
        Game.tick(1);
        assertEquals(List.of(), frame(minecraft));
    }

    @Test
    void overfedGhastPuffsSmokeAndFlamesMoreAsOverfeedGrows() throws Exception {
        Game.open();
        HappyGhast ghast = Game.mountedGhast();
        Game.tick(100);
        assertEquals(List.of(), Game.clientLevel().particles);

        Game.energy(ghast).happyGhastsPlus$setFireballOverfeed(5);
        Game.tick(100);
        int low = Game.clientLevel().particles.size();
        Game.clientLevel().particles.clear();
        Game.energy(ghast).happyGhastsPlus$setFireballOverfeed(45);
        Game.tick(100);
        assertTrue(Game.clientLevel().particles.size() > 5 * low, low + " then " + Game.clientLevel().particles.size());
        assertTrue(Game.clientLevel().particles.contains(ParticleTypes.LARGE_SMOKE));
        assertTrue(Game.clientLevel().particles.contains(ParticleTypes.FLAME));
    }
}
