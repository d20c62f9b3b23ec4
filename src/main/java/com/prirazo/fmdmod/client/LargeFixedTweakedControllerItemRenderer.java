/*
 * Draws the item form of the large controller. The first call bakes a BigMfdModel and caches it.
 * Each call shrinks and flips the model, renders it with its texture, and adds
 * BigMfdScreenRenderer's static item screen in the same pushed pose.
 */
package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirazo.fmdmod.client.model.BigMfdModel;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModel;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModelRenderer;
import com.simibubi.create.foundation.item.render.PartialItemModelRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public final class LargeFixedTweakedControllerItemRenderer extends CustomRenderedItemModelRenderer {
	private BigMfdModel model;

	@Override
	protected void render(
			ItemStack stack,
			CustomRenderedItemModel model,
			PartialItemModelRenderer renderer,
			ItemDisplayContext displayContext,
			PoseStack pose,
			MultiBufferSource buffers,
			int light,
			int overlay
	) {
		// Baked on first use and reused afterwards.
		if (this.model == null) {
			this.model = new BigMfdModel(
					Minecraft.getInstance()
							.getEntityModels()
							.bakeLayer(BigMfdModel.LAYER_LOCATION));
		}

		pose.pushPose();
		pose.translate(0f, 0.2f, 0f);
		// 0.33 scales the large model down to roughly a third; the negative Y and Z flip it like
		// the block renderer's (1, -1, -1) scale.
		pose.scale(0.33f, -0.33f, -0.33f);
		this.model.renderToBuffer(
				pose,
				buffers.getBuffer(this.model.renderType(BigMfdModel.TEXTURE)),
				light,
				overlay
		);
		BigMfdScreenRenderer.renderStaticForItem(pose, buffers, light, overlay);
		pose.popPose();
	}
}
