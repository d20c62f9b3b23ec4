// Stand-in for Minecraft's net.minecraft.world.entity.player.Player (host stand-in; not the real game).
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

/** A named player with an inventory, an open menu and the last message shown to it. */
public class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory = new Inventory(this);
    /** The open menu, null when none is open. */
    @Nullable
    public AbstractContainerMenu containerMenu;
    @Nullable
    private Component lastClientMessage;

    public Player(Level level, UUID uuid, String name) {
        super(level);
        this.name = name;
        setUUID(uuid);
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /**
     * The actionBar flag is ignored; the message is only stored, never shown.
     */
    public void displayClientMessage(Component message, boolean actionBar) {
        lastClientMessage = message;
    }

    /** The stand-in's read of what was shown with displayClientMessage. */
    @Nullable
    public Component lastClientMessage() {
        return lastClientMessage;
    }
}
