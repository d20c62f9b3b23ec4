/*
 * Client-only mod-bus subscriber that attaches this mod's visuals and input to the entries
 * registered in MFDMOD. Each static handler answers one NeoForge registration event: block entity
 * renderers, model layer definitions, key mappings and item rendering extensions. Every handler
 * reads registry holders with get(), which is valid because these events fire after the registries
 * have been filled.
 */
package com.prirazo.fmdmod;

import com.prirazo.fmdmod.client.ControlColumnItemRenderer;
import com.prirazo.fmdmod.client.ControlColumnRenderer;
import com.prirazo.fmdmod.client.FixedControllerSeatInput;
import com.prirazo.fmdmod.client.FixedTweakedControllerItemRenderer;
import com.prirazo.fmdmod.client.FixedTweakedControllerRenderer;
import com.prirazo.fmdmod.client.LargeFixedTweakedControllerItemRenderer;
import com.prirazo.fmdmod.client.LargeFixedTweakedControllerRenderer;
import com.prirazo.fmdmod.client.model.BigMfdModel;
import com.prirazo.fmdmod.client.model.ControlColumnModel;
import com.prirazo.fmdmod.client.model.MfdModel;
import com.simibubi.create.foundation.item.render.SimpleCustomRenderer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(
        modid = MFDMOD.MODID,
        value = Dist.CLIENT,
        bus = EventBusSubscriber.Bus.MOD
)
public final class MFDMODClient {

    /**
     * Only static event handlers live here, so no instances are made.
     */
    private MFDMODClient() {
    }

    /**
     * Pairs each of the three block entity types with its renderer; the renderer constructors are
     * passed as factories and called by the game when renderers are built.
     */
    @SubscribeEvent
    public static void registerRenderers(
            EntityRenderersEvent.RegisterRenderers event
    ) {
        event.registerBlockEntityRenderer(
                MFDMOD.FIXED_TWEAKED_CONTROLLER_BLOCK_ENTITY.get(),
                FixedTweakedControllerRenderer::new
        );

        event.registerBlockEntityRenderer(
                MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_BLOCK_ENTITY.get(),
                LargeFixedTweakedControllerRenderer::new
        );

        event.registerBlockEntityRenderer(
                MFDMOD.CONTROL_COLUMN_BLOCK_ENTITY.get(),
                ControlColumnRenderer::new
        );
    }

    /**
     * Maps each model's LAYER_LOCATION to its createBodyLayer factory, so a model baked from that
     * location finds a matching layer definition.
     */
    @SubscribeEvent
    public static void registerLayerDefinitions(
            EntityRenderersEvent.RegisterLayerDefinitions event
    ) {
        event.registerLayerDefinition(
                MfdModel.LAYER_LOCATION,
                MfdModel::createBodyLayer
        );

        event.registerLayerDefinition(
                BigMfdModel.LAYER_LOCATION,
                BigMfdModel::createBodyLayer
        );

        event.registerLayerDefinition(
                ControlColumnModel.LAYER_LOCATION,
                ControlColumnModel::createBodyLayer
        );
    }

    /**
     * Key mapping creation and registration are left to FixedControllerSeatInput.
     */
    @SubscribeEvent
    public static void registerKeyMappings(
            RegisterKeyMappingsEvent event
    ) {
        FixedControllerSeatInput.registerKeyMapping(event);
    }

    /**
     * Each block item is drawn by its own item renderer. Create's SimpleCustomRenderer also marks
     * the item as custom rendered, so the renderer is handed the item's wrapped model.
     */
    @SubscribeEvent
    public static void registerClientExtensions(
            RegisterClientExtensionsEvent event
    ) {
        // The same item is passed both to the renderer wrapper and as the target of registerItem,
        // so the extension applies only to that item.
        event.registerItem(
                SimpleCustomRenderer.create(
                        MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get(),
                        new FixedTweakedControllerItemRenderer()
                ),
                MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get()
        );

        event.registerItem(
                SimpleCustomRenderer.create(
                        MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get(),
                        new LargeFixedTweakedControllerItemRenderer()
                ),
                MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get()
        );

        event.registerItem(
                SimpleCustomRenderer.create(
                        MFDMOD.CONTROL_COLUMN_ITEM.get(),
                        new ControlColumnItemRenderer()
                ),
                MFDMOD.CONTROL_COLUMN_ITEM.get()
        );
    }
}
