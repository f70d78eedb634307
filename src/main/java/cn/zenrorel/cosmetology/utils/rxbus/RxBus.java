/*
 * A per-tag event bus built on RxJava PublishSubjects and reached through the single instance from
 * get(). register adds a fresh Subject to the tag's list and hands it out as the subscriber's
 * Observable, post pushes an event into each Subject listed under the tag, and unregister drops
 * one. register and unregister lock the bus, while post takes no lock and relies on the concurrent
 * map and copy-on-write lists.
 */
package cn.zenrorel.cosmetology.utils.rxbus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * 按 tag 分发事件的总线。register 给每个订阅者一个自己的 Subject，post 发给该 tag 下的全部
 * Subject，unregister 把它移除后就不再收到事件。事件在 post 的线程上送达。
 */
public class RxBus {

    private static RxBus _instance;

    private final Map<String, List<Subject>> _subjects = new ConcurrentHashMap<>();

    private RxBus() {
    }

    /**
     * The instance is created on the first call; the lock keeps two threads from each creating
     * one.
     */
    public static synchronized RxBus get() {
        if (_instance == null) {
            _instance = new RxBus();
        }
        return _instance;
    }

    /**
     * clazz 只决定返回的类型，同一 tag 下 post 的事件必须是这个类型。
     */
    public synchronized <T> Observable<T> register(String tag, Class<T> clazz) {
        List<Subject> subjects = _subjects.get(tag);
        if (subjects == null) {
            // Copy-on-write, so post can iterate while register or unregister changes the list.
            subjects = new CopyOnWriteArrayList<>();
            _subjects.put(tag, subjects);
        }
        // A PublishSubject passes on only events posted after the subscriber subscribes; earlier
        // posts are not replayed.
        Subject<T, T> subject = PublishSubject.create();
        subjects.add(subject);
        return subject;
    }

    /**
     * observable 必须是 register 返回的那个；tag 不对时什么也不做。
     */
    public synchronized void unregister(String tag, Observable<?> observable) {
        List<Subject> subjects = _subjects.get(tag);
        if (subjects != null) {
            subjects.remove(observable);
            if (subjects.isEmpty()) {
                // Dropping the empty list means the next register under this tag starts a new one.
                _subjects.remove(tag);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public void post(String tag, Object event) {
        List<Subject> subjects = _subjects.get(tag);
        if (subjects != null) {
            // The loop walks a snapshot, so a Subject removed during this post can still receive
            // this event.
            for (Subject subject : subjects) {
                subject.onNext(event);
            }
        }
    }
}
