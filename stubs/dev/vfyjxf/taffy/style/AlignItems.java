// Stand-in for Taffy's dev.vfyjxf.taffy.style.AlignItems: small working replacement, not the real library.
package dev.vfyjxf.taffy.style;

/** Cross-axis alignment of a flex container's children. */
public enum AlignItems {
    START, END, CENTER, STRETCH
}
