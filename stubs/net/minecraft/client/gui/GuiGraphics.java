// Stand-in for Minecraft 1.21.1: draws a screen by printing its text, one line each.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class GuiGraphics {
    /**
     * Returns x unchanged; Minecraft returns where the text ends.
     */
    public int drawString(Font font, String text, int x, int y, int color) {
        Minecraft.getInstance().show("[screen] " + text);
        return x;
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawString(font, text.getString(), x, y, color); }
}
