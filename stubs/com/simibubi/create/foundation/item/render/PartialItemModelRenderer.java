// Stand-in for Create's PartialItemModelRenderer: small working replacement, not the real mod.
package com.simibubi.create.foundation.item.render;

/** Draws parts of a baked item model; unused here (passed as null). */
public class PartialItemModelRenderer {
}
