/*
 * Keeps a meta tag's text. The length header is built from the text's character count when the tag
 * is constructed, and the text can later be read or replaced.
 */
package codec.tag;

import app.music.timing.VariableLengthInt;

/** A tag whose payload is text. */
public class TextTag extends Tag {
    public String text;

    public TextTag(long timestamp, long size, int name, String text) {
        super(timestamp, size, name, new VariableLengthInt(text.length()));
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
