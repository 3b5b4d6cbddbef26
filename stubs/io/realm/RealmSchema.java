// Stand-in for Realm Java's RealmSchema (object database): the schema a migration edits. The
// in-memory store keeps it as a record of class and field names, started from the configuration's
// model classes when the store is created.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmSchema {
    final Realm.Store store;
    final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(Realm.Store store) {
        this.store = store;
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        // A null or empty class name is accepted and stored here, where Realm rejects it with
        // IllegalArgumentException.
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema objectSchema = new RealmObjectSchema(this, className);
        classes.put(className, objectSchema);
        return objectSchema;
    }

    public RealmObjectSchema rename(String oldClassName, String newClassName) {
        if (!classes.containsKey(oldClassName)) throw new IllegalArgumentException("Cannot rename class because it doesn't exist in this Realm: " + oldClassName);
        if (classes.containsKey(newClassName)) throw new IllegalArgumentException(oldClassName + " cannot be renamed because the new class already exists: " + newClassName);
        RealmObjectSchema objectSchema = classes.remove(oldClassName);
        objectSchema.className = newClassName;
        classes.put(newClassName, objectSchema);
        return objectSchema;
    }

    /** Records a model class: its simple name and its stored fields, with primitives and @Required ones required. */
    void addModelClass(Class<?> modelClass) {
        RealmObjectSchema objectSchema = new RealmObjectSchema(this, modelClass.getSimpleName());
        for (java.lang.reflect.Field field : Realm.Store.fields(modelClass)) {
            objectSchema.fields.put(field.getName(), field.getType().isPrimitive() || field.isAnnotationPresent(io.realm.annotations.Required.class));
        }
        classes.put(objectSchema.className, objectSchema);
    }

    RealmSchema copy() {
        RealmSchema copy = new RealmSchema(store);
        for (RealmObjectSchema objectSchema : classes.values()) {
            RealmObjectSchema c = new RealmObjectSchema(copy, objectSchema.className);
            c.fields.putAll(objectSchema.fields);
            copy.classes.put(c.className, c);
        }
        return copy;
    }
}
