// Stand-in for Minecraft's ItemStack: a count of one item.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean is(Item item) { return !isEmpty() && this.item == item; }
    /**
     * Minecraft uses air, not null, for empty stacks, so its getItem never returns null.
     */
    public boolean isEmpty() { return item == null || count <= 0; }
    public Item getItem() { return item; }
    public int getCount() { return count; }
    public void shrink(int amount) { count -= amount; }
    public int getUseDuration(LivingEntity entity) { return isEmpty() ? 0 : item.getUseDuration(this, entity); }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return item.use(level, player, hand);
    }
}
