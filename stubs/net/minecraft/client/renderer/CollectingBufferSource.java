// Host-only helper beside Minecraft's buffer sources (not in the real game): keeps what was drawn.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

/** Records every vertex per render type, with its position after the pose, colour and uv. */
public final class CollectingBufferSource implements MultiBufferSource {
    private final Map<RenderType, List<Vertex>> vertices = new LinkedHashMap<>();

    @Override
    public VertexConsumer getBuffer(RenderType renderType) {
        return new Collector(vertices.computeIfAbsent(renderType, type -> new ArrayList<>()));
    }

    /** The read: what was drawn, per render type in first-use order. */
    public Map<RenderType, List<Vertex>> vertices() {
        return Collections.unmodifiableMap(vertices);
    }

    public int vertexCount(RenderType renderType) {
        List<Vertex> list = vertices.get(renderType);
        return list == null ? 0 : list.size();
    }

    /** Colour defaults to opaque white and uv to 0 until set. */
    public record Vertex(float x, float y, float z, int r, int g, int b, int a, float u, float v) {
    }

    private static final class Collector implements VertexConsumer {
        private final List<Vertex> target;

        Collector(List<Vertex> target) {
            this.target = target;
        }

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            target.add(new Vertex(x, y, z, 255, 255, 255, 255, 0, 0));
            return this;
        }

        @Override
        public VertexConsumer setColor(int red, int green, int blue, int alpha) {
            Vertex c = current();
            target.set(target.size() - 1, new Vertex(c.x, c.y, c.z, red, green, blue, alpha, c.u, c.v));
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            Vertex c = current();
            target.set(target.size() - 1, new Vertex(c.x, c.y, c.z, c.r, c.g, c.b, c.a, u, v));
            return this;
        }

        // Overlay, light and normal are not kept.
        @Override
        public VertexConsumer setOverlay(int overlay) {
            current();
            return this;
        }

        @Override
        public VertexConsumer setLight(int light) {
            current();
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            current();
            return this;
        }

        private Vertex current() {
            if (target.isEmpty()) {
                throw new IllegalStateException("No vertex started");
            }
            return target.getLast();
        }
    }
}
