// Stand-in for Create Tweaked Controllers' mod entry class: small working replacement, not the real mod.
package com.getitemfromblock.create_tweaked_controllers;

import com.getitemfromblock.create_tweaked_controllers.controller.TweakedLinkedControllerMenu;
import com.getitemfromblock.create_tweaked_controllers.item.ModDataComponents;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;

/** Registers the entries the mod would register: the controller item, its menu and its data component. */
public final class CreateTweakedControllers {
    public static final String MOD_ID = "create_tweaked_controllers";

    public static final Item TWEAKED_LINKED_CONTROLLER = new Item(new Item.Properties().stacksTo(1));

    /** Built on the client from the stack the server writes when it opens the menu. */
    public static final MenuType<TweakedLinkedControllerMenu> TWEAKED_LINKED_CONTROLLER_MENU = new MenuType<>(
            (id, inv, extraData) -> new TweakedLinkedControllerMenu(
                    CreateTweakedControllers.TWEAKED_LINKED_CONTROLLER_MENU, id, inv, extraData));

    private static boolean registered;

    private CreateTweakedControllers() {
    }

    /** Registers everything once; later calls do nothing. */
    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, id("tweaked_controller_items"),
                ModDataComponents.TWEAKED_CONTROLLER_ITEMS);
        Registry.register(BuiltInRegistries.MENU, id("tweaked_linked_controller"), TWEAKED_LINKED_CONTROLLER_MENU);
        Registry.register(BuiltInRegistries.ITEM, id("tweaked_linked_controller"), TWEAKED_LINKED_CONTROLLER);
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
