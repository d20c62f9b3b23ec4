// Stand-in for Synaxis' SynaxisPhysics: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.physics;

import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.sublevel.SubLevel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Physics lookups. */
public final class SynaxisPhysics {
    private SynaxisPhysics() {
    }

    /** The body under a block: the sub-level containing it, or null in the plain world. */
    @Nullable
    public static SubLevel bodyAt(Level level, BlockPos pos) {
        return Sable.HELPER.getContaining(level, pos);
    }
}
