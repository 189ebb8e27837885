package app.storage;

import java.io.File;

/**
 * Callback interface: onResult receives a File paired with an integer index.
 */
public interface FileCallback {
    void onResult(File file, int index);
}
