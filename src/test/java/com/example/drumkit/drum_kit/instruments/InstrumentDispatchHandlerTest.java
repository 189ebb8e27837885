/*
 * Calls InstrumentDispatchHandler through a MethodChannel the way Dart would, with the application
 * context and no activity host. The home launch answers a map with success false and stage
 * context, the instrument launch answers false, and an unknown method gets the not-implemented
 * reply.
 */
package com.example.drumkit.drum_kit.instruments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;
import java.util.Collections;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstrumentDispatchHandlerTest {
    /**
     * Each call builds a fresh messenger and handler, so calls share no state.
     */
    private BinaryMessenger.Reply call(String method) {
        BinaryMessenger messenger = new BinaryMessenger();
        new MethodChannel(messenger, InstrumentDispatchHandler.CHANNEL_NAME)
                .setMethodCallHandler(new InstrumentDispatchHandler(RuntimeEnvironment.getApplication()));
        // Arguments are an empty map for every method.
        return messenger.callFromDart(InstrumentDispatchHandler.CHANNEL_NAME, method, Collections.emptyMap());
    }

    @Test
    public void withoutAnActivityHostTheHomeLaunchAnswersItsFailureStageAndOtherLaunchesFalse() {
        Map<?, ?> home = (Map<?, ?>) call("launchMiraRixHome").value;
        assertEquals(false, home.get("success"));
        assertEquals("context", home.get("stage"));
        assertEquals(false, call("launchInstrument").value);
        assertTrue(call("unknown").notImplemented);
    }
}
