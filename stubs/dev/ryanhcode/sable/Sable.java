// Stand-in for Sable's entry class and helper: small working replacement, not the real mod.
package dev.ryanhcode.sable;

import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import org.jetbrains.annotations.Nullable;

public final class Sable {
    public static final Helper HELPER = new Helper();

    private Sable() {
    }

    /** Keeps the sub-levels of every level and finds the one holding a block. */
    public static final class Helper {
        private final Map<Level, List<SubLevel>> subLevels = new WeakHashMap<>();

        private Helper() {
        }

        /** Entry point for the host: adds a sub-level covering the box min..max of {@code level}. */
        public SubLevel createSubLevel(Level level, BlockPos min, BlockPos max) {
            SubLevel subLevel = new SubLevel(min, max);
            subLevels.computeIfAbsent(level, ignored -> new ArrayList<>()).add(subLevel);
            return subLevel;
        }

        /** The sub-level whose box contains the block entity's position in its level, or null. */
        @Nullable
        public SubLevel getContaining(BlockEntity blockEntity) {
            return blockEntity == null ? null : getContaining(blockEntity.getLevel(), blockEntity.getBlockPos());
        }

        @Nullable
        public SubLevel getContaining(@Nullable Level level, BlockPos pos) {
            if (level == null || pos == null) {
                return null;
            }
            for (SubLevel subLevel : subLevels.getOrDefault(level, List.of())) {
                if (subLevel.contains(pos)) {
                    return subLevel;
                }
            }
            return null;
        }
    }
}
