// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer (host stand-in; not the real game).
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import org.jetbrains.annotations.Nullable;

/** A player on the server. */
public class ServerPlayer extends Player {
    /** The host's hook for a menu opened by openMenu; the host builds the client side of the menu from it. */
    @Nullable
    public static MenuOpenedListener menuOpenedListener;

    private int containerCounter;

    public ServerPlayer(ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    /** Closes any open menu, creates the provider's menu under the next container id and sends the extra data. */
    public OptionalInt openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        // Only removed() runs and the field becomes null; Minecraft also sends a close packet and
        // returns to the inventory menu.
        if (containerMenu != null) {
            containerMenu.removed(this);
            containerMenu = null;
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        extraData.accept(buffer);
        if (menuOpenedListener != null) {
            menuOpenedListener.opened(this, menu, buffer);
        }
        return OptionalInt.of(containerCounter);
    }

    @FunctionalInterface
    public interface MenuOpenedListener {
        void opened(ServerPlayer player, AbstractContainerMenu menu, RegistryFriendlyByteBuf extraData);
    }
}
