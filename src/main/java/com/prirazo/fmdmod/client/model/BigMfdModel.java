/*
 * Builds and draws a textured 3D entity model. createBodyLayer describes a tree of posed boxes on
 * a 256 by 256 texture. The constructor takes the baked root of that tree and keeps handles to its
 * named parts. renderToBuffer draws the five top-level parts, and each part draws its own
 * children. The only pose changed after construction is bone8's x rotation, set by
 * setRelativeAxis; it stays on the instance, so it must be set before renderToBuffer for every
 * draw that should show a new value.
 */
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

public final class BigMfdModel extends Model {
    /**
     * Layer key with namespace fixed_tweaked_controller, path big_mfd and layer name main. The
     * root passed to the constructor is expected to be baked from createBodyLayer, because the
     * constructor looks up exactly the part names that method creates.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            ResourceLocation.fromNamespaceAndPath("fixed_tweaked_controller", "big_mfd"), "main");
    /**
     * Image that the texOffs coordinates below index into. UVs are scaled by the 256 by 256 size
     * declared at the end of createBodyLayer, so an image of another size would map every box to
     * the wrong region.
     */
    public static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("fixed_tweaked_controller",
            "textures/entity/bigmfd2.png");

    /**
     * Only bone2, bone, bone7, bone8 and bb_main are drawn directly. The other handles point at
     * children that are drawn through their parent's render call, so their own pose still applies
     * on top of the parent's pose.
     */
    private final ModelPart bone2;
    private final ModelPart bone4;
    private final ModelPart bone5;
    private final ModelPart bone9;
    private final ModelPart bone;
    private final ModelPart bone6;
    private final ModelPart bone10;
    private final ModelPart bone7;
    private final ModelPart bone11;
    private final ModelPart bone3;
    private final ModelPart bone8;
    private final ModelPart bb_main;

    /**
     * Expects a root holding the five top-level parts and their named children exactly as
     * createBodyLayer builds them; a renamed or moved part breaks these lookups.
     */
    public BigMfdModel(ModelPart root) {
        // The Model base keeps this function and applies it to a texture such as TEXTURE to get
        // the render type. It is cutout with no face culling, so the many zero-thickness boxes
        // below show from both sides.
        super(RenderType::entityCutoutNoCull);
        this.bone2 = root.getChild("bone2");
        // getChild only searches direct children, so bone4, bone5 and bone9 must be fetched from
        // bone2 and not from root.
        this.bone4 = bone2.getChild("bone4");
        this.bone5 = bone2.getChild("bone5");
        this.bone9 = bone2.getChild("bone9");
        this.bone = root.getChild("bone");
        this.bone6 = bone.getChild("bone6");
        this.bone10 = bone.getChild("bone10");
        this.bone7 = root.getChild("bone7");
        this.bone11 = bone7.getChild("bone11");
        this.bone3 = bone7.getChild("bone3");
        this.bone8 = root.getChild("bone8");
        this.bb_main = root.getChild("bb_main");
    }

    /**
     * Sizes and offsets are in model pixels, with Y growing downward and rotations in radians
     * about each part's pivot. A child's pose is applied inside its parent's, so moving a parent
     * moves all of its children. Every CubeDeformation here is zero, so no box is inflated.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        // bone2 and bone share the pivot (0, 10, 4), so their subtrees are placed in the same
        // frame.
        PartDefinition bone2 = partdefinition.addOrReplaceChild("bone2", CubeListBuilder.create(), PartPose.offset(0.0F, 10.0F, 4.0F));

        // bone4's x tilt of -0.2662 is added to the rotation of each of its three children.
        PartDefinition bone4 = bone2.addOrReplaceChild("bone4", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, 7.0F, -1.0F, -0.2662F, 0.0F, 0.0F));

        // cube_r1 and cube_r2 mirror each other across x = 0. Their offsets are +8 and -8, their
        // boxes span x -6.2061..-4.2061 and 4.2061..6.2061, and their y and z rotations have
        // opposite signs.
        bone4.addOrReplaceChild("cube_r1", CubeListBuilder.create().texOffs(53, 109).addBox(-6.2061F, 4.8113F, 6.6683F, 2.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(8.0F, -1.2843F, -9.472F, 0.4069F, 0.2575F, 0.1093F));

        bone4.addOrReplaceChild("cube_r2", CubeListBuilder.create().texOffs(37, 74).addBox(4.2061F, 4.8113F, 6.6683F, 2.0F, 3.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-8.0F, -1.2843F, -9.472F, 0.4069F, -0.2575F, -0.1093F));

        // The first box is a flat 12 by 7 plane ending at z 13.352 + 7 = 20.352. That is exactly
        // where the 16 by 7 by 14 block starts, so the two meet with no gap.
        bone4.addOrReplaceChild("cube_r3", CubeListBuilder.create().texOffs(87, 18).addBox(-6.0F, 4.2099F, 13.352F, 12.0F, 0.0F, 7.0F, new CubeDeformation(0.0F))
                .texOffs(0, 52).addBox(-8.0F, 4.2099F, 20.352F, 16.0F, 7.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 1.2202F, -13.9467F, 0.3927F, 0.0F, 0.0F));

        // bone5 sits at x = -17, so its children's x offsets are shifted by +17. For example,
        // cube_r4 at 31 lands at 14 in bone2's frame, while cube_r9 at 3 lands at -14. Likewise
        // cube_r5/cube_r11 land at ±21 and cube_r6/cube_r14 at ±13.3748, and each of these pairs
        // has y and z rotations of opposite sign.
        PartDefinition bone5 = bone2.addOrReplaceChild("bone5", CubeListBuilder.create(), PartPose.offset(-17.0F, 2.0F, 1.0F));

        bone5.addOrReplaceChild("cube_r4", CubeListBuilder.create().texOffs(113, 121).addBox(0.0F, -5.9F, -1.0F, 2.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(31.0F, -8.7204F, 18.5534F, 1.4066F, 0.0594F, 0.3442F));

        bone5.addOrReplaceChild("cube_r5", CubeListBuilder.create().texOffs(114, 38).addBox(0.0F, -5.9F, -1.0F, 5.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(38.0F, -8.0467F, 18.4346F, 1.47F, 0.1427F, 0.9527F));

        bone5.addOrReplaceChild("cube_r6", CubeListBuilder.create().texOffs(0, 92).addBox(0.0F, -3.0F, -3.0F, 11.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(30.3748F, -6.6001F, 18.1795F, 1.4021F, 0.045F, 0.258F));

        // cube_r7 at 35.6874 and cube_r13 at -1.6874 land at ±18.6874 after bone5's -17 shift,
        // with mirrored rotations.
        bone5.addOrReplaceChild("cube_r7", CubeListBuilder.create().texOffs(114, 105).addBox(-5.5F, -4.0F, 0.0F, 10.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(35.6874F, -5.7192F, 14.9779F, 0.704F, 0.045F, 0.258F));

        // The three solid boxes tile x -7..3, 3..31 and 31..41, together 48 wide. This is the same
        // span as the flat 48 by 5 plane at y 8, and all four rotate together by 1.3963 about x.
        bone5.addOrReplaceChild("cube_r8", CubeListBuilder.create().texOffs(0, 0).addBox(-7.0F, 8.0F, 7.0F, 48.0F, 0.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(0, 74).addBox(-7.0F, -1.0F, -1.0F, 10.0F, 9.0F, 8.0F, new CubeDeformation(0.0F))
                .texOffs(0, 32).addBox(3.0F, -1.0F, -1.0F, 28.0F, 9.0F, 10.0F, new CubeDeformation(0.0F))
                .texOffs(77, 32).addBox(31.0F, -1.0F, -1.0F, 10.0F, 9.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 2.75F, 14.5F, 1.3963F, 0.0F, 0.0F));

        bone5.addOrReplaceChild("cube_r9", CubeListBuilder.create().texOffs(64, 121).addBox(-2.0F, -5.9F, -1.0F, 2.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.0F, -8.7204F, 18.5534F, 1.4066F, -0.0594F, -0.3442F));

        // After the pivot offset and bone5's shift, this 42-wide box spans x -19.1206 + 15.1206 -
        // 17 = -21 to 21 in bone2's frame. A rotation about x does not move x, so the box stays
        // centred.
        bone5.addOrReplaceChild("cube_r10", CubeListBuilder.create().texOffs(0, 18).addBox(-19.1206F, -5.9F, 2.9F, 42.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(15.1206F, -4.206F, 17.7574F, 1.3963F, 0.0F, 0.0F));

        bone5.addOrReplaceChild("cube_r11", CubeListBuilder.create().texOffs(74, 109).addBox(-5.0F, -5.9F, -1.0F, 5.0F, 12.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.0F, -8.0467F, 18.4346F, 1.47F, -0.1427F, -0.9527F));

        // The box spans -14..14, the offset puts it at 3..31, and bone5's shift centres it at
        // -14..14 in bone2's frame.
        bone5.addOrReplaceChild("cube_r12", CubeListBuilder.create().texOffs(61, 52).addBox(-14.0F, -6.0F, -1.5F, 28.0F, 12.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.0F, -7.2432F, 18.2929F, 1.3963F, 0.0F, 0.0F));

        bone5.addOrReplaceChild("cube_r13", CubeListBuilder.create().texOffs(114, 100).addBox(-4.5F, -4.0F, 0.0F, 10.0F, 4.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.6874F, -5.7192F, 14.9779F, 0.704F, -0.045F, -0.258F));

        // Reuses texOffs (0, 92) from cube_r6, so both mirrored boxes sample the same texture
        // region.
        bone5.addOrReplaceChild("cube_r14", CubeListBuilder.create().texOffs(0, 92).addBox(-11.0F, -3.0F, -3.0F, 11.0F, 9.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(3.6252F, -6.6001F, 18.1795F, 1.4021F, -0.045F, -0.258F));

        // bone9's boxes are laid out about x = 0. The two 4 by 11 by 5 blocks at x -18..-14 and
        // 14..18 share one texture region. The zero-width side planes at x ±8.0715 each have their
        // own region. The 48-wide plane spans -24..24.
        PartDefinition bone9 = bone2.addOrReplaceChild("bone9", CubeListBuilder.create().texOffs(61, 68).addBox(-6.0F, -7.0F, -10.0F, 12.0F, 7.0F, 11.0F, new CubeDeformation(0.0F))
                .texOffs(37, 87).addBox(-8.0715F, -7.0F, 8.7271F, 0.0F, 7.0F, 14.0F, new CubeDeformation(0.0F))
                .texOffs(0, 105).addBox(-18.0F, -11.0F, 17.0F, 4.0F, 11.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(0, 6).addBox(-24.0F, -11.0F, 21.9F, 48.0F, 11.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 105).addBox(14.0F, -11.0F, 17.0F, 4.0F, 11.0F, 5.0F, new CubeDeformation(0.0F))
                .texOffs(66, 87).addBox(8.0715F, -7.0F, 8.7271F, 0.0F, 7.0F, 14.0F, new CubeDeformation(0.0F)), PartPose.offset(0.0F, 14.0F, -2.0F));

        // cube_r15 and cube_r16 sit at x ±6 and are turned ±0.2618 about y, so the two zero-width
        // planes splay outward symmetrically.
        bone9.addOrReplaceChild("cube_r15", CubeListBuilder.create().texOffs(36, 109).addBox(0.0F, -3.5F, 0.0F, 0.0F, 7.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(6.0F, -3.5F, 1.0F, 0.0F, 0.2618F, 0.0F));

        bone9.addOrReplaceChild("cube_r16", CubeListBuilder.create().texOffs(19, 105).addBox(0.0F, -3.5F, 0.0F, 0.0F, 7.0F, 8.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-6.0F, -3.5F, 1.0F, 0.0F, -0.2618F, 0.0F));

        PartDefinition bone = partdefinition.addOrReplaceChild("bone", CubeListBuilder.create(), PartPose.offset(0.0F, 10.0F, 4.0F));

        // bone6 sits at x = -13. cube_r17 at 19 therefore lands at 6 in bone's frame, and its
        // boxes -2.5..1.5 and -13.5..-9.5 become 3.5..7.5 and -7.5..-3.5, a mirrored pair about x
        // = 0.
        PartDefinition bone6 = bone.addOrReplaceChild("bone6", CubeListBuilder.create(), PartPose.offset(-13.0F, 0.0F, -1.0F));

        bone6.addOrReplaceChild("cube_r17", CubeListBuilder.create().texOffs(102, 117).addBox(-2.5F, -3.25F, -1.5F, 4.0F, 8.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(102, 117).addBox(-13.5F, -3.25F, -1.5F, 4.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(19.0F, 4.6829F, 10.2899F, 1.6973F, 0.0F, 0.0F));

        bone6.addOrReplaceChild("cube_r18", CubeListBuilder.create().texOffs(108, 76).addBox(-5.5F, -4.5F, -0.5F, 11.0F, 8.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(13.0F, 7.25F, -4.0F, 1.5708F, 0.0F, 0.0F));

        bone6.addOrReplaceChild("cube_r19", CubeListBuilder.create().texOffs(29, 100).addBox(-1.5F, -1.0F, -1.25F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(29, 100).addBox(-14.25F, -1.0F, -1.25F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(20.5F, 5.873F, 4.8969F, 1.6973F, 0.0F, 0.0F));

        bone6.addOrReplaceChild("cube_r20", CubeListBuilder.create().texOffs(19, 121).addBox(2.0F, 0.75F, 0.5F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(8.0F, 6.4864F, 7.9991F, 1.6973F, 0.0F, 0.0F));

        bone6.addOrReplaceChild("cube_r21", CubeListBuilder.create().texOffs(87, 117).addBox(-3.0F, -3.0F, -0.5F, 6.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(13.0F, 0.8133F, 15.6163F, -0.1745F, 0.0F, 0.0F));

        // The first two boxes share one texture region; the third uses a different one.
        bone6.addOrReplaceChild("cube_r22", CubeListBuilder.create().texOffs(124, 9).addBox(33.5F, -4.25F, -1.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(124, 9).addBox(-10.0F, -4.25F, -1.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(71, 123).addBox(6.25F, -3.5F, -1.0F, 3.0F, 3.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.25F, 2.75F, 16.5F, -0.1745F, 0.0F, 0.0F));

        // With bone6's shift the pivot lands at x 14. The boxes -6..6 and -34..-22 become 8..20
        // and -20..-8, mirrored about x = 0 and drawn from the same texture region.
        bone6.addOrReplaceChild("cube_r23", CubeListBuilder.create().texOffs(97, 6).addBox(-6.0F, -3.0F, -0.5F, 12.0F, 6.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(97, 6).addBox(-34.0F, -3.0F, -0.5F, 12.0F, 6.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(27.0F, 0.6502F, 16.1087F, -0.1745F, 0.0F, 0.0F));

        // bone10's children are mostly 1 by 1 by 1 cubes that all sample texOffs (127, 47). Each
        // cube is placed by its own box origin and the pose of the child that holds it.
        PartDefinition bone10 = bone.addOrReplaceChild("bone10", CubeListBuilder.create(), PartPose.offset(6.5F, -4.6921F, -1.1958F));

        bone10.addOrReplaceChild("cube_r24", CubeListBuilder.create().texOffs(127, 47).addBox(16.25F, -1.75F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(17.75F, -0.75F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(19.25F, -0.75F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(20.75F, -1.75F, -1.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-14.5F, -1.0137F, 14.9854F, -0.1745F, 0.0F, 0.0F));

        bone10.addOrReplaceChild("cube_r25", CubeListBuilder.create().texOffs(127, 47).addBox(9.75F, -1.25F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(2.25F, -1.0F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-15.0F, -0.695F, 14.4138F, -0.1745F, 0.0F, 0.0F));

        bone10.addOrReplaceChild("cube_r26", CubeListBuilder.create().texOffs(127, 47).addBox(-0.25F, -0.25F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-9.0F, -1.6798F, 14.5875F, -0.1745F, 0.0F, 0.0F));

        bone10.addOrReplaceChild("cube_r27", CubeListBuilder.create().texOffs(127, 47).addBox(2.75F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(4.25F, -0.25F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(1.25F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(-0.25F, -0.25F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-20.0F, -2.6646F, 14.2611F, -0.1745F, 0.0F, 0.0F));

        // The first box takes its texture from (127, 39), the next two from (127, 43), and the
        // single-pixel cubes from (127, 47).
        bone10.addOrReplaceChild("cube_r28", CubeListBuilder.create().texOffs(127, 39).addBox(-4.5F, 6.5F, -0.25F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 43).addBox(-3.0F, -0.5F, -0.25F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 43).addBox(-31.0F, -0.5F, -0.25F, 4.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(-17.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(-15.0F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(8.5F, 1.3336F, 17.1051F, -0.1745F, 0.0F, 0.0F));

        // cube_r29 and cube_r31 share the rotation (-0.124, 0.1231, 0.7777), unlike the plain
        // -0.1745 x tilt most siblings use.
        bone10.addOrReplaceChild("cube_r29", CubeListBuilder.create().texOffs(127, 47).addBox(-0.5F, -0.5F, -0.75F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(6.5F, 1.6836F, 17.1051F, -0.124F, 0.1231F, 0.7777F));

        bone10.addOrReplaceChild("cube_r30", CubeListBuilder.create().texOffs(127, 47).addBox(-0.5F, -0.5F, -0.75F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(-28.5F, -0.5F, -0.75F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(8.5F, 1.6836F, 17.1051F, -0.1745F, 0.0F, 0.0F));

        bone10.addOrReplaceChild("cube_r31", CubeListBuilder.create().texOffs(127, 47).addBox(-0.5F, -0.5F, -0.75F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-21.5F, 1.4336F, 17.1051F, -0.124F, 0.1231F, 0.7777F));

        bone10.addOrReplaceChild("cube_r32", CubeListBuilder.create().texOffs(127, 47).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.5F, 1.3336F, 17.1051F, -0.1615F, -0.0665F, -0.3873F));

        bone10.addOrReplaceChild("cube_r33", CubeListBuilder.create().texOffs(127, 47).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 2.75F, 16.5F, -0.1745F, 0.0F, 0.0F));

        bone10.addOrReplaceChild("cube_r34", CubeListBuilder.create().texOffs(127, 47).addBox(3.75F, 1.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(2.25F, -3.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(2.25F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(-4.75F, -3.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(-3.25F, -3.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(-3.25F, -2.5F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(-4.75F, 1.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-6.5F, 11.9421F, -3.8042F, 1.5708F, 0.0F, 0.0F));

        bone10.addOrReplaceChild("cube_r35", CubeListBuilder.create().texOffs(127, 47).addBox(-5.75F, -4.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(127, 47).addBox(-7.75F, -4.75F, 0.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(29, 96).addBox(-2.5F, -5.25F, 0.5F, 2.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-4.0F, 12.1921F, -5.3042F, 1.5708F, 0.0F, 0.0F));

        bone10.addOrReplaceChild("cube_r36", CubeListBuilder.create().texOffs(127, 47).addBox(-0.5F, -0.5F, -0.5F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.25F, 11.4421F, -7.0542F, 1.5708F, -0.3927F, 0.0F));

        // bone7 groups its own two children with the subtrees bone11 and bone3, so all of them
        // move with bone7's pose.
        PartDefinition bone7 = partdefinition.addOrReplaceChild("bone7", CubeListBuilder.create(), PartPose.offset(0.0F, 16.6995F, -9.6224F));

        bone7.addOrReplaceChild("cube_r37", CubeListBuilder.create().texOffs(124, 93).addBox(1.75F, 1.703F, -3.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(124, 90).addBox(3.25F, 1.703F, -3.0F, 1.0F, 1.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.5F, -0.8404F, 17.2041F, -0.6109F, 0.0F, 0.0F));

        bone7.addOrReplaceChild("cube_r38", CubeListBuilder.create().texOffs(120, 121).addBox(4.0F, -1.0F, -5.25F, 1.0F, 1.0F, 4.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -3.9495F, 30.1224F, 0.1309F, 0.0F, 0.0F));

        PartDefinition bone11 = bone7.addOrReplaceChild("bone11", CubeListBuilder.create(), PartPose.offsetAndRotation(-4.625F, -4.4048F, 14.849F, -0.0873F, 0.0F, 0.0F));

        bone11.addOrReplaceChild("cube_r39", CubeListBuilder.create().texOffs(34, 102).addBox(0.125F, -4.0553F, -0.662F, 0.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(124, 56).addBox(-0.625F, -6.0553F, -0.662F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, 4.1F, 1.6F, 0.2618F, 0.0F, 0.0F));

        PartDefinition bone3 = bone7.addOrReplaceChild("bone3", CubeListBuilder.create(), PartPose.offsetAndRotation(0.0F, -0.8707F, 16.3266F, 0.1745F, 0.0F, 0.0F));

        // cube_r40 to cube_r45 share one pivot at (0, -4.232, -15.3275). Their x rotations run
        // -0.7854, -1.1781, -1.5708, -1.9635, -2.3562, -2.7489, stepping by 0.3927 (22.5 degrees)
        // each time, so the equal-width boxes are placed one after another around that pivot.
        bone3.addOrReplaceChild("cube_r40", CubeListBuilder.create().texOffs(37, 87).addBox(-5.5F, -7.6013F, 11.8929F, 11.0F, 3.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -4.232F, -15.3275F, -0.7854F, 0.0F, 0.0F));

        bone3.addOrReplaceChild("cube_r41", CubeListBuilder.create().texOffs(37, 87).addBox(-5.5F, -12.0798F, -14.5687F, 11.0F, 2.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -4.232F, -15.3275F, -2.7489F, 0.0F, 0.0F));

        bone3.addOrReplaceChild("cube_r42", CubeListBuilder.create().texOffs(37, 94).addBox(-5.5F, -14.8929F, -9.6013F, 11.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -4.232F, -15.3275F, -2.3562F, 0.0F, 0.0F));

        bone3.addOrReplaceChild("cube_r43", CubeListBuilder.create().texOffs(37, 94).addBox(-5.5F, -16.5149F, -3.5528F, 11.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -4.232F, -15.3275F, -1.9635F, 0.0F, 0.0F));

        bone3.addOrReplaceChild("cube_r44", CubeListBuilder.create().texOffs(37, 94).addBox(-5.5F, -15.6987F, 2.656F, 11.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -4.232F, -15.3275F, -1.5708F, 0.0F, 0.0F));

        bone3.addOrReplaceChild("cube_r45", CubeListBuilder.create().texOffs(37, 94).addBox(-5.5F, -12.5687F, 8.0798F, 11.0F, 1.0F, 3.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(0.0F, -4.232F, -15.3275F, -1.1781F, 0.0F, 0.0F));

        // The starting x rotation 0.3927 is 22.5 degrees, the same value setRelativeAxis sets when
        // inactive. A freshly baked model therefore already shows the inactive pose.
        PartDefinition bone8 = partdefinition.addOrReplaceChild("bone8", CubeListBuilder.create(), PartPose.offsetAndRotation(-0.7708F, 16.9505F, 6.8847F, 0.3927F, 0.0F, 0.0F));

        // cube_r46 carries its own fixed 0.3491 x tilt on top of bone8's. Every box in it turns
        // with bone8 when setRelativeAxis changes that rotation.
        bone8.addOrReplaceChild("cube_r46", CubeListBuilder.create().texOffs(34, 100).addBox(1.0F, 6.3094F, 12.2964F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(34, 100).addBox(5.0F, 6.3094F, 12.2964F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(124, 14).addBox(1.0F, 6.3094F, 13.2964F, 4.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(34, 100).addBox(5.5F, 5.3094F, 11.2964F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(124, 56).addBox(5.0F, 6.3094F, 11.2964F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(34, 100).addBox(3.0F, 5.3094F, 11.2964F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(124, 56).addBox(2.5F, 6.3094F, 11.2964F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(0, 122).addBox(0.5F, 4.3094F, 11.2964F, 5.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(34, 100).addBox(0.5F, 5.3094F, 11.2964F, 0.0F, 1.0F, 1.0F, new CubeDeformation(0.0F))
                .texOffs(124, 56).addBox(0.0F, 6.3094F, 11.2964F, 1.0F, 2.0F, 1.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-2.2292F, -6.0501F, -14.8011F, 0.3491F, 0.0F, 0.0F));

        // bb_main is offset 24 pixels down, so its children use y offsets near -13 to -14 to sit
        // at roughly the same height as the other parts.
        PartDefinition bb_main = partdefinition.addOrReplaceChild("bb_main", CubeListBuilder.create(), PartPose.offset(0.0F, 24.0F, 0.0F));

        bb_main.addOrReplaceChild("screen1_r1", CubeListBuilder.create().texOffs(0, 133).addBox(-2.5F, -2.5F, 0.0F, 5.0F, 5.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 151).addBox(-8.5F, -2.5F, 0.0F, 5.0F, 5.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 145).addBox(-30.5F, -2.5F, 0.0F, 5.0F, 5.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 133).addBox(-36.5F, -2.5F, 0.0F, 5.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.0F, -13.4384F, 18.6064F, -0.1745F, 0.0F, 0.0F));

        // These flat boxes overlap in x and y and differ only by z steps of 0.005 and 0.03. This
        // keeps the stacked planes from lying in exactly the same plane.
        bb_main.addOrReplaceChild("screen3_r1", CubeListBuilder.create().texOffs(0, 129).addBox(-1.5F, -1.5F, 0.0F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 125).addBox(-35.5F, -1.5F, 0.005F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 129).addBox(-1.5F, -1.5F, 0.03F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F))
                .texOffs(0, 125).addBox(-35.5F, -1.5F, 0.03F, 3.0F, 3.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(17.0F, -13.4445F, 18.572F, -0.1745F, 0.0F, 0.0F));

        bb_main.addOrReplaceChild("screen6_r1", CubeListBuilder.create().texOffs(7, 125).addBox(11.0F, 0.0F, -0.005F, 2.0F, 2.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-17.5F, -14.3781F, 19.0361F, -0.1745F, 0.0F, 0.0F));

        bb_main.addOrReplaceChild("screen7_r1", CubeListBuilder.create().texOffs(11, 133).addBox(-1.5F, -5.5F, -1.025F, 5.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-1.0F, -8.0894F, 11.6819F, -1.4443F, 0.0F, 0.0F));

        bb_main.addOrReplaceChild("screen5_r1", CubeListBuilder.create().texOffs(0, 157).addBox(-2.0F, -3.0F, -0.93F, 5.0F, 5.0F, 0.0F, new CubeDeformation(0.0F)), PartPose.offsetAndRotation(-0.5F, -12.6248F, 18.9234F, -0.1745F, 0.0F, 0.0F));

        // The 256 by 256 size is what UVs are divided by, so every texOffs above must fall inside
        // it. For example, the highest one, (0, 157), does.
        return LayerDefinition.create(meshdefinition, 256, 256);
    }

    /**
     * Draws the geometry only. bone8's current x rotation is whatever setRelativeAxis last stored,
     * or the baked 22.5 degrees if it was never called.
     */
    @Override
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        // Each call applies the part's pose to the pose stack, draws its boxes, and recurses into
        // its children before restoring the stack. Listing only the five roots therefore draws
        // every part exactly once.
        bone2.render(poseStack, buffer, packedLight, packedOverlay, color);
        bone.render(poseStack, buffer, packedLight, packedOverlay, color);
        bone7.render(poseStack, buffer, packedLight, packedOverlay, color);
        bone8.render(poseStack, buffer, packedLight, packedOverlay, color);
        bb_main.render(poseStack, buffer, packedLight, packedOverlay, color);
    }

    // Tilts bone8 from 22.5 degrees down by up to 77.5 degrees as the clamped axis goes from 0 to 1
    public void setRelativeAxis(double relativeAxis, boolean active) {
        // For example, an axis of 0.4 gives 22.5 - 77.5 * 0.4 = -8.5 degrees, and any value above
        // 1 is clamped to -55 degrees. When inactive, the axis is ignored and the rest angle of
        // 22.5 degrees is restored.
        bone8.xRot = active
                ? (float) Math.toRadians(22.5 - 77.5 * Mth.clamp(relativeAxis, 0.0, 1.0))
                : (float) Math.toRadians(22.5);
    }
}
