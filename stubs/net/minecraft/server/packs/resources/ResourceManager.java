// Stand-in for Minecraft 1.21.1: finds assets/<namespace>/<path> in the resource pack folder, if
// one is set, else on the class path.
package net.minecraft.server.packs.resources;

import java.net.MalformedURLException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    public Path pack;

    public Optional<Resource> getResource(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        try {
            if (pack != null && Files.exists(pack.resolve(path))) return Optional.of(new Resource(pack.resolve(path).toUri().toURL()));
        } catch (MalformedURLException e) {
            return Optional.empty();
        }
        return Optional.ofNullable(getClass().getClassLoader().getResource(path)).map(Resource::new);
    }
}
