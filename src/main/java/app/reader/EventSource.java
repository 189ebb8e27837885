package app.reader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import midifile.MidiFile;

/**
 * A song read from a standard MIDI file (a file or an asset stream), for the learn-mode player.
 */
public class EventSource {
    public final MidiFile midi;

    public EventSource(File file) throws IOException {
        this.midi = new MidiFile(file);
    }

    public EventSource(InputStream stream) throws IOException {
        try {
            this.midi = new MidiFile(stream);
        } finally {
            stream.close();
        }
    }
}
