/*
 * Fills completed-tournament rows with a title built from the tournament's name, type and number,
 * a start time formatted by DateFormatToTh, an optional description and a start button. The button
 * hands the row's item to the ViewClikedWithObjeect callback. The constructor also prepares a
 * Runnable that refreshes every visible row when run.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.CompletedTournamentListdata;
import com.norvodex.thefinal.utils.DateFormatToTh;

import java.util.List;

public class ComplitedGameAdptr extends ArrayAdapter<CompletedTournamentListdata> {
	Context context;
	DateFormatToTh dateFormatToTh=new DateFormatToTh();

	List<CompletedTournamentListdata> list;
	ViewClikedWithObjeect<CompletedTournamentListdata> callback;

	Handler handler = new Handler();
	Runnable runnable;
	Handler handlerSec = new Handler();

	public ComplitedGameAdptr(Context context, List<CompletedTournamentListdata> resource,
			ViewClikedWithObjeect<CompletedTournamentListdata> callback) {
		super(context, R.layout.row_comp_game, resource);
		this.context = context;
		this.list = resource;
		this.callback = callback;

		// When run, notifyDataSetChanged makes the list re-bind its visible rows through getView.
		runnable = new Runnable() {
			@Override
			public void run() {

				notifyDataSetChanged();

			}
		};

	}

	

	public List<CompletedTournamentListdata> getList() {
		return list;
	}

	public void setList(List<CompletedTournamentListdata> list) {
		this.list = list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holder = new viewHolder();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater
					.inflate(R.layout.row_comp_game, parent, false);

			holder.tv_descreption = (TextView) convertView
					.findViewById(R.id.tv_name);

			holder.btn_start =  convertView.findViewById(R.id.btn_start);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_dsc = (TextView) convertView.findViewById(R.id.tv_dsc);

			convertView.setTag(holder);
		} else
			holder = (viewHolder) convertView.getTag();

		// For name "Spring", type "cup" and number 3, the title reads "Spring - in cup 3". The
		// type test ignores case and throws if the type is null.
		if (list.get(position).getType()
				.equalsIgnoreCase("cup")) {

			holder.tv_descreption.setText(list.get(position)
					.getTournamentName()
					+ " - in "
					+ list.get(position).getType()
					+ " "
					+ list.get(position).getNo());

		}  else {

			holder.tv_descreption.setText(list.get(position)
					.getTournamentName()
					+ " - in "
					+ list.get(position).getType()
					+ " "
					+ list.get(position).getNo());

		}
		
		
		String date=list.get(position).getTournamentStartdatetime();
		
		holder.tv_time.setText(dateFormatToTh.getCurrentDateInSpecificFormat(date));
		
		// An empty description hides the view with GONE so the row closes up. The VISIBLE branch
		// is needed because a recycled row may still have it hidden. A null description throws.
		if (list.get(position).getTournamentDesc()
				.equalsIgnoreCase("")) {
			holder.tv_dsc.setVisibility(View.GONE);
		} else {
			holder.tv_dsc.setVisibility(View.VISIBLE);
			holder.tv_dsc.setText(list.get(position).getTournamentDesc());
		}

		// A listener is attached on every bind so that a recycled button reports this row's
		// position. The item is looked up from the list field at click time.
		holder.btn_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				callback.onViewCliked(list.get(position));
			}
		});

		return convertView;
	}

	class viewHolder {

		TextView tv_descreption;	
		TextView tv_dsc;
		TextView tv_time;
		View btn_start;

	}

}
