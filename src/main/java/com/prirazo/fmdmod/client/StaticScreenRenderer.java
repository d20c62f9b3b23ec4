/*
 * Draws three flat textured quads onto the controller model at fixed model-pixel offsets: two side
 * screens and one center screen. Every public entry point funnels into the six-argument renderAll,
 * which chooses whether each side screen is drawn and always draws the center one. renderScreen
 * places each quad in its own pushed pose and pops it again, so the offsets of one screen never
 * carry into the next. uv turns each corner's model position into texture coordinates.
 */
package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public final class StaticScreenRenderer {
   private static final int TEXTURE_SIZE = 61;
   private static final double TEXTURE_CENTER = 30.5;
   private static final double UI_SCALE = 0.65;
   private static final double TEXELS_PER_MODEL_PIXEL = 15.384615384615383;
   /**
    * Converts model pixels to block units at 1/16 per pixel; it is applied to the part offsets and
    * to the vertex positions.
    */
   private static final float MODEL_SCALE = 0.0625F;
   /**
    * Quad corners in model pixels, so each screen is 3 pixels square before scaling.
    */
   private static final float SCREEN_MIN = -1.5F;
   private static final float SCREEN_MAX = 1.5F;
   /**
    * Tilt of every screen about X, in radians; about -7.5 degrees.
    */
   private static final float SCREEN_X_ROTATION = -0.1309F;
   private static final ResourceLocation UI1 = MFDMOD.id("textures/entity/ui1.png");
   private static final ResourceLocation UI2 = MFDMOD.id("textures/entity/ui2.png");
   private static final ResourceLocation UI4 = MFDMOD.id("textures/entity/ui4.png");
   private static final float SIDE_PART_Y = -16.6991F;
   private static final float SIDE_PART_Z = -1.8095F;
   private static final float SCREEN1_X = -4.25F;
   private static final float SCREEN2_X = 4.25F;
   private static final float SIDE_SCREEN_Z = -0.05F;
   private static final float CENTER_PART_Y = -12.9812F;
   private static final float CENTER_PART_Z = -2.299F;
   private static final float UI4_SCREEN_Z = -0.04F;

   private StaticScreenRenderer() {
   }

   public static void render(FixedTweakedControllerBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
      renderAll(poseStack, buffer, packedLight, packedOverlay);
   }

   public static void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
      renderAll(poseStack, buffer, packedLight, packedOverlay);
   }

   public static void renderAll(PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
      renderAll(poseStack, buffer, packedLight, packedOverlay, true, true);
   }

   public static void renderAll(
      PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay, boolean includeScreen1, boolean includeScreen2
   ) {
      if (includeScreen1) {
         renderScreen(poseStack, buffer, packedLight, packedOverlay, UI1, SCREEN1_X, SIDE_PART_Y, SIDE_PART_Z, SIDE_SCREEN_Z);
      }

      if (includeScreen2) {
         renderScreen(poseStack, buffer, packedLight, packedOverlay, UI2, SCREEN2_X, SIDE_PART_Y, SIDE_PART_Z, SIDE_SCREEN_Z);
      }

      // The center screen is drawn whatever the flags say, after the side screens.
      renderScreen(poseStack, buffer, packedLight, packedOverlay, UI4, 0.0F, CENTER_PART_Y, CENTER_PART_Z, UI4_SCREEN_Z);
   }

   public static void renderWithoutScreen1(
      FixedTweakedControllerBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay
   ) {
      renderAll(poseStack, buffer, packedLight, packedOverlay, false, true);
   }

   public static void renderWithoutSideScreens(
      FixedTweakedControllerBlockEntity blockEntity, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay
   ) {
      renderAll(poseStack, buffer, packedLight, packedOverlay, false, false);
   }

   private static void renderScreen(
      PoseStack poseStack,
      MultiBufferSource buffer,
      int packedLight,
      int packedOverlay,
      ResourceLocation texture,
      float partX,
      float partY,
      float partZ,
      float screenZ
   ) {
      // Cutout without culling keeps the quad visible from both sides.
      VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(texture));
      poseStack.pushPose();
      // The lift is applied first, then the part offset, then the rotation, so each screen tilts
      // about its own part position rather than the block origin.
      poseStack.translate(0.0F, 1.5F, 0.0F);
      poseStack.translate(partX * MODEL_SCALE, partY * MODEL_SCALE, partZ * MODEL_SCALE);
      poseStack.mulPose(Axis.XP.rotation(SCREEN_X_ROTATION));
      Matrix4f pose = poseStack.last().pose();
      // Each vertex passes the opposite y to uv, which itself inverts y, so the corner at
      // SCREEN_MIN gets v of about 0.122 and the corner at SCREEN_MAX about 0.878.
      vertex(consumer, pose, SCREEN_MIN, SCREEN_MIN, screenZ, uv(SCREEN_MIN, SCREEN_MAX), packedLight, packedOverlay);
      vertex(consumer, pose, SCREEN_MIN, SCREEN_MAX, screenZ, uv(SCREEN_MIN, SCREEN_MIN), packedLight, packedOverlay);
      vertex(consumer, pose, SCREEN_MAX, SCREEN_MAX, screenZ, uv(SCREEN_MAX, SCREEN_MIN), packedLight, packedOverlay);
      vertex(consumer, pose, SCREEN_MAX, SCREEN_MIN, screenZ, uv(SCREEN_MAX, SCREEN_MAX), packedLight, packedOverlay);
      poseStack.popPose();
   }

   private static Uv uv(double modelX, double modelY) {
      // Scales model pixels to texels around the texture center, then divides by the texture size;
      // ±1.5 pixels spans 30.5 ± 23.08, about 7.42 to 53.58 of 61 texels, so only the middle of
      // the texture is shown.
      double x = TEXTURE_CENTER + modelX * TEXELS_PER_MODEL_PIXEL;
      double y = TEXTURE_CENTER - modelY * TEXELS_PER_MODEL_PIXEL;
      return new Uv((float)(x / TEXTURE_SIZE), (float)(y / TEXTURE_SIZE));
   }

   private static void vertex(
      VertexConsumer consumer, Matrix4f pose, float x, float y, float screenZ, Uv uv, int packedLight, int packedOverlay
   ) {
      // Positions are scaled by MODEL_SCALE here as well as the offsets, so the 3-pixel quad is
      // 3/16 of a block wide; the normal is passed as (0, 0, -1).
      consumer.addVertex(pose, x * MODEL_SCALE, y * MODEL_SCALE, screenZ * MODEL_SCALE)
         .setColor(255, 255, 255, 255)
         .setUv(uv.u(), uv.v())
         .setOverlay(packedOverlay)
         .setLight(packedLight)
         .setNormal(0.0F, 0.0F, -1.0F);
   }

   private record Uv(float u, float v) {
   }
}
