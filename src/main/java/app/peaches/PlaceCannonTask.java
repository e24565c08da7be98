package app.peaches;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import lombok.Getter;

import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Placing cannon base", priority = 20, blocking = true)
@Singleton
public class PlaceCannonTask extends Task
{
    private static final int waitTicks = 200;
    private static final int cooldownTicks = 2000;
    private static final int pollTicks = 25;

    private static final String foodAction = decryptDes("", "");
    private static final String cannonObjectAction = decryptDes("", "");
    private static final String baseAction = decodeXor("", "");
    private static final String foodActionFilter = decodeXor("", "");

    @Getter
    private int lastActionTick = 0;
    private final NearbyNpcTracker state;
    private final RegionRoute spot;

    @Inject
    public PlaceCannonTask(NearbyNpcTracker state, RegionRoute spot)
    {
        this.state = state;
        this.spot = spot;
    }

    @Override
    public boolean run()
    {
        if (!state.isLocalPlayerInArea())
        {
            return fail();
        }

        int tick = Static.getClient().getTickCount();
        boolean freeWindow = !state.isTargetPresent()
                && !state.isNearbyNpcAvailable()
                && tick > lastActionTick
                && (state.ticksRemaining() > pollTicks || tick - lastActionTick > waitTicks)
                && state.isTileObjectNearby();

        if (freeWindow)
        {
            if (Inventory.isFull())
            {
                Item food = Inventory.getFirst(6883);
                if (food == null)
                {
                    food = Inventory.getFirst(i -> i.hasAction(action -> foodActionFilter.equals(action)));
                }
                if (food == null)
                {
                    return fail();
                }
                food.interact(foodAction);
            }
            TileObject cannon = TileObjects.getNearest(7);
            if (cannon == null)
            {
                return fail();
            }
            cannon.interact(cannonObjectAction);
            return true;
        }
        else if (tick + cooldownTicks - 3 < lastActionTick)
        {
            Movement.walkTo(spot.getEndWorldPoint());
        }

        if (state.isTileObjectNearby())
        {
            return false;
        }

        if (!Inventory.contains(6))
        {
            return fail();
        }

        Player me = Players.getLocal();
        WorldPoint myPos = me.getWorldLocation();
        WorldPoint initialPosition = spot.getStartWorldPoint();

        if (myPos.equals(initialPosition))
        {
            Inventory.getFirst(6).interact(baseAction);
            lastActionTick = tick + cooldownTicks;
        }
        else if (!me.isMoving())
        {
            Movement.walkTo(initialPosition);
        }
        return true;
    }

    private static String decodeXor(String encoded, String keyIdentifier)
    {
        // Base64 decode
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decoded = new StringBuilder();
        char[] keyChars = keyIdentifier.toCharArray();
        int keyLength = keyChars.length;

        for (int i = 0, keyIndex = 0; i < encoded.length(); i++, keyIndex++) {
            char encodedChar = encoded.charAt(i);
            char keyChar = keyChars[keyIndex % keyLength];
            char decodedChar = (char) (encodedChar ^ keyChar);
            decoded.append(decodedChar);
        }

        return String.valueOf(decoded);
    }

    private static String decryptDes(String encryptedMessage, String keyIdentifier) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(
                    keyIdentifier.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encryptedMessage.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean fail()
    {
        return false;
    }
}
