// Stand-in for Minecraft's net.minecraft.server.MinecraftServer (host stand-in; not the real game).
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

/** The server: its levels and players; tick() advances every level. */
public class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList();

    public void addLevel(ServerLevel level) {
        level.setServer(this);
        levels.put(level.dimension(), level);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public void tick() {
        levels.values().forEach(Level::tick);
    }
}
