// Stand-in for Minecraft 1.21.1: the text font (text is printed, not drawn).
package net.minecraft.client.gui;

public class Font {}
