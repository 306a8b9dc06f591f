/*
 * Each instance holds its own subscriptions and its own event subjects. Every subject is also
 * listed under its tag in one static registry shared by the whole process. post copies a tag's
 * list while holding the lock and then pushes the value to each subject; the matching action runs
 * on the main thread. clear and unsubscribe both take this instance's subjects out of the
 * registry. The difference is that unsubscribe leaves the CompositeSubscription finished, so
 * anything added to it later is unsubscribed at once.
 */
package jalsatro.chinahxmedia.com.base;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the subscriptions of one screen and carries its named events: post(tag, value) reaches
 * every on(tag, action) of every RxManager alive in the process.
 */
public class RxManager {

    /**
     * Locked on the map itself. Emptied lists stay in it, so a tag that was used once keeps its
     * entry.
     */
    private static final Map<String, List<Subject<Object, Object>>> BUS = new HashMap<>();

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    /**
     * Keys are the tag plus "#" and a counter, so one instance can listen to the same tag twice.
     * For example, two on("login") calls store "login#0" and "login#1", and leaveBus cuts at the
     * last '#' to get back to "login".
     */
    private final Map<String, Subject<Object, Object>> mSubjects = new HashMap<>();

    public RxManager() {
    }

    @SuppressWarnings("unchecked")
    public <T> void on(String tag, Action1<T> action) {
        // SerializedSubject lets post be called from any thread.
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        synchronized (BUS) {
            List<Subject<Object, Object>> list = BUS.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                BUS.put(tag, list);
            }
            list.add(subject);
        }
        mSubjects.put(tag + "#" + mSubjects.size(), subject);
        // The subscription lives in mSubscriptions, so clear or unsubscribe stops the action as
        // well.
        mSubscriptions.add(subject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> action.call((T) o), Throwable::printStackTrace));
    }

    public void post(String tag, Object content) {
        List<Subject<Object, Object>> list;
        synchronized (BUS) {
            // Copying lets the subjects be notified outside the lock. A tag with no listeners does
            // nothing, and since a PublishSubject keeps no values, a listener added later never
            // sees earlier posts.
            list = BUS.get(tag) == null ? null : new ArrayList<>(BUS.get(tag));
        }
        if (list != null)
            for (Subject<Object, Object> s : list)
                s.onNext(content);
    }

    public void add(Subscription s) {
        mSubscriptions.add(s);
    }

    public void remove(Subscription s) {
        mSubscriptions.remove(s);
    }

    /**
     * Drops the subscriptions and the events it listens to; the manager can be used again.
     */
    public void clear() {
        leaveBus();
        mSubscriptions.clear();
    }

    public void unsubscribe() {
        leaveBus();
        mSubscriptions.unsubscribe();
    }

    private void leaveBus() {
        synchronized (BUS) {
            for (Map.Entry<String, Subject<Object, Object>> e : mSubjects.entrySet()) {
                List<Subject<Object, Object>> list = BUS.get(e.getKey().substring(0, e.getKey().lastIndexOf('#')));
                if (list != null)
                    list.remove(e.getValue());
            }
        }
        mSubjects.clear();
    }
}
