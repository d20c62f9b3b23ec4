// Stand-in for Minecraft's net.minecraft.world.item.component.ItemContainerContents (host stand-in; not the real game).
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/** An immutable list of item stacks stored on an item stack. */
public final class ItemContainerContents {
    public static final ItemContainerContents EMPTY = new ItemContainerContents(List.of());
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemContainerContents> STREAM_CODEC = StreamCodec.of(
            (buf, contents) -> {
                buf.writeVarInt(contents.items.size());
                contents.items.forEach(stack -> ItemStack.STREAM_CODEC.encode(buf, stack));
            },
            buf -> {
                List<ItemStack> items = new ArrayList<>();
                // Any count is read here; the game's codec limits the list to 256 stacks.
                for (int i = buf.readVarInt(); i > 0; i--) {
                    items.add(ItemStack.STREAM_CODEC.decode(buf));
                }
                return new ItemContainerContents(items);
            });

    private final List<ItemStack> items;

    private ItemContainerContents(List<ItemStack> items) {
        this.items = items;
    }

    /**
     * Keeps every stack, empty ones too; the game's fromItems drops trailing empty stacks and
     * gives EMPTY when none remain.
     */
    public static ItemContainerContents fromItems(List<ItemStack> items) {
        return new ItemContainerContents(items.stream().map(ItemStack::copy).toList());
    }

    /** Copies of the non-empty stacks. */
    public Stream<ItemStack> stream() {
        return items.stream().filter(stack -> !stack.isEmpty()).map(ItemStack::copy);
    }

    public int getSlots() {
        return items.size();
    }

    public ItemStack getStackInSlot(int slot) {
        return items.get(slot).copy();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemContainerContents other) || items.size() != other.items.size()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            if (!ItemStack.matches(items.get(i), other.items.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (ItemStack stack : items) {
            hash = 31 * hash + ItemStack.hashItemAndComponents(stack) + stack.getCount();
        }
        return hash;
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
