// Stand-in for Realm Java's DynamicRealmObject (object database): a stored object seen by field name
// in a migration's transform. It writes the model object's own fields; a field that is in the schema
// record but not in the model class has no place to hold a value, so setting it changes nothing.
package io.realm;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealmObject {
    final Object object;
    private final RealmObjectSchema schema;
    private final Map<Field, RealmList<DynamicRealmObject>> lists = new LinkedHashMap<>();

    DynamicRealmObject(Object object, RealmObjectSchema schema) {
        this.object = object;
        this.schema = schema;
    }

    public void set(String fieldName, Object value) {
        schema.check(fieldName);
        Field field = Realm.Store.field(object.getClass(), fieldName);
        if (field != null) Realm.Store.set(field, object, convert(value, field.getType()));
    }

    /**
     * The returned list is a snapshot wrapper; additions and removals reach the model object only
     * when flush runs after the transform, whereas Realm's list is live and each change is written
     * at once.
     */
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        schema.check(fieldName);
        Field field = Realm.Store.field(object.getClass(), fieldName);
        RealmList<DynamicRealmObject> list = field == null ? null : lists.get(field);
        if (list != null) return list;
        list = new RealmList<>();
        Object value = field == null ? null : Realm.Store.get(field, object);
        if (value instanceof List) {
            for (Object element : (List<?>) value) {
                list.add(new DynamicRealmObject(element, schema.schemaOf(element)));
            }
        }
        if (field != null) lists.put(field, list);
        return list;
    }

    /** Writes the lists handed out by getList back into the model object. */
    @SuppressWarnings("unchecked")
    void flush() {
        for (Map.Entry<Field, RealmList<DynamicRealmObject>> entry : lists.entrySet()) {
            Object value = Realm.Store.get(entry.getKey(), object);
            RealmList<Object> target = value instanceof RealmList ? (RealmList<Object>) value : new RealmList<>();
            target.items.clear();
            for (DynamicRealmObject element : entry.getValue()) target.items.add(element.object);
            Realm.Store.set(entry.getKey(), object, target);
        }
    }

    private static Object convert(Object value, Class<?> type) {
        if (!(value instanceof Number)) return value;
        Number n = (Number) value;
        if (type == long.class || type == Long.class) return n.longValue();
        if (type == int.class || type == Integer.class) return n.intValue();
        if (type == short.class || type == Short.class) return n.shortValue();
        if (type == byte.class || type == Byte.class) return n.byteValue();
        if (type == double.class || type == Double.class) return n.doubleValue();
        if (type == float.class || type == Float.class) return n.floatValue();
        return value;
    }
}
