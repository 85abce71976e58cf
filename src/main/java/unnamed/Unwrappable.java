package unnamed;

import kotlin.reflect.KClass;

public interface Unwrappable {
    /** The wrapped object of the given class, or null. */
    Object unwrapAs(KClass type);
}
