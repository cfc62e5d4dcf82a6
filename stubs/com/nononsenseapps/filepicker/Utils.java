package com.nononsenseapps.filepicker;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the nononsenseapps file picker's Utils (not served): reads the stand-in picker's result.
 */
public class Utils {

    /** The picked files or folders: the result's data Uri (one selection). */
    public static List<Uri> getSelectedFilesFromResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    /** The file that a file: Uri names. */
    public static File getFileForUri(Uri uri) {
        return new File(uri.getPath());
    }
}
