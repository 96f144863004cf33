// Stand-in for the Bukkit API (org.bukkit.configuration.serialization.ConfigurationSerialization), for running the plug-in without a server.
package org.bukkit.configuration.serialization;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/** Registry of serializable classes; a map whose "==" key names one is turned back into the object. */
public class ConfigurationSerialization {
    public static final String SERIALIZED_TYPE_KEY = "==";
    private static final Map<String, Class<? extends ConfigurationSerializable>> aliases = new ConcurrentHashMap<>();

    private ConfigurationSerialization() {
    }

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
        registerClass(clazz, getAlias(clazz));
        registerClass(clazz, clazz.getName());
    }

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz, String alias) {
        aliases.put(alias, clazz);
    }

    public static String getAlias(Class<? extends ConfigurationSerializable> clazz) {
        SerializableAs as = clazz.getAnnotation(SerializableAs.class);
        return as != null ? as.value() : clazz.getName();
    }

    /**
     * Falls back to loading the alias as a class name, whereas Bukkit's getClassByAlias looks only
     * in the registered aliases.
     */
    public static Class<? extends ConfigurationSerializable> getClassByAlias(String alias) {
        Class<? extends ConfigurationSerializable> clazz = aliases.get(alias);
        if (clazz != null)
            return clazz;
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        try {
            return Class.forName(alias, true, context).asSubclass(ConfigurationSerializable.class);
        } catch (ClassNotFoundException | ClassCastException | LinkageError | NullPointerException ignored) {
        }
        try {
            return Class.forName(alias).asSubclass(ConfigurationSerializable.class);
        } catch (ClassNotFoundException | ClassCastException | LinkageError e) {
            return null;
        }
    }

    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        Object alias = args.get(SERIALIZED_TYPE_KEY);
        if (alias == null)
            throw new IllegalArgumentException("Cannot have null alias");
        Class<? extends ConfigurationSerializable> clazz = getClassByAlias(alias.toString());
        if (clazz == null)
            throw new IllegalArgumentException("Specified class does not exist ('" + alias + "')");
        return deserializeObject(args, clazz);
    }

    /** Uses static deserialize(Map), then static valueOf(Map), then a Map constructor; null when it fails. */
    public static ConfigurationSerializable deserializeObject(Map<String, ?> args, Class<? extends ConfigurationSerializable> clazz) {
        try {
            for (String name : new String[] {"deserialize", "valueOf"}) {
                Method method = findMethod(clazz, name);
                if (method != null)
                    return (ConfigurationSerializable) method.invoke(null, args);
            }
            Constructor<? extends ConfigurationSerializable> constructor = clazz.getConstructor(Map.class);
            return constructor.newInstance(args);
        } catch (ReflectiveOperationException | RuntimeException e) {
            Logger.getLogger(ConfigurationSerialization.class.getName()).log(Level.SEVERE,
                    "Could not deserialize object of " + clazz.getName(), e);
            return null;
        }
    }

    private static Method findMethod(Class<?> clazz, String name) {
        try {
            Method method = clazz.getMethod(name, Map.class);
            // Requires the return type to be clazz or a subclass, whereas Bukkit accepts any
            // ConfigurationSerializable return type.
            if (Modifier.isStatic(method.getModifiers()) && clazz.isAssignableFrom(method.getReturnType()))
                return method;
        } catch (NoSuchMethodException ignored) {
        }
        return null;
    }
}
