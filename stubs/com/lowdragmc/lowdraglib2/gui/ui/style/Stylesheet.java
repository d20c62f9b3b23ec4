// Stand-in for LowDragLib2's Stylesheet: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.style;

import net.minecraft.resources.ResourceLocation;

/** A named stylesheet (its rules are not modelled). */
public record Stylesheet(ResourceLocation id) {
}
