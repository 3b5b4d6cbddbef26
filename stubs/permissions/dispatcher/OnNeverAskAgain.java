// Stand-in for PermissionsDispatcher 2.x (@permissions.dispatcher.OnNeverAskAgain, not served in
// that version): marks the method run when the user chose "never ask again".
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnNeverAskAgain {
    String[] value();
}
