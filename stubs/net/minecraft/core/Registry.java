// Stand-in for Minecraft's net.minecraft.core.Registry (host stand-in; not the real game).
package net.minecraft.core;

import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import org.jetbrains.annotations.Nullable;

/** A set of entries by id. */
public interface Registry<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable
    T get(ResourceLocation id);

    @Nullable
    ResourceLocation getKey(T value);

    Set<ResourceLocation> keySet();

    boolean containsKey(ResourceLocation id);

    /** Adds an entry; throws IllegalStateException when the id or the value is already present. */
    static <T> T register(Registry<? super T> registry, ResourceLocation id, T value) {
        if (!(registry instanceof MappedRegistry<? super T> mapped)) {
            throw new IllegalStateException("Registry " + registry.key() + " is not writable");
        }
        mapped.add(id, value);
        return value;
    }
}
