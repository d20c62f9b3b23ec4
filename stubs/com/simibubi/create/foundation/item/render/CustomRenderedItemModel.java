// Stand-in for Create's CustomRenderedItemModel: small working replacement, not the real mod.
package com.simibubi.create.foundation.item.render;

/** The wrapper around the baked model of an item registered in CustomRenderedItems; it carries nothing here. */
public class CustomRenderedItemModel {
}
