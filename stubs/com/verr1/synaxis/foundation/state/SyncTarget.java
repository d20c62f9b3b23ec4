// Stand-in for Synaxis' SyncTarget: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.state;

/** Where a synced field's value is needed on the client. */
public enum SyncTarget {
    UI, RENDER
}
