/*
 * Feeds a RecyclerView with a fixed list of twelve playback settings rows, each position mapped to
 * one of three layouts: a menu row with title and subtitle, a button, or a switch. getItemViewType
 * picks the layout by position, onCreateViewHolder inflates it through inflateRow, and
 * onBindViewHolder hands the typed holder to bindItem. bindItem fills the title, subtitle or
 * switch state and installs click and focus listeners. Current values come from static fields of
 * PlayerActivity2 and PlaybackSettingsDialog and from the SharedPreferences passed in. Clicks and
 * focus changes go back to the PlaybackSettingsDialog controller, which opens a sub-screen or
 * applies a toggle.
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
import com.gardario.im.R;
import com.gardario.im.modules.settings.adapters.AdvancedSettingsAdapter$NullPointerException;

import app.player.PlayerActivity2;
import strings.StringDecoder;
import app.ui.settings.PlaybackSettingsDialog;
import resources.StringResources;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSettingsButton;
import tv.implayer.styles.ImSwitch;

/**
 * Raw RecyclerView.Adapter, so holders arrive untyped and are cast to SettingViewHolder in
 * onBindViewHolder before binding.
 */
public class SettingsAdapter2 extends RecyclerView.Adapter {

    /**
     * Receives every click and focus callback from the rows; the listeners call it without a null
     * check, so it must be non-null.
     */
    private final PlaybackSettingsDialog controller;
    /**
     * Read only by applySwitchState, for the rows at positions 1 and 9.
     */
    private final SharedPreferences prefs;
    /**
     * Used by labelFor to resolve the string resources for positions 0, 1 and 8.
     */
    private final Context context;

    public SettingsAdapter2(PlaybackSettingsDialog controller,
                            SharedPreferences prefs,
                            Context context) {
        this.controller = controller;
        this.prefs      = prefs;
        this.context    = context;
    }

    /**
     * Holds the two views each row layout has to provide: the row container and the subtitle text.
     */
    public class SettingViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout row;
        public TextView summary;

        /**
         * Both lookups run once per inflated view. bindSubtitle sets visibility on summary for
         * every position, so each of the three layouts needs the im_settings_title_sub id.
         * bindItem casts row to ImMenuItem, ImSettingsButton or ImSwitch, so the
         * settings_wrapper_row view must be that type in the matching layout.
         */
        public SettingViewHolder(View itemView) {
            super(itemView);
            this.summary = (TextView) itemView.findViewById(R.id.im_settings_title_sub);
            this.row     = (LinearLayout) itemView.findViewById(R.id.settings_wrapper_row);
        }
    }

    /**
     * Maps view type 0 to the switch layout, 2 to the button layout and any other value, in
     * practice 1, to the menu row layout. Inflating with attachToRoot false leaves attaching to
     * the RecyclerView. If the named exception is thrown, null is returned instead of a holder.
     */
    private SettingsAdapter2.SettingViewHolder inflateRow(ViewGroup parent, int viewType) {
        try {
            View v = viewType == 0
                    ? LayoutInflater.from(parent.getContext()).inflate(R.layout.imui_settings_row_switch, parent, false)
                    : viewType == 2
                    ? LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_playlists_button, parent, false)
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_playlists_row, parent, false);
            return new SettingsAdapter2.SettingViewHolder(v);
        } catch (AdvancedSettingsAdapter$NullPointerException e) {
            return null;
        }
    }

    /**
     * Delegates to inflateRow, returning null when that exception escapes it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return inflateRow(parent, viewType);
        } catch (AdvancedSettingsAdapter$NullPointerException e) {
            return null;
        }
    }



    /**
     * One constant per position 0 to 11, matching the twelve rows counted by getItemCount;
     * bindItem and getItemViewType compare against literal numbers rather than these.
     */
    public final int rowKind0  = 0;
    public final int rowKind1  = 1;
    public final int rowKind2  = 2;
    public final int rowKind3  = 3;
    public final int rowKind4  = 4;
    public final int rowKind5  = 5;
    public final int rowKind6  = 6;
    public final int rowKind7  = 7;
    public final int rowKind8  = 8;
    public final int rowKind9  = 9;
    public final int rowKind10 = 10;
    public final int rowKind11 = 11;

    // Title shown for each row
    private String labelFor(int position) {
        // Positions 0, 1 and 8 come from string resources; the others come from helper calls whose
        // first argument is picked by a test on the seed. Any position outside 0 to 11 yields an
        // empty string.
        switch (position) {
            case 0:  return context.getString(R.string.video_playback);
            case 1:  return context.getString(R.string.autoclose);
            case 2: {
                int seed = FirebaseStorage$2.a();
                return FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : Interners$2.b("", 62), 275);
            }
            case 3: {
                int seed = FirebaseStorage$2.a();
                return FirebaseStorage$2.b(seed * 4 % seed != 0 ? FirebaseStorage$2.b("", 94) : "", 228);
            }
            case 4: {
                int seed = FirebaseStorage$2.a();
                return FirebaseStorage$2.b(seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 40), 5);
            }
            case 5: {
                int seed = FirebaseStorage$2.a();
                return FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.b(68, ""), 1045);
            }
            case 6: {
                int seed = FirebaseStorage$2.a();
                return FirebaseStorage$2.b(seed * 4 % seed != 0 ? StringDecoder.b("", 12, 97) : "", 314);
            }
            case 7: {
                int seed = FirebaseStorage$2.a();
                return FirebaseStorage$2.b(seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 108) : "", 5);
            }
            case 8:  return context.getString(R.string.filters_search);
            case 9: {
                int seed = FirebaseStorage$2.a();
                return FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : FirebaseStorage$2.b("", 75), 4);
            }
            case 10: {
                int seed = FirebaseStorage$2.a();
                return FirebaseStorage$2.b(seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 116) : "", 68);
            }
            case 11: {
                int seed = FirebaseStorage$2.a();
                return FirebaseStorage$2.b(seed * 5 % seed == 0 ? "" : Interners$2.b("", 1), 149);
            }
            default: return "";
        }
    }

    /**
     * Sets the switch to the stored value for switch rows. Positions 0, 5, 6 and 7 have no case
     * because bindItem never passes them here. The caller has already cast the row to ImSwitch, so
     * only switch rows reach this method.
     */
    private void applySwitchState(LinearLayout row, int position) {
        switch (position) {
            case 3:
                ((ImSwitch) row).getSwitch().setChecked(PlayerActivity2.hideStatusBar);
                break;
            case 10:
                ((ImSwitch) row).getSwitch().setChecked(PlayerActivity2.rememberPosition);
                break;
            case 11:
                ((ImSwitch) row).getSwitch().setChecked(PlayerActivity2.showClock);
                break;
            case 4:
                ((ImSwitch) row).getSwitch().setChecked(PlayerActivity2.hideNavigationBar);
                break;
            case 2:
                ((ImSwitch) row).getSwitch().setChecked(PlayerActivity2.autoPlay);
                break;
            // Inverted: the switch is on when compactModeDisabled is false.
            case 8:
                ((ImSwitch) row).getSwitch().setChecked(!PlayerActivity2.compactModeDisabled);
                break;
            // Read from the preferences with default false, so a missing key shows the switch off.
            // The second argument to Interners$2.b evaluates to 210 because Integer.parseInt("0")
            // is 0.
            case 1: {
                int seed = Interners$2.a();
                ((ImSwitch) row).getSwitch().setChecked(
                        prefs.getBoolean(Interners$2.b(seed * 3 % seed == 0 ? "" : FirebaseStorage$2.b("", 12),
                                Integer.parseInt("0") == 0 ? 210 : 1), false));
                break;
            }
            // Checked only when the stored int equals 0. The default of -1 for a missing key, and
            // any other stored value, leaves the switch off.
            case 9: {
                int seed = Interners$2.a();
                ((ImSwitch) row).getSwitch().setChecked(
                        prefs.getInt(Interners$2.b(seed * 5 % seed == 0 ? "" : StringDecoder.b("", 66, 119), 180), -1) == 0);
                break;
            }
        }
    }

    /**
     * Positions 6, 0 and 8 show a subtitle. Every other position hides it with GONE, which matters
     * because a recycled holder may still show the subtitle from its previous position.
     */
    private void bindSubtitle(SettingsAdapter2.SettingViewHolder holder, int position) {
        if (position == 6) {
            holder.summary.setVisibility(View.VISIBLE);
            int seed = StringDecoder.a();
            holder.summary.setText(StringDecoder.b(seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 34), 27, 278));
        } else if (position == 0) {
            holder.summary.setVisibility(View.VISIBLE);
            int seed = StringDecoder.a();
            holder.summary.setText(StringDecoder.b(seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(53, "") : "", 93, -25));
        } else if (position == 8) {
            holder.summary.setVisibility(View.VISIBLE);
            int seed = StringDecoder.a();
            holder.summary.setText(StringDecoder.b(seed * 5 % seed == 0 ? "" : StringDecoder.b("", 39, 51), 70, 136));
        } else {
            holder.summary.setVisibility(View.GONE);
        }
    }

    /**
     * Casts the untyped holder and binds it. An AdvancedSettingsAdapter$NullPointerException
     * during binding is swallowed, leaving whatever the row showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, int position) {
        try {
            SettingsAdapter2.SettingViewHolder holder = (SettingsAdapter2.SettingViewHolder) rawHolder;
            bindItem(holder, position);
        } catch (AdvancedSettingsAdapter$NullPointerException e) { /* no-op */ }
    }

    @Override
    public int getItemCount() { return 12; }

    /**
     * Fills one row by position, using the row type that getItemViewType chose: menu rows at 0, 5
     * and 6, the button at 7, switches elsewhere. The casts below hold only while those two
     * methods agree. The local ints declared first feed the key arithmetic in the branches. Each
     * guard on Integer.parseInt("0") != 0 is false, so only the else blocks run.
     */
    public void bindItem(SettingsAdapter2.SettingViewHolder holder, int position) {
        int guard = 13;
        int offset = 42;
        int base = 58;
        int summaryFlag = 6;
        int shortKey = 3;
        int step = 8;
        int titleFlag = 4;
        int term = 1;
        StringBuilder subtitle = null;
        ImMenuItem menuItem = null;
        int factor = 0;
        if (position == 0) {
            ((ImMenuItem) holder.row).setTextView(labelFor(position));
            // The subtitle depends on the static selectedOption of PlaybackSettingsDialog. For a
            // value outside 1 to 4, setSubTitle is not called in this branch. Each subtitle is a
            // helper result followed by a videoinattr resource text.
            int option = PlaybackSettingsDialog.selectedOption;
            if (option == 1) {
                ImMenuItem item;
                if (Integer.parseInt("0") != 0) {
                    item = null;
                } else {
                    item = (ImMenuItem) holder.row;
                    subtitle = new StringBuilder();
                    factor = 35;
                }
                // With factor set to 35 just above, key is 35 * 39 = 1365.
                int key = factor * 39;
                int seed = FirebaseInstanceId$1.a();
                item.setSubTitle(subtitle.append(FirebaseInstanceId$1.b(key,
                        seed * 5 % seed != 0 ? StringDecoder.b("", 113, 86) : ""))
                        .append(StringResources.get(R.string.videoinattr)).toString());
            } else if (option == 2) {
                ImMenuItem item;
                if (Integer.parseInt("0") != 0) {
                    item = null;
                    step = 0;
                } else {
                    item = (ImMenuItem) holder.row;
                    subtitle = new StringBuilder();
                }
                // step keeps its initial 8, so key is 8 + (8 + 58 + 58) = 132.
                int key = step + (step + 58 + 58);
                int seed = FirebaseInstanceId$1.a();
                item.setSubTitle(subtitle.append(FirebaseInstanceId$1.b(key,
                        seed * 2 % seed == 0 ? "" : StringDecoder.b("", 42, 90)))
                        .append(StringResources.get(R.string.videoinattrb)).toString());
            } else if (option == 3) {
                ImMenuItem item;
                if (Integer.parseInt("0") != 0) {
                    item = null;
                    step = 0;
                } else {
                    item = (ImMenuItem) holder.row;
                    subtitle = new StringBuilder();
                }
                // step goes from 8 to 76, and that is the key passed on.
                step += 68;
                int seed = FirebaseInstanceId$1.a();
                item.setSubTitle(subtitle.append(FirebaseInstanceId$1.b(step,
                        seed * 4 % seed == 0 ? "" : AttributeContextProto$1.b(67, "")))
                        .append(StringResources.get(R.string.videoinattrc)).toString());
            } else if (option == 4) {
                ImMenuItem item;
                if (Integer.parseInt("0") != 0) {
                    item = null;
                } else {
                    item = (ImMenuItem) holder.row;
                    subtitle = new StringBuilder();
                    factor = 39;
                }
                // factor is 39 here, so key is 39 * 13 = 507.
                int key = factor * 13;
                int seed = FirebaseInstanceId$1.a();
                item.setSubTitle(subtitle.append(FirebaseInstanceId$1.b(key,
                        seed * 5 % seed != 0 ? FirebaseInstanceId$1.b(44, "") : ""))
                        .append(StringResources.get(R.string.videoinattrd)).toString());
            }
        } else if (position == 5) {
            ((ImMenuItem) holder.row).setTextView(labelFor(position));
            // Chooses the subtitle from the static controlsHideDelay. The value -1 and each of
            // 4000, 5000, 6000, 7000, 8000, 9000, 10000, 15000, 20000, 25000 and 30000 have a
            // branch. Any other value leaves the subtitle as it was.
            long delay = PlayerActivity2.controlsHideDelay;
            if (delay == -1L) {
                int start;
                if (Integer.parseInt("0") != 0) {
                    start = 0;
                } else {
                    menuItem = (ImMenuItem) holder.row;
                    term = 149;
                    start = 30;
                    factor = 119;
                }
                // key is 30 + (119 + 149) = 298.
                int key = start + (factor + term);
                int seed = FirebaseInstanceId$1.a();
                menuItem.setSubTitle(FirebaseInstanceId$1.b(key,
                        seed * 4 % seed != 0 ? Interners$2.b("", 49) : ""));
            } else {
                int span = 25;
                if (delay == 4000L) {
                    int first;
                    int second;
                    if (Integer.parseInt("0") != 0) {
                        first = 0;
                        second = 0;
                        span = 0;
                    } else {
                        menuItem = (ImMenuItem) holder.row;
                        factor = 92;
                        first = 25;
                        second = 92;
                    }
                    // span keeps its 25 from above, so key is 92 + (25 + (92 + 25)) = 234.
                    int key = second + (first + (factor + span));
                    int seed = FirebaseInstanceId$1.a();
                    menuItem.setSubTitle(FirebaseInstanceId$1.b(key,
                            seed * 4 % seed == 0 ? "" : StringDecoder.b("", 64, 87)));
                } else if (delay == 5000L) {
                    int key;
                    if (Integer.parseInt("0") != 0) {
                        key = 1;
                    } else {
                        menuItem = (ImMenuItem) holder.row;
                        term = FirebaseInstanceId$1.a();
                        // This branch uses the literal key 689 and reuses term to hold the seed
                        // for the argument test.
                        key = 689;
                    }
                    menuItem.setSubTitle(FirebaseInstanceId$1.b(key,
                            term * 5 % term == 0 ? "" : FirebaseInstanceId$1.b(102, "")));
                } else if (delay == 6000L) {
                    if (Integer.parseInt("0") != 0) {
                        offset = 0;
                    } else {
                        menuItem = (ImMenuItem) holder.row;
                        factor = 57;
                        term = 99;
                    }
                    // offset is still 42, so key is 42 + 99 + 57 = 198.
                    int key = offset + term + factor;
                    int seed = FirebaseInstanceId$1.a();
                    menuItem.setSubTitle(FirebaseInstanceId$1.b(key,
                            seed * 5 % seed == 0 ? "" : Interners$2.b("", 37)));
                } else if (delay == 7000L) {
                    int start;
                    if (Integer.parseInt("0") != 0) {
                        start = 0;
                    } else {
                        menuItem = (ImMenuItem) holder.row;
                        term = 148;
                        start = 52;
                        factor = 96;
                    }
                    // key is 52 + (96 + 148) = 296.
                    int key = start + (factor + term);
                    int seed = FirebaseInstanceId$1.a();
                    menuItem.setSubTitle(FirebaseInstanceId$1.b(key,
                            seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.b(122, "")));
                } else if (delay == 8000L) {
                    int key;
                    if (Integer.parseInt("0") != 0) {
                        key = 1;
                    } else {
                        menuItem = (ImMenuItem) holder.row;
                        term = FirebaseInstanceId$1.a();
                        key = 22;
                    }
                    menuItem.setSubTitle(FirebaseInstanceId$1.b(key,
                            term * 2 % term == 0 ? "" : StringDecoder.b("", 87, 27)));
                } else if (delay == 9000L) {
                    int start;
                    if (Integer.parseInt("0") != 0) {
                        start = 0;
                    } else {
                        menuItem = (ImMenuItem) holder.row;
                        term = 123;
                        start = 45;
                        factor = 78;
                    }
                    // key is 45 + (78 + 123) = 246.
                    int key = start + (factor + term);
                    int seed = FirebaseInstanceId$1.a();
                    menuItem.setSubTitle(FirebaseInstanceId$1.b(key,
                            seed * 4 % seed != 0 ? FirebaseInstanceId$1.b(10, "") : ""));
                } else if (delay == 10000L) {
                    int parsed = Integer.parseInt("0");
                    int first = 9;
                    int second;
                    int third;
                    if (parsed != 0) {
                        second = 0;
                        third = 0;
                        first = 0;
                        step = 6;
                    } else {
                        menuItem = (ImMenuItem) holder.row;
                        factor = 63;
                        second = 9;
                        third = 63;
                    }
                    // step is still 8, so the sum is taken: 63 + 9 + 9 + 63 = 144.
                    int key = step != 0 ? factor + first + second + third : term;
                    int seed = FirebaseInstanceId$1.a();
                    menuItem.setSubTitle(FirebaseInstanceId$1.b(key,
                            seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 85)));
                } else if (delay == 15000L) {
                    if (Integer.parseInt("0") != 0) {
                        shortKey = 1;
                    } else {
                        menuItem = (ImMenuItem) holder.row;
                        term = FirebaseInstanceId$1.a();
                    }
                    // shortKey keeps its initial 3 as the key.
                    menuItem.setSubTitle(FirebaseInstanceId$1.b(shortKey,
                            term * 3 % term != 0 ? Interners$2.b("", 122) : ""));
                } else if (delay == 20000L) {
                    int first;
                    int second;
                    if (Integer.parseInt("0") != 0) {
                        guard = 15;
                        first = 0;
                        second = 0;
                        step = 0;
                    } else {
                        menuItem = (ImMenuItem) holder.row;
                        first = 54;
                        second = 54;
                        factor = 8;
                    }
                    // guard is 13, so key is 8 + (8 + 54) + 54 = 124.
                    int key = guard != 0 ? factor + (step + first) + second : term;
                    int seed = FirebaseInstanceId$1.a();
                    menuItem.setSubTitle(FirebaseInstanceId$1.b(key,
                            seed * 4 % seed != 0 ? AttributeContextProto$1.b(17, "") : ""));
                } else if (delay == 25000L) {
                    if (Integer.parseInt("0") != 0) {
                        span = 0;
                    } else {
                        menuItem = (ImMenuItem) holder.row;
                        factor = 70;
                        term = 95;
                    }
                    // key is 25 + (70 + 95) = 190.
                    int key = span + (factor + term);
                    int seed = FirebaseInstanceId$1.a();
                    menuItem.setSubTitle(FirebaseInstanceId$1.b(key,
                            seed * 5 % seed == 0 ? "" : FirebaseStorage$2.b("", 60)));
                } else if (delay == 30000L) {
                    if (Integer.parseInt("0") != 0) {
                        base = 0;
                        step = 0;
                    } else {
                        menuItem = (ImMenuItem) holder.row;
                        term = 66;
                    }
                    // base 58 and step 8 are unchanged, so key is 58 + (8 + 66) = 132.
                    int key = base + (step + term);
                    int seed = FirebaseInstanceId$1.a();
                    menuItem.setSubTitle(FirebaseInstanceId$1.b(key,
                            seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(3, "")));
                }
            }
        } else if (position == 6) {
            // Shows the title and a subtitle ending with PlayerActivity2.videoQuality. titleFlag
            // stays 4 and number stays "0", so item and subtitle are set and term becomes 306.
            String number;
            if (Integer.parseInt("0") != 0) {
                titleFlag = 12;
                number = "0";
            } else {
                ((ImMenuItem) holder.row).setTextView(labelFor(position));
                number = "0";
            }
            ImMenuItem item;
            if (titleFlag != 0) {
                item = (ImMenuItem) holder.row;
                subtitle = new StringBuilder();
                number = "0";
            } else {
                item = null;
            }
            if (Integer.parseInt(number) != 0) {
                base = 0;
            } else {
                term = 306;
            }
            // key is 58 + 306 = 364.
            int key = base + term;
            int seed = FirebaseInstanceId$1.a();
            item.setSubTitle(subtitle.append(FirebaseInstanceId$1.b(key,
                    seed * 5 % seed != 0 ? AttributeContextProto$1.b(84, "") : ""))
                    .append(PlayerActivity2.videoQuality).toString());
        } else if (position == 7) {
            ((ImSettingsButton) holder.row).setText(labelFor(position));
        } else {
            // Every other position, 1 to 4 and 8 to 11, is a switch row. Its checked state is set
            // before its title.
            applySwitchState((ImSwitch) holder.row, position);
            ((ImSwitch) holder.row).setText(labelFor(position));
        }

        // The click listener is always installed, replacing any listener from an earlier bind of
        // the same recycled view. summaryFlag stays 6, so the subtitle step below also runs.
        if (Integer.parseInt("0") != 0) {
            summaryFlag = 11;
        } else {
            // The listener captures the position given to this bind; a later rebind installs a new
            // listener with the new position. Menu and button rows open the matching controller
            // screen. Switch rows pass the switch's checked state as read at click time.
            holder.row.setOnClickListener(v -> {
                try {
                    if (position == 0) controller.showLayoutSettings();
                    else if (position == 6) controller.showQualitySettings();
                    else if (position == 7) controller.showCachedEntries();
                    else if (position == 5) controller.showControlsDelaySettings();
                    else controller.onSettingToggled(this, ((ImSwitch) holder.row).getSwitch().isChecked(), position);
                } catch (AdvancedSettingsAdapter$NullPointerException e) { /* no-op */ }
            });
        }
        if (summaryFlag != 0) {
            bindSubtitle(holder, position);
        }
        // Inside the lambda, this is the adapter, and it is passed with the position. Only gaining
        // focus is reported; losing it is ignored.
        holder.row.setOnFocusChangeListener((v, focused) -> {
            if (focused) controller.onItemFocused(this, position);
        });
    }

    /**
     * Must agree with inflateRow's mapping and with bindItem's casts: 0, 5 and 6 give type 1, the
     * menu row; 7 gives 2, the button; all others give 0, the switch. For example, position 9
     * yields 0, so it is inflated from the switch layout and bound through applySwitchState.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 || position == 6 || position == 5 ? 1 : position == 7 ? 2 : 0;
    }
}
