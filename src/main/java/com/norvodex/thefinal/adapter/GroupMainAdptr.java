/*
 * Shows each group pairing as a list row with a number, both usernames, a status button and, once
 * both players have a result, their score. Every element of the list is itself a list whose
 * entries 0 and 1 are the two players; getView compares their user ids with the signed-in user,
 * read as JSON from the "stored_user" preference, and picks the button's label and background from
 * the two isWiner values. Tapping the button acts only when it is visible and reads PLAY: it
 * stores the one-based row number under Constant.STOREDGAMENO, then hands the pair to the
 * callback.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.GroupListData;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.Constant;
import com.norvodex.thefinal.utils.DataToPref;

import java.util.List;

public class GroupMainAdptr extends ArrayAdapter<List<GroupListData>> {
	Context context;
	List<List<GroupListData>> list;
	ViewClikedWithObjeect callback;
	/**
	 * Overwritten with the current row's pair on every getView call, so these hold the last row
	 * bound, not any particular row.
	 */
	GroupListData user1;
	GroupListData user2;
	LoginData userCur;

	public GroupMainAdptr(Context context, List<List<GroupListData>> list, ViewClikedWithObjeect callback) {
		super(context, R.layout.row_group_main, list);
		this.context = context;
		this.list = list;
		this.callback = callback;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final viewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_group_main, parent, false);
			holder = new viewHolder();
			holder.tv_descreption = (TextView) convertView.findViewById(R.id.tv_name);
			holder.btn_start = convertView.findViewById(R.id.btn_start);
			holder.tv_score = (TextView) convertView.findViewById(R.id.tv_score);
			holder.btn_text = (TextView) convertView.findViewById(R.id.btn_text);
			holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
			convertView.setTag(holder);
		}
		else {
			holder = (viewHolder) convertView.getTag();
		}
		// Each row list needs at least two entries, or get(1) throws.
		List<GroupListData> userlist = list.get(position);
		user1 = userlist.get(0);
		user2 = userlist.get(1);
		// Read again for every row, so a new stored_user shows on the next redraw.
		userCur = new Gson().fromJson(DataToPref.getSharedPreferanceData(context, "stored_user"), LoginData.class);
		holder.tv_num.setText((position + 1) + ".");
		holder.tv_descreption.setText(user1.getUsername() + " - " + user2.getUsername());

		// Rows where the signed-in user plays neither side get no button and no score; INVISIBLE
		// keeps the button's space so the row layout doesn't shift.
		if (!userCur.getId().equalsIgnoreCase(user1.getUserId()) && !userCur.getId().equalsIgnoreCase(user2.getUserId())) {
			holder.btn_start.setVisibility(View.INVISIBLE);
			holder.tv_score.setText("");
		}
		else if (userCur.getId().equalsIgnoreCase(user1.getUserId())) {
			if (user1.getIsWiner().equalsIgnoreCase("0")) {
				holder.btn_start.setVisibility(View.VISIBLE);
				holder.btn_text.setText("PLAY");
				holder.btn_start.setBackgroundResource(R.drawable.start_your_turn);
			}
			else {
				if (!user1.getIsWiner().equalsIgnoreCase("0") && user2.getIsWiner().equalsIgnoreCase("0")) {
					holder.btn_start.setVisibility(View.VISIBLE);
					holder.btn_start.setBackgroundResource(R.drawable.red_btn);
					holder.btn_text.setText("WAIT");
				}
				else {
					if (!user1.getIsWiner().equalsIgnoreCase("0") && !user2.getIsWiner().equalsIgnoreCase("0")) {
						holder.btn_start.setVisibility(View.VISIBLE);
						holder.btn_start.setBackgroundResource(R.drawable.orange_btn);
						holder.btn_text.setText("COMP");
					}
				}
			}
		}
		else {
			if (user2.getIsWiner().equalsIgnoreCase("0")) {
				holder.btn_start.setVisibility(View.VISIBLE);
				holder.btn_text.setText("PLAY");
				holder.btn_start.setBackgroundResource(R.drawable.start_your_turn);
				holder.tv_score.setText("");
			}
			else {
				if (!user2.getIsWiner().equalsIgnoreCase("0") && user1.getIsWiner().equalsIgnoreCase("0")) {
					holder.btn_start.setVisibility(View.VISIBLE);
					holder.btn_start.setBackgroundResource(R.drawable.red_btn);
					holder.btn_text.setText("WAIT");
					holder.tv_score.setText("");
				}
				else {
					if (!user2.getIsWiner().equalsIgnoreCase("0") && !user1.getIsWiner().equalsIgnoreCase("0")) {
						holder.btn_start.setVisibility(View.VISIBLE);
						holder.btn_start.setBackgroundResource(R.drawable.orange_btn);
						holder.btn_text.setText("COMP");
					}
				}
			}
		}

		// Overrides any score text set above: it shows only when both isWiner values are non-zero,
		// e.g. "1" and "0" clears it, while "1" and "1" with temp scores 3 and 5 shows "3 - 5".
		if (user2.getIsWiner().equalsIgnoreCase("0") || user1.getIsWiner().equalsIgnoreCase("0")) {
			holder.tv_score.setText("");
		}
		else {
			holder.tv_score.setText(user1.getTempScore() + " - " + user2.getTempScore());
		}

		// A fresh listener is set on every bind, so a recycled row acts on its current position.
		holder.btn_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (holder.btn_start.getVisibility() == View.VISIBLE) {
					// The label text is the only state check, so WAIT and COMP taps do nothing.
					if (holder.btn_text.getText().toString().equalsIgnoreCase("play")) {
						// Saved one-based, so the row at position 0 stores "1".
						DataToPref.setSharedPreferanceData(context, Constant.STOREDGAMENO, (position + 1) + "");
						callback.onViewCliked(list.get(position));
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Child views cached as the row's tag, so recycled rows skip the findViewById lookups.
	 */
	class viewHolder {
		TextView tv_descreption;
		View btn_start;
		TextView tv_score;
		TextView btn_text;
		TextView tv_num;
	}
}
