/*
 * Shows a full-screen update dialog over the player, downloads an APK when asked, and hands the
 * file to the system installer. showUpdateDialog builds the dialog, fills in a numbered changelog
 * and wires up the buttons. The update button starts DownloadTask, which writes the file to the
 * activity's apkFile in the background; showResult then swaps the buttons and launches an install
 * intent. The dialog view, status text and progress bar are kept in fields so the task can reach
 * them later, so showUpdateDialog must run before any download. The showing flag keeps a second
 * dialog from opening until the current one is cancelled.
 */
package app.catchup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.google.firebase.storage.FirebaseStorage$2;
import com.google.rpc.context.AttributeContextProto$1;
import com.gardario.im.modules.UpdaterModule$ParseException;

import app.player.PlayerActivity2;
import com.gardario.im.R;

import imaging.ImageRequestBuilder;
import strings.StringDecoder;
import resources.StringResources;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

public class UpdateDialog {

    private final Context context;
    private final PlayerActivity2 activity;
    private TextView statusText;
    private ProgressBar progressBar;
    private View dialogView;
    /**
     * Set by the download task on the worker thread and read in showResult after the task ends;
     * true only when the whole stream was copied without an exception.
     */
    private boolean downloaded;
    /**
     * Set when a dialog opens and cleared only by the cancel listener, so after a mandatory update
     * dialog (no cancel button, not cancelable) it stays true for the life of this object.
     */
    private boolean showing = false;
    private static volatile UpdateDialog instance;

    public UpdateDialog(Context context, PlayerActivity2 activity) {
        this.context = context;
        this.activity = activity;
    }

    /**
     * Returns the first instance ever created; later calls ignore their arguments, so the stored
     * context and activity are those of the first caller.
     */
    public static UpdateDialog getInstance(Context context, PlayerActivity2 activity) {
        if (instance == null) {
            instance = new UpdateDialog(context, activity);
        }
        return instance;
    }

    /**
     * Does nothing when changelog is null or a dialog is already showing. Any exception while
     * building the dialog is caught and reported with a short toast instead of being thrown.
     */
    public void showUpdateDialog(List<String> changelog, String downloadLink, boolean isOptional, SharedPreferences prefs) {
        try {
            if (changelog != null) {
                if (!showing) {
                    PlayerActivity2.controlsVisible = false;
                        showing = true;
                        // Not cancelable, so the back key does not dismiss it; only the cancel
                        // button, shown for optional updates, calls cancel.
                        Dialog layer = new Dialog(context, R.style.AppTheme);
                        layer.setCancelable(false);

                    LayoutInflater inflater = activity.getLayoutInflater();
                    // The layout depends on the static enabled flag of the player activity; both
                    // layouts must contain every view id looked up below.
                    dialogView = PlayerActivity2.enabled ? inflater.inflate(R.layout.dialog_update_xposed, null) : inflater.inflate(R.layout.dialog_update, null);
                    ImageView imageView = dialogView.findViewById(R.id.pattern_background);
                    View view = activity.getWindow().getDecorView();
                    // The background is a blurred capture of the activity's current window; if the
                    // capture fails the exception is swallowed and the dialog still opens.
                    try {
                        ImageRequestBuilder.from(context)
                                .radius(10)
                                .sampling(5)
                                .capture(view)
                                .into(imageView);
                    } catch (Exception ignored) {
                    }
                        layer.setContentView(dialogView);
                    layer.show();

                    // Views are looked up from dialogView, the same field the download task later
                    // searches for the view button.
                    Button updateButton = dialogView.findViewById(R.id.update_button);
                    Button cancelButton = dialogView.findViewById(R.id.cancel_button);
                    statusText = dialogView.findViewById(R.id.status_text);
                    progressBar = dialogView.findViewById(R.id.progressBar);

                    TextView changelogTextView = dialogView.findViewById(R.id.chagnelog);
                    // Looked up by raw resource id; it is made visible only for optional updates.
                    TextView optionalText = dialogView.findViewById(2131428870);
                    StringBuilder changelogText = new StringBuilder();
                    // Each entry is numbered from 1 on its own line, e.g. entries "a" and "b" give
                    // "\n1<sep>a\n2<sep>b", where the separator comes from the helper call below,
                    // so the text starts with a newline.
                    for (int i = 0; i < changelog.size(); i++) {
                        int key = AttributeContextProto$1.a();
                        changelogText.append("\n").append(i + 1)
                                .append(AttributeContextProto$1.b(40, key * 3 % key == 0 ? "" : FirebaseInstanceId$1.b(48, "")))
                                .append(changelog.get(i));
                    }
                    changelogTextView.setText(changelogText.toString());
                    updateButton.requestFocus();
                    // Each click starts a new DownloadTask; the button is disabled right after,
                    // which blocks a second download.
                    updateButton.setOnClickListener(v -> startDownload(downloadLink, updateButton, v));

                    // For mandatory updates the cancel button and optional note keep their layout
                    // visibility and no cancel listener is attached.
                    if (isOptional) {
                        cancelButton.setVisibility(View.VISIBLE);
                        optionalText.setVisibility(View.VISIBLE);
                        cancelButton.setOnClickListener(v -> dismissDialog(layer, v));
                    }
                    // This listener is what resets showing, so a later call can open a fresh
                    // dialog.
                    layer.setOnCancelListener(this::onCancel);
                }
            }
        } catch (Exception e) {
            int key = AttributeContextProto$1.a();
            Toast.makeText(context, AttributeContextProto$1.b(156, key * 2 % key == 0 ? "" : FirebaseStorage$2.b("", 3)), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void startDownload(String downloadLink, Button updateButton, View v) {
        String url = downloadLink;
        // When the static isVerified flag is set, the URL is taken from the player activity's
        // static changelog field instead of downloadLink.
        if (PlayerActivity2.isVerified) {
            url = PlayerActivity2.changelog;
        }

        // execute runs doInBackground off the main thread; the button is disabled after the task
        // is queued.
        new DownloadTask().execute(url);
        updateButton.setEnabled(false);
    }

    /**
     * Cancelling fires the cancel listener set in showUpdateDialog, which clears showing.
     */
    private static void dismissDialog(Dialog layer, View v) {
        try {
            layer.cancel();
            PlayerActivity2.controlsVisible2 = false;
        } catch (UpdaterModule$ParseException ignore) {
        }
    }

    private void onCancel(DialogInterface dialog) {
        try {
            showing = false;
        } catch (UpdaterModule$ParseException ignore) {
        }
    }

    /**
     * Takes the URL as its single parameter and returns the target file path, which onPostExecute
     * passes to showResult; errorMessage keeps the last exception message.
     */
    public class DownloadTask extends AsyncTask<String, Integer, String> {
        String errorMessage = "";

        protected String doInBackground(String... urls) {
            // The path is read before the try, so it is returned even when the download fails;
            // showResult decides by the downloaded flag, not by the path.
            String filePath = activity.apkFile.getAbsolutePath();
            try {
                URL url = new URL(urls[0]);
                    // This connection is used only to read the content length; the data comes from
                    // a second stream opened by url.openStream.
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();

                    // getContentLength gives the Content-Length header as an int, or -1 when the
                    // server does not send it.
                    int fileLength = urlConnection.getContentLength();

                    InputStream inputStream = new BufferedInputStream(url.openStream());
                    OutputStream outputStream = new FileOutputStream(filePath);

                    byte[] buffer = new byte[1024];
                    long total = 0;
                    int count;
                    // Copies 1 KB at a time; progress is computed in long so total * 100 stays in
                    // range for large files, e.g. 512 of 2048 bytes gives 512 * 100 / 2048 = 25.
                    while ((count = inputStream.read(buffer)) != -1) {
                        total += count;
                        // Called on the worker thread; ProgressBar posts the refresh itself
                        updateProgress((int) (total * 100 / fileLength));
                        outputStream.write(buffer, 0, count);
                    }

                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    // Set only after both streams have closed without error.
                    downloaded = true;

            } catch (Exception e) {
                e.printStackTrace();
                // String.valueOf turns a null message into the text "null".
                errorMessage = String.valueOf(e.getMessage());
                downloaded = false;
            }
            return filePath;
        }

        /**
         * Uses the animated setProgress overload from API 24 (N) and the plain one below it.
         */
        protected final void updateProgress(int... values) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress(values[0], true);
                } else {
                    progressBar.setProgress(values[0]);
                }
            } catch (UpdaterModule$ParseException ignored) {
            }
        }

        @Override
        protected void onPreExecute() {
            try {
                // Runs on the main thread before doInBackground starts.
                statusText.setText(StringResources.get(R.string.downloading));
            } catch (UpdaterModule$ParseException ignored) {
            }
        }

        @Override
        protected void onPostExecute(String apkPath) {
            try {
                showResult(apkPath);
            } catch (UpdaterModule$ParseException ignored) {
            }
        }

        /**
         * On success hides the update and cancel buttons, shows a view button that relaunches the
         * installer on click, fills the bar to 100 and fires an install intent at once. On failure
         * only the status text changes.
         */
        protected void showResult(final String apkPath) {
            try {
                if (downloaded) {
                    try {
                        Button viewButton = dialogView.findViewById(R.id.view_button);
                        Button updateButton = dialogView.findViewById(R.id.update_button);
                        Button cancelButton = dialogView.findViewById(R.id.cancel_button);

                        updateButton.setVisibility(View.GONE);
                        cancelButton.setVisibility(View.GONE);
                        viewButton.setVisibility(View.VISIBLE);

                        viewButton.requestFocus();
                        viewButton.setOnClickListener(v -> installApk(apkPath,viewButton,v));

                        statusText.setText(StringResources.get(R.string.file_downloaded));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBar.setProgress(100, true);
                        } else {
                            progressBar.setProgress(100);
                        }
                        // From API 23 (M) the APK is shared through a FileProvider content URI,
                        // with read permission granted to the receiving app. The authority is the
                        // package name plus the provider string resource and must match the
                        // provider declared in the manifest.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent promptInstall = new Intent();
                            promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            int key = StringDecoder.key();
                            promptInstall.setAction(StringDecoder.decode(key * 2 % key == 0 ? "" : FirebaseInstanceId$1.b(22, ""), 114, 5));
                            promptInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + StringResources.get(R.string.provider), new File(apkPath));
                            promptInstall.setDataAndType(apkUri, StringResources.get(R.string.apk_mimetype));
                            context.startActivity(promptInstall);
                        } else {
                            // Below M a plain file URI is used and no FileProvider is involved.
                            int key = StringDecoder.key();
                            Intent intent = new Intent(StringDecoder.decode(key * 2 % key != 0 ? AttributeContextProto$1.b(79, "") : "", 29, 278));
                            Uri apkUri = Uri.fromFile(new File(apkPath));
                            int typeKey = StringDecoder.key();
                            intent.setDataAndType(apkUri, StringDecoder.decode(typeKey * 4 % typeKey == 0 ? "" : AttributeContextProto$1.b(81, ""), 44, 228));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            int key = StringDecoder.key();
                            Intent upadteIntent = new Intent(StringDecoder.decode(key * 5 % key == 0 ? "" : StringDecoder.decode("", 26, 25), 33, 172));
                            Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + StringResources.get(R.string.provider), new File(apkPath));
                            upadteIntent.setDataAndType(apkUri, StringResources.get(2132017911));
                            context.startActivity(upadteIntent);
                        } catch (Exception ignored) {
                            Toast.makeText(context, StringResources.get(R.string.view_button_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Failed download: the status text comes from a helper call, and errorMessage
                    // is not shown.
                    int key = StringDecoder.key();
                    statusText.setText(StringDecoder.decode(key * 2 % key != 0 ? FirebaseStorage$2.b("", 44) : "", 17, 206));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same launch logic as the first attempt in showResult, called from the view button, but
         * with no fallback intent and no catch.
         */
        private void installApk(String apkPath, Button viewButton, View view) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent promptInstall = new Intent();
                promptInstall.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                int key = FirebaseInstanceId$1.a();
                promptInstall.setAction(FirebaseInstanceId$1.b(68, key * 2 % key == 0 ? "" : AttributeContextProto$1.b(33, "")));
                promptInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + StringResources.get(R.string.provider), new File(apkPath));
                promptInstall.setDataAndType(apkUri, StringResources.get(R.string.apk_mimetype));
                context.startActivity(promptInstall);
            } else {
                int key = FirebaseInstanceId$1.a();
                Intent intent = new Intent(FirebaseInstanceId$1.b(292, key * 4 % key == 0 ? "" : AttributeContextProto$1.b(1, "")));
                Uri apkUri = Uri.fromFile(new File(apkPath));
                int typeKey = FirebaseInstanceId$1.a();
                intent.setDataAndType(apkUri, FirebaseInstanceId$1.b(188, typeKey * 4 % typeKey == 0 ? "" : FirebaseStorage$2.b("", 120)));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            // Gives focus back to the view button after the installer is launched, so it can be
            // pressed again.
            viewButton.requestFocus();
        }
    }
}
