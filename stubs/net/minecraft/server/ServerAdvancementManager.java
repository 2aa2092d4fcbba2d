// Stand-in for Minecraft 1.21.1: reads data/<namespace>/advancement/<path>.json from the class path.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    /**
     * The file is parsed on each call, with null on any error, while Minecraft looks up
     * advancements loaded at data reload.
     */
    public AdvancementHolder get(ResourceLocation id) {
        try (InputStream in = getClass().getResourceAsStream("/data/" + id.getNamespace() + "/advancement/" + id.getPath() + ".json")) {
            if (in == null) return null;
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            String title = json.getAsJsonObject("display").getAsJsonObject("title").get("translate").getAsString();
            return new AdvancementHolder(id, new ArrayList<>(json.getAsJsonObject("criteria").keySet()), Component.translatable(title));
        } catch (Exception e) {
            return null;
        }
    }
}
