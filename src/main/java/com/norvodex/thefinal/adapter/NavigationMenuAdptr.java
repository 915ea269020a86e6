/*
 * Drives a navigation menu in which each row shows a title and, when its count string isn't "0", a
 * badge with that count. Tapping a title records it as selected, redraws the list and passes the
 * position to the callback; the selected row gets the highlighted background and badge color.
 * Counts are read by the same position as titles, so the counts list must be at least as long as
 * the title list.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.ViewCliked;

import java.util.List;

public class NavigationMenuAdptr extends ArrayAdapter<String> {
	/**
	 * Starts at 0, so the first row is highlighted before any tap.
	 */
	int slectIteam = 0;
	Context context;
	List<String> list;
	ViewCliked callback;
	List<String> counts;

	/**
	 * setCounts swaps the list without notifying, so callers must call notifyDataSetChanged to show
	 * new counts.
	 */
	public List<String> getCounts() {
		return counts;
	}

	public void setCounts(List<String> counts) {
		this.counts = counts;
	}

	public int getSlectIteam() {
		return slectIteam;
	}

	public void setSlectIteam(int slectIteam) {
		this.slectIteam = slectIteam;
	}

	public NavigationMenuAdptr(Context context, List<String> list, ViewCliked callback, List<String> counts) {
		super(context, R.layout.navigation_row, list);
		this.context = context;
		this.list = list;
		this.callback = callback;
		this.counts = counts;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holder = new viewHolder();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.navigation_row, parent, false);
			holder.textView = (TextView) convertView.findViewById(R.id.name);
			holder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			convertView.setTag(holder);

		}
		else {
			holder = (viewHolder) convertView.getTag();
		}
		holder.textView.setText(list.get(position));
		// A count of "0" hides the badge with GONE, so the title takes the full width.
		if (!counts.get(position).equalsIgnoreCase("0")) {
			holder.tv_count.setVisibility(View.VISIBLE);
			holder.tv_count.setText(counts.get(position));
		}
		else {
			holder.tv_count.setVisibility(View.GONE);
		}

		holder.textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Set before the redraw so the highlight follows the tap, and before the callback
				// so the callback sees the new selection.
				slectIteam = position;
				notifyDataSetChanged();
				callback.onViewCliked(position);
			}
		});
		// When the last entry is selected, no row's background is touched, so each row keeps the
		// look from its earlier bind.
		if (slectIteam != list.size() - 1) {
			if (slectIteam == position) {

				holder.textView.setBackgroundResource(R.drawable.btn_navigation_sel);
				holder.tv_count.setTextColor(context.getResources().getColor(R.color.menu_text_select));
			}
			else {
				holder.textView.setBackgroundResource(R.drawable.btn_navigation);
				holder.tv_count.setTextColor(context.getResources().getColor(R.color.menu_text_unselect));
			}
		}

		return convertView;
	}

	/**
	 * Holds the title and badge views, stored as the row's tag so recycled rows skip the lookups.
	 */
	class viewHolder {
		TextView textView;
		TextView tv_count;
	}
}
