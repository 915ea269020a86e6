/*
 * Lists AgeGroupList items in custom_select_text_private rows, each labelled with the text its
 * toString() returns.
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
import com.norvodex.thefinal.pojo.AgeGroupList;

import java.util.List;

public class IteamAdpterForPrivateGame extends ArrayAdapter<AgeGroupList> {

	Context context;
	List<AgeGroupList> items;
	SharedPreferences sp;
	SharedPreferences.Editor spedit;

	public IteamAdpterForPrivateGame(Context context, List<AgeGroupList> items) {
		super(context, R.layout.custom_select_text_private, items);
		this.context = context;
		this.items = items;
	}

	public View getView(int pos, View view, ViewGroup parent) {
		// Inflates a new row on each call and ignores the recycled view.
		view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_select_text_private, null);
		TextView tv_iteam = (TextView) view.findViewById(R.id.tv_carlist);
		// The visible label is whatever AgeGroupList.toString returns, so changing that method
		// changes what this list shows.
		tv_iteam.setText(items.get(pos).toString());
		return view;
	}
}
