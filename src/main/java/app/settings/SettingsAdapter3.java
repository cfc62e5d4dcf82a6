/*
 * Supplies a fixed list of 17 settings rows to a RecyclerView: getItemViewType sorts positions
 * into three view types, createRow inflates a matching layout, and bindRow fills each row's title,
 * subtitle and state and attaches listeners. Rows 0, 8 and 9 are menu items whose subtitle shows a
 * value read from SharedPreferences or from a static field of PlayerActivity2. Row 2 is a button,
 * and every other row is a switch whose checked state is copied from a static field of
 * PlayerActivity2. Clicks and focus gains go to the ButtonSettingsListener given at construction,
 * together with the row position; the adapter itself writes no settings. Row titles come either
 * from string resources of the stored Context or from strings returned by helper calls with fixed
 * numeric keys.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.settings.adapters.CustomizationSettingsAdapter$NullPointerException;

import app.player.PlayerActivity2;

import app.ui.settings.ButtonSettingsListener;

import strings.StringDecoder;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSettingsButton;
import tv.implayer.styles.ImSwitch;

/**
 * Extends the raw RecyclerView.Adapter type, so onBindViewHolder receives a plain ViewHolder and
 * must cast it to RowViewHolder; every holder it binds comes from createRow.
 */
public class SettingsAdapter3 extends RecyclerView.Adapter {
    /**
     * Holds the two views a row needs. rowLayout is declared as LinearLayout but is cast by
     * bindRow to ImSwitch, ImMenuItem or ImSettingsButton depending on the position, so each
     * inflated layout must put the matching widget under the row id.
     */
    public class RowViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout rowLayout;
        public TextView subtitleView;

        public RowViewHolder(View itemView) {
            super(itemView);
            // The lookup runs once per holder, and the result is reused every time the holder is
            // rebound to a new position.
            this.rowLayout = (LinearLayout) itemView.findViewById(2131428385);
            // subtitleView is separate from rowLayout; bindSubtitle shows or hides it on each
            // bind.
            this.subtitleView = (TextView) itemView.findViewById(2131429520);
        }
    }

    /**
     * Receives every click and focus event; the adapter passes itself and the position so the
     * listener can tell which row changed.
     */
    private final ButtonSettingsListener actions;
    private final Context context;
    /**
     * Seventeen constants with values 0 to 16, matching the row positions 0 to 16 that
     * getItemCount allows.
     */
    public final int ROW_TYPE_0 = 0;
    public final int ROW_TYPE_1 = 1;
    public final int ROW_TYPE_2 = 2;
    public final int ROW_TYPE_3 = 3;
    public final int ROW_TYPE_4 = 4;
    public final int ROW_TYPE_5 = 5;
    public final int ROW_TYPE_6 = 6;
    public final int ROW_TYPE_7 = 7;
    public final int ROW_TYPE_8 = 8;
    public final int ROW_TYPE_9 = 9;
    public final int ROW_TYPE_10 = 10;
    public final int ROW_TYPE_11 = 11;
    public final int ROW_TYPE_12 = 12;
    public final int ROW_TYPE_13 = 13;
    public final int ROW_TYPE_14 = 14;
    public final int ROW_TYPE_15 = 15;
    public final int ROW_TYPE_16 = 16;
    /**
     * Read only by bindRow, for rows 0 and 8.
     */
    private SharedPreferences preferences;

    /**
     * No argument is checked here; a null listener, preferences or context fails only later, when
     * a row that needs it is bound or clicked.
     */
    public SettingsAdapter3(ButtonSettingsListener listener, SharedPreferences prefs, Context ctx) {
        this.actions = listener;
        this.preferences = prefs;
        this.context = ctx;
    }

    /**
     * Returns the title text for a row position. Rows 1, 2, 5, 7, 11 and 16 read a string resource
     * from the stored Context; the other rows in 0 to 16 take the string StringDecoder.decode
     * returns for a source and two fixed keys; any other position gets an empty string. A caught
     * CustomizationSettingsAdapter$NullPointerException makes the result null, which callers pass
     * on to setTextView or setText unchanged.
     */
    private String getLabel(int pos) {
        // Default key parts; cases 3 and 15 replace them before use, and the other cases ignore
        // them.
        int keyPart = 0;
        int keyExtra = 58;
        int keyBase = 1;
        try {
            String data;
            switch (pos) {
                case 0: {
                    int seed = StringDecoder.seed();
                    // The seed test picks which source string is passed to decode; the keys 1 and
                    // 220 stay fixed whichever source is chosen.
                    data = StringDecoder.decode(seed * 2 % seed != 0 ? FirebaseStorage$2.b("", 122) : "", 1, 220);
                    break;
                }
                case 16:
                    return this.context.getString(2132017610);
                case 15: {
                    int seed = StringDecoder.seed();
                    String source = seed * 4 % seed != 0 ? AttributeContextProto$1.b(78, "") : "";
                    // Integer.parseInt("0") returns 0, so this block runs and the third key
                    // becomes 131 + 58 + 73 = 262.
                    if (Integer.parseInt("0") == 0) {
                        keyBase = 131;
                        keyPart = 58;
                        keyExtra = 73;
                    }
                    data = StringDecoder.decode(source, 85, keyBase + keyPart + keyExtra);
                    break;
                }
                case 14: {
                    int seed = StringDecoder.seed();
                    data = StringDecoder.decode(seed * 3 % seed == 0 ? "" : Interners$2.b("", 64), 25, 171);
                    break;
                }
                case 13: {
                    int seed = StringDecoder.seed();
                    data = StringDecoder.decode(seed * 2 % seed == 0 ? "" : AttributeContextProto$1.b(90, ""), 56, 224);
                    break;
                }
                case 12: {
                    int seed = StringDecoder.seed();
                    data = StringDecoder.decode(seed * 4 % seed == 0 ? "" : AttributeContextProto$1.b(72, ""), 44, 44);
                    break;
                }
                case 11:
                    return this.context.getString(2132017612);
                case 10: {
                    int seed = StringDecoder.seed();
                    data = StringDecoder.decode(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(13, ""), 121, 164);
                    break;
                }
                case 9: {
                    int seed = StringDecoder.seed();
                    data = StringDecoder.decode(seed * 3 % seed == 0 ? "" : FirebaseStorage$2.b("", 125), 67, 144);
                    break;
                }
                case 8: {
                    int seed = StringDecoder.seed();
                    data = StringDecoder.decode(seed * 3 % seed != 0 ? Interners$2.b("", 115) : "", 122, 298);
                    break;
                }
                case 7:
                    return this.context.getString(2132017221);
                case 6: {
                    int seed = StringDecoder.seed();
                    data = StringDecoder.decode(seed * 5 % seed != 0 ? AttributeContextProto$1.b(13, "") : "", 58, 44);
                    break;
                }
                case 5:
                    return this.context.getString(2132017631);
                case 4: {
                    int seed = StringDecoder.seed();
                    data = StringDecoder.decode(seed * 3 % seed != 0 ? StringDecoder.decode("", 79, 9) : "", 104, 259);
                    break;
                }
                case 3: {
                    int seed = StringDecoder.seed();
                    String source = seed * 5 % seed != 0 ? FirebaseStorage$2.b("", 93) : "";
                    int keyOffset = 48;
                    // As in case 15, the condition holds, so keyOffset becomes 55 and the third
                    // key is 55 + (103 + 48) = 206.
                    if (Integer.parseInt("0") == 0) {
                        keyBase = 103;
                        keyPart = 48;
                        keyOffset = 55;
                    }
                    data = StringDecoder.decode(source, 37, keyOffset + (keyBase + keyPart));
                    break;
                }
                case 2:
                    return this.context.getString(2132017306);
                case 1:
                    return this.context.getString(2132018143);
                // Reached only for positions outside 0 to 16, which getItemCount does not produce.
                default:
                    data = "";
                    break;
            }
            return data;
        } catch (CustomizationSettingsAdapter$NullPointerException e) {
            return null;
        }
    }

    /**
     * Dispatches a click by position: rows 0, 8, 9 and 2 each have their own callback, and every
     * other position is treated as a switch. The switch branch casts rowLayout to ImSwitch, so it
     * relies on getItemViewType having given that row the switch layout.
     */
    private void onRowClick(int pos, RowViewHolder holder, View view) {
        try {
            if (pos == 0) {
                this.actions.onOptionRowClick();
            } else if (pos == 8) {
                this.actions.onNumberRowClick();
            } else if (pos == 9) {
                this.actions.onChoiceRowClick();
            } else if (pos == 2) {
                this.actions.onButtonRowClick();
            } else {
                // Passes the switch's checked state as read at the moment the click listener runs,
                // with the adapter and position, so the listener can store the new value.
                this.actions.onSwitchRowClick(this, ((ImSwitch) holder.rowLayout).getSwitch().isChecked(), pos);
            }
        } catch (CustomizationSettingsAdapter$NullPointerException e) {
        }
    }

    /**
     * Focus losses are ignored; only gaining focus is reported, with the adapter and position.
     */
    private void onRowFocusChange(int pos, View row, boolean hasFocus) {
        if (hasFocus) {
            this.actions.onRowFocused(this, pos);
        }
    }

    /**
     * Copies one static PlayerActivity2 flag into the switch for each switch row. Rows 0, 2, 8 and
     * 9, which are not switches, fall to the default branch and nothing is touched. Each case
     * catches its own exception and returns, so a failure leaves that switch showing whatever
     * state the recycled view last had.
     */
    private void bindSwitchState(LinearLayout layout, int position) {
        CustomizationSettingsAdapter$NullPointerException e;
        switch (position) {
            case 1:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.isSeeking);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 3:
                try {
                    SwitchCompat switchView = ((ImSwitch) layout).getSwitch();
                    // controlMode must be non-null, because equals is called on it; the switch is
                    // checked only when it equals the string that FirebaseStorage$2.b returns.
                    String str = PlayerActivity2.controlMode;
                    int seed = FirebaseStorage$2.a();
                    switchView.setChecked(str.equals(FirebaseStorage$2.b(seed * 4 % seed == 0 ? "" : Interners$2.b("", 44), -21)));
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 4:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.lastSavedFlag);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 5:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.autoRateEnabled);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 6:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.gesturesOn);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 7:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.controlsVisible3);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 10:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.enableReminders);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 11:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.childMode);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 12:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.adsHidden);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 13:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.enableHistory);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 14:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.autoPlay2);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 15:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.cacheEnabled);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            case 16:
                try {
                    ((ImSwitch) layout).getSwitch().setChecked(PlayerActivity2.enableRecording);
                    return;
                } catch (CustomizationSettingsAdapter$NullPointerException caught) {
                    e = caught;
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Rows 0, 1 and 10 get a visible subtitle whose text comes from Interners$2.b with keys 302,
     * 106 and 5. Every other row hides it. Hiding matters because holders are recycled: without
     * the GONE branch, a holder that last showed row 0 would keep that subtitle on a switch row.
     */
    private void bindSubtitle(TextView subtitle, int position) {
        if (position == 0) {
            subtitle.setVisibility(View.VISIBLE);
            int seed = Interners$2.a();
            subtitle.setText(Interners$2.b(seed * 4 % seed == 0 ? "" : AttributeContextProto$1.b(55, ""), 302));
        } else if (position == 1) {
            subtitle.setVisibility(View.VISIBLE);
            int seed2 = Interners$2.a();
            subtitle.setText(Interners$2.b(seed2 * 4 % seed2 == 0 ? "" : FirebaseStorage$2.b("", 7), 106));
        } else if (position != 10) {
            subtitle.setVisibility(View.GONE);
        } else {
            subtitle.setVisibility(View.VISIBLE);
            int seed3 = Interners$2.a();
            subtitle.setText(Interners$2.b(seed3 * 5 % seed3 != 0 ? FirebaseInstanceId$1.b(90, "") : "", 5));
        }
    }

    /**
     * Fills one recycled holder for a position. Rows 0, 8 and 9 set a title and build a subtitle
     * on the ImMenuItem, row 2 sets the button text, and the rest set switch state and text. The
     * click listener, the separate subtitle view and the focus listener are then set for every
     * position, so stale values from the holder's previous row are overwritten.
     */
    public void bindRow(RowViewHolder holder, int position) {
        String valueText = "";
        String numberText = "0";
        // These locals are reused as key parts and branch flags by the row sections below.
        // choiceIndex starts at 3, which row 0 relies on when its 3201 case matches.
        int flowState = 9;
        int choiceIndex = 3;
        int baseKey = 1;
        int extraKey = 0;
        if (position == 0) {
            // Row 0 shows the stored preference value mapped to its display text
            SharedPreferences prefs;
            int keyPart;
            int keyStep;
            int keyExtra;
            // Integer.parseInt("0") is 0, so the else branch runs: prefs is this.preferences and
            // the key parts are 30, 9 and 20.
            if (Integer.parseInt("0") != 0) {
                prefs = null;
                valueText = null;
                keyPart = 0;
                keyStep = 6;
                keyExtra = 0;
            } else {
                prefs = this.preferences;
                keyPart = 30;
                keyStep = 9;
                keyExtra = 20;
            }
            // keyStep is 9, so nameKey = 30 + (20 + (30 + 20)) = 100; that key gives the
            // preference name read below.
            int nameKey = keyStep != 0 ? keyPart + (keyExtra + (keyPart + 20)) : 1;
            int keySeed = FirebaseInstanceId$1.a();
            String prefName = FirebaseInstanceId$1.b(nameKey, keySeed * 5 % keySeed == 0 ? "" : AttributeContextProto$1.b(120, ""));
            int defaultPart;
            int defaultBase;
            int defaultExtra;
            if (Integer.parseInt("0") != 0) {
                defaultPart = 0;
                defaultBase = 1;
                defaultExtra = 0;
            } else {
                defaultPart = 52;
                defaultBase = 85;
                defaultExtra = 33;
            }
            // 33 + (52 + 85) = 170 is the key for the default value that getString returns when
            // the preference is absent.
            int defaultKey = defaultExtra + (defaultPart + defaultBase);
            int defaultSeed = FirebaseInstanceId$1.a();
            // preferences must be non-null here. The returned string is never null when the
            // default is non-null, so hashCode below is safe as long as the default call returns a
            // string.
            String string = prefs.getString(prefName, FirebaseInstanceId$1.b(defaultKey, defaultSeed * 3 % defaultSeed == 0 ? "" : FirebaseStorage$2.b("", 45)));
            // Switching on hashCode first narrows the stored value to one candidate, and equals
            // then confirms it, since different strings can share a hash. A stored value matching
            // no case leaves choiceIndex at -1 and the value text empty.
            int hashCode = string.hashCode();
            int matchSeed;
            switch (hashCode) {
                case 3201:
                    matchSeed = FirebaseInstanceId$1.a();
                    if (!string.equals(FirebaseInstanceId$1.b(204, matchSeed * 5 % matchSeed == 0 ? "" : FirebaseStorage$2.b("", 116)))) {
                        // Unlike the other cases, this one only writes on a mismatch, so a match
                        // keeps the starting choiceIndex of 3.
                        choiceIndex = -1;
                    }
                    break;
                case 3241:
                    matchSeed = FirebaseInstanceId$1.a();
                    if (string.equals(FirebaseInstanceId$1.b(262, matchSeed * 3 % matchSeed != 0 ? Interners$2.b("", 112) : ""))) {
                        choiceIndex = 0;
                    } else {
                        choiceIndex = -1;
                    }
                    break;
                case 3246:
                    matchSeed = FirebaseInstanceId$1.a();
                    if (string.equals(FirebaseInstanceId$1.b(282, matchSeed * 5 % matchSeed != 0 ? FirebaseInstanceId$1.b(65, "") : ""))) {
                        choiceIndex = 1;
                    } else {
                        choiceIndex = -1;
                    }
                    break;
                case 3276:
                    matchSeed = FirebaseInstanceId$1.a();
                    if (string.equals(FirebaseInstanceId$1.b(2145, matchSeed * 5 % matchSeed != 0 ? FirebaseInstanceId$1.b(111, "") : ""))) {
                        choiceIndex = 2;
                    } else {
                        choiceIndex = -1;
                    }
                    break;
                case 3371:
                    matchSeed = FirebaseInstanceId$1.a();
                    if (string.equals(FirebaseInstanceId$1.b(112, matchSeed * 5 % matchSeed != 0 ? StringDecoder.decode("", 104, 41) : ""))) {
                        choiceIndex = 5;
                    } else {
                        choiceIndex = -1;
                    }
                    break;
                case 3580:
                    matchSeed = FirebaseInstanceId$1.a();
                    if (string.equals(FirebaseInstanceId$1.b(112, matchSeed * 4 % matchSeed != 0 ? FirebaseInstanceId$1.b(41, "") : ""))) {
                        choiceIndex = 7;
                    } else {
                        choiceIndex = -1;
                    }
                    break;
                case 3651:
                    matchSeed = FirebaseInstanceId$1.a();
                    if (string.equals(FirebaseInstanceId$1.b(3, matchSeed * 4 % matchSeed == 0 ? "" : FirebaseInstanceId$1.b(9, "")))) {
                        choiceIndex = 4;
                    } else {
                        choiceIndex = -1;
                    }
                    break;
                case 3710:
                    matchSeed = FirebaseInstanceId$1.a();
                    if (string.equals(FirebaseInstanceId$1.b(9, matchSeed * 2 % matchSeed == 0 ? "" : AttributeContextProto$1.b(26, "")))) {
                        choiceIndex = 6;
                    } else {
                        choiceIndex = -1;
                    }
                    break;
                default:
                    choiceIndex = -1;
                    break;
            }
            // Maps the matched index 0 to 7 to its display text; the keys combine, for example, to
            // 81 + 37 = 118 for index 0 and 180 + 72 = 252 for index 2.
            switch (choiceIndex) {
                case 0: {
                    int valuePart = 37;
                    int valueBase;
                    if (Integer.parseInt("0") != 0) {
                        valuePart = 0;
                        valueBase = 1;
                    } else {
                        valueBase = 81;
                    }
                    int valueKey = valueBase + valuePart;
                    int valueSeed = FirebaseInstanceId$1.a();
                    String valueSource = valueSeed * 4 % valueSeed != 0 ? FirebaseStorage$2.b("", 20) : "";
                    valueText = FirebaseInstanceId$1.b(valueKey, valueSource);
                    break;
                }
                case 1: {
                    int valueSeed = FirebaseInstanceId$1.a();
                    valueText = FirebaseInstanceId$1.b(6, valueSeed * 3 % valueSeed == 0 ? "" : AttributeContextProto$1.b(100, ""));
                    break;
                }
                case 2: {
                    int valuePart = 72;
                    int valueBase;
                    if (Integer.parseInt("0") != 0) {
                        valuePart = 0;
                        valueBase = 1;
                    } else {
                        valueBase = 180;
                    }
                    int valueKey = valueBase + valuePart;
                    int valueSeed = FirebaseInstanceId$1.a();
                    String valueSource = valueSeed * 2 % valueSeed != 0 ? AttributeContextProto$1.b(54, "") : "";
                    valueText = FirebaseInstanceId$1.b(valueKey, valueSource);
                    break;
                }
                case 3: {
                    int valueKey;
                    int valueSeed;
                    if (Integer.parseInt("0") != 0) {
                        valueKey = 1;
                        valueSeed = 1;
                    } else {
                        valueKey = 134;
                        valueSeed = FirebaseInstanceId$1.a();
                    }
                    valueText = FirebaseInstanceId$1.b(valueKey, valueSeed * 4 % valueSeed == 0 ? "" : FirebaseStorage$2.b("", 112));
                    break;
                }
                case 4: {
                    int valueSeed = FirebaseInstanceId$1.a();
                    String valueSource = valueSeed * 4 % valueSeed != 0 ? FirebaseInstanceId$1.b(2, "") : "";
                    valueText = FirebaseInstanceId$1.b(141, valueSource);
                    break;
                }
                case 5: {
                    int valueSeed = FirebaseInstanceId$1.a();
                    valueText = FirebaseInstanceId$1.b(-15, valueSeed * 2 % valueSeed != 0 ? FirebaseInstanceId$1.b(51, "") : "");
                    break;
                }
                case 6: {
                    int valueSeed = FirebaseInstanceId$1.a();
                    valueText = FirebaseInstanceId$1.b(6, valueSeed * 2 % valueSeed == 0 ? "" : AttributeContextProto$1.b(124, ""));
                    break;
                }
                case 7: {
                    int valueSeed = FirebaseInstanceId$1.a();
                    String valueSource = valueSeed * 3 % valueSeed != 0 ? AttributeContextProto$1.b(69, "") : "";
                    valueText = FirebaseInstanceId$1.b(63, valueSource);
                    break;
                }
                // An index of -1 leaves valueText as the empty string set at the top, so the
                // subtitle shows only its prefix.
                default:
                    break;
            }
            LinearLayout layout = holder.rowLayout;
            int titleState;
            if (Integer.parseInt("0") != 0) {
                numberText = "0";
                titleState = 14;
            } else {
                ((ImMenuItem) layout).setTextView(getLabel(position));
                titleState = 13;
            }
            StringBuilder builder;
            ImMenuItem item;
            // titleState is 13 at this point, so item and builder are always set; the null branch
            // is what the next dereference would hit if that changed.
            if (titleState != 0) {
                item = (ImMenuItem) holder.rowLayout;
                builder = new StringBuilder();
                numberText = "0";
            } else {
                item = null;
                builder = null;
            }
            int prefixPart;
            // numberText was just set to "0", so the else branch sets the prefix key to 110 + (50
            // + 160) = 320.
            if (Integer.parseInt(numberText) != 0) {
                prefixPart = 0;
            } else {
                extraKey = 50;
                prefixPart = 110;
                baseKey = 160;
            }
            int prefixKey = prefixPart + (extraKey + baseKey);
            int prefixSeed = FirebaseInstanceId$1.a();
            // Subtitle is the prefix followed by the display text chosen above, for example prefix
            // plus an empty string when the stored value was unknown.
            item.setSubTitle(builder.append(FirebaseInstanceId$1.b(prefixKey, prefixSeed * 2 % prefixSeed != 0 ? Interners$2.b("", 90) : "")).append(valueText).toString());
        } else {
            int keyOffset = 114;
            // keyOffset 114 feeds row 8's label key; the other rows ignore it.
            if (position == 8) {
                // Row 8 shows a stored number preference
                LinearLayout layout = holder.rowLayout;
                if (Integer.parseInt("0") != 0) {
                    numberText = "0";
                } else {
                    ((ImMenuItem) layout).setTextView(getLabel(position));
                    flowState = 5;
                }
                ImMenuItem item;
                StringBuilder builder;
                // flowState was set to 5 after the title, so this branch runs and resets flowState
                // to 0, which makes labelState 0 + 3 = 3 below.
                if (flowState != 0) {
                    item = (ImMenuItem) holder.rowLayout;
                    builder = new StringBuilder();
                    numberText = "0";
                    flowState = 0;
                } else {
                    flowState += 11;
                    item = null;
                    builder = null;
                }
                int parsed = Integer.parseInt(numberText);
                int prefState = 15;
                int labelState;
                int labelBase;
                int labelPart;
                if (parsed != 0) {
                    labelState = flowState + 15;
                    keyOffset = 0;
                    labelBase = 1;
                    labelPart = 0;
                } else {
                    labelBase = 129;
                    labelState = flowState + 3;
                    labelPart = 15;
                }
                int labelKey;
                int labelSeed;
                // labelState is 3, so labelKey = 129 + 15 + 114 = 258.
                if (labelState != 0) {
                    labelKey = labelBase + labelPart + keyOffset;
                    labelSeed = FirebaseInstanceId$1.a();
                } else {
                    labelSeed = 1;
                    labelKey = 1;
                }
                String label = FirebaseInstanceId$1.b(labelKey, labelSeed * 3 % labelSeed == 0 ? "" : StringDecoder.decode("", 6, 108));
                SharedPreferences prefs;
                int prefPart;
                if (Integer.parseInt("0") != 0) {
                    prefState = 10;
                    prefs = null;
                    prefPart = 0;
                } else {
                    // The label goes into the builder before the number, so the subtitle reads
                    // label then value.
                    builder.append(label);
                    prefs = this.preferences;
                    extraKey = 88;
                    prefPart = 33;
                }
                // prefState is 15, so prefKey = 33 + (33 + 88 + 88) = 242, the key for the name of
                // the int preference.
                int prefKey = prefState != 0 ? prefPart + (prefPart + extraKey + extraKey) : 1;
                int prefSeed = FirebaseInstanceId$1.a();
                // getInt returns 22 when the preference is absent. A stored value of a type other
                // than int makes getInt throw ClassCastException, which this method does not
                // catch.
                item.setSubTitle(builder.append(prefs.getInt(FirebaseInstanceId$1.b(prefKey, prefSeed * 2 % prefSeed != 0 ? Interners$2.b("", 93) : ""), 22)).toString());
            } else if (position == 9) {
                // Row 9 shows the display text for the configured value
                String choiceText;
                int keyFactor;
                int keyBase;
                if (Integer.parseInt("0") != 0) {
                    choiceText = null;
                    keyFactor = 0;
                    keyBase = 0;
                } else {
                    // lastEmail must be non-null, because equals is called on it directly and
                    // again in each nested branch below.
                    valueText = PlayerActivity2.lastEmail;
                    keyFactor = 27;
                    keyBase = 61;
                    choiceText = "";
                }
                // 61 * 27 = 1647 is the key for the first string compared against.
                int compareKey = keyBase * keyFactor;
                int seed = FirebaseInstanceId$1.a();
                // The comparisons run in order, and the first match sets choiceText. The nested
                // else chain checks against keys 1287, 166 + 98 = 264 and 97 + 175 = 272 before
                // the last, 25 + 31 = 56.
                if (valueText.equals(FirebaseInstanceId$1.b(compareKey, seed * 2 % seed != 0 ? FirebaseInstanceId$1.b(112, "") : ""))) {
                    int textSeed = FirebaseInstanceId$1.a();
                    choiceText = FirebaseInstanceId$1.b(5, textSeed * 5 % textSeed != 0 ? Interners$2.b("", 74) : "");
                } else {
                    String current = PlayerActivity2.lastEmail;
                    int compareSeed = FirebaseInstanceId$1.a();
                    if (current.equals(FirebaseInstanceId$1.b(1287, compareSeed * 5 % compareSeed != 0 ? Interners$2.b("", 40) : ""))) {
                        int textPart = 98;
                        int textBase;
                        if (Integer.parseInt("0") != 0) {
                            textPart = 0;
                            textBase = 1;
                        } else {
                            textBase = 166;
                        }
                        int textKey = textBase + textPart;
                        int textSeed = FirebaseInstanceId$1.a();
                        choiceText = FirebaseInstanceId$1.b(textKey, textSeed * 3 % textSeed == 0 ? "" : StringDecoder.decode("", 75, 19));
                    } else {
                        String next = PlayerActivity2.lastEmail;
                        int textPart = 39;
                        int textBase;
                        if (Integer.parseInt("0") != 0) {
                            textBase = 1;
                        } else {
                            textPart = 97;
                            textBase = 175;
                        }
                        int textKey = textPart + textBase;
                        int textSeed = FirebaseInstanceId$1.a();
                        if (next.equals(FirebaseInstanceId$1.b(textKey, textSeed * 2 % textSeed != 0 ? AttributeContextProto$1.b(48, "") : ""))) {
                            int resultSeed = FirebaseInstanceId$1.a();
                            choiceText = FirebaseInstanceId$1.b(66, resultSeed * 5 % resultSeed != 0 ? StringDecoder.decode("", 46, 90) : "");
                        } else {
                            String last = PlayerActivity2.lastEmail;
                            int lastPart;
                            int lastBase;
                            if (Integer.parseInt("0") != 0) {
                                lastPart = 0;
                                lastBase = 1;
                            } else {
                                lastPart = 25;
                                lastBase = 31;
                            }
                            int lastKey = lastPart + lastBase;
                            int resultSeed = FirebaseInstanceId$1.a();
                            // If none of the four strings matches, choiceText stays the empty
                            // string set above and the subtitle shows only its prefix.
                            if (last.equals(FirebaseInstanceId$1.b(lastKey, resultSeed * 5 % resultSeed == 0 ? "" : AttributeContextProto$1.b(13, "")))) {
                                int finalSeed = FirebaseInstanceId$1.a();
                                choiceText = FirebaseInstanceId$1.b(2295, finalSeed * 3 % finalSeed == 0 ? "" : FirebaseStorage$2.b("", 86));
                            }
                        }
                    }
                }
                LinearLayout layout = holder.rowLayout;
                if (Integer.parseInt("0") != 0) {
                    choiceIndex = 12;
                    numberText = "0";
                } else {
                    ((ImMenuItem) layout).setTextView(getLabel(position));
                }
                StringBuilder builder;
                ImMenuItem item;
                // choiceIndex is still its starting value 3 for row 9, so item and builder are
                // created.
                if (choiceIndex != 0) {
                    item = (ImMenuItem) holder.rowLayout;
                    builder = new StringBuilder();
                    numberText = "0";
                } else {
                    item = null;
                    builder = null;
                }
                int prefixPart;
                if (Integer.parseInt(numberText) != 0) {
                    prefixPart = 0;
                } else {
                    extraKey = 59;
                    prefixPart = 55;
                    baseKey = 114;
                }
                int prefixKey = prefixPart + (baseKey + extraKey);
                int prefixSeed = FirebaseInstanceId$1.a();
                // Prefix key 55 + (114 + 59) = 228, followed by the matched display text.
                item.setSubTitle(builder.append(FirebaseInstanceId$1.b(prefixKey, prefixSeed * 2 % prefixSeed == 0 ? "" : FirebaseInstanceId$1.b(118, ""))).append(choiceText).toString());
            } else if (position == 2) {
                ((ImSettingsButton) holder.rowLayout).setText(getLabel(position));
            } else {
                // The checked state is set from PlayerActivity2 before the text; a switch row with
                // no case in bindSwitchState keeps its previous state.
                bindSwitchState((ImSwitch) holder.rowLayout, position);
                ((ImSwitch) holder.rowLayout).setText(getLabel(position));
            }
        }
        LinearLayout layout = holder.rowLayout;
        int listenerState;
        if (Integer.parseInt("0") != 0) {
            listenerState = 7;
        } else {
            // Re-registered on every bind so the lambda captures the current position and holder
            // instead of those from the holder's previous row.
            layout.setOnClickListener(view -> onRowClick(position, holder, view));
            listenerState = 14;
        }
        if (listenerState != 0) {
            // listenerState is 14, so the subtitle view is updated for every position, including
            // the hide for rows that have none.
            bindSubtitle(holder.subtitleView, position);
        }
        // Also replaced on each bind for the same reason as the click listener; it forwards only
        // focus gains.
        holder.rowLayout.setOnFocusChangeListener((view, hasFocus) -> onRowFocusChange(position, view, hasFocus));
    }

    /**
     * Inflates one of three layouts without attaching it, leaving attachment to RecyclerView. View
     * type 0 must give an ImSwitch, type 2 an ImSettingsButton and type 1 an ImMenuItem under the
     * row id, because bindRow casts rowLayout by position.
     */
    public RowViewHolder createRow(ViewGroup parent, int viewType) {
        try {
            View itemView;
            if (viewType == 0) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131624347, parent, false);
            } else if (viewType == 2) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131624338, parent, false);
            } else {
                itemView = LayoutInflater.from(parent.getContext()).inflate(2131624346, parent, false);
            }
            return new RowViewHolder(itemView);
        } catch (CustomizationSettingsAdapter$NullPointerException e) {
            // A caught failure returns null, which onCreateViewHolder passes straight to
            // RecyclerView.
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 17, positions 0 to 16, and does not depend on the preferences
        // or PlayerActivity2 state.
        return 17;
    }

    /**
     * Rows 0, 8 and 9 become type 1 (menu item), row 2 type 2 (button) and all others type 0
     * (switch). This split must match the casts in bindRow and onRowClick; moving a row to another
     * type without changing them causes a ClassCastException.
     */
    @Override
    public int getItemViewType(int rowId) {
        if (rowId == 0 || rowId == 8 || rowId == 9) {
            return 1;
        }
        if (rowId == 2) {
            return 2;
        }
        return 0;
    }

    /**
     * A caught CustomizationSettingsAdapter$NullPointerException from bindRow is dropped, so that
     * holder stays partly bound, showing whatever the earlier steps set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindRow((RowViewHolder) holder, position);
        } catch (CustomizationSettingsAdapter$NullPointerException e) {
        }
    }

    /**
     * Delegates to createRow; the outer catch only covers exceptions createRow itself lets
     * through.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {
            return createRow(parent, viewType);
        } catch (CustomizationSettingsAdapter$NullPointerException e) {
            return null;
        }
    }
}
