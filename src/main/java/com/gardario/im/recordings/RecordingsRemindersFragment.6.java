package com.gardario.im.recordings;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import com.google.common.collect.Interners$2;
import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.nononsenseapps.filepicker.FilePickerActivity;

import java.io.File;

import strings.StringDecoder;
import app.dialog.AppUtils;

import tv.implayer.styles.ImMenuItem;

public class RecordingsRemindersFragment extends Fragment {
    private ViewGroup container;

    private String reminderDate = "";
    private String messageText = "";
    private String extraText = "";
    private String noteText = "";
    private String filterText = "";

    private ImageButton animatedButton;
    private String cachedKeyA;

    private View rootView2;
    private ActivityResultLauncher<Intent> filePickerLauncher;
    private ActivityResultLauncher<Intent> deleteLauncher;
    private boolean notifyEnabled;
    private SharedPreferences prefs;

    private void launchFilePicker(View view) {
        int seed;
        Intent intent = new Intent(FirebaseInstanceId$1.b(328,
                (seed = FirebaseInstanceId$1.a()) * 5 % seed != 0 ? FirebaseStorage$2.b("",
                        37) : ""));
        int seed2 = FirebaseInstanceId$1.a();
        String key = FirebaseInstanceId$1.b(188,
                seed2 * 4 % seed2 == 0 ? "" : AttributeContextProto$1.b(83,
                        ""));
        int seed3 = FirebaseInstanceId$1.a();
        intent.putExtra(key, FirebaseInstanceId$1.b(4, seed3 * 4 % seed3 != 0 ? StringDecoder.decode("", 8, 24) : ""));
        int seed4 = FirebaseInstanceId$1.a();
        String key2 = FirebaseInstanceId$1.b(120,
                seed4 * 5 % seed4 == 0 ? "" : FirebaseInstanceId$1.b(51,
                        ""));
        int seed5 = FirebaseInstanceId$1.a();
        intent.putExtra(key2, FirebaseInstanceId$1.b(216, seed5 * 5 % seed5 == 0 ? "" : Interners$2.b("",
                        49)));

        try {
            deleteLauncher.launch(intent);
        } catch (ActivityNotFoundException e2) {
            e2.printStackTrace();
            Context context;
            int index;
            if (Integer.parseInt("0") != 0) {
                context = null;
                index = 1;
            } else {
                context = r0();
                index = 6;
            }
            int seed6 = FirebaseInstanceId$1.a();
            Toast.makeText(context, FirebaseInstanceId$1.b(index,
                    seed6 * 5 % seed6 == 0 ? "" : StringDecoder.decode("",
                            74, 78)), 1)
                    .show();
        }

    }

    private void animateButton(View view, boolean z) {
        try {
            Animation animation =
                    z ? AnimationUtils.loadAnimation(r0(), 2130772018) : AnimationUtils.loadAnimation(r0(), 2130772022);
            animatedButton.startAnimation(animation);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    private void onBackClick(View view) {
        showReminderDialog();
    }

    public static void setupRadioGroupDelegate(RecordingsRemindersFragment recordingsRemindersFragment, View view, ViewGroup viewGroup, int[] iArr, RadioGroup radioGroup, ImMenuItem imMenuItem, View view2) {
        recordingsRemindersFragment.setupRadioGroup(view, viewGroup, iArr, radioGroup, imMenuItem, view2);
    }

    private void onPrimaryClick(View view) {
        showReminders();
    }

    private void onSecondaryClick(View view) {
        showRecordings();
    }

    private void validateAndSubmit(EditText editText, EditText editText2, EditText editText3, EditText editText4, View view) {
        Editable text = editText.getText();
        int step;
        String obj;
        if (Integer.parseInt("0") != 0) {
            step = 4;
            obj = "0";
        } else {
            messageText = text.toString();
            text = editText2.getText();
            step = 13;
            obj = "0";
        }
        if (step != 0) {
            reminderDate = text.toString();
            text = editText3.getText();
            obj = "0";
        }
        if (Integer.parseInt(obj) == 0) {
            extraText = text.toString();
            text = editText4.getText();
        }
        noteText = text.toString();
        boolean empty = messageText.isEmpty();
        int offset = 1;
        if (empty && filterText.isEmpty() && reminderDate.isEmpty()) {
            Context context = r0();
            int seed = StringDecoder.seed();
            String prefix = seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 103);
            int base = 55;
            int shift;
            if (Integer.parseInt("0") != 0) {
                shift = 55;
                base = 0;
            } else {
                offset = 132;
                shift = 77;
            }
            Toast.makeText(context, StringDecoder.decode(prefix, 85, shift + (base + offset)), 0).show();
        } else {
            Context context = r0();
            int seed = StringDecoder.seed();
            String prefix;
            if (seed * 3 % seed == 0) {
                prefix = "";
            } else {
                prefix = AttributeContextProto$1.b(90, "");
            }
            int base = 10;
            int shift;
            if (Integer.parseInt("0") != 0) {
                shift = 11;
            } else {
                base = 28;
                offset = 48;
                shift = 15;
            }
            Toast.makeText(context, shift != 0 ? StringDecoder.decode(prefix, 47, offset + base) : prefix, 0).show();
            new ListRecordingsTask().execute(new File[0]);
        }

    }

    private static void updateLabel(TextView textView, View view, boolean z) {
        if (z) {
            try {
                int seed = StringDecoder.seed();
                textView.setText(
                        StringDecoder.decode(
                                seed * 3 % seed != 0 ? Interners$2.b("",
                                        9) : "",
                                79, 212
                        )
                );
            } catch (RecordingsRemindersFragment$Exception ignored) {

            }
        }

    }

    private void saveToggleState(CompoundButton compoundButton, boolean z) {
        boolean enabled = false;
        int keyIndex = 1;
        if (z) {
            SharedPreferences.Editor edit = prefs.edit();
            int seed = StringDecoder.seed();
            String b2;
            if (seed * 2 % seed != 0) {
                b2 = Interners$2.b("", 34);
            } else {
                b2 = "";
            }
            if (Integer.parseInt("0") == 0) {
                b2 = StringDecoder.decode(b2, 6, 2209);
                enabled = true;
            }
            edit.putBoolean(b2, enabled).apply();
            notifyEnabled = true;
        } else {
            SharedPreferences.Editor edit2 = prefs.edit();
            int seed = StringDecoder.seed();
            String b3 = seed * 3 % seed == 0 ? "" : AttributeContextProto$1.b(8,
                    "");
            if (Integer.parseInt("0") == 0) {
                keyIndex = 253;
            }
            keyIndex += 39;
            edit2.putBoolean(StringDecoder.decode(b3, 46, keyIndex), false).apply();
            notifyEnabled = false;
        }

    }

    private static void updateHint(TextView textView, View view, boolean z) {
        if (z) {
            int seed = FirebaseStorage$2.a();
            textView.setText(
                    FirebaseStorage$2.b(
                            seed * 5 % seed == 0 ? "" : Interners$2.b(
                                    "", 109),
                            15
                    )
            );
        }

    }

    private void onRadioChecked(RadioGroup radioGroup, int[] iArr, ImMenuItem imMenuItem, View view, ViewGroup viewGroup, RadioGroup radioGroup2, int i2) {
        String obj = ((RadioButton) radioGroup.findViewById(i2)).getText().toString();
        int seed = AttributeContextProto$1.a();
        String replace = obj.replace(
                AttributeContextProto$1.b(222,
                        seed * 2 % seed == 0 ? "" : StringDecoder.decode(
                                "",
                                35, 104)), "");
        int check = Integer.parseInt("0");
        int offset = 1;
        int step;
        SharedPreferences.Editor edit;
        int parseInt;
        if (check != 0) {
            step = 10;
            edit = null;
            parseInt = 1;
        } else {
            parseInt = Integer.parseInt(replace);
            edit = prefs.edit();
            step = 3;
        }
        int base;
        if (step != 0) {
            base = 44;
            offset = 290;
        } else {
            base = 0;
        }
        int keyIndex = base + offset;
        int seed2 = AttributeContextProto$1.a();
        edit.putInt(
                AttributeContextProto$1.b(keyIndex,
                        seed2 * 3 % seed2 != 0 ? StringDecoder.decode(
                                "",
                                124, 103) : ""), parseInt
        ).apply();
        iArr[0] = parseInt;
        StringBuilder builder = new StringBuilder().append(parseInt);
        int seed3 = AttributeContextProto$1.a();
        imMenuItem.setSubTitle(
                builder.append(AttributeContextProto$1.b(
                        272,
                        seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode(
                                "",
                                16, 15))).toString()
        );
        AppUtils.animateSharedAxisForward(
                Integer.parseInt("0") != 0 ? null : (ViewGroup) view.findViewById(
                        2131428112),
                false
        );
        View findViewById = view.findViewById(2131429441);
        if (Integer.parseInt("0") == 0) {
            findViewById.setVisibility(8);
            viewGroup.setVisibility(0);
        }
        imMenuItem.requestFocus();
        radioGroup.setOnCheckedChangeListener(null);

    }

    private void setupRadioGroup(View view, ViewGroup viewGroup, int[] iArr, RadioGroup radioGroup, ImMenuItem imMenuItem, View view2) {
        try {
            View content = view.findViewById(2131428112);
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 11;
            } else {
                AppUtils.animateSharedAxisForward((ViewGroup) content, true);
                viewGroup.setVisibility(8);
                step = 15;
            }
            View picker = step != 0 ? view.findViewById(2131429441) : null;
            int index = 0;
            picker.setVisibility(0);
            if (iArr[0] != 0) {
                index = iArr[0] / 5;
            }
            View child = radioGroup.getChildAt(index);
            if (Integer.parseInt("0") == 0) {
                ((RadioButton) child).setChecked(true);
                child = radioGroup.getChildAt(index);
            }
            ((RadioButton) child).requestFocus();
            radioGroup.setOnCheckedChangeListener(
                    (radioGroup2, i2) -> onRadioChecked(radioGroup, iArr, imMenuItem, view, viewGroup,
                                                                                              radioGroup2, i2));
        } catch (RecordingsRemindersFragment$Exception ignored) {

        }

    }

    private static void updateSummary(TextView textView, View view, boolean z) {
        if (z) {
            int seed = Interners$2.a();
            textView.setText(Interners$2.b(
                    seed * 2 % seed == 0 ? "" : FirebaseStorage$2.b("", 65),
                    186));
        }

    }

    private void onDurationChecked(RadioGroup radioGroup, int[] iArr, ImMenuItem imMenuItem, View view, ViewGroup viewGroup, RadioGroup radioGroup2, int i2) {
        String obj = ((RadioButton) radioGroup.findViewById(i2)).getText().toString();
        int seed = AttributeContextProto$1.a();
        String replace = obj.replace(
                AttributeContextProto$1.b(136,
                        seed * 5 % seed != 0 ? FirebaseStorage$2.b(
                                "",
                                33) : ""), "");
        String check2 = "0";
        int check = Integer.parseInt("0");
        int offset = 1;
        int step;
        SharedPreferences.Editor edit;
        int parseInt;
        if (check != 0) {
            step = 13;
            edit = null;
            parseInt = 1;
        } else {
            parseInt = Integer.parseInt(replace);
            edit = prefs.edit();
            step = 4;
        }
        int base;
        int extra;
        if (step != 0) {
            base = 38;
            offset = 134;
            extra = 96;
        } else {
            base = 0;
            extra = 0;
        }
        int keyIndex = base + offset + extra;
        int seed2 = AttributeContextProto$1.a();
        edit.putInt(
                AttributeContextProto$1.b(keyIndex,
                        seed2 * 5 % seed2 != 0 ? Interners$2.b("",
                                108)
                                : ""), parseInt
        ).apply();
        iArr[0] = parseInt;
        StringBuilder builder = new StringBuilder().append(parseInt);
        int seed3 = AttributeContextProto$1.a();
        imMenuItem.setSubTitle(
                builder.append(
                        AttributeContextProto$1.b(220,
                                seed3 * 5 % seed3 == 0 ? "" : Interners$2.b(
                                        "",
                                        51))).toString());
        int step2;
        String pending;
        ViewGroup viewGroup2;
        if (Integer.parseInt("0") != 0) {
            step2 = 10;
            pending = "";
            viewGroup2 = null;
        } else {
            viewGroup2 = (ViewGroup) view.findViewById(2131428112);
            pending = "";
            step2 = 14;
        }
        View picker;
        if (step2 != 0) {
            AppUtils.animateSharedAxisForward(viewGroup2, false);
            picker = view.findViewById(2131427980);
        } else {
            check2 = pending;
            picker = null;
        }
        if (Integer.parseInt(check2) == 0) {
            picker.setVisibility(8);
            viewGroup.setVisibility(0);
        }
        imMenuItem.requestFocus();
        radioGroup.setOnCheckedChangeListener(null);

    }

    private void setupDurationGroup(View view, ViewGroup viewGroup, int[] iArr, RadioGroup radioGroup, ImMenuItem imMenuItem, View view2) {
        View content = view.findViewById(2131428112);
        int step;
        if (Integer.parseInt("0") != 0) {
            step = 4;
        } else {
            AppUtils.animateSharedAxisForward((ViewGroup) content, true);
            viewGroup.setVisibility(8);
            step = 5;
        }
        View findViewById = step != 0 ? view.findViewById(2131427980) : null;
        int index = 0;
        findViewById.setVisibility(0);
        if (iArr[0] != 0) {
            index = iArr[0] / 5;
        }
        View child = radioGroup.getChildAt(index);
        if (Integer.parseInt("0") == 0) {
            ((RadioButton) child).setChecked(true);
            child = radioGroup.getChildAt(index);
        }
        ((RadioButton) child).requestFocus();
        radioGroup.setOnCheckedChangeListener(
                (radioGroup2, i2) -> onDurationChecked(radioGroup, iArr, imMenuItem, view, viewGroup,
                                                                                             radioGroup2, i2));

    }

    private static void updateStatus(TextView textView, View view, boolean z) {
        if (z) {
            try {
                int seed = AttributeContextProto$1.a();
                textView.setText(AttributeContextProto$1.b(1421,
                        seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.b(
                                9,
                                "")));
            } catch (RecordingsRemindersFragment$Exception ignored) {

            }
        }

    }

    private void pickStorageDirectory(View view) {
        try {
            if (r0().getExternalMediaDirs().length > 1) {
                showDirectoryPicker();
                return;
            }
            new Intent(r0(), FilePickerActivity.class);
            Intent intent = new Intent(r0(), FilePickerActivity.class);
            int seed = FirebaseStorage$2.a();
            intent.putExtra(FirebaseStorage$2.b(
                    (seed * 4 % seed != 0 ? AttributeContextProto$1.b(
                            8,
                            "") : ""), 202), false);
            int seed2 = FirebaseStorage$2.a();
            intent.putExtra(FirebaseStorage$2.b(
                    (seed2 * 5 % seed2 != 0 ? AttributeContextProto$1.b(
                            2,
                            "") : ""), 4), true);
            int seed3 = FirebaseStorage$2.a();
            intent.putExtra(
                    FirebaseStorage$2.b(
                            seed3 * 4 % seed3 != 0 ? FirebaseInstanceId$1.b(
                                    88, "") : "",
                            170),
                    1
            );
            int seed4 = FirebaseStorage$2.a();
            intent.putExtra(
                    FirebaseStorage$2.b(seed4 * 3 % seed4 == 0 ? "" : Interners$2.b("", 120), 266),
                    Environment.getExternalStorageDirectory().getPath()
            );
            filePickerLauncher.launch(intent);
        } catch (RecordingsRemindersFragment$Exception ignored) {

        }

    }

    private static void updateMessage(TextView textView, View view, boolean z) {
        if (z) {
            int seed = FirebaseStorage$2.a();
            textView.setText(
                    FirebaseStorage$2.b(
                            seed * 2 % seed != 0 ? AttributeContextProto$1.b(
                                    22,
                                    "") : "",
                            6));
        }

    }

    private void onConfirmClick(View view, View view2) {
        try {
            setupForm(view);
        } catch (RecordingsRemindersFragment$Exception ignored) {

        }

    }

    private void onDialogShown(DialogInterface dialogInterface) {
        try {
            View root = this.rootView2;
            int step;
            if (Integer.parseInt("0") != 0) {
                step = 4;
            } else {
                root.findViewById(2131428575).setVisibility(0);
                step = 15;
            }
            (step != 0 ? this.rootView2.findViewById(2131429206) : null).setVisibility(0);
            this.rootView2.findViewById(2131429205).setVisibility(0);
        } catch (RecordingsRemindersFragment$Exception ignored) {

        }

    }
}
