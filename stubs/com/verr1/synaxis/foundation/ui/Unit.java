// Stand-in for Synaxis' Unit value: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.ui;

/** The value of commands that carry nothing (actions). */
public enum Unit {
    INSTANCE
}
