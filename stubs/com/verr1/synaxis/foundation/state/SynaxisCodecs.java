// Stand-in for Synaxis' SynaxisCodecs: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.state;

import com.verr1.synaxis.foundation.ui.Unit;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;

/** Codecs for command values that have no state key. */
public final class SynaxisCodecs {
    /** Carries no bytes; decodes to {@link Unit#INSTANCE}. */
    public static final StreamCodec<ByteBuf, Unit> UNIT = StreamCodec.of((buf, unit) -> { }, buf -> Unit.INSTANCE);

    private SynaxisCodecs() {
    }
}
