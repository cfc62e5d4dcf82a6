/*
 * Backs a fixed ten-row settings list in a RecyclerView, giving each row position one of three
 * layouts (switch, button, or menu item with subtitle) and filling in its label, subtitle, switch
 * state and hint. getItemViewType picks the layout, onCreateViewHolder inflates it and
 * onBindViewHolder fills it, so the position-to-type mapping must agree with the casts in
 * bindItem, bindSwitchState and onItemClick. Clicks and focus gains go to the SettingsDialog
 * listener with the row position. Shown values are read at bind time from static fields on
 * PlayerActivity2, and a SettingsLoadException thrown while binding or clicking is caught with no
 * further action.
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

import com.gardario.im.R;

import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.settings.adapters.SettingsLoadException;

import app.player.PlayerActivity2;

import app.ui.settings.SettingsDialog;

import tv.implayer.styles.ImMenuItem;
import tv.implayer.styles.ImSettingsButton;
import tv.implayer.styles.ImSwitch;

public class SettingsAdapter4 extends RecyclerView.Adapter {

  public final int typeFirst = 0;
  public final int typeSecond = 1;
  public final int typeThird = 2;
  public final int typeNine  = 9;
  public final int typeFour  = 3;
  public final int typeFive = 4;
  public final int typeSix = 5;
  public final int typeSeven = 6;
  public final int typeEight = 7;
  public final int typeZero = 8;

    private final SettingsDialog listener;
    private final SharedPreferences prefs;
    private final Context context;

    public SettingsAdapter4(SettingsDialog listener, SharedPreferences prefs, Context context) {
        this.listener = listener;
        this.prefs = prefs;
        this.context = context;
    }


    /**
     * Returns the row title for a position: rows 2 and 9 come from string resources and the others
     * from helper calls keyed by an integer. A position with no case gives the empty string.
     */
    private String getLabel(int position) {
       String label = "";
        switch (position) {
            case 0: label = AttributeContextProto$1.b(250, "") ; break;

            case 1: label = AttributeContextProto$1.b(268, "") ; break;
            case 2: label = context.getString(R.string.clear_cache) ; break;
            case 9: label = context.getString(R.string.checkCurrentOption) ; break;
            case 3: label = AttributeContextProto$1.b(3, ""); break;
            case 4: label = AttributeContextProto$1.b(194, ""); break;
            case 5: label = AttributeContextProto$1.b(162, ""); break;
            case 6: label = AttributeContextProto$1.b(81, ""); break;
            case 7: label = AttributeContextProto$1.b(-3, ""); break;
            case 8: label = AttributeContextProto$1.b(48, ""); break;
        }
        return label;
    }

    /**
     * Routes a click by position: rows 0, 1, 2, 9 and 4 each call their own listener action. Every
     * other position (the switch rows 3, 5, 6, 7 and 8) passes the switch's current checked state
     * to applySetting. The cast in that last branch works only because getItemViewType gives those
     * positions the switch layout.
     */
    private void onItemClick(int position, ItemViewHolder holder, View view) {
        try {
            if (position == 0)
            {
                listener.setupSizeGroup();
            }else if (position == 1)
            {
                listener.setupSearchField();
            }else if (position == 2) {
                listener.clearCache();


            }
            else if (position == 9){
                listener.checkCurrentOption();
            }else if (position == 4){
                listener.checkSavedInterval();
            } else {
                listener.applySetting(this, ((ImSwitch) holder.itemLayout).getSwitch().isChecked(), position);
            }
        }catch (SettingsLoadException ex){
        }
    }

    /**
     * Only a focus gain updates the status text, and losing focus does nothing, so the text stays
     * on the last focused row.
     */
    private void onItemFocusChanged(int position, View view, boolean hasFocus) {
        if (hasFocus) {
            listener.setStatusText(this, position);
        }
    }


    /**
     * Sets each switch from its matching static flag on PlayerActivity2; for example, position 8
     * mirrors darkMode. A position with no case leaves the switch as it was.
     */
    private void bindSwitchState(LinearLayout s, int position) {
        try {
            switch (position) {

                case 8:
                    ((ImSwitch) s).getSwitch().setChecked(PlayerActivity2.darkMode);
                    break;

                case 3:
                    ((ImSwitch) s).getSwitch().setChecked(PlayerActivity2.enableSync);
                    break;
                case 5:
                    ((ImSwitch) s).getSwitch().setChecked(PlayerActivity2.autoRotateEnabled);
                    break;

                case 6:
                    ((ImSwitch) s).getSwitch().setChecked(PlayerActivity2.enableCasting);
                    break;

                case 7:
                    ((ImSwitch) s).getSwitch().setChecked(PlayerActivity2.animateTransitions);
                    break;
            }
        }catch (SettingsLoadException ex){
        }

    }


    private void bindHint(TextView txt, int position) {
        switch (position) {
            case 0:
                txt.setVisibility(View.VISIBLE);
                txt.setText(Interners$2.b("", 292));
                break;
            case 1:
                txt.setVisibility(View.VISIBLE);
                txt.setText(Interners$2.b("", 304));
                break;
            case 9:
                txt.setVisibility(View.VISIBLE);
                txt.setText(Interners$2.b("", 130));
                break;
            // Holders are reused within a view type, so hiding the hint here matters. A holder
            // that showed the position-0 hint can be rebound to position 4, which shares
            // typeSecond, and without GONE it would keep the old text.
            default:
                txt.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills a row to match the layout its position was given. For menu rows the subtitle joins a
     * prefix, a value from PlayerActivity2 (retryCount2, currentCategory2 or lastSyncTime) and a
     * suffix, so it shows the value as it was at bind time.
     */
    public void bindItem(final ItemViewHolder holder, final int position) {
            if (position == 0) {

                ((ImMenuItem) holder.itemLayout).setTextView(getLabel(position));
                ((ImMenuItem) holder.itemLayout).setSubTitle(FirebaseInstanceId$1.b(3249, "") + PlayerActivity2.retryCount2 + FirebaseInstanceId$1.b(-1, ""));
            }else if (position == 1 || position == 2){
                ((ImSettingsButton) holder.itemLayout).setText(getLabel(position));
            }else  if (position == 9) {
                ((ImMenuItem) holder.itemLayout).setTextView(getLabel(position));
                ((ImMenuItem) holder.itemLayout).setSubTitle(FirebaseInstanceId$1.b(230, "") + PlayerActivity2.currentCategory2 + FirebaseInstanceId$1.b(356, ""));
            }else if (position == 4){
                ((ImMenuItem) holder.itemLayout).setTextView(getLabel(position));
                ((ImMenuItem) holder.itemLayout).setSubTitle(FirebaseInstanceId$1.b(150, "") + PlayerActivity2.lastSyncTime + FirebaseInstanceId$1.b(297, ""));
            }else {
                bindSwitchState((ImSwitch) holder.itemLayout, position);
                ((ImSwitch) holder.itemLayout).setText(getLabel(position));
            }

            // Listeners are set again on every bind, so a reused holder reports its new position
            // rather than the one it was first bound to.
            holder.itemLayout.setOnClickListener((view) -> onItemClick(position, holder, view));
            bindHint(holder.valueText, position);
            holder.itemLayout.setOnFocusChangeListener((view, hasFocus) -> onItemFocusChanged(position, view, hasFocus));

    }


    /**
     * Holds the row container and the hint text view. itemLayout is later cast to ImMenuItem,
     * ImSettingsButton or ImSwitch, so each inflated layout must supply the matching type under
     * settings_wrapper_row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemLayout;
        public TextView valueText;

        public ItemViewHolder(View view) {
            super(view);
            itemLayout = view.findViewById(R.id.settings_wrapper_row);
            valueText = view.findViewById(R.id.im_settings_title_sub);
        }
    }



    /**
     * Inflates the layout for a view type without attaching it, because RecyclerView attaches rows
     * itself. Any type other than typeFirst or typeThird, such as typeSecond, falls through to the
     * menu row layout.
     */
    public ItemViewHolder createItemView  (ViewGroup parent, int viewType){

        View v =
        viewType == typeFirst ?  LayoutInflater.from(parent.getContext()).inflate(R.layout.imui_settings_row_switch, parent, false)   :
        viewType == typeThird ?  LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_playlists_button, parent, false)   :
        LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_playlists_row, parent, false)
        ;
        return new ItemViewHolder(v);
    }



    @Override
    public int getItemCount() {
        // The count is fixed at ten, so positions 0 through 9 are bound, and each of them has a
        // branch in the methods above.
        return 10;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            bindItem((ItemViewHolder) holder, position);
        }catch (SettingsLoadException ex){

        }
    }

    // Menu items with a subtitle use typeSecond, buttons typeThird, switches typeFirst
    @Override
    public int getItemViewType(int position) {

        return (position == 0 || position == 9 ||  position == 4  ) ? typeSecond :
               (position == 1 || position == 2) ? typeThird : typeFirst;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        try
        {
           // If createItemView throws SettingsLoadException, this method returns null instead of a
           // holder.
           return createItemView(parent, viewType);
      }catch (SettingsLoadException ex){
        return null;
      }

    }
}
