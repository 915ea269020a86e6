/*
 * Shows chat messages in list rows, each row holding one layout for the logged-in user's messages
 * and one for the other user's, of which only one is shown. The constructor reads the current
 * user's id once from the "stored_user" preference. getView compares each item's user id with it,
 * fills the matching layout, hides the other, and labels the message with getTimeString's relative
 * age. Items with no insert date are stamped during binding, so showing a row changes the list it
 * came from.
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
import com.norvodex.thefinal.interfaces.ViewCliked;
import com.norvodex.thefinal.pojo.ChatListData;
import com.norvodex.thefinal.pojo.LoginData;
import com.norvodex.thefinal.utils.DataToPref;
import com.norvodex.thefinal.utils.UTC;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChatAdptr extends ArrayAdapter<ChatListData> {
	Context context;
	List<ChatListData> list;
	ViewCliked callback;
	String curUserId;

	public ChatAdptr(Context context, List<ChatListData> resource,
			ViewCliked callback) {
		super(context, R.layout.row_chat, resource);
		this.context = context;
		this.list = resource;
		this.callback = callback;

		// Read once per adapter. Gson returns null for a null JSON string, so a missing
		// "stored_user" preference makes getId() throw here.
		curUserId = new Gson().fromJson(
				DataToPref.getSharedPreferanceData(context, "stored_user"),
				LoginData.class).getId();

	}

	public List<ChatListData> getList() {
		return list;
	}

	/**
	 * getView reads this field, while ArrayAdapter's count and add() still work on the list given
	 * to the constructor.
	 */
	public void setList(List<ChatListData> list) {
		this.list = list;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		viewHolder holder = new viewHolder();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_chat, parent, false);

			holder.ly_oppUser = convertView.findViewById(R.id.ly_oppUser);

			holder.ly_curUser = convertView.findViewById(R.id.ly_curUser);
			

			holder.tv_oppUserChat = (TextView) convertView
					.findViewById(R.id.tv_oppUserChat);
			
			holder.tv_oppUserTime = (TextView) convertView
					.findViewById(R.id.tv_oppUserTime);
			

			holder.tv_curUserChat = (TextView) convertView
					.findViewById(R.id.tv_curUserChat);
			
			holder.tv_curUserTime = (TextView) convertView
					.findViewById(R.id.tv_curUserTime);
			

			convertView.setTag(holder);
		} else
			holder = (viewHolder) convertView.getTag();

		if (list.get(position).getUserId().equalsIgnoreCase(curUserId)) {

			// Both layouts live in every row, so each branch sets one visible and the other GONE;
			// otherwise a recycled row would keep the previous message's layout.
			holder.ly_curUser.setVisibility(View.VISIBLE);
			
			try {
				
				holder.tv_curUserChat.setText(list.get(position).getMessage());
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// The label is computed before the null check below, so the first bind of an undated
			// item shows "Just now".
			holder.tv_curUserTime.setText(getTimeString(list.get(position).getInsertdate()));
			
			
			
			// A null insert date renders as "Just now". Stamping the item with UTC.localTOPst()
			// gives it a real time, so later binds count up from this moment.
			if (list.get(position).getInsertdate() == null) {
				
			
				ChatListData d = list.get(position);
				
				d.setInsertdate(UTC.localTOPst());
				
				list.set(position, d);
			}


			holder.ly_oppUser.setVisibility(View.GONE);

		} else {

			holder.ly_oppUser.setVisibility(View.VISIBLE);
			try {
						holder.tv_oppUserChat.setText(list.get(position).getMessage());
					} catch (Exception e) {
						e.printStackTrace();
					}
			
			holder.tv_oppUserTime.setText(getTimeString(list.get(position).getInsertdate()));
			
			
			if (list.get(position).getInsertdate() == null) {
				
				
				
				ChatListData d = list.get(position);
				
				d.setInsertdate(UTC.localTOPst());
				
				list.set(position, d);
			}

			holder.ly_curUser.setVisibility(View.GONE);

		}

		return convertView;
	}

	@Override
	public void add(ChatListData object) {
		super.add(object);
	}


	/**
	 * Caches the row's views in the view tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	class viewHolder {
		

		TextView tv_oppUserChat;
		View ly_oppUser;		
		TextView tv_oppUserTime;

		View ly_curUser;
		TextView tv_curUserChat;
		TextView tv_curUserTime;
	}
	
	/**
	 * Turns a stored time into a coarse age label. A null time gives "Just now"; otherwise the
	 * string is shifted by UTC.getCETtoLocal, parsed as "yyyy-MM-dd HH:mm:ss" and subtracted from
	 * the current time. If parsing fails, past stays at the current time and the label is "Just
	 * now".
	 */
	public String getTimeString(String stat) {
		String strmsg = "";
		if (stat == null) {
			return "Just now";
		}
		String strLocalTime = "";
		strLocalTime = UTC.getCETtoLocal(stat);

		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		Date past = new Date();

		try {
			past = format.parse(strLocalTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Date now = new Date();
		long diff = now.getTime() - past.getTime();
		int seconds = (int) (diff / 1000 % 60);
		int minute = (int) (diff / 60000 % 60);
		int hour = (int) (diff / 3600000);
		int day = (int) (diff / 86400000);
		// 30-day months and 360-day years
		int mon = (int) (diff / 2592000000L);
		int year = (int) (diff / 31104000000L);
		// The largest non-zero unit wins. A 90-minute age is 5,400,000 ms, giving minute 30, hour
		// 1 and day 0, so the label is "1 hrs ago". Hour counts total hours, but day is tested
		// first. A future time gives a negative diff and falls through to "Just now".
		if (year > 0) {
			strmsg = year + " year ago";
		} else if (mon > 0) {
			strmsg = mon + " mon ago";
		} else if (day > 0) {
			strmsg = day + " day ago";
		} else if (hour > 0) {
			strmsg = hour + " hrs ago";
		} else if (minute > 0) {
			strmsg = minute + " min ago";
		} else if (seconds > 0) {
			strmsg = "Just now";
		} else {
			strmsg = "Just now";
		}

		return strmsg;
	}

}
