// Stand-in for Minecraft 1.21.1: a key binding that counts its presses.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;

public class KeyMapping {
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) { this.keyCode = keyCode; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    /** A key press reaches only the mappings registered through RegisterKeyMappingsEvent. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : REGISTERED) if (mapping.keyCode == keyCode) mapping.clickCount++;
    }
}
