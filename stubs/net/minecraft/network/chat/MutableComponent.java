// Stand-in for Minecraft 1.21.1: resolves a translation key from the en_us.json of the namespace
// the key names (message.companion_bonds.x reads assets/companion_bonds/lang/en_us.json); a
// missing key shows as the key.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, Map<?, ?>> LANGUAGES = new HashMap<>();
    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /**
     * The formats are ignored here, while Minecraft applies them to the component's style.
     */
    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    @Override
    public String getString() {
        if (args == null) return text;
        // Only the lang file named by the key's second dotted part is searched, while Minecraft
        // merges all loaded lang files.
        String[] parts = text.split("\\.");
        Map<?, ?> lang = LANGUAGES.computeIfAbsent(parts.length > 1 ? parts[1] : "", MutableComponent::load);
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        return lang.containsKey(text) ? String.format((String) lang.get(text), shown) : text;
    }

    private static Map<?, ?> load(String namespace) {
        try (InputStream in = MutableComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (Exception e) {
            return Map.of();
        }
    }
}
