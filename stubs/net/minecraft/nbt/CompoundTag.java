// Stand-in for Minecraft's net.minecraft.nbt.CompoundTag (host stand-in; not the real game).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import org.jetbrains.annotations.Nullable;

/** A map of named tags. Getters return 0, "", false or an empty tag when the key is absent or of another type. */
public final class CompoundTag implements Tag {
    /**
     * Entries keep insertion order, so write and toString list keys in the order they were put;
     * the game's CompoundTag uses a hash map, whose order does not follow insertion.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Nullable
    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    private void putValue(String key, byte id, Object value) {
        tags.put(key, new ValueTag(id, value));
    }

    public void putBoolean(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    public void putByte(String key, byte value) {
        putValue(key, TAG_BYTE, value);
    }

    public void putInt(String key, int value) {
        putValue(key, TAG_INT, value);
    }

    public void putLong(String key, long value) {
        putValue(key, TAG_LONG, value);
    }

    public void putDouble(String key, double value) {
        putValue(key, TAG_DOUBLE, value);
    }

    public void putString(String key, String value) {
        putValue(key, TAG_STRING, value);
    }

    public void putByteArray(String key, byte[] value) {
        putValue(key, TAG_BYTE_ARRAY, value);
    }

    /** Stored as an int array of four ints, most significant first. */
    public void putUUID(String key, UUID value) {
        long most = value.getMostSignificantBits();
        long least = value.getLeastSignificantBits();
        putValue(key, TAG_INT_ARRAY, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    @Nullable
    public Tag get(String key) {
        return tags.get(key);
    }

    private Number number(String key) {
        return tags.get(key) instanceof ValueTag tag && tag.value() instanceof Number n ? n : 0;
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public long getLong(String key) {
        return number(key).longValue();
    }

    public double getDouble(String key) {
        return number(key).doubleValue();
    }

    public String getString(String key) {
        return tags.get(key) instanceof ValueTag tag && tag.value() instanceof String s ? s : "";
    }

    public byte[] getByteArray(String key) {
        return tags.get(key) instanceof ValueTag tag && tag.value() instanceof byte[] b ? b : new byte[0];
    }

    public boolean hasUUID(String key) {
        return tags.get(key) instanceof ValueTag tag && tag.value() instanceof int[] ints && ints.length == 4;
    }

    public UUID getUUID(String key) {
        if (!hasUUID(key)) {
            throw new IllegalArgumentException("No UUID under " + key);
        }
        int[] ints = (int[]) ((ValueTag) tags.get(key)).value();
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** The list under the key if its elements have the given type (or it is empty), else a new empty list. */
    public ListTag getList(String key, int elementType) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == elementType)
                ? list : new ListTag();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public boolean contains(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.getId() == type;
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.tags.put(key, tag.copy()));
        return copy;
    }

    /** Writes each entry as type, name and payload, ended by a zero byte. */
    @Override
    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> entry : tags.entrySet()) {
            out.writeByte(entry.getValue().getId());
            out.writeUTF(entry.getKey());
            entry.getValue().write(out);
        }
        out.writeByte(TAG_END);
    }

    /**
     * Reads with no nesting depth limit and no byte quota; the game reads NBT through an
     * NbtAccounter that throws once either limit is passed.
     */
    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != TAG_END; type = in.readByte()) {
            String key = in.readUTF();
            tag.tags.put(key, ValueTag.read(type, in));
        }
        return tag;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        return tags.entrySet().stream().map(e -> e.getKey() + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
