/*
 * Draws flat textured quads over the display faces of the controller model: fixed textures always,
 * and, for a block entity, attitude textures whose UVs follow the pitch and roll of the Sable
 * sub-level holding the block. render derives one Attitude for the frame, then sends each screen
 * through renderStatic or renderAttitude, which pick a buffer for the texture and hand renderQuad
 * a UvMapper lambda. renderQuad places the screen in the pose stack, emits four corners and asks
 * the mapper for each corner's UV. All screen geometry is in model pixels, scaled to blocks by
 * MODEL_SCALE.
 */
package com.prirazo.fmdmod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.LecternBlock;

import org.joml.Matrix4f;
import org.joml.Quaterniondc;
import org.joml.Vector3d;
import org.joml.Vector3f;

public final class BigMfdScreenRenderer {
    /**
     * Side in texels of every static texture except UI6; staticUv stretches these so u runs 0 to 1
     * across their screen.
     */
    private static final int STATIC_TEXTURE_SIZE = 60;
    /**
     * The attitude textures are 61 x 285 texels; the pivot (30, 142) is the texel a screen's
     * center shows when pitch and roll are zero.
     */
    private static final int ATTITUDE_WIDTH = 61;
    private static final int ATTITUDE_HEIGHT = 285;
    private static final double ATTITUDE_CENTER_X = 30.0D;
    private static final double ATTITUDE_CENTER_Y = 142.0D;
    private static final double UI_SCALE = 0.65D;
    private static final int FRONT_TEXTURE_SIZE = 61;
    /**
     * Equals 10 / UI_SCALE, the same density attitudeUv uses, so UI6 matches the UI3 layer beneath
     * it; across the 3-pixel SCREEN2 that is about 46 of UI6's 61 texels.
     */
    private static final double FRONT_TEXELS_PER_MODEL_PIXEL = 15.384615384615383D;
    private static final float MODEL_SCALE = 1.0F / 16.0F;
    private static final ResourceLocation UI3 = MFDMOD.id("textures/entity/ui3.png");
    private static final ResourceLocation UI5 = MFDMOD.id("textures/entity/ui5.png");
    private static final ResourceLocation UI6 = MFDMOD.id("textures/entity/ui6.png");
    private static final ResourceLocation UI7 = MFDMOD.id("textures/entity/ui7.png");
    private static final ResourceLocation UI8 = MFDMOD.id("textures/entity/ui8.png");
    private static final ResourceLocation UI9 = MFDMOD.id("textures/entity/ui9.png");
    private static final ResourceLocation UI10 = MFDMOD.id("textures/entity/ui10.png");
    /**
     * In radians, as Axis.XP.rotation takes it; every screen but SCREEN7 uses this tilt.
     */
    private static final float CONSOLE_X_ROTATION = -0.1745F;

    /**
     * Each Screen holds the part origin, the tilt about X and the rectangle on the tilted face;
     * each LEFT rectangle is its RIGHT twin mirrored about x = -17, e.g. -1.5..1.5 becomes
     * -35.5..-32.5.
     */
    private static final Screen SCREEN2_RIGHT = new Screen(17.0F, -13.4445F, 18.572F, CONSOLE_X_ROTATION, -1.5F, -1.5F, 1.5F, 1.5F);
    private static final Screen SCREEN2_LEFT = new Screen(17.0F, -13.4445F, 18.572F, CONSOLE_X_ROTATION, -35.5F, -1.5F, -32.5F, 1.5F);
    private static final Screen SCREEN1_RIGHT = new Screen(17.0F, -13.4384F, 18.6064F, CONSOLE_X_ROTATION, -2.5F, -2.5F, 2.5F, 2.5F);
    private static final Screen SCREEN1_LEFT = new Screen(17.0F, -13.4384F, 18.6064F, CONSOLE_X_ROTATION, -36.5F, -2.5F, -31.5F, 2.5F);
    private static final Screen SCREEN4_RIGHT = new Screen(17.0F, -13.4384F, 18.6064F, CONSOLE_X_ROTATION, -8.5F, -2.5F, -3.5F, 2.5F);
    private static final Screen SCREEN4_LEFT = new Screen(17.0F, -13.4384F, 18.6064F, CONSOLE_X_ROTATION, -30.5F, -2.5F, -25.5F, 2.5F);
    private static final Screen SCREEN5 = new Screen(-0.5F, -12.6248F, 18.9234F, CONSOLE_X_ROTATION, -2.0F, -3.0F, 3.0F, 2.0F);
    private static final Screen SCREEN6 = new Screen(-17.5F, -14.3781F, 19.0361F, CONSOLE_X_ROTATION, 11.0F, 0.0F, 13.0F, 2.0F);
    private static final Screen SCREEN7 = new Screen(-1.0F, -8.0894F, 11.6819F, -1.4443F, -1.5F, -5.5F, 3.5F, -0.5F);

    private BigMfdScreenRenderer() {
    }

    public static void render(
        final FixedTweakedControllerBlockEntity blockEntity,
        final float partialTick,
        final PoseStack poseStack,
        final MultiBufferSource bufferSource,
        final int lightMap,
        final int overlay
    ) {
        // Computed once, so all three attitude screens show the same pitch and roll this frame.
        final Attitude attitude = attitude(blockEntity, partialTick);

        // UI3 sits at z -0.03 and UI6 on the same rectangle at -0.05, further along the -Z normal,
        // so the UI6 layer lies over the attitude picture rather than in its plane.
        renderAttitude(poseStack, bufferSource, lightMap, overlay, UI3, SCREEN2_RIGHT, -0.03F, attitude);
        renderAttitude(poseStack, bufferSource, lightMap, overlay, UI3, SCREEN2_LEFT, -0.03F, attitude);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI6, SCREEN2_RIGHT, -0.05F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI6, SCREEN2_LEFT, -0.05F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI7, SCREEN1_RIGHT, -0.04F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI7, SCREEN1_LEFT, -0.04F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI8, SCREEN4_RIGHT, -0.04F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI8, SCREEN4_LEFT, -0.04F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI9, SCREEN5, -0.97F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI10, SCREEN7, -1.065F);
        renderAttitude(poseStack, bufferSource, lightMap, overlay, UI5, SCREEN6, -0.04F, attitude);
    }

    /**
     * Needs no block entity, so it draws only the static layers of render; SCREEN7 here sits at z
     * -1.055 instead of -1.065.
     */
    public static void renderStaticForItem(
        final PoseStack poseStack,
        final MultiBufferSource bufferSource,
        final int lightMap,
        final int overlay
    ) {
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI6, SCREEN2_RIGHT, -0.05F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI6, SCREEN2_LEFT, -0.05F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI7, SCREEN1_RIGHT, -0.04F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI7, SCREEN1_LEFT, -0.04F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI8, SCREEN4_RIGHT, -0.04F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI8, SCREEN4_LEFT, -0.04F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI9, SCREEN5, -0.97F);
        renderStatic(poseStack, bufferSource, lightMap, overlay, UI10, SCREEN7, -1.055F);
    }

    private static void renderStatic(
        final PoseStack poseStack,
        final MultiBufferSource bufferSource,
        final int lightMap,
        final int overlay,
        final ResourceLocation texture,
        final Screen screen,
        final float zOffset
    ) {
        // entityCutoutNoCull discards transparent texels and draws the quad from both sides.
        final VertexConsumer consumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(texture));
        renderQuad(poseStack, consumer, screen, zOffset, lightMap, overlay, (x, y) -> staticUv(texture, screen, x, y));
    }

    private static void renderAttitude(
        final PoseStack poseStack,
        final MultiBufferSource bufferSource,
        final int lightMap,
        final int overlay,
        final ResourceLocation texture,
        final Screen screen,
        final float zOffset,
        final Attitude attitude
    ) {
        final VertexConsumer consumer = bufferSource.getBuffer(RenderType.entityCutoutNoCull(texture));
        renderQuad(poseStack, consumer, screen, zOffset, lightMap, overlay,
            (x, y) -> attitudeUv(screen, x, y, attitude));
    }

    private static void renderQuad(
        final PoseStack poseStack,
        final VertexConsumer consumer,
        final Screen screen,
        final float zOffset,
        final int lightMap,
        final int overlay,
        final UvMapper uvMapper
    ) {
        // Push and pop keep each screen's transforms from leaking into the caller's pose or the
        // next screen.
        poseStack.pushPose();
        poseStack.translate(0.0F, 1.5F, 0.0F);
        poseStack.translate(screen.partX * MODEL_SCALE, screen.partY * MODEL_SCALE, screen.partZ * MODEL_SCALE);
        // Tilt comes after both translations, so the rectangle turns about the part origin.
        poseStack.mulPose(Axis.XP.rotation(screen.xRotation));
        final Matrix4f pose = poseStack.last().pose();
        // Normal faces -Z, matching the quads drawn on the screen face, turned by the pose like
        // the positions so that lighting follows the tilt and facing; one normal serves the quad.
        final Vector3f normal = pose.transformDirection(new Vector3f(0.0F, 0.0F, -1.0F)).normalize();

        // The mapper gets the same model-pixel corner that is positioned, so UVs scale with any
        // rectangle size.
        vertex(consumer, pose, screen.minX, screen.minY, zOffset, uvMapper.uv(screen.minX, screen.minY), lightMap, overlay, normal);
        vertex(consumer, pose, screen.minX, screen.maxY, zOffset, uvMapper.uv(screen.minX, screen.maxY), lightMap, overlay, normal);
        vertex(consumer, pose, screen.maxX, screen.maxY, zOffset, uvMapper.uv(screen.maxX, screen.maxY), lightMap, overlay, normal);
        vertex(consumer, pose, screen.maxX, screen.minY, zOffset, uvMapper.uv(screen.maxX, screen.minY), lightMap, overlay, normal);
        poseStack.popPose();
    }

    /**
     * UVs are centered on texel 30 on both axes, and v grows with y. Outside UI6 the density is 60
     * / width: on the 5-pixel SCREEN1, x = -2.5 gives (30 - 2.5 * 12) / 60 = 0 and x = 2.5 gives
     * 1.
     */
    private static Uv staticUv(final ResourceLocation texture, final Screen screen, final float x, final float y) {
        final int textureSize = UI6.equals(texture) ? FRONT_TEXTURE_SIZE : STATIC_TEXTURE_SIZE;
        final double texelsPerModelPixel = UI6.equals(texture)
            ? FRONT_TEXELS_PER_MODEL_PIXEL
            : STATIC_TEXTURE_SIZE / (double) screen.width();
        final double cx = (screen.minX + screen.maxX) * 0.5D;
        final double cy = (screen.minY + screen.maxY) * 0.5D;
        return new Uv(
            (float) ((ATTITUDE_CENTER_X + (x - cx) * texelsPerModelPixel) / textureSize),
            (float) ((ATTITUDE_CENTER_X + (y - cy) * texelsPerModelPixel) / textureSize)
        );
    }

    /**
     * Normalizes the corner to -0.5..0.5 of the screen (y flipped), turns it into texels, rotates
     * that by the roll around the pivot, then moves v one texel per degree of pitch. Level SCREEN2
     * corner (-1.5, -1.5): offsets -23.08 and 23.08, u = (30 - 23.08) / 61 ≈ 0.113, v = (142 -
     * 23.08) / 285 ≈ 0.417; at 10 degrees pitch v drops by 10 / 285.
     */
    private static Uv attitudeUv(final Screen screen, final float x, final float y, final Attitude attitude) {
        final double uiX = (x - screen.centerX()) / screen.width();
        final double uiY = (screen.centerY() - y) / screen.height();
        // The width cancels against the division in uiX, so each model pixel from center is 10 /
        // UI_SCALE ≈ 15.38 texels across; vertically it is width / height times that.
        final double uiScale = screen.width() * 10.0D / UI_SCALE;
        final double pitchPixels = uiX * uiScale;
        final double bankPixels = uiY * uiScale;
        final double cos = Math.cos(attitude.rollRadians);
        final double sin = Math.sin(attitude.rollRadians);
        return new Uv(
            (float) ((ATTITUDE_CENTER_X + cos * pitchPixels - sin * bankPixels) / ATTITUDE_WIDTH),
            (float) ((ATTITUDE_CENTER_Y - sin * pitchPixels - cos * bankPixels - attitude.pitchDegrees) / ATTITUDE_HEIGHT)
        );
    }

    /**
     * Turns the sub-level's orientation into pitch in degrees and roll in radians, relative to the
     * controller's facing. Outside any sub-level it returns LEVEL, so the screens show zero pitch
     * and roll.
     */
    private static Attitude attitude(final FixedTweakedControllerBlockEntity blockEntity, final float partialTick) {
        final SubLevel subLevel = Sable.HELPER.getContaining(blockEntity);
        if (subLevel == null) {
            return Attitude.LEVEL;
        }

        // partialTick is clamped so the blend never runs past either pose.
        final Pose3d pose = new Pose3d(subLevel.lastPose()).lerp(subLevel.logicalPose(), Mth.clamp(partialTick, 0.0F, 1.0F));
        final Quaterniondc orientation = pose.orientation();
        final Direction facing = blockEntity.getBlockState().getValue(LecternBlock.FACING);
        // right is the facing step turned a quarter turn, (stepZ, 0, -stepX): facing north (0, 0,
        // -1) gives right (-1, 0, 0). Both, and world up, are rotated into the sub-level's
        // orientation.
        final Vector3d forward = orientation.transform(new Vector3d(facing.getStepX(), 0.0D, facing.getStepZ()));
        final Vector3d right = orientation.transform(new Vector3d(facing.getStepZ(), 0.0D, -facing.getStepX()));
        final Vector3d up = orientation.transform(new Vector3d(0.0D, 1.0D, 0.0D));

        // The clamp keeps asin defined if rounding pushes forward.y past ±1. Forward tilted up 10
        // degrees gives forward.y = sin 10° and pitch -10.
        final double pitchDegrees = Math.toDegrees(-Math.asin(Mth.clamp(forward.y, -1.0D, 1.0D)));
        // Level gives atan2(0, 1) = 0; rolled onto its side, up.y is 0 and the roll is ±π/2.
        final double rollRadians = Math.atan2(right.y, up.y);
        return new Attitude(pitchDegrees, rollRadians);
    }

    private static void vertex(
        final VertexConsumer consumer,
        final Matrix4f pose,
        final float x,
        final float y,
        final float z,
        final Uv uv,
        final int lightMap,
        final int overlay,
        final Vector3f normal
    ) {
        // White opaque vertex color leaves the texture's colors as they are.
        consumer.addVertex(pose, x * MODEL_SCALE, y * MODEL_SCALE, z * MODEL_SCALE)
            .setColor(255, 255, 255, 255)
            .setUv(uv.u, uv.v)
            .setOverlay(overlay)
            .setLight(lightMap)
            .setNormal(normal.x, normal.y, normal.z);
    }

    private interface UvMapper {
        Uv uv(float x, float y);
    }

    private record Uv(float u, float v) {
    }

    private record Attitude(double pitchDegrees, double rollRadians) {
        private static final Attitude LEVEL = new Attitude(0.0D, 0.0D);
    }

    private record Screen(
        float partX,
        float partY,
        float partZ,
        float xRotation,
        float minX,
        float minY,
        float maxX,
        float maxY
    ) {
        float centerX() {
            return (this.minX + this.maxX) * 0.5F;
        }

        float centerY() {
            return (this.minY + this.maxY) * 0.5F;
        }

        float width() {
            return this.maxX - this.minX;
        }

        float height() {
            return this.maxY - this.minY;
        }
    }
}
