/*
 * Opens the tweaked linked controller menu, registered by create_tweaked_controllers, for a
 * controller item held by a block entity rather than by a player. The client copy of that item
 * gets a marker and the block position in its custom data, and getMarkedPosition reads that
 * position back. saveData writes each edit back into the block entity. stillValid closes the menu
 * once the block is gone, is no longer a fixed controller, or the player is too far away.
 */
package com.prirazo.fmdmod.menu;

import com.getitemfromblock.create_tweaked_controllers.controller.TweakedLinkedControllerMenu;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlock;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.phys.Vec3;

/**
 * Menu used for the fixed controller. The controller copy sent to the client is marked with
 * the block position so the menu can be traced back to its block entity.
 */
public class FixedTweakedControllerMenu extends TweakedLinkedControllerMenu
{
    private static final String MENU_MARKER = "FixedTweakedControllerMenu";
    private static final String MENU_POSITION = "FixedTweakedControllerPos";

    private final FixedTweakedControllerBlockEntity blockEntity;

    public FixedTweakedControllerMenu(int containerId, Inventory playerInventory, FixedTweakedControllerBlockEntity blockEntity)
    {
        // Reuses the existing menu type, looked up by its registry id, instead of registering a
        // separate one.
        super(
                BuiltInRegistries.MENU.get(ResourceLocation.fromNamespaceAndPath("create_tweaked_controllers", "tweaked_linked_controller")),
                containerId,
                playerInventory,
                createClientData(blockEntity));

        this.blockEntity = blockEntity;
    }

    public static ItemStack createClientData(FixedTweakedControllerBlockEntity blockEntity)
    {
        // The stack is copied so the marker tags go only on the menu's data, never on the
        // controller item stored in the block entity.
        ItemStack data = blockEntity.getController().copy();
        CustomData.update(DataComponents.CUSTOM_DATA, data, tag ->
        {
            tag.putBoolean(MENU_MARKER, true);
            tag.putLong(MENU_POSITION, blockEntity.getBlockPos().asLong());
        });

        return data;
    }

    public static BlockPos getMarkedPosition(ItemStack stack)
    {
        CustomData customData = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY);
        // Both keys must be present; any stack without them, such as an ordinary controller item,
        // yields null.
        if (!customData.contains(MENU_MARKER) || !customData.contains(MENU_POSITION))
        {
            return null;
        }

        // Unpacks the long written by createClientData, so BlockPos.of(pos.asLong()) gives back
        // the same position.
        return BlockPos.of(customData.copyTag().getLong(MENU_POSITION));
    }

    @Override
    protected void saveData(ItemStack itemStack)
    {
        super.saveData(itemStack);
        // Stores the edited stack in the block entity, and setChanged flags the block entity so
        // the new controller is saved.
        blockEntity.setController(itemStack);
        blockEntity.setChanged();
    }

    @Override
    public boolean stillValid(Player player)
    {
        // The limit 64.0 is a squared distance, meaning 8 blocks from the block centre.
        return !blockEntity.isRemoved()
                && FixedTweakedControllerBlock.isFixedControllerBlock(blockEntity.getBlockState())
                && player.distanceToSqr(Vec3.atCenterOf(blockEntity.getBlockPos())) <= 64.0D;
    }
}
