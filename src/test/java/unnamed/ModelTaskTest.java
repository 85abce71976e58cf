package unnamed;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.SystemClock;
import com.google.mlkit.common.model.RemoteModel;
import com.google.mlkit.common.sdkinternal.ModelType;
import com.google.mlkit.common.sdkinternal.SharedPrefManager;
import java.util.Optional;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ModelTaskTest {
    static class Model extends RemoteModel {
        Model(String n) { super(n, null, ModelType.CUSTOM); }
    }

    Context ctx = RuntimeEnvironment.getApplication();
    SharedPrefManager prefs = new SharedPrefManager(ctx);
    LogTransport sink = new LogTransport();
    ModelLogger log = new ModelLogger(ctx, prefs, sink, "o", "common");

    AppInfo run(Object payload, Object input, Object extra, int kind) {
        LogEvent e = new LogEvent(payload);
        new ModelTask(log, e, input, extra, kind).run();
        assertTrue(sink.events.contains(e));
        return e.info;
    }

    @Test
    public void kind0() {
        EventPayload p = new EventPayload();
        p.options = new ModelOptions("f");
        AppInfo i = run(p, EventType.UNKNOWN_EVENT, "t", 0);
        assertEquals("UNKNOWN_EVENT|" + ctx.getPackageName() + "|f|t|10|true|o|" + prefs.getMlSdkInstanceId() + "|[en-US]",
                String.join("|", p.eventType + "", i.appName, i.detail, i.tag, i.level + "", i.enabled + "", i.options, i.instanceId, i.languages + ""));
        log.instanceIdOverride = Optional.of("id");
        AppInfo j = run(new EventPayload(), null, "", 0);
        assertEquals("|id", j.detail + "|" + j.instanceId);
        assertSame(i.languages, j.languages);
    }

    @Test
    public void kind1() {
        ProtoFields f = new ProtoFields();
        f.info = new ModelIdentity("m");
        AppInfo i = run(f, EventKind.MODEL_DOWNLOAD, "v", 1);
        assertEquals("MODEL_DOWNLOAD|m|v|10", f.value + "|" + i.detail + "|" + i.tag + "|" + i.level);
        assertEquals("", run(new ProtoFields(), null, "", 1).detail);
    }

    String download(ModelType t, Model m, boolean rec) {
        ProtoFields f = new ProtoFields();
        String v = run(f, new DownloadEvent(t, "ds", "es", 7, rec, rec), m, 2).tag;
        ProtoFields d = ((DownloadInfo) f.detail).fields;
        ModelFields o = ((ModelInfo) d.info).model.details.fields;
        return String.join("|", f.value + "", v, o.name, o.source + "", o.hash, d.detail + "",
                d.status + "", d.errorCode + "", o.type + "", d.value + "", d.duration + "");
    }

    @Test
    public void kind2() {
        Model m = new Model("cloud");
        m.setModelHash("h");
        ctx.getSharedPreferences("com.google.mlkit.internal", 0).edit()
                .putLong("downloading_begin_time_" + m.getUniqueModelNameForPersist(), 1).apply();
        long now = SystemClock.elapsedRealtime();
        String h = "MODEL_DOWNLOAD|18.9.0|cloud|CLOUD|h|es|ds|7|";
        assertEquals(h + "BASE_TRANSLATE|" + (now - 1) + "|" + (now - 1), download(ModelType.TRANSLATE, m, true));
        SystemClock.sleep(5);
        assertEquals(h + "CUSTOM|" + (now - 1) + "|" + (now + 4), download(ModelType.CUSTOM, m, true));
        assertEquals(h + "TYPE_UNKNOWN|null|null", download(ModelType.BASE, m, false));
        log.versionOverride = Optional.of("9");
        assertEquals("MODEL_DOWNLOAD|9|x|CLOUD||es|ds|7|BASE_DIGITAL_INK|null|null", download(ModelType.DIGITAL_INK, new Model("x"), true));
        assertEquals(2, ShadowLog.getLogsForTag("RemoteModelUtils").size());
    }

    @Test
    public void metadata() {
        ModelMetadata d = ModelMetadata.getDefaultInstance();
        assertSame(d, LiteMessage.defaultInstances.get(ModelMetadata.class));
        assertEquals((byte) 1, d.dispatch(1, null));
        assertSame(d, ((LiteSchemaInfo) d.dispatch(3, null)).defaultInstance);
        assertNotSame(d, d.dispatch(4, null));
        assertSame(d, ((LiteMessageBuilder) d.dispatch(5, null)).defaultInstance);
        assertSame(d, d.dispatch(6, null));
        assertEquals("", d.getName() + d.getVersion() + d.getLocale() + d.getChecksum() + d.getPath());
        assertSame(EntryMessage.defaultInstance(), d.getKeyBytes());
        assertSame(d.getKeyBytes(), d.getValueBytes());
        assertThrows(IllegalArgumentException.class, () -> ProtoEncoderRegistry.INSTANCE.encode("v", null));
    }
}
