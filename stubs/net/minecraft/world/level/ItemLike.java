// Stand-in for Minecraft's net.minecraft.world.level.ItemLike (host stand-in; not the real game).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

/** Anything that stands for an item (items, blocks). */
public interface ItemLike {
    Item asItem();
}
