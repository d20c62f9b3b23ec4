// Stand-in for Minecraft's net.minecraft.world.phys.shapes.CollisionContext (host stand-in; not the real game).
package net.minecraft.world.phys.shapes;

/** Who asks for a shape (nobody in particular in the stand-in). */
public interface CollisionContext {
    /**
     * A new object per call; Minecraft returns one shared empty context.
     */
    static CollisionContext empty() {
        return new CollisionContext() {
        };
    }
}
