// Stand-in for Minecraft's net.minecraft.client.model.geom.builders.CubeDeformation (host stand-in; not the real game).
package net.minecraft.client.model.geom.builders;

/** Grows a box by the same amount (pixels) on every side. */
public final class CubeDeformation {
    public static final CubeDeformation NONE = new CubeDeformation(0.0F);

    /**
     * Minecraft keeps a grow per axis; this stub keeps one.
     */
    private final float grow;

    public CubeDeformation(float grow) {
        this.grow = grow;
    }

    public float grow() {
        return grow;
    }
}
