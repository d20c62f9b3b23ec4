// Stand-in for Minecraft's net.minecraft.client.model.Model (host stand-in; not the real game).
package net.minecraft.client.model;

import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/** A model drawn into a vertex consumer, with the render type it wants for a texture. */
public abstract class Model {
    private final Function<ResourceLocation, RenderType> renderTypeFactory;

    public Model(Function<ResourceLocation, RenderType> renderTypeFactory) {
        this.renderTypeFactory = renderTypeFactory;
    }

    public final RenderType renderType(ResourceLocation texture) {
        return renderTypeFactory.apply(texture);
    }

    public abstract void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, int color);

    /** Draws in opaque white (color -1). */
    public final void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int light, int overlay) {
        renderToBuffer(poseStack, buffer, light, overlay, -1);
    }
}
