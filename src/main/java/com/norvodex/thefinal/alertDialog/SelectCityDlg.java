/*
 * Presents a list of cities from which the user picks one, returned through a callback, and offers
 * an add-city entry that opens AddCityDlg for the same country id. A newly added city is appended
 * to the list passed into the constructor, the list is re-sorted by name ignoring case and the
 * adapter is rebuilt, so the caller's list object changes too.
 */
package com.norvodex.thefinal.alertDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.adapter.IteamAdpterWithCustomList;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.CityListData;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectCityDlg {
    Dialog dlg;
    ViewClikedWithObjeect<CityListData> callBack;
    ListView list_main;
    TextView tv_addCity;
    List<CityListData> list;
    Context context;
    String countId;
    /**
     * The list reference is stored, not copied, so later additions here are visible to whoever
     * supplied it.
     */
    public SelectCityDlg(Context context, String countId, List<CityListData> list,ViewClikedWithObjeect<CityListData> callBack) {
        this.context=context;
        this.countId=countId;
        this.list=list;
        this.callBack=callBack;

    }

    public void createDialog(final Context context) {
        dlg=new Dialog(context);
        this.context=context;
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
       final View dialogView = inflater.inflate(R.layout.alertbox_select_city, null);

        tv_addCity=(TextView)dialogView.findViewById(R.id.tv_addCity);
        list_main=(ListView) dialogView.findViewById(R.id.list_main);

        IteamAdpterWithCustomList iteamAdpter = new IteamAdpterWithCustomList(context, list);
        list_main.setAdapter(iteamAdpter);

        tv_addCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddCityDlg addCityDlg = new AddCityDlg();
                addCityDlg.createDialog(context, new ViewClikedWithObjeect<CityListData>() {
                    @Override
                    public void onViewCliked(CityListData mT) {
                        // The add callback runs while this dialog stays open; the rebuilt adapter
                        // shows the new city in its sorted place.
                        list.add(mT);
                        Collections.sort(list, new NameSorting());
                        IteamAdpterWithCustomList iteamAdpter = new IteamAdpterWithCustomList(context, list);
                        list_main.setAdapter(iteamAdpter);
                    }
                }, countId);
            }
        });

        list_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position indexes the stored list, and the dialog closes right after
                // the callback.
                callBack.onViewCliked(list.get(i));
                dlg.dismiss();
            }
        });

        dlg.setContentView(dialogView);
        dlg.show();
    }

    class NameSorting implements Comparator<CityListData> {

        @Override
        public int compare(CityListData p1, CityListData p2) {

            String name1 = p1.getCityName().toLowerCase();
            String name2 = p2.getCityName().toLowerCase();

            // Names are compared after lowercasing and the result is reduced to -1, 0 or +1:
            // comparing "berlin" with "Athens" gives +1, so Athens sorts first.
            return name1.compareTo(name2) < 0 ? -1 : (name1.compareTo(name2) > 0 ? +1 : 0);
        }
    }
}
