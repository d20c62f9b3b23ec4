// Stand-in for Minecraft's net.minecraft.world.item.context.BlockPlaceContext (host stand-in; not the real game).
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A player placing the stack in a hand at a position. */
public class BlockPlaceContext {
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockPos pos;

    public BlockPlaceContext(Player player, InteractionHand hand, ItemStack stack, BlockPos pos) {
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.pos = pos;
    }

    public Level getLevel() {
        return player.level();
    }

    /**
     * Returned as given; Minecraft steps past the clicked face unless replacing.
     */
    public BlockPos getClickedPos() {
        return pos;
    }

    public Player getPlayer() {
        return player;
    }

    public ItemStack getItemInHand() {
        return stack;
    }

    /** The horizontal direction the player looks in. */
    public Direction getHorizontalDirection() {
        return player.getDirection();
    }
}
