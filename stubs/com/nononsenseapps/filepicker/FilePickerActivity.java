package com.nononsenseapps.filepicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Stand-in for the nononsenseapps file picker (not served): a plain activity that picks a folder at once and
 * returns it as the real picker does for one selection (the result's data is the folder's file: Uri). The folder is
 * the app's own external files folder.
 */
public class FilePickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = getExternalFilesDir(null);
        if (folder == null) {
            folder = getFilesDir();
        }
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(folder)));
        finish();
    }
}
