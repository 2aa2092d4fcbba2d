/*
 * Changes the first-person hand while the local player is headpatting. It injects into
 * renderArmWithItem, where two argument rewrites pin vanilla swing and equip progress at zero so
 * they don't fight the pose. A head injection then shifts and rotates the PoseStack for an empty
 * main hand. The offsets follow an 18-tick sine cycle and are scaled by an eased blend amount from
 * HeadpatAnimationState.
 */
package com.example.companionbonds.mixin.client;

import com.example.companionbonds.client.HeadpatAnimationState;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class HeadpatHeldItemRendererMixin {
    /**
     * Ordinal 2 selects the third float parameter, swingProgress, which comes after partialTick
     * and pitch.
     */
    @ModifyVariable(method = "renderArmWithItem", at = @At("HEAD"), ordinal = 2, argsOnly = true)
    private float companionbonds$freezeVanillaSwingDuringHeadpat(float swingProgress) {
        Minecraft client = Minecraft.getInstance();
        return client.player != null && HeadpatAnimationState.isPatting(client.player) ? 0.0F : swingProgress;
    }

    /**
     * Ordinal 3 selects equipProgress, so the hand does not drop or rise while the pat plays.
     */
    @ModifyVariable(method = "renderArmWithItem", at = @At("HEAD"), ordinal = 3, argsOnly = true)
    private float companionbonds$freezeEquipDuringHeadpat(float equipProgress) {
        Minecraft client = Minecraft.getInstance();
        return client.player != null && HeadpatAnimationState.isPatting(client.player) ? 0.0F : equipProgress;
    }

    @Inject(method = "renderArmWithItem", at = @At("HEAD"))
    private void companionbonds$headpatFirstPersonHand(AbstractClientPlayer player, float partialTick, float pitch,
                                                       InteractionHand hand, float swingProgress, ItemStack stack,
                                                       float equipProgress, PoseStack poseStack,
                                                       MultiBufferSource buffer, int combinedLight,
                                                       CallbackInfo ci) {
        // Only a bare main hand is posed; held items and the off hand render as usual.
        if (hand != InteractionHand.MAIN_HAND || !stack.isEmpty()) return;
        float amount = HeadpatAnimationState.amount(player, partialTick);
        if (amount <= 0.0F) return;

        boolean leftHanded = player.getMainArm() == HumanoidArm.LEFT;
        float side = leftHanded ? -1.0F : 1.0F;
        float ticks = HeadpatAnimationState.animationTicks(partialTick);
        // One full wave every 18 ticks; at 9 ticks the cycle is 0.5.
        float cycle = ticks / 18.0F;
        float wave = (float) Math.sin(cycle * Math.PI * 2.0D);
        // Same sine shifted back a quarter cycle, so bob is -1 when wave is 0 at the start of a
        // cycle.
        float bob = (float) Math.sin(cycle * Math.PI * 2.0D - Math.PI / 2.0D);
        // Smoothstep easing of the blend amount: 0.5 stays 0.5, 0.25 becomes 0.0625 * 2.5 =
        // 0.15625, and 1 stays 1, so the pose eases in and out.
        float soft = amount * amount * (3.0F - 2.0F * amount);

        // side mirrors the x offset and the y and z rotations for left-handed players; every term
        // is multiplied by soft, so at amount 0 the pose is unchanged.
        float x = side * (0.032F + wave * 0.004F) * soft;
        float y = (-0.082F + bob * 0.006F) * soft;
        float z = (-0.135F + wave * 0.004F) * soft;
        float xRot = (-20.0F + bob * 1.8F) * soft;
        float yRot = side * (-6.0F + wave * 2.2F) * soft;
        float zRot = side * (7.5F + wave * 1.5F) * soft;

        // Translation comes first, then X, Y and Z rotations; PoseStack multiplications compound,
        // so changing the order changes the final pose.
        poseStack.translate(x, y, z);
        poseStack.mulPose(Axis.XP.rotationDegrees(xRot));
        poseStack.mulPose(Axis.YP.rotationDegrees(yRot));
        poseStack.mulPose(Axis.ZP.rotationDegrees(zRot));
    }
}
