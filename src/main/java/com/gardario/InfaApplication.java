package com.gardario;

import android.app.Application;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's Application class.
 */
public class InfaApplication extends Application {

    private static InfaApplication instance;

    public static InfaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Rewrites the Date.toString() text after a label ("Expire Date: Thu Jan 01 ...") as dd/MM/yyyy, the form
     * the playlist screens show dates in. Text that holds no such date is returned as it is.
     */
    public static String infaExpireDateFix(String text) {
        int start = text.indexOf(": ");
        if (start < 0) {
            return text;
        }
        try {
            Date date = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US).parse(text.substring(start + 2));
            return text.substring(0, start + 2) + new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date);
        } catch (ParseException e) {
            return text;
        }
    }
}
