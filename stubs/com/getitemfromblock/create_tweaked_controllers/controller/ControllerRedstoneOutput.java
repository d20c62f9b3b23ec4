// Stand-in for Create Tweaked Controllers' ControllerRedstoneOutput: small working replacement, not the real mod.
package com.getitemfromblock.create_tweaked_controllers.controller;

/**
 * Unpacks the controller state carried by the axis and button packets.
 * Axis packing (this stand-in's choice): stick i (0..3) uses bits 5i..5i+4, where bit 4 of the
 * field (value 16) marks the negative direction and the low 4 bits hold the magnitude 0..15;
 * the left trigger uses bits 20..23 and the right trigger bits 24..27, each 0..15.
 * Buttons: bit i of the short is button i (0..14).
 */
public class ControllerRedstoneOutput {
    public Byte[] axis = new Byte[6];
    public Boolean[] buttons = new Boolean[15];

    public ControllerRedstoneOutput() {
        for (int i = 0; i < axis.length; i++) {
            axis[i] = 0;
        }
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = false;
        }
    }

    public void DecodeAxis(int packed) {
        for (int i = 0; i < 4; i++) {
            axis[i] = (byte) ((packed >>> (5 * i)) & 0x1F);
        }
        axis[4] = (byte) ((packed >>> 20) & 0xF);
        axis[5] = (byte) ((packed >>> 24) & 0xF);
    }

    public void DecodeButtons(short packed) {
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = ((packed >> i) & 1) != 0;
        }
    }
}
