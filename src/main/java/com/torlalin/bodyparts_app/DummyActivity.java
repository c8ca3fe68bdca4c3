/*
 * Opens over the app with no layout of its own. It builds TransparentActivity from the intent's
 * extras and shows it, and it finishes itself when the dialog is cancelled, so no empty screen is
 * left behind.
 */
package com.torlalin.bodyparts_app;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Shows a pushed text (msg and url extras) in TransparentActivity's dialog while a screen of the
 * app is open, and closes when the dialog is closed.
 */
public class DummyActivity extends BaseClass {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TransparentActivity dialog = new TransparentActivity(this, getIntent().getExtras());
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				finish();
			}
		});
		dialog.show();
		dialog.onCreateDialog();
	}
}
