// Stand-in for Icepick 3.x (not served by any registry): only the members the app and its generated $$Icepick classes call.
package icepick;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field kept across recreation. The save/restore code for it is the generated
 * <Class>$$Icepick beside the class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface State {
}
