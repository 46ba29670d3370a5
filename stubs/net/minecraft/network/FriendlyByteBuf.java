// Stand-in, not the host.
package net.minecraft.network;

import java.nio.ByteBuffer;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
	private ByteBuffer buffer = ByteBuffer.allocate(64);
	private int readIndex;

	private ByteBuffer room(int bytes) {
		if (buffer.remaining() < bytes) {
			ByteBuffer bigger = ByteBuffer.allocate((buffer.capacity() + bytes) * 2);
			bigger.put(buffer.flip());
			buffer = bigger;
		}
		return buffer;
	}

	public void writeBoolean(boolean value) { room(1).put((byte) (value ? 1 : 0)); }
	public void writeLong(long value) { room(8).putLong(value); }

	public void writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			room(1).put((byte) (value & 0x7F | 0x80));
			value >>>= 7;
		}
		room(1).put((byte) value);
	}

	public void m_130064_(BlockPos pos) { writeLong(pos.m_121878_()); }
	public boolean readBoolean() { return buffer.get(readIndex++) != 0; }

	public long readLong() {
		long value = buffer.getLong(readIndex);
		readIndex += 8;
		return value;
	}

	/**
	 * This has no five-byte limit and no end-of-data check, and unwritten bytes read as zero;
	 * Minecraft throws in both cases.
	 */
	public int readVarInt() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			byte b = buffer.get(readIndex++);
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return value;
		}
	}

	public BlockPos m_130135_() { return BlockPos.m_122022_(readLong()); }
}
