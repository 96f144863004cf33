// Stand-in for the Bukkit plug-in manager and event bus (org.bukkit.plugin.PluginManager), for running the plug-in without a server.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class StandInPluginManager implements PluginManager {

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Registration> handlers = new ArrayList<>();

    private static final class Registration {
        final Plugin plugin;
        final Listener listener;
        final Method method;
        final Class<?> eventType;
        final EventPriority priority;
        final boolean ignoreCancelled;

        Registration(Plugin plugin, Listener listener, Method method, EventHandler annotation) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.eventType = method.getParameterTypes()[0];
            this.priority = annotation.priority();
            this.ignoreCancelled = annotation.ignoreCancelled();
        }
    }

    void addPlugin(Plugin plugin) {
        plugins.put(plugin.getName(), plugin);
    }

    public Plugin[] getPlugins() {
        return plugins.values().toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = plugins.get(name);
        return plugin != null && plugin.isEnabled();
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled()) {
            return;
        }
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable t) {
            Bukkit.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getName(), t);
            t.printStackTrace();
        }
        Bukkit.getScheduler().cancelTasks(plugin);
        synchronized (handlers) {
            handlers.removeIf(r -> r.plugin == plugin);
        }
        ((StandInServer) Bukkit.getServer()).print("[plugin] disabled " + plugin.getName());
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled()) {
            // Bukkit throws IllegalPluginAccessException here, which is not an
            // IllegalStateException.
            throw new IllegalStateException("Plugin attempted to register " + listener + " while not enabled");
        }
        Set<Method> methods = new LinkedHashSet<>();
        for (Method m : listener.getClass().getMethods()) {
            methods.add(m);
        }
        for (Method m : listener.getClass().getDeclaredMethods()) {
            methods.add(m);
        }
        for (Method method : methods) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation == null || method.isBridge() || method.isSynthetic()) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                // Bukkit logs a handler method with a bad signature and goes on with the other
                // methods; here it throws, and the methods handled before it stay registered.
                throw new IllegalArgumentException(plugin.getName() + " attempted to register an invalid EventHandler method signature \""
                        + method.toGenericString() + "\" in " + listener.getClass());
            }
            checkHandlerList(params[0]);
            method.setAccessible(true);
            synchronized (handlers) {
                handlers.add(new Registration(plugin, listener, method, annotation));
            }
        }
    }

    private static void checkHandlerList(Class<?> eventType) {
        for (Class<?> c = eventType; c != null && Event.class.isAssignableFrom(c) && c != Event.class; c = c.getSuperclass()) {
            try {
                c.getDeclaredMethod("getHandlerList");
                return;
            } catch (NoSuchMethodException e) {
                // look further up
            }
        }
        throw new IllegalArgumentException("Unable to find handler list for event " + eventType.getName()
                + ". Static getHandlerList method required!");
    }

    @Override
    public void callEvent(Event event) {
        List<Registration> matching = new ArrayList<>();
        synchronized (handlers) {
            for (Registration r : handlers) {
                // Bukkit runs only the handlers in the fired event's own handler list, so a
                // handler for a superclass that has its own list misses subclass events; here
                // every handler runs whose parameter type the event is an instance of.
                if (r.eventType.isInstance(event)) {
                    matching.add(r);
                }
            }
        }
        matching.sort(Comparator.comparing(r -> r.priority));
        for (Registration r : matching) {
            if (!r.plugin.isEnabled()) {
                continue;
            }
            if (r.ignoreCancelled && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                r.method.invoke(r.listener, event);
            } catch (InvocationTargetException e) {
                Bukkit.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + r.plugin.getName(), e.getCause());
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
