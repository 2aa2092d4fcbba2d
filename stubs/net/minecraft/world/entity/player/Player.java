// Stand-in for Minecraft 1.21.1: a player; its messages are printed as the player would see them.
package net.minecraft.world.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private HumanoidArm mainArm = HumanoidArm.RIGHT;

    protected Player(Level level) { super(level); }

    public HumanoidArm getMainArm() { return mainArm; }

    public void setMainArm(HumanoidArm mainArm) { this.mainArm = mainArm; }

    /**
     * Any player prints here, while Minecraft's base Player does nothing and leaves display to its
     * subclasses.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        Minecraft.getInstance().show((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
