package platform;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public final class FactoryRegistry {
    public final LinkedList factories;
    public FactoryRegistry() {
        super();
        this.factories = new LinkedList();
    }

    /** Adds a map of type → instance; every instance must be of its key's type. */
    public final void addFactory(Map<Class<?>, Object> map) {
        // Every entry is checked before the map is added, so one bad entry rejects the whole map.
        // A null value fails at getClass.
        for (Map.Entry<Class<?>, Object> kv : map.entrySet())
        {
            Object value = kv.getValue();
            Class<?> key = kv.getKey();

            if (key.isAssignableFrom(value.getClass()) == false)
            {
                throw new IllegalArgumentException("Factory " + value.toString() + " not of type " + key.toString());
            }
        }
        // The map is stored by reference, so later changes made by the caller show up in lookups.
        this.factories.add(map);
    }

    /** Collects the instance registered under the given type from each added map. */
    public final LinkedList getInstances(Class cls) {
        LinkedList l = new LinkedList();
        Iterator iterator = this.factories.iterator();
        while (iterator.hasNext()) {
            Map map = (Map) iterator.next();
            // One result per map holding the key, in the order the maps were added. The list is
            // empty if none hold it.
            if (map.containsKey(cls)) {
                Object value = map.get(cls);
                l.add(value);
            }
        }
        return l;
    }
}
