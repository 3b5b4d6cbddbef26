// Stand-in for PermissionsDispatcher 2.x (@permissions.dispatcher.RuntimePermissions, not served in
// that version): marks a class whose permission dispatcher sits beside it.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface RuntimePermissions {
}
