// Stand-in for Realm Java's @PrimaryKey annotation (object database): marks the field that
// copyToRealmOrUpdate matches on. Kept at run time because the in-memory store reads it.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
