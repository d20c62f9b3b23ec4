// Stand-in for Synaxis' Cimulink CimulinkNames: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.cimulink.core;

import java.util.regex.Pattern;

/** Validation of user-facing device names. */
public final class CimulinkNames {
    /** Letters, digits, space, '_', '-' and '.', 1 to 32 characters. */
    private static final Pattern VALID = Pattern.compile("[\\p{L}\\p{N} _.\\-]{1,32}");

    private CimulinkNames() {
    }

    /** The trimmed name when it is valid, otherwise {@code fallback}. */
    public static String requireNameOrDefault(String name, String fallback) {
        if (name == null) {
            return fallback;
        }
        String trimmed = name.trim();
        return VALID.matcher(trimmed).matches() ? trimmed : fallback;
    }
}
