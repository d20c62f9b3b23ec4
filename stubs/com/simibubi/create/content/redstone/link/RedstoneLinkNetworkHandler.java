// Stand-in for Create's RedstoneLinkNetworkHandler: small working replacement, not the real mod.
package com.simibubi.create.content.redstone.link;

import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

import net.createmod.catnip.data.Couple;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Wireless redstone networks, one per level and frequency pair. Each change recomputes the
 * network: receivers get the strongest signal of the alive transmitters on their key.
 */
public class RedstoneLinkNetworkHandler {
    private final Map<Level, Map<Couple<Frequency>, Set<IRedstoneLinkable>>> networks = new IdentityHashMap<>();

    public void addToNetwork(Level level, IRedstoneLinkable actor) {
        networkOf(level, actor.getNetworkKey(), true).add(actor);
        updateNetworkOf(level, actor);
    }

    public void removeFromNetwork(Level level, IRedstoneLinkable actor) {
        Set<IRedstoneLinkable> network = networkOf(level, actor.getNetworkKey(), false);
        if (network == null) {
            return;
        }
        network.remove(actor);
        if (network.isEmpty()) {
            networks.get(level).remove(actor.getNetworkKey());
            return;
        }
        updateNetworkOf(level, actor);
    }

    /**
     * In this stub every alive transmitter on the key reaches every listening receiver, whatever
     * their distance, and getLocation is never read; in Create, a link's configured range limits
     * which members of a network affect each other.
     */
    public void updateNetworkOf(Level level, IRedstoneLinkable actor) {
        Set<IRedstoneLinkable> network = networkOf(level, actor.getNetworkKey(), false);
        if (network == null) {
            return;
        }
        int strength = 0;
        for (IRedstoneLinkable member : network) {
            if (member.isAlive() && !member.isListening()) {
                strength = Math.max(strength, member.getTransmittedStrength());
            }
        }
        for (IRedstoneLinkable member : network) {
            if (member.isAlive() && member.isListening()) {
                member.setReceivedStrength(strength);
            }
        }
    }

    private Set<IRedstoneLinkable> networkOf(Level level, Couple<Frequency> key, boolean create) {
        Map<Couple<Frequency>, Set<IRedstoneLinkable>> levelNetworks = create
                ? networks.computeIfAbsent(level, l -> new HashMap<>())
                : networks.get(level);
        if (levelNetworks == null) {
            return null;
        }
        return create
                ? levelNetworks.computeIfAbsent(key, k -> Collections.newSetFromMap(new IdentityHashMap<>()))
                : levelNetworks.get(key);
    }

    /** One half of a network key: an item (with its components), or EMPTY. */
    public static class Frequency {
        public static final Frequency EMPTY = new Frequency(ItemStack.EMPTY);

        private final ItemStack stack;

        private Frequency(ItemStack stack) {
            this.stack = stack;
        }

        public static Frequency of(ItemStack stack) {
            return stack.isEmpty() ? EMPTY : new Frequency(stack.copyWithCount(1));
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Frequency other && ItemStack.isSameItemSameComponents(stack, other.stack);
        }

        @Override
        public int hashCode() {
            return stack.isEmpty() ? 0 : stack.getItem().hashCode();
        }

        @Override
        public String toString() {
            return "Frequency[" + stack + "]";
        }
    }
}
