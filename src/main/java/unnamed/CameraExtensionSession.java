/*
 * Holds one camera's identifier, an integer mode and its CameraExtensionCharacteristics, and hands
 * those characteristics out through unwrapAs when a caller asks for exactly that Kotlin class. The
 * constructor builds four lazy values with PUBLICATION thread safety, each backed by a
 * CharacteristicsInitializer numbered 0 to 3. Only number 2 is kept, in cache.
 */
package unnamed;

import android.hardware.camera2.CameraExtensionCharacteristics;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class CameraExtensionSession implements CameraInfoSource, Unwrappable {

    public final String cameraId;
    public final int mode;
    public final CameraExtensionCharacteristics characteristics;
    public final Lazy cache;

    public CameraExtensionSession(String cameraId, int mode, CameraExtensionCharacteristics characteristics) {
        this.cameraId = cameraId;
        this.mode = mode;
        this.characteristics = characteristics;
        new LinkedHashMap();
        new LinkedHashMap();
        new LinkedHashMap();
        LazyThreadSafetyMode publication = LazyThreadSafetyMode.PUBLICATION;
        LazyKt.lazy(publication, new CharacteristicsInitializer(this, 0));
        LazyKt.lazy(publication, new CharacteristicsInitializer(this, 1));
        // Under PUBLICATION mode, threads that race on the first read may each run the
        // initializer, and the first value published is the one every reader sees.
        cache = LazyKt.lazy(publication, new CharacteristicsInitializer(this, 2));
        LazyKt.lazy(publication, new CharacteristicsInitializer(this, 3));
    }

    @Override
    public final Object unwrapAs(KClass type) {
        // Any other requested type yields null, so callers must check the result before using it.
        if (type.equals(Reflection.getOrCreateKotlinClass(CameraExtensionCharacteristics.class))) {
            return characteristics;
        }
        return null;
    }
}
