// Stand-in for Create's SeatEntity: small working replacement, not the real mod.
package com.simibubi.create.content.contraptions.actors.seat;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/** The invisible entity a player rides when sitting on a Create seat. */
public class SeatEntity extends Entity {
    public SeatEntity(Level level) {
        super(level);
    }
}
