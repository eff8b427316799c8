// Stand-in for Minecraft's CompoundTag (stubs/): typed values by key, only what CodArmor uses.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void m_128365_(String key, Tag tag) { values.put(key, tag); }

    public void m_128359_(String key, String value) { values.put(key, value); }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void m_128350_(String key, float value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }

    public void m_128385_(String key, int[] value) { values.put(key, value); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    /**
     * Matches only the exact type id, unlike Minecraft, which also takes 99 as meaning any numeric
     * type.
     */
    public boolean m_128425_(String key, int type) {
        return values.containsKey(key) && Tag.typeOf(values.get(key)) == type;
    }

    public String m_128461_(String key) { return m_128425_(key, TAG_STRING) ? (String) values.get(key) : ""; }

    public int m_128451_(String key) { return m_128425_(key, TAG_INT) ? (Integer) values.get(key) : 0; }

    public float m_128457_(String key) { return m_128425_(key, TAG_FLOAT) ? (Float) values.get(key) : 0.0F; }

    public boolean m_128471_(String key) { return m_128425_(key, TAG_BYTE) && (Byte) values.get(key) != 0; }

    public int[] m_128465_(String key) { return m_128425_(key, TAG_INT_ARRAY) ? (int[]) values.get(key) : new int[0]; }

    public CompoundTag m_128469_(String key) {
        return m_128425_(key, TAG_COMPOUND) ? (CompoundTag) values.get(key) : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) {
        if (m_128425_(key, TAG_LIST)) {
            ListTag list = (ListTag) values.get(key);
            if (list.isEmpty() || list.elementType() == elementType) return list;
        }
        return new ListTag();
    }

    public CompoundTag copy() {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            write(new java.io.DataOutputStream(bytes));
            return read(new java.io.DataInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray())));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void write(DataOutput out) throws IOException {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            out.writeByte(Tag.typeOf(entry.getValue()));
            out.writeUTF(entry.getKey());
            Tag.write(entry.getValue(), out);
        }
        out.writeByte(0);
    }

    /**
     * Reads with no size or nesting limit, unlike Minecraft's reader, which counts bytes and depth
     * through an NbtAccounter and fails past its limits.
     */
    public static CompoundTag read(DataInput in) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte type = in.readByte(); type != 0; type = in.readByte()) {
            String key = in.readUTF();
            tag.values.put(key, Tag.read(type, in));
        }
        return tag;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CompoundTag tag) || !tag.values.keySet().equals(values.keySet())) return false;
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object mine = entry.getValue();
            Object theirs = tag.values.get(entry.getKey());
            boolean same = mine instanceof int[] a ? theirs instanceof int[] b && java.util.Arrays.equals(a, b) : mine.equals(theirs);
            if (!same) return false;
        }
        return true;
    }

    /**
     * Hashes only the keys, unlike Minecraft, which hashes the whole key-value map.
     */
    @Override
    public int hashCode() { return values.keySet().hashCode(); }
}
