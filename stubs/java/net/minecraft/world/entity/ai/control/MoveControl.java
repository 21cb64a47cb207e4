// Stand-in for Minecraft's MoveControl.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class MoveControl {
    private final Mob mob;
    private Vec3 wantedPosition;
    private double speedModifier;
    private boolean moveTo;

    public MoveControl(Mob mob) { this.mob = mob; }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wantedPosition = new Vec3(x, y, z);
        this.speedModifier = speed;
        this.moveTo = true;
    }

    public void setWait() { this.moveTo = false; }

    public void tick() {
        if (moveTo) {
            moveTo = false;
            // Adds one push straight at the point, while Minecraft's turns the mob and sets
            // forward speed.
            double speed = speedModifier * mob.getAttributeValue(Attributes.MOVEMENT_SPEED);
            mob.setDeltaMovement(mob.getDeltaMovement().add(wantedPosition.subtract(mob.position()).normalize().scale(speed)));
        }
    }
}
