/*
 * Checks that MainActivity's channel answers a known method with a value, an unknown one as not
 * implemented, and a call whose handler throws with the error code "native".
 */
package cn.rmall.rmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.DartSide;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void channelAnswersKnownUnknownAndFailingCalls() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = new DartSide(activity.channelInvoker);
        // Read without await, so these replies are filled before call returns; with no microphone
        // grant the answer is false.
        assertEquals(Boolean.FALSE, dart.call("hasMicPermission").value);
        assertTrue(dart.call("noSuchMethod").notImplemented);
        // A call that fails inside the handler is answered with the error "native".
        assertEquals("native", dart.call("setBadge", "count", "three").errorCode);
    }
}
