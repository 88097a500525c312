/*
 * Calls down lightning on the hit entity.
 */
package me.norvaren.bonus;

import org.bukkit.entity.LivingEntity;

public class LightningBonusEffect implements TridentHitBonusEffect {

    @Override
    public void playEffect(LivingEntity hitEntity){
        // Uses the real strike, not the visual-only effect, so it damages and can ignite.
        hitEntity.getWorld().strikeLightning(hitEntity.getLocation());
    }

    @Override
    public String getName() {
        return "Lightning";
    }

}
