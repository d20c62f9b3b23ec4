// Stand-in for Minecraft's net.minecraft.server.level.ServerLevel (host stand-in; not the real game).
package net.minecraft.server.level;

import java.util.List;
import java.util.UUID;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

/** The server side of a dimension. */
public class ServerLevel extends Level {
    @Nullable
    private MinecraftServer server;

    public ServerLevel(ResourceKey<Level> dimension) {
        super(dimension, false);
    }

    /** Called by MinecraftServer.addLevel. */
    public void setServer(MinecraftServer server) {
        this.server = server;
    }

    @Nullable
    public Entity getEntity(UUID uuid) {
        return getEntities().stream().filter(entity -> entity.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    @Override
    public List<ServerPlayer> players() {
        return getEntities().stream().filter(ServerPlayer.class::isInstance).map(ServerPlayer.class::cast).toList();
    }
}
