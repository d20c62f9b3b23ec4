// Stand-in for Minecraft's net.minecraft.client.Minecraft (host stand-in; not the real game).
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

/** The client singleton. The host assigns player, level and screen. */
public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public Options options = new Options();

    /**
     * Fixed handle 1, unlike Minecraft, whose handle comes from GLFW.
     */
    private final Window window = new Window(1L);
    private final EntityModelSet entityModels = new EntityModelSet();

    private Minecraft() {
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public Window getWindow() {
        return window;
    }

    public EntityModelSet getEntityModels() {
        return entityModels;
    }
}
