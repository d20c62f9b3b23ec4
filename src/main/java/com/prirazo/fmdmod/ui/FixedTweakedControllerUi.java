/*
 * Builds the LDLib2 screen for the fixed tweaked controller block entity from its UI schema. Each
 * schema page becomes a page element of groups and rows, with one tab button per page that shows
 * only that page when left-clicked. The page named "relative" also gets a row of two single-item
 * ghost slots backed by the block entity's wireless frequency handler, and the player inventory is
 * shown only while that page is selected. The element map and subscription bag are shared by every
 * preset factory call and are later handed to each schema behavior through the context.
 */
package com.prirazo.fmdmod.ui;

import com.lowdragmc.lowdraglib2.gui.slot.ItemHandlerSlot;
import com.lowdragmc.lowdraglib2.gui.ui.ModularUI;
import com.lowdragmc.lowdraglib2.gui.ui.UI;
import com.lowdragmc.lowdraglib2.gui.ui.UIElement;
import com.lowdragmc.lowdraglib2.gui.ui.data.Horizontal;
import com.lowdragmc.lowdraglib2.gui.ui.data.TextWrap;
import com.lowdragmc.lowdraglib2.gui.ui.data.Vertical;
import com.lowdragmc.lowdraglib2.gui.ui.elements.Button;
import com.lowdragmc.lowdraglib2.gui.ui.elements.ItemSlot;
import com.lowdragmc.lowdraglib2.gui.ui.elements.Label;
import com.lowdragmc.lowdraglib2.gui.ui.elements.inventory.InventorySlots;
import com.lowdragmc.lowdraglib2.gui.ui.style.StylesheetManager;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;
import com.verr1.synaxis.foundation.ui.UiGroup;
import com.verr1.synaxis.foundation.ui.UiPage;
import com.verr1.synaxis.foundation.ui.UiSchema;
import com.verr1.synaxis.foundation.ui.ldlib.LdLibPresetFactory;
import com.verr1.synaxis.foundation.ui.ldlib.LdLibUiContext;
import com.verr1.synaxis.foundation.ui.ldlib.UiSubscriptionBag;

import dev.vfyjxf.taffy.style.AlignItems;
import dev.vfyjxf.taffy.style.FlexDirection;
import dev.vfyjxf.taffy.style.TaffyPosition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class FixedTweakedControllerUi {

    private FixedTweakedControllerUi() {}

    /**
     * Pages are built first, then tabs, then the inventory, then the initial selection; behaviors
     * attach only after the whole tree and the ModularUI exist.
     */
    public static ModularUI create(FixedTweakedControllerBlockEntity blockEntity, Player player) {
        // Insertion-ordered map from element ids to elements, filled by the factory calls and
        // handed to the behavior context.
        Map<String, UIElement> elements = new LinkedHashMap<>();

        UIElement root = LdLibPresetFactory.root();
        // Bound to the root so that subscriptions made by rows are collected in one place; the
        // same bag goes into the context.
        UiSubscriptionBag bag = UiSubscriptionBag.attachTo(root);
        UIElement tabs = LdLibPresetFactory.tabHeader();
        UIElement background = LdLibPresetFactory.background();
        UIElement content = LdLibPresetFactory.contentArea();
        // Both lists stay index-aligned with schema.pages(), which selectPage relies on when it
        // pairs page i with tab i.
        List<UIElement> pageElements = new ArrayList<>();
        List<Button> tabButtons = new ArrayList<>();
        root.addChildren(tabs, background);
        background.addChild(content);

        UiSchema schema = blockEntity.uiSchema();
        for (UiPage page : schema.pages()) {
            UIElement pageElement = LdLibPresetFactory.page(pageId(page), elements);
            for (UiGroup group : page.groups()) {
                UIElement groupElement = LdLibPresetFactory.group(groupId(page, group), group.label(), elements);
                group.elements().forEach(element ->
                        groupElement.addChild(LdLibPresetFactory.row(bag, blockEntity, player, element, elements)));
                pageElement.addChild(groupElement);
            }
            // Matched on the raw page name, so only a page named exactly "relative" gets the
            // frequency row, after its groups.
            if ("relative".equals(page.name())) {
                pageElement.addChild(frequencyRow(blockEntity));
            }
            pageElements.add(pageElement);
            content.addChild(pageElement);
        }
        InventorySlots playerInventory = playerInventory();
        // Built in a second pass so each click handler can capture the fully populated page list;
        // pageIndex is an effectively final copy of i for the lambda.
        for (int i = 0; i < schema.pages().size(); i++) {
            UiPage page = schema.pages().get(i);
            int pageIndex = i;
            Button tab = LdLibPresetFactory.tabButton(pageId(page) + "_tab", page.label(), i, elements);
            tab.addEventListener("mouseDown", event -> {
                // Only the primary mouse button switches pages.
                if (event.button == 0) {
                    selectPage(pageElements, tabButtons, schema.pages(), playerInventory, pageIndex);
                }
            });
            tabButtons.add(tab);
            tabs.addChild(tab);
        }
        content.addChild(playerInventory);
        // Starts on the first page; with an empty schema the loops add nothing and the bounds
        // check in selectPage hides the inventory.
        selectPage(pageElements, tabButtons, schema.pages(), playerInventory, 0);

        ModularUI ui = ModularUI.of(
                UI.of(root, List.of(StylesheetManager.INSTANCE.getStylesheetSafe(StylesheetManager.MC)))
                , player);
        LdLibUiContext context = new LdLibUiContext(blockEntity, ui, root, bag, elements);
        // Behaviors can look up any element by id through the context because registration is
        // complete at this point.
        schema.behaviors().forEach(behavior -> behavior.attach(context));
        return ui;
    }

    /**
     * The row spans the full width at 16 high; the label takes a fixed 96 and the slot group 96,
     * holding two 16-wide slots with a 2 gap (34 used).
     */
    private static UIElement frequencyRow(FixedTweakedControllerBlockEntity blockEntity) {
        UIElement row = new UIElement()
                .setId("relative_frequency")
                .layout(layout -> {
                    layout.widthPercent(100);
                    layout.height(16);
                    layout.flexDirection(FlexDirection.ROW);
                    layout.alignItems(AlignItems.CENTER);
                    layout.gapAll(4);
                });
        Label label = new Label();
        label.setText(Component.translatable("gui.fixed_tweaked_controller.relative.frequency")
                .withStyle(ChatFormatting.BOLD));
        label.style(s -> s.tooltips(Component.translatable("gui.synaxis.fixed_controller.relative.frequency.label_tooltip")));
        label.textStyle(s -> s
                .adaptiveWidth(false)
                .adaptiveHeight(false)
                .textWrap(TextWrap.HOVER_ROLL)
                .rollSpeed(1)
                .textColor(0xFFFFFF)
                .textShadow(false)
                .fontSize(8)
                .textAlignHorizontal(Horizontal.LEFT)
                .textAlignVertical(Vertical.CENTER));
        // Clips the label to its 96 width so long translations roll on hover instead of spilling
        // over the slots.
        label.style(s -> s.overflowVisible(false));
        label.layout(layout -> {
            layout.width(96);
            layout.height(13);
            layout.flexShrink(0);
        });
        UIElement slotsGroup = new UIElement().layout(layout -> {
            layout.width(96);
            layout.height(16);
            layout.flexDirection(FlexDirection.ROW);
            layout.alignItems(AlignItems.CENTER);
            layout.gapAll(2);
        });
        slotsGroup.addChildren(frequencySlot(blockEntity, 0), frequencySlot(blockEntity, 1));
        row.addChildren(label, slotsGroup);
        return row;
    }

    private static ItemSlot frequencySlot(FixedTweakedControllerBlockEntity blockEntity, int index) {
        // Every stack may be placed and taken; each change calls the block entity's
        // frequencyContentsChanged.
        ItemHandlerSlot slotHandler = new PhantomFrequencySlot(blockEntity, index)
                .setCanPlace(stack -> true)
                .setCanTake(player -> true)
                .addChangeListener(blockEntity::frequencyContentsChanged);
        ItemSlot slot = new ItemSlot(slotHandler);
        slot.setId("relative_frequency_" + index);
        slot.layout(layout -> {
            layout.width(16);
            layout.height(16);
            layout.paddingAll(0);
        });
        // Index 0 gets the "frequency_a" tooltip and any other index the "frequency_b" one.
        slot.style(s -> s.tooltips(Component.translatable(index == 0
                ? "gui.synaxis.fixed_controller.relative.frequency_a"
                : "gui.synaxis.fixed_controller.relative.frequency_b")));
        // Opts these ghost slots out of quick-move transfers.
        slot.slotStyle(style -> style.acceptQuickMove(false));
        return slot;
    }

    private static InventorySlots playerInventory() {
        InventorySlots inventory = new InventorySlots();
        inventory.setId("relative_player_inventory");
        inventory.layout(layout -> {
            // Absolute positioning takes the inventory out of the flex flow, so toggling it never
            // shifts the page content.
            layout.positionType(TaffyPosition.ABSOLUTE);
            layout.left(10);
            layout.top(106);
            layout.width(176);
            layout.height(70);
        });
        inventory.apply(slot -> {
            slot.layout(layout -> {
                layout.width(16);
                layout.height(16);
                layout.paddingAll(0);
            });
            // The slot texture shows only on empty slots; these slots accept quick-move and are
            // flagged as player slots.
            slot.slotStyle(style -> style
                    .slotOverlay(ItemSlot.ITEM_SLOT_TEXTURE.copy())
                    .showSlotOverlayOnlyEmpty(true)
                    .acceptQuickMove(true)
                    .isPlayerSlot(true));
        });
        return inventory;
    }

    private static void selectPage(
            List<UIElement> pageElements,
            List<Button> tabButtons,
            List<UiPage> pages,
            UIElement playerInventory,
            int selected
    ) {
        // Assumes tabButtons has at least as many entries as pageElements, which holds because
        // create adds one tab per page.
        for (int i = 0; i < pageElements.size(); i++) {
            pageElements.get(i).setDisplay(i == selected);
            LdLibPresetFactory.styleTabButton(tabButtons.get(i), i == selected);
        }
        // Guards against an empty page list or an out-of-range index before reading the page name.
        boolean relativePage = selected >= 0 && selected < pages.size()
                && "relative".equals(pages.get(selected).name());
        playerInventory.setDisplay(relativePage);
    }

    private static String pageId(UiPage page) {
        return "page_" + sanitize(page.name());
    }

    private static String groupId(UiPage page, UiGroup group) {
        return pageId(page) + "_group_" + sanitize(group.name());
    }

    /**
     * Lowercases, then collapses each run of characters outside a-z, 0-9 and underscore into one
     * underscore, e.g. "Relative Mode!" becomes "relative_mode_".
     */
    private static String sanitize(String value) {
        return value.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]+", "_");
    }

    /**
     * Ghost slot: stores a single-item copy of whatever is placed, without consuming
     * the player's stack, and clears without handing anything back.
     */
    private static final class PhantomFrequencySlot extends ItemHandlerSlot {

        private PhantomFrequencySlot(FixedTweakedControllerBlockEntity blockEntity, int index) {
            // Slot index refers to a position in the block entity's wirelessFrequency handler.
            super(blockEntity.wirelessFrequency(), index);
        }

        @Override
        public int getMaxStackSize() {
            // Caps the ghost slot at one item, matching the single copy set stores.
            return 1;
        }

        @Override
        public int getMaxStackSize(ItemStack stack) {
            return 1;
        }

        @Override
        public void set(ItemStack stack) {
            // Placing a 64-stack stores a copy of count 1 while the caller's stack keeps 64; an
            // empty stack clears the slot.
            super.set(stack.isEmpty() ? ItemStack.EMPTY : stack.copyWithCount(1));
        }

        /**
         * Player placements go through the same single-copy path.
         */
        @Override
        public void setByPlayer(ItemStack newStack) {
            set(newStack);
        }

        /**
         * The old stack copy is ignored; nothing is returned to the player when the ghost item is
         * replaced.
         */
        @Override
        public void setByPlayer(ItemStack newStack, ItemStack oldStackCopy) {
            set(newStack);
        }

        @Override
        public ItemStack safeInsert(ItemStack stack, int increment) {
            // Returns the input stack unchanged whether or not it was placed, so the caller keeps
            // every item.
            if (mayPlace(stack)) {
                set(stack);
            }
            return stack;
        }

        @Override
        public ItemStack safeInsert(ItemStack stack) {
            // The increment is ignored by the two-argument overload, so passing the full count
            // changes nothing.
            return safeInsert(stack, stack.getCount());
        }

        @Override
        public ItemStack remove(int amount) {
            // The requested amount is ignored; super.set clears the whole ghost item directly,
            // skipping the copy logic in set.
            if (!getItem().isEmpty()) {
                super.set(ItemStack.EMPTY);
            }
            return ItemStack.EMPTY;
        }
    }
}
