// Minecraft 26.3 stand-in (see README).
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/** Health, absorption and effects; concrete so that a plain mob can be placed. */
public class LivingEntity extends Entity {
	private final Map<MobEffect, MobEffectInstance> effects = new HashMap<>();
	private float health = getMaxHealth();
	private float absorption;

	public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Math.max(0.0F, Math.min(getMaxHealth(), health)); }
	public float getMaxHealth() { return 20.0F; }
	public float getAbsorptionAmount() { return absorption; }
	public void setAbsorptionAmount(float absorption) { this.absorption = absorption; }
	@Override public boolean isAlive() { return super.isAlive() && health > 0.0F; }
	@Override public boolean isPickable() { return isAlive(); }
	public boolean isInvulnerableTo(ServerLevel level, DamageSource source) { return false; }

	/** Absorption takes the damage first, then health. */
	public boolean hurt(DamageSource source, float amount) {
		if (!isAlive() || amount <= 0.0F) return false;
		float absorbed = Math.min(absorption, amount);
		absorption -= absorbed;
		setHealth(health - (amount - absorbed));
		return true;
	}

	/** Keeps the stronger of two effects of one type: the higher amplifier, then the longer duration. */
	public boolean addEffect(MobEffectInstance effect, Entity source) {
		MobEffectInstance old = effects.get(effect.getEffect());
		if (old != null && (old.getAmplifier() > effect.getAmplifier()
				|| old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
		effects.put(effect.getEffect(), effect);
		return true;
	}

	public MobEffectInstance getEffect(MobEffect effect) {
		return effects.get(effect);
	}

	/** Moves by its motion, which ground friction (0.6 x 0.91) wears down until it stops; there is no falling. */
	@Override
	public void tick() {
		super.tick();
		effects.values().removeIf(effect -> !effect.tick());
		setPos(position().add(getDeltaMovement()));
		Vec3 motion = getDeltaMovement().scale(0.546);
		setDeltaMovement(motion.lengthSqr() < 1.0E-5 ? Vec3.ZERO : motion);
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		output.putDouble("Health", health);
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		health = (float) input.getDoubleOr("Health", getMaxHealth());
	}
}
