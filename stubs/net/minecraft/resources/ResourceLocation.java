// Stand-in for Minecraft 1.21.1: a namespaced id such as companion_bonds:first_pet.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    /**
     * There is no character check here, while Minecraft throws on an invalid id.
     */
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }

    public String getNamespace() { return namespace; }

    public String getPath() { return path; }

    @Override
    public String toString() { return namespace + ":" + path; }
}
