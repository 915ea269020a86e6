/*
 * Shows each daily tournament as a row with its name, its formatted start date and a countdown to
 * closing, and registers the user when the row's start button is pressed. The button runs
 * RegisterTournamentAsyncTask with the tournament id. On a "1" success code the item is removed
 * from the adapter, every NewFrag held by the activity's fragment manager refreshes its daily
 * count, and the server message is shown. getTimeDeffString builds the countdown text from the
 * start time plus an "HH:mm" response time.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.asyncTask.RegisterTournamentAsyncTask;
import com.norvodex.thefinal.fragment.NewFrag;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.DialogDismiss;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.DailyTournamentList;
import com.norvodex.thefinal.pojo.RegisterTournamentHader;
import com.norvodex.thefinal.utils.DateFormatToTh;
import com.norvodex.thefinal.utils.UTC;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DailyTournamentsAdptr extends ArrayAdapter<DailyTournamentList> {

    List<DailyTournamentList> list;
    Context context;
    ViewClikedWithObjeect<DailyTournamentList> callback;
    DateFormatToTh dateFormatToTh = new DateFormatToTh();
    MainActivity mainActivity;

    public DailyTournamentsAdptr(Context context, List<DailyTournamentList> list, ViewClikedWithObjeect<DailyTournamentList> callback, MainActivity mainActivity) {
        super(context, R.layout.row_daily_tournaments, list);
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.mainActivity=mainActivity;

    }

    class viewHolder {
        TextView tv_descreption, tv_time, tv_date;

        View btn_start;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh holder is built on every call, but it is replaced by the tagged one when a
        // recycled row is passed in.
        viewHolder holder = new viewHolder();

        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.row_daily_tournaments, parent, false);
            holder.tv_descreption = (TextView) convertView.findViewById(R.id.tv_name);
            holder.btn_start = convertView.findViewById(R.id.btn_start);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        holder.tv_descreption.setText(list.get(position).getTournamentName());
        holder.tv_date.setText(dateFormatToTh.getCurrentDateInSpecificFormat(list.get(position).getStartDatetime()));
        // Produces text such as "1 day 2 hrs to closing". It is computed once per bind and nothing
        // here updates it afterwards.
        holder.tv_time.setText(getTimeDeffString(list.get(position).getStartDatetime(),list.get(position).getPlayerResponseTime()) + " to closing");

        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is captured at click time so the success handler removes exactly this
                // object, even if positions shift while the request runs.
                final DailyTournamentList item = list.get(position);
                new RegisterTournamentAsyncTask(DailyTournamentsAdptr.this.context, new AsyncComplete<RegisterTournamentHader>() {
                    @Override
                    public void onTaskComplete(RegisterTournamentHader response) {
                        if (response != null) {
                            // Only a success code of "1", compared ignoring case, counts as
                            // registered; any other code shows the server's message instead.
                            if (response.getSucess().equalsIgnoreCase("1")) {
                                DailyTournamentsAdptr.this.remove(item);
                                // The adapter's context must be a MainActivity here or this cast
                                // throws ClassCastException; the mainActivity field is not used
                                // for this lookup.
                                List<Fragment> fragments = ((MainActivity)context).getSupportFragmentManager().getFragments();
                                for (Fragment fragment : fragments) {
                                    if (fragment instanceof NewFrag) {
                                        ((NewFrag)fragment).updateDailyCount();
                                    }
                                }
                                // The success dialog gets a dismiss callback that does nothing,
                                // while both failure dialogs pass null.
                                GenralStaticAlerDialog.createDialog(
                                        DailyTournamentsAdptr.this.context,
                                        DailyTournamentsAdptr.this.context.getString(R.string.app_name),
                                        response.getMsg(),
                                        new DialogDismiss() {
                                            @Override
                                            public void onDismiss() {
                                            }
                                        });

                            } else {
                                GenralStaticAlerDialog.createDialog(
                                        DailyTournamentsAdptr.this.context,
                                        DailyTournamentsAdptr.this.context.getString(R.string.app_name),
                                        response.getMsg(), null);
                            }
                        } else {
                            // A null response is treated as a bad server reply and shows the
                            // generic string resource.
                            GenralStaticAlerDialog.createDialog(
                                    DailyTournamentsAdptr.this.context,
                                    DailyTournamentsAdptr.this.context.getString(R.string.app_name),
                                    DailyTournamentsAdptr.this.context.getString(R.string.badserver_responce), null);
                        }

                    }
                }, DailyTournamentsAdptr.this.list.get(position).getId()).execute();
            }
        });
        return convertView;
    }

    /**
     * start_datetime must match "yyyy-MM-dd HH:mm:ss". In responceTime the first two characters
     * are the hours and characters 3 to 5 are the minutes, as in "02:30", which adds 2 hours and
     * 30 minutes.
     */
    public String getTimeDeffString(String start_datetime,String responceTime) {
        String deffString = "Just now";
        try {
        // A null start returns "Just now." with a trailing period, unlike the "Just now" returned
        // by the other paths.
        if(start_datetime==null){
            return "Just now.";
        }else{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date start_date = sdf.parse(start_datetime);

            // closing time = start time plus the "HH:mm" response time
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(start_date);
            // If responceTime is null, shorter than five characters or not numeric, this throws,
            // the catch runs and the default "Just now" is kept.
            int r_hours = Integer.parseInt(responceTime.substring(0, 2));
            int r_minute = Integer.parseInt(responceTime.substring(3, 5));
            calendar.add(Calendar.HOUR, r_hours);
            calendar.add(Calendar.MINUTE, r_minute);

            Date completionDate = calendar.getTime();

            // The current moment comes back from UTC.localTOPst() as a string and is parsed with
            // the same pattern, so both dates are read the same way.
            Date currentDate = sdf.parse(UTC.localTOPst());

            // The difference is positive while closing lies ahead; once closing has passed, every
            // unit below is zero or negative.
            long diff = completionDate.getTime() - currentDate.getTime();

            // Worked example: diff = 93,784,000 ms gives seconds 4, mins 3, hours 26, days 1,
            // month 0 and year 0, so the days branch prints "1 day 2 hrs". Note that hours is the
            // total hour count, not a remainder.
            int seconds = (int) (diff / 1000 % 60);
            int mins = (int) (diff / 60000 % 60);
            int hours = (int) (diff / 3600000);
            int days = (int) (diff / 86400000);
            // A month is taken as 30 days and a year as 360 days.
            int month = (int) (diff / 2592000000L);
            int year = (int) (diff / 31104000000L);

            if (year != 0) {
                deffString = year + " year";
            } else if (month != 0) {
                deffString = month + " mon";
            } else if (days != 0) {
                if (hours != 0) {
                    // Because hours holds total hours, days * 24 is subtracted to get the hours
                    // within the last day (26 - 24 = 2).
                    deffString = days + " day " + (hours - days * 24) + " hrs";
                } else {
                    deffString = days + " day";
                }
            } else if (hours != 0) {
                deffString = hours + " hrs";
            } else if (mins > 0) {
                deffString = mins + " min";
            } else if (seconds != 0) {
                deffString = seconds + " sec";
            } else {
                deffString = "Just now";
            }
        }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deffString;
    }
}
