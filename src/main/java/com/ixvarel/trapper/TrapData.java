/*
 * Holds the traps of one server level and round-trips them through saved data. get loads the
 * stored instance or creates an empty one. load and the save override convert between the
 * in-memory map and a list of compound entries keyed by packed position. add and remove are the
 * only mutators and mark the data dirty so it is written back.
 */
package com.ixvarel.trapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Per-level saved map from trap position to owner and arm time, stored under
 * "ixvarel_traps".
 */
public final class TrapData extends SavedData {
    public record Entry(UUID owner, long armedAt) {
    }

    private final Map<BlockPos, Entry> traps = new HashMap<>();

    public static TrapData get(ServerLevel level) {
        return level.m_8895_().m_164861_(TrapData::load, TrapData::new, "ixvarel_traps");
    }

    static TrapData load(CompoundTag tag) {
        TrapData data = new TrapData();
        for (Tag value : tag.m_128437_("Traps", 10)) {
            CompoundTag trap = (CompoundTag) value;
            // Entries without an owner UUID are skipped rather than loaded with a null owner.
            if (trap.m_128403_("Owner")) {
                data.traps.put(BlockPos.m_122022_(trap.m_128454_("Pos")), new Entry(trap.m_128342_("Owner"), trap.m_128454_("ArmedAt")));
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag entries = new ListTag();
        traps.forEach((pos, entry) -> {
            CompoundTag trap = new CompoundTag();
            trap.m_128356_("Pos", pos.m_121878_());
            trap.m_128362_("Owner", entry.owner());
            trap.m_128356_("ArmedAt", entry.armedAt());
            entries.add(trap);
        });
        tag.m_128365_("Traps", entries);
        return tag;
    }

    public Entry at(BlockPos pos) {
        return traps.get(pos);
    }

    public boolean hasTrapWithin(BlockPos pos, double distance) {
        double distanceSquared = distance * distance;
        // Strict comparison on squared distance: with distance 3 the limit is 9, so a trap at
        // offset (2,2,0) counts (8) but one at (3,0,0) does not.
        return traps.keySet().stream().anyMatch(trap -> trap.m_123331_(pos) < distanceSquared);
    }

    public int count(UUID owner) {
        // Scans every stored trap, so the cost grows with the level's total trap count, not the
        // owner's.
        return (int) traps.values().stream().filter(entry -> entry.owner().equals(owner)).count();
    }

    public List<BlockPos> owned(UUID owner) {
        return traps.entrySet().stream()
                .filter(entry -> entry.getValue().owner().equals(owner))
                .map(Map.Entry::getKey)
                .toList();
    }

    public void add(BlockPos pos, UUID owner, long armedAt) {
        // An immutable copy is stored, so a mutable position passed in cannot later change the map
        // key.
        traps.put(pos.m_7949_(), new Entry(owner, armedAt));
        m_77762_();
    }

    public void remove(BlockPos pos) {
        // Dirty is set only when a trap was actually removed, so removing an unknown position
        // causes no save.
        if (traps.remove(pos) != null) {
            m_77762_();
        }
    }
}
