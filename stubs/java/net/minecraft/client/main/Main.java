// Stand-in for Minecraft's client main class, which Fabric starts with its loader applying the mods' mixins:
// starts the game, opens a single-player world and plays one second of it.
package net.minecraft.client.main;

import net.minecraft.client.Minecraft;

public class Main {
    public static void main(String[] args) {
        Minecraft minecraft = new Minecraft();
        minecraft.openWorld();
        for (int tick = 0; tick < 20; tick++) {
            minecraft.tick();
        }
        System.out.println("Stopping!");
    }
}
