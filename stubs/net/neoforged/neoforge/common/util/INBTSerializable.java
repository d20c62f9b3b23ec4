// Stand-in for NeoForge's net.neoforged.neoforge.common.util.INBTSerializable (host stand-in; not the real loader).
package net.neoforged.neoforge.common.util;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.Tag;

/** An object that saves itself to, and loads itself from, an NBT tag. */
public interface INBTSerializable<T extends Tag> {
    T serializeNBT(HolderLookup.Provider provider);

    void deserializeNBT(HolderLookup.Provider provider, T nbt);
}
