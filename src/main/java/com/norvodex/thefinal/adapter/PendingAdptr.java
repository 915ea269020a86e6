/*
 * Shows pending tournament turns with a countdown to the next round's deadline and keeps the list
 * refreshing while the countdown runs. getView binds each row and calls getTimeDeffString, which
 * adds the response time to the start time (doubled for non-cup types), measures the gap to
 * UTC.localTOPst(), and posts a runnable that calls notifyDataSetChanged so rows rebind. A row
 * that reaches "0 sec" is removed and every RunningFrag in the activity's fragment manager is told
 * through removeOnepEvents. Start taps on rows numbered "-999" show a waiting dialog instead of
 * calling back.
 */
package com.norvodex.thefinal.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.alertDialog.GenralStaticAlerDialog;
import com.norvodex.thefinal.fragment.RunningFrag;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.PendingTurnData;
import com.norvodex.thefinal.utils.DateFormatToTh;
import com.norvodex.thefinal.utils.UTC;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PendingAdptr extends ArrayAdapter<PendingTurnData> {

    Context context;

    List<PendingTurnData> list;

    ViewClikedWithObjeect<PendingTurnData> callback;

    /**
     * handler carries the minute-interval refresh and handlerSec the one-second refresh; each
     * removes the runnable before posting it, so each handler keeps at most one pending post of
     * the current runnable.
     */
    Handler handler = new Handler();
    Handler handlerSec = new Handler();
    DateFormatToTh dateFormatToTh = new DateFormatToTh();
    MainActivity mainActivity;
    /**
     * Created only when getView inflates a new row, so it stays null until then and is replaced by
     * a new instance on each inflation.
     */
    Runnable runnable;
    /**
     * Holds the position most recently bound by getView.
     */
    int position;

    public PendingAdptr(Context context, List<PendingTurnData> list, ViewClikedWithObjeect<PendingTurnData> callback,MainActivity mainActivity) {
        super(context, R.layout.row_pending, list);
        this.context = context;
        this.list = list;
        this.callback = callback;
        this.mainActivity = mainActivity;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        this.position= position;
        viewHolder holder = new viewHolder();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.row_pending, parent, false);

            holder.tv_descreption = (TextView) convertView.findViewById(R.id.tv_name);
            holder.btn_start = convertView.findViewById(R.id.btn_start);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tv_dsc = (TextView) convertView.findViewById(R.id.tv_dsc);

            convertView.setTag(holder);
            runnable = new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            };

        } else {
            holder = (viewHolder) convertView.getTag();
        }

        holder.tv_descreption.setText(list.get(position).getTournamentName());


        if(list.get(position).getTournamentDesc().equalsIgnoreCase("")){
            holder.tv_dsc.setVisibility(View.GONE);

        }else{
            holder.tv_dsc.setVisibility(View.VISIBLE);
            holder.tv_dsc.setText(list.get(position).getTournamentDesc());

        }

        holder.tv_date.setText(dateFormatToTh.getCurrentDateInSpecificFormat(list.get(position).getTournamentStartdatetime()));

        String responceTime;

        // Both branches build the same text; they differ only in isCup, which makes
        // getTimeDeffString use the response time once for "cup" and twice for other types.
        if (list.get(position).getType().equalsIgnoreCase("cup")) {
            responceTime =getTimeDeffString(list.get(position).getStartDatetime(), list.get(position).getPlayerResponseTime(),true);
            holder.tv_time.setText(responceTime + " until next round – in " + list.get(position).getType());
        } else {
           responceTime =getTimeDeffString(list.get(position).getStartDatetime(), list.get(position).getPlayerResponseTime(),false);
            holder.tv_time.setText(responceTime + " until next round – in " + list.get(position).getType());
        }

        // "0 sec" comes from a gap under one second, including a deadline already passed because
        // the gap is clamped to zero. ArrayAdapter.remove drops the item from the same backing
        // list, so later positions shift down by one.
        if(responceTime.equalsIgnoreCase("0 sec")){
            remove(list.get(position));
            List<Fragment> frags=mainActivity.getSupportFragmentManager().getFragments();
            for (Fragment frag : frags) {
                if(frag instanceof RunningFrag){
                    ((RunningFrag)frag).removeOnepEvents();
                }
            }
        }

        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A "-999" number produces the "Waiting for more players to join" dialog and the
                // callback is not called.
                if(list.get(position).getNo().equalsIgnoreCase("-999")){
                    GenralStaticAlerDialog.createDialog(context,context.getString(R.string.app_name),"Waiting for more players to join",null);
                }
                else{
                    callback.onViewCliked(list.get(position));

                }
            }
        });
        return convertView;
    }

    /**
     * responceTime needs the hours in characters 0–1 and the minutes in characters 3–4. Example:
     * start 10:00:00 with "01:30" gives a deadline of 11:30:00 for cup and 13:00:00 otherwise; at
     * 12:58:30 a non-cup row has a 90 s gap, so Hours 0, Minutes 1 and the result is "1 min" with
     * a one-second refresh. Only the largest non-zero unit is returned; a null start gives "Just
     * now." and any exception leaves "1 min".
     */
    public String getTimeDeffString(String startDatetime, String responceTime, boolean isCup) {
        String  time ="1 min";

        try {
            if (startDatetime == null) {
                return "Just now.";
            }
            Date startDate;
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The start time and the current time are parsed with the same pattern, so both must
            // be in "yyyy-MM-dd HH:mm:ss" form.
            startDate = dateFormat.parse(startDatetime);

            Calendar c = Calendar.getInstance();
            c.setTime(startDate);

            int h = Integer.parseInt(responceTime.substring(0, 2));
            int m = Integer.parseInt(responceTime.substring(3, 5));

            if(isCup) {
                c.add(Calendar.HOUR, h);
                c.add(Calendar.MINUTE, m);
            }else{
                c.add(Calendar.HOUR, h*2);
                c.add(Calendar.MINUTE, m*2);
            }

            Date date1 = c.getTime();
            Date serverDate;
            serverDate = dateFormat.parse(UTC.localTOPst());
            //1 minute = 60 seconds
            //1 hour = 60 x 60 = 3600
            //1 day = 3600 x 24 = 86400
            long diff = Math.max(0, date1.getTime() - serverDate.getTime());
            // Hours is a total, not taken modulo 24, but Days is checked first, so hours are shown
            // only below one day. A month counts as 30 days and a year as 360; the long literals
            // keep those products from overflowing int.
            int Seconds = (int) (diff / 1000 % 60);
            int Minutes = (int) (diff / (60 * 1000) % 60);
            int Hours = (int) (diff / (60 * 60 * 1000));
            int Days = (int) (diff / (24 * 60 * 60 * 1000));
            int Months = (int) (diff / (30 * 24 * 60 * 60 * 1000L));
            int Years = (int) (diff / (12 * 30 * 24 * 60 * 60 * 1000L));
            if (Years != 0) {
                time = Years + " year";
            } else if (Months != 0) {
                time = Months + " mon";
            } else if (Days != 0) {
                time = Days + " day";
            } else if (Hours != 0) {
                time = Hours + " hrs";
            } else if (Minutes > 0) {
                // With one minute left the refresh runs every second, so the switch to the seconds
                // display happens within a second; with more minutes left it runs every 60 s.
                if(Minutes==1){
                    handlerSec.removeCallbacks(runnable);
                    handlerSec.postDelayed(runnable,1000);
                }else{

                    handler.removeCallbacks(runnable);
                    final int min = 60000;
                    handler.postDelayed(runnable,min);

                }
                time = Minutes + " min";
            } else if(Seconds>=0) {
                handlerSec.removeCallbacks(runnable);
                handlerSec.postDelayed(runnable,1000);
                time = Seconds + " sec";
            }


        } catch (Exception e) {
            // A parse or substring failure is only logged, and the "1 min" default is returned.
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Delegates to ArrayAdapter.remove, which also notifies the list of the change.
     */
    @Override
    public void remove(PendingTurnData object) {
        super.remove(object);
    }

    class viewHolder {
        TextView tv_descreption;
        TextView tv_date;
        TextView tv_time;
        TextView tv_dsc;
        View btn_start;
    }


}
