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
        Start.BACKEND_PORT = 0;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Start.run(new AppHost(new PrintStream(bytes, true, "UTF-8")), Arrays.asList(args));
        return bytes.toString("UTF-8");
    }

    @Test
    public void startsTheLauncherAndHandsTheDartCallToItsChannel() throws Exception {
        assertTrue(start("--route").startsWith("usage:"));
        String out = start("com.elvivan.instrumentsmaster/dispatch", "ping", "{}");
        assertTrue(out, out.contains(" and com.example.drumkit.drum_kit.MainActivity"));
        assertTrue(out, out.contains("reply: notImplemented"));
    }
}
