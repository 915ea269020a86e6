/*
 * Shows a dialog where the user types a city name for a given country id, checks it locally, then
 * sends it through AddCityAsyncTask. On a reply code of "1" the new CityListData goes to the
 * caller's callback and the dialog closes; every outcome is reported through
 * GenralStaticAlerDialog. validation() reads the field and context set by createDialog, so it must
 * only run after createDialog.
 */
package com.norvodex.thefinal.alertDialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.asyncTask.AddCityAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.AddCityHader;
import com.norvodex.thefinal.pojo.CityListData;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddCityDlg {
    Dialog dlg;
    EditText et_cityName;
    Context context;

    /**
     * Country id sent with the city name in the request.
     */
    String countId;
    public void createDialog(final Context context, final ViewClikedWithObjeect<CityListData> callBack, String countId){
        dlg=new Dialog(context);
        this.context=context;
        this.countId=countId;
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.alertbox_add_city, null);

        ImageView btn_close=(ImageView)dialogView.findViewById(R.id.btn_close);
        TextView btn_submit=(TextView) dialogView.findViewById(R.id.btn_submit);
        et_cityName=(EditText) dialogView.findViewById(R.id.et_email);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless validation passes; a failed check has already shown its
                // own message.
                if(validation()) {
                    new AddCityAsyncTask(context, new AsyncComplete<AddCityHader>() {
                        @Override
                        public void onTaskComplete(final AddCityHader mT) {
                            // A null result is treated as an unusable server reply; a non-null
                            // result whose code is not "1" keeps the dialog open so the user can
                            // edit and resubmit.
                            if (mT != null) {
                                if (mT.getSucess().equalsIgnoreCase("1")) {
                                    // The callback runs before the dismissal and the message, so
                                    // the caller can update its list while this dialog is still
                                    // showing.
                                    callBack.onViewCliked(mT.getData());
                                    dlg.dismiss();
                                    GenralStaticAlerDialog.createDialog(context,context.getString(R.string.app_name),mT.getMsg(),null);

                                } else {
                                    GenralStaticAlerDialog.createDialog(context,context.getString(R.string.app_name),mT.getMsg(),null);
                                }
                            } else {
                                GenralStaticAlerDialog.createDialog(context,context.getString(R.string.app_name),context.getString(R.string.badserver_responce),null);
                            }
                        }
                    }, et_cityName.getText().toString(),countId).execute();
                }
            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();

            }
        });
        dlg.setContentView(dialogView);
        dlg.show();
    }
    public boolean validation()
    {
        boolean flag=false;

        // Any single digit or listed punctuation or symbol anywhere in the trimmed name fails the
        // check, because find() looks for one match rather than matching the whole string: "New
        // York" passes, while "St. Louis" and "Route 66" are rejected.
        Pattern p = Pattern.compile("[0-9-/:;()&@“.,?!’\\{\\}\\[\\]#%^*+=_\\\\~$|£€¥¢©®™¿÷×§¶°]");
        Matcher m = p.matcher(et_cityName.getText().toString().trim());

        // Empty or whitespace-only input is caught first and gets its own message.
        if(et_cityName.getText().toString().trim().equalsIgnoreCase(""))
        {
            GenralStaticAlerDialog.createDialog(context,context.getString(R.string.app_name),context.getString(R.string.please_enter_city_name),null);
        }
        else if(m.find())
        {
            GenralStaticAlerDialog.createDialog(context,context.getString(R.string.app_name),context.getString(R.string.City_name_can_only_contain_letters_or_spaces),null);
        }

        else
        {
            flag=true;
        }

        return flag;
    }
}
