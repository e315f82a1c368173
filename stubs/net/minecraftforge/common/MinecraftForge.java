// Stand-in for Forge's event bus: hands each event to the registered static listeners that take it.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class MinecraftForge {

    public static final EventBus EVENT_BUS = new EventBus();

    public static class EventBus {

        private final List<Method> listeners = new ArrayList<>();

        public void register(Class<?> type) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) listeners.add(method);
            }
        }

        /** Posts the event and tells whether a listener cancelled it. */
        public boolean post(Event event) {
            for (Method listener : listeners) {
                if (!listener.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    listener.invoke(null, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(listener + " failed", e);
                }
            }
            return event.isCanceled();
        }
    }
}
