// Stand-in for Synaxis' ClientControlChairManager: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.input;

/**
 * Client keys the control chair keeps for itself. The stand-in chair binds no keys of its own, so
 * none is reserved.
 */
public final class ClientControlChairManager {
    private ClientControlChairManager() {
    }

    public static boolean isReservedKey(int key, int scanCode) {
        return false;
    }
}
