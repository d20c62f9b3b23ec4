// Stand-in helper for Minecraft's scalar and array NBT tags (ByteTag .. IntArrayTag); host stand-in, not the real game.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;
import java.util.Objects;

/** One tag class for the types 1-8 and 11: a number, a string, or a byte or int array. */
final class ValueTag implements Tag {
    private final byte id;
    private final Object value;

    ValueTag(byte id, Object value) {
        this.id = id;
        this.value = value;
    }

    Object value() {
        return value;
    }

    @Override
    public byte getId() {
        return id;
    }

    @Override
    public Tag copy() {
        return value instanceof byte[] b ? new ValueTag(id, b.clone())
                : value instanceof int[] i ? new ValueTag(id, i.clone()) : this;
    }

    @Override
    public void write(DataOutput out) throws IOException {
        switch (id) {
            case TAG_BYTE -> out.writeByte((Byte) value);
            case TAG_SHORT -> out.writeShort((Short) value);
            case TAG_INT -> out.writeInt((Integer) value);
            case TAG_LONG -> out.writeLong((Long) value);
            case TAG_FLOAT -> out.writeFloat((Float) value);
            case TAG_DOUBLE -> out.writeDouble((Double) value);
            case TAG_STRING -> out.writeUTF((String) value);
            case TAG_BYTE_ARRAY -> {
                byte[] bytes = (byte[]) value;
                out.writeInt(bytes.length);
                out.write(bytes);
            }
            default -> {
                int[] ints = (int[]) value;
                out.writeInt(ints.length);
                for (int i : ints) {
                    out.writeInt(i);
                }
            }
        }
    }

    /** Reads the payload of a tag of any type. */
    static Tag read(byte id, DataInput in) throws IOException {
        return switch (id) {
            case TAG_BYTE -> new ValueTag(id, in.readByte());
            case TAG_SHORT -> new ValueTag(id, in.readShort());
            case TAG_INT -> new ValueTag(id, in.readInt());
            case TAG_LONG -> new ValueTag(id, in.readLong());
            case TAG_FLOAT -> new ValueTag(id, in.readFloat());
            case TAG_DOUBLE -> new ValueTag(id, in.readDouble());
            case TAG_STRING -> new ValueTag(id, in.readUTF());
            case TAG_BYTE_ARRAY -> {
                byte[] bytes = new byte[in.readInt()];
                in.readFully(bytes);
                yield new ValueTag(id, bytes);
            }
            case TAG_LIST -> ListTag.read(in);
            case TAG_COMPOUND -> CompoundTag.read(in);
            case TAG_INT_ARRAY -> {
                int[] ints = new int[in.readInt()];
                for (int i = 0; i < ints.length; i++) {
                    ints[i] = in.readInt();
                }
                yield new ValueTag(id, ints);
            }
            default -> throw new IOException("Unknown tag type " + id);
        };
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueTag other && id == other.id && Objects.deepEquals(value, other.value);
    }

    @Override
    public int hashCode() {
        return Arrays.deepHashCode(new Object[] {value});
    }

    @Override
    public String toString() {
        return switch (id) {
            case TAG_BYTE -> value + "b";
            case TAG_SHORT -> value + "s";
            case TAG_LONG -> value + "L";
            case TAG_FLOAT -> value + "f";
            case TAG_DOUBLE -> value + "d";
            // Inner quotes and backslashes are left as they are, while the game's SNBT escapes
            // them.
            case TAG_STRING -> "\"" + value + "\"";
            // Bytes 1 and 2 give "[B;[1, 2]]", where the game's SNBT writes "[B;1B,2B]"; int
            // arrays likewise give "[I;[1, 2]]" instead of "[I;1,2]".
            case TAG_BYTE_ARRAY -> "[B;" + Arrays.toString((byte[]) value) + "]";
            case TAG_INT_ARRAY -> "[I;" + Arrays.toString((int[]) value) + "]";
            default -> String.valueOf(value);
        };
    }
}
