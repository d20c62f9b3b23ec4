// Stand-in for Mojang's com.mojang.blaze3d.platform.Window (host stand-in; not the real game).
package com.mojang.blaze3d.platform;

/** The game window; only its native handle is kept. */
public final class Window {
    private final long handle;

    public Window(long handle) {
        this.handle = handle;
    }

    public long getWindow() {
        return handle;
    }
}
