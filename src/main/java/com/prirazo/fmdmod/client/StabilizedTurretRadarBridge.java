/*
 * Reads the client radar state of an optional turret mod through reflection and turns it into an
 * immutable Snapshot for the screen renderers. getAccess resolves the state class and its public
 * no-argument methods once, then caches the result, or null, for every later call. snapshot
 * invokes those methods statically, and copyContacts converts each contact object by looking up
 * id() and center() on its runtime class. Any failure, including a missing class, gives
 * Snapshot.EMPTY or drops that one contact rather than throwing to the caller.
 */
package com.prirazo.fmdmod.client;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.phys.Vec3;

public final class StabilizedTurretRadarBridge {
   private static final String STATE_CLASS = "com.hooya.stabilizedturret.client.ClientRadarState";
   /**
    * Method handles for the state class, or null when the class or any of its ten getters could
    * not be found; it is only written inside the lock in getAccess.
    */
   private static volatile Access access;
   private static volatile boolean attempted;

   private StabilizedTurretRadarBridge() {
   }

   // Reads the radar state of the optional turret mod via reflection; falls back to an empty snapshot.
   public static Snapshot snapshot() {
      Access current = getAccess();
      if (current == null) {
         return Snapshot.EMPTY;
      } else {
         try {
            // Each getter is invoked with a null receiver, so it must be static; an instance
            // method, a wrong return type or a null Boolean throws and ends in the catch below.
            boolean active = (Boolean)current.isActive.invoke(null);
            boolean aircraftMode = (Boolean)current.isAircraftMode.invoke(null);
            double range = ((Number)current.getRange.invoke(null)).doubleValue();
            double aircraftHalfAngle = ((Number)current.getAircraftHalfAngle.invoke(null)).doubleValue();
            Vec3 origin = (Vec3)current.getOrigin.invoke(null);
            Vec3 forward = (Vec3)current.getForward.invoke(null);
            Vec3 up = (Vec3)current.getUp.invoke(null);
            UUID locked = (UUID)current.getLockedTarget.invoke(null);
            UUID selected = (UUID)current.getSelectedTarget.invoke(null);
            Object rawContacts = current.getContacts.invoke(null);
            // A contacts value that is not Iterable, including null, gives an empty list instead
            // of failing the whole snapshot.
            List<Contact> contacts = rawContacts instanceof Iterable<?> iterable
               ? copyContacts(iterable)
               : List.of();
            // Null vectors are replaced with the same defaults EMPTY uses, so renderers can use
            // origin, forward and up without null checks; the two target ids stay nullable.
            return new Snapshot(
               active,
               aircraftMode,
               range,
               aircraftHalfAngle,
               origin == null ? Vec3.ZERO : origin,
               forward == null ? new Vec3(0.0, 0.0, -1.0) : forward,
               up == null ? new Vec3(0.0, 1.0, 0.0) : up,
               locked,
               selected,
               contacts
            );
         } catch (Throwable ignored) {
            // The cached Access is kept, so the next call runs the invocations again.
            return Snapshot.EMPTY;
         }
      }
   }

   /**
    * Builds an unmodifiable list in which each element is resolved against its own runtime class.
    * An element that lacks a public id() or center(), throws, or returns null for either is
    * dropped without affecting the others.
    */
   private static List<Contact> copyContacts(Iterable<?> rawContacts) {
      ArrayList<Contact> result = new ArrayList<>();

      for (Object raw : rawContacts) {
         if (raw != null) {
            try {
               Access contactAccess = Access.forContact(raw.getClass());
               UUID id = (UUID)contactAccess.contactId.invoke(raw);
               Vec3 center = (Vec3)contactAccess.contactCenter.invoke(raw);
               if (id != null && center != null) {
                  result.add(new Contact(id, center));
               }
            } catch (Throwable ignored) {
            }
         }
      }

      return List.copyOf(result);
   }

   private static Access getAccess() {
      if (!attempted) {
         synchronized (StabilizedTurretRadarBridge.class) {
            if (!attempted) {
               try {
                  // All ten methods must resolve; one missing name makes the bridge unavailable
                  // for the life of the class.
                  access = Access.forState(Class.forName(STATE_CLASS));
               } catch (Throwable ignored) {
                  access = null;
               }

               // Set after the lookup, failed or not, so that a failure is never retried and no
               // thread sees attempted before access.
               attempted = true;
            }
         }
      }

      return access;
   }

   public record Contact(UUID id, Vec3 center) {
   }

   /**
    * Holds resolved Method objects; an instance describes either the state class, with the first
    * ten fields set and the contact fields null, or a contact class, with only the last two set.
    */
   private static final class Access {
      private final Method isActive;
      private final Method isAircraftMode;
      private final Method getRange;
      private final Method getAircraftHalfAngle;
      private final Method getOrigin;
      private final Method getForward;
      private final Method getUp;
      private final Method getLockedTarget;
      private final Method getSelectedTarget;
      private final Method getContacts;
      private final Method contactId;
      private final Method contactCenter;

      private Access(
         Method isActive,
         Method isAircraftMode,
         Method getRange,
         Method getAircraftHalfAngle,
         Method getOrigin,
         Method getForward,
         Method getUp,
         Method getLockedTarget,
         Method getSelectedTarget,
         Method getContacts,
         Method contactId,
         Method contactCenter
      ) {
         this.isActive = isActive;
         this.isAircraftMode = isAircraftMode;
         this.getRange = getRange;
         this.getAircraftHalfAngle = getAircraftHalfAngle;
         this.getOrigin = getOrigin;
         this.getForward = getForward;
         this.getUp = getUp;
         this.getLockedTarget = getLockedTarget;
         this.getSelectedTarget = getSelectedTarget;
         this.getContacts = getContacts;
         this.contactId = contactId;
         this.contactCenter = contactCenter;
      }

      private static Access forState(Class<?> type) throws ReflectiveOperationException {
         // The getAircraftHalfAngle field is filled from the state method named
         // getAircraftHorizontalHalfAngle.
         return new Access(
            method(type, "isActive"),
            method(type, "isAircraftMode"),
            method(type, "getRange"),
            method(type, "getAircraftHorizontalHalfAngle"),
            method(type, "getOrigin"),
            method(type, "getForward"),
            method(type, "getUp"),
            method(type, "getLockedTarget"),
            method(type, "getSelectedTarget"),
            method(type, "getContacts"),
            null,
            null
         );
      }

      private static Access forContact(Class<?> type) throws ReflectiveOperationException {
         return new Access(null, null, null, null, null, null, null, null, null, null, method(type, "id"), method(type, "center"));
      }

      private static Method method(Class<?> type, String name) throws ReflectiveOperationException {
         // getMethod finds only public methods, including inherited ones, and throws
         // NoSuchMethodException when none matches; setAccessible lets the call go through even
         // when the declaring class is not public.
         Method method = type.getMethod(name);
         method.setAccessible(true);
         return method;
      }
   }

   public record Snapshot(
      boolean active,
      boolean aircraftMode,
      double range,
      double aircraftHalfAngle,
      Vec3 origin,
      Vec3 forward,
      Vec3 up,
      UUID lockedTarget,
      UUID selectedTarget,
      List<Contact> contacts
   ) {
      /**
       * Used when the mod is absent or a read fails: inactive, range 1.0, half angle 90.0, origin
       * at zero, facing -Z with +Y up, no targets and no contacts.
       */
      private static final Snapshot EMPTY = new Snapshot(
         false, false, 1.0, 90.0, Vec3.ZERO, new Vec3(0.0, 0.0, -1.0), new Vec3(0.0, 1.0, 0.0), null, null, List.of()
      );
   }
}
