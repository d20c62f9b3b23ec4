/*
 * Maps a 100 by 100 drawing canvas onto a screen face of a model and emits coloured quads for it.
 * renderSideScreen moves the pose to a side screen's position and tilt, then hands a Canvas
 * holding that matrix to the caller's painter. The Canvas converts canvas coordinates to model
 * units and writes four vertices per shape piece. Lines, diamonds and circles are all built from
 * thick line quads.
 */
package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.function.Consumer;

import org.joml.Matrix4f;

public final class ScreenGeometryRenderer {
	/**
	 * One model unit is 1/16 of a block, the same pixel scale that model coordinates use.
	 */
	private static final float MODEL_SCALE = 1f / 16f;
	/**
	 * The canvas spans SCREEN_MIN to SCREEN_MIN + SCREEN_SIZE, that is -1.5 to 1.5 model units, on
	 * both axes.
	 */
	private static final float SCREEN_MIN = -1.5f;
	private static final float SCREEN_SIZE = 3f;
	private static final float CANVAS_SIZE = 100f;

	private static final float SIDE_PART_Y = -16.6991f;
	private static final float SIDE_PART_Z = -1.8095f;
	/**
	 * Radians, as Axis.rotation expects; -0.1309 is about -7.5 degrees.
	 */
	private static final float SCREEN_X_ROTATION = -0.1309f;

	private ScreenGeometryRenderer() {}

	public static void renderSideScreen(
			PoseStack poseStack,
			float screenCenterX,
			Consumer<Canvas> painter
	) {
		poseStack.pushPose();
		// The first translate undoes the 1.5 block lift applied by the block renderer. The second
		// moves to the screen's centre, given in model units and scaled to blocks.
		poseStack.translate(
				0f,
				1.5f,
				0f);
		poseStack.translate(
				screenCenterX * MODEL_SCALE,
				SIDE_PART_Y * MODEL_SCALE,
				SIDE_PART_Z * MODEL_SCALE);
		// The tilt is applied after the move, so the screen rotates about its own centre.
		poseStack.mulPose(Axis.XP.rotation(SCREEN_X_ROTATION));
		// The Canvas keeps a reference to the top matrix, not a copy, so drawing through it is
		// tied to the pose pushed here, which popPose then discards.
		painter.accept(new Canvas(poseStack.last().pose()));
		poseStack.popPose();
	}

	public static final class Canvas {
		private final Matrix4f pose;

		private Canvas(Matrix4f pose) {
			this.pose = pose;
		}

		public void rectangle(
				VertexConsumer consumer,
				float left,
				float top,
				float right,
				float bottom,
				float localZ,
				int color
		) {
			// Four vertices per call, ordered left-top, left-bottom, right-bottom, right-top, so
			// the consumer must be in a quad mode.
			vertex(consumer, left, top, localZ, color);
			vertex(consumer, left, bottom, localZ, color);
			vertex(consumer, right, bottom, localZ, color);
			vertex(consumer, right, top, localZ, color);
		}

		public void line(
				VertexConsumer consumer,
				float startX,
				float startY,
				float endX,
				float endY,
				float thickness,
				float localZ,
				int color
		) {
			float dx = endX - startX;
			float dy = endY - startY;
			float length = (float) Math.sqrt(dx * dx + dy * dy);
			// Near-zero lengths are skipped because the normal below divides by length.
			if (length < 0.0001f) {
				return;
			}

			// (nx, ny) is the unit normal scaled to half the thickness. For example, a line from
			// (0,0) to (10,0) with thickness 2 has nx = 0 and ny = 1, which gives corners (0,-1),
			// (10,-1), (10,1) and (0,1).
			float nx = -dy / length * thickness * 0.5f;
			float ny = dx / length * thickness * 0.5f;
			quadrilateral(
					consumer,
					startX - nx,
					startY - ny,
					endX - nx,
					endY - ny,
					endX + nx,
					endY + ny,
					startX + nx,
					startY + ny,
					localZ,
					color);
		}

		public void diamond(
				VertexConsumer consumer,
				float centerX,
				float centerY,
				float size,
				float thickness,
				float localZ,
				int color
		) {
			// Four edges from top to right to bottom to left and back, each a separate thick line,
			// so the corners overlap.
			line(consumer, centerX, centerY - size, centerX + size, centerY, thickness, localZ, color);
			line(consumer, centerX + size, centerY, centerX, centerY + size, thickness, localZ, color);
			line(consumer, centerX, centerY + size, centerX - size, centerY, thickness, localZ, color);
			line(consumer, centerX - size, centerY, centerX, centerY - size, thickness, localZ, color);
		}

		public void circle(
				VertexConsumer consumer,
				float centerX,
				float centerY,
				float radius,
				float thickness,
				int segments,
				float localZ,
				int color
		) {
			// The circle is approximated by one chord per segment. With segments 4 the chords join
			// the points at 0, 90, 180 and 270 degrees, and segments of 0 or less draw nothing.
			for (int i = 0; i < segments; i++) {
				double start = Math.PI * 2.0 * i / segments;
				double end = Math.PI * 2.0 * (i + 1) / segments;
				line(
						consumer,
						(float) (centerX + Math.cos(start) * radius),
						(float) (centerY + Math.sin(start) * radius),
						(float) (centerX + Math.cos(end) * radius),
						(float) (centerY + Math.sin(end) * radius),
						thickness,
						localZ,
						color);
			}
		}

		private void quadrilateral(
				VertexConsumer consumer,
				float x0,
				float y0,
				float x1,
				float y1,
				float x2,
				float y2,
				float x3,
				float y3,
				float localZ,
				int color
		) {
			vertex(consumer, x0, y0, localZ, color);
			vertex(consumer, x1, y1, localZ, color);
			vertex(consumer, x2, y2, localZ, color);
			vertex(consumer, x3, y3, localZ, color);
		}

		private void vertex(
				VertexConsumer consumer,
				float canvasX,
				float canvasY,
				float localZ,
				int color
		) {
			// Canvas 0..100 maps to -1.5..1.5 model units: x = 50 gives 0, x = 100 gives 1.5, and
			// after MODEL_SCALE that is 0.09375 blocks.
			float localX = SCREEN_MIN + canvasX * SCREEN_SIZE / CANVAS_SIZE;
			float localYUnits = SCREEN_MIN + canvasY * SCREEN_SIZE / CANVAS_SIZE;
			float x = localX * MODEL_SCALE;
			float y = localYUnits * MODEL_SCALE;
			float z = localZ * MODEL_SCALE;
			// The colour is read as ARGB. 0xFF336699 yields red 0x33, green 0x66, blue 0x99 and
			// alpha 0xFF, and >>> 24 keeps alpha in range without sign extension.
			consumer.addVertex(pose, x, y, z)
					.setColor(
							color >>> 16 & 0xff,
							color >>> 8 & 0xff,
							color & 0xff,
							color >>> 24);
		}
	}
}
