/*
 * Callback contract that receives a single int through onValue.
 */
package app.widget;

public interface ValueListener {
    void onValue(int value);
}
