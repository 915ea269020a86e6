/*
 * Lists main tournaments with name, formatted start date, optional description and the time left
 * before closing, and registers the user when a row's button is tapped. The tap runs
 * RegisterTournamentAsyncTask with the tournament id; on a success flag of "1" it schedules an
 * alarm through setNotification, asks every NewFrag in the hosting MainActivity to refresh its
 * count, and removes the row, while any other answer shows a dialog. The two getTimeDeffString
 * overloads turn a start time plus an "HH:mm" response window into a countdown label: one for the
 * row, the other, with twice the window, for the alarm text.
 */
package com.norvodex.thefinal.adapter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvodex.thefinal.LocalNotification.MainEventBroadcastReceiver;
import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.RegisterTournamentAsyncTask;
import com.norvodex.thefinal.fragment.NewFrag;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.DialogDismiss;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.MainTournamentList;
import com.norvodex.thefinal.pojo.RegisterTournamentHader;
import com.norvodex.thefinal.utils.DateFormatToTh;
import com.norvodex.thefinal.utils.UTC;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DurationFieldType;
import org.joda.time.Period;

public class MainEventsAdptr extends ArrayAdapter<MainTournamentList> {
	Context context;
	List<MainTournamentList> list;
	ViewClikedWithObjeect<MainTournamentList> callback;
	DateFormatToTh dateFormatToTh = new DateFormatToTh();
	MainActivity mainActivity;

	public MainEventsAdptr(Context context, List<MainTournamentList> list, ViewClikedWithObjeect<MainTournamentList> callback, MainActivity mainActivity) {
		super(context, R.layout.row_main_events, list);
		this.context = context;
		this.list = list;
		this.callback = callback;
		this.mainActivity = mainActivity;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A holder is built on every call even when it is then replaced by the recycled row's tag.
		viewHolder holder = new viewHolder();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_main_events, parent, false);
			holder.tv_descreption = (TextView) convertView.findViewById(R.id.tv_name);
			holder.btn_start = convertView.findViewById(R.id.btn_start);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			holder.tv_dsc = (TextView) convertView.findViewById(R.id.tv_dsc);
			convertView.setTag(holder);

		}
		else {
			holder = (viewHolder) convertView.getTag();
		}

		holder.tv_descreption.setText(list.get(position).getTournamentName());
		holder.tv_date.setText(dateFormatToTh.getCurrentDateInSpecificFormat(list.get(position).getStartDatetime()));

		// An empty description is hidden with GONE so the row collapses; getTournamentDesc must
		// not return null here.
		if (list.get(position).getTournamentDesc().equalsIgnoreCase("")) {
			holder.tv_dsc.setVisibility(View.GONE);
		}
		else {
			holder.tv_dsc.setVisibility(View.VISIBLE);
			holder.tv_dsc.setText(list.get(position).getTournamentDesc());
		}
		// Computed against the clock when the row is bound, so the label only changes when the
		// list redraws.
		holder.tv_time.setText(getTimeDeffString(list.get(position).getStartDatetime(), list.get(position).getPlayerResponseTime()) + " to closing");

		holder.btn_start.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The item is taken at tap time, so the callback removes the object that was
				// registered for.
				final MainTournamentList item = list.get(position);
				new RegisterTournamentAsyncTask(context, new AsyncComplete<RegisterTournamentHader>() {

					@Override
					public void onTaskComplete(RegisterTournamentHader response) {
						if (response != null) {
							// Success is the string "1"; any other value shows the server's
							// message.
							if (response.getSucess().equalsIgnoreCase("1")) {
								try {
									// The alarm uses the start time from the response but the
									// response window, name and id from the list item.
									setNotification(response.getStartDatetime(), item.getPlayerResponseTime(),response.getMsg(), item.getTournamentName(), item.getId());

									// This cast needs the adapter's context to be a MainActivity.
									for (Fragment f : ((MainActivity) context).getSupportFragmentManager().getFragments()) {
										if (f instanceof NewFrag) {
											((NewFrag) f).updateMainCount();
										}
									}

								}
								catch (ParseException e) {
									e.printStackTrace();
								}
								// Removal sits after the try, so a ParseException in
								// setNotification still removes the row; ArrayAdapter.remove also
								// redraws the list.
								remove(item);
							}
							else {

								GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), response.getMsg(), null);
							}

						}
						else {
							GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), context.getString(R.string.badserver_responce), null);
						}

					}
				}, list.get(position).getId()).execute();

			}
		});
		return convertView;
	}

	/**
	 * Shows a registration dialog and sets a wake-up alarm at the tournament start whose broadcast
	 * carries a text naming the time left for group games; tournamentId must parse as an int
	 * because it is used as the alarm's request code.
	 */
	public void setNotification(String startDateTime, String responcetime,String msg, String tournamentName, String tournamentId) throws ParseException {

		// The start time is converted to local time before parsing, so the alarm fires at the
		// local clock moment the event starts.
		String timeString = UTC.getCETtoLocal(startDateTime);
		String name = tournamentName;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar cl = Calendar.getInstance();
		cl.setTime(sdf.parse(timeString));

		// A start at or before now means the event is already running: the server message is shown
		// and the alarm time is already past, which AlarmManager delivers right away.
		if ((cl.getTime().getTime() - Calendar.getInstance().getTime().getTime()) <= 0) {
			name = "The\u00a0" + name + "\u00a0main\u00a0event\u00a0has already\u00a0started.\u00a0You\u00a0have " + getTimeDeffString(startDateTime, responcetime, true) + "\u00a0 to\u00a0complete\u00a0the\u00a0group games.";
			
			GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), msg, new DialogDismiss() {
				
				@Override
				public void onDismiss() {
				}
			});
			
		}
		else {
			GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), "You registered successfully", new DialogDismiss() {
				
				@Override
				public void onDismiss() {
				}
			});
			// Built with the doubled window from the three-argument overload, e.g. "02:30" yields
			// roughly 5 hrs at the start time.
			name = "The\u00a0" + name + "\u00a0main\u00a0event\u00a0have now\u00a0started.\u00a0You\u00a0have\u00a0" + getTimeDeffString(startDateTime, responcetime, true) + " to\u00a0complete\u00a0the\u00a0group games.";
		}

		// Each tournament's id is its alarm's request code, so each registration keeps its own
		// alarm; registering again for one tournament replaces its alarm and updates the text.
		PendingIntent contentIntent = PendingIntent.getBroadcast(context, Integer.parseInt(tournamentId), new Intent(context, MainEventBroadcastReceiver.class).putExtra("name", name), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// RTC_WAKEUP fires at that wall-clock time even if the device is asleep.
		alarmManager.set(AlarmManager.RTC_WAKEUP, cl.getTimeInMillis(), contentIntent);
	}

	/**
	 * startDatetime is "yyyy-MM-dd HH:mm:ss" and responceTime is "HH:mm", read from fixed
	 * character positions. The deadline is their sum. For example, start 10:00:00 with "02:30"
	 * gives 12:30, and at 11:00 the label is "1 hrs".
	 */
	public String getTimeDeffString(String startDatetime, String responceTime) {

		String msg = null;
		try {
			if (startDatetime != null) {

				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date d1 = format.parse(startDatetime);

				Calendar c = Calendar.getInstance();
				c.setTime(d1);
				// Fixed positions need a two-digit hour: "02:30" gives h=2 and m=30, while "2:30"
				// fails to parse and the catch returns "Just now".
				int h = Integer.parseInt(responceTime.substring(0, 2));
				int m = Integer.parseInt(responceTime.substring(3, 5));
				c.add(Calendar.HOUR, h);
				c.add(Calendar.MINUTE, m);
				c.setTimeZone(TimeZone.getTimeZone("Europe/Berlin"));
				Date d2 = c.getTime();

				// The current time comes back as a string in the same format, so both ends are
				// parsed the same way before comparing.
				String curDate = UTC.localTOPst();
				// Joda splits the gap into years, months, weeks, days, hours, minutes and seconds,
				// each holding only its own part.
				Period p = new Period(format.parse(curDate).getTime(), d2.getTime());

				int seconds = p.get(DurationFieldType.seconds());
				int minutes = p.getMinutes();
				int hours = p.getHours();
				int days = p.getDays();

				int weeks = p.getWeeks();
				int months = p.getMonths();
				int years = p.getYears();
				

				// Index 4 of the standard period type is the hours field.
				Log.e("after compering to local time ddd", p.getValue(4) + "");

				// Only the largest non-zero unit is shown, with weeks folded into days, so 1 week
				// 2 days reads "9 day". A past deadline, a parse error or a null start all give a
				// "Just now" variant.
				if (years > 0) {
					msg = years + " year";

				}
				else if (months > 0) {
					// Only months get a plural form; years stay "year", e.g. "2 year".
					msg = months == 1 ? months + " month" : months + " months";
				}
				else if (days > 0 || weeks > 0) {
					msg = days + (weeks * 7) + " day";
				}
				else if (hours > 0) {
					msg = hours + " hrs";
				}
				else if (minutes > 0) {
					msg = minutes + " min";
				}
				else if (seconds > 0) {
					msg = seconds + " sec";
				}
				else {
					msg = "Just now";
				}
			}
			else {
				msg = "Just now.";
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			msg = "Just now";
		}

		return msg;

	}

	/**
	 * Same parsing as the overload above but adds the window twice: start 10:00:00 with "02:30"
	 * gives 15:00, so at 11:00 this returns "4 hrs".
	 */
	public String getTimeDeffString(String startDatetime, String responceTime, boolean isDeff) {

		String msg = null;
		try {
			if (startDatetime != null) {

				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date d1 = format.parse(startDatetime);

				Calendar c = Calendar.getInstance();
				c.setTime(d1);
				int h = Integer.parseInt(responceTime.substring(0, 2));
				int m = Integer.parseInt(responceTime.substring(3, 5));
				c.add(Calendar.HOUR, h * 2);
				c.add(Calendar.MINUTE, m * 2);
				Date d2 = c.getTime();

				String curDate = UTC.localTOPst();

				// Gap in milliseconds; negative when the doubled deadline has passed.
				long diff = d2.getTime() - format.parse(curDate).getTime();
				int diffSeconds = (int) diff / 1000 % 60;
				int diffMinutes = (int) diff / (60 * 1000) % 60;
				// Only the hour count is used, and it truncates toward zero, so 4 h 59 min reads
				// "4 hrs" and a deadline 30 minutes past reads "0 hrs".
				int diffHours = (int) (diff / (60 * 60 * 1000));
				int diffDays = (int) diff / (24 * 60 * 60 * 1000);
				int diffmonth = (int) diff / (30 * 24 * 60 * 60 * 1000);
				int diffyear = (int) diff / (12 * 30 * 24 * 60 * 60 * 1000);

				msg = diffHours + " hrs";

			}
			else {
				msg = "Just now.";
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			msg = "Just now";
		}

		return msg;

	}

	@Override
	public void remove(MainTournamentList object) {
		super.remove(object);

	}

	/**
	 * Child views cached as the row's tag for reuse.
	 */
	class viewHolder {
		TextView tv_descreption;
		View btn_start;
		TextView tv_date;
		TextView tv_time;
		TextView tv_dsc;

	}
}
