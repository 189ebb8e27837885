/*
 * Contract for any object that returns an int through getPrefId.
 */
package app.widget;

public interface PrefIdProvider {
    int getPrefId();
}
