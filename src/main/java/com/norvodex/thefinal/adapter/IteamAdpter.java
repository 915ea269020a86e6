/*
 * Shows each string in a custom_select_text row and paints the first entry in the hint color, so
 * position 0 reads as a placeholder.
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

import java.util.List;

public class IteamAdpter extends ArrayAdapter<String> {

	Context context;
	List<String> items;
	SharedPreferences sp;
	SharedPreferences.Editor spedit;

	public IteamAdpter(Context context, List<String> items) {
		super(context, R.layout.custom_select_text, items);
		this.context = context;
		this.items = items;
	}

	public View getView(int pos, View view, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing the passed view, so the hint
		// color set for position 0 never carries over to other rows.
		view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_select_text, null);
		TextView tv_iteam = (TextView) view.findViewById(R.id.tv_carlist);
		tv_iteam.setText(items.get(pos));
		if (pos == 0) {
			tv_iteam.setTextColor(context.getResources().getColor(R.color.regular_hint_text));
		}
		return view;
	}
}
