package com.prirazo.fmdmod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

/**
 * Placeholder control column: a floor plate, a column (bone11) that pitches, and a yoke (bone2) on
 * top of it that rolls.
 */
public final class ControlColumnModel extends Model {
    /**
     * Renderers bake this layer, so a definition must be registered under this exact location.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("fixed_tweaked_controller", "control_column"), "main");
    /**
     * The texOffs in createBodyLayer are pixel positions in this image, declared as 64 by 64.
     */
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("fixed_tweaked_controller",
            "textures/entity/control_column.png");

    private final ModelPart base;
    private final ModelPart bone11;
    private final ModelPart bone2;

    /**
     * bone2 is a child of bone11, so the yoke follows the column's pitch.
     */
    public ControlColumnModel(ModelPart root) {
        // Cutout without back-face culling, so the thin boxes show from both sides.
        super(RenderType::entityCutoutNoCull);
        // getChild throws if a name is absent; the names must match createBodyLayer.
        this.base = root.getChild("base");
        this.bone11 = root.getChild("bone11");
        this.bone2 = bone11.getChild("bone2");
    }

    /**
     * Offsets and box sizes are in model pixels. The floor is at y 24 and up is negative y; both
     * bones rest at zero rotation.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The plate is 8 by 2 by 8 pixels, from y 22 to 24: half a block wide and an eighth of a
        // block tall.
        partdefinition.addOrReplaceChild("base", CubeListBuilder.create().texOffs(0, 0).addBox(-4.0F, -2.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

        // The column pivots at the top of the plate.
        PartDefinition bone11 = partdefinition.addOrReplaceChild("bone11", CubeListBuilder.create().texOffs(0, 10).addBox(-1.0F, -14.0F, -1.0F, 2.0F, 14.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 22.0F, 0.0F));

        // The yoke rolls about the top of the column; the two grips share one texture spot.
        bone11.addOrReplaceChild("bone2", CubeListBuilder.create().texOffs(8, 10).addBox(-4.0F, -1.0F, -1.0F, 8.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(28, 10).addBox(-4.0F, -4.0F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F))
                .texOffs(28, 10).addBox(3.0F, -4.0F, -1.0F, 1.0F, 3.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, -14.0F, 0.0F));

        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // bone2 is not drawn here; it is drawn as a child of bone11, and drawing it here too would
        // draw it twice.
        base.render(poseStack, buffer, packedLight, packedOverlay, color);
        bone11.render(poseStack, buffer, packedLight, packedOverlay, color);
    }

    // Angles come in degrees: bone11 pitches the column (x), bone2 rolls the yoke (z)
    public void setAngles(float bone11Degrees, float bone2Degrees) {
        // Angles are set outright, not added, and zero is the rest pose. For example, 90 degrees
        // becomes about 1.571 radians.
        bone11.xRot = (float) Math.toRadians(bone11Degrees);
        bone2.zRot = (float) Math.toRadians(bone2Degrees);
    }
}
