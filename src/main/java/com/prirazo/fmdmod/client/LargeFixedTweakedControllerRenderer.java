/*
 * Renders the large controller block. It rotates to the block's FACING, flips into model space,
 * and copies the block entity's relative-axis state into the shared BigMfdModel. It draws the
 * model and then hands the same pose to BigMfdScreenRenderer for the screen contents, popping the
 * pose afterwards.
 */
package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.prirazo.fmdmod.block.LargeFixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.client.model.BigMfdModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.LecternBlock;

public final class LargeFixedTweakedControllerRenderer
		implements BlockEntityRenderer<LargeFixedTweakedControllerBlockEntity> {
	private final BigMfdModel model;

	public LargeFixedTweakedControllerRenderer(BlockEntityRendererProvider.Context context) {
		// A single baked model is shared by every block entity this renderer draws.
		this.model = new BigMfdModel(context.bakeLayer(BigMfdModel.LAYER_LOCATION));
	}

	@Override
	public void render(
			LargeFixedTweakedControllerBlockEntity blockEntity,
			float partialTick,
			PoseStack poseStack,
			MultiBufferSource buffers,
			int light,
			int overlay
	) {
		Direction facing = blockEntity.getBlockState().getValue(LecternBlock.FACING);

		poseStack.pushPose();
		poseStack.translate(0.5, 1.5, 0.5);
		// Negating toYRot aligns the model with the block: SOUTH gives 0 degrees and NORTH gives
		// -180.
		poseStack.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
		poseStack.scale(1f, -1f, -1f);

		// The axis state must be set before renderToBuffer on every frame, because the shared
		// model would otherwise still show the previous block entity's state.
		this.model.setRelativeAxis(
				blockEntity.relativeAxisForRender(),
				blockEntity.relativeControlEnabledForRender());

		this.model.renderToBuffer(
				poseStack,
				buffers.getBuffer(this.model.renderType(BigMfdModel.TEXTURE)),
				light,
				overlay);

		// The screen renderer receives partialTick and the transformed stack, so its drawing
		// follows the model's orientation.
		BigMfdScreenRenderer.render(
				blockEntity,
				partialTick,
				poseStack,
				buffers,
				light,
				overlay);

		poseStack.popPose();
	}
}
