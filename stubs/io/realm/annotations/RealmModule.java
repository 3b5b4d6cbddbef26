// Stand-in for Realm Java's @RealmModule annotation (object database): names the model classes of a
// Realm file. Kept at run time because the store builds its schema record from these classes.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RealmModule {
    /**
     * Only classes is declared here, while Realm's annotation also has library and allClasses.
     */
    Class<?>[] classes() default {};
}
