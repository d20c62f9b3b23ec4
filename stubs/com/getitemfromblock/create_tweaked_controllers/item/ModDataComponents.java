// Stand-in for Create Tweaked Controllers' ModDataComponents: small working replacement, not the real mod.
package com.getitemfromblock.create_tweaked_controllers.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.component.ItemContainerContents;

/** Data components of the controller item (registered by CreateTweakedControllers.register()). */
public final class ModDataComponents {
    /** The frequency items bound to the controller's buttons and axes. */
    public static final DataComponentType<ItemContainerContents> TWEAKED_CONTROLLER_ITEMS =
            DataComponentType.<ItemContainerContents>builder()
                    .networkSynchronized(ItemContainerContents.STREAM_CODEC)
                    .build();

    private ModDataComponents() {
    }
}
