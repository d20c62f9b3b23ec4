// Stand-in for Mojang's com.mojang.blaze3d.platform.InputConstants (host stand-in; not the real game).
package com.mojang.blaze3d.platform;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Key codes (GLFW values) and the key objects made from them. */
public final class InputConstants {
    public static final int KEY_ESCAPE = 256;
    public static final Key UNKNOWN = new Key(-1);

    private static final Map<Integer, Key> KEYS = new ConcurrentHashMap<>();

    private InputConstants() {
    }

    /** The key for a key code; the scan code is only used by unbound keys in the real game. */
    public static Key getKey(int keyCode, int scanCode) {
        // Unlike the game, which makes a scan-code key, -1 gives UNKNOWN here.
        return keyCode == UNKNOWN.getValue() ? UNKNOWN : KEYS.computeIfAbsent(keyCode, Key::new);
    }

    public static final class Key {
        private final int value;

        private Key(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Key key && key.value == value;
        }

        @Override
        public int hashCode() {
            return Integer.hashCode(value);
        }

        @Override
        public String toString() {
            return "key:" + value;
        }
    }
}
