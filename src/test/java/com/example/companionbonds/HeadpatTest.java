/*
 * Checks the headpat rendering on the client. The two handlers are looked up by reflection and
 * invoked on anonymous instances, with arm parts and a pose stack set up by the test. Holding
 * right click through the host's ticks starts petting, and this is what makes the handlers change
 * anything. The arm clip is read from an animation JSON in a temporary resource pack, with a
 * built-in clip as the fallback.
 */
package com.example.companionbonds;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.companionbonds.client.HeadpatAnimation;
import com.example.companionbonds.item.CompanionItems;
import com.example.companionbonds.mixin.client.HeadpatHeldItemRendererMixin;
import com.example.companionbonds.mixin.client.HeadpatHumanoidModelMixin;
import com.mojang.blaze3d.vertex.PoseStack;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * The mixins are not applied here, so their handlers are called as plain methods.
 */
class HeadpatTest extends HostTest {
    /**
     * One anonymous instance is shared by every call in a test, and pose replaces its rightArm and
     * leftArm before each call.
     */
    private final HeadpatHumanoidModelMixin<Player> model = new HeadpatHumanoidModelMixin<>() {};

    /**
     * Resets both arms to xRot 1.0 so that any change must come from the handler, then sets the
     * client player's main arm before running the handler.
     */
    private void pose(HumanoidArm mainArm) throws Exception {
        model.rightArm = new ModelPart();
        model.leftArm = new ModelPart();
        model.rightArm.xRot = model.leftArm.xRot = 1.0F;
        host.client.player.setMainArm(mainArm);
        // The handler is private and is found by its prefixed name and exact parameter list, so
        // renaming it or changing its parameters breaks this lookup.
        Method handler = HeadpatHumanoidModelMixin.class.getDeclaredMethod("companionbonds$headpatPose", LivingEntity.class,
                float.class, float.class, float.class, float.class, float.class, CallbackInfo.class);
        handler.setAccessible(true);
        // The third float, 0.5, is the only non-zero animation value passed. The CallbackInfo is
        // not cancellable.
        handler.invoke(model, host.client.player, 0F, 0F, 0.5F, 0F, 0F, new CallbackInfo("setupAnim", false));
    }

    /**
     * Reports whether the first-person handler touched the pose stack. A fresh PoseStack holds the
     * identity matrix, so any translate or rotate makes it unequal to a new Matrix4f.
     */
    private boolean firstPersonMoves(ItemStack stack) throws Exception {
        PoseStack poseStack = new PoseStack();
        Method handler = HeadpatHeldItemRendererMixin.class.getDeclaredMethod("companionbonds$headpatFirstPersonHand", AbstractClientPlayer.class,
                float.class, float.class, InteractionHand.class, float.class, ItemStack.class, float.class, PoseStack.class,
                MultiBufferSource.class, int.class, CallbackInfo.class);
        handler.setAccessible(true);
        handler.invoke(new HeadpatHeldItemRendererMixin() {}, host.client.player, 0.5F, 0F, InteractionHand.MAIN_HAND, 0F, stack, 0F, poseStack, null, 0,
                new CallbackInfo("renderArmWithItem", false));
        return !poseStack.last().pose().equals(new Matrix4f());
    }

    @Test
    void handlersPoseThePettingArmOnlyWhilePetting() throws Exception {
        // Before right click is held there is no petting, so both arms keep their 1.0.
        pose(HumanoidArm.RIGHT);
        assertEquals(1.0F, model.rightArm.xRot);
        assertEquals(1.0F, model.leftArm.xRot);

        // Eight ticks of holding right click with the crosshair on Eevee start petting.
        GLFW.setMouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_PRESS);
        host.tick(8);
        pose(HumanoidArm.RIGHT);
        // The other arm also moves, from 1.0 to 0.8, so the handler changes both arms, not only
        // the petting one.
        assertTrue(model.rightArm.xRot < 0, "right arm raised toward the clip's -65 degrees");
        assertEquals(0.8F, model.leftArm.xRot, 1e-4);
        // With the left hand as the main arm, the roles swap: the left arm is raised and the right
        // one ends at 0.8.
        pose(HumanoidArm.LEFT);
        assertTrue(model.leftArm.xRot < 0);
        assertEquals(0.8F, model.rightArm.xRot, 1e-4);

        // An empty hand moves the first-person arm, but a hand holding the bracelet is left alone.
        assertTrue(firstPersonMoves(ItemStack.EMPTY));
        assertFalse(firstPersonMoves(new ItemStack(CompanionItems.FRIENDSHIP_BRACELET.get())));
        GLFW.setMouseButton(GLFW.GLFW_MOUSE_BUTTON_RIGHT, GLFW.GLFW_RELEASE);
    }

    @Test
    void clipsLoadFromAnimationJsonElseTheBuiltInOne(@TempDir Path pack) throws Exception {
        Path file = pack.resolve("assets/companion_bonds/animations/headpat/right.animation.json");
        Files.createDirectories(file.getParent());
        host.client.getResourceManager().pack = pack;
        try {
            // armPose(false, 0) reads the headpat_right clip, and the RightArm rotation [-30, 5,
            // 0] fills the first three fields, with the other three at 0.
            Files.writeString(file, "{\"animations\": {\"headpat_right\": {\"bones\": {\"RightArm\": {\"rotation\": [-30, 5, 0]}}}}}");
            HeadpatAnimation.reload();
            assertEquals(new HeadpatAnimation.ArmPose(-30, 5, 0, 0, 0, 0), HeadpatAnimation.armPose(false, 0));

            // A clip with no RightArm bone falls back to the built-in pose, just as a missing file
            // does below.
            Files.writeString(file, "{\"animations\": {\"headpat_right\": {\"bones\": {}}}}");
            HeadpatAnimation.reload();
            assertEquals(-65F, HeadpatAnimation.armPose(false, 0).xRotDeg());

            Files.delete(file);
            HeadpatAnimation.reload();
            assertEquals(-65F, HeadpatAnimation.armPose(false, 0).xRotDeg());
        } finally {
            // Clearing the pack and reloading restores the built-in clip for the tests that
            // follow.
            host.client.getResourceManager().pack = null;
            HeadpatAnimation.reload();
        }
        // The handlers are never applied in these tests, so this only checks that the mixin config
        // names both of them.
        String mixins = new String(getClass().getResourceAsStream("/companion_bonds.mixins.json").readAllBytes());
        assertTrue(mixins.contains("client.HeadpatHeldItemRendererMixin") && mixins.contains("client.HeadpatHumanoidModelMixin"));
    }
}
