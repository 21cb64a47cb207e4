// Stand-in for Minecraft's main class: starts the game, opens a world and plays one second.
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
