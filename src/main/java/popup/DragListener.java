/*
 * Callback pair: onDrag receives an int and two floats, while onRelease takes nothing.
 */
package popup;

public interface DragListener {
    void onDrag(int value, float percent, float yRadio);

    void onRelease();
}
