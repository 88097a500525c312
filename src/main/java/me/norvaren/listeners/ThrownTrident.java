/*
 * Pairs a launched trident entity with the custom trident definition it was thrown from. It reads
 * that definition to draw the flight trail and the on-hit effects. The trail particle, bonus
 * effect and hit style are each optional and are skipped when null.
 */
package me.norvaren.listeners;

import java.util.List;

import me.norvaren.bonus.TridentHitBonusEffect;
import me.norvaren.particles.TridentParticleStyle;
import me.norvaren.tridents.CustomTrident;

import org.bukkit.Particle;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Trident;
import org.bukkit.potion.PotionEffectType;

public class ThrownTrident {

    private Trident trident;
    private CustomTrident tridentData;

    public ThrownTrident(Trident trident, CustomTrident tridentData) {
        this.trident = trident;
        this.tridentData = tridentData;
    }

    public Trident getTrident() {
        return trident;
    }

    public List<PotionEffectType> getPotionEffects() {
        return tridentData.getHitEffects();
    }

    public void spawnTrail() {
        Particle particle = tridentData.getTrailParticleType();
        if (particle == null) {
            return;
        }

        // Only particles that need no extra data are drawn. Each call spawns one particle at speed
        // 0.04, forced to show at long range.
        if (particle.getDataType() == Void.class) {
            trident.getWorld().spawnParticle(particle, trident.getLocation(), 1, 0D, 0D, 0D, 0.04, null, true);
        }
    }

    public void playBonusEffect(LivingEntity hitEntity) {
        TridentHitBonusEffect bonusEffect = tridentData.getHitBonusEffect();
        if (bonusEffect != null) {
            bonusEffect.playEffect(hitEntity);
        }
    }

    public void playHitParticles(LivingEntity hitEntity) {
        TridentParticleStyle particleStyle = tridentData.getHitParticleStyle();
        if (particleStyle != null) {
            // The style receives the definition's hit particle type as its argument.
            particleStyle.spawnParticles(hitEntity, tridentData.getHitParticleType());
        }
    }

}
