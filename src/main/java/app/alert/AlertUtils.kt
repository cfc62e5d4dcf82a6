/*
 * Shows a pop-up notice in the given activity with a title, a subtitle and the player's icon,
 * unless PlayerActivity2.lastSavedFlag is set. Both methods build the same view from the custom
 * template through chained also blocks and then show it. They differ only in where the duration
 * comes from and in whether a failure to load the icon is logged.
 */
package app.alert

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dialog.AppUtils
import app.player.PlayerActivity2
import com.gardario.im.R
import pa.Notice

class AlertUtils {
    companion object Alerter {
        /**
         * Uses a fixed duration of 7000, and prints the stack trace if loading the icon throws.
         */
        fun showAlert(activity: Activity, title: String, subtitle: String) {
            // Returns before anything is created, so no notice appears while the flag is true.
            if (PlayerActivity2.lastSavedFlag) return

            Notice.create(activity, R.layout.noticeable_custom_view_template)
                .setBackgroundColorRes(android.R.color.transparent)
                .also {
                // Both dimensions start as WRAP_CONTENT, but width is then overwritten with a
                // fixed 700 pixels, so only the height wraps its content.
                val layout = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layout.weight = 1.0f
                layout.gravity = Gravity.CENTER
                layout.width = 700
                // Each getView() call uses a safe call, so if the view is null every setup step is
                // skipped without error and the notice is still shown.
                it.getView()?.layoutParams = layout
                it.getView()?.findViewById<TextView>(R.id.notice_title)?.text = title
                // The subtitle is made visible on every call, even when the subtitle string is
                // empty.
                it.getView()?.findViewById<TextView>(R.id.notice_subtitle)?.visibility = View.VISIBLE
                it.getView()?.findViewById<TextView>(R.id.notice_subtitle)?.text = subtitle
            }.also {
                try {
                    AppUtils.loadImageWithPlaceholder(it.getView()?.findViewById<ImageView>(R.id.notice_app_icon), PlayerActivity2.iconUrl, activity)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.setDuration(7000).show()
        }

        /**
         * Behaves like showAlert, but takes the duration from the caller and discards any
         * icon-loading exception without logging it.
         */
        fun showAlertFor(
            activity: Activity,
            title: String,
            subtitle: String,
            duration :Long
        ) {
            if (PlayerActivity2.lastSavedFlag) return

            Notice.create(activity, R.layout.noticeable_custom_view_template)
                .setBackgroundColorRes(android.R.color.transparent)
                .also {
                    val layout = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    layout.weight = 1.0f
                    layout.gravity = Gravity.CENTER
                    layout.width = 700
                    it.getView()?.layoutParams = layout
                    it.getView()?.findViewById<TextView>(R.id.notice_title)?.text = title
                    it.getView()?.findViewById<TextView>(R.id.notice_subtitle)?.visibility = View.VISIBLE
                    it.getView()?.findViewById<TextView>(R.id.notice_subtitle)?.text = subtitle
                }.also {
                    try {
                        AppUtils.loadImageWithPlaceholder(it.getView()?.findViewById<ImageView>(R.id.notice_app_icon), PlayerActivity2.iconUrl, activity)
                    } catch (e: Exception) {
                    }
                }.setDuration(duration).show()
        }
    }
}
