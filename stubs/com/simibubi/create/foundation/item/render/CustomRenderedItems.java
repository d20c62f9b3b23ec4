// Stand-in for Create's CustomRenderedItems: small working replacement, not the real mod.
package com.simibubi.create.foundation.item.render;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.item.Item;

/** The items whose baked model is wrapped in a CustomRenderedItemModel. */
public final class CustomRenderedItems {
    private static final Set<Item> ITEMS = ConcurrentHashMap.newKeySet();

    private CustomRenderedItems() {
    }

    public static void register(Item item) {
        ITEMS.add(item);
    }

    public static boolean isRegistered(Item item) {
        return ITEMS.contains(item);
    }
}
