// Stand-in for Minecraft's Tag (stubs/): NBT type ids and the binary form FriendlyByteBuf sends.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
    byte TAG_BYTE = 1;
    byte TAG_INT = 3;
    byte TAG_FLOAT = 5;
    byte TAG_STRING = 8;
    byte TAG_LIST = 9;
    byte TAG_COMPOUND = 10;
    byte TAG_INT_ARRAY = 11;

    /**
     * Knows seven types and counts anything else as an int array, unlike Minecraft, which also has
     * short, long, double, byte-array and long-array tags.
     */
    static byte typeOf(Object value) {
        if (value instanceof Byte) return TAG_BYTE;
        if (value instanceof Integer) return TAG_INT;
        if (value instanceof Float) return TAG_FLOAT;
        if (value instanceof String || value instanceof StringTag) return TAG_STRING;
        if (value instanceof ListTag) return TAG_LIST;
        if (value instanceof CompoundTag) return TAG_COMPOUND;
        return TAG_INT_ARRAY;
    }

    static void write(Object value, DataOutput out) throws IOException {
        if (value instanceof Byte b) out.writeByte(b);
        else if (value instanceof Integer i) out.writeInt(i);
        else if (value instanceof Float f) out.writeFloat(f);
        else if (value instanceof String s) out.writeUTF(s);
        else if (value instanceof StringTag s) out.writeUTF(s.value());
        else if (value instanceof ListTag list) list.write(out);
        else if (value instanceof CompoundTag compound) compound.write(out);
        else {
            int[] array = (int[]) value;
            out.writeInt(array.length);
            for (int i : array) out.writeInt(i);
        }
    }

    /**
     * Reads an unknown id as an int array, unlike Minecraft, which rejects an invalid tag id.
     */
    static Object read(byte type, DataInput in) throws IOException {
        switch (type) {
            case TAG_BYTE: return in.readByte();
            case TAG_INT: return in.readInt();
            case TAG_FLOAT: return in.readFloat();
            case TAG_STRING: return in.readUTF();
            case TAG_LIST: return ListTag.read(in);
            case TAG_COMPOUND: return CompoundTag.read(in);
            default:
                int[] array = new int[in.readInt()];
                for (int i = 0; i < array.length; i++) array[i] = in.readInt();
                return array;
        }
    }
}
