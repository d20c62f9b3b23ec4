/*
 * Draws an attitude indicator on the controller's screen. The pose of the sub-level containing the
 * block is interpolated to the partial tick, and pitch and roll relative to the controller's
 * facing are derived from it. A single textured quad is then drawn whose UVs are rotated by roll
 * and shifted by pitch, so the horizon texture moves behind a fixed screen. A block outside any
 * sub-level shows a level attitude.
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

public final class AttitudeIndicatorRenderer {
    private static final ResourceLocation TEXTURE = MFDMOD.id("textures/entity/ui3.png");

    /**
     * Texture size in pixels. The centre texel is what the middle of the screen shows at zero
     * pitch and roll.
     */
    private static final int TEXTURE_WIDTH = 61;
    private static final int TEXTURE_HEIGHT = 285;
    private static final double TEXTURE_CENTER_X = 30.0D;
    private static final double TEXTURE_CENTER_Y = 142.0D;

    private static final double UI_SCALE = 0.65D;
    /**
     * This equals 30 / UI_SCALE (about 46.15). The screen therefore spans about 23 texels on each
     * side of centre before rotation.
     */
    private static final double VIEWPORT_TEXELS = 46.15384615384615D;
    /**
     * One texel per degree, so a 10 degree pitch shifts the sample by 10 texels, or 10/285 in v.
     */
    private static final double TEXELS_PER_DEGREE = 1.0D;

    /**
     * Offsets are in 1/16-block model units and are scaled by MODEL_SCALE when applied. The X
     * rotation is in radians, about -7.5 degrees.
     */
    private static final float PART_X = 0.0F;
    private static final float PART_Y = -12.9812F;
    private static final float PART_Z = -2.299F;
    private static final float PART_X_ROTATION = -0.1309F;
    private static final float SCREEN_MIN_X = -1.5F;
    private static final float SCREEN_MAX_X = 1.5F;
    private static final float SCREEN_MIN_Y = -1.5F;
    private static final float SCREEN_MAX_Y = 1.5F;
    private static final float SCREEN_Z = -0.03F;
    private static final float MODEL_SCALE = 1.0F / 16.0F;
    private AttitudeIndicatorRenderer() {
    }

    public static void render(
            FixedTweakedControllerBlockEntity blockEntity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            int packedOverlay
    ) {
        Attitude attitude = attitude(blockEntity, partialTick);
        VertexConsumer consumer = buffer.getBuffer(RenderType.entityCutoutNoCull(TEXTURE));

        poseStack.pushPose();
        poseStack.translate(0.0F, 1.5F, 0.0F);

        poseStack.translate(0.0F, PART_Y * MODEL_SCALE, PART_Z * MODEL_SCALE);
        poseStack.mulPose(Axis.XP.rotation(PART_X_ROTATION));

        Matrix4f pose = poseStack.last().pose();

        // Texture sampling uses a unit square centred on the screen
        Uv topLeft = uv(-0.5D, 0.5D, attitude);
        Uv bottomLeft = uv(-0.5D, -0.5D, attitude);
        Uv bottomRight = uv(0.5D, -0.5D, attitude);
        Uv topRight = uv(0.5D, 0.5D, attitude);

        // The four corners are emitted in a fixed winding to form one quad. Each screen corner
        // takes the UV computed for its matching corner of the sampling square.
        vertex(consumer, pose, SCREEN_MIN_X, SCREEN_MIN_Y, topLeft, packedLight, packedOverlay);
        vertex(consumer, pose, SCREEN_MIN_X, SCREEN_MAX_Y, bottomLeft, packedLight, packedOverlay);
        vertex(consumer, pose, SCREEN_MAX_X, SCREEN_MAX_Y, bottomRight, packedLight, packedOverlay);
        vertex(consumer, pose, SCREEN_MAX_X, SCREEN_MIN_Y, topRight, packedLight, packedOverlay);

        poseStack.popPose();
    }

    private static Attitude attitude(FixedTweakedControllerBlockEntity blockEntity, float partialTick) {
        // Without a containing sub-level, the block is not on a moving body, so the display shows
        // a level horizon.
        SubLevel subLevel = Sable.HELPER.getContaining(blockEntity);
        if (subLevel == null) {
            return Attitude.LEVEL;
        }

        Pose3d interpolatedPose = new Pose3d(subLevel.lastPose())
                .lerp(subLevel.logicalPose(), Mth.clamp(partialTick, 0.0F, 1.0F));
        Quaterniondc orientation = interpolatedPose.orientation();
        Direction facing = blockEntity.getBlockState().getValue(LecternBlock.FACING);

        // Right is the facing rotated to (z, 0, -x). For example, north (0,0,-1) gives (-1,0,0), a
        // horizontal vector perpendicular to forward.
        Vector3d forward = orientation.transform(new Vector3d(facing.getStepX(), 0.0D, facing.getStepZ()));
        Vector3d right = orientation.transform(new Vector3d(facing.getStepZ(), 0.0D, -facing.getStepX()));
        Vector3d up = orientation.transform(new Vector3d(0.0D, 1.0D, 0.0D));

        // The clamp prevents rounding from pushing |y| above 1, where asin returns NaN. For
        // example, forward.y = 0.5 gives a pitch of -30 degrees.
        double pitch = -Math.asin(Mth.clamp(forward.y, -1.0D, 1.0D));
        // An unrotated body gives atan2(0, 1) = 0. Tilting the right vector upward makes the roll
        // positive.
        double roll = Math.atan2(right.y, up.y);
        return new Attitude(Math.toDegrees(pitch), roll);
    }

    private static Uv uv(double screenX, double screenY, Attitude attitude) {
        // Maps the unit sampling square to texel offsets. Y is negated so that screen up samples
        // lower v.
        double x = screenX * VIEWPORT_TEXELS;
        double y = -screenY * VIEWPORT_TEXELS;

        double cos = Math.cos(attitude.rollRadians());
        double sin = Math.sin(attitude.rollRadians());
        // The offset is rotated by roll, then pitch is subtracted. At the centre with a 10 degree
        // pitch, sampleY is -10, so v = 132/285, about 0.463.
        double sampleX = x * cos + y * sin;
        double sampleY = -x * sin + y * cos - attitude.pitchDegrees() * TEXELS_PER_DEGREE;

        // With no attitude, the centre maps to u = 30/61 (about 0.492) and v = 142/285 (about
        // 0.498). Large pitch or roll can push the values outside 0 to 1.
        float u = (float) ((TEXTURE_CENTER_X + sampleX) / TEXTURE_WIDTH);
        float v = (float) ((TEXTURE_CENTER_Y + sampleY) / TEXTURE_HEIGHT);
        return new Uv(u, v);
    }

    private static void vertex(
            VertexConsumer consumer,
            Matrix4f pose,
            float x,
            float y,
            Uv uv,
            int packedLight,
            int packedOverlay
    ) {
        // Vertices are opaque white with a -Z normal. They are placed at SCREEN_Z, slightly in
        // front of the part's origin plane.
        consumer.addVertex(pose, x * MODEL_SCALE, y * MODEL_SCALE, SCREEN_Z * MODEL_SCALE)
                .setColor(255, 255, 255, 255)
                .setUv(uv.u(), uv.v())
                .setOverlay(packedOverlay)
                .setLight(packedLight)
                .setNormal(0.0F, 0.0F, -1.0F);
    }

    private record Attitude(double pitchDegrees, double rollRadians) {
        /**
         * Zero pitch and zero roll, used when the block has no containing sub-level.
         */
        private static final Attitude LEVEL = new Attitude(0.0D, 0.0D);
    }

    private record Uv(float u, float v) {
    }
}
