/*
 * Declares an on/off switch that can also report its current state.
 */
package app.toggle;

public interface Toggleable {
    void setEnabled(boolean enabled);

    boolean isEnabled();
}
