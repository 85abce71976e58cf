package unnamed;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Answers pickContact (kind 0) with the picked contact; a null name and number mean nothing was picked. */
public final class ContactResultCallback {
    public final int kind;
    public final MethodResult result;

    public ContactResultCallback(MethodResult result, int kind) {
        this.kind = kind;
        this.result = result;
    }

    public void onResult(String name, String number) {
        switch (kind) {
            case 0:
                if (name == null && number == null) {
                    result.success(MapsKt.mapOf(new Pair("ok", Boolean.FALSE)));
                } else {
                    result.success(MapsKt.mapOf(new Pair("ok", Boolean.TRUE), new Pair("name", name),
                            new Pair("number", number)));
                }
                return;
        }
    }
}
