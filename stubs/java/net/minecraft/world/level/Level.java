// Stand-in for Minecraft's Level: keeps its entities, and the sounds and particles played in it.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;

public abstract class Level {
    private final boolean clientSide;
    private final List<Entity> entities = new ArrayList<>();
    public final List<SoundEvent> playedSounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    private long gameTime;

    protected Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean isClientSide() { return clientSide; }
    public long getGameTime() { return gameTime; }

    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities)) {
            if (!entity.isRemoved() && !entity.isPassenger()) {
                entity.tick();
                entity.getPassengers().forEach(Entity::rideTick);
            }
        }
        entities.removeIf(Entity::isRemoved);
    }

    public boolean addFreshEntity(Entity entity) { return entities.add(entity); }
    public List<Entity> getEntities() { return Collections.unmodifiableList(entities); }

    public Entity getEntity(int id) {
        return entities.stream().filter(entity -> entity.getId() == id).findFirst().orElse(null);
    }

    /**
     * Only records the sound; Minecraft's server level ignores this call and the client plays it.
     */
    public void playLocalSound(Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playedSounds.add(sound);
    }

    /**
     * Only records the particle, on either side.
     */
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xd, double yd, double zd) {
        particles.add(particle);
    }
}
