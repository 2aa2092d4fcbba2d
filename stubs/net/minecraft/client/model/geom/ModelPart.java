// Stand-in for Minecraft 1.21.1: one part of a model and its rotation in radians.
package net.minecraft.client.model.geom;

public class ModelPart {
    public float xRot;
    public float yRot;
    public float zRot;
}
