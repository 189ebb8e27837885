/*
 * A launcher run by the start script as a Robolectric test. It reads the arguments, starts a local
 * backend on a set port and launches the app host. It then performs one opening action (a channel
 * call, a route or an activity) and replays the remaining arguments as UI steps in order. run is
 * shared with StartTest, which passes arguments directly and reads the printed text.
 */
package start;

import backend.LocalBackend;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * What ./start runs (not a test of its own): the arguments come NUL-separated in target/start-args,
 * what it prints goes to the console and to target/start.out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /** The backend stand-in's port, so that a call can name it: "hostUrl":"http://127.0.0.1:18080". */
    static int BACKEND_PORT = 18080;

    @Test
    public void start() throws Exception {
        // Splitting on NUL keeps arguments that contain spaces or quotes, such as JSON, whole.
        // Empty pieces, for example from a trailing NUL, are removed.
        List<String> args = new ArrayList<>(Arrays.asList(
                new String(Files.readAllBytes(new File("target/start-args").toPath()), StandardCharsets.UTF_8).split("\0")));
        args.removeIf(String::isEmpty);
        // The stream flushes on every println and is closed once run returns.
        try (PrintStream out = new PrintStream(new FileOutputStream("target/start.out"), true, "UTF-8")) {
            run(new AppHost(out), args);
        }
    }

    static void run(AppHost host, List<String> args) throws Exception {
        // With fewer than two arguments, run prints the usage text and returns before any backend
        // is opened.
        if (args.size() < 2) {
            host.out.println("usage: ./start <channel> <method> '<json>' [<view id name> | play:<view id name>:<lanes>:<seconds> | route:<path> | activity:<class name>[:<json extras>] | type:<view id name>:<text or @sms> | item:<n> ...]\n"
                    + "       ./start --route <route path> '<json extras>' [...]\n"
                    + "       ./start --activity <class name> '<json extras>' [...]\n"
                    + "       ./start --link <url> <channel> <method> '<json>' [...]   (the app opened by a link)");
            return;
        }
        // BACKEND_PORT is static so a test can change it; 0 lets the backend pick any free port.
        LocalBackend backend = LocalBackend.open(BACKEND_PORT, new File(LocalBackend.DEFAULT_DATA_DIR));
        backend.log = host.out;
        host.out.println("backend stand-in: http://127.0.0.1:" + backend.getPort());
        String link = null;
        // --link needs a URL plus a channel and a method, so more than three arguments. The first
        // two are then dropped, leaving channel, method and the rest to be read as an ordinary
        // call.
        if (args.get(0).equals("--link") && args.size() > 3) {
            link = args.get(1);
            args = args.subList(2, args.size());
        }
        host.launch(link);
        // The third argument is the JSON; when it is missing, an empty string is passed.
        String json = args.size() > 2 ? args.get(2) : "";
        if (args.get(0).equals("--route")) {
            host.route(args.get(1), json);
        } else if (args.get(0).equals("--activity")) {
            host.activity(args.get(1), json);
        } else if (host.call(args.get(0), args.get(1), json) == null) {
            return;
        }
        // A game to be played waits for the player's frames: the frame clock does not run by itself.
        if (args.stream().anyMatch(arg -> arg.startsWith("play:"))) ShadowChoreographer.setPaused(true);
        host.showStarted();
        // Steps start after the third argument. min keeps a two-argument call valid: subList(2, 2)
        // is simply empty.
        for (String id : args.subList(Math.min(3, args.size()), args.size())) {
            String[] play = id.split(":");
            // A play step needs exactly four parts, and lanes and seconds are parsed as ints; text
            // that is not a number throws NumberFormatException.
            if (play[0].equals("play") && play.length == 4) host.play(play[1], Integer.parseInt(play[2]), Integer.parseInt(play[3]));
            else if (play[0].equals("type") && play.length >= 3) {
                // "@sms" types the code the backend last sent, as the user reads it from the SMS
                String text = id.substring(id.indexOf(':', 5) + 1);
                // The text is cut from after the colon that follows the view id name, searching
                // from index 5, just past "type:". The text therefore keeps any colons of its own:
                // type:code_edit:12:34 types 12:34.
                host.type(play[1], text.equals("@sms") ? backend.lastCodeSent() : text);
            }
            else if (id.startsWith("route:")) {
                // route: and activity: steps open a screen and show it before the next step runs.
                host.route(id.substring(6), "{}");
                host.showStarted();
            } else if (id.startsWith("activity:")) {
                // Splitting with a limit of 2 keeps any colons inside the JSON extras.
                String[] activity = id.substring(9).split(":", 2);
                host.activity(activity[0], activity.length > 1 ? activity[1] : "{}");
                host.showStarted();
            } else host.tap(id);
        }
    }
}
