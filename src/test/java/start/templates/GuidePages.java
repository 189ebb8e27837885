package start.templates;

/** The app's guide pages, where the splash templates route first-time users (the app registers it at the guide route). */
public class GuidePages extends android.app.Activity {
}
