// Stand-in for Minecraft 1.21.1: the game window; only its GLFW handle is read.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * Always 1 here; Minecraft returns the GLFW window handle.
     */
    public long getWindow() { return 1L; }
}
