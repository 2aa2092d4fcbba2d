// Stand-in for NeoForge: collects the key mappings a mod adds to the controls.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping key) { KeyMapping.REGISTERED.add(key); }
}
