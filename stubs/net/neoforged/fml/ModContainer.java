// Stand-in for FML's net.neoforged.fml.ModContainer (host stand-in; not the real loader).
package net.neoforged.fml;

/** The loaded mod as the host hands it to the mod's constructor. */
public class ModContainer {
    private final String modId;

    /**
     * FML also exposes the id through getModId(); here it is only stored.
     */
    public ModContainer(String modId) {
        this.modId = modId;
    }
}
