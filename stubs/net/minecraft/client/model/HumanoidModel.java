// Stand-in for Minecraft 1.21.1: the player model the pose mixin targets (not rendered here).
package net.minecraft.client.model;

import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> {}
