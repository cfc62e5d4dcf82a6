package app.dialog;

/**
 * Dialogs that the app's screens share.
 */
public class AppDialogs {
}
