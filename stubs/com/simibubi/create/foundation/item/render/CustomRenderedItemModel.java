// Stand-in for Create's CustomRenderedItemModel: small working replacement, not the real mod.
package com.simibubi.create.foundation.item.render;

/** The baked model wrapper of a custom-rendered item; unused here (passed as null). */
public class CustomRenderedItemModel {
}
