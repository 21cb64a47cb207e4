// Stand-in for Minecraft's RegistryFriendlyByteBuf.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

/**
 * A byte stream here, not a Netty buffer as in Minecraft.
 */
public class RegistryFriendlyByteBuf extends ByteArrayOutputStream {
}
