/*
 * Shows the contest tracker built from an OpenContestScreenPayload and sends the player's choices
 * back to the server. The constructor copies each entry's selected effect and muted flag into
 * arrays indexed by row. init builds two buttons per row from those arrays plus one petting
 * button, and render draws each row's stat line beside them. Each handler first changes the local
 * copy (or PettingClientState), then sends one client-to-server payload, then relabels its button
 * from the new local value. The label therefore shows the choice without waiting for the server.
 */
package com.example.companionbonds.client;

import com.example.companionbonds.contest.ContestStat;
import com.example.companionbonds.network.OpenContestScreenPayload;
import com.example.companionbonds.network.SelectContestEffectPayload;
import com.example.companionbonds.network.ToggleContestMessagesPayload;
import com.example.companionbonds.network.TogglePettingPayload;

import java.util.List;
import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The contest tracker: a row per party Pokémon with its stats, an effect button and a messages
 * button, and one petting switch. Buttons change the rows shown here at once; the server keeps
 * the real values.
 */
public class ContestScreen extends Screen {
    /**
     * Shared by the buttons (top at 40 + row * 24) and the text lines (46 + row * 24), so the text
     * sits 6 pixels below its buttons' top edge.
     */
    private static final int ROW_HEIGHT = 24;

    private final List<OpenContestScreenPayload.Entry> entries;
    /**
     * Selected effect id per row, at the same index as entries; only this copy changes when the
     * effect button is pressed.
     */
    private final String[] effects;
    /**
     * Muted flag per row, flipped locally by toggleMessages so the button label can change at
     * once.
     */
    private final boolean[] muted;

    public ContestScreen(OpenContestScreenPayload payload) {
        super(Component.translatable("screen.companion_bonds.contest"));
        this.entries = payload.entries();
        this.effects = new String[entries.size()];
        this.muted = new boolean[entries.size()];
        for (int i = 0; i < entries.size(); i++) {
            effects[i] = entries.get(i).effect();
            muted[i] = entries.get(i).muted();
        }
    }

    @Override
    protected void init() {
        for (int i = 0; i < entries.size(); i++) {
            // An effectively final copy of the loop index, which the button lambdas need to
            // capture their own row.
            int row = i;
            int y = 40 + row * ROW_HEIGHT;
            // The effect button spans width - 190 to width - 100, and the messages button spans
            // width - 95 to width - 5, so the two never overlap. Labels are read from the arrays,
            // so rebuilding the buttons on a resize keeps the player's local choices.
            addRenderableWidget(Button.builder(effectLabel(row), button -> cycleEffect(row, button))
                    .bounds(width - 190, y, 90, 20).build());
            addRenderableWidget(Button.builder(messagesLabel(row), button -> toggleMessages(row, button))
                    .bounds(width - 95, y, 90, 20).build());
        }
        // The single petting button is centred horizontally: 60 pixels either side of the middle,
        // and 28 pixels above the bottom edge.
        addRenderableWidget(Button.builder(pettingLabel(), this::togglePetting)
                .bounds(width / 2 - 60, height - 28, 120, 20).build());
    }

    /**
     * Moves to the next unlocked effect after the selected one, wrapping round.
     */
    private void cycleEffect(int row, Button button) {
        OpenContestScreenPayload.Entry entry = entries.get(row);
        List<String> unlocked = entry.effects();
        if (unlocked.isEmpty()) return;
        // indexOf gives -1 when the current id is not in the unlocked list, so the step lands on
        // index 0. With unlocked [auto, cute] and cute selected, (1 + 1) % 2 = 0 picks auto again.
        effects[row] = unlocked.get((unlocked.indexOf(effects[row]) + 1) % unlocked.size());
        // The entry's one-based slot is sent, not the row index, because empty party slots are
        // skipped and the two can differ.
        PacketDistributor.sendToServer(new SelectContestEffectPayload(entry.slot(), effects[row]));
        button.setMessage(effectLabel(row));
    }

    private void toggleMessages(int row, Button button) {
        muted[row] = !muted[row];
        // Only the slot goes over the wire; the payload carries no new value, just a request to
        // flip.
        PacketDistributor.sendToServer(new ToggleContestMessagesPayload(entries.get(row).slot()));
        button.setMessage(messagesLabel(row));
    }

    private void togglePetting(Button button) {
        // The shared client flag flips before the payload is sent, so pettingLabel below already
        // reads the new value.
        PettingClientState.setEnabled(!PettingClientState.isEnabled());
        PacketDistributor.sendToServer(new TogglePettingPayload());
        button.setMessage(pettingLabel());
    }

    private Component effectLabel(int row) {
        return Component.translatable("screen.companion_bonds.effect", effects[row]);
    }

    private Component messagesLabel(int row) {
        return Component.translatable(muted[row] ? "screen.companion_bonds.messages_off" : "screen.companion_bonds.messages_on");
    }

    private Component pettingLabel() {
        return Component.translatable(PettingClientState.isEnabled() ? "screen.companion_bonds.petting_on" : "screen.companion_bonds.petting_off");
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawCenteredString(font, title, width / 2, 12, 0xFFFFFF);
        for (int i = 0; i < entries.size(); i++) {
            OpenContestScreenPayload.Entry entry = entries.get(i);
            // Stats are read by ordinal, so entry.stats must list one value per ContestStat in
            // declaration order. A name such as COOL is shown as "Cool": its first letter plus the
            // rest in lower case.
            StringBuilder line = new StringBuilder(entry.slot() + ". " + entry.name());
            for (ContestStat stat : ContestStat.values()) {
                line.append("  ").append(stat.name().charAt(0)).append(stat.name().substring(1).toLowerCase(Locale.ROOT)).append(' ').append(entry.stats().get(stat.ordinal()));
            }
            graphics.drawString(font, line.toString(), 10, 46 + i * ROW_HEIGHT, 0xFFFFFF);
        }
        // The rows are drawn before calling super.render, which draws the widgets.
        super.render(graphics, mouseX, mouseY, partialTick);
    }
}
