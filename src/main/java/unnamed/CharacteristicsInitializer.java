package unnamed;

import kotlin.jvm.functions.Function0;

/** Reads one value of the session's extension characteristics, for its lazy holder. */
public final class CharacteristicsInitializer implements Function0 {
    public final CameraExtensionSession session;
    public final int kind;

    public CharacteristicsInitializer(CameraExtensionSession session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                return session.characteristics.getAvailableCaptureRequestKeys(session.mode);
            case 1:
                return session.characteristics.getAvailableCaptureResultKeys(session.mode);
            case 2:
                return session.characteristics.getKeys(session.mode);
            default:
                return session.characteristics.isPostviewAvailable(session.mode);
        }
    }
}
