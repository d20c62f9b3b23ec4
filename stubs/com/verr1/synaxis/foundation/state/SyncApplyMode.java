// Stand-in for Synaxis' SyncApplyMode: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.state;

/** What the client does with a synced value. */
public enum SyncApplyMode {
    /** Store it in the client replica and also pass it to the field's bound setter. */
    APPLY,
    /** Store it in the client replica only. */
    REPLICA_ONLY
}
