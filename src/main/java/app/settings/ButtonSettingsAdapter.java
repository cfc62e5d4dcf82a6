/*
 * Supplies a fixed list of seven settings rows to a RecyclerView: rows 0 to 2 are plain buttons
 * and rows 3 to 6 are switches. getItemViewType picks the row kind by position, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder sets the label, switch state, subtitle and
 * listeners for that position. Switch states are read from static flags on PlayerActivity2, while
 * clicks and focus gains go to the ButtonSettingsListener together with this adapter and the
 * position. The position numbers used in getItemViewType, getLabel, bindSwitch, onItemClick and
 * bindSubtitle must stay in step, because binding casts the row container to the widget its layout
 * is expected to hold.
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
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.settings.adapters.ButtonsSettingsAdapter$Exception;

import app.player.PlayerActivity2;

import app.ui.settings.ButtonSettingsListener;

import strings.StringDecoder;

import tv.implayer.styles.ImSettingsButton;
import tv.implayer.styles.ImSwitch;

public class ButtonSettingsAdapter extends RecyclerView.Adapter {
    public final int typeSwitch = 0;
    public final int typeItem = 1;
    public final int typeButton = 2;
    public final int typeSubtitle = 3;
    public final int typeCheck = 4;
    public final int typeHint = 5;
    public final int typeDefault = 6;
    /**
     * Receives every click and focus event from the rows and is set once, in the constructor.
     */
    private final ButtonSettingsListener listener;
    private SharedPreferences prefs;
    private final Context context;

    public ButtonSettingsAdapter(ButtonSettingsListener buttonSettingsListener, SharedPreferences sharedPreferences, Context context) {
        this.listener = buttonSettingsListener;
        this.prefs = sharedPreferences;
        this.context = context;
    }

    /**
     * Maps a row position to its text: positions 0, 4, 5 and 6 come from string resources through
     * the context, positions 1 to 3 come from StringDecoder calls, and any other position yields
     * an empty string.
     */
    private String getLabel(int i) {
        if (i == 0) {
            return this.context.getString(2132017734);
        } else if (i == 1) {
            int seed = StringDecoder.seed();
            return StringDecoder.decode(seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 82, 39), 28, 138);
        } else if (i != 2) {
            if (i == 3) {
                int seed = StringDecoder.seed();
                return StringDecoder.decode(seed * 5 % seed != 0 ? AttributeContextProto$1.b(114, "") : "", 26, 112);
            } else if (i == 4) {
                return this.context.getString(2132017440);
            } else {
                if (i == 5) {
                    return this.context.getString(2132017304);
                }
                if (i != 6) {
                    return "";
                }
                return this.context.getString(2132018104);
            }
        } else {
            int seed = StringDecoder.seed();
            return StringDecoder.decode(seed * 5 % seed != 0 ? StringDecoder.decode("", 26, 72) : "", 113, 176);
        }
    }

    /**
     * Buttons at positions 0 to 2 each call their own listener method. Every other position is a
     * switch row, so the container is cast to ImSwitch and its current checked state is reported
     * with the position; for example, a click on row 5 calls onSwitchToggled(this, checked, 5).
     */
    private void onItemClick(int i, ButtonViewHolder buttonViewHolder, View view) {
        if (i == 0) {
            this.listener.onFirstButtonClick(false);
        } else if (i == 1) {
            this.listener.onSecondButtonClick(false);
        } else if (i == 2) {
            this.listener.onThirdButtonClick();
        } else {
            this.listener.onSwitchToggled(this, ((ImSwitch) buttonViewHolder.container).getSwitch().isChecked(), i);
        }
    }

    /**
     * Only focus gains are reported and losing focus does nothing, so the listener always hears
     * about the row that now holds focus.
     */
    private void onItemFocus(int item, View view, boolean focus) {
        if (focus) {
            this.listener.onItemFocused(this, item);
        }
    }

    /**
     * Copies one static flag into the switch for positions 3 to 6: 3 reads firstButtonsSwitch, 4
     * secondButtonsSwitch, 5 thirdButtonsSwitch and 6 fourthButtonsSwitch. Because this runs on
     * every bind, a recycled switch row is reset to the flag of its new position.
     */
    private void bindSwitch(LinearLayout linearLayout, int i) {
        ButtonsSettingsAdapter$Exception e;
        if (i != 3) {
            if (i != 4) {
                if (i != 5) {
                    if (i == 6) {
                        try {
                            ((ImSwitch) linearLayout).getSwitch().setChecked(PlayerActivity2.fourthButtonsSwitch);
                        } catch (ButtonsSettingsAdapter$Exception e1) {
                            e = e1;
                        }
                    }
                } else {
                    try {
                        ((ImSwitch) linearLayout).getSwitch().setChecked(PlayerActivity2.thirdButtonsSwitch);
                    } catch (ButtonsSettingsAdapter$Exception e1) {
                        e = e1;
                    }
                }
            } else {
                try {
                    ((ImSwitch) linearLayout).getSwitch().setChecked(PlayerActivity2.secondButtonsSwitch);
                } catch (ButtonsSettingsAdapter$Exception e1) {
                    e = e1;
                }
            }
        } else {
            try {
                ((ImSwitch) linearLayout).getSwitch().setChecked(PlayerActivity2.firstButtonsSwitch);
            } catch (ButtonsSettingsAdapter$Exception e1) {
                e = e1;
            }
        }
    }

    /**
     * Only rows 0 and 3 show a subtitle, with text from FirebaseStorage$2.b. Every other row sets
     * it to GONE, because a recycled holder would otherwise keep the subtitle of an earlier
     * position.
     */
    private void bindSubtitle(TextView textView, int i) {
        if (i != 0) {
            if (i != 3) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                int seed = FirebaseStorage$2.a();
                textView.setText(FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : StringDecoder.decode("", 83, 100), 7));
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            int seed = FirebaseStorage$2.a();
            textView.setText(FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : Interners$2.b("", 105), 146));
        }
    }

    /**
     * Binds one row. The label goes to an ImSwitch for positions 3 to 6 and to an ImSettingsButton
     * for 0 to 2, matching the layouts that getItemViewType selects.
     */
    public void bindViewHolder(ButtonViewHolder buttonViewHolder, int position) {
        if (position != 0 && position != 1 && position != 2) {
            LinearLayout linearLayout = buttonViewHolder.container;
            if (Integer.parseInt("0") == 0) {
                ((ImSwitch) linearLayout).setText(getLabel(position));
            }
            bindSwitch((ImSwitch) buttonViewHolder.container, position);
        } else {
            ((ImSettingsButton) buttonViewHolder.container).setText(getLabel(position));
        }
        LinearLayout linearLayout = buttonViewHolder.container;
        int i3;
        // Integer.parseInt("0") is 0, so the click listener is attached and i3 becomes 15, which
        // lets the subtitle check below pass on every bind.
        if (Integer.parseInt("0") != 0) {
            i3 = 10;
        } else {
            linearLayout.setOnClickListener(view -> onItemClick(position, buttonViewHolder, view));
            i3 = 15;
        }
        if (i3 != 0) {
            bindSubtitle(buttonViewHolder.subtitle, position);
        }
        // The lambda captures this position and replaces any earlier focus listener, so a rebound
        // holder reports its current row rather than an old one.
        buttonViewHolder.container.setOnFocusChangeListener((view, focus) -> onItemFocus(position, view, focus));
    }

    /**
     * View type 0 (the switch rows) inflates one layout and any other type inflates the button
     * layout. The holder then looks up its container and subtitle. Null is returned if
     * ButtonsSettingsAdapter$Exception is thrown.
     */
    public ButtonViewHolder createButtonViewHolder(ViewGroup parent, int viewType) {
        try {
            View inflate = viewType == 0 ? LayoutInflater.from(parent.getContext()).inflate(2131624347, parent, false)
                    : LayoutInflater.from(parent.getContext()).inflate(2131624338, parent, false);
            return new ButtonViewHolder(inflate);
        } catch (ButtonsSettingsAdapter$Exception unused) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at seven, positions 0 to 6, which is the range that every
        // position switch in this class handles.
        return 7;
    }

    /**
     * Positions 0, 1 and 2 are typeItem (1) and every other position is typeSwitch (0), which
     * createButtonViewHolder maps to the switch layout.
     */
    @Override
    public int getItemViewType(int i) {
        if (i != 1 && i != 0 && i != 2) {
            return this.typeSwitch;
        }
        return this.typeItem;
    }

    /**
     * The cast holds because onCreateViewHolder only creates ButtonViewHolder. A
     * ButtonsSettingsAdapter$Exception from binding is caught and ignored, which leaves the row
     * showing what it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindViewHolder((ButtonViewHolder) holder, position);
        } catch (ButtonsSettingsAdapter$Exception unused) {
        }
    }

    /**
     * Delegates to createButtonViewHolder and returns null if ButtonsSettingsAdapter$Exception
     * escapes it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createButtonViewHolder(parent, viewType);
        } catch (ButtonsSettingsAdapter$Exception unused) {
        }
        return null;
    }

    /**
     * Holds the row's root container and its subtitle text view, both found by id once, when the
     * holder is created. The container is later cast to ImSwitch or ImSettingsButton according to
     * the position.
     */
    public class ButtonViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView subtitle;

        public ButtonViewHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(2131428385);
            this.subtitle = (TextView) view.findViewById(2131429520);
        }
    }
}
