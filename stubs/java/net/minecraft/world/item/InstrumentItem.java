// Stand-in for Minecraft's InstrumentItem (the goat horn).
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class InstrumentItem extends Item {
    /**
     * No sound or cooldown here, unlike Minecraft's horn.
     */
    public InteractionResult use(Level level, Player player, InteractionHand hand) { return InteractionResult.CONSUME; }
    public int getUseDuration(ItemStack stack, LivingEntity entity) { return 140; }
}
