// Stand-in for Synaxis' CimulinkWorldRuntimes: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.game.runtime;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.server.level.ServerLevel;

/** One Cimulink runtime per server level. */
public final class CimulinkWorldRuntimes {
    private static final Map<ServerLevel, CimulinkLevelRuntime> RUNTIMES = new WeakHashMap<>();

    private CimulinkWorldRuntimes() {
    }

    public static CimulinkLevelRuntime forLevel(ServerLevel level) {
        return RUNTIMES.computeIfAbsent(level, ignored -> new CimulinkLevelRuntime());
    }
}
