// Stand-in for Synaxis' ClientControlChairManager: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.input;

import java.util.HashSet;
import java.util.Set;

/** Client keys the control chair keeps for itself. */
public final class ClientControlChairManager {
    private static final Set<Integer> RESERVED_KEYS = new HashSet<>();

    private ClientControlChairManager() {
    }

    /** Entry point: the chair claims a key code (as its key bindings would). */
    public static void reserveKey(int key) {
        RESERVED_KEYS.add(key);
    }

    public static boolean isReservedKey(int key, int scanCode) {
        return RESERVED_KEYS.contains(key);
    }
}
