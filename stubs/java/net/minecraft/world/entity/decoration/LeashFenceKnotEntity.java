// Stand-in for Minecraft's LeashFenceKnotEntity.
package net.minecraft.world.entity.decoration;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

/**
 * Does nothing here; Minecraft's knot is tied to a fence block and drops when the fence goes.
 */
public class LeashFenceKnotEntity extends Entity {
    public LeashFenceKnotEntity(EntityType<? extends LeashFenceKnotEntity> type, Level level) { super(type, level); }
}
