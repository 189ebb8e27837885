/*
 * Callback with one method, onResult, that receives a single String value.
 */
package popup;

public interface TextResultListener {
    void onResult(String value);
}
