// Stand-in for Create Tweaked Controllers' ModInputEvents: small working replacement, not the real mod.
package com.getitemfromblock.create_tweaked_controllers.input;

import net.neoforged.neoforge.client.event.InputEvent;

/** Client input listeners of the mod. */
public class ModInputEvents {
    /** The real mod handles clicks while a controller is in use; the stand-in leaves them alone. */
    public static void onClickInput(InputEvent.InteractionKeyMappingTriggered event) {
    }
}
