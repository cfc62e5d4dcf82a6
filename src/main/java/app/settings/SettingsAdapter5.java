/*
 * Drives a fixed ten-row settings list inside a PlaybackSettingsDialog. Menu rows open further
 * panels on the dialog, and switch rows mirror static flags on PlayerActivity2. RecyclerView asks
 * getItemViewType for each position, onCreateViewHolder passes that type to createItemView to
 * inflate a layout, and onBindViewHolder hands the holder to bindItem. bindItem fills the title
 * through getTitle and writes a subtitle from current state: a SharedPreferences string,
 * PlayerActivity2 static fields, or a table keyed by timeout value. It then attaches click and
 * focus listeners that route back into the dialog. A row is known only by its adapter position, so
 * getItemViewType, getTitle, bindItem, onItemClick and bindSwitch must agree on which position is
 * which row.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.settings.adapters.PlaybackSettingsAdapter$NullPointerException;

import logging.Logger;
import app.player.PlayerActivity2;
import codec.StringCodec;
import app.ui.settings.PlaybackSettingsDialog;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSwitch;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive as RecyclerView.ViewHolder and
 * onBindViewHolder casts them to ItemHolder; createItemView only ever builds ItemHolder instances,
 * which keeps that cast valid.
 */
public class SettingsAdapter5 extends RecyclerView.Adapter {

    /**
     * The dialog that owns this list. Every click and every focus gain ends in one of its methods,
     * and the adapter passes itself to onStreamSettingToggled and onStreamItemFocused so the
     * dialog knows which adapter sent the event.
     */
    private final PlaybackSettingsDialog context;
    /**
     * Position indices 0 through 9, one per row. getItemCount derives the row count from
     * tenthItem, so a new row needs an index here and a branch in getTitle, getItemViewType,
     * bindItem and onItemClick.
     */
    public final int firstItem = 0;
    public final int secondItem = 1;
    public final int thirdItem = 2;
    public final int fourthItem = 3;
    public final int fifthItem = 4;
    public final int sixthItem = 5;
    public final int seventhItem = 6;
    public final int eighthItem = 7;
    public final int ninthItem = 8;
    public final int tenthItem = 9;
    /**
     * Read only when binding the first row, where the string stored under a computed key becomes
     * that row's subtitle.
     */
    private final SharedPreferences sharedPref;
    /**
     * Used only by getTitle to turn string resource ids into row titles; the dialog field is a
     * separate object and is not used for resources.
     */
    private final Context c;

    public SettingsAdapter5(PlaybackSettingsDialog context, SharedPreferences sharedPref, Context c) {
        this.context = context;
        this.sharedPref = sharedPref;
        this.c= c;
    }
    /**
     * Picks a row label by position. Positions 2, 4, 5, 8 and 9 come from string resources through
     * c. Positions 0, 1, 3, 6 and 7 come from Interners$2.b, called with a fixed int per row:
     * 2*107 = 214, (-15)*2 = -30, (-5)*3 = -15, 2*101 = 202 and 11*2 = 22. A position outside 0..9
     * matches no branch and returns key's starting value.
     */
    private String getTitle(int position){
        String key = "";
        if (position == firstItem) {
            int check= Interners$2.a();
            key = Interners$2.b(check*4%check==0?"":StringCodec.decode("",74,20),2*107);

        } else if (position == secondItem) {
            int check= Interners$2.a();
            key = Interners$2.b(check*3%check!=0?StringCodec.decode("",41,30):"",(-15)*2);
        } else if (position == thirdItem) {
            // The integer passed to getString is a resource id. It must exist in the app's
            // resources or getString throws Resources.NotFoundException.
            key = c.getString(2132018144);
        } else if (position == fourthItem) {
            int check= Interners$2.a();
            key = Interners$2.b(check*3%check==0?"":AttributeContextProto$1.b(111,""),(-5)*3);
        } else if (position == fifthItem) {
            key = c.getString(2132017321);
        } else if (position == sixthItem) {
            key = c.getString(2132017429);
        } else if (position == seventhItem) {
            int check= Interners$2.a();
            key=Interners$2.b(check*5%check!=0?FirebaseInstanceId$1.b(21,""):"",2*101);
        } else if (position == eighthItem) {
            int check= Interners$2.a();
            key=Interners$2.b(check*5%check!=0?FirebaseInstanceId$1.b(67,""):"",11*2);
        } else if (position == ninthItem) {
            key = c.getString(2132017934);
        } else if (position == tenthItem) {
            key = c.getString(2132017880);
        }
        return key;
    }
    /**
     * Handles a tap on a row. Positions 0, 1, 4, 6 and 7 are the menu rows, and each opens its own
     * panel on the dialog. Every other position falls through to the last branch, which treats the
     * row as a switch.
     */
    private void onItemClick(int position, ItemHolder holder,View v) {


        if (position == firstItem) {
            context.showTrustedAppsPanel();

        } else if (position == secondItem) {
            context.showSourceSettings();

        } else if (position == seventhItem) {
            context.showLoadTimeoutSettings();
        }
        else if (position == fifthItem) {
            context.showCustomNameDialog();
        }
        else if (position == eighthItem) {
            context.showTimeoutSettings();
        }
        else {
            // Only positions 2, 3, 5, 8 and 9 reach here, and getItemViewType gives them the
            // switch layout, so this cast matches. The checked state is read at tap time and sent
            // with the position so the dialog can tell which flag changed.
            ImSwitch switchView = (ImSwitch) holder.item;
            context.onStreamSettingToggled(this,switchView.getSwitch().isChecked(),position);
        }

    }
    /**
     * Runs on every focus gain or loss. It logs one line built from an Interners$2.b result
     * followed by the new focus value. Only a gain tells the dialog which position now has focus.
     */
    private void onItemFocusChange(int position, View v, boolean hasFocus) {
        StringBuilder builder = new StringBuilder();
        int check = Interners$2.a();
        String prefix = check*3%check==0?"":StringCodec.decode("",88,54);
        boolean focusValue;
        if (Integer.parseInt("0") != 0) {
            focusValue = true;
        } else {
            builder.append(Interners$2.b(prefix, 2501));
            focusValue = hasFocus;
        }
        Logger.log(builder.append(focusValue).toString());
        // A focus loss stops after logging, so the dialog hears only about the row that gained
        // focus.
        if (hasFocus) {
            context.onStreamItemFocused(this,position);
        }
    }

    /**
     * Sets a switch's checked state from the PlayerActivity2 static field for its position: 2
     * hardwareDecoding, 3 autoReconnect, 5 loadTimeoutEnabled, 8 showChannelNumbers, 9
     * keepContentOnReset. Other positions leave the switch as it is. A
     * PlaybackSettingsAdapter$NullPointerException thrown inside is swallowed, and the switch
     * keeps its previous state.
     */
    private void bindSwitch(ImSwitch item, int position) {
        try {
            if (position == thirdItem) {
                item.getSwitch().setChecked(PlayerActivity2.hardwareDecoding);
            }
            else if (position == fourthItem) {
                item.getSwitch().setChecked(PlayerActivity2.autoReconnect);
            }
            else if (position == sixthItem) {
                item.getSwitch().setChecked(PlayerActivity2.loadTimeoutEnabled);
            }
            else if (position == ninthItem) {
                item.getSwitch().setChecked(PlayerActivity2.showChannelNumbers);
            }
            else if (position == tenthItem) {
                item.getSwitch().setChecked(PlayerActivity2.keepContentOnReset);
            }
        } catch (PlaybackSettingsAdapter$NullPointerException ignored) {}
    }
    /**
     * Shows the holder's secondary TextView only for positions 0 and 5 (firstItem and sixthItem),
     * filling it from Interners$2.b with 154 and 200. Every other row sets it to GONE, which also
     * hides text left on a recycled view.
     */
    private void bindSubtitle(TextView item, int position) {
        if (position == 0) {
            item.setVisibility(View.VISIBLE);
            int check = Interners$2.a();
            item.setText(Interners$2.b(check*4%check==0?"":FirebaseInstanceId$1.b(84,""),154));
        }
        else if (position == 5) {
            item.setVisibility(View.VISIBLE);
            int check = Interners$2.a();
            item.setText(Interners$2.b(check*2%check==0?"":AttributeContextProto$1.b(60,""),200));
        }
        else {
            item.setVisibility(View.GONE);
        }
    }
    /**
     * Binds one row in three steps. First a per-position branch sets the title and subtitle for
     * menu rows, or the checked state and text for switch rows. Then the click listener and the
     * secondary subtitle are applied, and last the focus listener. Both listeners capture the
     * position passed here, so they report the position the row had when it was bound.
     */
    public void bindItem(ItemHolder holder,  int position) {
        // Scratch values shared by the branches below. Each branch overwrites the ones it uses
        // before it builds a seed for FirebaseInstanceId$1.b.
        String number = "0";
        int baseSeed = 7;
        int guard = 4;
        int addend = 0;
        SharedPreferences preferences = null;
        StringBuilder builder = null;
        ImMenuItem menuItem = null;
        int factor = 1;
        if (position == firstItem) {
            LinearLayout layout = holder.item;
            int stage;
            if (Integer.parseInt("0") != 0) {
                number = "0";
                stage = 4;
            } else {
                ((ImMenuItem) layout).setTextView(getTitle(position));
                stage = 13;
            }
            StringBuilder subtitle;
            ImMenuItem titleItem;
            // stage was set to 13 just above, so titleItem and the subtitle builder are both
            // assigned before the setSubTitle call at the end of this branch dereferences them.
            if (stage != 0) {
                titleItem = (ImMenuItem) holder.item;
                subtitle = new StringBuilder();
                number = "0";
            } else {
                titleItem = null;
                subtitle = null;
            }
            int low;
            int high;
            if (Integer.parseInt(number) != 0) {
                low = 0;
                high = 1;
            } else {
                low = 29;
                high = 219;
            }
            // On the path taken, Integer.parseInt("0") is 0, so low and high are 29 and 219 and
            // the prefix seed is 29 + 219 = 248.
            int prefixSeed = low + high;
            int check = FirebaseInstanceId$1.a();
            String prefix = FirebaseInstanceId$1.b(prefixSeed,
                    check * 5 % check != 0 ? FirebaseStorage$2.b("", 40) : "");
            int parsed = Integer.parseInt("0");
            int dividend = 256;
            int divisor;
            if (parsed != 0) {
                divisor = 256;
            } else {
                subtitle.append(prefix);
                // preferences is set only in this branch, and the getString call below needs it to
                // be non-null.
                preferences = sharedPref;
                dividend = 859;
                divisor = 167;
            }
            // Integer division: 859 / 167 gives a key seed of 5, with the remainder dropped.
            int keySeed = dividend / divisor;
            int keyCheck = FirebaseInstanceId$1.a();
            String key = FirebaseInstanceId$1.b(keySeed, keyCheck * 3 % keyCheck == 0 ? "" : Interners$2.b("", 60));
            if (Integer.parseInt("0") != 0) {
                baseSeed = 0;
            } else {
                addend = 25;
                factor = 32;
            }
            // baseSeed keeps its initial 7 and this path sets addend 25 and factor 32, so the seed
            // for the default value is 7 + (25 + 32) = 64.
            int defaultSeed = baseSeed + (addend + factor);
            int defaultCheck = FirebaseInstanceId$1.a();
            // subtitle shows the stored preference value after a decoded prefix
            titleItem.setSubTitle(subtitle.append(preferences.getString(key,
                    FirebaseInstanceId$1.b(defaultSeed,
                    defaultCheck * 2 % defaultCheck == 0 ? "" : StringCodec.decode("", 87, 60)))).toString());
        } else if (position == secondItem) {
            ((ImMenuItem) holder.item).setTextView(getTitle(position));
            // The source subtitle is written only when streamSource is non-null and non-empty.
            // Otherwise setSubTitle is not called for this row on this bind.
            String currentUrl = PlayerActivity2.streamSource;
            if (currentUrl != null && !currentUrl.isEmpty()) {
                LinearLayout layout = holder.item;
                ImMenuItem titleItem;
                int prefixSeed;
                if (Integer.parseInt("0") != 0) {
                    titleItem = null;
                    prefixSeed = 0;
                } else {
                    titleItem = (ImMenuItem) layout;
                    builder = new StringBuilder();
                    prefixSeed = 62;
                }
                // The taken branch sets 62, so the prefix seed becomes 67.
                prefixSeed += 5;
                int check = FirebaseInstanceId$1.a();
                String text = FirebaseInstanceId$1.b(prefixSeed,
                        check * 4 % check != 0 ? FirebaseInstanceId$1.b(21, "")
                        : "");
                if (Integer.parseInt("0") == 0) {
                    builder.append(text);
                    // substring(0, 1) needs at least one character, which the isEmpty check above
                    // guarantees. For "abc" the subtitle is the prefix, then "A", then "bc". A
                    // one-character source gives just its upper-cased letter, because substring(1)
                    // is then empty.
                    text = PlayerActivity2.streamSource.substring(0, 1);
                }
                // first letter upper-cased
                titleItem.setSubTitle(builder.append(text.toUpperCase()).append(PlayerActivity2.streamSource.substring(1)).toString());
            }
        } else if (position == seventhItem) {
            ((ImMenuItem) holder.item).setTextView(getTitle(position));
            // Maps PlayerActivity2.loadTimeout to a label by exact match on 5000 to 10000 in steps
            // of 1000; any other value sets no subtitle. Each match passes its own seed to
            // FirebaseInstanceId$1.b: -3, -21, 80, 6, 254 and 1 in that order.
            long startPositionMs = PlayerActivity2.loadTimeout;
            if (startPositionMs == 5000L) {
                LinearLayout layout = holder.item;
                int seed;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                } else {
                    menuItem = (ImMenuItem) layout;
                    factor = FirebaseInstanceId$1.a();
                    seed = -3;
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 4 % factor == 0 ? ""
                        : FirebaseInstanceId$1.b(81, "")));
            } else if (startPositionMs == 6000L) {
                LinearLayout layout = holder.item;
                int seed;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                } else {
                    menuItem = (ImMenuItem) layout;
                    factor = FirebaseInstanceId$1.a();
                    seed = -21;
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 5 % factor == 0 ? ""
                        : FirebaseStorage$2.b("", 98)));
            } else if (startPositionMs == 7000L) {
                LinearLayout layout = holder.item;
                int first;
                int second;
                int third;
                int fourth;
                if (Integer.parseInt("0") != 0) {
                    first = 1;
                    second = 1;
                    third = 0;
                    fourth = 0;
                } else {
                    menuItem = (ImMenuItem) layout;
                    first = 5;
                    second = 5;
                    guard = 3;
                    third = 35;
                    fourth = 35;
                }
                int seed;
                // guard was set to 3 just above, so this branch runs and the seed is 5 + (35 + 5)
                // + 35 = 80.
                if (guard != 0) {
                    factor = FirebaseInstanceId$1.a();
                    seed = second + (third + first) + fourth;
                } else {
                    seed = 1;
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 4 % factor == 0 ? ""
                        : AttributeContextProto$1.b(69, "")));
            } else if (startPositionMs == 8000L) {
                LinearLayout layout = holder.item;
                int seed = 6;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                } else {
                    menuItem = (ImMenuItem) layout;
                    factor = FirebaseInstanceId$1.a();
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 4 % factor == 0 ? ""
                        : AttributeContextProto$1.b(26, "")));
            } else if (startPositionMs == 9000L) {
                LinearLayout layout = holder.item;
                int first;
                int second;
                int third;
                if (Integer.parseInt("0") != 0) {
                    first = 1;
                    second = 0;
                    third = 0;
                } else {
                    menuItem = (ImMenuItem) layout;
                    first = 127;
                    guard = 10;
                    second = 83;
                    third = 44;
                }
                int seed;
                // guard is 10 on this path, so the seed is 127 + 83 + 44 = 254.
                if (guard != 0) {
                    factor = FirebaseInstanceId$1.a();
                    seed = first + second + third;
                } else {
                    seed = 1;
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 5 % factor != 0 ? FirebaseInstanceId$1.b(98, "")
                        : ""));
            } else if (startPositionMs == 10000L) {
                LinearLayout layout = holder.item;
                int check;
                if (Integer.parseInt("0") != 0) {
                    check = 1;
                } else {
                    menuItem = (ImMenuItem) layout;
                    check = FirebaseInstanceId$1.a();
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(1,
                        check * 4 % check == 0 ? "" : Interners$2.b("", 26)));
            }
        } else if (position == eighthItem) {
            ((ImMenuItem) holder.item).setTextView(getTitle(position));
            // Same scheme for PlayerActivity2.connectionTimeout. It matches eleven exact values
            // from 5000 to 130000, and an unmatched value leaves the subtitle unset. Seeds run
            // from -31 for 130000 to 957 for 120000.
            long seekStepMs = PlayerActivity2.connectionTimeout;
            if (seekStepMs == 5000L) {
                LinearLayout layout = holder.item;
                int first;
                int second;
                if (Integer.parseInt("0") != 0) {
                    first = 0;
                    second = 0;
                } else {
                    menuItem = (ImMenuItem) layout;
                    factor = 136;
                    first = 117;
                    second = 19;
                }
                // factor is reassigned to 136 just above and used here as an addend, so the seed
                // is 19 + (117 + 136) = 272. The check value comes from a separate call.
                int seed = second + (first + factor);
                int check = FirebaseInstanceId$1.a();
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        check * 5 % check != 0 ? StringCodec.decode("", 54, 47) : ""));
            } else if (seekStepMs == 10000L) {
                LinearLayout layout = holder.item;
                int parsed = Integer.parseInt("0");
                int first = 33;
                int second;
                int third;
                int fourth;
                if (parsed != 0) {
                    second = 0;
                    third = 0;
                    first = 0;
                    baseSeed = 5;
                    fourth = 0;
                } else {
                    menuItem = (ImMenuItem) layout;
                    second = 67;
                    third = 67;
                    fourth = 33;
                }
                int seed;
                // baseSeed still holds its initial 7 on this path, so the seed is 33 + (67 + 33) +
                // 67 = 200.
                if (baseSeed != 0) {
                    factor = FirebaseInstanceId$1.a();
                    seed = first + (second + fourth) + third;
                } else {
                    seed = 1;
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 2 % factor == 0 ? ""
                        : FirebaseStorage$2.b("", 5)));
            } else if (seekStepMs == 15000L) {
                LinearLayout layout = holder.item;
                int seed;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                } else {
                    menuItem = (ImMenuItem) layout;
                    factor = FirebaseInstanceId$1.a();
                    seed = 3;
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 3 % factor == 0 ? ""
                        : FirebaseStorage$2.b("", 113)));
            } else if (seekStepMs == 30000L) {
                LinearLayout layout = holder.item;
                int parsed = Integer.parseInt("0");
                int first = 38;
                int second;
                int third;
                int fourth;
                if (parsed != 0) {
                    second = 0;
                    third = 0;
                    first = 0;
                    fourth = 0;
                } else {
                    menuItem = (ImMenuItem) layout;
                    second = 41;
                    third = 41;
                    fourth = 38;
                }
                // Evaluates to 41 + (38 + (41 + 38)) = 158.
                int seed = third + (first + (second + fourth));
                int check = FirebaseInstanceId$1.a();
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        check * 2 % check != 0 ? FirebaseInstanceId$1.b(68, "")
                        : ""));
            } else if (seekStepMs == 45000L) {
                LinearLayout layout = holder.item;
                int seed = 26;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                } else {
                    menuItem = (ImMenuItem) layout;
                    factor = FirebaseInstanceId$1.a();
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 3 % factor == 0 ? ""
                        : FirebaseStorage$2.b("", 65)));
            } else if (seekStepMs == 60000L) {
                LinearLayout layout = holder.item;
                int first;
                int second;
                if (Integer.parseInt("0") != 0) {
                    first = 0;
                    second = 0;
                } else {
                    menuItem = (ImMenuItem) layout;
                    second = 57;
                    factor = 70;
                    first = 13;
                }
                // factor is reused as an addend again: 13 + (57 + 70) = 140.
                int seed = first + (second + factor);
                int check = FirebaseInstanceId$1.a();
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        check * 4 % check != 0 ? Interners$2.b("", 17)
                        : ""));
            } else if (seekStepMs == 75000L) {
                LinearLayout layout = holder.item;
                int seed;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                } else {
                    menuItem = (ImMenuItem) layout;
                    factor = FirebaseInstanceId$1.a();
                    seed = 186;
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 2 % factor != 0 ? StringCodec.decode("", 68, 101) : ""));
            } else if (seekStepMs == 90000L) {
                LinearLayout layout = holder.item;
                int seed;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                } else {
                    menuItem = (ImMenuItem) layout;
                    factor = FirebaseInstanceId$1.a();
                    seed = 477;
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 3 % factor != 0 ? FirebaseInstanceId$1.b(77, "")
                        : ""));
            } else if (seekStepMs == 105000L) {
                LinearLayout layout = holder.item;
                int seed;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                } else {
                    menuItem = (ImMenuItem) layout;
                    factor = FirebaseInstanceId$1.a();
                    seed = 53;
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 3 % factor != 0 ? Interners$2.b("", 11) : ""));
            } else if (seekStepMs == 120000L) {
                LinearLayout layout = holder.item;
                int seed;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                } else {
                    menuItem = (ImMenuItem) layout;
                    factor = FirebaseInstanceId$1.a();
                    seed = 957;
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 3 % factor == 0 ? ""
                        : AttributeContextProto$1.b(91, "")));
            } else if (seekStepMs == 130000L) {
                LinearLayout layout = holder.item;
                int seed;
                if (Integer.parseInt("0") != 0) {
                    seed = 1;
                } else {
                    menuItem = (ImMenuItem) layout;
                    factor = FirebaseInstanceId$1.a();
                    seed = -31;
                }
                menuItem.setSubTitle(FirebaseInstanceId$1.b(seed,
                        factor * 3 % factor != 0 ? FirebaseStorage$2.b("", 102)
                        : ""));
            }
        } else if (position == fifthItem) {
            LinearLayout layout = holder.item;
            int stage;
            if (Integer.parseInt("0") != 0) {
                number = "0";
                stage = 12;
            } else {
                ((ImMenuItem) layout).setTextView(getTitle(position));
                stage = 2;
            }
            ImMenuItem titleItem;
            // stage is 2, so titleItem and builder are both set before the setSubTitle call below
            // uses them, as in the first row.
            if (stage != 0) {
                titleItem = (ImMenuItem) holder.item;
                builder = new StringBuilder();
                number = "0";
            } else {
                titleItem = null;
            }
            int first;
            int second;
            if (Integer.parseInt(number) != 0) {
                first = 0;
                second = 0;
            } else {
                factor = 82;
                first = 74;
                second = 8;
            }
            // The seed is 8 + (74 + 82) = 164. The subtitle is the resulting prefix followed by
            // PlayerActivity2.customName, and StringBuilder.append writes "null" if that field is
            // null.
            int seed = second + (first + factor);
            int check = FirebaseInstanceId$1.a();
            titleItem.setSubTitle(builder.append(FirebaseInstanceId$1.b(seed,
                    check * 5 % check == 0 ? "" : AttributeContextProto$1.b(115, "")))
                    .append(PlayerActivity2.customName).toString());
        } else {
            // Positions 2, 3, 5, 8 and 9 are the switch rows. The checked state is applied first
            // and the title text second, both on the same ImSwitch.
            bindSwitch((ImSwitch) holder.item, position);
            ((ImSwitch) holder.item).setText(getTitle(position));
        }
        // Shared tail for every row. stage becomes 12 once the click listener is attached, so
        // bindSubtitle runs on that path.
        LinearLayout layout = holder.item;
        int stage;
        if (Integer.parseInt("0") != 0) {
            stage = 9;
        } else {
            layout.setOnClickListener(v -> onItemClick(position, holder, v));
            stage = 12;
        }
        if (stage != 0) {
            bindSubtitle(holder.subtitle, position);
        }
        // View keeps a single focus listener and a single click listener, so binding replaces them
        // and a recycled view drops the previous row's position.
        holder.item.setOnFocusChangeListener((v, hasFocus) -> onItemFocusChange(position, v, hasFocus));

    }

    /**
     * Chooses a layout by view type. Type 0, which getItemViewType gives the switch rows, inflates
     * 2131624347, and type 1, the menu rows, takes the else branch and 2131624346. attachToRoot is
     * false so that RecyclerView attaches the view itself.
     */
    public ItemHolder createItemView(ViewGroup viewGroup, int viewType) {
        View parent;
        if (viewType == firstItem) {
            parent = LayoutInflater.from(viewGroup.getContext()).inflate(2131624347, viewGroup, false);
        } else if (viewType == thirdItem) {
            parent = LayoutInflater.from(viewGroup.getContext()).inflate(2131624338, viewGroup, false);
        }
        else {
            parent = LayoutInflater.from(viewGroup.getContext()).inflate(2131624346, viewGroup, false);
        }
        return new ItemHolder(parent);
    }

    @Override
    public int getItemCount() {
        // tenthItem is 9, so the list always has ten rows whatever the current settings are.
        return tenthItem + 1;
    }

    // menu entries use view type 1, switches view type 0
    @Override
    public int getItemViewType(int position) {
        // These five positions are the ones bindItem casts to ImMenuItem. For the rest, firstItem
        // is returned as the value 0.
        if (position == firstItem || position == secondItem || position == fifthItem || position == seventhItem || position == eighthItem)
            return 1;
        else
            return firstItem;
    }

    /**
     * Holds the two views bindItem touches. The view found as item must be an ImMenuItem in type 1
     * layouts and an ImSwitch in type 0 layouts, because bindItem and onItemClick cast it without
     * checking and a mismatch throws ClassCastException.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        public LinearLayout item;
        public TextView subtitle;

        public ItemHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(2131428385);
            // The secondary TextView that bindSubtitle shows for positions 0 and 5 and hides for
            // the rest.
            subtitle = itemView.findViewById(2131429520);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only PlaybackSettingsAdapter$NullPointerException is caught. The row then stays partly
        // bound, with no listeners if the throw came before they were attached. Other exceptions,
        // ClassCastException included, propagate to RecyclerView.
        try {
            bindItem((ItemHolder) holder, position);
        } catch (PlaybackSettingsAdapter$NullPointerException ignored) {

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // If createItemView throws a PlaybackSettingsAdapter$NullPointerException, this returns
        // null instead of a holder.
        try {
            return createItemView(parent, viewType);
        } catch (PlaybackSettingsAdapter$NullPointerException exception) {
            return null;
        }
    }
}
