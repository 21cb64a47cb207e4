// Stand-in for Minecraft's RandomSource.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    float nextFloat();

    int nextInt(int bound);

    double nextDouble();

    boolean nextBoolean();

    /**
     * Backed by java.util.Random, not Minecraft's generators, so its numbers differ.
     */
    static RandomSource create() {
        class JavaRandomSource extends Random implements RandomSource {
        }
        return new JavaRandomSource();
    }
}
