/*
 * Readies the Flutter engine through ElnoviaEnginePreparer, reports the result in a broadcast
 * limited to this app's package, then finishes. onCreate skips preparation when the engine is
 * already cached. Otherwise the prepare callback goes through notifyReadyIfAlive, which broadcasts
 * only while the activity is neither finishing nor destroyed.
 */
package com.elvivan.module.elnovia;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

import elnovia.flutter.ElnoviaEnginePreparer;

public final class ElnoviaPrewarmActivity extends AppCompatActivity {
    /**
     * Returns Unit so it can serve as the body of the Kotlin-typed callback passed to prepare.
     */
    public static final Unit notifyReadyIfAlive(ElnoviaPrewarmActivity $this$notifyReadyIfAlive, boolean ok) {
        if (!$this$notifyReadyIfAlive.isFinishing() && !$this$notifyReadyIfAlive.isDestroyed()) {
            $this$notifyReadyIfAlive.sendReadyBroadcast(ok);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
    
    @Override()
    public void onCreate(@Nullable
    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ElnoviaEnginePreparer preparer = ElnoviaEnginePreparer.INSTANCE;
        if (preparer.isEngineCached()) {
            sendReadyBroadcast(true);
            return;
        }
        ElnoviaPrewarmActivity activity = this;
        preparer.prepare(this, ok -> notifyReadyIfAlive(activity, (boolean) ok));
    }
    
    public final void sendReadyBroadcast(boolean success) {
        // Receivers read the outcome from the "success" extra, and finish follows every broadcast.
        sendBroadcast(new Intent("com.elvivan.module.elnovia.SIMULATOR_ENGINE_READY").putExtra("success", success)
                .setPackage(getPackageName()));
        finish();
    }
    
    public ElnoviaPrewarmActivity() {
        super();
    }
}
