/*
 * Feeds a RecyclerView with one settings_menu row per label from a private copy of the supplied
 * list, minus its first empty entry. RecyclerView calls onCreateViewHolder, which inflates a row
 * into a SettingsViewHolder, and then onBindViewHolder, which goes through bindItem to set the
 * text, icon, click handler and separator. loadIcon switches on the label's hash and confirms with
 * equals before replacing a default drawable. A click sends the label at that position to the
 * DialogHelper's onSettingsItemSelected; unlike the menu adapter, row text never depends on the
 * listener's state.
 */
package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gardario.im.R;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.settings.adapters.SettingsMenuAdapter$ArrayOutOfBoundsException;

import java.util.ArrayList;
import java.util.List;

import app.ui.settings.DialogHelper;

import strings.StringDecoder;

import tv.implayer.styles.ImMenuItem;

public class SettingsListAdapter extends RecyclerView.Adapter {

    /**
     * Used only for click callbacks; final, so it stays the instance given at construction.
     */
    private final DialogHelper listener;
    /**
     * The adapter's own copy, so later changes to the caller's list do not reach the rows.
     */
    private final List<String> items;
    private final Context context;

    /**
     * Copies before removing, so the caller's list is left untouched and may even be unmodifiable.
     * remove(Object) drops only the first element equal to "", so a second empty label survives as
     * a row.
     */
    private List<String> infaHandleMenuItems(List<String> items) {
        final List<String> nList = new ArrayList<>(items);

        nList.remove("");

        return nList;
    }

    // Constructor (given a list of items, a listener and a context)
    public SettingsListAdapter(List<String> list, DialogHelper listener, Context context) {
        // The listener is stored before the list is copied; neither step depends on the other.
        this.listener = listener;
        this.items = infaHandleMenuItems(list);
        this.context = context;
    }

    private Drawable loadIcon(String label) {
        try {
            // parseInt("0") is 0, so this default drawable is always loaded first and returned for
            // any label that no case matches.
            Drawable icon = Integer.parseInt("0") != 0 ? null : context.getResources().getDrawable(2131231174);
            // Pick the icon whose label matches; otherwise the default icon stays
            switch (label.hashCode()) {
                // Each case checks the label's hash and then equals against that case's computed
                // string, so a hash collision alone does not change the icon. Every case breaks,
                // so at most one replacement happens.
                case -1858742349: {
                    // The seed picks the first argument of the call below, and the label must
                    // equal the string that call returns.
                    int seed = FirebaseStorage$2.a();
                    if (label.equals(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : Interners$2.b("", 86), 549))) {
                        icon = context.getResources().getDrawable(2131230844);
                    }
                    break;
                }
                case -1845803946: {
                    int seed = FirebaseStorage$2.a();
                    if (label.equals(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 93, 48), 288))) {
                        icon = context.getResources().getDrawable(2131230856);
                    }
                    break;
                }
                case -1789221853: {
                    int seed = FirebaseStorage$2.a();
                    if (label.equals(FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.b(47, ""), 258))) {
                        icon = context.getResources().getDrawable(2131230904);
                    }
                    break;
                }
                case -1578574349: {
                    int seed = FirebaseStorage$2.a();
                    if (label.equals(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : Interners$2.b("", 16), 312))) {
                        icon = context.getResources().getDrawable(2131230811);
                    }
                    break;
                }
                case -1379112978: {
                    int seed = FirebaseStorage$2.a();
                    if (label.equals(FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 121, 38), 242))) {
                        icon = context.getResources().getDrawable(2131231420);
                    }
                    break;
                }
                case -1293137262: {
                    int seed = FirebaseStorage$2.a();
                    if (label.equals(FirebaseStorage$2.b(seed * 4 % seed != 0 ? FirebaseStorage$2.b("", 122) : "", 208))) {
                        icon = context.getResources().getDrawable(2131231329);
                    }
                    break;
                }
                case -654193598: {
                    int seed = FirebaseStorage$2.a();
                    if (label.equals(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(17, ""), 164))) {
                        icon = context.getResources().getDrawable(2131231347);
                    }
                    break;
                }
                case 63058797: {
                    int seed = FirebaseStorage$2.a();
                    if (label.equals(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(9, ""), 242))) {
                        icon = context.getResources().getDrawable(2131230806);
                    }
                    break;
                }
                case 296063926: {
                    int seed = FirebaseStorage$2.a();
                    if (label.equals(FirebaseStorage$2.b(seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(17, "") : "", 44))) {
                        icon = context.getResources().getDrawable(2131230824);
                    }
                    break;
                }
                case 786422225: {
                    int seed = FirebaseStorage$2.a();
                    // This case passes -56 as the second argument; the other cases pass positive
                    // values.
                    if (label.equals(FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(13, ""), -56))) {
                        icon = context.getResources().getDrawable(2131231401);
                    }
                    break;
                }
                case 1906005857: {
                    int seed = FirebaseStorage$2.a();
                    if (label.equals(FirebaseStorage$2.b(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 7, 124), 292))) {
                        icon = context.getResources().getDrawable(2131230842);
                    }
                    break;
                }
                case 1943812667: {
                    int seed = FirebaseStorage$2.a();
                    if (label.equals(FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : AttributeContextProto$1.b(99, ""), 196))) {
                        icon = context.getResources().getDrawable(2131231332);
                    }
                    break;
                }

            }
            // Either the default drawable or the one chosen by a matching case.
            return icon;

        } catch (SettingsMenuAdapter$ArrayOutOfBoundsException ignored) {
            // If SettingsMenuAdapter$ArrayOutOfBoundsException is thrown during lookup, the row
            // gets a null icon and binding continues.
            return null;
        }

    }

    /**
     * Looks the label up when the click happens, so the callback gets the string at that position
     * in the adapter's copy.
     */
    private void onItemClick(int currentPosition, View view) {
        try {
            listener.onSettingsItemSelected(items.get(currentPosition));
        } catch (SettingsMenuAdapter$ArrayOutOfBoundsException ignore) {
        }
    }

    /**
     * Fills a recycled row by setting its text, icon, click handler and separator on every call,
     * so no state from the row's earlier item remains.
     */
    public void bindItem(SettingsViewHolder viewHolder, int i) {
        // parseInt("0") is 0, so the text is always the stored label; the icon line below likewise
        // always calls loadIcon.
        viewHolder.menuItem.setTextView(Integer.parseInt("0") != 0 ? null : items.get(i));
        // The click lambda set next captures the bound position i and resolves the label only when
        // tapped.
        viewHolder.menuItem.setIcon(Integer.parseInt("0") != 0 ? null : loadIcon(items.get(i)));
        (Integer.parseInt("0") != 0 ? null : viewHolder.menuItem).setOnClickListener(view -> onItemClick(i, view));
        // Only a row whose label equals the string returned below shows the separator. All others
        // set it to GONE, which also clears a VISIBLE state left by a previous bind.
        int seed = FirebaseStorage$2.a();
        if (items.get(i).equals(FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 12), 186))) {
            viewHolder.separator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.separator.setVisibility(View.GONE);
        }
    }

    /**
     * Has no catch of its own; an exception here reaches onCreateViewHolder. The view type i is
     * not used, so every row uses the same layout.
     */
    public SettingsViewHolder createItemView(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View view = Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(R.layout.settings_menu, viewGroup, false);
        return new SettingsViewHolder(view);
    }

    // RecyclerView requirement
    @Override
    public int getItemCount() {
        try {
            // Counts the copy, so the removed empty entry is not included.
            return items.size();
        } catch (SettingsMenuAdapter$ArrayOutOfBoundsException ignore) {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            // The cast relies on createItemView producing only SettingsViewHolder instances.
            bindItem((SettingsViewHolder) viewHolder, i);
        } catch (SettingsMenuAdapter$ArrayOutOfBoundsException ignore) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            // If SettingsMenuAdapter$ArrayOutOfBoundsException is thrown while inflating, null is
            // returned to RecyclerView instead of a holder.
            return createItemView(viewGroup, i);
        } catch (SettingsMenuAdapter$ArrayOutOfBoundsException ignored) {
            return null;
        }
    }

    // ViewHolder class
    public class SettingsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are looked up once per inflated row, so bindItem reuses them without repeated
         * findViewById calls.
         */
        public ImMenuItem menuItem;
        public View separator;

        // SettingsViewHolder constructor
        public SettingsViewHolder(View view) {
            // Inner, non-static class, so each holder keeps a reference to its adapter.
            super(view);
            menuItem = view.findViewById(R.id.menu_item);
            separator = view.findViewById(R.id.separator);
        }
    }
}
