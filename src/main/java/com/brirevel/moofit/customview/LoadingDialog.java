/*
 * Provides a non-cancellable, centred progress dialog assembled by its Builder. create inflates
 * the loading layout into a new LoadingDialog, can swap the spinner drawable, and sets the window
 * width from SessionUtils.getRealWidthPixels.
 */
package com.brirevel.moofit.customview;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.brirevel.moofit.R;
import com.utils.SessionUtils;

public class LoadingDialog extends Dialog {
	protected LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	public LoadingDialog(Context context) {
		super(context);
	}

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context = null;
		private Resources resources = null;
		private LoadingDialog dialog = null;
		/**
		 * -1 means no override, so the layout's own indeterminate drawable stays.
		 * addProgressStyleID must be called before create to take effect.
		 */
		private int progressStyleID = -1;

		public Builder(Context context) {
			this.context = context;
		}

		/**
		 * Each call builds a fresh dialog and overwrites the builder's dialog field, so repeated
		 * calls produce separate dialogs.
		 */
		@SuppressLint("InflateParams")
		public LoadingDialog create() {
			resources = context.getResources();
			dialog = new LoadingDialog(context, R.style.jtseasondialog);
			View view = LayoutInflater.from(context).inflate(R.layout.loading_dailog_layout, null, false);
			ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.loading_dailog_progressbar);
			if (progressStyleID != -1) {
				progressbar.setIndeterminateDrawable(context.getResources().getDrawable(progressStyleID));
			}
			dialog.addContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = window.getAttributes();
			lp.x = 0;
			lp.width = SessionUtils.getRealWidthPixels();
			lp.gravity = Gravity.CENTER;
			// With cancelable set to false, the back key does not dismiss the dialog, so the
			// caller must call dismiss.
			dialog.setCancelable(false);
			window.setAttributes(lp);
			return dialog;
		}

		public Builder addProgressStyleID(int progressStyleID) {
			this.progressStyleID = progressStyleID;
			return this;
		}
	}

}
