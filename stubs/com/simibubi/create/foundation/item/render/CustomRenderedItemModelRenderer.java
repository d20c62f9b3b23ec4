// Stand-in for Create's CustomRenderedItemModelRenderer: small working replacement, not the real mod.
package com.simibubi.create.foundation.item.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** An item renderer that hands each item draw, with the item's model, to render(...). The partial renderer is null. */
public abstract class CustomRenderedItemModelRenderer extends BlockEntityWithoutLevelRenderer {
    /**
     * Only an item registered in CustomRenderedItems has its baked model wrapped; any other item's
     * plain model (an Object here) fails the cast, as in the game.
     */
    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
            MultiBufferSource buffers, int light, int overlay) {
        Object bakedModel = CustomRenderedItems.isRegistered(stack.getItem()) ? new CustomRenderedItemModel() : new Object();
        // Create passes a partial renderer built for this draw, while this stub passes null.
        render(stack, (CustomRenderedItemModel) bakedModel, null, displayContext, poseStack, buffers, light, overlay);
    }

    protected abstract void render(ItemStack stack, CustomRenderedItemModel model, PartialItemModelRenderer renderer,
            ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay);
}
