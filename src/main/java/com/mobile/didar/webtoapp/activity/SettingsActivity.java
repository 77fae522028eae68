package com.mobile.didar.webtoapp.activity;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mobile.didar.webtoapp.R;

/**
 * Lists the six themes. Picking one stores THEME 1 to 6 in the "SETTINGS" preferences, which
 * MainActivity reads before it inflates its layout, and reopens MainActivity with the extras it
 * handed on, so that the same home page comes back in the new theme.
 */
public class SettingsActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.themes)));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		// Row position 0 is stored as THEME 1, so the six rows give 1 to 6. MainActivity keeps its
		// manifest theme for any other value, such as 0 or 7.
		getSharedPreferences("SETTINGS", MODE_PRIVATE).edit().putInt("THEME", position + 1).apply();
		// The incoming extras, such as "id", are passed on so that MainActivity reloads the same
		// home page.
		startActivity(new Intent(this, MainActivity.class).putExtras(getIntent()));
		finish();
	}
}
