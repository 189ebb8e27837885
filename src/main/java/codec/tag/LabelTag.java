/*
 * A TextTag created with the value 3 whose label getter and setter read and write the inherited
 * text.
 */
package codec.tag;

public class LabelTag extends TextTag {

    public LabelTag(long timestamp, long size, String label) {
        super(timestamp, size, 3, label);
    }

    public String getLabel() {
        return getText();
    }

    public void setLabel(String label) {
        setText(label);
    }
}
