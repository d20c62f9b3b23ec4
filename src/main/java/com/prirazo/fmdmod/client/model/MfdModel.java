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
import net.minecraft.util.Mth;

/**
 * Placeholder model of the small controller: a base, a screen panel behind the three screens the
 * screen renderers draw, and a relative-axis lever that setRelativeAxis tilts.
 */
public final class MfdModel extends Model {
    /**
     * The layer definition from createBodyLayer is registered under this key, and LoadTest expects
     * it among the registered layers.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("fixed_tweaked_controller", "mfd"), "main");
    /**
     * The texOffs in createBodyLayer are pixel positions in this image, declared as 64 by 64.
     */
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("fixed_tweaked_controller",
            "textures/entity/mfd.png");

    private final ModelPart bb_main;
    private final ModelPart lever;

    /**
     * Both names must match root parts in createBodyLayer.
     */
    public MfdModel(ModelPart root) {
        // RenderTest and the item renderer test look up vertices under
        // entityCutoutNoCull(TEXTURE), so changing this render type makes those lookups find
        // nothing.
        super(RenderType::entityCutoutNoCull);
        this.bb_main = root.getChild("bb_main");
        this.lever = root.getChild("lever");
    }

    /**
     * Offsets and box sizes are in model pixels, rotations in radians. As with BigMfdModel, the
     * floor is at y 24 and up is negative y.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        // The lever is a root part rather than a child of bb_main, so its pivot at y 17 is 7
        // pixels above the floor. The panel's offset is relative to bb_main, which puts its centre
        // at 24 - 14.8 = 9.2.
        PartDefinition partdefinition = meshdefinition.getRoot();

        // The base fills the block shape from 1 to 7 pixels above the floor, centred on z 3.5
        // (the item renderer's MODEL_CENTER_Z).
        PartDefinition bb_main = partdefinition.addOrReplaceChild("bb_main", CubeListBuilder.create().texOffs(0, 0).addBox(-7.0F, -7.0F, -3.0F, 14.0F, 6.0F, 13.0F, new CubeDeformation(0.0F))
                .texOffs(28, 19).addBox(-1.0F, -11.0F, -1.0F, 2.0F, 4.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 24.0F, 0.0F));

        // The panel has the screens' -7.5 degree tilt and sits just behind them (screens at z
        // -2.3 and -1.8), spanning the side screens at x plus and minus 4.25.
        bb_main.addOrReplaceChild("panel", CubeListBuilder.create().texOffs(0, 19).addBox(-6.5F, -4.5F, 0.0F, 13.0F, 9.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -14.8F, -1.7F, -0.1309F, 0.0F, 0.0F));

        // The pivot is on top of the base. This 0.3927 radian (22.5 degree) x rotation is the rest
        // angle setRelativeAxis also uses.
        partdefinition.addOrReplaceChild("lever", CubeListBuilder.create().texOffs(36, 19).addBox(-0.5F, -4.0F, -0.5F, 1.0F, 4.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(40, 19).addBox(-1.0F, -5.0F, -1.0F, 2.0F, 1.0F, 2.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(4.5F, 17.0F, 6.0F, 0.3927F, 0.0F, 0.0F));

        // These sizes must match the texture's 64 by 64 pixels, or every texOffs maps to the wrong
        // place.
        return LayerDefinition.create(meshdefinition, 64, 64);
    }

    /**
     * Only root parts are drawn here; panel comes with bb_main.
     */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        bb_main.render(poseStack, buffer, packedLight, packedOverlay, color);
        lever.render(poseStack, buffer, packedLight, packedOverlay, color);
    }

    // Tilts the lever from 22.5 degrees down by up to 77.5 degrees as the clamped axis goes from 0 to 1
    public void setRelativeAxis(double relativeAxis, boolean active) {
        // Both branches assign xRot on every call, so no earlier tilt carries over. An axis of 1
        // gives 22.5 - 77.5 = -55 degrees, 0.5 gives -16.25, and 0 gives the same 22.5 as the
        // inactive branch.
        lever.xRot = active
                ? (float) Math.toRadians(22.5 - 77.5 * Mth.clamp(relativeAxis, 0.0, 1.0))
                : (float) Math.toRadians(22.5);
    }
}
