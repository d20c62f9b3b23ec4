/*
 * Logs the result of the stabilized turret's RemoteTerminalDetector.hasTerminal after it returns,
 * together with the controller's binding for the checked type. The log includes the bound
 * position, whether the binding reports the same target in the level, and the block at that
 * position. The binding is fetched by reflection, with ADVANCED mapped to the
 * TWEAKED_CONTROLLER_HUB slot and every other type to REMOTE_CONTROLLER_HUB. A line is logged only
 * when the summary for a controller and type pair changes.
 */
package com.prirazo.fmdmod.mixin;

import com.prirazo.fmdmod.MFDMOD;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.hooya.stabilizedturret.content.controller.RemoteTerminalDetector", remap = false)
public abstract class StabilizedTurretRemoteTerminalDetectorDebugMixin
{
    /**
     * Keyed by the controller's identity hash plus the type's string form, so each type is tracked
     * separately for each controller; entries are never removed.
     */
    private static final Map<String, String> LAST_CHECKS = new ConcurrentHashMap<>();

    @Inject(method = "hasTerminal", at = @At("RETURN"), remap = false)
    private static void fixedTweakedController$logTerminalCheck(@Coerce Object controller, Level level, @Coerce Object type, CallbackInfoReturnable<Boolean> callbackInfo)
    {
        String bindingPos = "<unavailable>";
        String sameTarget = "<unavailable>";
        String blockId = "<unavailable>";

        try
        {
            Object binding = findBinding(controller, type);
            if (binding == null)
            {
                bindingPos = "<null>";
            }
            else
            {
                Method posMethod = binding.getClass().getMethod("pos");
                Object pos = posMethod.invoke(binding);
                bindingPos = String.valueOf(pos);

                // isSameTarget is called reflectively with the same level that hasTerminal
                // received.
                Method sameTargetMethod = binding.getClass().getMethod("isSameTarget", Level.class);
                sameTarget = String.valueOf(sameTargetMethod.invoke(binding, level));

                if (pos instanceof BlockPos blockPos && level != null)
                {
                    blockId = String.valueOf(level.getBlockState(blockPos).getBlock());
                }
            }
        }
        catch (Throwable throwable)
        {
            MFDMOD.LOGGER.warn("[MFD-FixedController] fire-control binding diagnostics failed type={}", type, throwable);
        }

        String key = System.identityHashCode(controller) + ":" + type;
        // The return value is part of the summary, so a change in the result alone also produces a
        // new log line.
        String summary = callbackInfo.getReturnValue() + "|" + bindingPos + "|" + sameTarget + "|" + blockId;
        if (!summary.equals(LAST_CHECKS.put(key, summary)))
        {
            MFDMOD.LOGGER.info(
                    "[MFD-FixedController] fire-control hasTerminal type={} result={} bindingPos={} sameTarget={} block={}",
                    type, callbackInfo.getReturnValue(), bindingPos, sameTarget, blockId);
        }
    }

    /**
     * Returns null when either argument is null or no one-argument getBinding exists. Otherwise it
     * looks up the slot constant by name in the method's parameter enum; type ADVANCED gives
     * TWEAKED_CONTROLLER_HUB, and any other type gives REMOTE_CONTROLLER_HUB.
     */
    private static Object findBinding(Object controller, Object type) throws ReflectiveOperationException
    {
        if (controller == null || type == null)
        {
            return null;
        }

        String slotName = "ADVANCED".equals(String.valueOf(type))
                ? "TWEAKED_CONTROLLER_HUB"
                : "REMOTE_CONTROLLER_HUB";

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
        Object slot = Enum.valueOf(slotType.asSubclass(Enum.class), slotName);
        return getBinding.invoke(controller, slot);
    }
}
