package com.prirazo.fmdmod.item;

import com.prirazo.fmdmod.block.ControlColumnBlock;

import net.minecraft.world.item.BlockItem;

/**
 * Item form of the control column. The client draws it with its custom item renderer, registered in
 * MFDMODClient.
 */
public class ControlColumnBlockItem extends BlockItem {
    /**
     * The parameter type narrows BlockItem's, so this item is only built for a control column.
     */
    public ControlColumnBlockItem(ControlColumnBlock block, Properties properties) {
        super(block, properties);
    }
}
