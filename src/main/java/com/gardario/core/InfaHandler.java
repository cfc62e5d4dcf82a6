package com.gardario.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import app.dialog.AppDialogs;
import app.player.PlayerActivity2;

/**
 * Wires the login button of the alert that AppDialogs.showAlert shows: it closes the alert and opens the
 * app's sign-in screen (PlayerActivity2.showFullscreenDialog).
 */
public class InfaHandler {

    public static void initLoginBtn(Activity activity) {
        AlertDialog alert = AppDialogs.lastAlert;
        if (alert == null) {
            return;
        }
        Button login = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        login.setOnClickListener(v -> {
            alert.dismiss();
            ((PlayerActivity2) activity).showFullscreenDialog();
        });
    }
}
