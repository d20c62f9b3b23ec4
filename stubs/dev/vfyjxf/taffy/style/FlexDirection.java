// Stand-in for Taffy's dev.vfyjxf.taffy.style.FlexDirection: small working replacement, not the real library.
package dev.vfyjxf.taffy.style;

/** Main axis of a flex container. */
public enum FlexDirection {
    ROW, COLUMN
}
