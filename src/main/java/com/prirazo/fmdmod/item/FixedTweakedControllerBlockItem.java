package com.prirazo.fmdmod.item;

import com.prirazo.fmdmod.block.FixedTweakedControllerBlock;

import net.minecraft.world.item.BlockItem;

/**
 * Item form of the small fixed controller. The client draws it with its custom item renderer, registered in
 * MFDMODClient.
 */
public class FixedTweakedControllerBlockItem extends BlockItem {
    /**
     * The parameter type narrows BlockItem's, so this item is only built for a small fixed
     * controller.
     */
    public FixedTweakedControllerBlockItem(FixedTweakedControllerBlock block, Properties properties) {
        super(block, properties);
    }
}
