package com.mobile.didar.webtoapp.model;

/**
 * One row of MainActivity's drawer: its title, its icon and the fixed id that decides its action.
 */
public class NavigationIDrawerItem {

	public String title;
	public int icon;
	public int id;

	/**
	 * Keeps the three values as given; none of them is checked.
	 */
	public NavigationIDrawerItem(String title, int icon, int id) {
		this.title = title;
		this.icon = icon;
		this.id = id;
	}
}
