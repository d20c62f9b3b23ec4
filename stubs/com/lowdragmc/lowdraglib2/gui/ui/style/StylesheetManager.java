// Stand-in for LowDragLib2's StylesheetManager: small working replacement, not the real library.
package com.lowdragmc.lowdraglib2.gui.ui.style;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/** Registry of stylesheets by id, with the built-in Minecraft-look sheet. */
public final class StylesheetManager {
    public static final ResourceLocation MC = ResourceLocation.fromNamespaceAndPath("ldlib2", "mc");
    public static final StylesheetManager INSTANCE = new StylesheetManager();

    private final Map<ResourceLocation, Stylesheet> sheets = new LinkedHashMap<>();

    private StylesheetManager() {
        sheets.put(MC, new Stylesheet(MC));
    }

    /** The registered sheet, or an empty one with that id when none is registered; never null. */
    public Stylesheet getStylesheetSafe(ResourceLocation id) {
        Stylesheet sheet = sheets.get(id);
        return sheet != null ? sheet : new Stylesheet(id);
    }
}
