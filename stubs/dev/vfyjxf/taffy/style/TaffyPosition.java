// Stand-in for Taffy's dev.vfyjxf.taffy.style.TaffyPosition: small working replacement, not the real library.
package dev.vfyjxf.taffy.style;

/** Whether an element takes part in the flex flow or is placed by its offsets. */
public enum TaffyPosition {
    RELATIVE, ABSOLUTE
}
