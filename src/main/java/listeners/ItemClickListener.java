package listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.gardario.im.recordings.RecordingsRemindersFragment;

import tv.implayer.styles.ImMenuItem;

/**
 * A click on a settings row of the recording options dialog: opens the row's radio group.
 */
public class ItemClickListener implements View.OnClickListener {

    private final RecordingsRemindersFragment fragment;
    private final View dialogView;
    private final ViewGroup subMenu;
    private final int[] durationHolder;
    private final RadioGroup group;
    private final ImMenuItem item;

    public ItemClickListener(RecordingsRemindersFragment fragment, View dialogView, ViewGroup subMenu, int[] durationHolder, RadioGroup group, ImMenuItem item) {
        this.fragment = fragment;
        this.dialogView = dialogView;
        this.subMenu = subMenu;
        this.durationHolder = durationHolder;
        this.group = group;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        RecordingsRemindersFragment.setupRadioGroupDelegate(fragment, dialogView, subMenu, durationHolder, group, item, v);
    }
}
