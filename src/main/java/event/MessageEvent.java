package event;

/**
 * Event posted on EventBus; subscribers tell events apart by their tag.
 */
public class MessageEvent {

    private final String tag;

    public MessageEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
