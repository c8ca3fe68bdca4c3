/*
 * Shows a message from a bundle as an alert dialog on top of a translucent, title-less dialog. The
 * bundle is stored in a static field, so all instances read the bundle of the most recently
 * constructed one. onCreateDialog must be called after construction and does nothing when that
 * bundle is null.
 */
package com.torlalin.bodyparts_app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class TransparentActivity extends Dialog {

	static Bundle mbundle;
	Context context;

	public TransparentActivity(Context context, Bundle mbundle) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
		setContentView(R.layout.activity_transparent);

		this.mbundle = mbundle;
		this.context = context;
	}

	public void onCreateDialog() {

		if (mbundle != null) {
			final String msg = mbundle.getString("msg");
			final String url = mbundle.getString("url");
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setTitle("Urdu Activity Book");
			builder.setMessage(msg);
			// The View button appears only for a non-empty url; it opens the url with ACTION_VIEW
			// and then cancels this host dialog, as Cancel does.
			if (url != null && url.length() > 0) {
				builder.setPositiveButton("View",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent i = new Intent(Intent.ACTION_VIEW, Uri
										.parse(url));
								context.startActivity(i);
								cancel();
							}
						});

			}

			builder.setNegativeButton("Cancel",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							cancel();
						}
					});

			builder.show();

		}
	}

}
