// Stand-in for Minecraft's ARGB colour arithmetic.
package net.minecraft.util;

public class ARGB {
    public static int color(int alpha, int red, int green, int blue) {
        return (alpha & 255) << 24 | (red & 255) << 16 | (green & 255) << 8 | blue & 255;
    }

    public static int white(float alpha) { return color((int) Math.floor(alpha * 255.0F), 255, 255, 255); }
}
