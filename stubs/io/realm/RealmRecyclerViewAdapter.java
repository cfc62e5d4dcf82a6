// Stand-in for Realm's RecyclerView adapter (io.realm, realm-android-adapters), whose Realm is Android native code that
// cannot run on the JVM. It shows an OrderedRealmCollection and, with autoUpdate,
// redraws when the collection changes.
package io.realm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<S> {
    private final boolean hasAutoUpdates;
    private final RealmChangeListener<RealmResults<T>> listener;
    @Nullable
    private OrderedRealmCollection<T> adapterData;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        if (data != null && !data.isManaged()) {
            throw new IllegalStateException("Only use this adapter with managed RealmCollection, for un-managed lists you can just use the BaseRecyclerViewAdapter");
        }
        this.adapterData = data;
        this.hasAutoUpdates = autoUpdate;
        this.listener = hasAutoUpdates ? results -> notifyDataSetChanged() : null;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (hasAutoUpdates && isDataValid()) {
            addListener(adapterData);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (hasAutoUpdates && isDataValid()) {
            removeListener(adapterData);
        }
    }

    @Override
    public int getItemCount() {
        return isDataValid() ? adapterData.size() : 0;
    }

    public int dataOffset() {
        return 0;
    }

    @Nullable
    public T getItem(int index) {
        return isDataValid() ? adapterData.get(index) : null;
    }

    @SuppressWarnings("unchecked")
    private void addListener(OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults) {
            ((RealmResults<T>) data).addChangeListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private void removeListener(OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults) {
            ((RealmResults<T>) data).removeChangeListener(listener);
        }
    }

    private boolean isDataValid() {
        return adapterData != null && adapterData.isValid();
    }
}
