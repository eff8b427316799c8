// Stand-in for Minecraft's FriendlyByteBuf (stubs/): reads and writes through a netty ByteBuf.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) { this.source = source; }

    public boolean readBoolean() { return source.readBoolean(); }

    public FriendlyByteBuf writeBoolean(boolean value) { source.writeBoolean(value); return this; }

    public int readInt() { return source.readInt(); }

    public FriendlyByteBuf writeInt(int value) { source.writeInt(value); return this; }

    public float readFloat() { return source.readFloat(); }

    public FriendlyByteBuf writeFloat(float value) { source.writeFloat(value); return this; }

    public double readDouble() { return source.readDouble(); }

    public FriendlyByteBuf writeDouble(double value) { source.writeDouble(value); return this; }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = source.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new IllegalStateException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    public int[] m_130100_() {
        int[] values = new int[m_130242_()];
        for (int i = 0; i < values.length; i++) values[i] = m_130242_();
        return values;
    }

    public FriendlyByteBuf m_130089_(int[] values) {
        m_130130_(values.length);
        for (int value : values) m_130130_(value);
        return this;
    }

    /**
     * Throws IllegalStateException and has no check for a negative length, unlike Minecraft, which
     * throws netty's DecoderException in each of these cases.
     */
    public String m_130136_(int maxLength) {
        int length = m_130242_();
        if (length > maxLength * 3) throw new IllegalStateException("String too long");
        String value = source.readCharSequence(length, StandardCharsets.UTF_8).toString();
        if (value.length() > maxLength) throw new IllegalStateException("String longer than " + maxLength);
        return value;
    }

    public FriendlyByteBuf m_130072_(String value, int maxLength) {
        if (value.length() > maxLength) throw new IllegalStateException("String longer than " + maxLength);
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }

    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }

    public UUID m_130259_() { return new UUID(source.readLong(), source.readLong()); }

    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    /**
     * Uses three ints, unlike Minecraft, which packs the position into one long.
     */
    public BlockPos m_130135_() { return new BlockPos(source.readInt(), source.readInt(), source.readInt()); }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        source.writeInt(pos.m_123341_()).writeInt(pos.m_123342_()).writeInt(pos.m_123343_());
        return this;
    }

    /**
     * Reads a bare compound body with no cap, unlike Minecraft's readNbt, which expects a leading
     * type byte and name, gives null for a lone zero byte and limits the bytes read.
     */
    public CompoundTag m_130260_() {
        try {
            return CompoundTag.read(new ByteBufInputStream(source));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes no type byte or name and cannot take null, unlike Minecraft's writeNbt.
     */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            tag.write(new ByteBufOutputStream(source));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public int readableBytes() { return source.readableBytes(); }
}
