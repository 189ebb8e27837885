/*
 * Callback with one no-argument method, onCancel, for reporting a cancellation.
 */
package popup;

public interface CancelListener {
    //cancel
    void onCancel();
}
