// Stand-in for Minecraft 1.21.1: key codes and input kinds.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int KEY_K = 75;

    private InputConstants() {}

    public enum Type { KEYSYM }
}
