// Stand-in for Minecraft's net.minecraft.world.item.ItemStack (host stand-in; not the real game).
package net.minecraft.world.item;

import io.netty.buffer.Unpooled;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

/** A count of an item with data components. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((ItemLike) null, 0);
    /** Count as VarInt (0 = empty), item id, then the number of components and each as id + value. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemStack> STREAM_CODEC =
            StreamCodec.of(ItemStack::encode, ItemStack::decode);

    @Nullable
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == null || item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        return getItem().getMaxStackSize();
    }

    public ItemStack copy() {
        if (isEmpty()) {
            return EMPTY;
        }
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = copy();
        if (copy != EMPTY) {
            copy.setCount(count);
        }
        return copy;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    /** Sets (or with null removes) a component and returns the previous value; the shared EMPTY stays untouched. */
    @Nullable
    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, @Nullable T value) {
        if (this == EMPTY) {
            return null;
        }
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
    }

    public static int hashItemAndComponents(@Nullable ItemStack stack) {
        return stack == null || stack.isEmpty() ? 0 : 31 * stack.item.hashCode() + stack.components.hashCode();
    }

    /** Saves id, count and every component (as the bytes of its stream codec); an empty stack saves as an empty tag. */
    public CompoundTag save(@Nullable HolderLookup.Provider registries) {
        // An empty stack gives an empty tag in this stub, unlike Minecraft, where save throws for
        // an empty stack. Components are also stored as the bytes of their stream codecs rather
        // than as their saved forms.
        CompoundTag tag = new CompoundTag();
        if (isEmpty()) {
            return tag;
        }
        tag.putString("id", itemId(item).toString());
        tag.putInt("count", count);
        CompoundTag saved = new CompoundTag();
        for (Map.Entry<DataComponentType<?>, Object> entry : components.entrySet()) {
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
            encodeValue(buf, entry.getKey(), entry.getValue());
            byte[] bytes = new byte[buf.readableBytes()];
            buf.readBytes(bytes);
            saved.putByteArray(componentId(entry.getKey()).toString(), bytes);
        }
        if (!saved.isEmpty()) {
            tag.put("components", saved);
        }
        return tag;
    }

    /** Reads a stack written by save; EMPTY for an empty tag or an unknown item. */
    public static ItemStack parseOptional(@Nullable HolderLookup.Provider registries, CompoundTag tag) {
        Item item = tag.contains("id") ? BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id"))) : null;
        if (item == null) {
            return EMPTY;
        }
        // A tag with no count reads as 0 here, so the stack comes back EMPTY, while Minecraft's
        // codec takes a missing count as 1.
        ItemStack stack = new ItemStack(item, tag.getInt("count"));
        CompoundTag saved = tag.getCompound("components");
        for (String id : saved.getAllKeys()) {
            DataComponentType<?> type = componentType(ResourceLocation.parse(id));
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(saved.getByteArray(id)));
            stack.components.put(type, codec(type).decode(buf));
        }
        return stack.isEmpty() ? EMPTY : stack;
    }

    /**
     * Minecraft sends the item as a numeric registry id and the components as a patch with
     * separate added and removed entries, and its non-optional stream codec rejects empty stacks.
     * This stub instead writes the item's resource location and a single count of set components,
     * and writes 0 for an empty stack.
     */
    private static void encode(RegistryFriendlyByteBuf buf, ItemStack stack) {
        if (stack.isEmpty()) {
            buf.writeVarInt(0);
            return;
        }
        buf.writeVarInt(stack.count);
        buf.writeResourceLocation(itemId(stack.item));
        buf.writeVarInt(stack.components.size());
        for (Map.Entry<DataComponentType<?>, Object> entry : stack.components.entrySet()) {
            buf.writeResourceLocation(componentId(entry.getKey()));
            encodeValue(buf, entry.getKey(), entry.getValue());
        }
    }

    private static ItemStack decode(RegistryFriendlyByteBuf buf) {
        int count = buf.readVarInt();
        if (count <= 0) {
            return EMPTY;
        }
        ResourceLocation id = buf.readResourceLocation();
        Item item = BuiltInRegistries.ITEM.get(id);
        if (item == null) {
            throw new IllegalStateException("Unknown item " + id);
        }
        ItemStack stack = new ItemStack(item, count);
        for (int i = buf.readVarInt(); i > 0; i--) {
            DataComponentType<?> type = componentType(buf.readResourceLocation());
            stack.components.put(type, codec(type).decode(buf));
        }
        return stack;
    }

    @SuppressWarnings("unchecked")
    private static <T> void encodeValue(RegistryFriendlyByteBuf buf, DataComponentType<T> type, Object value) {
        codec(type).encode(buf, (T) value);
    }

    private static <T> StreamCodec<? super RegistryFriendlyByteBuf, T> codec(DataComponentType<T> type) {
        return Objects.requireNonNull(type.streamCodec(), () -> "Component " + type + " has no stream codec");
    }

    private static ResourceLocation itemId(Item item) {
        return Objects.requireNonNull(BuiltInRegistries.ITEM.getKey(item), "Item is not registered");
    }

    private static ResourceLocation componentId(DataComponentType<?> type) {
        return Objects.requireNonNull(BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(type), "Component is not registered");
    }

    private static DataComponentType<?> componentType(ResourceLocation id) {
        return Objects.requireNonNull(BuiltInRegistries.DATA_COMPONENT_TYPE.get(id), () -> "Unknown component " + id);
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem() + (components.isEmpty() ? "" : " " + components);
    }
}
