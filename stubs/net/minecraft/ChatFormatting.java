// Stand-in for Minecraft 1.21.1: text colours and styles (the printed text leaves them out).
package net.minecraft;

public enum ChatFormatting { WHITE, GRAY, AQUA, RED, BLUE, LIGHT_PURPLE, GREEN, YELLOW, GOLD, ITALIC }
