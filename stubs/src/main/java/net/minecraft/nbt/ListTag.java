// Stand-in for Minecraft's ListTag (stubs/): a list of string or compound tags.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {
    /**
     * Takes the type from the first element and allows mixed tags, unlike Minecraft's ListTag,
     * which rejects an element of a second type.
     */
    public byte elementType() { return isEmpty() ? 0 : Tag.typeOf(get(0)); }

    public String m_128778_(int index) {
        return index < size() && get(index) instanceof StringTag s ? s.value() : "";
    }

    public CompoundTag getCompound(int index) {
        return index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
    }

    void write(DataOutput out) throws IOException {
        out.writeByte(elementType());
        out.writeInt(size());
        for (Tag tag : this) Tag.write(tag, out);
    }

    static ListTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        int size = in.readInt();
        ListTag list = new ListTag();
        for (int i = 0; i < size; i++) {
            Object value = Tag.read(type, in);
            list.add(value instanceof String s ? new StringTag(s) : (Tag) value);
        }
        return list;
    }
}
