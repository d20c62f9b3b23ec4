// Stand-in for Minecraft's net.minecraft.world.entity.player.Inventory (host stand-in; not the real game).
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;

/** A player's 36 item slots. */
public class Inventory extends SimpleContainer {
    public final Player player;

    /**
     * Here 36 slots; Minecraft counts 41 with armor and offhand.
     */
    public Inventory(Player player) {
        super(36);
        this.player = player;
    }
}
