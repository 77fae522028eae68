/*
 * Builds each row of the drawer list from the drawer_item layout and fills its icon and title from
 * the NavigationIDrawerItem at that position, reusing a recycled row when the list passes one in.
 */
package com.mobile.didar.webtoapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobile.didar.webtoapp.R;
import com.mobile.didar.webtoapp.model.NavigationIDrawerItem;

import java.util.List;

/**
 * The rows of MainActivity's drawer, each with its item's icon and title.
 */
public class CustomAdapter extends ArrayAdapter<NavigationIDrawerItem> {

	public CustomAdapter(Context context, List<NavigationIDrawerItem> items) {
		super(context, R.layout.drawer_item, items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A null convertView means there is no row to reuse. Inflating with attachToRoot false
		// leaves it to the ListView to add the row.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.drawer_item, parent, false);
		}
		NavigationIDrawerItem item = getItem(position);
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(item.icon);
		((TextView) convertView.findViewById(R.id.title)).setText(item.title);
		return convertView;
	}
}
