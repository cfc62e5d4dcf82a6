/*
 * Supplies six channel settings rows to a RecyclerView in three kinds: positions 0 to 3 are
 * buttons, position 4 is a switch and position 5 is a menu item with a subtitle. getItemViewType
 * chooses the kind, onCreateViewHolder inflates the layout for it, and bindViewHolder casts the
 * row container to the matching widget before setting text and state. Clicks and focus gains go to
 * SettingsDialogController. The switch state comes from the static PlayerActivity2.isLoading flag,
 * and the menu subtitle ends with SettingsDialogController.selectedValue.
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

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.settings.adapters.ChannelsGroupsSettingsAdapter$ArrayOutOfBoundsException;

import app.player.PlayerActivity2;

import app.ui.settings.SettingsDialogController;

import strings.StringDecoder;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSettingsButton;
import tv.implayer.styles.ImSwitch;

public class ChannelSettingsAdapter extends RecyclerView.Adapter {
    public final int typeSwitch = 0;
    public final int typeItem = 1;
    public final int typeButton = 2;
    public final int typeGroup = 3;
    public final int typeToggle = 4;
    public final int typeMenu = 5;
    /**
     * Receives every click and focus event from the rows.
     */
    private final SettingsDialogController listener;
    private final SharedPreferences prefs;
    private final Context context;

    public ChannelSettingsAdapter(SettingsDialogController settingsDialogController, SharedPreferences sharedPreferences, Context context) {
        this.listener = settingsDialogController;
        this.prefs = sharedPreferences;
        this.context = context;
    }

    /**
     * Positions 0 to 3 take their text from string resources, positions 4 and 5 take it from
     * AttributeContextProto$1.b, and any other position returns an empty string.
     */
    private String getLabel(int i) {
        if (i == 0) {
            return this.context.getString(2132017303);
        } else if (i == 1) {
            return this.context.getString(2132017608);
        } else if (i != 2) {
            if (i == 3) {
                return this.context.getString(2132018002);
            }
            if (i == 4) {
                int seed = 1;
                int key;
                // Integer.parseInt("0") is 0, so key becomes 156 and seed comes from
                // AttributeContextProto$1.a().
                if (Integer.parseInt("0") != 0) {
                    key = 1;
                } else {
                    seed = AttributeContextProto$1.a();
                    key = 156;
                }
                return AttributeContextProto$1.b(key, seed * 5 % seed != 0 ? StringDecoder.decode("", 84, 109) : "");
            } else if (i != 5) {
                return "";
            } else {
                // Follows the same pattern as position 4: key resolves to 124 because
                // Integer.parseInt("0") is 0.
                int key = Integer.parseInt("0") == 0 ? 124 : 1;
                int seed = AttributeContextProto$1.a();
                return AttributeContextProto$1.b(key, seed * 3 % seed == 0 ? "" : StringDecoder.decode("", 120, 49));
            }
        } else {
            return this.context.getString(2132017300);
        }
    }

    /**
     * Positions 0 to 3 and position 5 each call their own controller action. Only position 4, the
     * switch row, falls through to setAutoEnabled with the switch's checked state, and the
     * ImSwitch cast is valid only there.
     */
    private void onItemClick(int i, ChannelViewHolder channelViewHolder, View view) {
        if (i == 0) {
            this.listener.bindGridView();
        } else if (i == 1) {
            this.listener.bindListView();
        } else if (i == 2) {
            this.listener.bindSwitchSection();
        } else if (i == 3) {
            this.listener.bindChannelSection();
        } else if (i == 5) {
            this.listener.bindRadioGroup();
        } else {
            this.listener.setAutoEnabled(this, ((ImSwitch) channelViewHolder.container).getSwitch().isChecked(), i);
        }
    }

    /**
     * Only focus gains are forwarded, with this adapter and the position, so the controller can
     * update its title for the focused row.
     */
    private void onItemFocus(int item, View view, boolean focus) {
        if (focus) {
            this.listener.updateTitle(this, item);
        }
    }

    /**
     * Position 4 is the only switch row, and its checked state is reset from
     * PlayerActivity2.isLoading on every bind.
     */
    private void bindSwitch(LinearLayout linearLayout, int i) {
        if (i == 4) {
            ((ImSwitch) linearLayout).getSwitch().setChecked(PlayerActivity2.isLoading);
        }
    }

    /**
     * Rows 0 and 2 show a subtitle with text from FirebaseInstanceId$1.b. All other rows set it to
     * GONE, so a recycled holder drops a stale subtitle.
     */
    private void bindSubtitle(TextView textView, int i) {
        if (i != 0) {
            if (i != 2) {
                textView.setVisibility(View.GONE);
            } else {
                textView.setVisibility(View.VISIBLE);
                int seed = FirebaseInstanceId$1.a();
                textView.setText(FirebaseInstanceId$1.b(-21, seed * 5 % seed == 0 ? "" : StringDecoder.decode("", 62, 102)));
            }
        } else {
            textView.setVisibility(View.VISIBLE);
            int seed = FirebaseInstanceId$1.a();
            textView.setText(FirebaseInstanceId$1.b(29, seed * 4 % seed != 0 ? StringDecoder.decode("", 11, 59) : ""));
        }
    }

    /**
     * Position 4 gets its switch state and then its label. Position 5 gets an ImMenuItem label and
     * subtitle. Positions 0 to 3 get a button label.
     */
    public void bindViewHolder(ChannelViewHolder channelViewHolder, int position) {
        if (position != 0 && position != 1 && position != 2 && position != 3) {
            if (position != 5) {
                bindSwitch((ImSwitch) channelViewHolder.container, position);
                ((ImSwitch) channelViewHolder.container).setText(getLabel(position));
            } else {
                int step = 2;
                LinearLayout layout = channelViewHolder.container;
                // Integer.parseInt("0") is 0, so step stays 2 and the label is set. The nonzero
                // step then ensures that imMenuItem and builder are created before they are used.
                if (Integer.parseInt("0") != 0) {
                    step = 4;
                } else {
                    ((ImMenuItem) layout).setTextView(getLabel(position));
                }
                StringBuilder builder = null;
                ImMenuItem imMenuItem;
                if (step != 0) {
                    imMenuItem = (ImMenuItem) channelViewHolder.container;
                    builder = new StringBuilder();
                } else {
                    imMenuItem = null;
                }
                int seed = StringDecoder.seed();
                String prefix = seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 26, 113);
                // Because the parse result is 0, base becomes 211 and offset stays 57, so decode
                // receives 52 and 268 (211 + 57).
                int offset = 57;
                int base = 1;
                if (Integer.parseInt("0") != 0) {
                    offset = 0;
                } else {
                    base = 211;
                }
                // Subtitle shows the decoded prefix followed by the current selection
                imMenuItem.setSubTitle(builder.append(StringDecoder.decode(prefix, 52, base + offset)).append(SettingsDialogController.selectedValue).toString());
            }
        } else {
            ((ImSettingsButton) channelViewHolder.container).setText(getLabel(position));
        }
        // Because Integer.parseInt("0") is 0, the click listener is always attached and i is set
        // to 9, so the subtitle is bound on every call.
        LinearLayout container = channelViewHolder.container;
        int i;
        if (Integer.parseInt("0") != 0) {
            i = 8;
        } else {
            container.setOnClickListener(view -> onItemClick(position, channelViewHolder, view));
            i = 9;
        }
        if (i != 0) {
            bindSubtitle(channelViewHolder.subtitle, position);
        }
        // Both listeners capture the bound position and are replaced on each bind, so a recycled
        // holder reports its current row.
        channelViewHolder.container.setOnFocusChangeListener((view, focus) -> onItemFocus(position, view, focus));
    }

    /**
     * Type 0 inflates the switch layout and type 2 inflates the button layout. Any other type,
     * which here means type 1 for the menu row, inflates a third layout. Null is returned on
     * ChannelsGroupsSettingsAdapter$ArrayOutOfBoundsException.
     */
    public ChannelViewHolder createChannelViewHolder(ViewGroup parent, int viewType) {
        try {
            View inflate = viewType == 0 ? LayoutInflater.from(parent.getContext()).inflate(2131624347, parent, false)
                    : viewType == 2 ? LayoutInflater.from(parent.getContext()).inflate(2131624338, parent, false)
                    : LayoutInflater.from(parent.getContext()).inflate(2131624346, parent, false);
            return new ChannelViewHolder(inflate);
        } catch (ChannelsGroupsSettingsAdapter$ArrayOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // Six fixed rows, positions 0 to 5, the range covered by every position switch above.
        return 6;
    }

    /**
     * Position 5 is typeItem (1), positions 0 to 3 are typeButton (2) and the remaining position,
     * 4, is typeSwitch (0). These values choose the layouts in createChannelViewHolder.
     */
    @Override
    public int getItemViewType(int i) {
        if (i == 5) {
            return this.typeItem;
        }
        if (i != 0 && i != 1 && i != 2 && i != 3) {
            return this.typeSwitch;
        }
        return this.typeButton;
    }

    /**
     * A ChannelsGroupsSettingsAdapter$ArrayOutOfBoundsException thrown during binding is
     * swallowed, so the row keeps whatever it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindViewHolder((ChannelViewHolder) holder, position);
        } catch (ChannelsGroupsSettingsAdapter$ArrayOutOfBoundsException unused) {
        }
    }

    /**
     * Delegates to createChannelViewHolder and returns null on
     * ChannelsGroupsSettingsAdapter$ArrayOutOfBoundsException.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createChannelViewHolder(parent, viewType);
        } catch (ChannelsGroupsSettingsAdapter$ArrayOutOfBoundsException unused) {
        }
        return null;
    }

    /**
     * Holds the row container and the subtitle view, both looked up once by id. The container is
     * cast to ImSettingsButton, ImSwitch or ImMenuItem according to the position.
     */
    public class ChannelViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView subtitle;

        public ChannelViewHolder(View view) {
            super(view);
            this.container = (LinearLayout) view.findViewById(2131428385);
            this.subtitle = (TextView) view.findViewById(2131429520);
        }
    }
}
