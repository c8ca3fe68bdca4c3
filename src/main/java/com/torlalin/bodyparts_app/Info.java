/*
 * Shows the info layout and listens only to btnMoreApps, so onClick ignores which view was clicked
 * and always goes forward to MoreApps.
 */
package com.torlalin.bodyparts_app;

import android.os.Bundle;
import android.view.View;

/**
 * About the app, with the way to More apps.
 */
public class Info extends BaseClass {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info);
		findViewById(R.id.btnMoreApps).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		intentCallForward(this, MoreApps.class);
	}
}
