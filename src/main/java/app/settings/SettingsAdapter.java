/*
 * Adapter for a fixed eight-row settings list in a RecyclerView, built from three row layouts: a
 * button row for positions 0 to 5, a switch row for position 6 and a menu row with a subtitle for
 * position 7. Binding fills each row's title from getLabel, reads the switch state and the menu
 * subtitle from the shared preferences, and shows or hides a summary line. Click and focus
 * listeners attached during binding route each position to a SettingsScreen callback. Only a click
 * on row 4 writes to preferences here, storing a string and showing a toast; the switch row hands
 * its checked state to the listener to save.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.R;
import com.gardario.im.modules.settings.adapters.VODSettingsAdapter$NullPointerException;

import app.ui.settings.SettingsScreen;
import strings.StringDecoder;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSettingsButton;
import tv.implayer.styles.ImSwitch;

/**
 * The positions double as switch labels in bindRow and getLabel, which works because each is a
 * final field initialised with a constant.
 */
public class SettingsAdapter extends RecyclerView.Adapter {

    /**
     * Receives every click and focus event, so each row's action lives in SettingsScreen rather
     * than here.
     */
    private final SettingsScreen listener;
    /**
     * Source for the row 6 switch state and the row 7 subtitle, and the target of the row 4 click.
     */
    private final SharedPreferences prefs;
    /**
     * Used for the row 3 string resource and as the toast context on the row 4 click.
     */
    private final Context context;

    public final int rowZero = 0;
    public final int rowOne = 1;
    public final int rowTwo = 2;
    public final int rowThree = 3;
    public final int rowFour = 4;
    public final int rowFive = 5;
    public final int rowSix = 6;
    public final int rowSeven = 7;

    public SettingsAdapter(SettingsScreen listener, SharedPreferences prefs, Context context) {
        this.listener = listener;
        this.prefs = prefs;
        this.context = context;
    }

    /**
     * Holds the row root, which bindRow casts to ImSettingsButton, ImSwitch or ImMenuItem by
     * position, so each layout's settings_wrapper_row view must be that widget type or the cast
     * throws ClassCastException.
     */
    public class SettingsViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView summaryView;

        public SettingsViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.settings_wrapper_row);
            // Each of the three layouts needs this view, because bindSummary sets its visibility
            // for every position.
            summaryView = itemView.findViewById(R.id.im_settings_title_sub);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at eight to match rowZero through rowSeven; adding a row means raising this count
        // and extending every position switch below.
        return 8;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps position 7 to type 1 and positions 0 to 5 to type 2; any other position, which with
        // eight rows is only 6, gets type 0, the switch layout.
        return position == rowSeven ? 1 :
                position == rowZero
                        || position == rowOne
                        || position == rowTwo
                        || position == rowThree
                        || position == rowFour
                        || position == rowFive ? 2 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createRowHolder(parent, viewType);
        } catch (VODSettingsAdapter$NullPointerException ex) {
            // On that exception the adapter hands back null instead of a holder.
            return null;
        }
    }

    public SettingsViewHolder createRowHolder(ViewGroup parent, int viewType) {
        try {
            View view;
            // Type 0 is the switch row, type 2 the button row, and anything else, meaning type 1,
            // falls through to the menu row.
            if (viewType == 0) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imui_settings_row_switch, parent, false);
            } else if (viewType == 2) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_playlists_button, parent, false);
            } else {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_playlists_row, parent, false);
            }
            return new SettingsViewHolder(view);
        } catch (VODSettingsAdapter$NullPointerException ex) {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            // The cast holds because createRowHolder is the only path that builds holders for this
            // adapter.
            bindRow((SettingsViewHolder) holder, position);
        } catch (VODSettingsAdapter$NullPointerException ex) {

        }
    }

    public void bindRow(SettingsViewHolder holder, int position) {
        // Every position from 0 to 5 only sets a title on the button widget, while 6 and 7 need
        // extra preference reads.
        switch(position) {
            case rowZero:
                ((ImSettingsButton)holder.itemLayout).setText(getLabel(position));
                break;
            case rowOne:
                ((ImSettingsButton)holder.itemLayout).setText(getLabel(position));
                break;
            case rowTwo:
                ((ImSettingsButton)holder.itemLayout).setText(getLabel(position));
                break;
            case rowThree:
                ((ImSettingsButton)holder.itemLayout).setText(getLabel(position));
                break;
            case rowFour:
                ((ImSettingsButton)holder.itemLayout).setText(getLabel(position));
                break;
            case rowFive:
                ((ImSettingsButton)holder.itemLayout).setText(getLabel(position));
                break;
            case rowSix:
            // Sharing a branch with default means any unexpected position would be bound as a
            // switch row.
            default:
                bindSwitch((ImSwitch)holder.itemLayout, position);
                ((ImSwitch)holder.itemLayout).setText(getLabel(position));
                break;
            case rowSeven: {
                int titleState;
                // parseInt of "0" yields 0, so the else branch runs and the menu item title is set
                // with titleState 2.
                if (Integer.parseInt("0") != 0) {
                    titleState = 10;
                } else {
                    ((ImMenuItem)holder.itemLayout).setTextView(getLabel(position));
                    titleState = 2;
                }
                SettingsAdapter adapter = null;
                ImMenuItem menuItem;
                StringBuilder subTitle;
                // titleState is non-zero here, so menuItem and subTitle are both set before the
                // appends further down use them.
                if (titleState != 0) {
                    menuItem = (ImMenuItem)holder.itemLayout;
                    subTitle = new StringBuilder();
                } else {
                    menuItem = null;
                    subTitle = null;
                }
                int prefixSeed = StringDecoder.seed();
                String prefixText = prefixSeed * 2 % prefixSeed != 0 ? AttributeContextProto$1.b(78, "") : "";
                int prefixState = 2;
                int prefixOffset = 50;
                int parsed = Integer.parseInt("0");
                int keyExtra = 0;
                int prefixBase;
                // parsed is 0, so prefixBase becomes 70 and prefixOffset stays 50, giving 120 as
                // the decode argument; prefixState stays 2, so the prefix is appended and adapter
                // is set to this.
                if (parsed != 0) {
                    prefixState = 8;
                    prefixOffset = 0;
                    prefixBase = 1;
                } else {
                    prefixBase = 70;
                }
                if (prefixState != 0) {
                    subTitle.append(StringDecoder.decode(prefixText, 84, prefixBase + prefixOffset));
                    adapter = this;
                }
                // adapter was assigned in the block above, so this reads the adapter's own
                // preferences.
                SharedPreferences preferences = adapter.prefs;
                int keySeed = StringDecoder.seed();
                String prefKey;
                if (keySeed * 4 % keySeed == 0) {
                    prefKey = "";
                } else {
                    prefKey = FirebaseInstanceId$1.b(5, "");
                }
                int keyState = 5;
                int keyOffset = 20;
                int keyBase;
                // The else branch runs, so keyBase is 107, keyOffset 87 and keyExtra 20, and the
                // decode below gets 87 + (107 + 20) = 214.
                if (Integer.parseInt("0") != 0) {
                    keyState = 12;
                    keyBase = 1;
                } else {
                    keyBase = 107;
                    keyOffset = 87;
                    keyExtra = 20;
                }
                int defaultSeed;
                if (keyState != 0) {
                    prefKey = StringDecoder.decode(prefKey, 125, keyOffset + (keyBase + keyExtra));
                    defaultSeed = StringDecoder.seed();
                } else {
                    defaultSeed = 1;
                }
                // The subtitle is the decoded prefix followed by the stored string for prefKey, or
                // by a decoded default when that key is absent.
                menuItem.setSubTitle(subTitle.append(preferences.getString(prefKey,
                        StringDecoder.decode(defaultSeed * 2 % defaultSeed == 0 ? ""
                                : Interners$2.b("", 30), 82,
                                Integer.parseInt("0") == 0 ? 90 : 1))).toString());
                break;
            }
        }

        // Listeners are attached again on every bind, so a recycled view always acts on the
        // position it now shows.
        LinearLayout itemLayout = holder.itemLayout;
        int listenerState = 4;
        // This branch always runs, so the click listener is attached, listenerState becomes 6 and
        // the summary is bound next.
        if (Integer.parseInt("0") == 0) {
            itemLayout.setOnClickListener(view -> onItemClick(position, holder, view));
            listenerState = 6;
        }
        if (listenerState != 0) {
            bindSummary(holder.summaryView, position);
        }
        // Only focus gain is reported, which lets the screen update its status text as the user
        // moves between rows.
        holder.itemLayout.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChanged(position, view, hasFocus));
    }

    // Title text shown for each row.
    private String getLabel(int position) {
        String label = "";
        // Position 3 takes its title from a string resource; every other position decodes its
        // title, and a position outside 0 to 7 keeps the empty label.
        switch (position) {
            case rowZero: {
                int seed = StringDecoder.seed();
                label = StringDecoder.decode(seed * 2 % seed == 0 ? ""
                        : StringDecoder.decode("", 121, 52), 46, 5);
                break;
            }
            case rowOne: {
                int seed = StringDecoder.seed();
                label = StringDecoder.decode(seed * 4 % seed != 0 ? AttributeContextProto$1.b(115, "")
                        : "", 73, 1239);
                break;
            }
            case rowTwo: {
                int seed = StringDecoder.seed();
                label = StringDecoder.decode(seed * 5 % seed == 0 ? ""
                        : AttributeContextProto$1.b(85, ""), 101, 5);
                break;
            }
            case rowThree:
                label = context.getString(R.string.youtube);
                break;
            case rowFour: {
                int seed = StringDecoder.seed();
                label = StringDecoder.decode(seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(37, "")
                        : "", 46, 84);
                break;
            }
            case rowFive: {
                int seed = StringDecoder.seed();
                label = StringDecoder.decode(seed * 4 % seed != 0 ? AttributeContextProto$1.b(52, "")
                        : "", 112, 230);
                break;
            }
            case rowSix: {
                int seed = StringDecoder.seed();
                label = StringDecoder.decode(seed * 4 % seed == 0 ? ""
                        : StringDecoder.decode("", 26, 115), 112, 299);
                break;
            }
            case rowSeven: {
                int seed = StringDecoder.seed();
                String encoded = seed * 4 % seed != 0
                        ? AttributeContextProto$1.b(65, "")
                        : "";
                int first;
                int second;
                // The else branch runs, so the decode argument is 161 + 120 + 41 = 322.
                if (Integer.parseInt("0") != 0) {
                    first = 1;
                    second = 0;
                } else {
                    second = 120;
                    first = 161;
                }
                label = StringDecoder.decode(encoded, 74, first + second + 41);
                break;
            }
        }

        return label;
    }

    private void onItemClick(int position, SettingsViewHolder holder, View view) {
        // Row 4 is handled here rather than in the listener, and row 6, with no branch of its own,
        // falls to the final else.
        if (position == rowZero) {
            listener.setupList();
        } else if (position == rowOne) {
            listener.bindViews();
        } else if (position == rowTwo) {
            listener.setupLogin();
        } else if (position == rowThree) {
            listener.showExternalPlayers();
        } else if (position == rowFour) {
            SharedPreferences.Editor editor = prefs.edit();
            int keySeed = FirebaseStorage$2.a();
            String prefKey;
            if (keySeed * 4 % keySeed != 0) {
                prefKey = FirebaseStorage$2.b("", 33);
            } else {
                prefKey = "";
            }
            // parsed is 0, so the key is decoded again, value becomes the empty string and
            // editState becomes 6.
            int parsed = Integer.parseInt("0");
            Context toastContext = null;
            int editState;
            String value;
            if (parsed != 0) {
                editState = 10;
                value = null;
            } else {
                prefKey = FirebaseStorage$2.b(prefKey, 3);
                editState = 6;
                value = "";
            }
            int messageSeed = 1;
            if (editState != 0) {
                // apply writes in the background, so the toast is shown without waiting for the
                // write to finish.
                editor.putString(prefKey, value).apply();
                toastContext = context;
                messageSeed = FirebaseStorage$2.a();
            }
            // toastContext is the adapter context here, because editState is non-zero on the path
            // that runs.
            Toast.makeText(toastContext,
                    FirebaseStorage$2.b(messageSeed * 4 % messageSeed == 0 ? ""
                            : Interners$2.b("", 24), 62), Toast.LENGTH_SHORT).show();
        } else if (position == rowFive) {
            listener.setupSwitchPanel();
        } else if (position == rowSeven) {
            listener.setupPlaylistSelector();
        } else {
            // The checked state is read when the click is handled and passed to the listener
            // together with the position, so the listener decides which key to store it under.
            listener.saveBooleanPref(this, ((ImSwitch)holder.itemLayout).getSwitch().isChecked(), position);
        }
    }
    private void onItemFocusChanged(int position, View view, boolean hasFocus) {
        // Losing focus does nothing, so the status text keeps showing the last focused row.
        if (hasFocus) {
            listener.updateStatusText(this, position);
        }
    }
    private void bindSwitch(LinearLayout itemLayout, int position) {
        // Only row 6 has a switch, and a missing key leaves it checked because the default is
        // true.
        if (position == rowSix) {
            SwitchCompat switchCompat = ((ImSwitch)itemLayout).getSwitch();
            SharedPreferences sharedPreferences = prefs;
            int seed = Interners$2.a();
            boolean checked = sharedPreferences.getBoolean(Interners$2.b(seed * 5 % seed != 0
                    ? Interners$2.b("", 103) : "", 262), true);
            switchCompat.setChecked(checked);
        }
    }

    // Shows the summary line for rows 0, 3 and 5 and hides it elsewhere.
    private void bindSummary(TextView view, int position) {
        try {
                // Row 3's summary is checked first, then rows 0 and 5; each sets visibility before
                // its text, so a recycled view that was hidden shows again.
                if (position == rowThree) {
                    view.setVisibility(View.VISIBLE);
                    int seed = Interners$2.a();
                    view.setText(Interners$2.b(seed * 3 % seed != 0
                            ? Interners$2.b("", 17) : "", 276));
                } else if (position == rowZero) {
                    view.setVisibility(View.VISIBLE);
                    int seed = Interners$2.a();
                    view.setText(Interners$2.b(seed * 4 % seed == 0 ? ""
                            : Interners$2.b("", 55), 225));
                } else if (position == rowFive) {
                    view.setVisibility(View.VISIBLE);
                    int seed = Interners$2.a();
                    view.setText(Interners$2.b(seed * 4 % seed != 0
                            ? FirebaseStorage$2.b("", 25) : "", 268));
                } else{
                    // GONE rather than INVISIBLE removes the summary's space, so rows without a
                    // summary are shorter.
                    view.setVisibility(View.GONE);
                }
        }
        catch (VODSettingsAdapter$NullPointerException ex) {

        }
    }

}
