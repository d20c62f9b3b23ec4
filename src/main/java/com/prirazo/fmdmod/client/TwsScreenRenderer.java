/*
 * Draws a B-scope radar display on the side screen at x -4.25 from one StabilizedTurretRadarBridge
 * snapshot per call. drawScope always lays down six vertical and five horizontal grid lines. Only
 * when the radar is active and in aircraft mode does it add a sweep bar driven by game time, a
 * ring for each contact within range and the half angle, and lock bars on the selected or locked
 * contact. mapX and mapY turn the scope's panel pixel coordinates into canvas units.
 */
package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;

public final class TwsScreenRenderer {
   private static final float SCREEN1_X = -4.25F;
   private static final float BASE_DEPTH = -0.05F;
   /**
    * The depths grow in magnitude from grid to sweep to target to lock, so each later layer gets
    * its own offset.
    */
   private static final float GRID_DEPTH = -0.078F;
   private static final float SWEEP_DEPTH = -0.08400001F;
   private static final float TARGET_DEPTH = -0.09F;
   private static final float LOCK_DEPTH = -0.092F;
   private static final float PLOT_CENTER_X = 238.5F;
   private static final float PLOT_CENTER_Y = 248.5F;
   private static final float RADAR_SCALE = 1.08F;
   private static final int GRID = -16580864;
   private static final int SWEEP = -16580864;
   private static final int TARGET = -16580864;

   private TwsScreenRenderer() {
   }

   public static void render(PoseStack poseStack, MultiBufferSource buffer) {
      StabilizedTurretRadarBridge.Snapshot radar = StabilizedTurretRadarBridge.snapshot();
      VertexConsumer consumer = buffer.getBuffer(RenderType.debugQuads());
      ScreenGeometryRenderer.renderSideScreen(poseStack, SCREEN1_X, canvas -> drawScope(canvas, consumer, radar));
   }

   private static void drawScope(ScreenGeometryRenderer.Canvas canvas, VertexConsumer consumer, StabilizedTurretRadarBridge.Snapshot radar) {
      // Plot edges in canvas units: x runs from about 8.65 to 91.35, and y from 7.4 (bottom) to
      // 92.6 (top).
      float left = Math.min(mapX(57.0F), mapX(420.0F));
      float right = Math.max(mapX(57.0F), mapX(420.0F));
      float top = Math.max(mapY(71.0F), mapY(426.0F));
      float bottom = Math.min(mapY(71.0F), mapY(426.0F));

      for (int column = 0; column <= 5; column++) {
         float x = left + (right - left) * column / 5.0F;
         canvas.rectangle(consumer, x - 0.4F, bottom, x + 0.4F, top, GRID_DEPTH, GRID);
      }

      for (int row = 0; row <= 4; row++) {
         float y = bottom + (top - bottom) * row / 4.0F;
         canvas.rectangle(consumer, left, y - 0.4F, right, y + 0.4F, GRID_DEPTH, GRID);
      }

      if (radar.active() && radar.aircraftMode()) {
         Minecraft minecraft = Minecraft.getInstance();
         long time = minecraft.level == null ? 0L : minecraft.level.getGameTime();
         // Sweep bar moves back and forth across the plot over 160 ticks
         double phase = time % 160L / 80.0;
         // Triangle wave that folds phase 0 to 2 into sweep 0 to 1 and back. At tick 120 the phase
         // is 1.5, the sweep 0.5 and the panel x 238.5, which maps to canvas 50. With no level the
         // time is 0 and the bar rests at the left edge.
         double sweep = phase <= 1.0 ? phase : 2.0 - phase;
         float sweepX = mapX((float)(57.0 + 363.0 * sweep));
         canvas.rectangle(consumer, sweepX - 0.73333335F, bottom, sweepX + 0.73333335F, top, SWEEP_DEPTH, SWEEP);
         Vec3 forward = normalizedOr(radar.forward(), new Vec3(0.0, 0.0, -1.0));
         Vec3 up = normalizedOr(radar.up(), new Vec3(0.0, 1.0, 0.0));
         // Removes the up component from forward so the basis is orthogonal; if forward was
         // parallel to up, the remainder is near zero and the -Z fallback is used.
         forward = forward.subtract(up.scale(forward.dot(up)));
         forward = normalizedOr(forward, new Vec3(0.0, 0.0, -1.0));
         Vec3 rightVector = normalizedOr(forward.cross(up), new Vec3(1.0, 0.0, 0.0));
         Vec3 origin = radar.origin();
         // Both are floored at 1, so the divisions below never use zero or a negative value.
         double range = Math.max(1.0, radar.range());
         double halfAngle = Math.max(1.0, radar.aircraftHalfAngle());
         // An explicit selection takes priority over the locked target for the lock marker.
         UUID selected = radar.selectedTarget() != null ? radar.selectedTarget() : radar.lockedTarget();

         for (StabilizedTurretRadarBridge.Contact contact : radar.contacts()) {
            Vec3 delta = contact.center().subtract(origin);
            double longitudinal = delta.dot(forward);
            // Longitudinal is floored at 1e-6 so atan2 stays finite for contacts beside or behind
            // the radar; those contacts fail the next check anyway.
            double azimuth = Math.toDegrees(Math.atan2(delta.dot(rightVector), Math.max(1.0E-6, longitudinal)));
            double distance = delta.length();
            if (!(longitudinal <= 0.0) && !(distance > range) && !(Math.abs(azimuth) > halfAngle)) {
               // B-scope: azimuth on the horizontal axis, distance on the vertical axis
               float panelX = (float)(57.0 + (azimuth / halfAngle + 1.0) * 0.5 * 363.0);
               // Azimuth -halfAngle maps to panel 57, 0 to 238.5 and +halfAngle to 420; with half
               // angle 60 and azimuth 30, panel x is 329.25 and canvas x about 70.68.
               float x = mapX(panelX);
               // Distance 0 gives y 92.6, the top edge, and a distance equal to range gives 7.4,
               // the bottom edge.
               float y = 100.0F - (float)(bottom - distance / range * (bottom - top));
               boolean locked = selected != null && selected.equals(contact.id());
               canvas.circle(consumer, x, y, 2.5F, 0.8F, 20, TARGET_DEPTH, TARGET);
               if (locked) {
                  drawLockBars(canvas, consumer, x, y);
               }
            }
         }
      }
   }

   private static float mapX(float panelPixel) {
      // Centers panel pixel 238.5 on canvas 50 and maps a 474-pixel span to 108 canvas units, so
      // panel 57 lands at about 8.65 and 420 at about 91.35.
      return 50.0F + (panelPixel - PLOT_CENTER_X) / 474.0F * 100.0F * RADAR_SCALE;
   }

   private static float mapY(float panelPixel) {
      // Same mapping with a 450-pixel span around 248.5; panel 71 gives 7.4 and 426 gives 92.6.
      return 50.0F + (panelPixel - PLOT_CENTER_Y) / 450.0F * 100.0F * RADAR_SCALE;
   }

   private static Vec3 normalizedOr(Vec3 value, Vec3 fallback) {
      // Null vectors and those with a squared length up to 1e-8 take the fallback instead of being
      // normalized.
      return value != null && value.lengthSqr() > 1.0E-8 ? value.normalize() : fallback;
   }

   /**
    * Two vertical bars, 1.2 wide and about 7.33 tall, centered about 4.67 to the left and right of
    * the contact.
    */
   private static void drawLockBars(ScreenGeometryRenderer.Canvas canvas, VertexConsumer consumer, float centerX, float centerY) {
      float gap = 4.6666665F;
      float half = 3.6666667F;
      canvas.rectangle(consumer, centerX - gap - 0.6F, centerY - half, centerX - gap + 0.6F, centerY + half, LOCK_DEPTH, TARGET);
      canvas.rectangle(consumer, centerX + gap - 0.6F, centerY - half, centerX + gap + 0.6F, centerY + half, LOCK_DEPTH, TARGET);
   }
}
