/*
 * Supplies three general settings rows to a RecyclerView: positions 0 and 1 are switches and
 * position 2 is a button. getItemViewType marks position 2 as type 2 and the other positions as
 * type 0, which selects the inflated layout, and bindViewHolder casts the container to match.
 * Switch states come from static flags on PlayerActivity2, and clicks and focus gains go to
 * DialogHelper with this adapter and the position.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.settings.adapters.AndroidTVSettingsAdapter$ArrayOutOfBoundsException;

import app.player.PlayerActivity2;

import app.ui.settings.DialogHelper;

import strings.StringDecoder;

import tv.implayer.styles.ImSettingsButton;
import tv.implayer.styles.ImSwitch;

public class GeneralSettingsAdapter extends RecyclerView.Adapter {
    public final int typeSwitch = 0;
    public final int typeItem = 1;
    public final int typeButton = 2;
    private final Context context;
    /**
     * Receives row clicks and focus gains.
     */
    private final DialogHelper listener;
    private final SharedPreferences prefs;

    public GeneralSettingsAdapter(DialogHelper dialogHelper, SharedPreferences sharedPreferences, Context context) {
        this.listener = dialogHelper;
        this.prefs = sharedPreferences;
        this.context = context;
    }

    // Labels are stored encoded and decoded at runtime
    private String getLabel(int i) {
        // Positions 0, 1 and 2 each call StringDecoder.decode with their own arguments, and any
        // other position returns an empty string.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    return "";
                }
                int seed = StringDecoder.seed();
                return StringDecoder.decode(seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(39, "") : "", 37, 160);
            }
            int seed = StringDecoder.seed();
            return StringDecoder.decode(seed * 3 % seed != 0 ? AttributeContextProto$1.b(17, "") : "", 15, 228);
        }
        int seed = StringDecoder.seed();
        return StringDecoder.decode(seed * 4 % seed == 0 ? "" : FirebaseStorage$2.b("", 10), 10, 164);
    }

    /**
     * Position 2 is the button and calls onButtonClick. Positions 0 and 1 report the switch's
     * checked state through onSwitchToggled with their position.
     */
    private void onItemClick(int i, GeneralViewHolder viewHolder, View view) {
        if (i == 2) {
            this.listener.onButtonClick(this);
        } else {
            this.listener.onSwitchToggled(this, ((ImSwitch) viewHolder.container).getSwitch().isChecked(), i);
        }
    }

    /**
     * Only focus gains reach the helper, so losing focus triggers no callback.
     */
    private void onItemFocus(int item, View view, boolean focus) {
        if (focus) {
            this.listener.onItemFocused(this, item);
        }
    }

    /**
     * Position 0 reads firstGeneralSwitch and position 1 reads secondGeneralSwitch. Position 2 is
     * a button, so nothing is set for it.
     */
    private void bindSwitch(LinearLayout linearLayout, int i) {
        if (i != 0) {
            if (i == 1) {
                ((ImSwitch) linearLayout).getSwitch().setChecked(PlayerActivity2.secondGeneralSwitch);
            }
        } else {
            ((ImSwitch) linearLayout).getSwitch().setChecked(PlayerActivity2.firstGeneralSwitch);
        }
    }

    /**
     * Only row 0 shows a subtitle, with text from Interners$2.b. Rows 1 and 2 set it to GONE so
     * that a recycled holder does not keep row 0's text.
     */
    private void bindSubtitle(TextView textView, int i) {
        if (i != 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            int seed = Interners$2.a();
            textView.setText(Interners$2.b(seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 69), 116));
        }
    }

    public void bindViewHolder(GeneralViewHolder viewHolder, int position) {
        // i starts at 2 and, because Integer.parseInt("0") is 0, it stays 2. The click listener is
        // therefore attached and the subtitle check passes on every bind.
        int i = 2;
        if (position == 2) {
            ((ImSettingsButton) viewHolder.container).setText(getLabel(position));
        } else {
            bindSwitch((ImSwitch) viewHolder.container, position);
            ((ImSwitch) viewHolder.container).setText(getLabel(position));
        }
        LinearLayout container = viewHolder.container;
        if (Integer.parseInt("0") != 0) {
            i = 8;
        } else {
            container.setOnClickListener(view -> onItemClick(position, viewHolder, view));
        }
        if (i != 0) {
            bindSubtitle(viewHolder.subtitle, position);
        }
        // The focus lambda captures the bound position and replaces the previous one, so a rebound
        // holder reports its new row.
        viewHolder.container.setOnFocusChangeListener((view, focus) -> onItemFocus(position, view, focus));
    }

    /**
     * Type 0 gives the switch layout and type 2 gives the button layout. Null is returned on
     * AndroidTVSettingsAdapter$ArrayOutOfBoundsException.
     */
    public GeneralViewHolder createGeneralViewHolder(ViewGroup parent, int viewType) {
        try {
            View inflate = viewType == 0 ? LayoutInflater.from(parent.getContext()).inflate(2131624347, parent, false)
                    : viewType == 2 ? LayoutInflater.from(parent.getContext()).inflate(2131624338, parent, false)
                    : LayoutInflater.from(parent.getContext()).inflate(2131624346, parent, false);
            return new GeneralViewHolder(inflate);
        } catch (AndroidTVSettingsAdapter$ArrayOutOfBoundsException unused) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // Three fixed rows, positions 0 to 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the literal values of typeButton (2) and typeSwitch (0), which
        // createGeneralViewHolder turns into the button and switch layouts.
        if (position == 2) {
            return 2;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // An AndroidTVSettingsAdapter$ArrayOutOfBoundsException from binding is caught and
        // ignored, so the row keeps its previous content.
        try {
            bindViewHolder((GeneralViewHolder) holder, i);
        } catch (AndroidTVSettingsAdapter$ArrayOutOfBoundsException unused) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        try {
            return createGeneralViewHolder(viewGroup, i);
        } catch (AndroidTVSettingsAdapter$ArrayOutOfBoundsException unused) {
            return null;
        }
    }

    /**
     * Holds the row container and its subtitle view, both found by id when the holder is created.
     * The container is cast to ImSwitch or ImSettingsButton according to the position.
     */
    public class GeneralViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView subtitle;

        public GeneralViewHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(2131428385);
            this.subtitle = (TextView) view.findViewById(2131429520);
        }
    }
}
