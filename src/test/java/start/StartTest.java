/*
 * Checks Start.run end to end by passing it argument lists directly and reading what the host
 * printed into a buffer. BACKEND_PORT is a static shared with Start, so each test sets it before
 * its run.
 */
package start;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private String start(String... args) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Start.run(new AppHost(new PrintStream(bytes, true, "UTF-8")), Arrays.asList(args));
        return bytes.toString("UTF-8");
    }

    @Test
    public void startsTheLauncherAndHandsTheDartCallToItsChannel() throws Exception {
        // Port 0 lets the backend take any free port.
        Start.BACKEND_PORT = 0;
        // A single argument is below the two run needs, so only the usage text comes out.
        assertTrue(start("--route").startsWith("usage:"));
        String out = start("com.elvivan.instrumentsmaster/dispatch", "ping", "{}");
        assertTrue(out, out.contains(" and com.example.drumkit.drum_kit.MainActivity"));
        assertTrue(out, out.contains("reply: notImplemented"));
    }

    @Test
    public void aSignInShowsTheToastsAndTheBackendsSmsAndTypesItsCode() throws Exception {
        // A socket on port 0 finds a free port and is closed before the backend binds it, because
        // the JSON extras must name that port before run starts.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0)) {
            Start.BACKEND_PORT = free.getLocalPort();
        }
        // A wrong code is typed first, which must produce the error toast. Then the code the
        // backend last sent is typed through @sms, after which the login screen finishes.
        String out = start("com.elvivan.instrumentsmaster/dispatch", "launchMiraRixHome",
                "{\"hostUrl\":\"http://127.0.0.1:" + Start.BACKEND_PORT + "\",\"userId\":\"7\"}", "route:/login/entrance/LoginActivity",
                "type:phone_edit:13800138000", "send_code", "type:code_edit:0000", "agreement_checkbox", "login_button",
                "type:code_edit:@sms", "login_button");
        assertTrue(out, out.contains("backend stand-in: sms code "));
        assertTrue(out, out.contains("toast 验证码错误"));
        assertTrue(out, out.contains("CSLoginActivity (finishing)"));
    }
}
