/*
 * Holds a fixed, ordered route of nine RegionPoints, each paired in regionFlags with a boolean,
 * plus a separate START_POINT and END_POINT. Every position check converts a RegionPoint through
 * toWorldPoint, which maps it into the current instance on the client's plane. currentRegionPoint
 * finds the listed point the player stands on exactly, and nextRegionPoint and nextAfter step
 * forward through the list with wrap-around. isSafeHere reads the flag for the current point, and
 * nearestWorldPoint finds the closest listed tile.
 */
package app.peaches;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class RegionRoute {
    public static final int ROUTE_LEVEL;
    private static final HashMap<RegionPoint, Boolean> regionFlags;
    private static final RegionPoint START_POINT;
    private static final RegionPoint END_POINT;
    private static int[] constants;
    private static final List<RegionPoint> regionPoints;
    public static final int REGION_ID;

    static {
        // REGION_ID is assigned before START_POINT and END_POINT because their construction calls
        // getRegionId. If it came later, getRegionId would still read the default 0.
        initConstants();
        ROUTE_LEVEL = constants[5];
        REGION_ID = constants[0];
        START_POINT = new RegionPoint(constants[6], constants[7], constants[1], getRegionId());
        END_POINT = new RegionPoint(constants[8], constants[8], constants[1], getRegionId());
        regionFlags = new HashMap<>();
        regionPoints = new ArrayList<>();
        // Insertion order defines the route. The sixth point takes its flag from constants[4],
        // which is 1, and the others take theirs from constants[2].
        addRegion(constants[9], constants[10], constants[2] != 0);
        addRegion(constants[11], constants[12], constants[2] != 0);
        addRegion(constants[8], constants[13], constants[2] != 0);
        addRegion(constants[9], constants[12], constants[2] != 0);
        addRegion(constants[10], constants[14], constants[2] != 0);
        addRegion(constants[15], constants[16], constants[4] != 0);
        addRegion(constants[8], constants[17], constants[2] != 0);
        addRegion(constants[8], constants[18], constants[2] != 0);
        addRegion(constants[8], constants[19], constants[2] != 0);
    }

    private static boolean isSameReference(Object left, Object right) {
        return left == right;
    }

    public boolean isSafeHere() {
        final RegionPoint currentRegionPoint = this.currentRegionPoint();
        // currentRegionPoint returns the END_POINT instance itself, so a reference check is
        // enough. END_POINT has no entry in regionFlags, and both it and a null point get the
        // constants[2] result.
        if (isNotNull(currentRegionPoint) && !isSameReference(currentRegionPoint, END_POINT)) {
            // The key is the same instance that addRegion stored, so the lookup succeeds even if
            // RegionPoint keeps Object equality.
            return regionFlags.get(currentRegionPoint);
        }
        return constants[2] != 0;
    }

    private static boolean isNonZero(int int1) {
        return int1 != 0;
    }

    private static boolean isNegative(int comparison) {
        return comparison < 0;
    }

    public RegionPoint nextRegionPoint() {
        // At END_POINT this returns the list entry at index constants[2] without looking up the
        // current position.
        if (isNonZero(isAtEnd() ? 1 : 0)) {
            return regionPoints.get(constants[2]);
        }
        final RegionPoint currentRegionPoint = this.currentRegionPoint();
        final int index = regionPoints.indexOf(currentRegionPoint);
        // constants[3] is -1, the indexOf result when the player stands on no listed point, so
        // that case yields null.
        if (intEquals(index, constants[3])) {
            return null;
        }
        // Steps by constants[4], which is 1, and wraps with the modulo. With nine points, index 8
        // gives (8 + 1) % 9 = 0, the first point.
        return regionPoints.get((index + constants[4]) % regionPoints.size());
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static void addRegion(int regionX, int regionY, boolean safe) {
        final RegionPoint point = new RegionPoint(regionX, regionY, constants[1], getRegionId());
        regionPoints.add(point);
        regionFlags.put(point, safe);
    }

    public RegionPoint nextAfter(RegionPoint currentRegionPoint) {
        // Same cyclic step as nextRegionPoint, but from a caller-given point and without the
        // END_POINT case.
        final int index = regionPoints.indexOf(currentRegionPoint);
        if (intEquals(index, constants[3])) {
            return null;
        }
        return regionPoints.get((index + constants[4]) % regionPoints.size());
    }

    public static int getRegionId() {
        return REGION_ID;
    }

    public RegionPoint currentRegionPoint() {
        final WorldPoint location = Players.getLocal().getWorldLocation();
        final Iterator<RegionPoint> iterator = regionPoints.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final RegionPoint regionPoint = iterator.next();
            // Requires exact tile equality. If two points map to the same tile, list order decides
            // which one is returned, and a null conversion never matches.
            if (isNonZero(location.equals(toWorldPoint(regionPoint)) ? 1 : 0)) {
                return regionPoint;
            }
        }
        if (isNonZero(location.equals(toWorldPoint(END_POINT)) ? 1 : 0)) {
            return END_POINT;
        }
        return null;
    }

    public WorldPoint nearestWorldPoint() {
        WorldPoint nearestWorldPoint = null;
        final WorldPoint worldLocation = Players.getLocal().getWorldLocation();
        final Iterator<RegionPoint> iterator = regionPoints.iterator();
        while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            final WorldPoint worldPoint = toWorldPoint(iterator.next());
            if (isNull(worldPoint)) {
                continue;
            }
            if (isNull(nearestWorldPoint)) {
                nearestWorldPoint = worldPoint;
            } else {
                // Replaces the best only when strictly closer by 2D distance, so on a tie the
                // earlier listed point stays. Points that convert to null are skipped, and null is
                // returned if all of them do.
                if (!isNegative(compareFloats(worldPoint.distanceTo2DHypotenuse(worldLocation), nearestWorldPoint.distanceTo2DHypotenuse(worldLocation)))) {
                    continue;
                }
                nearestWorldPoint = worldPoint;
            }
        }
        return nearestWorldPoint;
    }

    public WorldPoint getEndWorldPoint() {
        return toWorldPoint(END_POINT);
    }

    public WorldPoint getStartWorldPoint() {
        return toWorldPoint(START_POINT);
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    public static boolean isAtEnd() {
        return Players.getLocal().getWorldLocation().equals(toWorldPoint(END_POINT));
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    public WorldPoint getSecondWorldPoint() {
        return toWorldPoint(regionPoints.get(constants[2]));
    }

    private static void initConstants() {
        constants = new int[20];
        constants[0] = ~0x5324 & 0x7f77;
        constants[1] = "  ".length();
        constants[2] = (105 + 64 - 1 + 36 ^ 124 + 13 - 38 + 58) & (22 + 92 - -63 + 15 ^ 104 + 76 - 55 + 20 ^ -" ".length());
        constants[3] = -" ".length();
        constants[4] = " ".length();
        constants[5] = ~0x4848 & 0xda5f;
        constants[6] = 77 + 76 - 107 + 128 ^ 96 + 78 - 64 + 39;
        constants[7] = 0x70 ^ 0x20 ^ (0xd5 ^ 0xb7);
        constants[8] = 0x1a ^ 0x23;
        constants[9] = 0x5f ^ 0x3c ^ (0x42 ^ 0x12);
        constants[10] = 0xb ^ 0x3d;
        constants[11] = 0x27 ^ 0x10;
        constants[12] = 2 ^ 0x32;
        constants[13] = 0x1f ^ 0x33;
        constants[14] = 0x45 ^ 0x6f;
        constants[15] = 0x45 ^ 0x24 ^ (0xfa ^ 0xaa);
        constants[16] = 0x5a ^ 0x3c ^ (0x6f ^ 0x2e);
        constants[17] = 0x30 ^ 0x3e ^ (0x89 ^ 0xa8);
        constants[18] = 0x47 ^ 0x73;
        constants[19] = 0x1b ^ 0x23;
    }

    private static int compareFloats(float a, float b) {
        // Yields 1 when either value is NaN, since both comparisons are then false.
        return a < b ? -1 : ((a == b) ? 0 : 1);
    }

    public static WorldPoint toWorldPoint(RegionPoint regionPoint) {
        final Client client = Static.getClient();
        // toLocalInstance can yield several copies of one tile inside an instance. The filter
        // keeps copies on the client's current plane, and the one nearest the local player wins,
        // or null when none is on that plane.
        final Collection<WorldPoint> instance = WorldPoint.toLocalInstance(client, regionPoint.toWorld());
        return instance.stream().filter(tile -> {
            if (intEquals(tile.getPlane(), client.getPlane())) {
                return constants[4] != 0;
            }
            return constants[2] != 0;
        }).min(Comparator.comparingInt(tile -> {
            return tile.distanceTo(Players.getLocal());
        })).orElse(null);
    }
}
