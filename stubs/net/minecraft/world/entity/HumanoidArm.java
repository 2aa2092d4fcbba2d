// Stand-in for Minecraft 1.21.1: a player's main arm.
package net.minecraft.world.entity;

public enum HumanoidArm { LEFT, RIGHT }
