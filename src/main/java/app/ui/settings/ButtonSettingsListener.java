package app.ui.settings;

import app.settings.ButtonSettingsAdapter;
import app.settings.SettingsAdapter3;

/**
 * The host of the buttons page (ButtonSettingsAdapter) and of the customisation page (SettingsAdapter3):
 * it hears their rows' clicks, switches and focus.
 */
public interface ButtonSettingsListener {

    void onFirstButtonClick(boolean fromPlayer);

    void onSecondButtonClick(boolean fromPlayer);

    void onThirdButtonClick();

    void onSwitchToggled(ButtonSettingsAdapter adapter, boolean isChecked, int position);

    void onItemFocused(ButtonSettingsAdapter adapter, int position);

    void onOptionRowClick();

    void onNumberRowClick();

    void onChoiceRowClick();

    void onButtonRowClick();

    void onSwitchRowClick(SettingsAdapter3 adapter, boolean isChecked, int position);

    void onRowFocused(SettingsAdapter3 adapter, int position);
}
