// Stand-in for Minecraft's net.minecraft.core.component.DataComponents (host stand-in; not the real game).
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.component.CustomData;

/** The vanilla data component types the host uses. */
public final class DataComponents {
    public static final DataComponentType<CustomData> CUSTOM_DATA = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            ResourceLocation.fromNamespaceAndPath("minecraft", "custom_data"),
            DataComponentType.<CustomData>builder().networkSynchronized(CustomData.STREAM_CODEC).build());

    private DataComponents() {
    }
}
