// Stand-in for Synaxis' command context: small working replacement, not the real mod.
package com.verr1.synaxis.foundation.command;

import net.minecraft.server.level.ServerPlayer;

/** Who sent a command. */
public record CommandContext(ServerPlayer player) {
}
