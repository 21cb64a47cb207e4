// Stand-in for Minecraft's DeltaTracker: only handed on to the HUD.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ONE = new DeltaTracker() { };
}
