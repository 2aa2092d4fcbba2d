/*
 * Poses third-person player arms for the headpat animation by running after
 * HumanoidModel.setupAnim. It gets the blend amount from HeadpatAnimationState and a target pose
 * from HeadpatAnimation, then moves the main-hand arm's rotations toward that pose. The other
 * arm's swing is damped a little. Non-player entities, and players whose amount is zero, keep the
 * vanilla pose.
 */
package com.example.companionbonds.mixin.client;

import com.example.companionbonds.client.HeadpatAnimation;
import com.example.companionbonds.client.HeadpatAnimationState;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class HeadpatHumanoidModelMixin<T extends LivingEntity> {
    @Shadow public ModelPart rightArm;
    @Shadow public ModelPart leftArm;

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    private void companionbonds$headpatPose(T entity, float limbSwing, float limbSwingAmount,
                                            float ageInTicks, float netHeadYaw, float headPitch,
                                            CallbackInfo ci) {
        if (!(entity instanceof Player player)) return;
        // Recovers the partial tick from ageInTicks minus tickCount, clamped to 0..1; for example
        // 100.4 - 100 gives 0.4.
        float partialTick = Math.max(0.0F, Math.min(1.0F, ageInTicks - player.tickCount));
        float amount = HeadpatAnimationState.amount(player, partialTick);
        if (amount <= 0.0F) return;

        boolean leftHanded = player.getMainArm() == HumanoidArm.LEFT;
        ModelPart patArm = leftHanded ? this.leftArm : this.rightArm;
        ModelPart otherArm = leftHanded ? this.rightArm : this.leftArm;
        HeadpatAnimation.ArmPose pose = HeadpatAnimation.armPose(leftHanded, partialTick);

        // The pose is stored in degrees and converted to radians. It is then mixed linearly with
        // the vanilla rotation, so a vanilla 0, a target of 1 and amount 0.5 give 0.5.
        patArm.xRot = blend(patArm.xRot, radians(pose.xRotDeg()), amount);
        patArm.yRot = blend(patArm.yRot, radians(pose.yRotDeg()), amount);
        patArm.zRot = blend(patArm.zRot, radians(pose.zRotDeg()), amount);
        // At full amount the other arm keeps 80% of its vanilla x and z swing.
        otherArm.xRot *= 1.0F - amount * 0.20F;
        otherArm.zRot *= 1.0F - amount * 0.20F;
    }

    /**
     * Linear interpolation: amount 0 returns current and amount 1 returns target.
     */
    private static float blend(float current, float target, float amount) {
        return current * (1.0F - amount) + target * amount;
    }

    private static float radians(float degrees) {
        return (float) Math.toRadians(degrees);
    }
}
