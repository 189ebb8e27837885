package start.templates;

import com.elvivan.module.basepage.app.BaseApp;

/** The smallest app built on the module's application: BaseApp as it is. */
public class PianoApp extends BaseApp {
}
