/*
 * Draws a static stores display as flat single-colored geometry on the side screen at x 4.25. The
 * layout is loaded once, when the class initializes, from a JSON resource, with
 * createFallbackLayout supplied as the fallback. render reuses that layout on every call through
 * ScreenGeometryRenderer.renderSideScreen. The fallback is made of lines, diamonds and rectangles;
 * the rectangles come from helpers that stamp blocky, glyph-like cells.
 */
package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public final class StoresScreenRenderer {
   private static final float SCREEN2_X = 4.25F;
   private static final float SCREEN_Z = -0.06F;
   private static final int GREEN = -16580864;
   /**
    * Loaded once per class load; the same layout object then serves every render call.
    */
   private static final ScreenLayout LAYOUT = ScreenLayoutJsonLoader.load(
      "/assets/fixed_tweaked_controller/screen_layouts/screen2.json", StoresScreenRenderer::createFallbackLayout
   );

   private StoresScreenRenderer() {
   }

   public static void render(PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
      VertexConsumer consumer = buffer.getBuffer(RenderType.debugQuads());
      // SCREEN_Z is handed to the layout as the depth for what it draws.
      ScreenGeometryRenderer.renderSideScreen(poseStack, SCREEN2_X, canvas -> LAYOUT.render(canvas, consumer, SCREEN_Z));
   }

   private static ScreenLayout createFallbackLayout() {
      ScreenLayout.Builder layout = ScreenLayout.builder();
      layout.line(47.0F, 31.0F, 46.0F, 35.0F, 0.7F, GREEN);
      layout.line(46.0F, 35.0F, 15.0F, 49.0F, 0.7F, GREEN);
      layout.line(53.0F, 31.0F, 54.0F, 35.0F, 0.7F, GREEN);
      layout.line(54.0F, 35.0F, 85.0F, 49.0F, 0.7F, GREEN);
      layout.diamond(29.0F, 49.0F, 2.0F, 0.65F, GREEN);
      layout.diamond(36.0F, 45.0F, 2.0F, 0.65F, GREEN);
      layout.diamond(64.0F, 45.0F, 2.0F, 0.65F, GREEN);
      layout.diamond(71.0F, 49.0F, 2.0F, 0.65F, GREEN);
      pixelWord(layout, 13.0F, 4.0F, 3);
      pixelWord(layout, 40.0F, 4.0F, 2);
      pixelWord(layout, 56.0F, 4.0F, 3);
      pixelWord(layout, 69.0F, 5.0F, 4);
      pixelWord(layout, 72.0F, 11.0F, 3);
      pixelWord(layout, 47.0F, 21.0F, 2);
      pixelWord(layout, 47.0F, 37.0F, 2);
      pixelWord(layout, 46.0F, 47.0F, 2);
      pixelColumn(layout, 3.0F, 17.0F, 4);
      pixelColumn(layout, 3.0F, 34.0F, 4);
      pixelColumn(layout, 3.0F, 51.0F, 4);
      pixelColumn(layout, 3.0F, 68.0F, 4);
      pixelColumn(layout, 94.0F, 20.0F, 3);
      pixelColumn(layout, 94.0F, 52.0F, 4);
      pixelColumn(layout, 94.0F, 69.0F, 3);
      pixelWordCentered(layout, 29.0F, 55.0F, 3);
      pixelWordCentered(layout, 71.0F, 55.0F, 3);
      pixelWord(layout, 9.0F, 92.0F, 4);
      pixelWord(layout, 29.0F, 92.0F, 9);
      return layout.build();
   }

   /**
    * Each cell is 4 units wide: a 3x2 block on top and a 2x2 block below, which shifts one unit
    * right on odd cells. For pixelWord(13, 4, 3) the cells start at x 13, 17 and 21, and the lower
    * blocks sit at 13, 18 and 21 with y 6.
    */
   private static void pixelWord(ScreenLayout.Builder layout, float x, float y, int cells) {
      for (int index = 0; index < cells; index++) {
         float cellX = x + index * 4.0F;
         block(layout, cellX, y, 3.0F, 2.0F);
         block(layout, cellX + index % 2, y + 2.0F, 2.0F, 2.0F);
      }
   }

   private static void pixelWordCentered(ScreenLayout.Builder layout, float centerX, float y, int cells) {
      // A word of n cells is n*4 - 1 wide, because the last cell has no trailing gap; center 29
      // with 3 cells gives width 11 and start 23.5.
      pixelWord(layout, centerX - (cells * 4.0F - 1.0F) * 0.5F, y, cells);
   }

   /**
    * Stacks 3x3 squares 5 units apart; pixelColumn(3, 17, 4) places them at y 17, 22, 27 and 32.
    */
   private static void pixelColumn(ScreenLayout.Builder layout, float x, float y, int cells) {
      for (int index = 0; index < cells; index++) {
         block(layout, x, y + index * 5.0F, 3.0F, 3.0F);
      }
   }

   private static void block(ScreenLayout.Builder layout, float x, float y, float width, float height) {
      layout.rectangle(x, y, x + width, y + height, GREEN);
   }
}
