/*
 * Logs what each stabilizer controller block entity would read from its tweaked controller hub
 * binding, at the start of every tickRemoteInputs call. It records the bound position, the signals
 * ControllerSignalStore holds there, and the controller's advancedRemoteKeys field. All of this is
 * reached through reflection on the target instance. A line is logged only when the summary for a
 * controller instance differs from its previous one, which keeps the per-tick hook from flooding
 * the log.
 */
package com.prirazo.fmdmod.mixin;

import com.prirazo.fmdmod.MFDMOD;

import edn.stratodonut.drivebywire.compat.ControllerSignalStore;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Mixin(targets = "com.hooya.stabilizedturret.content.controller.StabilizerControllerBlockEntity", remap = false)
public abstract class StabilizedTurretRemoteInputTickDebugMixin
{
    /**
     * Holds the last summary per controller, keyed by identity hash code. Entries are never
     * removed, and two controllers with the same hash code would share one entry.
     */
    private static final Map<Integer, String> LAST_READS = new ConcurrentHashMap<>();

    @Inject(method = "tickRemoteInputs", at = @At("HEAD"), remap = false)
    private void fixedTweakedController$logRemoteInputRead(CallbackInfo callbackInfo)
    {
        // These placeholders stay in the summary for any value not reached before a reflection
        // failure.
        String bindingPos = "<unavailable>";
        String advancedSignals = "<unavailable>";
        String advancedKeys = "<unavailable>";

        try
        {
            Object controller = this;
            Level level = (Level) controller.getClass().getMethod("getLevel").invoke(controller);
            Object binding = findAdvancedBinding(controller);
            if (binding == null)
            {
                bindingPos = "<null>";
            }
            else
            {
                Object pos = binding.getClass().getMethod("pos").invoke(binding);
                bindingPos = String.valueOf(pos);
                // Signals are looked up only when the binding's pos is a BlockPos and the level is
                // not null.
                if (pos instanceof BlockPos blockPos && level != null)
                {
                    advancedSignals = String.valueOf(ControllerSignalStore.getSignals(level, blockPos));
                }
            }

            Object keys = findField(controller, "advancedRemoteKeys").get(controller);
            // A String[] is printed element by element; any other value goes through
            // String.valueOf.
            advancedKeys = keys instanceof String[] values ? Arrays.toString(values) : String.valueOf(keys);
        }
        catch (Throwable throwable)
        {
            MFDMOD.LOGGER.warn("[MFD-FixedController] fire-control remote input diagnostics failed", throwable);
        }

        String summary = bindingPos + "|" + advancedSignals + "|" + advancedKeys;
        int identity = System.identityHashCode(this);
        // Map.put returns the previous summary, so one call both stores the new summary and
        // detects a change. The first read for an instance always logs, because the previous value
        // is null.
        if (!summary.equals(LAST_READS.put(identity, summary)))
        {
            MFDMOD.LOGGER.info(
                    "[MFD-FixedController] fire-control tickRemoteInputs bindingPos={} advancedSignals={} advancedKeys={}",
                    bindingPos, advancedSignals, advancedKeys);
        }
    }

    /**
     * Takes the first public one-argument getBinding method and calls it with the
     * TWEAKED_CONTROLLER_HUB constant of that method's parameter enum. It returns null if no such
     * method exists, and it throws if the parameter type is not an enum or lacks that constant.
     */
    private static Object findAdvancedBinding(Object controller) throws ReflectiveOperationException
    {
        Method getBinding = null;
        for (Method method : controller.getClass().getMethods())
        {
            if (method.getName().equals("getBinding") && method.getParameterCount() == 1)
            {
                getBinding = method;
                break;
            }
        }

        if (getBinding == null)
        {
            return null;
        }

        Class<?> slotType = getBinding.getParameterTypes()[0];
        Object tweakedSlot = Enum.valueOf(slotType.asSubclass(Enum.class), "TWEAKED_CONTROLLER_HUB");
        return getBinding.invoke(controller, tweakedSlot);
    }

    /**
     * Walks from the runtime class up through its superclasses to the first class that declares
     * the field, private ones included, and makes it accessible. It throws NoSuchFieldException if
     * no class in the chain declares it.
     */
    private static Field findField(Object object, String name) throws NoSuchFieldException
    {
        Class<?> type = object.getClass();
        while (type != null)
        {
            try
            {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            }
            catch (NoSuchFieldException ignored)
            {
                type = type.getSuperclass();
            }
        }

        throw new NoSuchFieldException(name);
    }
}
