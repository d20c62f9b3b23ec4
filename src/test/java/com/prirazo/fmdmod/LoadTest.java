/*
 * Boots the mod once through the test host, then checks the game registries and the host's
 * collectors for each declared block, item, block entity type, creative tab entry, network
 * payload, block entity renderer, model layer and key mapping. Set comparisons demand exactly the
 * listed entries. List comparisons also fix their order.
 */
package com.prirazo.fmdmod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.prirazo.fmdmod.client.model.BigMfdModel;
import com.prirazo.fmdmod.client.model.ControlColumnModel;
import com.prirazo.fmdmod.client.model.MfdModel;
import com.prirazo.fmdmod.example.Host;

import java.util.List;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.junit.jupiter.api.Test;

/** Loading the mod through the host registers everything it declares. */
class LoadTest {
    @Test
    void bootRegistersBlocksItemsTypesTabPayloadsAndClientParts() {
        // Registration happens here, so every lookup below depends on it running first.
        Host.boot();
        List<String> ids = List.of("fixed_tweaked_controller", "large_fixed_tweaked_controller", "control_column");
        for (String id : ids) {
            ResourceLocation location = MFDMOD.id(id);
            // Looking an id up and asking for its key again only gives back the same id when
            // something is registered under it. So each of the three ids must name a block, an
            // item and a block entity type.
            assertEquals(location, BuiltInRegistries.BLOCK.getKey(BuiltInRegistries.BLOCK.get(location)));
            assertEquals(location, BuiltInRegistries.ITEM.getKey(BuiltInRegistries.ITEM.get(location)));
            assertEquals(location, BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(location)));
        }
        // The tab shows exactly these three items, in this order.
        assertEquals(List.of(MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get(), MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get(),
                        MFDMOD.CONTROL_COLUMN_ITEM.get()),
                MFDMOD.FIXED_CONTROLLER_TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        assertEquals(MFDMOD.FIXED_CONTROLLER_TAB.get(), BuiltInRegistries.CREATIVE_MODE_TAB.get(MFDMOD.id("fixed_controller_tab")));

        // Set equality means no payload beyond these two is registered in either direction.
        assertEquals(Set.of(MFDMOD.id("fixed_controller_chair_handle"), MFDMOD.id("control_column_animation")),
                NetworkRegistry.CLIENTBOUND.keySet());
        assertEquals(Set.of(MFDMOD.id("toggle_fixed_controller_use"), MFDMOD.id("open_fixed_controller_config")),
                NetworkRegistry.SERVERBOUND.keySet());

        assertEquals(Set.of(MFDMOD.FIXED_TWEAKED_CONTROLLER_BLOCK_ENTITY.get(), MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_BLOCK_ENTITY.get(),
                MFDMOD.CONTROL_COLUMN_BLOCK_ENTITY.get()), Host.RENDERERS.getRenderers().keySet());
        assertEquals(Set.of(MfdModel.LAYER_LOCATION, BigMfdModel.LAYER_LOCATION, ControlColumnModel.LAYER_LOCATION),
                Host.LAYERS.getLayerDefinitions().keySet());
        // Key mappings are compared by name and in registration order.
        assertEquals(List.of("key.fixed_tweaked_controller.toggle_input", "key.fixed_tweaked_controller.open_config"),
                Host.KEY_MAPPINGS.getKeyMappings().stream().map(mapping -> mapping.getName()).toList());
    }
}
