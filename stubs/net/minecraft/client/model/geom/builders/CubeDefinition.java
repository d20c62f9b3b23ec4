// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeDefinition (host stand-in; not the real game).
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

/** One box as written in a CubeListBuilder, baked once the texture size is known. */
public record CubeDefinition(int u, int v, float x, float y, float z, float width, float height, float depth,
        CubeDeformation deformation) {
    public ModelPart.Cube bake(int textureWidth, int textureHeight) {
        return new ModelPart.Cube(u, v, x, y, z, width, height, depth, deformation.grow(), textureWidth, textureHeight);
    }
}
