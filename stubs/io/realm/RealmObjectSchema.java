// Stand-in for Realm Java's RealmObjectSchema (object database): one class of the schema a migration
// edits. Fields are kept as names with their required flag; transform visits the stored objects of
// the class.
package io.realm;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final RealmSchema schema;
    String className;
    final Map<String, Boolean> fields = new LinkedHashMap<>();

    RealmObjectSchema(RealmSchema schema, String className) {
        this.schema = schema;
        this.className = className;
    }

    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        // Only REQUIRED is read from the attributes; PRIMARY_KEY and INDEXED are ignored, where
        // Realm also creates the primary key or index.
        boolean required = fieldType.isPrimitive() || Arrays.asList(attributes).contains(FieldAttribute.REQUIRED);
        return put(fieldName, required);
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        // Here and in addRealmListField the objectSchema argument is ignored, so no link target is
        // kept, unlike Realm, which links the field to that class.
        return put(fieldName, false);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return put(fieldName, false);
    }

    public RealmObjectSchema removeField(String fieldName) {
        check(fieldName);
        fields.remove(fieldName);
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        check(fieldName);
        fields.put(fieldName, required);
        return this;
    }

    public boolean isRequired(String fieldName) {
        check(fieldName);
        return fields.get(fieldName);
    }

    public boolean hasField(String fieldName) {
        return fields.containsKey(fieldName);
    }

    public RealmObjectSchema transform(Function function) {
        schema.store.transform(this, function);
        return this;
    }

    private RealmObjectSchema put(String fieldName, boolean required) {
        if (fields.containsKey(fieldName)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        fields.put(fieldName, required);
        return this;
    }

    /** The schema record of a linked object's class (an empty record when the class is not in the schema). */
    RealmObjectSchema schemaOf(Object element) {
        RealmObjectSchema objectSchema = schema.get(element.getClass().getSimpleName());
        return objectSchema != null ? objectSchema : new RealmObjectSchema(schema, element.getClass().getSimpleName());
    }

    void check(String fieldName) {
        if (!fields.containsKey(fieldName)) throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
    }
}
