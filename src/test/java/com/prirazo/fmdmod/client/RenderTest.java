/*
 * Renders placed controllers through the test host into a collecting buffer source, with the
 * vertices grouped by render type. A test checks one part by picking the render type its texture
 * uses. The lever test reads the small model's texture, the attitude test the screen textures, and
 * the scope test debug quads. The layout test calls the JSON loader directly with a fallback
 * supplier.
 */
package com.prirazo.fmdmod.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hooya.stabilizedturret.client.ClientRadarState;
import com.prirazo.fmdmod.MFDMOD;
import com.prirazo.fmdmod.block.FixedTweakedControllerBlockEntity;
import com.prirazo.fmdmod.client.model.BigMfdModel;
import com.prirazo.fmdmod.client.model.ControlColumnModel;
import com.prirazo.fmdmod.client.model.MfdModel;
import com.prirazo.fmdmod.example.Host;
import com.verr1.synaxis.foundation.input.tweak.TweakControllerServerRecorder;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.List;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.client.renderer.CollectingBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.junit.jupiter.api.Test;

/** What the controllers, their screens and the items draw. */
class RenderTest {
    /**
     * This matches the render type MfdModel passes to its superclass, so these vertices are its
     * base, panel and lever.
     */
    private static final RenderType MFD = RenderType.entityCutoutNoCull(MfdModel.TEXTURE);
    private static final RenderType ATTITUDE = RenderType.entityCutoutNoCull(MFDMOD.id("textures/entity/ui3.png"));

    private final Host host = new Host("Pilot");
    private final BlockPos pos = new BlockPos(0, 64, 0);

    /**
     * The player stands 2.5 blocks south of the block's centre when placing. The cast also runs
     * for the large controller, so its block entity must be of this type.
     */
    private FixedTweakedControllerBlockEntity place(BlockPos at, net.minecraft.world.item.BlockItem item) {
        host.moveTo(at.getX() + 0.5, 64, at.getZ() + 2.5);
        host.place(item, at);
        return (FixedTweakedControllerBlockEntity) host.serverLevel.getBlockEntity(at);
    }

    /**
     * Renders a frame at partial tick 0. A render type that drew nothing counts as no vertices.
     */
    private List<CollectingBufferSource.Vertex> frame(BlockPos at, RenderType type) {
        return host.render(at, 0.0F).vertices().getOrDefault(type, List.of());
    }

    @Test
    void leverFollowsTheSyncedRelativeAxisOnlyWhileRelativeModeIsOn() {
        FixedTweakedControllerBlockEntity controller = place(pos, MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get());
        controller.setRelativeEnabled(true);
        controller.setRelativeStepRate(100.0D);
        host.tick();
        // The rest frame is taken with relative mode on but nobody using the controller.
        List<CollectingBufferSource.Vertex> rest = frame(pos, MFD);
        controller.tryStartUsing(host.serverPlayer);
        TweakControllerServerRecorder.record(host.serverPlayer.getUUID(), new double[] {0, 0, 0, 0, 0, 1}, new boolean[15]);
        host.tick();
        assertEquals(1.0D, controller.relativeAxis());
        // With the axis at 1.0 the lever turns from 22.5 to 22.5 minus 77.5, that is -55 degrees,
        // so its vertices move.
        assertNotEquals(rest, frame(pos, MFD));
        controller.setRelativeEnabled(false);
        host.tick();
        // With relative mode off the lever goes back to 22.5 degrees whatever the axis holds,
        // matching the rest frame.
        assertEquals(rest, frame(pos, MFD));
    }

    @Test
    void attitudeScreensFollowTheContainingSubLevelPose() {
        place(pos, MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get());
        BlockPos large = new BlockPos(6, 64, 0);
        place(large, MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get());
        host.tick();
        RenderType lowerAttitude = RenderType.entityCutoutNoCull(MFDMOD.id("textures/entity/ui5.png"));
        List<CollectingBufferSource.Vertex> level = frame(pos, ATTITUDE);
        List<CollectingBufferSource.Vertex> largeLevel = frame(large, lowerAttitude);

        // The sub-level covers both controllers, and until a pose is set the screens draw as
        // before.
        SubLevel ship = Sable.HELPER.createSubLevel(host.clientLevel, new BlockPos(-5, 60, -5), new BlockPos(10, 70, 5));
        assertEquals(level, frame(pos, ATTITUDE));
        ship.setPose(new Pose3d(new Vector3d(), new Quaterniond().rotateX(Math.toRadians(15.0D))));
        ship.setPose(new Pose3d(new Vector3d(), new Quaterniond().rotateX(Math.toRadians(15.0D))));
        List<CollectingBufferSource.Vertex> tilted = frame(pos, ATTITUDE);
        // The attitude display is one quad. A 15 degree pitch shifts its texture V while the quad
        // stays in place.
        assertEquals(4, tilted.size());
        assertNotEquals(level.getFirst().v(), tilted.getFirst().v());
        assertEquals(level.getFirst().x(), tilted.getFirst().x());
        assertNotEquals(largeLevel.getFirst().v(), frame(large, lowerAttitude).getFirst().v());
    }

    @Test
    void scopeDrawsContactsAheadWithinRangeAndLockBarsOnTheSelectedOne() {
        place(pos, MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get());
        host.tick();
        RenderType quads = RenderType.debugQuads();
        int empty = frame(pos, quads).size();
        UUID ahead = UUID.randomUUID();
        Vec3 origin = new Vec3(0, 64, 0);
        Supplier<Integer> drawn = () -> frame(pos, quads).size();

        ClientRadarState.update(true, true, 100.0D, 45.0D, origin, new Vec3(0, 0, -1), new Vec3(0, 1, 0), null, null,
                List.of(new ClientRadarState.Contact(UUID.randomUUID(), new Vec3(0, 64, 30))));
        // The only contact lies behind the facing direction, so only the sweep adds quads.
        int sweepOnly = drawn.get();
        assertTrue(sweepOnly > empty);
        ClientRadarState.update(true, true, 100.0D, 45.0D, origin, new Vec3(0, 0, -1), new Vec3(0, 1, 0), null, null,
                List.of(new ClientRadarState.Contact(UUID.randomUUID(), new Vec3(0, 64, -300))));
        // A contact ahead but 300 blocks out adds nothing.
        assertEquals(sweepOnly, drawn.get());
        ClientRadarState.update(true, true, 100.0D, 45.0D, origin, new Vec3(0, 0, -1), new Vec3(0, 1, 0), null, null,
                List.of(new ClientRadarState.Contact(ahead, new Vec3(5, 64, -30))));
        int contact = drawn.get();
        assertTrue(contact > sweepOnly);
        ClientRadarState.update(true, true, 100.0D, 45.0D, origin, new Vec3(0, 0, -1), new Vec3(0, 1, 0), null, ahead,
                List.of(new ClientRadarState.Contact(ahead, new Vec3(5, 64, -30))));
        // Selecting that contact's UUID adds 8 vertices, the lock bars.
        assertEquals(contact + 8, drawn.get());
        ClientRadarState.reset();
        // Reset clears the radar state, so the count returns to the baseline.
        assertEquals(empty, drawn.get());
    }

    @Test
    void layoutLoaderTakesTheShippedLayoutAndFallsBackOnMissingOrBrokenOnes() {
        ScreenLayout fallback = ScreenLayout.builder().build();
        ScreenLayout shipped = ScreenLayoutJsonLoader.load("/assets/fixed_tweaked_controller/screen_layouts/screen2.json", () -> fallback);
        // The shipped layout loads into a new object rather than the fallback.
        assertFalse(shipped == fallback);
        // A layout with the wrong canvas and a path that does not exist both return the supplier's
        // own fallback instance.
        assertSame(fallback, ScreenLayoutJsonLoader.load("/layouts/wrong_canvas.json", () -> fallback));
        assertSame(fallback, ScreenLayoutJsonLoader.load("/layouts/missing.json", () -> fallback));
    }

    @Test
    void itemsDrawTheirModelsThroughTheirCustomRenderers() {
        // Each item is drawn by its custom renderer under its own model's texture.
        assertTrue(host.renderItem(new ItemStack(MFDMOD.FIXED_TWEAKED_CONTROLLER_ITEM.get())).vertexCount(MFD) > 0);
        assertTrue(host.renderItem(new ItemStack(MFDMOD.LARGE_FIXED_TWEAKED_CONTROLLER_ITEM.get()))
                .vertexCount(RenderType.entityCutoutNoCull(BigMfdModel.TEXTURE)) > 0);
        assertTrue(host.renderItem(new ItemStack(MFDMOD.CONTROL_COLUMN_ITEM.get()))
                .vertexCount(RenderType.entityCutoutNoCull(ControlColumnModel.TEXTURE)) > 0);
    }
}
