// Stand-in for the wings event library (not served): a tagged event posted on EventBus.getDefault().
package wings.event;

import org.greenrobot.eventbus.EventBus;

public class TEvent {

    private final Object tag;

    public TEvent(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public static void postEvent(Object tag) {
        EventBus.getDefault().post(new TEvent(tag));
    }
}
