/*
 * Shows a progress bar with an "n/100" label, both set by setProgress; calls made before initViews
 * are skipped by the null checks.
 */
package com.zalrira.qinjiajia.views;

import android.support.annotation.NonNull;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.base.BaseActivity;
import com.zalrira.qinjiajia.base.BaseDialog;

public class MyProgressDialog extends BaseDialog {

    private ProgressBar progressBar;
    private TextView progressText;

    public MyProgressDialog(@NonNull BaseActivity context) {
        super(context);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_progress_layout;
    }

    @Override
    protected void initViews() {
        progressBar = findViewById(R.id.progress_bar);
        progressText = findViewById(R.id.progress_text);

    }

    public void setProgress(int progress){
        if (progressBar != null){
            progressBar.setProgress(progress);
        }
        if (progressText != null){
            // The number is shown as given, without clamping: 42 shows "42/100" and 150 shows
            // "150/100".
            progressText.setText(progress + "/100");
        }
    }
}
