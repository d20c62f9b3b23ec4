// Stand-in for Create's CustomRenderedItemModelRenderer: small working replacement, not the real mod.
package com.simibubi.create.foundation.item.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** An item renderer that hands each item draw to render(...). No baked models here: model and renderer are null. */
public abstract class CustomRenderedItemModelRenderer extends BlockEntityWithoutLevelRenderer {
    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
            MultiBufferSource buffers, int light, int overlay) {
        render(stack, null, null, displayContext, poseStack, buffers, light, overlay);
    }

    protected abstract void render(ItemStack stack, CustomRenderedItemModel model, PartialItemModelRenderer renderer,
            ItemDisplayContext displayContext, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay);
}
