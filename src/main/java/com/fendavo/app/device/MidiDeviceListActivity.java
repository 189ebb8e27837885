/*
 * Shows the names of the MIDI devices MidiManager reports in a plain ListView and rebuilds the
 * list whenever a device is added or removed. onCreate sets up the adapter, registers the device
 * callback and fills the list once. refresh empties the adapter and refills it from getDevices,
 * and onDestroy unregisters the callback.
 */
package com.fendavo.app.device;

import android.content.Context;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.fendavo.app.R;

import java.util.ArrayList;

/**
 * The MIDI devices the system knows (android.media.midi), by name; the list follows devices
 * being plugged in and out.
 */
public class MidiDeviceListActivity extends AppCompatActivity {
    public ArrayAdapter<String> adapter;
    public MidiManager midiManager;

    public final MidiManager.DeviceCallback deviceCallback = new MidiManager.DeviceCallback() {
        @Override
        public void onDeviceAdded(MidiDeviceInfo device) {
            refresh();
        }

        @Override
        public void onDeviceRemoved(MidiDeviceInfo device) {
            refresh();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.midi_device_manager_title);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        setContentView(list);
        midiManager = (MidiManager) getSystemService(Context.MIDI_SERVICE);
        // The main-looper Handler runs the add and remove callbacks, and with them refresh's
        // adapter changes, on the UI thread. Without the MIDI service no callback is registered
        // and the list stays empty.
        if (midiManager != null) midiManager.registerDeviceCallback(deviceCallback, new Handler(Looper.getMainLooper()));
        refresh();
    }

    public void refresh() {
        // Clearing first means each call rebuilds the whole list instead of appending duplicates,
        // and with no manager the list shows nothing.
        adapter.clear();
        if (midiManager == null) return;
        for (MidiDeviceInfo info : midiManager.getDevices()) {
            String name = info.getProperties().getString(MidiDeviceInfo.PROPERTY_NAME);
            // A device with no name property is listed by its numeric id instead, for example "2".
            adapter.add(name != null ? name : String.valueOf(info.getId()));
        }
    }

    @Override
    protected void onDestroy() {
        if (midiManager != null) midiManager.unregisterDeviceCallback(deviceCallback);
        super.onDestroy();
    }
}
