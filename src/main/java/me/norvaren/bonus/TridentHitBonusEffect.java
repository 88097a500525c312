/*
 * Contract for an effect applied to a living entity hit by a trident, plus a display name.
 */
package me.norvaren.bonus;

import org.bukkit.entity.LivingEntity;

public interface TridentHitBonusEffect {
  void playEffect(LivingEntity hitEntity);

  String getName();
}
