/*
 * Maps each minion's npc id and projectile id to the protection prayer that blocks its attack, so
 * event handlers can turn a seen npc or projectile into a prayer. Both lookups scan the constants
 * in declaration order and return null when nothing matches.
 */
package app.peaches;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

// The boss's minions: how each attacks and the prayer that protects from it
@Getter
@RequiredArgsConstructor
public enum AttackPrayer {
    STEELWILL(2217, 6154, 1217, Prayer.PROTECT_FROM_MAGIC),
    /**
     * All three share animation 6154, so the animation alone cannot tell them apart. Strongstack's
     * projectile id of -1 means fromProjectile finds it only for a projectile reporting -1.
     */
    STRONGSACK(2216, 6154, -1, Prayer.PROTECT_FROM_MELEE),
    GRIMSPIKE(2218, 6154, 1206, Prayer.PROTECT_FROM_MISSILES);

    private final int id;
    private final int animationId;
    private final int projectileId;
    private final Prayer prayer;

    public static AttackPrayer fromNpc(NPC npc) {
        for (AttackPrayer attackPrayer : values()) {
            if (attackPrayer.id == npc.getId()) {
                return attackPrayer;
            }
        }
        return null;
    }

    public static AttackPrayer fromProjectile(Projectile projectile) {
        for (AttackPrayer attackPrayer : values()) {
            if (attackPrayer.projectileId == projectile.getId()) {
                return attackPrayer;
            }
        }
        return null;
    }
}
