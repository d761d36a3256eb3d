package lxkj.com.zhuangxiu.biz;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide events between screens. A listener registers for the types it wants; sendType hands
 * every listener registered for that type an HcbEvent, on the caller's thread.
 */
public class EventCenter {

    public enum EventType {
        EVT_LOGIN, EVT_REGISTER, EVT_DOORDER, EVT_PAYSUCCESS
    }

    public static class HcbEvent {
        public EventType type;

        public HcbEvent(EventType type) {
            this.type = type;
        }
    }

    public interface EventListener {
        void onEvent(HcbEvent event);
    }

    private final Map<EventType, List<EventListener>> listeners = new EnumMap<>(EventType.class);

    public synchronized void registEvent(EventListener listener, EventType type) {
        if (!listeners.containsKey(type)) {
            listeners.put(type, new ArrayList<EventListener>());
        }
        if (!listeners.get(type).contains(listener)) {
            listeners.get(type).add(listener);
        }
    }

    public synchronized void unregistEvent(EventListener listener, EventType type) {
        if (listeners.containsKey(type)) {
            listeners.get(type).remove(listener);
        }
    }

    public void sendType(EventType type) {
        List<EventListener> targets;
        synchronized (this) {
            // A copy, so a listener may unregister while the event is delivered.
            targets = listeners.containsKey(type) ? new ArrayList<>(listeners.get(type)) : new ArrayList<EventListener>();
        }
        HcbEvent event = new HcbEvent(type);
        for (EventListener listener : targets) {
            listener.onEvent(event);
        }
    }
}
