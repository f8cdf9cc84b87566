// Stand-in for dmax's SpotsDialog: a progress dialog whose view is a spinning ProgressBar.
// Showing, hiding and dismissing are android.app.AlertDialog's own.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    SpotsDialog(Context context, int theme, boolean cancelable) {
        super(context, theme);
        Context dialogContext = getContext();
        int padding = Math.round(24 * dialogContext.getResources().getDisplayMetrics().density);
        FrameLayout layout = new FrameLayout(dialogContext);
        layout.setPadding(padding, padding, padding, padding);
        // Only a spinning ProgressBar is shown, where dmax's SpotsDialog shows a row of animated
        // dots and a message text.
        ProgressBar progressBar = new ProgressBar(dialogContext);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setView(layout);
        setCancelable(cancelable);
    }

    public static class Builder {

        private Context context;
        private int theme;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, theme, cancelable);
        }
    }
}
