/*
 * Wraps a possibly null NPC and classifies it against IDLE_ANIMATION. isAnimating holds for a
 * living NPC whose animation differs from it, and isDeadOrIdle holds for one that is dead or
 * showing it. A null NPC gets the constants[2] result from both methods.
 */
package app.peaches;

import net.runelite.api.NPC;

public class NpcWrapper {
    public static final int IDLE_ANIMATION;
    private static int[] constants;
    private final NPC npc;

    static {
        initConstants();
        IDLE_ANIMATION = constants[0];
    }

    public NpcWrapper(NPC npc) {
        this.npc = npc;
    }

    private static void initConstants() {
        constants = new int[3];
        constants[0] = -(~0x1543 & 0x7557) & (~0x400 & 0x7f7f);
        constants[1] = " ".length();
        constants[2] = (0xa2 ^ 0x83) & ~(0x72 ^ 0x53);
    }

    public NPC getNpc() {
        return this.npc;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    public boolean isAnimating() {
        // Returns constants[1] != 0, which is true since constants[1] is 1, only when all three
        // conditions hold.
        if (isNotNull(this.npc) && isZero(this.npc.isDead() ? 1 : 0) && notEquals(this.npc.getAnimation(), IDLE_ANIMATION)) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean isZero(int int1) {
        return int1 == 0;
    }

    public boolean isDeadOrIdle() {
        // Death takes precedence: a dead NPC counts here whatever its animation.
        if (isNotNull(this.npc) && (!isZero(this.npc.isDead() ? 1 : 0) || intEquals(this.npc.getAnimation(), IDLE_ANIMATION))) {
            return constants[1] != 0;
        }
        return constants[2] != 0;
    }

    private static boolean notEquals(int a, int b) {
        return a != b;
    }
}
