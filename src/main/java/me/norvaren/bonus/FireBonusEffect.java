/*
 * Sets the hit entity on fire for a fixed time.
 */
package me.norvaren.bonus;

import org.bukkit.entity.LivingEntity;

public class FireBonusEffect implements TridentHitBonusEffect{

    @Override
    public void playEffect(LivingEntity hitEntity) {
        // At 20 ticks per second, 60 ticks is three seconds of burning.
        hitEntity.setFireTicks(60);
    }

    @Override
    public String getName() {
        return "Fire";
    }
}
