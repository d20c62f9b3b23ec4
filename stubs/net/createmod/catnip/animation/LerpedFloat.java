// Stand-in for Catnip's LerpedFloat: small working replacement, not the real library.
package net.createmod.catnip.animation;

/**
 * A value that chases a target one step per tick and keeps the previous step for interpolation.
 * Angular values always move and interpolate the shortest way around 360 degrees.
 */
public class LerpedFloat {
    private final boolean angular;
    private double previousValue;
    private double value;
    private double chaseTarget;
    private double chaseSpeed;
    private Chaser chaser;

    protected LerpedFloat(boolean angular) {
        this.angular = angular;
    }

    public static LerpedFloat angular() {
        return new LerpedFloat(true);
    }

    public LerpedFloat chase(double target, double speed, Chaser chaser) {
        this.chaseTarget = target;
        this.chaseSpeed = speed;
        this.chaser = chaser;
        return this;
    }

    /** One step: remembers the current value, then moves it toward the target. */
    public void tickChaser() {
        previousValue = value;
        if (chaser == null) {
            return;
        }
        // For angles the target is replaced by its equivalent nearest to the current value.
        double target = angular ? value + wrapDegrees(chaseTarget - value) : chaseTarget;
        value = chaser.chase(value, chaseSpeed, target);
    }

    /** Sets the value at once (previous too, so nothing is interpolated). */
    public void setValue(double value) {
        this.previousValue = value;
        this.value = value;
    }

    public float getValue() {
        return (float) value;
    }

    public float getValue(float partialTicks) {
        double delta = angular ? wrapDegrees(value - previousValue) : value - previousValue;
        return (float) (previousValue + delta * partialTicks);
    }

    private static double wrapDegrees(double degrees) {
        double wrapped = degrees % 360.0D;
        if (wrapped >= 180.0D) {
            wrapped -= 360.0D;
        }
        if (wrapped < -180.0D) {
            wrapped += 360.0D;
        }
        return wrapped;
    }

    /** How one tick moves a value toward its target. */
    public interface Chaser {
        /** Closes speed times the remaining gap, snapping once the gap is tiny. */
        Chaser EXP = (current, speed, target) -> {
            double gap = target - current;
            return Math.abs(gap) < 1.0E-3D ? target : current + gap * speed;
        };
        /** Moves at most speed per tick. */
        Chaser LINEAR = (current, speed, target) -> {
            double gap = target - current;
            return current + Math.max(-speed, Math.min(speed, gap));
        };

        double chase(double current, double speed, double target);
    }
}
