// Stand-in for Synaxis' NetworkBlockEntitySupport: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.blockentity;

import com.lowdragmc.lowdraglib2.gui.factory.BlockUIMenuType;
import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.lowdragmc.lowdraglib2.gui.ui.event.UIEvent;
import com.verr1.synaxis.foundation.command.CommandContext;
import com.verr1.synaxis.foundation.command.CommandRegistry;
import com.verr1.synaxis.foundation.state.StateKey;
import com.verr1.synaxis.foundation.state.StateSchema;
import com.verr1.synaxis.foundation.ui.UiSchema;
import com.verr1.synaxis.foundation.ui.ldlib.UiSubscriptionBag;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

/**
 * State, commands and settings UI of one block entity, built from its {@link Hooks} on first use
 * (the hooks read a block entity that may still be under construction). Persistent fields are
 * saved under "SynaxisState"; synced fields travel in the client packet under "SynaxisSync" and
 * land in a client replica.
 */
public class NetworkBlockEntitySupport {
    private static final String STATE_TAG = "SynaxisState";
    private static final String SYNC_TAG = "SynaxisSync";

    private final NetworkBlockEntityAccess owner;
    private final Hooks hooks;
    private final Map<StateKey<?>, Object> replica = new HashMap<>();
    private final Set<StateKey<?>> dirty = new LinkedHashSet<>();
    private final Map<UUID, ModularUI> sessions = new LinkedHashMap<>();
    private @Nullable StateSchema schema;
    private @Nullable CommandRegistry commands;
    private @Nullable UiSchema uiSchema;

    public NetworkBlockEntitySupport(NetworkBlockEntityAccess owner, Hooks hooks) {
        this.owner = owner;
        this.hooks = hooks;
    }

    /** Builds the schema, commands and UI schema once. */
    public void ensureBuilt() {
        if (schema != null) {
            return;
        }
        StateSchema.Builder state = new StateSchema.Builder();
        hooks.defineState(state);
        StateSchema built = state.build();
        CommandRegistry registry = new CommandRegistry(built, this::markStateDirty);
        UiSchema.Builder ui = new UiSchema.Builder();
        hooks.defineCommands(registry);
        hooks.defineUi(ui);
        schema = built;
        commands = registry;
        uiSchema = ui.build();
    }

    public StateSchema schema() {
        ensureBuilt();
        return schema;
    }

    public UiSchema uiSchema() {
        ensureBuilt();
        return uiSchema;
    }

    /** The live value on the server; on the client the synced replica, or the default before any sync. */
    @SuppressWarnings("unchecked")
    public <T> T getState(StateKey<T> key) {
        StateSchema.Field<T> field = schema().field(key);
        if (isClient()) {
            return replica.containsKey(key) ? (T) replica.get(key) : key.defaultValue();
        }
        return field.get();
    }

    /** Marks a synced field for the next sync (server side only). */
    public void markStateDirty(StateKey<?> key) {
        if (!isClient() && schema().field(key).isSynced()) {
            dirty.add(key);
        }
    }

    /**
     * The one entry point for UI commands: the player must be allowed to use the block entity, the
     * id must be registered and the value must be of the command's type and pass validation.
     */
    public boolean handleCommand(ServerPlayer player, ResourceLocation commandId, Object value) {
        ensureBuilt();
        return owner.canPlayerUse(player) && commands.dispatch(new CommandContext(player), commandId, value);
    }

    /**
     * Sends the dirty fields: the host syncs block entity data through its update tag, so this
     * marks the block entity changed and clears the set. Also refreshes open settings UIs and
     * closes those whose player may no longer use the block entity.
     */
    public void afterServerTick() {
        if (!dirty.isEmpty() && owner instanceof BlockEntity blockEntity) {
            blockEntity.setChanged();
        }
        dirty.clear();
        sessions.values().removeIf(ui -> ui.getPlayer().isRemoved() || !owner.canPlayerUse(ui.getPlayer()));
        for (ModularUI ui : List.copyOf(sessions.values())) {
            ui.getUI().getRoot().fireEvent(UiSubscriptionBag.REFRESH_EVENT, new UIEvent());
        }
    }

    /** Opens the settings UI for the player if allowed; it stays that player's session until closed. */
    public boolean openSettings(ServerPlayer player) {
        if (!owner.canPlayerUse(player)) {
            return false;
        }
        sessions.put(player.getUUID(), owner.createModularUI(player));
        return true;
    }

    /** The player's open settings UI, or null. */
    public @Nullable ModularUI openSession(Player player) {
        return sessions.get(player.getUUID());
    }

    public ModularUI createModularUI(BlockUIMenuType.BlockUIHolder holder) {
        return owner.createModularUI(holder.player());
    }

    /** Closes every open settings UI and forgets pending sync marks. */
    public void clearRuntimeLinksAndSessions() {
        sessions.clear();
        dirty.clear();
    }

    public void writeAfterSuper(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        if (clientPacket) {
            CompoundTag sync = new CompoundTag();
            for (StateSchema.Field<?> field : schema().fields()) {
                if (field.isSynced()) {
                    writeField(sync, field);
                }
            }
            tag.put(SYNC_TAG, sync);
        } else {
            writeSafeAfterSuper(tag, registries, key -> true);
        }
    }

    /** Saves the persistent fields whose key {@code filter} accepts. */
    public void writeSafeAfterSuper(CompoundTag tag, HolderLookup.Provider registries, Predicate<StateKey<?>> filter) {
        CompoundTag state = new CompoundTag();
        for (StateSchema.Field<?> field : schema().fields()) {
            if (field.isPersistent() && filter.test(field.key())) {
                writeField(state, field);
            }
        }
        tag.put(STATE_TAG, state);
    }

    public void readAfterSuper(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        CompoundTag data = tag.getCompound(clientPacket ? SYNC_TAG : STATE_TAG);
        for (StateSchema.Field<?> field : schema().fields()) {
            if (clientPacket ? field.isSynced() : field.isPersistent() && field.hasSetter()) {
                readField(data, field, clientPacket);
            }
        }
    }

    private static <T> void writeField(CompoundTag tag, StateSchema.Field<T> field) {
        field.key().write(tag, field.get());
    }

    private <T> void readField(CompoundTag tag, StateSchema.Field<T> field, boolean clientPacket) {
        if (!field.key().isIn(tag)) {
            return;
        }
        T value = field.key().read(tag);
        if (clientPacket) {
            replica.put(field.key(), value);
        }
        if ((!clientPacket || field.appliesOnClient()) && field.accepts(value)) {
            field.set(value);
        }
    }

    private boolean isClient() {
        return owner instanceof BlockEntity blockEntity
                && blockEntity.getLevel() != null
                && blockEntity.getLevel().isClientSide();
    }

    /** Defines the block entity's state fields, commands and settings UI. */
    public interface Hooks {
        void defineState(StateSchema.Builder state);

        void defineCommands(CommandRegistry commands);

        void defineUi(UiSchema.Builder ui);
    }
}
