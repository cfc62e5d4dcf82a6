// Stand-in for Realm (io.realm), which is served but is Android native code that cannot run on the JVM:
// objects are kept in memory per RealmConfiguration. RealmResults is a live
// list: it runs its query again whenever the store has changed, so it reflects later writes. Change listeners are
// called on the looper of the thread that added them, after a commit that changed what the results hold (the rows or
// their field values), and once when an async query (findAllAsync) has loaded.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.realm.rx.CollectionChange;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final Realm realm;
    private final RealmQuery<E> query;
    private volatile boolean loaded;
    private List<E> rows = Collections.emptyList();
    private int rowsVersion = -1;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private Handler handler;
    /** What the listeners were last told about: the rows and their field values. */
    private List<Object> notified;

    RealmResults(Realm realm, RealmQuery<E> query, boolean async) {
        this.realm = realm;
        this.query = query;
        Looper looper = Looper.myLooper();
        if (!async || looper == null) {
            loaded = true;
        } else {
            new Handler(looper).post(() -> {
                if (realm.isClosed()) {
                    return;
                }
                loaded = true;
                notified = state();
                for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                    listener.onChange(this);
                }
            });
        }
    }

    /** The rows now: empty until an async query has loaded; run again when the store changed or a write is open. */
    synchronized List<E> rows() {
        realm.checkOpen();
        if (!loaded) {
            return Collections.emptyList();
        }
        int version = realm.store.version;
        if (version != rowsVersion || realm.store.inTransaction()) {
            rows = query.evaluate();
            rowsVersion = version;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they were when the iteration began, so writes in the loop do not shift it. */
    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(new ArrayList<>(rows())).iterator();
    }

    @Override
    public boolean isValid() {
        return !realm.isClosed();
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean deleteAllFromRealm() {
        List<E> rows = new ArrayList<>(rows());
        for (E row : rows) {
            realm.store.remove(row);
        }
        return !rows.isEmpty();
    }

    @Override
    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        realm.checkOpen();
        return new RealmResults<>(realm, query.withSort(new String[]{fieldName}, new Sort[]{sortOrder}), false);
    }

    public void setBoolean(String fieldName, boolean value) {
        setValue(fieldName, value);
    }

    public void setObject(String fieldName, RealmModel value) {
        setValue(fieldName, value);
    }

    /** Sets the field on every row; a value of the wrong type is refused with IllegalArgumentException. */
    public void setValue(String fieldName, Object value) {
        Field field = Realm.field(query.clazz, fieldName);
        for (E row : new ArrayList<>(rows())) {
            Realm.set(field, row, value);
        }
        realm.store.touch();
    }

    // ---- change listeners ----

    /**
     * Emits the results at once and again after each change, as addChangeListener reports them. As in Realm, the
     * subscription is made on the looper of the thread that asks for the observable, whatever scheduler follows.
     */
    public Observable<CollectionChange<RealmResults<E>>> asChangesetObservable() {
        realm.checkOpen();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Cannot create Observables from a non-Looper thread.");
        }
        Handler looperHandler = new Handler(looper);
        Scheduler onLooper = Schedulers.from(looperHandler::post);
        return Observable.<CollectionChange<RealmResults<E>>>create(emitter -> {
            RealmChangeListener<RealmResults<E>> listener = results -> {
                if (!emitter.isDisposed()) {
                    emitter.onNext(new CollectionChange<>(results));
                }
            };
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            emitter.onNext(new CollectionChange<>(this));
        }).subscribeOn(onLooper).unsubscribeOn(onLooper);
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.checkOpen();
        Looper looper = Looper.myLooper();
        if (looper == null) {
            throw new IllegalStateException("Realm cannot be automatically updated on a thread without a looper.");
        }
        if (handler == null) {
            handler = new Handler(looper);
        }
        if (loaded && notified == null) {
            notified = state();
        }
        listeners.add(listener);
        realm.store.observe(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.store.unobserve(this);
        }
    }

    public void removeAllChangeListeners() {
        listeners.clear();
        realm.store.unobserve(this);
    }

    /** Called after every commit of the store: checks, on the listeners' looper, whether these results changed. */
    void changed() {
        Handler h = handler;
        if (h != null) {
            h.post(this::deliver);
        }
    }

    private void deliver() {
        if (realm.isClosed() || !loaded || listeners.isEmpty()) {
            return;
        }
        List<Object> now = state();
        if (!now.equals(notified)) {
            notified = now;
            for (RealmChangeListener<RealmResults<E>> listener : listeners) {
                listener.onChange(this);
            }
        }
    }

    /** The rows (by identity) and their field values, to tell whether anything the results hold has changed. */
    private List<Object> state() {
        List<Object> state = new ArrayList<>();
        for (E row : rows()) {
            state.add(new Same(row));
            for (Field field : Realm.fields(row.getClass())) {
                Object value = Realm.get(field, row);
                state.add(value instanceof Collection ? new ArrayList<>((Collection<?>) value)
                        : value instanceof RealmModel ? new Same(value) : value);
            }
        }
        return state;
    }

    /** Compares an object by identity. */
    private static final class Same {
        private final Object object;

        Same(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Same && ((Same) o).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }
}
