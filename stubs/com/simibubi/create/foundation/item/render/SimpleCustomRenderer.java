// Stand-in for Create's SimpleCustomRenderer: small working replacement, not the real mod.
package com.simibubi.create.foundation.item.render;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;

/** The client extension of an item drawn by one renderer; creating it marks the item as custom rendered. */
public class SimpleCustomRenderer implements IClientItemExtensions {
    private final BlockEntityWithoutLevelRenderer renderer;

    protected SimpleCustomRenderer(BlockEntityWithoutLevelRenderer renderer) {
        this.renderer = renderer;
    }

    public static SimpleCustomRenderer create(Item item, BlockEntityWithoutLevelRenderer renderer) {
        CustomRenderedItems.register(item);
        return new SimpleCustomRenderer(renderer);
    }

    @Override
    public BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return renderer;
    }
}
