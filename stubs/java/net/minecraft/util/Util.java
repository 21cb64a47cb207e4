// Stand-in for Minecraft's Util.
package net.minecraft.util;

import java.util.function.LongSupplier;

public class Util {
    public static LongSupplier timeSource = System::nanoTime;

    public static long getMillis() { return timeSource.getAsLong() / 1_000_000L; }
}
