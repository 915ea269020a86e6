/*
 * Lists CityListData items in custom_select_text rows, showing only each city's name.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.pojo.CityListData;

import java.util.List;

public class IteamAdpterWithCustomList extends ArrayAdapter<CityListData> {

	Context context;
	List<CityListData> items;
	SharedPreferences sp;
	SharedPreferences.Editor spedit;

	public IteamAdpterWithCustomList(Context context, List<CityListData> items) {
		super(context, R.layout.custom_select_text, items);
		this.context = context;
		this.items = items;
	}

	public View getView(int pos, View view, ViewGroup parent) {
		// A new row is inflated on each call; the recycled view is not reused.
		view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_select_text, null);
		TextView tv_iteam = (TextView) view.findViewById(R.id.tv_carlist);
		// Only the name is displayed, but getItem still returns the full CityListData, so
		// selection code can read its other fields.
		tv_iteam.setText(items.get(pos).getCityName());
		return view;
	}
}
