// Stand-in for Minecraft's net.minecraft.client.model.geom.ModelPart (host stand-in; not the real game).
package net.minecraft.client.model.geom;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A baked part: a pose, its boxes and named children. Positions are in pixels (1/16 block). */
public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;

    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children, PartPose pose) {
        this.cubes = List.copyOf(cubes);
        this.children = Collections.unmodifiableMap(new LinkedHashMap<>(children));
        this.x = pose.x();
        this.y = pose.y();
        this.z = pose.z();
        this.xRot = pose.xRot();
        this.yRot = pose.yRot();
        this.zRot = pose.zRot();
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** Color is ARGB. */
    public void render(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, int color) {
        // Always draws the part and its children, unlike Minecraft's ModelPart, whose visible flag
        // can skip them; this stub has no such flag.
        poseStack.pushPose();
        poseStack.translate(x / 16.0F, y / 16.0F, z / 16.0F);
        if (xRot != 0 || yRot != 0 || zRot != 0) {
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
        PoseStack.Pose pose = poseStack.last();
        for (Cube cube : cubes) {
            cube.emit(pose, buffer, light, overlay, color);
        }
        for (ModelPart child : children.values()) {
            child.render(poseStack, buffer, light, overlay, color);
        }
        poseStack.popPose();
    }

    /** A box with its texture coordinates laid out the usual box way from texOffs. */
    public static final class Cube {
        // Per face: four corner indices (bit 0 = max x, bit 1 = max y, bit 2 = max z) and the normal.
        private static final int[][] FACES = {
            {0, 1, 5, 4}, {2, 3, 7, 6}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
        private static final float[][] NORMALS = {
            {0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};
        private static final int[][] CORNER_UV = {{0, 1}, {2, 1}, {2, 3}, {0, 3}};

        private final float[][] corners = new float[8][];
        private final float[][] faceUvs = new float[6][];

        /**
         * Takes one grow for all three axes and no mirror flag or set of visible faces, unlike
         * Minecraft's Cube, so every box here gets all six faces, unmirrored.
         */
        public Cube(int u, int v, float x, float y, float z, float width, float height, float depth,
                float grow, float textureWidth, float textureHeight) {
            float x0 = x - grow;
            float y0 = y - grow;
            float z0 = z - grow;
            float x1 = x + width + grow;
            float y1 = y + height + grow;
            float z1 = z + depth + grow;
            for (int i = 0; i < 8; i++) {
                corners[i] = new float[] {(i & 1) == 0 ? x0 : x1, (i & 2) == 0 ? y0 : y1, (i & 4) == 0 ? z0 : z1};
            }
            // u0, v0, u1, v1 per face in FACES order, in pixels of the texture.
            float w = width;
            float h = height;
            float d = depth;
            faceUvs[0] = new float[] {u + d, v, u + d + w, v + d};
            faceUvs[1] = new float[] {u + d + w, v, u + d + w + w, v + d};
            faceUvs[2] = new float[] {u, v + d, u + d, v + d + h};
            faceUvs[3] = new float[] {u + d, v + d, u + d + w, v + d + h};
            faceUvs[4] = new float[] {u + d + w, v + d, u + d + w + d, v + d + h};
            faceUvs[5] = new float[] {u + d + w + d, v + d, u + d + w + d + w, v + d + h};
            for (float[] uv : faceUvs) {
                uv[0] /= textureWidth;
                uv[2] /= textureWidth;
                uv[1] /= textureHeight;
                uv[3] /= textureHeight;
            }
        }

        void emit(PoseStack.Pose pose, VertexConsumer buffer, int light, int overlay, int color) {
            Matrix4f matrix = pose.pose();
            Matrix3f normalMatrix = pose.normal();
            int alpha = color >>> 24;
            int red = color >>> 16 & 0xFF;
            int green = color >>> 8 & 0xFF;
            int blue = color & 0xFF;
            for (int face = 0; face < 6; face++) {
                Vector3f normal = normalMatrix.transform(new Vector3f(NORMALS[face])).normalize();
                for (int i = 0; i < 4; i++) {
                    float[] corner = corners[FACES[face][i]];
                    float[] uv = faceUvs[face];
                    buffer.addVertex(matrix, corner[0] / 16.0F, corner[1] / 16.0F, corner[2] / 16.0F)
                            .setColor(red, green, blue, alpha)
                            .setUv(uv[CORNER_UV[i][0]], uv[CORNER_UV[i][1]])
                            .setOverlay(overlay)
                            .setLight(light)
                            .setNormal(normal.x, normal.y, normal.z);
                }
            }
        }
    }
}
