/*
 * Drives a fixed list of thirteen settings rows whose state and actions live in a MoviesFragment.
 * getItemViewType picks one of three layouts per row, and createItemHolder inflates it. bindItem
 * then casts the shared switchView to the matching widget, fills its label, checked state or
 * subtitle, and wires click and focus listeners. Clicks and focus gains go back to the fragment
 * with the row index. The row numbering used in getItemViewType, bindItem, getLabel,
 * bindSwitchState and onItemClick must therefore stay in step.
 */
package app.vod.ui;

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
import com.gardario.im.vod.MoviesFragment;
import com.gardario.im.vod.adapters.VODSettingsAdapter$ParseException;

import strings.StringDecoder;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSettingsButton;
import tv.implayer.styles.ImSwitch;

public class SettingsAdapter extends RecyclerView.Adapter {
    private final MoviesFragment fragment;
    /**
     * rootView is passed to the fragment's handlers for rows 7 and 12; context resolves the string
     * resources for rows 10 and 12.
     */
    public SettingsAdapter(MoviesFragment fragment, View rootView, SharedPreferences sharedPreferences, Context context) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.prefs = sharedPreferences;
        this.context = context;
    }

    private View rootView;
    private final SharedPreferences prefs;
    private final Context context;

    /**
     * These fields are final with constant initializers, which makes them constant variables, so
     * getLabel and bindSubtitle can use them as switch case labels.
     */
    public final int rowIndex0 = 0;
    public final int rowIndex1 = 1;
    public final int rowIndex2 = 2;
    public final int rowIndex3 = 3;
    public final int rowIndex4 = 4;
    public final int rowIndex5 = 5;
    public final int rowIndex6 = 6;
    public final int rowIndex7 = 7;
    public final int rowIndex8 = 8;


    public final int rowIndex9 = 9;
    public final int rowIndex10 = 10;
    public final int rowIndex11 = 11;
    public final int rowIndex12 = 12;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {

            bindItem((SettingsHolder) holder, position);
        } catch (VODSettingsAdapter$ParseException e) {
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try {

            return createItemHolder(parent, viewType);
        } catch (VODSettingsAdapter$ParseException e) {

            // On VODSettingsAdapter$ParseException, null is returned instead of a holder.
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // Matches rowIndex0 through rowIndex12.
        return 13;
    }


    /**
     * Rows 10 and 12 take string resources and the other rows take a string from Interners$2.b.
     * Row 1 has two labels, chosen by fragment.useAlternateRowOneLabel, which is read again on
     * each bind.
     */
    private String getLabel(int i) {
        // Each key condition below always selects the empty string for the decoder.
        int key;
        switch (i) {
            case rowIndex0:
                key = Interners$2.a();
                return Interners$2.b(key * 2 % key != 0 ? AttributeContextProto$1.b(22, "") : "", 154);
            case rowIndex1:
                if (fragment.useAlternateRowOneLabel) {
                    key = Interners$2.a();
                    return Interners$2.b(key * 4 % key == 0 ? "" : AttributeContextProto$1.b(1, ""), 248);
                } else {
                    key = Interners$2.a();
                    return Interners$2.b(key * 4 % key != 0 ? StringDecoder.decode("", 40, 15) : "", 70);
                }

            case rowIndex2:
                key = Interners$2.a();
                return Interners$2.b(key * 2 % key == 0 ? "" : AttributeContextProto$1.b(17, ""), 94);
            case rowIndex3:
                key = Interners$2.a();
                return Interners$2.b(key * 4 % key == 0 ? "" : AttributeContextProto$1.b(111, ""), 4);
            case rowIndex4:
                key = Interners$2.a();
                return Interners$2.b(key * 2 % key == 0 ? "" : AttributeContextProto$1.b(116, ""), 182);
            case rowIndex5:
                key = Interners$2.a();
                return Interners$2.b(key * 3 % key != 0 ? AttributeContextProto$1.b(38, "") : "", 78);
            case rowIndex6:
                key = Interners$2.a();
                return Interners$2.b(key * 5 % key != 0 ? StringDecoder.decode("", 123, 67) : "", 356);
            case rowIndex7:
                key = Interners$2.a();
                return Interners$2.b(key * 5 % key != 0 ? StringDecoder.decode("", 52, 43) : "", 168);
            case rowIndex8:
                key = Interners$2.a();
                return Interners$2.b(key * 2 % key == 0 ? "" : FirebaseInstanceId$1.b(66, ""), 144);
            case rowIndex9:
                key = Interners$2.a();
                return Interners$2.b(key * 5 % key != 0 ? FirebaseInstanceId$1.b(37, "") : "", 140);

            case rowIndex10:
                return context.getString(2132017298);

            case rowIndex11:
                key = Interners$2.a();
                return Interners$2.b(key * 4 % key != 0 ? Interners$2.b("", 96) : "", 130);
            case rowIndex12:
                return context.getString(2132017608);
        }
        // Reached only for indices outside 0 to 12.
        return "";
    }

    /**
     * Covers the switch rows only: rows 0 to 6, 8 and 9 each read one fragment flag. Row 4 is
     * inverted, so its switch is checked when rowFourDisabled is false. bindItem calls this only
     * in its switch branch, which keeps the casts valid.
     */
    private void bindSwitchState(LinearLayout view, int position) {
        if (position == rowIndex0) {
            ((ImSwitch) view).getSwitch().setChecked(fragment.rowZeroEnabled);
        } else if (position == rowIndex1) {
            ((ImSwitch) view).getSwitch().setChecked(fragment.rowOneEnabled);
        } else if (position == rowIndex2) {
            ((ImSwitch) view).getSwitch().setChecked(fragment.rowTwoEnabled);
        } else if (position == rowIndex4) {
            ((ImSwitch) view).getSwitch().setChecked(!fragment.rowFourDisabled);
        } else if (position == rowIndex6) {
            ((ImSwitch) view).getSwitch().setChecked(fragment.rowSixEnabled);
        } else if (position == rowIndex8) {
            ((ImSwitch) view).getSwitch().setChecked(fragment.rowEightEnabled);
        } else if (position == rowIndex9) {
            ((ImSwitch) view).getSwitch().setChecked(fragment.rowNineEnabled);
        }
        else if (position == rowIndex3) {
            ((ImSwitch) view).getSwitch().setChecked(fragment.rowThreeEnabled);
        }
        else if (position == rowIndex5) {
            ((ImSwitch) view).getSwitch().setChecked(fragment.rowFiveEnabled);
        }
    }

    /**
     * Only rows 0 and 4 show a subtitle. Every other row sets it to GONE, which clears the
     * visibility a recycled holder kept from showing row 0 or 4.
     */
    private void bindSubtitle(TextView t,int position) {

        try {
            int key;
            switch (position) {
                case rowIndex0:
                    t.setVisibility(View.VISIBLE);
                    key = Interners$2.a();
                    t.setText(Interners$2.b(key * 5 % key == 0 ? "" : FirebaseStorage$2.b("", 29), 72));
                    break;
                case rowIndex4:
                    t.setVisibility(View.VISIBLE);
                    key = Interners$2.a();
                    t.setText(Interners$2.b(key * 2 % key == 0 ? "" : AttributeContextProto$1.b(21, ""), 240));
                    break;
                default:
                    t.setVisibility(View.GONE);
            }
        } catch (VODSettingsAdapter$ParseException e) {
        }
    }

    /**
     * Rows 7, 10, 11 and 12 each call their own fragment handler: row 10 passes a null view, and
     * rows 7 and 12 pass rootView. Every other row is treated as a switch and reports this
     * adapter, the switch's current checked state, the index and the switch itself.
     */
    private void onItemClick(int position, SettingsHolder holder, View view) {

        if (position==rowIndex10) {

            fragment.onRowTenClick(null);
        }

        else if (position==rowIndex12) {
            fragment.onRowTwelveClick(rootView);
        }
        else if (position==rowIndex11) {
            fragment.onRowElevenClick();
        }
        else if (position==rowIndex7) {
            fragment.onMenuRowClick(rootView);
        }
        else {

            fragment.onSwitchRowClick(this, ((ImSwitch)holder.switchView).getSwitch().isChecked(), position,((ImSwitch)holder.switchView).getSwitch());
        }
    }

    /**
     * Only focus gains are reported; losing focus does nothing here.
     */
    private void onItemFocusChanged(int position, View view, boolean hasFocus) {
        if (hasFocus) {
            fragment.onSettingsRowFocused(this,position);
        }
    }

    /**
     * viewType 0 and 2 get their own layouts; any other value, which getItemViewType gives only to
     * row 7, falls through to the third layout.
     */
    public SettingsHolder createItemHolder(ViewGroup parent, int viewType) {

        View view;

        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(2131624347, parent, false);
        } else if (viewType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(2131624338, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(2131624346, parent, false);
        }
        return new SettingsHolder(view);
    }

    public void bindItem(SettingsHolder holder, int position) {
        // These branches mirror getItemViewType: rows 10 to 12 are buttons, row 7 is a menu item
        // and the rest are switches. Moving a row to another view type without changing both
        // places fails with a ClassCastException.
        if (position == rowIndex10 || position == rowIndex12 || position == rowIndex11) {
            ((ImSettingsButton) holder.switchView).setText(getLabel(position));
        } else if (position == rowIndex7) {
            ((ImMenuItem) holder.switchView).setTextView(getLabel(position));
            // The subtitle starts as a string from FirebaseStorage$2.b plus menuRowValue. When
            // showMenuRowDetails is set, it is replaced by another prefix followed by the three
            // detail fields, joined with no separator.
            int key = FirebaseStorage$2.a();
            ((ImMenuItem) holder.switchView).setSubTitle(FirebaseStorage$2.b(key * 5 % key == 0 ? "" : Interners$2.b("", 111), 278) + fragment.menuRowValue);
            if(fragment.showMenuRowDetails){
                int detailKey = FirebaseStorage$2.a();
                ((ImMenuItem) holder.switchView).setSubTitle(
                        FirebaseStorage$2.b(detailKey * 2 % detailKey != 0 ? FirebaseInstanceId$1.b(62, "") : "", 148) +
                                fragment.menuRowDetailStart + "" +
                                   fragment.menuRowDetailMiddle + "" +
                                fragment.menuRowDetailEnd
                );

            }

        } else {
            bindSwitchState(
                    (ImSwitch) holder.switchView, position

            );
            ((ImSwitch) holder.switchView).setText(getLabel(position));
        }

        // Listeners are set again on every bind, which replaces the ones from the holder's
        // previous row so they carry the current position.
        holder.switchView.setOnClickListener(view -> {


                    onItemClick(position, holder, view);


        });
        bindSubtitle(holder.subtitleView, position);
        holder.switchView.setOnFocusChangeListener((view1, hasFocus) -> {

            onItemFocusChanged(position, view1, hasFocus);
        });

    }

    /**
     * Type 1 is row 7, type 2 is rows 10 to 12, and type 0 is every other row; createItemHolder
     * picks the layout from this.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == rowIndex7) {
            return 1;
        }
        if (position == rowIndex10 || position == rowIndex12 || position == rowIndex11) {
            return 2;
        }
        return 0;
    }

    /**
     * As an inner class, each holder keeps a reference to the adapter. switchView is the row
     * widget that bindItem casts according to the row type, and subtitleView is the optional line
     * that bindSubtitle shows or hides.
     */
    public class SettingsHolder extends RecyclerView.ViewHolder {
        public TextView subtitleView;
        public LinearLayout switchView;

        public SettingsHolder(View view) {
            super(view);
            switchView = view.findViewById(2131428385);
            subtitleView = view.findViewById(2131429520);
        }
    }
}
