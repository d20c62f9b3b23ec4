/*
 * Tests the controller block's settings: the sneak-use UI and its page tabs, the
 * relative-frequency ghost slots, and the commands with their validation. It also covers naming
 * the sub-level that contains the block, and the fields kept through save and load. The
 * constructor places one controller at the origin for each test. The command helper sends values
 * the way the network support's handleCommand receives them and returns whether the value was
 * accepted.
 */
package com.prirazo.fmdmod.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lowdragmc.lowdraglib2.gui.ui.UI;
import com.lowdragmc.lowdraglib2.gui.ui.elements.ItemSlot;
import com.lowdragmc.lowdraglib2.gui.ui.event.UIEvent;
import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.example.Host;
import com.verr1.synaxis.foundation.command.CommandKey;
import com.verr1.synaxis.foundation.ui.Unit;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The settings UI, its commands and the state that is saved. */
class SettingsTest {
    private final Host host = new Host("Pilot");
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private final FixedTweakedControllerBlockEntity controller;

    /**
     * JUnit makes a fresh instance for each test method, so every test starts from a newly placed
     * controller.
     */
    SettingsTest() {
        host.moveTo(0.5, 64, 2.5);
        host.place(MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get(), pos);
        controller = (FixedTweakedControllerBlockEntity) host.serverLevel.getBlockEntity(pos);
    }

    /**
     * The key's id is what travels; the value's type is not checked here against the key's type
     * parameter.
     */
    private <T> boolean command(CommandKey<T> key, Object value) {
        return controller.networkSupport().handleCommand(host.serverPlayer, key.id(), value);
    }

    private UI openSettings() {
        // A sneaking use opens the settings; the shift state stays set for the rest of the test.
        host.serverPlayer.setShiftKeyDown(true);
        host.use(pos);
        return controller.networkSupport().openSession(host.serverPlayer).getUI();
    }

    @Test
    void sneakUseOpensPagesAndTabsSwitchThemShowingTheInventoryOnlyOnRelative() {
        UI ui = openSettings();
        assertTrue(ui.findById("page_settings").isDisplay());
        assertFalse(ui.findById("page_relative").isDisplay());
        assertFalse(ui.findById("relative_player_inventory").isDisplay());

        // An event built with 1 leaves the settings page shown; only the one built with 0 switches
        // pages.
        ui.findById("page_relative_tab").fireEvent("mouseDown", new UIEvent(1));
        assertTrue(ui.findById("page_settings").isDisplay());

        ui.findById("page_relative_tab").fireEvent("mouseDown", new UIEvent(0));
        assertFalse(ui.findById("page_settings").isDisplay());
        assertTrue(ui.findById("page_relative").isDisplay());
        assertTrue(ui.findById("relative_player_inventory").isDisplay());
        assertNotNull(ui.findById("relative_frequency_1"));

        // Switching away from the relative page hides the player inventory again.
        ui.findById("page_status_tab").fireEvent("mouseDown", new UIEvent(0));
        assertTrue(ui.findById("page_status").isDisplay());
        assertFalse(ui.findById("relative_player_inventory").isDisplay());
    }

    @Test
    void ghostFrequencySlotsKeepAOneItemCopyAndGiveNothingBack() {
        Slot slot = ((ItemSlot) openSettings().findById("relative_frequency_0")).getSlot();
        ItemStack held = new ItemStack(Items.REDSTONE, 5);
        // safeInsert hands back the same stack with all 5 items, while the slot stores a copy of
        // one item.
        assertEquals(held, slot.safeInsert(held));
        assertEquals(5, held.getCount());
        assertEquals(1, controller.wirelessFrequency().getStackInSlot(0).getCount());
        assertEquals(Items.REDSTONE, controller.wirelessFrequency().getStackInSlot(0).getItem());
        // Taking from a ghost slot yields nothing and clears the stored frequency.
        assertTrue(slot.remove(1).isEmpty());
        assertTrue(controller.wirelessFrequency().getStackInSlot(0).isEmpty());
    }

    @Test
    void commandsApplyValidValuesAndRejectTheRest() {
        assertTrue(command(FixedTweakedControllerBlockEntity.SET_DEVICE_NAME, "Alpha One"));
        // A blank name is rejected and leaves "Alpha One" in place.
        assertFalse(command(FixedTweakedControllerBlockEntity.SET_DEVICE_NAME, "  "));
        assertEquals("Alpha One", controller.deviceName());
        // The result is not asserted here; only the unchanged name shows that this name was
        // refused.
        command(FixedTweakedControllerBlockEntity.SET_DEVICE_NAME, "no/slashes!");
        assertEquals("Alpha One", controller.deviceName());

        assertTrue(command(FixedTweakedControllerBlockEntity.SET_RELATIVE_STEP_RATE, 5.0D));
        // 150 is outside the accepted range, and NaN is refused too.
        assertFalse(command(FixedTweakedControllerBlockEntity.SET_RELATIVE_STEP_RATE, 150.0D));
        assertFalse(command(FixedTweakedControllerBlockEntity.SET_RELATIVE_STEP_RATE, Double.NaN));
        assertEquals(5.0D, controller.relativeStepRate());
        // The direct setter also ignores a non-finite value, keeping 5.0.
        controller.setRelativeStepRate(Double.POSITIVE_INFINITY);
        assertEquals(5.0D, controller.relativeStepRate());

        assertTrue(command(FixedTweakedControllerBlockEntity.SET_RELATIVE_ENABLED, true));
        assertTrue(command(FixedTweakedControllerBlockEntity.SET_RELATIVE_RESET_ON_DISCONNECT, true));
        assertTrue(controller.relativeEnabled());
        assertTrue(controller.relativeResetOnDisconnect());
        // The enabled flag is also exposed through the block's state key.
        assertEquals(true, controller.getState(FixedTweakedControllerBlockEntity.RELATIVE_ENABLED));
    }

    @Test
    void applyNameNamesTheContainingSubLevelOnly() {
        command(FixedTweakedControllerBlockEntity.SET_DEVICE_NAME, "Wing");
        // With no sub-level around the block the command still reports success, but nothing is
        // named.
        assertTrue(command(FixedTweakedControllerBlockEntity.APPLY_NAME_TO_SUBWORLD, Unit.INSTANCE));
        // A sub-level spanning -2..2 horizontally and 60..70 vertically, which contains the block
        // at (0, 64, 0).
        SubLevel ship = Sable.HELPER.createSubLevel(host.serverLevel, new BlockPos(-2, 60, -2), new BlockPos(2, 70, 2));
        assertEquals("", ship.getName());
        assertTrue(command(FixedTweakedControllerBlockEntity.APPLY_NAME_TO_SUBWORLD, Unit.INSTANCE));
        assertEquals("Wing", ship.getName());
    }

    @Test
    void persistentFieldsEndpointAxisAndFrequenciesSurviveSaveAndLoad() {
        command(FixedTweakedControllerBlockEntity.SET_DEVICE_NAME, "Beta");
        command(FixedTweakedControllerBlockEntity.SET_RELATIVE_ENABLED, true);
        command(FixedTweakedControllerBlockEntity.SET_RELATIVE_STEP_RATE, 7.5D);
        controller.wirelessFrequency().setStackInSlot(1, new ItemStack(Items.GOLD_INGOT));
        // Registries are passed as null, which is enough for the plain item stored in slot 1.
        CompoundTag tag = controller.saveWithoutMetadata(null);
        // Writing 3.0 into the saved tag shows that loading limits the relative axis; it comes
        // back as 1.0.
        tag.putDouble("RelativeAxis", 3.0D);

        FixedTweakedControllerBlockEntity loaded = new FixedTweakedControllerBlockEntity(pos, controller.getBlockState());
        loaded.loadWithComponents(tag, null);
        assertEquals("Beta", loaded.deviceName());
        assertTrue(loaded.relativeEnabled());
        assertEquals(7.5D, loaded.relativeStepRate());
        // The endpoint id is saved, not regenerated on load, so both entities report the same
        // value.
        assertEquals(controller.plantEndpointId().value(), loaded.plantEndpointId().value());
        assertEquals(1.0D, loaded.relativeAxis());
        assertEquals(Items.GOLD_INGOT, loaded.wirelessFrequency().getStackInSlot(1).getItem());
    }
}
