// Stand-in for Minecraft's net.minecraft.client.model.geom.EntityModelSet (host stand-in; not the real game).
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.geom.builders.LayerDefinition;

/** The registered layer definitions (one set per game); bakes a fresh part tree per request. */
public class EntityModelSet {
    /**
     * Shared static here; Minecraft rebuilds them per set on reload.
     */
    private static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new HashMap<>();

    /** The host fills this from the layer definitions event. */
    public static void register(ModelLayerLocation location, LayerDefinition definition) {
        LAYERS.put(location, definition);
    }

    public ModelPart bakeLayer(ModelLayerLocation location) {
        LayerDefinition definition = LAYERS.get(location);
        if (definition == null) {
            throw new IllegalArgumentException("No model for layer " + location);
        }
        return definition.bakeRoot();
    }
}
