// Stand-in for Synaxis' Cimulink EndpointAddress: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.game.endpoint;

import dev.ryanhcode.sable.sublevel.SubLevel;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/** Where an endpoint lives: dimension, block position and the body it rides on (null for the world). */
public record EndpointAddress(ResourceKey<Level> dimension, BlockPos pos, @Nullable SubLevel body) {
    public EndpointAddress {
        Objects.requireNonNull(dimension, "dimension");
        pos = pos.immutable();
    }

    public static EndpointAddress of(ResourceKey<Level> dimension, BlockPos pos) {
        return new EndpointAddress(dimension, pos, null);
    }

    public static EndpointAddress of(Level level, BlockPos pos) {
        return of(level.dimension(), pos);
    }

    public EndpointAddress withBody(@Nullable SubLevel body) {
        return new EndpointAddress(dimension, pos, body);
    }
}
