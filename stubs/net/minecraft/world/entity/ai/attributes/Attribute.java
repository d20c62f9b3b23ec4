// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute (host stand-in; not the real game).
package net.minecraft.world.entity.ai.attributes;

/** An entity attribute with its default value. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;

    public Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
