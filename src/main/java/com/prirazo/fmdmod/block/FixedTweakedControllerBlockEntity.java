/*
 * Drives a lectern-style controller block on the server. Each tick it copies the current user's
 * recorded stick, trigger and button input into caches and moves a clamped relative axis with the
 * triggers. It then publishes those values to controller-wire channels, a signal store,
 * chair-handle and control-column animation packets, a Cimulink plant port and a Create
 * redstone-link transmitter. Configuration lives in state keys that a NetworkBlockEntitySupport
 * schema binds to fields, exposes as set-field commands and lays out as UI pages. The invalidate,
 * remove and destroy paths each undo the registrations and animation targets before calling super.
 */
package com.prirazo.fmdmod.block;

import com.getitemfromblock.create_tweaked_controllers.block.TweakedLecternControllerBlockEntity;
import com.lowdragmc.lowdraglib2.gui.factory.BlockUIMenuType;
import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.network.ControlColumnAnimationPayload;
import com.prirazo.fmdmod.network.FixedControllerChairHandleNetwork;
import com.prirazo.fmdmod.network.FixedControllerChairHandlePayload;
import com.prirazo.fmdmod.ui.FixedTweakedControllerUi;
import com.simibubi.create.Create;
import com.simibubi.create.content.redstone.link.IRedstoneLinkable;
import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler;
import com.verr1.synaxis.content.blocks.controlchair.ControlChairBlockEntity;
import com.verr1.synaxis.foundation.blockentity.NetworkBlockEntityAccess;
import com.verr1.synaxis.foundation.blockentity.NetworkBlockEntitySupport;
import com.verr1.synaxis.foundation.cimulink.core.CimulinkNames;
import com.verr1.synaxis.foundation.cimulink.game.body.PlantEndpointProvider;
import com.verr1.synaxis.foundation.cimulink.game.endpoint.EndpointId;
import com.verr1.synaxis.foundation.cimulink.game.runtime.CimulinkLevelRuntime;
import com.verr1.synaxis.foundation.cimulink.game.runtime.CimulinkWorldRuntimes;
import com.verr1.synaxis.foundation.command.CommandKey;
import com.verr1.synaxis.foundation.command.CommandRegistry;
import com.verr1.synaxis.foundation.controllerwire.ControllerSignalSource;
import com.verr1.synaxis.foundation.controllerwire.ControllerWireChannels;
import com.verr1.synaxis.foundation.controllerwire.ControllerWireNetworkManager;
import com.verr1.synaxis.foundation.input.tweak.TweakControllerServerRecorder;
import com.verr1.synaxis.foundation.network.SynaxisPackets;
import com.verr1.synaxis.foundation.state.StateKey;
import com.verr1.synaxis.foundation.state.StateSchema;
import com.verr1.synaxis.foundation.state.SynaxisCodecs;
import com.verr1.synaxis.foundation.state.SyncApplyMode;
import com.verr1.synaxis.foundation.state.SyncTarget;
import com.verr1.synaxis.foundation.ui.SynaxisUiText;
import com.verr1.synaxis.foundation.ui.UiSchema;
import com.verr1.synaxis.foundation.ui.Unit;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import edn.stratodonut.drivebywire.compat.ControllerSignalStore;
import edn.stratodonut.drivebywire.wire.WireNetworkManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.createmod.catnip.data.Couple;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Host for the fixed controller.
 *
 * <p>Persistent/runtime state, server commands, Synaxis UI schema, plant endpoint,
 * Controller Wire sources, and Create wireless-link output are explicit parts of
 * the same device.</p>
 */
public class FixedTweakedControllerBlockEntity extends TweakedLecternControllerBlockEntity
        implements ControllerSignalSource, PlantEndpointProvider, NetworkBlockEntityAccess {
    /**
     * State keys for the schema in networkSupport. Persistent keys mirror editable fields, and
     * runtime keys report values computed from live state. Some defaults here equal the fields'
     * starting values: the name "Fixed Controller" and a step rate of 1.0.
     */
    public static final StateKey<String> DEVICE_NAME = StateKey.string(
            MFDMOD.id("fixed_controller/device_name"), "Fixed Controller");
    public static final StateKey<String> PILOT_NAME = StateKey.string(
            MFDMOD.id("fixed_controller/pilot_name"), "");
    public static final StateKey<Boolean> OCCUPIED = StateKey.bool(
            MFDMOD.id("fixed_controller/occupied"), false);
    public static final StateKey<Boolean> ACCEPTING_INPUT = StateKey.bool(
            MFDMOD.id("fixed_controller/accepting_input"), false);
    public static final StateKey<Boolean> RELATIVE_ENABLED = StateKey.bool(
            MFDMOD.id("fixed_controller/relative_enabled"), false);
    public static final StateKey<Boolean> RELATIVE_RESET_ON_DISCONNECT = StateKey.bool(
            MFDMOD.id("fixed_controller/relative_reset_on_disconnect"), false);
    public static final StateKey<Double> RELATIVE_STEP_RATE = StateKey.doubleKey(
            MFDMOD.id("fixed_controller/relative_step_rate"), 1.0D);
    public static final StateKey<Double> RELATIVE_VALUE = StateKey.doubleKey(
            MFDMOD.id("fixed_controller/relative_value"), 0.0D);

    /**
     * Each command built from a state key carries that key's value type, and defineCommands pairs
     * it with the matching field through registerSetField.
     */
    public static final CommandKey<String> SET_DEVICE_NAME = CommandKey.fromState(MFDMOD.id("fixed_controller/set_device_name"), DEVICE_NAME);
    /**
     * Takes a Unit payload because renaming the sub-level needs no value; its handler ignores the
     * argument.
     */
    public static final CommandKey<Unit> APPLY_NAME_TO_SUBWORLD = CommandKey.of(
            MFDMOD.id("fixed_controller/apply_name_to_subworld"), SynaxisCodecs.UNIT);
    public static final CommandKey<Boolean> SET_RELATIVE_ENABLED = CommandKey.fromState(MFDMOD.id("fixed_controller/set_relative_enabled"), RELATIVE_ENABLED);
    public static final CommandKey<Boolean> SET_RELATIVE_RESET_ON_DISCONNECT = CommandKey.fromState(MFDMOD.id("fixed_controller/set_relative_reset_on_disconnect"), RELATIVE_RESET_ON_DISCONNECT);
    public static final CommandKey<Double> SET_RELATIVE_STEP_RATE = CommandKey.fromState(MFDMOD.id("fixed_controller/set_relative_step_rate"), RELATIVE_STEP_RATE);

    /**
     * The hooks declare state, commands and UI in one place. Editable fields are bound as
     * getter/setter pairs on this object, so the schema always reads and writes the real fields
     * rather than a separate copy.
     */
    private final NetworkBlockEntitySupport networkSupport = new NetworkBlockEntitySupport(this, new NetworkBlockEntitySupport.Hooks() {
        @Override
        public void defineState(StateSchema.Builder state) {
            // A null or blank name fails validation. The bound setter, applyDeviceName, still
            // sanitizes anything that passes.
            state.field(DEVICE_NAME).persistent().editable().sync(SyncTarget.UI)
                    .validate(value -> value != null && !value.isBlank())
                    .bind(FixedTweakedControllerBlockEntity.this::deviceName, FixedTweakedControllerBlockEntity.this::applyDeviceName);
            // Pilot, occupancy and input-accepted are read-only runtime values. Each read
            // recomputes them from the current user, so nothing is stored for them.
            state.field(PILOT_NAME).runtime().serverOnly()
                    .sync(SyncTarget.UI).syncApply(SyncApplyMode.REPLICA_ONLY)
                    .readOnly(FixedTweakedControllerBlockEntity.this::pilotName);
            state.field(OCCUPIED).runtime().serverOnly()
                    .sync(SyncTarget.UI).syncApply(SyncApplyMode.REPLICA_ONLY)
                    .readOnly(FixedTweakedControllerBlockEntity.this::hasUser);
            state.field(ACCEPTING_INPUT).runtime().serverOnly()
                    .sync(SyncTarget.UI).syncApply(SyncApplyMode.REPLICA_ONLY)
                    .readOnly(FixedTweakedControllerBlockEntity.this::linked);
            // Also synced to RENDER because relativeControlEnabledForRender reads this key through
            // getState instead of the field.
            state.field(RELATIVE_ENABLED).persistent().editable().sync(SyncTarget.UI, SyncTarget.RENDER)
                    .validate(value -> value != null)
                    .bind(() -> relativeEnabled, FixedTweakedControllerBlockEntity.this::setRelativeEnabled);
            state.field(RELATIVE_RESET_ON_DISCONNECT).persistent().editable().sync(SyncTarget.UI)
                    .validate(value -> value != null)
                    .bind(() -> relativeResetOnDisconnect, FixedTweakedControllerBlockEntity.this::setRelativeResetOnDisconnect);
            // The accepted range of 0 to 100 inclusive matches the clamp in setRelativeStepRate
            // and the UI number range.
            state.field(RELATIVE_STEP_RATE).persistent().editable().sync(SyncTarget.UI)
                    .validate(value -> value != null && Double.isFinite(value) && value >= 0.0D && value <= 100.0D)
                    .bind(() -> relativeStepRate, FixedTweakedControllerBlockEntity.this::setRelativeStepRate);
            // Reports 0 while relative mode is disabled. updateRelativeAxis also keeps the field
            // at 0 in that case, so the two agree.
            state.field(RELATIVE_VALUE).runtime().serverOnly()
                    .sync(SyncTarget.UI, SyncTarget.RENDER)
                    .syncApply(SyncApplyMode.REPLICA_ONLY)
                    .readOnly(() -> relativeEnabled ? relativeAxis : 0.0D);
        }

        @Override
        public void defineCommands(CommandRegistry commands) {
            commands.registerSetField(SET_DEVICE_NAME, DEVICE_NAME);
            commands.registerSetField(SET_RELATIVE_ENABLED, RELATIVE_ENABLED);
            commands.registerSetField(SET_RELATIVE_RESET_ON_DISCONNECT, RELATIVE_RESET_ON_DISCONNECT);
            commands.registerSetField(SET_RELATIVE_STEP_RATE, RELATIVE_STEP_RATE);
            // The rename command discards its payload. applyDeviceNameToSubworld does nothing on
            // the client or outside a Sable sub-level.
            commands.register(APPLY_NAME_TO_SUBWORLD, (context, ignored) -> applyDeviceNameToSubworld());
        }

        @Override
        public void defineUi(UiSchema.Builder ui) {
            // Three pages are built in order: settings (name and rename action), relative (mode
            // toggles and step rate) and status (read-only runtime values).
            ui.page("settings", SynaxisUiText.text("common.page.settings"))
                    .group("identity", SynaxisUiText.text("common.group.identity"));
            ui.text(DEVICE_NAME)
                    .id("device_name")
                    .label(SynaxisUiText.text("common.field.name"))
                    .labelTooltipKey("common.field.device_name.label_tooltip")
                    .valueTooltipKey("common.field.device_name.value_tooltip")
                    .command(SET_DEVICE_NAME);
            ui.action("apply_name_to_subworld")
                    .label(SynaxisUiText.text("fixed_controller.field.apply_name"))
                    .tooltip(SynaxisUiText.text("fixed_controller.field.apply_name.tooltip"))
                    .command(APPLY_NAME_TO_SUBWORLD);
            // Labels on the relative page use direct translatable components, while the other
            // pages use SynaxisUiText keys.
            ui.page("relative", Component.translatable("gui.fixed_tweaked_controller.relative.page"))
                    .group("relative", Component.translatable("gui.fixed_tweaked_controller.relative.group"));
            ui.toggle(RELATIVE_ENABLED)
                    .id("relative_enabled")
                    .label(Component.translatable("gui.fixed_tweaked_controller.relative.enabled"))
                    .labelTooltipKey("fixed_controller.relative.enabled.label_tooltip")
                    .valueTooltipKey("fixed_controller.relative.enabled.value_tooltip")
                    .command(SET_RELATIVE_ENABLED);
            ui.toggle(RELATIVE_RESET_ON_DISCONNECT)
                    .id("relative_reset_on_disconnect")
                    .label(Component.translatable("gui.fixed_tweaked_controller.relative.reset_on_disconnect"))
                    .labelTooltipKey("fixed_controller.relative.reset_on_disconnect.label_tooltip")
                    .valueTooltipKey("fixed_controller.relative.reset_on_disconnect.value_tooltip")
                    .command(SET_RELATIVE_RESET_ON_DISCONNECT);
            // The unit is per second. updateRelativeAxis divides the rate by 20 ticks, so a rate
            // of 2 moves the axis 0.1 per tick at full trigger.
            ui.number(RELATIVE_STEP_RATE)
                    .id("relative_step_rate")
                    .label(Component.translatable("gui.fixed_tweaked_controller.relative.step_rate"))
                    .labelTooltipKey("fixed_controller.relative.step_rate.label_tooltip")
                    .valueTooltipKey("fixed_controller.relative.step_rate.value_tooltip")
                    .range(0.0D, 100.0D)
                    .unit(Component.translatable("gui.fixed_tweaked_controller.relative.per_second"))
                    .command(SET_RELATIVE_STEP_RATE);
            // Every row on this page is read-only. Each one shows a runtime key that the server
            // computes and replicates.
            ui.page("status", SynaxisUiText.text("common.page.status"))
                    .group("runtime", SynaxisUiText.text("common.group.runtime"));
            ui.readonly(PILOT_NAME).id("pilot_name").label(SynaxisUiText.text("control_chair.field.pilot"));
            ui.readonly(OCCUPIED).id("occupied").label(SynaxisUiText.text("control_chair.field.occupied"));
            ui.readonly(ACCEPTING_INPUT).id("accepting_input").label(SynaxisUiText.text("control_chair.field.input"));
            ui.readonly(RELATIVE_VALUE).id("relative_value").label(Component.translatable("gui.fixed_tweaked_controller.relative.value"));
        }
    });

    /**
     * Holds the sanitized device name and is never blank. It is also the fallback that
     * sanitizeDeviceName passes to CimulinkNames.
     */
    private String configuredDeviceName = "Fixed Controller";
    /**
     * Random for a fresh block entity. read replaces it with the saved UUID, so the plant port
     * keeps the same endpoint across reloads.
     */
    private EndpointId plantEndpointId = EndpointId.random();
    /**
     * Accumulated relative position, kept in [0, 1] by updateRelativeAxis and by the clamp in
     * read.
     */
    private double relativeAxis;
    private boolean relativeEnabled;
    private boolean relativeResetOnDisconnect;
    /**
     * Whether a user was linked on the previous tick. updateRelativeAxis uses it to detect the
     * linked-to-unlinked edge for reset-on-disconnect.
     */
    private boolean relativeInputCaptured;
    private double relativeStepRate = 1.0D;
    /**
     * Two slots form the Create link frequency pair. Any slot change saves the block and re-keys
     * the transmitter through frequencyContentsChanged.
     */
    private final ItemStackHandler wirelessFrequency = new ItemStackHandler(2) {
        @Override
        protected void onContentsChanged(int slot) {
            FixedTweakedControllerBlockEntity.this.frequencyContentsChanged();
        }
    };
    private WirelessTransmitter wirelessTransmitter;
    /**
     * Starts at -1, which no 0–15 strength can equal, so the first publishWirelessSignal always
     * pushes a network update.
     */
    private int lastWirelessStrength = -1;

    /**
     * Axes 0–3 are the stick axes published as lx, ly, rx and ry; axes 4 and 5 are the triggers
     * published as lt and rt. The 15 buttons map to the tweakerminal button channels.
     */
    private final double[] cachedAxes = new double[6];
    private final boolean[] cachedButtons = new boolean[15];
    /**
     * Copies of the last input that was logged. logInputChange compares against them so that it
     * logs only when something differs.
     */
    private final double[] diagnosticAxes = new double[6];
    private final boolean[] diagnosticButtons = new boolean[15];
    private boolean diagnosticInitialized;
    private boolean diagnosticLinked;
    private int diagnosticTick;
    /**
     * These flags guard against registering the plant port twice and against retrying wire
     * connections once all of them exist.
     */
    private boolean plantRegistered;
    private boolean fakeWireOutputsRegistered;
    /**
     * The chair that last received an active handle packet. It gets an inactive packet when the
     * target changes or disappears, so its handle does not stay frozen in a pose.
     */
    private BlockPos lastChairHandleTarget;
    /**
     * Control columns animated on the previous tick. publishControlColumnSync diffs against this
     * set to deactivate columns that are no longer adjacent.
     */
    private final Set<BlockPos> lastControlColumnTargets = new HashSet<>();

    /**
     * Uses the registered type. The protected constructor below lets subtypes such as the large
     * variant supply their own type.
     */
    public FixedTweakedControllerBlockEntity(BlockPos pos, BlockState state) {
        this(MFDMOD.FIXED_TWEAKED_CONTROLLER_BLOCK_ENTITY.get(), pos, state);
    }

    public String deviceName() {
        return configuredDeviceName;
    }

    /**
     * Changes state and marks the key dirty only when the sanitized value differs. For example, "
     * " becomes "Fixed Controller", and no change is made if that is already the name.
     */
    public void setDeviceName(String name) {
        String value = sanitizeDeviceName(name);
        if (!configuredDeviceName.equals(value)) {
            applyDeviceName(value);
            markStateDirty(DEVICE_NAME);
        }
    }

    /**
     * Schema setter path. It stores the value without marking dirty, because the schema drives the
     * sync.
     */
    private void applyDeviceName(String name) {
        configuredDeviceName = sanitizeDeviceName(name);
    }

    /**
     * Null or blank input yields the literal default. Any other input goes through CimulinkNames
     * with the current name as the fallback it may return.
     */
    private String sanitizeDeviceName(String name) {
        return name == null || name.isBlank()
                ? "Fixed Controller"
                : CimulinkNames.requireNameOrDefault(name, configuredDeviceName);
    }

    /**
     * Server only. It renames the Sable sub-level that contains this block to the current device
     * name and does nothing when the block is not inside one.
     */
    public void applyDeviceNameToSubworld() {
        if (level == null || level.isClientSide()) {
            return;
        }
        SubLevel subLevel = Sable.HELPER.getContaining(this);
        if (subLevel == null) {
            return;
        }
        subLevel.setName(configuredDeviceName);
        setChanged();
    }

    /**
     * Returns an empty string when there is no level, no user, or no player with that UUID in this
     * level; otherwise it returns the player's display name.
     */
    private String pilotName() {
        if (level == null || getUserUUID() == null || level.getPlayerByUUID(getUserUUID()) == null) {
            return "";
        }
        return level.getPlayerByUUID(getUserUUID()).getName().getString();
    }

    @Override
    public NetworkBlockEntitySupport networkSupport() {
        return networkSupport;
    }

    @Override
    public ModularUI createModularUI(Player player) {
        return FixedTweakedControllerUi.create(this, player);
    }

    public ModularUI createModularUI(BlockUIMenuType.BlockUIHolder holder) {
        return networkSupport.createModularUI(holder);
    }

    public boolean openSettings(ServerPlayer player) {
        return networkSupport.openSettings(player);
    }

    /**
     * 64 is 8 squared, so a player can use the block within 8 blocks of its center and only while
     * it is not removed.
     */
    @Override
    public boolean canPlayerUse(Player player) {
        return !isRemoved() && player.distanceToSqr(Vec3.atCenterOf(worldPosition)) <= 64.0D;
    }

    /**
     * Saves the schema fields after super, then the endpoint UUID, relative axis and frequency
     * inventory. writeSafe below writes the same three extras.
     */
    @Override
    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(tag, registries, clientPacket);
        networkSupport.writeAfterSuper(tag, registries, clientPacket);
        tag.putUUID("PlantEndpointId", plantEndpointId.value());
        tag.putDouble("RelativeAxis", relativeAxis);
        tag.put("RelativeFrequency", wirelessFrequency.serializeNBT(registries));
    }

    @Override
    public void writeSafe(CompoundTag tag, HolderLookup.Provider registries) {
        super.writeSafe(tag, registries);
        // The predicate accepts every key, so the safe write includes all schema fields.
        networkSupport.writeSafeAfterSuper(tag, registries, key -> true);
        tag.putUUID("PlantEndpointId", plantEndpointId.value());
        tag.putDouble("RelativeAxis", relativeAxis);
        tag.put("RelativeFrequency", wirelessFrequency.serializeNBT(registries));
    }

    @Override
    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(tag, registries, clientPacket);
        networkSupport.readAfterSuper(tag, registries, clientPacket);
        if (tag.hasUUID("PlantEndpointId")) {
            plantEndpointId = EndpointId.of(tag.getUUID("PlantEndpointId"));
        }
        // A missing tag reads as 0.0. Saved values outside [0, 1] are pulled back into range.
        relativeAxis = Mth.clamp(tag.getDouble("RelativeAxis"), 0.0D, 1.0D);
        // 10 is the standard NBT compound tag id. Without a compound under this key, the frequency
        // slots are left as they are.
        if (tag.contains("RelativeFrequency", 10)) {
            wirelessFrequency.deserializeNBT(registries, tag.getCompound("RelativeFrequency"));
        }
    }

    protected FixedTweakedControllerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    public EndpointId plantEndpointId() {
        return plantEndpointId;
    }

    @Override
    public List<String> controllerWireChannels() {
        // Every channel name comes from the block class. ensureFakeWireOutputs and
        // removeFakeWireOutputs iterate this same list.
        return FixedTweakedControllerBlock.WIRE_CHANNELS;
    }

    /**
     * Linked means the block has a user. All axis and button reads return neutral values when it
     * is false.
     */
    public boolean linked() {
        return hasUser();
    }

    public boolean relativeEnabled() {
        return relativeEnabled;
    }

    public boolean relativeResetOnDisconnect() {
        return relativeResetOnDisconnect;
    }

    public double relativeStepRate() {
        return relativeStepRate;
    }

    public double relativeAxis() {
        return relativeAxis;
    }

    /**
     * The render getters read synced state keys rather than fields, because the relative fields
     * are not written on client reads. The axis is clamped again for safety in drawing.
     */
    public double relativeAxisForRender() {
        return Mth.clamp(getState(RELATIVE_VALUE), 0.0D, 1.0D);
    }

    public boolean relativeControlEnabledForRender() {
        return getState(RELATIVE_ENABLED);
    }

    public ItemStackHandler wirelessFrequency() {
        return wirelessFrequency;
    }

    /**
     * Disabling zeroes the axis first. configurationChanged then unregisters the transmitter,
     * since syncRegistration requires relative mode, and publishes the new relative signal.
     */
    public void setRelativeEnabled(boolean enabled) {
        if (relativeEnabled == enabled) {
            return;
        }
        relativeEnabled = enabled;
        if (!enabled) {
            resetRelativeAxis();
        }
        configurationChanged();
        markStateDirty(RELATIVE_ENABLED);
    }

    /**
     * Only stores the flag; it takes effect in updateRelativeAxis on the next disconnect edge.
     */
    public void setRelativeResetOnDisconnect(boolean resetOnDisconnect) {
        if (relativeResetOnDisconnect == resetOnDisconnect) {
            return;
        }
        relativeResetOnDisconnect = resetOnDisconnect;
        configurationChanged();
        markStateDirty(RELATIVE_RESET_ON_DISCONNECT);
    }

    /**
     * Non-finite input is ignored, and everything else is clamped to [0, 100]; for example, 250
     * becomes 100. Only setChanged runs here, because the rate does not affect the transmitter key
     * or the current strength.
     */
    public void setRelativeStepRate(double stepRate) {
        if (!Double.isFinite(stepRate)) {
            return;
        }
        double next = Mth.clamp(stepRate, 0.0D, 100.0D);
        if (Double.compare(relativeStepRate, next) == 0) {
            return;
        }
        relativeStepRate = next;
        setChanged();
        markStateDirty(RELATIVE_STEP_RATE);
    }

    /**
     * Called from the inventory's onContentsChanged. On the server it re-registers the transmitter
     * under the new frequency pair and pushes its strength.
     */
    public void frequencyContentsChanged() {
        setChanged();
        if (level == null || level.isClientSide()) {
            return;
        }
        ensureWirelessTransmitter();
        wirelessTransmitter.syncRegistration();
        wirelessTransmitter.notifySignalChanged();
    }

    /**
     * Shared by the toggle setters. It saves, re-syncs the wireless registration and republishes
     * the "relative" wire channel immediately rather than waiting for the next tick.
     */
    private void configurationChanged() {
        setChanged();
        if (level == null || level.isClientSide()) {
            return;
        }
        ensureWirelessTransmitter();
        wirelessTransmitter.syncRegistration();
        wirelessTransmitter.notifySignalChanged();
        ControllerWireNetworkManager.setSignal(level, worldPosition, "relative", relativeOutputStrength());
    }

    /**
     * Returns 0 when unlinked or when the index is outside 0–5; for example, axis(6) is 0. Values
     * come from the last refreshCachedInput call.
     */
    public double axis(int axis) {
        if (!linked() || axis < 0 || axis >= cachedAxes.length) {
            return 0.0D;
        }
        return cachedAxes[axis];
    }

    /**
     * False when unlinked or out of range, so index 15 or -1 is always false.
     */
    public boolean button(int button) {
        return linked() && button >= 0 && button < cachedButtons.length && cachedButtons[button];
    }

    @Override
    public void tick() {
        ensureNetworkInfrastructure();
        super.tick();
        if (level == null || level.isClientSide()) {
            return;
        }
        // The order matters. refreshCachedInput must fill the caches before updateRelativeAxis and
        // every publisher read them through axis() and button() in the same tick.
        ensureFakeWireOutputs();
        refreshCachedInput();
        updateRelativeAxis();
        publishControllerWireSignals();
        logDiagnosticSnapshot();
        publishChairHandleSync();
        publishControlColumnSync();
        refreshPlantRegistration();
        publishWirelessSignal();
        if (level != null && !level.isClientSide()) {
            networkSupport.afterServerTick();
        }
    }

    /**
     * Clears the wire signal values but, unlike remove and destroy, leaves the controller-wire
     * source entries in place. The fake wire connections, plant port and transmitter are removed
     * in all three paths.
     */
    @Override
    public void invalidate() {
        networkSupport.clearRuntimeLinksAndSessions();
        clearChairHandleSync();
        clearControlColumnSync();
        clearControllerWireSignals();
        removeFakeWireOutputs();
        unregisterPlant();
        unregisterWirelessTransmitter();
        super.invalidate();
    }

    /**
     * Removes the controller-wire source and syncs the dimension when anything was removed.
     * Deactivation packets are sent before super.remove runs.
     */
    @Override
    public void remove() {
        networkSupport.clearRuntimeLinksAndSessions();
        clearChairHandleSync();
        clearControlColumnSync();
        removeFakeWireOutputs();
        removeControllerWireSource();
        unregisterPlant();
        unregisterWirelessTransmitter();
        super.remove();
    }

    @Override
    public void destroy() {
        networkSupport.clearRuntimeLinksAndSessions();
        clearChairHandleSync();
        clearControlColumnSync();
        removeFakeWireOutputs();
        removeControllerWireSource();
        unregisterPlant();
        unregisterWirelessTransmitter();
        super.destroy();
    }

    /**
     * Sends an active packet to the chair in the seat direction each tick while linked. The handle
     * angles are axis 0 × 30 and negated axis 1 × 30; for example, axes (0.5, 0.5) give 15 and
     * -15.
     */
    private void publishChairHandleSync() {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        BlockPos target = linked() ? findTargetControlChair() : null;
        if (target == null) {
            if (lastChairHandleTarget != null) {
                FixedControllerChairHandleNetwork.send(
                        serverLevel,
                        new FixedControllerChairHandlePayload(worldPosition, lastChairHandleTarget, false, 0.0F, 0.0F)
                );
                lastChairHandleTarget = null;
            }
            return;
        }
        // When the chair moves, the old one is deactivated before the new one gets an active
        // packet.
        if (lastChairHandleTarget != null && !lastChairHandleTarget.equals(target)) {
            FixedControllerChairHandleNetwork.send(
                    serverLevel,
                    new FixedControllerChairHandlePayload(worldPosition, lastChairHandleTarget, false, 0.0F, 0.0F)
            );
        }
        // Stores an immutable copy so later equals checks are not affected by a mutable position.
        lastChairHandleTarget = target.immutable();
        FixedControllerChairHandleNetwork.send(
                serverLevel,
                new FixedControllerChairHandlePayload(
                        worldPosition,
                        target,
                        true,
                        (float) Mth.clamp(axis(0), -1.0D, 1.0D) * 30.0F,
                        (float) Mth.clamp(-axis(1), -1.0D, 1.0D) * 30.0F
                )
        );
    }

    private void clearChairHandleSync() {
        if (level instanceof ServerLevel serverLevel && lastChairHandleTarget != null) {
            FixedControllerChairHandleNetwork.send(
                    serverLevel,
                    new FixedControllerChairHandlePayload(worldPosition, lastChairHandleTarget, false, 0.0F, 0.0F)
            );
            lastChairHandleTarget = null;
        }
    }

    /**
     * Looks only at the single neighbor in the seat direction and returns null unless that block
     * entity is a control chair.
     */
    private BlockPos findTargetControlChair() {
        Direction direction = FixedTweakedControllerSeatUse.seatDirection(getBlockState());
        BlockPos candidate = worldPosition.relative(direction);
        return level.getBlockEntity(candidate) instanceof ControlChairBlockEntity ? candidate : null;
    }

    /**
     * Runs only for the large variant. Columns that were dropped get one inactive packet, and
     * every current column gets an active packet each tick with angles axis 1 × 10 and axis 0 ×
     * 25; for example, axis 0 = -0.4 gives -10.
     */
    private void publishControlColumnSync() {
        if (!(level instanceof ServerLevel serverLevel) || !(this instanceof LargeFixedTweakedControllerBlockEntity)) {
            return;
        }
        Set<BlockPos> targets = linked() ? findTargetControlColumns() : Set.of();
        for (BlockPos previous : lastControlColumnTargets) {
            if (!targets.contains(previous)) {
                sendControlColumnState(serverLevel, previous, false, 0.0F, 0.0F);
            }
        }
        float bone11Angle = (float) Mth.clamp(axis(1), -1.0D, 1.0D) * 10.0F;
        float bone2Angle = (float) Mth.clamp(axis(0), -1.0D, 1.0D) * 25.0F;
        for (BlockPos target : targets) {
            sendControlColumnState(serverLevel, target, true, bone11Angle, bone2Angle);
        }
        lastControlColumnTargets.clear();
        lastControlColumnTargets.addAll(targets);
    }

    /**
     * The front block is the one opposite the lectern facing. The candidates are the blocks
     * clockwise and counter-clockwise of it, so at most two columns are found.
     */
    private Set<BlockPos> findTargetControlColumns() {
        Direction facing = getBlockState().getValue(LecternBlock.FACING);
        BlockPos front = worldPosition.relative(facing.getOpposite());
        Set<BlockPos> targets = new HashSet<>();
        addControlColumnIfPresent(targets, front.relative(facing.getClockWise()));
        addControlColumnIfPresent(targets, front.relative(facing.getCounterClockWise()));
        return targets;
    }

    private void addControlColumnIfPresent(Set<BlockPos> targets, BlockPos candidate) {
        if (level.getBlockEntity(candidate) instanceof ControlColumnBlockEntity) {
            targets.add(candidate.immutable());
        }
    }

    /**
     * The set is cleared even off the server, so a later publish starts from an empty set.
     */
    private void clearControlColumnSync() {
        if (level instanceof ServerLevel serverLevel) {
            for (BlockPos target : lastControlColumnTargets) {
                sendControlColumnState(serverLevel, target, false, 0.0F, 0.0F);
            }
        }
        lastControlColumnTargets.clear();
    }

    /**
     * Sends the column payload through the same network helper used for chair handles.
     */
    private void sendControlColumnState(ServerLevel serverLevel, BlockPos target, boolean active, float bone11Angle, float bone2Angle) {
        FixedControllerChairHandleNetwork.send(
                serverLevel,
                new ControlColumnAnimationPayload(worldPosition, target, active, bone11Angle, bone2Angle)
        );
    }

    /**
     * Each stick axis is split into two 0–15 channels; for example, lx = -0.6 gives lx+ 0 and lx-
     * round(9.0) = 9. Triggers map directly, "linked" is 15 or 0, and "relative" also goes to
     * ControllerSignalStore.
     */
    private void publishControllerWireSignals() {
        ControllerWireNetworkManager.setSignal(level, worldPosition, "lx+", quantizePositiveAxis(0));
        ControllerWireNetworkManager.setSignal(level, worldPosition, "lx-", quantizeNegativeAxis(0));
        ControllerWireNetworkManager.setSignal(level, worldPosition, "ly+", quantizePositiveAxis(1));
        ControllerWireNetworkManager.setSignal(level, worldPosition, "ly-", quantizeNegativeAxis(1));
        ControllerWireNetworkManager.setSignal(level, worldPosition, "rx+", quantizePositiveAxis(2));
        ControllerWireNetworkManager.setSignal(level, worldPosition, "rx-", quantizeNegativeAxis(2));
        ControllerWireNetworkManager.setSignal(level, worldPosition, "ry+", quantizePositiveAxis(3));
        ControllerWireNetworkManager.setSignal(level, worldPosition, "ry-", quantizeNegativeAxis(3));
        ControllerWireNetworkManager.setSignal(level, worldPosition, "lt", quantizeUnipolarAxis(4));
        ControllerWireNetworkManager.setSignal(level, worldPosition, "rt", quantizeUnipolarAxis(5));
        ControllerWireNetworkManager.setSignal(level, worldPosition, "relative", relativeOutputStrength());
        ControllerSignalStore.setSignal(level, worldPosition, "relative", relativeOutputStrength());
        ControllerWireNetworkManager.setSignal(level, worldPosition, "linked", linked() ? 15 : 0);
        for (int index = 0; index < 15; index++) {
            ControllerWireNetworkManager.setSignal(
                    level,
                    worldPosition,
                    ControllerWireChannels.tweakerminalButton(index),
                    button(index) ? 15 : 0
            );
        }
    }

    /**
     * Connects every channel from this block to a sink two blocks above, facing DOWN. A failed
     * create still counts when the connection exists afterwards. The flag is set only when every
     * channel is connected, so missing ones are retried next tick.
     */
    private void ensureFakeWireOutputs() {
        if (!(level instanceof ServerLevel serverLevel) || fakeWireOutputsRegistered) {
            return;
        }
        BlockPos sink = fakeWireSinkPosition();
        boolean complete = true;
        for (String channel : controllerWireChannels()) {
            if (WireNetworkManager.hasConnection(serverLevel, worldPosition, sink, Direction.DOWN, channel)) {
                continue;
            }
            WireNetworkManager.ConnectionResult result = WireNetworkManager.createConnection(
                    serverLevel,
                    worldPosition,
                    sink,
                    Direction.DOWN,
                    channel
            );
            if (!result.isSuccess() && !WireNetworkManager.hasConnection(serverLevel, worldPosition, sink, Direction.DOWN, channel)) {
                complete = false;
                MFDMOD.LOGGER.warn(
                        "[MFD-FixedController] fake wire output registration failed pos={} channel={} result={}",
                        worldPosition,
                        channel,
                        result
                );
            }
        }
        fakeWireOutputsRegistered = complete;
        if (complete) {
            MFDMOD.LOGGER.info(
                    "[MFD-FixedController] fake wire outputs registered pos={} sink={} channels={}",
                    worldPosition,
                    sink,
                    controllerWireChannels().size()
            );
        }
    }

    /**
     * Must stay in step with isVirtualWireOutput, which checks for the same offset of two blocks
     * up.
     */
    private BlockPos fakeWireSinkPosition() {
        return worldPosition.above(2);
    }

    /**
     * Matches exactly the connection shape that ensureFakeWireOutputs creates: a non-null source
     * and sink, direction DOWN, and the sink two blocks above the source.
     */
    public static boolean isVirtualWireOutput(BlockPos source, BlockPos sink, Direction direction) {
        return source != null
                && sink != null
                && direction == Direction.DOWN
                && sink.equals(source.above(2));
    }

    /**
     * Removes every channel regardless of which ones were created, then clears the flag so a later
     * tick can rebuild them.
     */
    private void removeFakeWireOutputs() {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        BlockPos sink = fakeWireSinkPosition();
        for (String channel : controllerWireChannels()) {
            WireNetworkManager.removeConnection(serverLevel, worldPosition, sink, Direction.DOWN, channel);
        }
        fakeWireOutputsRegistered = false;
    }

    /**
     * When unlinked, zeroes the caches. When linked, copies the recorded input; this assumes the
     * recorder arrays hold at least 6 axes and 15 buttons. An axis recorded as exactly 0 falls
     * back to GetAxis, clamped (recorded 0 with GetAxis 1.3 gives 1.0), and buttons are ORed with
     * GetButton.
     */
    private void refreshCachedInput() {
        if (!linked()) {
            Arrays.fill(cachedAxes, 0.0D);
            Arrays.fill(cachedButtons, false);
            logInputChange(false);
            return;
        }
        TweakControllerServerRecorder.PlayerInput input = TweakControllerServerRecorder.recordedInput(getUserUUID());
        double[] axes = input.axesCopy();
        boolean[] buttons = input.buttonsCopy();
        System.arraycopy(axes, 0, cachedAxes, 0, cachedAxes.length);
        System.arraycopy(buttons, 0, cachedButtons, 0, cachedButtons.length);
        for (int axis = 0; axis < cachedAxes.length; axis++) {
            if (cachedAxes[axis] == 0.0D) {
                cachedAxes[axis] = Mth.clamp(GetAxis(axis), -1.0D, 1.0D);
            }
        }
        for (int button = 0; button < cachedButtons.length; button++) {
            cachedButtons[button] = cachedButtons[button] || GetButton(button);
        }
        logInputChange(true);
    }

    /**
     * Logs only on the first call, on a link change, or when any cached value differs from the
     * last logged copy. The copy is updated before logging.
     */
    private void logInputChange(boolean isLinked) {
        boolean changed = !diagnosticInitialized
                || diagnosticLinked != isLinked
                || !Arrays.equals(diagnosticAxes, cachedAxes)
                || !Arrays.equals(diagnosticButtons, cachedButtons);
        if (!changed) {
            return;
        }
        System.arraycopy(cachedAxes, 0, diagnosticAxes, 0, cachedAxes.length);
        System.arraycopy(cachedButtons, 0, diagnosticButtons, 0, cachedButtons.length);
        diagnosticLinked = isLinked;
        diagnosticInitialized = true;
        MFDMOD.LOGGER.info(
                "[MFD-FixedController] input pos={} dim={} linked={} user={} axes={} buttons={}",
                worldPosition,
                level == null ? "null" : level.dimension().location(),
                isLinked,
                getUserUUID(),
                Arrays.toString(cachedAxes),
                buttonMask(cachedButtons)
        );
    }

    /**
     * Logs the signal store every 20th server tick. Any throwable is caught and logged, so a
     * failing store cannot interrupt the rest of tick.
     */
    private void logDiagnosticSnapshot() {
        diagnosticTick++;
        if (diagnosticTick % 20 != 0 || level == null) {
            return;
        }
        try {
            MFDMOD.LOGGER.info(
                    "[MFD-FixedController] signals pos={} linked={} values={}",
                    worldPosition,
                    linked(),
                    ControllerSignalStore.getSignals(level, worldPosition)
            );
        } catch (Throwable throwable) {
            MFDMOD.LOGGER.warn("[MFD-FixedController] signal snapshot failed pos={}", worldPosition, throwable);
        }
    }

    /**
     * Sets bit i for each pressed button; for example, buttons 0 and 3 pressed give 1 + 8 = 9.
     */
    private static int buttonMask(boolean[] buttons) {
        int mask = 0;
        for (int index = 0; index < buttons.length; index++) {
            if (buttons[index]) {
                mask |= 1 << index;
            }
        }
        return mask;
    }

    /**
     * The right trigger raises the axis and the left lowers it at stepRate per second over 20
     * ticks. With rate 1, RT = 1 and LT = 0 the axis gains 0.05 per tick and goes from 0 to 1 in
     * 20 ticks, while equal triggers cancel. Disabled mode keeps the axis at 0, and with
     * reset-on-disconnect a lost link zeroes it.
     */
    private void updateRelativeAxis() {
        boolean inputCaptured = linked();
        if (!relativeEnabled) {
            resetRelativeAxis();
            relativeInputCaptured = inputCaptured;
            return;
        }
        if (relativeResetOnDisconnect && relativeInputCaptured && !inputCaptured) {
            resetRelativeAxis();
        }
        relativeInputCaptured = inputCaptured;
        if (!inputCaptured) {
            return;
        }
        double direction = Mth.clamp(axis(5), 0.0D, 1.0D) - Mth.clamp(axis(4), 0.0D, 1.0D);
        // The clamp pins the axis at the ends, so holding RT at 1.0 leaves it at 1.0 instead of
        // growing.
        double next = Mth.clamp(relativeAxis + direction * relativeStepRate / 20.0D, 0.0D, 1.0D);
        if (Double.compare(relativeAxis, next) != 0) {
            relativeAxis = next;
            setChanged();
            markStateDirty(RELATIVE_VALUE);
        }
    }

    /**
     * Marks dirty only when the value actually changes, which avoids a sync every tick while
     * disabled.
     */
    private void resetRelativeAxis() {
        if (relativeAxis != 0.0D) {
            relativeAxis = 0.0D;
            setChanged();
            markStateDirty(RELATIVE_VALUE);
        }
    }

    /**
     * Returns 0 whenever relative mode is off. Wire, store and wireless outputs all use this
     * value.
     */
    private int relativeOutputStrength() {
        return relativeEnabled ? quantizeAxis(relativeAxis) : 0;
    }

    private int quantizePositiveAxis(int axis) {
        return quantizeAxis(Math.max(0.0D, axis(axis)));
    }

    private int quantizeNegativeAxis(int axis) {
        return quantizeAxis(Math.max(0.0D, -axis(axis)));
    }

    private int quantizeUnipolarAxis(int axis) {
        return quantizeAxis(axis(axis));
    }

    /**
     * Clamps to [0, 1], scales to 0–15 and rounds half up; for example, 0.5 gives 7.5, which
     * rounds to 8, and -0.2 gives 0.
     */
    private static int quantizeAxis(double value) {
        return Mth.clamp((int) Math.round(Mth.clamp(value, 0.0D, 1.0D) * 15.0D), 0, 15);
    }

    /**
     * Clears values in both signal systems but keeps this position registered as a source.
     */
    private void clearControllerWireSignals() {
        if (level == null || level.isClientSide()) {
            return;
        }
        ControllerWireNetworkManager.clearSignals(level, worldPosition);
        ControllerSignalStore.clear(level, worldPosition);
    }

    /**
     * Clears the store, then sends a dimension-wide controller-wire sync only when
     * removeAllFromSource reports that something was removed.
     */
    private void removeControllerWireSource() {
        if (level != null && !level.isClientSide()) {
            ControllerSignalStore.clear(level, worldPosition);
        }
        if (level instanceof ServerLevel serverLevel
                && ControllerWireNetworkManager.removeAllFromSource(level, worldPosition)) {
            SynaxisPackets.syncControllerWireInDimension(serverLevel);
        }
    }

    /**
     * Created lazily on first use. Every caller runs this before touching the transmitter.
     */
    private void ensureWirelessTransmitter() {
        if (wirelessTransmitter == null) {
            wirelessTransmitter = new WirelessTransmitter();
        }
    }

    /**
     * Re-syncs the registration every tick so frequency and mode changes take effect. The link
     * network is told to update only when the 0–15 strength changes.
     */
    private void publishWirelessSignal() {
        ensureWirelessTransmitter();
        wirelessTransmitter.syncRegistration();
        int strength = relativeOutputStrength();
        if (strength != lastWirelessStrength) {
            lastWirelessStrength = strength;
            wirelessTransmitter.notifySignalChanged();
        }
    }

    private void unregisterWirelessTransmitter() {
        if (wirelessTransmitter != null) {
            wirelessTransmitter.unregister();
        }
    }

    /**
     * A fresh port wrapper is built each tick. The first tick registers it, and later ticks
     * refresh it under the same endpoint id.
     */
    private void refreshPlantRegistration() {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        CimulinkLevelRuntime runtime = CimulinkWorldRuntimes.forLevel(serverLevel);
        FixedTweakedControllerPlantPort plantPort = new FixedTweakedControllerPlantPort(this, plantEndpointId);
        if (plantRegistered) {
            runtime.refreshPlantPort(plantPort);
        } else {
            runtime.registerPlantPort(plantPort);
            plantRegistered = true;
        }
    }

    /**
     * Does nothing unless a registration happened. It clears the flag so the next tick can
     * register again.
     */
    private void unregisterPlant() {
        if (level instanceof ServerLevel serverLevel && plantRegistered) {
            CimulinkWorldRuntimes.forLevel(serverLevel).unregisterPlantPort(plantEndpointId);
            plantRegistered = false;
        }
    }

    /**
     * A transmit-only Create link member whose strength is the relative output. It joins the
     * network only while relative mode is on and a frequency is set.
     */
    private final class WirelessTransmitter implements IRedstoneLinkable {
        private Couple<RedstoneLinkNetworkHandler.Frequency> registeredKey;
        private boolean registered;

        /**
         * Leaves the network when relative mode is off or both slots are empty. If the slot pair
         * changed, it unregisters and re-adds under the new key.
         */
        private void syncRegistration() {
            if (level == null || level.isClientSide()) {
                return;
            }
            if (!relativeEnabled || !hasFrequency()) {
                unregister();
                return;
            }
            Couple<RedstoneLinkNetworkHandler.Frequency> desired = createNetworkKey();
            if (registered && !Objects.equals(registeredKey, desired)) {
                unregister();
            }
            if (!registered) {
                registeredKey = desired;
                Create.REDSTONE_LINK_NETWORK_HANDLER.addToNetwork(level, this);
                registered = true;
            }
        }

        /**
         * Only a registered transmitter on the server triggers a network update.
         */
        private void notifySignalChanged() {
            if (!registered || level == null || level.isClientSide()) {
                return;
            }
            Create.REDSTONE_LINK_NETWORK_HANDLER.updateNetworkOf(level, this);
        }

        /**
         * The local flags are reset even when nothing was removed, so a later syncRegistration
         * re-adds the transmitter.
         */
        private void unregister() {
            if (registered && level != null && !level.isClientSide()) {
                Create.REDSTONE_LINK_NETWORK_HANDLER.removeFromNetwork(level, this);
            }
            registered = false;
            registeredKey = null;
        }

        /**
         * One filled slot is enough; an empty slot still contributes its own frequency to the
         * pair.
         */
        private boolean hasFrequency() {
            return !wirelessFrequency.getStackInSlot(0).isEmpty() || !wirelessFrequency.getStackInSlot(1).isEmpty();
        }

        private Couple<RedstoneLinkNetworkHandler.Frequency> createNetworkKey() {
            return Couple.create(
                    RedstoneLinkNetworkHandler.Frequency.of(wirelessFrequency.getStackInSlot(0)),
                    RedstoneLinkNetworkHandler.Frequency.of(wirelessFrequency.getStackInSlot(1))
            );
        }

        /**
         * Reads the live relative strength rather than lastWirelessStrength, so it always matches
         * the wire output.
         */
        @Override
        public int getTransmittedStrength() {
            return relativeOutputStrength();
        }

        /**
         * Received power is discarded; isListening returns false because this member only sends.
         */
        @Override
        public void setReceivedStrength(int power) {
        }

        @Override
        public boolean isListening() {
            return false;
        }

        /**
         * Reports dead once the block is removed or relative mode is turned off.
         */
        @Override
        public boolean isAlive() {
            return !isRemoved() && relativeEnabled;
        }

        /**
         * Returns the key the transmitter was added under while registered; otherwise it computes
         * the key from the current slots.
         */
        @Override
        public Couple<RedstoneLinkNetworkHandler.Frequency> getNetworkKey() {
            return registeredKey == null ? createNetworkKey() : registeredKey;
        }

        @Override
        public BlockPos getLocation() {
            return worldPosition;
        }
    }
}
