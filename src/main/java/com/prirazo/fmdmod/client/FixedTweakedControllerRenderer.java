/*
 * Renders the controller block each frame. The block's FACING property turns the model, and the
 * block entity's relative-axis state is pushed into the shared MfdModel. The model is drawn first,
 * then the attitude indicator, static screens, TWS screen and stores screen, all inside one pushed
 * pose, so every layer shares the same transform.
 */
package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.client.model.MfdModel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.LecternBlock;

public class FixedTweakedControllerRenderer implements BlockEntityRenderer<FixedTweakedControllerBlockEntity> {
	private final MfdModel model;

	public FixedTweakedControllerRenderer(BlockEntityRendererProvider.Context context) {
		// Baked once per renderer, so this one model instance serves every block entity of this
		// type.
		this.model = new MfdModel(context.bakeLayer(MfdModel.LAYER_LOCATION));
	}

	@Override
	public void render(FixedTweakedControllerBlockEntity blockEntity,
					  float partialTick,
					  PoseStack poseStack,
					  MultiBufferSource buffers,
					  int light,
					  int overlay) {
		Direction facing = blockEntity.getBlockState().getValue(LecternBlock.FACING);

		poseStack.pushPose();
		poseStack.translate(0.5, 1.5, 0.5);
		// toYRot gives 0 for SOUTH, 90 for WEST, 180 for NORTH and 270 for EAST; negating it turns
		// the model to match, so NORTH rotates by -180 degrees.
		poseStack.mulPose(Axis.YP.rotationDegrees(-facing.toYRot()));
		// The flip on Y and Z, together with the 1.5 block lift above, follows the usual
		// entity-model convention, so model parts appear upright above the block.
		poseStack.scale(1.0f, -1.0f, -1.0f);

		// This is set on every frame before renderToBuffer because the model is shared; otherwise
		// it would keep the axis state of whichever block entity was drawn last.
		this.model.setRelativeAxis(
				blockEntity.relativeAxisForRender(),
				blockEntity.relativeControlEnabledForRender());
		this.model.renderToBuffer(
				poseStack,
				buffers.getBuffer(this.model.renderType(MfdModel.TEXTURE)),
				light,
				overlay);

		// The overlays run after the model and before popPose, so they use the rotated and flipped
		// pose.
		AttitudeIndicatorRenderer.render(
				blockEntity,
				partialTick,
				poseStack,
				buffers,
				light,
				overlay);

		StaticScreenRenderer.renderWithoutSideScreens(
				blockEntity,
				poseStack,
				buffers,
				light,
				overlay);

		TwsScreenRenderer.render(
				poseStack,
				buffers);
		StoresScreenRenderer.render(
				poseStack,
				buffers,
				light);

		poseStack.popPose();
	}
}
