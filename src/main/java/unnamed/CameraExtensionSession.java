package unnamed;

import android.hardware.camera2.CameraExtensionCharacteristics;

import java.util.LinkedHashMap;

public final class CameraExtensionSession implements CameraInfoSource, Unwrappable {

    public final String cameraId;
    public final int mode;
    public final CameraExtensionCharacteristics characteristics;
    public final LazyValue cache;

    public CameraExtensionSession(String str, int i2, CameraExtensionCharacteristics cameraExtensionCharacteristics) {
        this.cameraId = str;
        this.mode = i2;
        this.characteristics = cameraExtensionCharacteristics;
        new LinkedHashMap();
        new LinkedHashMap();
        new LinkedHashMap();
        LazyMode publication = LazyMode.PUBLICATION;
        Lazies.lazy(publication, new CharacteristicsInitializer(this, 0));
        Lazies.lazy(publication, new CharacteristicsInitializer(this, 1));
        cache = Lazies.lazy(publication, new CharacteristicsInitializer(this, 2));
        Lazies.lazy(publication, new CharacteristicsInitializer(this, 3));
    }

    @Override
    public final Object unwrapAs(ClassKey normas) {
        if (normas.equals(ClassKeys.of(CameraExtensionCharacteristics.class))) {
            return characteristics;
        }
        return null;
    }
}
