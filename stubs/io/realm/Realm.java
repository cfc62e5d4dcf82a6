// Stand-in for Realm (io.realm), which is served but is Android native code that cannot run on the JVM:
// objects are kept in memory per RealmConfiguration. Each configuration name has
// one store; objects copied in are stored as copies, and the stored instances are what queries return (setters called
// on them inside a transaction change the stored data). Field names are the model classes' Java field names, found by
// reflection; a name the class lacks is refused with IllegalArgumentException, as Realm refuses it.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Map<String, Store> STORES = new HashMap<>();

    final RealmConfiguration configuration;
    final Store store;
    private volatile boolean closed;

    private Realm(RealmConfiguration configuration, Store store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        Store store;
        synchronized (STORES) {
            store = STORES.get(configuration.getRealmFileName());
            if (store == null) {
                store = new Store();
                STORES.put(configuration.getRealmFileName(), store);
            }
        }
        return new Realm(configuration, store);
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (store.inTransaction()) {
            store.cancel();
        }
        closed = true;
    }

    void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    private void beginTransaction() {
        checkOpen();
        store.begin();
    }

    private void commitTransaction() {
        checkOpen();
        store.commit();
    }

    private void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    private boolean isInTransaction() {
        return !closed && store.inTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    /**
     * Runs the transaction later on this thread's looper, with a Realm instance of its own (Realm runs it on a
     * background thread); an error in it is logged. Without a looper it runs at once.
     */
    public void executeTransactionAsync(final Transaction transaction) {
        checkOpen();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Runnable run = () -> {
            Realm realm = getInstance(configuration);
            try {
                realm.executeTransaction(transaction);
            } catch (RuntimeException e) {
                Log.e("Realm", "Async transaction failed", e);
            } finally {
                realm.close();
            }
        };
        Looper looper = Looper.myLooper();
        if (looper == null) {
            run.run();
        } else {
            new Handler(looper).post(run);
        }
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        checkOpen();
        if (primaryKey(clazz) != null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        E object = newInstance(clazz);
        store.add(object);
        return object;
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        Field key = primaryKey(clazz);
        if (key == null) {
            throw new IllegalArgumentException("'" + clazz.getSimpleName() + "' has no primary key defined.");
        }
        if (store.findByKey(clazz, key, primaryKeyValue) != null) {
            throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue + " .");
        }
        E object = newInstance(clazz);
        set(key, object, primaryKeyValue);
        store.add(object);
        return object;
    }

    public <E extends RealmModel> E copyToRealm(E object) {
        checkOpen();
        return copyIn(object, false, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkOpen();
        requirePrimaryKey(object);
        return copyIn(object, true, new IdentityHashMap<>());
    }

    /** Like copyToRealmOrUpdate, but a class without a primary key is simply added. */
    public void insertOrUpdate(RealmModel object) {
        checkOpen();
        copyIn(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            insertOrUpdate(object);
        }
    }

    /** A detached copy of a stored object (and of the objects it links to). */
    public <E extends RealmModel> E copyFromRealm(E object) {
        checkOpen();
        if (!(object instanceof RealmObject) || !((RealmObject) object).isManaged() || !((RealmObject) object).isValid()) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return detach(object, new IdentityHashMap<>());
    }

    /** Detached copies of stored objects, in their order. */
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> copies = new ArrayList<>();
        for (E object : realmObjects) {
            copies.add(copyFromRealm(object));
        }
        return copies;
    }

    public void deleteAll() {
        checkOpen();
        store.clear();
    }

    // ---- copying ----

    @SuppressWarnings("unchecked")
    private <E> E copyIn(E object, boolean update, Map<Object, Object> done) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (object instanceof RealmObject && ((RealmObject) object).realmStore == store) {
            return object;
        }
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        Class<?> clazz = object.getClass();
        Field key = primaryKey(clazz);
        Object target = null;
        if (key != null) {
            Object keyValue = get(key, object);
            target = store.findByKey(clazz, key, keyValue);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + keyValue + " .");
            }
        }
        boolean added = target == null;
        if (added) {
            target = newInstance(clazz);
        }
        done.put(object, target);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = copyIn(value, update, done);
            } else if (value instanceof List && field.getType().isAssignableFrom(ArrayList.class)) {
                List<Object> list = new ArrayList<>();
                for (Object element : (List<?>) value) {
                    list.add(element instanceof RealmModel ? copyIn(element, update, done) : element);
                }
                value = list;
            }
            set(field, target, value);
        }
        if (added) {
            store.add(target);
        } else {
            store.touch();
        }
        return (E) target;
    }

    @SuppressWarnings("unchecked")
    private static <E> E detach(E object, Map<Object, Object> done) {
        Object copied = done.get(object);
        if (copied != null) {
            return (E) copied;
        }
        Object copy = newInstance(object.getClass());
        done.put(object, copy);
        for (Field field : fields(object.getClass())) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = detach(value, done);
            } else if (value instanceof List && field.getType().isAssignableFrom(ArrayList.class)) {
                List<Object> list = new ArrayList<>();
                for (Object element : (List<?>) value) {
                    list.add(element instanceof RealmModel ? detach(element, done) : element);
                }
                value = list;
            }
            set(field, copy, value);
        }
        return (E) copy;
    }

    private static void requirePrimaryKey(Object object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
    }

    // ---- reflection over the model classes ----

    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

    /** The stored fields of a model class: its non-static, non-transient, non-@Ignore fields and those of its superclasses. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> cached = FIELDS.get(clazz);
        if (cached != null) {
            return cached;
        }
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()
                        && !field.isAnnotationPresent(Ignore.class)) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        FIELDS.put(clazz, fields);
        return fields;
    }

    /** The field of that name, or IllegalArgumentException as Realm gives for a field the class does not have. */
    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    /** A field name or a dotted path through linked objects ("link.field"). */
    static Field[] path(Class<?> clazz, String name) {
        if (name == null) {
            throw new IllegalArgumentException("Non-null 'fieldName' required.");
        }
        String[] parts = name.split("\\.", -1);
        Field[] path = new Field[parts.length];
        Class<?> current = clazz;
        for (int i = 0; i < parts.length; i++) {
            path[i] = field(current, parts[i]);
            current = path[i].getType();
            if (i < parts.length - 1 && !RealmModel.class.isAssignableFrom(current)) {
                throw new IllegalArgumentException("Invalid query: field '" + parts[i] + "' in class '" + clazz.getSimpleName() + "' is not a link.");
            }
        }
        return path;
    }

    static Object value(Field[] path, Object object) {
        Object value = object;
        for (Field field : path) {
            if (value == null) {
                return null;
            }
            value = get(field, value);
        }
        return value;
    }

    static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E newInstance(Class<E> clazz) {
        try {
            Constructor<E> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create an instance of " + clazz.getName() + ": it needs a no-argument constructor", e);
        }
    }

    /** The objects of one RealmConfiguration name, with its write lock and the live results that have listeners. */
    static final class Store {
        private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        private final ReentrantLock writeLock = new ReentrantLock();
        private Map<Class<?>, List<Object>> beforeTransaction;
        private final List<RealmResults<?>> observed = new CopyOnWriteArrayList<>();
        volatile int version;

        synchronized List<Object> rows(Class<?> clazz) {
            List<Object> table = tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>(table);
        }

        synchronized void add(Object object) {
            List<Object> table = tables.get(object.getClass());
            if (table == null) {
                table = new ArrayList<>();
                tables.put(object.getClass(), table);
            }
            table.add(object);
            if (object instanceof RealmObject) {
                ((RealmObject) object).realmStore = this;
                ((RealmObject) object).realmDeleted = false;
            }
            version++;
        }

        synchronized void remove(Object object) {
            List<Object> table = tables.get(object.getClass());
            if (table != null) {
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        break;
                    }
                }
            }
            if (object instanceof RealmObject) {
                ((RealmObject) object).realmDeleted = true;
            }
            version++;
        }

        /** Deletes every object of every class. */
        synchronized void clear() {
            for (List<Object> table : tables.values()) {
                for (Object object : table) {
                    if (object instanceof RealmObject) {
                        ((RealmObject) object).realmDeleted = true;
                    }
                }
                table.clear();
            }
            version++;
        }

        synchronized Object findByKey(Class<?> clazz, Field key, Object keyValue) {
            List<Object> table = tables.get(clazz);
            if (table != null) {
                for (Object object : table) {
                    Object value = get(key, object);
                    if (value == null ? keyValue == null : value.equals(keyValue)) {
                        return object;
                    }
                }
            }
            return null;
        }

        synchronized void touch() {
            version++;
        }

        boolean inTransaction() {
            return writeLock.isHeldByCurrentThread();
        }

        void begin() {
            if (inTransaction()) {
                throw new IllegalStateException("The Realm is already in a write transaction.");
            }
            writeLock.lock();
            synchronized (this) {
                beforeTransaction = new LinkedHashMap<>();
                for (Map.Entry<Class<?>, List<Object>> table : tables.entrySet()) {
                    beforeTransaction.put(table.getKey(), new ArrayList<>(table.getValue()));
                }
            }
        }

        void commit() {
            if (!inTransaction()) {
                throw new IllegalStateException("Changes cannot be committed: no write transaction is open.");
            }
            synchronized (this) {
                beforeTransaction = null;
                version++;
            }
            writeLock.unlock();
            for (RealmResults<?> results : observed) {
                results.changed();
            }
        }

        /** Puts back the objects that the transaction added or deleted (field values set in it stay). */
        void cancel() {
            if (!inTransaction()) {
                throw new IllegalStateException("Can't cancel a non-existing write transaction.");
            }
            synchronized (this) {
                for (List<Object> table : tables.values()) {
                    for (Object object : table) {
                        if (object instanceof RealmObject) {
                            ((RealmObject) object).realmDeleted = true;
                        }
                    }
                }
                tables.clear();
                tables.putAll(beforeTransaction);
                for (List<Object> table : tables.values()) {
                    for (Object object : table) {
                        if (object instanceof RealmObject) {
                            ((RealmObject) object).realmDeleted = false;
                        }
                    }
                }
                beforeTransaction = null;
                version++;
            }
            writeLock.unlock();
        }

        void observe(RealmResults<?> results) {
            for (RealmResults<?> known : observed) {
                if (known == results) {
                    return;
                }
            }
            observed.add(results);
        }

        void unobserve(RealmResults<?> results) {
            observed.removeIf(known -> known == results);
        }
    }
}
