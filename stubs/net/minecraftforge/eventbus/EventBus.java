// Stand-in, not the host.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
	private record Listener(Class<?> type, EventPriority priority, Consumer<Event> call) {}
	private final List<Listener> listeners = new CopyOnWriteArrayList<>();

	@Override public void register(Object target) {
		boolean statics = target instanceof Class;
		Class<?> owner = statics ? (Class<?>) target : target.getClass();
		for (Method method : owner.getMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
			Object receiver = statics ? null : target;
			// Takes the first parameter type without checking the count, while Forge rejects
			// subscriber methods that do not take exactly one argument.
			listeners.add(new Listener(method.getParameterTypes()[0], subscribe.priority(), event -> invoke(method, receiver, event)));
		}
	}

	private static void invoke(Method method, Object receiver, Event event) {
		try {
			method.invoke(receiver, event);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException runtime) throw runtime;
			throw new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	@SuppressWarnings("unchecked")
	@Override public <T extends Event> void addListener(Consumer<T> listener) {
		Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, listener.getClass());
		if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Can't resolve the event type of " + listener);
		listeners.add(new Listener(type, EventPriority.NORMAL, event -> listener.accept((T) event)));
	}

	@Override public boolean post(Event event) {
		for (EventPriority priority : EventPriority.values())
			for (Listener listener : listeners) {
				// Returns as soon as the event is canceled, so no later listener runs, while Forge
				// still calls listeners that set receiveCanceled.
				if (event.isCanceled()) return true;
				if (listener.priority() == priority && listener.type().isInstance(event)) listener.call().accept(event);
			}
		return event.isCanceled();
	}
}
