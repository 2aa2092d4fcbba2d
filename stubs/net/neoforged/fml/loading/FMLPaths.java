// Stand-in for NeoForge: the game folder and the config folder under it.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");

    private static Path root = Path.of("run");
    private final String relative;

    FMLPaths(String relative) { this.relative = relative; }

    public static void loadAbsolutePaths(Path rootPath) { root = rootPath.toAbsolutePath(); }

    public Path get() { return root.resolve(relative); }
}
