/*
 * Loads every .sf2 asset under soundbank into BASSMIDI fonts, applies them all to a given stream,
 * and keeps the handles so they can be freed or checked later. loadFromAssets reads each file
 * through loadFont and readStream and takes bank and preset from instrument-<bank>-<preset>.sf2
 * names. It returns null when nothing usable loaded. free releases the handles, and checkFonts
 * reports whether any are missing.
 */
package app.midi;

import android.content.Context;
import android.content.res.AssetManager;

import com.un4seen.bass.BASSMIDI;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class SoundFontSet {

    public static final String SOUNDBANK_DIR = "soundbank";
    public static final String LIBRARY_NAME = "libbass";

    /**
     * Handles owned by this set; the constructor stores the given array without copying it.
     */
    public final int[] fontHandles;

    public SoundFontSet(int[] fontHandles) {
        this.fontHandles = fontHandles;
    }

    public static SoundFontSet loadDefault(Context context) {
        // Always returns null.
        return null;
    }

    /**
     * Returns null for a zero stream, an empty or missing folder, no loadable font, or an
     * IOException or OutOfMemoryError; the stream's fonts change only when at least one font
     * loaded.
     */
    public static SoundFontSet loadFromAssets(Context context, int streamHandle) {
        if (streamHandle == 0) return null;

        AssetManager am = context.getAssets();

        List<Integer> newHandles = new ArrayList<>();
        List<BASSMIDI.BASS_MIDI_FONT> newFontList = new ArrayList<>();

        try {
            String[] files = am.list(SOUNDBANK_DIR);
            if (files == null || files.length == 0) return null;

            for (String file : files) {
                if (!file.endsWith(".sf2")) continue;
                String path = SOUNDBANK_DIR + "/" + file;
                int handle = loadFont(context, path);
                if (handle == 0) continue;
                int bank = 0, preset = 0;
                // Same naming rule as MidiEngine.loadSoundBanks: instrument-0-25.sf2 gives bank 0,
                // preset 25, and other names give bank 0, preset 0.
                if (file.startsWith("instrument-")) {
                    String name = file.replace(".sf2", "").replace("instrument-", "");
                    String[] parts = name.split("-");
                    if (parts.length >= 2) {
                        try {
                            bank = Integer.parseInt(parts[0]);
                            preset = Integer.parseInt(parts[1]);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                BASSMIDI.BASS_MIDI_FONT bf = new BASSMIDI.BASS_MIDI_FONT();
                bf.font = handle;
                bf.bank = bank;
                bf.preset = preset;
                newFontList.add(bf);
                newHandles.add(handle);
            }

            if (newFontList.isEmpty()) return null;

            BASSMIDI.BASS_MIDI_FONT[] list = newFontList.toArray(new BASSMIDI.BASS_MIDI_FONT[0]);
            BASSMIDI.BASS_MIDI_StreamSetFonts(streamHandle, list, list.length);
            BASSMIDI.BASS_MIDI_FontCompact(0);

            // Unboxes the list into the int array the set keeps.
            int[] handles = new int[newHandles.size()];
            for (int i = 0; i < newHandles.size(); i++) {
                handles[i] = newHandles.get(i);
            }

            return new SoundFontSet(handles);
        } catch (IOException | OutOfMemoryError e) {
            return null;
        }
    }

    public static int loadFont(Context context, String assetPath) {
        AssetManager am = context.getAssets();
        try (InputStream is = am.open(assetPath)) {
            byte[] b = readStream(is);
            return BASSMIDI.BASS_MIDI_FontInit(ByteBuffer.wrap(b), 0);
        } catch (IOException | OutOfMemoryError e) {
            return 0;
        }
    }

    public static byte[] readStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8 * 1024];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public void free() {
        // Frees each nonzero handle and leaves the array unchanged.
        if (fontHandles == null) return;
        for (int handle : fontHandles) {
            if (handle != 0) {
                BASSMIDI.BASS_MIDI_FontFree(handle);
            }
        }
    }

    public int checkFonts() {
        // Returns 1 if there are no fonts or any handle failed to load, otherwise 0
        if (fontHandles == null || fontHandles.length == 0) return 1;
        for (int i = 0; i < fontHandles.length; i++) {
            if (fontHandles[i] == 0) return 1;
        }
        return 0;
    }

}
