/*
 * Lists private tournaments with their name and formatted start time, and registers the user for
 * one when its button is tapped. The tap runs RegisterTournamentAsyncTask with the item's id; on a
 * success flag of "1" the item is removed from the adapter, every NewFrag in the activity's
 * fragment manager refreshes its private count through updatePrivetCount, and the server message
 * is shown. Any other flag shows the server message, and a null result shows the bad-response
 * string.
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
import com.norvodex.thefinal.pojo.PrivateTournamentList;
import com.norvodex.thefinal.pojo.RegisterTournamentHader;
import com.norvodex.thefinal.utils.DateFormatToTh;

import java.util.List;

public class PrivateEventsAdptr extends ArrayAdapter<PrivateTournamentList> {

    Context context;
    List<PrivateTournamentList> list;
    ViewClikedWithObjeect<PrivateTournamentList> callback;
    DateFormatToTh dateFormatToTh= new DateFormatToTh();
    MainActivity mainActivity;
    public PrivateEventsAdptr(Context context, List<PrivateTournamentList> list, ViewClikedWithObjeect<PrivateTournamentList> callback, MainActivity mainActivity) {
        super(context, R.layout.row_private_events, list);
        this.context = context;
        this.list = list;
        this.callback=callback;
        this.mainActivity =mainActivity;

    }



    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // The holder is replaced by the row's tag when a recycled row is passed in, so lookups
        // happen only on inflation.
        viewHolder holder = new viewHolder();

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.row_private_events, parent, false);

            holder.tv_descreption = (TextView) convertView.findViewById(R.id.tv_name);
            holder.btn_start =  convertView.findViewById(R.id.btn_start);
            holder.tv_time =  (TextView) convertView.findViewById(R.id.tv_time);

            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }

        holder.tv_descreption.setText(list.get(position).getTournamentName());
        holder.tv_time.setText(dateFormatToTh.getCurrentDateInSpecificFormat(list.get(position).getStartDatetime()));

        holder.btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Captured at click time so the completion removes this exact object even if
                // positions shift while the task runs.
                final PrivateTournamentList item = list.get(position);
                new RegisterTournamentAsyncTask(context, new AsyncComplete<RegisterTournamentHader>() {
                    @Override
                    public void onTaskComplete(RegisterTournamentHader registerTournamentHader) {

                        // A null result means no parsed response came back and leads to the
                        // bad-response dialog.
                        if(registerTournamentHader!=null){
                            if(registerTournamentHader.getSucess().equalsIgnoreCase("1")){
                                remove(item);
                                // Casts context to MainActivity, so the adapter must be built with
                                // a MainActivity context or this throws ClassCastException.
                                List<Fragment> frags=((MainActivity)context).getSupportFragmentManager().getFragments();
                                for (Fragment frag : frags) {
                                    if(frag instanceof NewFrag){
                                        ((NewFrag)frag).updatePrivetCount();
                                    }
                                }
                                // The dismiss callback does nothing, so closing the dialog only
                                // closes it.
                                GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), registerTournamentHader.getMsg(), new DialogDismiss() {
                                    @Override
                                    public void onDismiss() {
                                    }
                                });
                            }
                            else{
                                GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), registerTournamentHader.getMsg(), null);
                            }

                        }

                        else{
                            GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name),context.getString(R.string.badserver_responce), null);

                        }

                    }
                }, list.get(position).getId()).execute();



            }
        });



        return convertView;
    }


    class viewHolder {
        TextView tv_descreption;
        TextView tv_time;
        View btn_start;
    }


}
