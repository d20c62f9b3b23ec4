/*
 * Draws the control column model as an item: the model is baked on the first call and kept in the
 * renderer, then each call sets its neutral pose and renders it with its own texture instead of
 * the passed-in model and renderer.
 */
package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirazo.fmdmod.client.model.ControlColumnModel;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModel;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModelRenderer;
import com.simibubi.create.foundation.item.render.PartialItemModelRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class ControlColumnItemRenderer extends CustomRenderedItemModelRenderer {
    private ControlColumnModel model;

    @Override
    protected void render(
        final ItemStack stack,
        final CustomRenderedItemModel ignoredModel,
        final PartialItemModelRenderer ignoredRenderer,
        final ItemDisplayContext displayContext,
        final PoseStack poseStack,
        final MultiBufferSource bufferSource,
        final int lightMap,
        final int overlay
    ) {
        if (this.model == null) {
            this.model = new ControlColumnModel(Minecraft.getInstance().getEntityModels().bakeLayer(ControlColumnModel.LAYER_LOCATION));
        }

        poseStack.pushPose();
        poseStack.translate(0.0F, 0.4F, 0.0F);
        // Negating both Y and Z is a half turn about X, not a mirror, so the entity-model layout
        // comes out upright without reversing face winding.
        poseStack.scale(0.7F, -0.7F, -0.7F);
        // Reset every call so the item always shows the neutral pose.
        this.model.setAngles(0.0F, 0.0F);
        this.model.renderToBuffer(poseStack, bufferSource.getBuffer(this.model.renderType(ControlColumnModel.TEXTURE)),
            lightMap, overlay);
        poseStack.popPose();
    }
}
