/*
 * Declares the mod's registry entries through four NeoForge deferred registers: three blocks, an
 * item for each block, a block entity type for each block, and one creative tab listing the three
 * items. The static holders exist from class load but resolve only after registration. Item,
 * block-entity and tab suppliers call get() on block or item holders, which works because NeoForge
 * fills the block registry before the registries that depend on it. The constructor attaches the
 * registers and the network listener to the mod event bus, and id builds resource locations in the
 * mod namespace.
 */
package com.prirazo.fmdmod;

import com.prirazo.fmdmod.block.ControlColumnBlock;
import com.prirazo.fmdmod.block.ControlColumnBlockEntity;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlock;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.block.LargeFixedTweakedControllerBlock;
import com.prirazo.fmdmod.block.LargeFixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.item.ControlColumnBlockItem;
import com.prirazo.fmdmod.item.FixedTweakedControllerBlockItem;
import com.prirazo.fmdmod.item.LargeFixedTweakedControllerBlockItem;
import com.prirazo.fmdmod.network.FixedControllerChairHandleNetwork;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(MFDMOD.MODID)
public class MFDMOD {

    public static final String MODID = "fixed_tweaked_controller";

    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    /**
     * The Blocks and Items variants of DeferredRegister hand back DeferredBlock and DeferredItem
     * holders, which the typed fields below rely on.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(MODID);

    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems(MODID);

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MODID);

    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, MODID);

    // Fixed Tweaked Controller Block
    public static final DeferredBlock<FixedTweakedControllerBlock>
            FIXED_TWEAKED_CONTROLLER = BLOCKS.register(
            "fixed_tweaked_controller",
            () -> new FixedTweakedControllerBlock(
                    Blocks.LECTERN.properties()
            )
    );

    /**
     * Shares the block's id and stacks to 1; its supplier calls FIXED_TWEAKED_CONTROLLER.get(), so
     * it must only run after the block registry has been filled.
     */
    public static final DeferredItem<FixedTweakedControllerBlockItem>
            FIXED_TWEAKED_CONTROLLER_ITEM =
            ITEMS.register(
                    "fixed_tweaked_controller",
                    () -> new FixedTweakedControllerBlockItem(
                            FIXED_TWEAKED_CONTROLLER.get(),
                            new Item.Properties().stacksTo(1)
                    )
            );

    // Large Fixed Tweaked Controller Block
    public static final DeferredBlock<LargeFixedTweakedControllerBlock>
            LARGE_FIXED_TWEAKED_CONTROLLER = BLOCKS.register(
            "large_fixed_tweaked_controller",
            LargeFixedTweakedControllerBlock::new
    );

    /**
     * Same pattern as the small controller item: same id as its block, one per stack, and the
     * block holder is resolved lazily inside the supplier.
     */
    public static final DeferredItem<LargeFixedTweakedControllerBlockItem>
            LARGE_FIXED_TWEAKED_CONTROLLER_ITEM =
            ITEMS.register(
                    "large_fixed_tweaked_controller",
                    () -> new LargeFixedTweakedControllerBlockItem(
                            LARGE_FIXED_TWEAKED_CONTROLLER.get(),
                            new Item.Properties().stacksTo(1)
                    )
            );

    // Control Column Block
    public static final DeferredBlock<ControlColumnBlock>
            CONTROL_COLUMN = BLOCKS.register(
            "control_column",
            () -> new ControlColumnBlock(
                    Blocks.IRON_BLOCK.properties()
            )
    );

    /**
     * Unlike the controller items, no stack limit is set, so the default maximum stack size from
     * Item.Properties applies.
     */
    public static final DeferredItem<ControlColumnBlockItem>
            CONTROL_COLUMN_ITEM =
            ITEMS.register(
                    "control_column",
                    () -> new ControlColumnBlockItem(
                            CONTROL_COLUMN.get(),
                            new Item.Properties()
                    )
            );

    /**
     * The builder lists only the small controller block as valid, so the large block needs its own
     * type below; null is passed as the data-fixer type.
     */
    public static final
    DeferredHolder<BlockEntityType<?>, BlockEntityType<FixedTweakedControllerBlockEntity>>
            FIXED_TWEAKED_CONTROLLER_BLOCK_ENTITY =
            BLOCK_ENTITY_TYPES.register(
                    "fixed_tweaked_controller",
                    () -> BlockEntityType.Builder.of(
                            FixedTweakedControllerBlockEntity::new,
                            FIXED_TWEAKED_CONTROLLER.get()
                    ).build(null)
            );

    /**
     * Block entity type bound only to the large controller block, built the same way as the small
     * one.
     */
    public static final
    DeferredHolder<BlockEntityType<?>, BlockEntityType<LargeFixedTweakedControllerBlockEntity>>
            LARGE_FIXED_TWEAKED_CONTROLLER_BLOCK_ENTITY =
            BLOCK_ENTITY_TYPES.register(
                    "large_fixed_tweaked_controller",
                    () -> BlockEntityType.Builder.of(
                            LargeFixedTweakedControllerBlockEntity::new,
                            LARGE_FIXED_TWEAKED_CONTROLLER.get()
                    ).build(null)
            );

    /**
     * Block entity type for the control column, valid only for CONTROL_COLUMN.
     */
    public static final
    DeferredHolder<BlockEntityType<?>, BlockEntityType<ControlColumnBlockEntity>>
            CONTROL_COLUMN_BLOCK_ENTITY =
            BLOCK_ENTITY_TYPES.register(
                    "control_column",
                    () -> BlockEntityType.Builder.of(
                            ControlColumnBlockEntity::new,
                            CONTROL_COLUMN.get()
                    ).build(null)
            );

    /**
     * The title uses a translation key, and the icon is a supplier, so the item holder is read
     * only when the tab is first drawn, after items exist.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab>
            FIXED_CONTROLLER_TAB =
            CREATIVE_MODE_TABS.register(
                    "fixed_controller_tab",
                    () -> CreativeModeTab.builder()
                            .title(
                                    Component.translatable(
                                            "itemGroup.fixed_tweaked_controller"
                                    )
                            )
                            .icon(
                                    () -> FIXED_TWEAKED_CONTROLLER_ITEM
                                            .get()
                                            .getDefaultInstance()
                            )
                            .displayItems(
                                    (parameters, output) -> {
                                        // Items appear in the tab in the order they are accepted:
                                        // small controller, large controller, then control column.
                                        output.accept(
                                                FIXED_TWEAKED_CONTROLLER_ITEM.get()
                                        );
                                        output.accept(
                                                LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get()
                                        );
                                        output.accept(
                                                CONTROL_COLUMN_ITEM.get()
                                        );
                                    }
                            )
                            .build()
            );

    public MFDMOD(
            IEventBus modEventBus,
            ModContainer modContainer
    ) {
        // Network payload registration runs as a mod-bus event handled by
        // FixedControllerChairHandleNetwork.register.
        modEventBus.addListener(
                FixedControllerChairHandleNetwork::register
        );

        // Each deferred register must be attached to the mod bus here; otherwise its entries are
        // never registered and calling get() on its holders fails.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITY_TYPES.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
    }

    /**
     * Builds an id in this mod's namespace, e.g. id("control_column") gives
     * fixed_tweaked_controller:control_column; a path with characters not allowed in resource
     * locations makes fromNamespaceAndPath throw.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(
                MODID,
                path
        );
    }
}
