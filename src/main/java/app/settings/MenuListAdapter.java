/*
 * Feeds a RecyclerView with one settings_menu row per string label, after removing the first empty
 * entry from the supplied list. RecyclerView calls onCreateViewHolder, which inflates a row into a
 * MenuViewHolder, and then onBindViewHolder, which hands off to bindItem to set the text, icon,
 * click handler and separator. loadIcon switches on the label's hash and confirms with equals
 * before replacing a default drawable. A click passes the label at that position to the
 * DialogHelper's onMenuItemSelected.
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
import com.gardario.im.modules.settings.adapters.MenuAdapter$IOException;

import java.util.List;

import app.ui.settings.DialogHelper;

import strings.StringDecoder;

import tv.implayer.styles.ImMenuItem;

public class MenuListAdapter extends RecyclerView.Adapter {

    /**
     * Receives click callbacks; bindItem also reads its toggleSource and toggleTarget fields to
     * decide one row's text.
     */
    private DialogHelper listener;
    /**
     * The same list object the caller passed in, minus one empty entry; row positions index
     * straight into it.
     */
    private final List<String> items;
    /**
     * Used only to fetch icon drawables; row inflation takes the parent's context instead.
     */
    private final Context context;


    /**
     * Changes the given list in place, so the list must support removal. remove(Object) drops only
     * the first element equal to "", so a second empty label stays and becomes a row.
     */
    private void infaHandleMenuItems(List<String> items) {

        items.remove("");

    }

    // Constructor (given a list of items, a listener and a context)
    public MenuListAdapter(List<String> list, DialogHelper listener, Context context) {
        // Cleaning runs before the field is assigned, and because the same object is stored, the
        // caller's list loses the entry too.
        infaHandleMenuItems(list);
        this.items = list;
        this.listener = listener;
        this.context = context;
    }

    private Drawable loadIcon(String label) {
        try {
            // parseInt("0") is 0, so the condition is false and this default drawable is loaded
            // first; it is what any label matched by no case below gets.
            Drawable icon = Integer.parseInt("0") != 0 ? null : context.getResources().getDrawable(2131231174);
            // Pick the icon whose label matches; otherwise the default icon stays
            switch (label.hashCode()) {
                // Each case checks the hash first and then equals against the string built for
                // that case, so a label whose hash collides but whose text differs keeps the
                // default. Every case breaks, so at most one replacement happens.
                case -1984392349: {
                    // The seed decides which first argument the call below receives; the string
                    // that call returns is what the label must equal.
                    int seed = Interners$2.a();
                    if (label.equals(Interners$2.b(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 61, 8), 82))) {
                        icon = context.getResources().getDrawable(2131231420);
                    }
                    break;
                }

                case -346094678: {
                    int seed = Interners$2.a();
                    if (label.equals(Interners$2.b(seed * 5 % seed != 0 ? Interners$2.b("", 31) : "", 174))) {
                        icon = context.getResources().getDrawable(2131231354);
                    }
                    break;
                }

                case -300679845: {
                    int seed = Interners$2.a();
                    if (label.equals(Interners$2.b(seed * 2 % seed != 0 ? StringDecoder.decode("", 41, 60) : "", 357))) {
                        icon = context.getResources().getDrawable(2131231378);
                    }
                    break;
                }

                case 377235158: {
                    int seed = Interners$2.a();
                    if (label.equals(Interners$2.b(seed * 4 % seed != 0 ? AttributeContextProto$1.b(8, "") : "", 152))) {
                        icon = context.getResources().getDrawable(2131231339);
                    }
                    break;
                }

                case 379079128: {
                    int seed = Interners$2.a();
                    if (label.equals(Interners$2.b(seed * 3 % seed != 0 ? FirebaseInstanceId$1.b(93, "") : "", 298))) {
                        icon = context.getResources().getDrawable(2131231415);
                    }
                    break;
                }

                case 622460275: {
                    int seed = Interners$2.a();
                    if (label.equals(Interners$2.b(seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 7) : "", 274))) {
                        icon = context.getResources().getDrawable(2131231432);
                    }
                    break;
                }

                case 797073246: {
                    int seed = Interners$2.a();
                    if (label.equals(Interners$2.b(seed * 3 % seed != 0 ? StringDecoder.decode("", 115, 113) : "", 116))) {
                        icon = context.getResources().getDrawable(2131231298);
                    }
                    break;
                }

                case 807289980: {
                    int seed = Interners$2.a();
                    if (label.equals(Interners$2.b(seed * 4 % seed == 0 ? "" : Interners$2.b("", 110), 68))) {
                        icon = context.getResources().getDrawable(2131231392);
                    }
                    break;
                }

                case 1404227657: {
                    int seed = Interners$2.a();
                    if (label.equals(Interners$2.b(seed * 4 % seed == 0 ? "" : Interners$2.b("", 60), 134))) {
                        icon = context.getResources().getDrawable(2131231345);
                    }
                    break;
                }

                case 1519898553: {
                    int seed = Interners$2.a();
                    if (label.equals(Interners$2.b(seed * 5 % seed != 0 ? AttributeContextProto$1.b(65, "") : "", 260))) {
                        icon = context.getResources().getDrawable(2131231273);
                    }
                    break;
                }

                case 1848881686: {
                    int seed = Interners$2.a();
                    if (label.equals(Interners$2.b(seed * 5 % seed != 0 ? Interners$2.b("", 42) : "", 226))) {
                        icon = context.getResources().getDrawable(2131231234);
                    }
                    break;
                }

            }
            // Either the default drawable or the single matched one.
            return icon;
        } catch (MenuAdapter$IOException ignored) {
            // If the lookup throws MenuAdapter$IOException, the row gets a null icon instead of
            // failing the bind.
            return null;
        }

    }

    /**
     * Reads the label at click time from the current list, so the listener gets whatever string
     * sits at that position when the row is tapped.
     */
    private void onItemClick(int currentPosition, View view) {
        try {
            listener.onMenuItemSelected(items.get(currentPosition));
        } catch (MenuAdapter$IOException ignore) {
        }
    }

    /**
     * Fills one recycled row. Every visible property is set on each call, so nothing from the
     * row's previous item carries over.
     */
    public void bindItem(MenuViewHolder viewHolder, int i) {
        // parseInt("0") is 0, so label is always items.get(i).
        String label = Integer.parseInt("0") != 0 ? null : items.get(i);
        int seed = FirebaseInstanceId$1.a();
        // The replacement text is used only when the label equals this computed string and both
        // toggle fields on the listener are non-null. If either field is null, the plain label is
        // shown.
        if (label.equals(FirebaseInstanceId$1.b(118 - 23, seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 13)))
                && listener.toggleSource != null && listener.toggleTarget != null) {
            // Evaluates to 41 + 115 + 156 = 312, the first argument for building the replacement
            // text.
            int key = Integer.parseInt("0") != 0 ? 1 : 41 + 115 + 156;
            int textSeed = FirebaseInstanceId$1.a();
            viewHolder.menuItem.setTextView(FirebaseInstanceId$1.b(key, textSeed * 4 % textSeed == 0 ? "" : StringDecoder.decode("", 79, 52)));
        } else {
            viewHolder.menuItem.setTextView(items.get(i));
        }
        // The icon is looked up by the stored label, not by any replacement text, so a relabelled
        // row keeps its label's icon. The click lambda captures the bound position i.
        viewHolder.menuItem.setIcon((Integer.parseInt("0") != 0 ? null : this).loadIcon(items.get(i)));
        (Integer.parseInt("0") != 0 ? null : viewHolder.menuItem).setOnClickListener(view -> onItemClick(i, view));
        // The first argument below is 43 - 28 = 15. Only a row whose label equals the returned
        // string shows the separator. Every other row sets it to GONE, so it takes no space and a
        // VISIBLE state left from an earlier bind is cleared.
        int separatorSeed = FirebaseInstanceId$1.a();
        if (items.get(i).equals(FirebaseInstanceId$1.b(43 - 28, separatorSeed * 2 % separatorSeed == 0 ? "" : AttributeContextProto$1.b(30, "")))) {
            viewHolder.separator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.separator.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates with attachToRoot false because RecyclerView adds the row itself. The view type i
     * is not used, so every row shares one layout.
     */
    public MenuViewHolder createItemView(ViewGroup viewGroup, int i) {
        try {
            Context context = viewGroup.getContext();
            View view = Integer.parseInt("0") != 0 ? null : LayoutInflater.from(context).inflate(R.layout.settings_menu, viewGroup, false);
            return new MenuViewHolder(view);
        } catch (MenuAdapter$IOException ignored) {
            // On MenuAdapter$IOException no holder is produced and null goes back to RecyclerView.
            return null;
        }
    }

    // RecyclerView requirement
    @Override
    public int getItemCount() {
        // The count follows the live list, so it reflects the empty entry already being removed.
        try {
            return items.size();
        } catch (MenuAdapter$IOException ignore) {
            return 0;
        }
    }

    /**
     * The cast relies on onCreateViewHolder producing only MenuViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        try {
            bindItem((MenuViewHolder) viewHolder, i);
        } catch (MenuAdapter$IOException ignore) {
        }
    }

    /**
     * Delegates to createItemView; the catch here covers MenuAdapter$IOException thrown outside
     * that method's own try.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return createItemView(viewGroup, i);
        } catch (MenuAdapter$IOException ignored) {
            return null;
        }
    }

    // ViewHolder class
    public class MenuViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are found once per inflated row, so bindItem can reuse them without repeated
         * findViewById calls.
         */
        public ImMenuItem menuItem;
        public View separator;

        // MenuViewHolder constructor
        public MenuViewHolder(View view) {
            // Inner, non-static class, so each holder keeps a reference to its adapter.
            super(view);
            menuItem = view.findViewById(R.id.menu_item);
            separator = view.findViewById(R.id.separator);
        }
    }
}
