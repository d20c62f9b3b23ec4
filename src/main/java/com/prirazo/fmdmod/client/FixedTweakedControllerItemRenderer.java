/*
 * Draws the item form of the controller. The first call bakes an MfdModel from the client's entity
 * model set and keeps it for later calls. Each call pushes a pose, places and scales the model,
 * and renders it with its texture. It then draws the static screen through StaticScreenRenderer in
 * that same pose and pops the pose.
 */
package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.prirazo.fmdmod.client.model.MfdModel;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModel;
import com.simibubi.create.foundation.item.render.CustomRenderedItemModelRenderer;
import com.simibubi.create.foundation.item.render.PartialItemModelRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class FixedTweakedControllerItemRenderer extends CustomRenderedItemModelRenderer {
	private static final float MODEL_CENTER_Z = 3.5f / 16f;

	private MfdModel model;

	@Override
	protected void render(ItemStack stack,
						  CustomRenderedItemModel model,
						  PartialItemModelRenderer renderer,
						  ItemDisplayContext displayContext,
						  PoseStack pose,
						  MultiBufferSource buffers,
						  int light,
						  int overlay) {
		// The model is baked lazily on the first render and then reused. Every later call skips
		// the bake.
		if (this.model == null) {
			this.model = new MfdModel(
					Minecraft.getInstance()
							.getEntityModels()
							.bakeLayer(MfdModel.LAYER_LOCATION));
		}

		pose.pushPose();
		pose.translate(0.0, 0.45, 0.0);
		// Translating to MODEL_CENTER_Z, rotating, then translating back makes the Y rotation
		// pivot about z = 3.5/16 of a block rather than about the item origin.
		pose.translate(0.0, 0.0, MODEL_CENTER_Z);
		pose.mulPose(Axis.YP.rotationDegrees(360f));
		pose.translate(0.0, 0.0, -MODEL_CENTER_Z);
		// The negative Y and Z factors flip the model the same way the block renderer's (1, -1,
		// -1) scale does, while shrinking it to two thirds.
		pose.scale(2f / 3f, -2f / 3f, -2f / 3f);
		this.model.renderToBuffer(
				pose,
				buffers.getBuffer(this.model.renderType(MfdModel.TEXTURE)),
				light,
				overlay);
		StaticScreenRenderer.render(pose, buffers, light, overlay);
		pose.popPose();
	}
}
