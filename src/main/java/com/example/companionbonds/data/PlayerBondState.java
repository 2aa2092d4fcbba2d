/*
 * Plain per-player record of the last tracked position, last memory and contest-shout ticks, and
 * whether petting is switched off.
 */
package com.example.companionbonds.data;

import java.util.UUID;

public class PlayerBondState {
    public UUID playerUuid;
    public double lastX;
    public double lastY;
    public double lastZ;
    public boolean hasLastPos;
    public long lastMemoryTick;
    public long lastContestShoutTick;
    public boolean pettingDisabled;

    public PlayerBondState() {}
    public PlayerBondState(UUID playerUuid) { this.playerUuid = playerUuid; }
}
