/*
 * Shows each string of a list as one TextView row in a RecyclerView. The list is stored by
 * reference, not copied, so the caller's later edits appear only after the adapter is notified.
 * onCreateViewHolder and onBindViewHolder delegate to createHolder and bindText.
 */
package app.playlists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.playlists.adapters.GeneralAdapter$Exception;

import java.util.List;

public class StringListAdapter extends RecyclerView.Adapter {
    private final Context     context;
    private final List<String> items;

    public class StringViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public StringViewHolder(View view) {
            super(view);
            this.label = (TextView) view.findViewById(2131429520);
        }
    }

    public StringListAdapter(List<String> items, Context context) {
        // This is the caller's own list object; row i always shows items.get(i).
        this.items   = items;
        this.context = context;
    }


    public void bindText(StringViewHolder stringViewHolder, int i) {
        try {
            // Position i maps directly to index i of the list, with no header or offset.
            stringViewHolder.label.setText(this.items.get(i));
        } catch (GeneralAdapter$Exception ignored) {

        }

    }

    public StringViewHolder createHolder(ViewGroup viewGroup, int i) {
        try {
            Context parentContext = viewGroup.getContext();
            // attachToRoot is false because RecyclerView attaches the inflated row itself.
            View view = LayoutInflater.from(parentContext).inflate(2131624086, viewGroup, false);
            return new StringViewHolder(view);
        } catch (GeneralAdapter$Exception ignored) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        try {
            List<String> list = this.items;
            // The count is read from the list each time, so it follows additions made by the
            // caller.
            return list.size();
        } catch (GeneralAdapter$Exception ignored) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            bindText((StringViewHolder) viewHolder, i);
        } catch (GeneralAdapter$Exception ignored) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            StringViewHolder createHolder = createHolder(viewGroup, i);
            return createHolder;
        } catch (GeneralAdapter$Exception ignored) {
            return null;
        }
    }
}
