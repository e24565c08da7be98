/*
 * Records the client's game tick at two separate moments and reports whether at least constants[0]
 * ticks have passed since them. Both marks hold plain tick counts and start at 0, so before any
 * mark the measured gap is the whole current tick count.
 */
package app.peaches;

import com.google.inject.Singleton;

import net.unethicalite.client.Static;

@Singleton
public class CooldownTimer
{
    static {
        initConstants();
    }

    private static int[] constants;

    private int firstMark;
    private int secondMark;

    private static boolean isAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }
    private static void initConstants() {
        constants = new int[3];
        constants[0] = 0x26 ^ 0x1E ^ (0x7D ^ 0x41);
        constants[1] = " ".length();
        constants[2] = (0xE7 ^ 0xC3 ^ (0xB7 ^ 0x94)) & (132 + 163 - 165 + 41 ^ 171 + 160 - 194 + 35 ^ -" ".length());
    }

    public void markFirst()
    {
        firstMark = currentTick();
    }

    public void markSecond()
    {
        secondMark = currentTick();
    }

    private int currentTick()
    {
        return Static.getClient().getTickCount();
    }

    public boolean isMarkElapsed()
    {
        // Measures from the later of the two marks, so a new mark of either kind restarts the
        // wait.
        return isAtLeast(currentTick() - Math.max(firstMark, secondMark), constants[0]) ? constants[1] != 0 : constants[2] != 0;
    }

    // True when the second mark has elapsed and the first mark is either unset this tick or has elapsed too.
    public boolean isSecondMarkElapsed()
    {
        // A dif of 0 means the first mark was taken on the current tick.
        final int dif = currentTick() - firstMark;
        return isAtLeast(currentTick() - secondMark, constants[0]) ? (!isNonZero(dif) || isAtLeast(dif, constants[0])) ? constants[1] != 0 : constants[2] != 0 : constants[2] != 0;
    }
}
