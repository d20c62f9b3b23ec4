// Stand-in for Minecraft's net.minecraft.network.chat.MutableComponent (host stand-in; not the real game).
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.stream.Collectors;
import net.minecraft.ChatFormatting;
import org.jetbrains.annotations.Nullable;

/** A component whose style can be changed. */
public class MutableComponent implements Component {
    @Nullable
    private final String text;
    @Nullable
    private final String key;
    private final Object[] args;

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    /** Nothing here reads a component's style, so it is not kept. */
    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        return args.length == 0 ? key : Arrays.stream(args)
                .map(arg -> arg instanceof Component c ? c.getString() : String.valueOf(arg))
                .collect(Collectors.joining(",", key + "[", "]"));
    }

    @Override
    public String toString() {
        return getString();
    }
}
