// Stand-in for Create Tweaked Controllers' TweakedLecternControllerBlockEntity (and the Create
// SmartBlockEntity chain under it): small working replacement, not the real mod.
package com.getitemfromblock.create_tweaked_controllers.block;

import com.getitemfromblock.create_tweaked_controllers.controller.ControllerRedstoneOutput;

import java.util.Arrays;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * A lectern holding a controller: it tracks the one player using it and the input that player
 * sends. Saved data: the controller stack ("Controller"); client packets also carry the user ("User").
 */
public class TweakedLecternControllerBlockEntity extends BlockEntity {
    private ItemStack controller = ItemStack.EMPTY;
    private UUID user;
    /** The user's last input: 4 sticks in -1..1, then 2 triggers in 0..1; 15 buttons. */
    private final float[] axes = new float[6];
    private final boolean[] buttons = new boolean[15];

    public TweakedLecternControllerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** The player is in this level and strictly within his block interaction range of the block centre. */
    public static boolean playerInRange(Player player, Level level, BlockPos pos) {
        if (player.level() != level) {
            return false;
        }
        double range = player.getAttributeValue(Attributes.BLOCK_INTERACTION_RANGE);
        return player.distanceToSqr(Vec3.atCenterOf(pos)) < range * range;
    }

    public void tryStartUsing(Player player) {
        if (user == null) {
            user = player.getUUID();
            setChanged();
        }
    }

    public void tryStopUsing(Player player) {
        if (isUsedBy(player)) {
            stopUsing();
        }
    }

    public boolean hasUser() {
        return user != null;
    }

    public boolean isUsedBy(Player player) {
        return user != null && user.equals(player.getUUID());
    }

    public UUID getUserUUID() {
        return user;
    }

    public void setController(ItemStack stack) {
        controller = stack.copy();
    }

    public ItemStack getController() {
        return controller;
    }

    /**
     * The input entry point: what the mod's axis packet (packed axes) and button packet (button
     * bits) carry, packed as ControllerRedstoneOutput decodes them. Ignored unless the sender is the user.
     */
    public void receiveInput(Player sender, int packedAxes, short buttonStates) {
        if (!isUsedBy(sender)) {
            return;
        }
        ControllerRedstoneOutput decoded = new ControllerRedstoneOutput();
        decoded.DecodeAxis(packedAxes);
        decoded.DecodeButtons(buttonStates);
        for (int i = 0; i < 4; i++) {
            int field = decoded.axis[i];
            float magnitude = (field & 15) / 15.0F;
            axes[i] = (field & 16) != 0 ? -magnitude : magnitude;
        }
        for (int i = 4; i < 6; i++) {
            axes[i] = Byte.toUnsignedInt(decoded.axis[i]) / 15.0F;
        }
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = decoded.buttons[i];
        }
    }

    public float GetAxis(int axis) {
        return user == null || axis < 0 || axis >= axes.length ? 0.0F : axes[axis];
    }

    public boolean GetButton(int button) {
        return user != null && button >= 0 && button < buttons.length && buttons[button];
    }

    /** Server side: drops a user who left the level or walked out of range. */
    public void tick() {
        if (level == null || level.isClientSide() || user == null) {
            return;
        }
        Player player = level.getPlayerByUUID(user);
        if (player == null || !playerInRange(player, level, worldPosition)) {
            stopUsing();
        }
    }

    public boolean canPlayerUse(Player player) {
        return playerInRange(player, level, worldPosition);
    }

    /** Called when the block entity leaves the level. */
    public void invalidate() {
    }

    /** Called after invalidate() when the block entity leaves the level: nobody uses a removed lectern. */
    public void remove() {
        user = null;
        clearInput();
    }

    /** Called when the block is broken (drops are left to the block). */
    public void destroy() {
    }

    protected void write(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        writeController(tag, registries);
        if (clientPacket && user != null) {
            tag.putUUID("User", user);
        }
    }

    protected void read(CompoundTag tag, HolderLookup.Provider registries, boolean clientPacket) {
        controller = tag.contains("Controller")
                ? ItemStack.parseOptional(registries, tag.getCompound("Controller"))
                : ItemStack.EMPTY;
        if (clientPacket) {
            user = tag.hasUUID("User") ? tag.getUUID("User") : null;
        }
    }

    /** Data safe to copy onto an item: the controller only. */
    public void writeSafe(CompoundTag tag, HolderLookup.Provider registries) {
        writeController(tag, registries);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        write(tag, registries, false);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        read(tag, registries, false);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        write(tag, registries, true);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag, HolderLookup.Provider registries) {
        read(tag, registries, true);
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        invalidate();
        remove();
    }

    private void writeController(CompoundTag tag, HolderLookup.Provider registries) {
        if (!controller.isEmpty()) {
            tag.put("Controller", controller.save(registries));
        }
    }

    private void stopUsing() {
        user = null;
        clearInput();
        setChanged();
    }

    private void clearInput() {
        Arrays.fill(axes, 0.0F);
        Arrays.fill(buttons, false);
    }
}
