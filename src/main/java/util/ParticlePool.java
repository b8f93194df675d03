package util;

import CalmeVo.GDX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pools objects per key: obtain hands back a freed object of that key, or a new one from the
 * factory when none is free.
 */
public class ParticlePool {
    private static final Map<String, List<Object>> freeObjects = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T obtain(String key, GDX.Func<T> factory) {
        List<Object> list = freeObjects.get(key);
        if (list == null || list.isEmpty()) return factory.Run();
        return (T) list.remove(list.size() - 1);
    }

    public static void free(String key, Object object) {
        freeObjects.computeIfAbsent(key, k -> new ArrayList<>()).add(object);
    }
}
