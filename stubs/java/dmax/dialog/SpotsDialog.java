// Stand-in for dmax's SpotsDialog: a progress dialog whose view is a spinning ProgressBar and an
// optional message. Showing, hiding and dismissing are android.app.AlertDialog's own.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

    private final TextView messageView;

    SpotsDialog(Context context, int theme, CharSequence message, boolean cancelable) {
        super(context, theme);
        Context dialogContext = getContext();
        int padding = Math.round(24 * dialogContext.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(dialogContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(dialogContext);
        progressBar.setIndeterminate(true);
        layout.addView(progressBar);
        messageView = new TextView(dialogContext);
        messageView.setGravity(Gravity.CENTER);
        layout.addView(messageView);
        setView(layout);
        setMessage(message);
        setCancelable(cancelable);
    }

    /** Shows the message under the spinner; an empty message hides the text. */
    @Override
    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(message == null || message.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public static class Builder {

        private Context context;
        private int theme;
        private CharSequence message;
        private boolean cancelable = true;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int messageId) {
            this.message = context.getString(messageId);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, theme, message, cancelable);
        }
    }
}
