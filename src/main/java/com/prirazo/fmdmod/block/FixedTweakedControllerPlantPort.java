/*
 * Exposes a fixed tweaked controller block entity as a read-only plant port. Stick and trigger
 * axes, a "relative" axis, the link flag and fifteen buttons are read from the block entity each
 * time a port is asked for. All written inputs are dropped. Game-thread reads and physics reads go
 * through the same lookup, so every supported domain sees the same values.
 */
package com.prirazo.fmdmod.block;

import com.verr1.synaxis.foundation.cimulink.core.component.ComponentSchema;
import com.verr1.synaxis.foundation.cimulink.core.component.ComponentTypeId;
import com.verr1.synaxis.foundation.cimulink.core.component.ExecutionDomain;
import com.verr1.synaxis.foundation.cimulink.core.signal.PortDef;
import com.verr1.synaxis.foundation.cimulink.core.signal.SignalType;
import com.verr1.synaxis.foundation.cimulink.core.signal.SignalValue;
import com.verr1.synaxis.foundation.cimulink.game.body.GameThreadPlantPort;
import com.verr1.synaxis.foundation.cimulink.game.body.PhysicsSafePlantPort;
import com.verr1.synaxis.foundation.cimulink.game.body.adapter.TweakerminalPlantPort;
import com.verr1.synaxis.foundation.cimulink.game.endpoint.EndpointAddress;
import com.verr1.synaxis.foundation.cimulink.game.endpoint.EndpointId;
import com.verr1.synaxis.foundation.physics.SynaxisPhysics;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.Level;

public final class FixedTweakedControllerPlantPort implements GameThreadPlantPort, PhysicsSafePlantPort {
    /**
     * Built once when the class loads and shared by every instance, since the ports do not depend
     * on the owner.
     */
    private static final ComponentSchema SCHEMA = createSchema();

    private final FixedTweakedControllerBlockEntity blockEntity;
    private final EndpointId endpointId;

    public FixedTweakedControllerPlantPort(
            final FixedTweakedControllerBlockEntity blockEntity,
            final EndpointId endpointId
    ) {
        // Both references are used by every later call, so a missing one is rejected here rather
        // than failing on first use.
        if (blockEntity == null || endpointId == null) {
            throw new IllegalArgumentException("Fixed tweaked controller plant port requires an owner and endpoint id");
        }

        this.blockEntity = blockEntity;
        this.endpointId = endpointId;
    }

    @Override
    public EndpointId endpointId() {
        return this.endpointId;
    }

    @Override
    public EndpointAddress address() {
        // A block entity that is not yet placed in a level falls back to an overworld address with
        // no body attached. Once it has a level, the address also carries whatever physics body
        // sits at the block position.
        final Level level = this.blockEntity.getLevel();
        if (level == null) {
            return EndpointAddress.of(Level.OVERWORLD, this.blockEntity.getBlockPos());
        }

        return EndpointAddress.of(level, this.blockEntity.getBlockPos())
                .withBody(SynaxisPhysics.bodyAt(level, this.blockEntity.getBlockPos()));
    }

    @Override
    public String deviceName() {
        return this.blockEntity.deviceName();
    }

    @Override
    public ComponentTypeId componentType() {
        // Reports the tweakerminal type id even though the schema adds a "relative" output beyond
        // that type's own outputs.
        return TweakerminalPlantPort.TYPE;
    }

    @Override
    public ComponentSchema schema() {
        return SCHEMA;
    }

    @Override
    public boolean supportsDomain(final ExecutionDomain domain) {
        // Only these three domains are accepted, covering game ticks and both read-only and
        // control physics substeps.
        return domain == ExecutionDomain.GAME_TICK
                || domain == ExecutionDomain.PHYSICS_SUBSTEP_READONLY
                || domain == ExecutionDomain.PHYSICS_SUBSTEP_CONTROL;
    }

    @Override
    public void applyInput(final String inputName, final SignalValue value) {
        // This port is sensor-only; inputs are ignored.
    }

    @Override
    public SignalValue readOutput(final String portName) {
        // Game-thread reads reuse the physics lookup, so a name resolves to the same signal in
        // either domain.
        return this.readPhysicsOutput(portName);
    }

    @Override
    public void writePhysicsInput(final String inputName, final SignalValue value, final long sequence) {
        // This port is sensor-only; inputs are ignored.
    }

    @Override
    public SignalValue readPhysicsOutput(final String portName) {
        // The guard is needed because a switch on a null String throws. Blank names would match no
        // case anyway.
        if (portName == null || portName.isBlank()) {
            return null;
        }

        // Axes are indexed in this order: lx=0, ly=1, rx=2, ry=3, lt=4, rt=5.
        return switch (portName) {
            case "lx" -> new SignalValue.Real(this.blockEntity.axis(0));
            case "ly" -> new SignalValue.Real(this.blockEntity.axis(1));
            case "rx" -> new SignalValue.Real(this.blockEntity.axis(2));
            case "ry" -> new SignalValue.Real(this.blockEntity.axis(3));
            case "lt" -> new SignalValue.Real(this.blockEntity.axis(4));
            case "rt" -> new SignalValue.Real(this.blockEntity.axis(5));
            // Reads 0.0 whenever relative mode is off, whatever relativeAxis would return.
            case "relative" -> new SignalValue.Real(this.blockEntity.relativeEnabled() ? this.blockEntity.relativeAxis() : 0.0D);
            case "linked" -> new SignalValue.Bool(this.blockEntity.linked());
            // Any name not matched above is tried as a button, which returns null for unknown
            // names.
            default -> this.readButton(portName);
        };
    }

    private SignalValue readButton(final String portName) {
        // Button ports are "b" followed by an index from 0 to 14. For example, "b3" reads
        // button(3). "b15" and "b-1" are out of range and "bx" fails to parse, so all three give
        // null.
        if (!portName.startsWith("b")) {
            return null;
        }

        try {
            int index = Integer.parseInt(portName.substring(1));
            if (index < 0 || index >= 15) {
                return null;
            }
            return new SignalValue.Bool(this.blockEntity.button(index));
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    private static ComponentSchema createSchema() {
        // The tweakerminal outputs are copied into a mutable list so "relative" can be appended
        // after them. The schema has no input ports.
        final List<PortDef> outputs = new ArrayList<>(TweakerminalPlantPort.SCHEMA.outputs());
        outputs.add(PortDef.output("relative", SignalType.REAL));
        return ComponentSchema.of(List.of(), outputs);
    }
}
