// Stand-in for the Flutter embedding's FlutterEngine (Flutter is not served): no Dart VM, only the
// messenger through which the native handlers are reached, and the plugins added to it.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import java.util.ArrayList;
import java.util.List;

public class FlutterEngine {
    private final Context context;
    private final DartExecutor dartExecutor = new DartExecutor();
    private final Plugins plugins = new Plugins();

    public FlutterEngine(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public Plugins getPlugins() {
        return plugins;
    }

    public void destroy() {
        for (FlutterPlugin plugin : new ArrayList<>(plugins.added)) {
            plugin.onDetachedFromEngine(new FlutterPlugin.FlutterPluginBinding(context, dartExecutor.getBinaryMessenger()));
        }
        plugins.added.clear();
    }

    public final class Plugins {
        final List<FlutterPlugin> added = new ArrayList<>();

        public void add(FlutterPlugin plugin) {
            added.add(plugin);
            plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(context, dartExecutor.getBinaryMessenger()));
        }
    }
}
