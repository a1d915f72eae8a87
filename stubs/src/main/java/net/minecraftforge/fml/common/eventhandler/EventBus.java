// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventBus {
    private static final class Listener {
        final Object owner;
        final Object target;
        final Method method;
        final Class<?> eventType;
        final Type genericFilter;
        final EventPriority priority;
        final boolean receiveCanceled;

        Listener(Object owner, Object target, Method method, SubscribeEvent sub) {
            this.owner = owner;
            this.target = target;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            Type p = method.getGenericParameterTypes()[0];
            Type filter = null;
            if (p instanceof ParameterizedType && GenericEvent.class.isAssignableFrom(eventType)) {
                Type arg = ((ParameterizedType) p).getActualTypeArguments()[0];
                filter = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
                if (!(filter instanceof Class)) filter = null;
            }
            this.genericFilter = filter;
            this.priority = sub.priority();
            this.receiveCanceled = sub.receiveCanceled();
        }

        boolean accepts(Event event) {
            if (!eventType.isInstance(event)) return false;
            return genericFilter == null || genericFilter.equals(((GenericEvent<?>) event).getGenericType());
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Class<?>, List<Listener>> byEventClass = new ConcurrentHashMap<>();

    /** A Class registers its static @SubscribeEvent methods, any other object its instance methods. */
    public void register(Object target) {
        for (Listener l : listeners) {
            if (l.owner == target) return;
        }
        boolean statics = target instanceof Class;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        List<Listener> found = new ArrayList<>();
        // The host's own classes hold no subscribers (and a real server's copies have no client-only members whose
        // types reflection would load), so the walk stops at them.
        for (Class<?> c = cls; c != null && c != Object.class && !c.getName().startsWith("net.minecraft"); c = c.getSuperclass()) {
            // Declared methods of any visibility are made accessible and registered here, so
            // private or package-private @SubscribeEvent methods fire in this stub, while Forge
            // considers public methods only.
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || m.isBridge() || Modifier.isStatic(m.getModifiers()) != statics) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) {
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent but does not take one Event");
                }
                boolean overridden = false;
                for (Listener f : found) {
                    overridden |= f.method.getName().equals(m.getName())
                            && f.eventType == m.getParameterTypes()[0];
                }
                if (overridden) continue;
                m.setAccessible(true);
                found.add(new Listener(target, statics ? null : target, m, sub));
            }
        }
        listeners.addAll(found);
        byEventClass.clear();
    }

    public void unregister(Object target) {
        listeners.removeIf(l -> l.owner == target);
        byEventClass.clear();
    }

    /** Runs the listeners by priority (registration order within a priority); returns whether the event was cancelled. */
    public boolean post(Event event) {
        List<Listener> list = byEventClass.computeIfAbsent(event.getClass(), c -> {
            List<Listener> l = new ArrayList<>();
            for (Listener x : listeners) {
                if (x.eventType.isAssignableFrom(c)) l.add(x);
            }
            l.sort(Comparator.comparing(x -> x.priority));
            return l;
        });
        for (Listener l : list) {
            if (event.isCanceled() && !l.receiveCanceled) continue;
            if (!l.accepts(event)) continue;
            try {
                l.method.invoke(l.target, event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return event.isCancelable() && event.isCanceled();
    }
}
