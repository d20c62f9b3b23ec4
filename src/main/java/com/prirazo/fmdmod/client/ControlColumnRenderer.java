package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.prirazo.fmdmod.block.ControlColumnBlockEntity;
import com.prirazo.fmdmod.client.model.ControlColumnModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

/**
 * Renders a control column posed with its block entity's eased bone angles.
 */
public class ControlColumnRenderer implements BlockEntityRenderer<ControlColumnBlockEntity> {
	private final ControlColumnModel model;

	/**
	 * The layer must be registered under LAYER_LOCATION before any renderer is made.
	 */
	public ControlColumnRenderer(BlockEntityRendererProvider.Context context) {
		this.model = new ControlColumnModel(context.bakeLayer(ControlColumnModel.LAYER_LOCATION));
	}

	@Override
	public void render(ControlColumnBlockEntity blockEntity,
					  float partialTick,
					  PoseStack poseStack,
					  MultiBufferSource buffers,
					  int light,
					  int overlay) {
		// Paired with popPose, so the offset and flip do not leak into later draws on the same
		// stack.
		poseStack.pushPose();
		// Model origin 24 pixels up lands on the block floor after the flip below.
		poseStack.translate(0.5, 1.5, 0.5);
		// Flips Y and Z from entity-model space, where Y points down, into world space.
		poseStack.scale(1.0f, -1.0f, -1.0f);

		// The one model instance is shared, so the angles are set before every draw.
		this.model.setAngles(
				blockEntity.animatedBone11(partialTick),
				blockEntity.animatedBone2(partialTick));
		// The plate top at model y 22 lands at 1.5 - 22/16 = 0.125 blocks above the floor.
		this.model.renderToBuffer(
				poseStack,
				buffers.getBuffer(this.model.renderType(ControlColumnModel.TEXTURE)),
				light,
				overlay);

		poseStack.popPose();
	}
}
