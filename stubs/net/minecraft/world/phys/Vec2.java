// Stand-in for Minecraft's net.minecraft.world.phys.Vec2 (host stand-in; not the real game).
package net.minecraft.world.phys;

/** An immutable float pair. */
public class Vec2 {
    public final float x;
    public final float y;

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
