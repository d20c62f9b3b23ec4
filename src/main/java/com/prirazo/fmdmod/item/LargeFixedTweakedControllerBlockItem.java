package com.prirazo.fmdmod.item;

import com.prirazo.fmdmod.block.LargeFixedTweakedControllerBlock;

import net.minecraft.world.item.BlockItem;

/**
 * Item form of the large fixed controller. The client draws it with its custom item renderer, registered in
 * MFDMODClient.
 */
public class LargeFixedTweakedControllerBlockItem extends BlockItem {
    /**
     * The parameter type narrows BlockItem's, so this item is only built for a large fixed
     * controller.
     */
    public LargeFixedTweakedControllerBlockItem(LargeFixedTweakedControllerBlock block, Properties properties) {
        super(block, properties);
    }
}
