/*
 * Builds and immediately shows a non-cancelable alert with the given title, message and an OK
 * button that invokes the optional DialogDismiss callback. The static fields hold only the views
 * and builder of the most recent call, so each call overwrites the previous call's references.
 */
package com.norvodex.thefinal.alertDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.DialogDismiss;

public class GenralStaticAlerDialog {

    private static LayoutInflater layoutinfl;

    static  TextView tv_tiattle;
    static TextView tv_description;
    static AlertDialog.Builder dlg;
    static View view;
    static Button btn_ok;
    static Context context;

    public static AlertDialog.Builder createDialog(Context mContext,String tiattle, String discription,final DialogDismiss callBack) {

        context=mContext;
        dlg = new AlertDialog.Builder(mContext);
        dlg.setCancelable(true);

        layoutinfl= (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = layoutinfl.inflate(R.layout.custom_alert_dialog,null);
        tv_tiattle =(TextView) view.findViewById(R.id.txt_title);
        tv_tiattle.setText(tiattle);
        tv_description =(TextView) view.findViewById(R.id.txt_description);
        tv_description.setText(discription);
        btn_ok =(Button)view.findViewById(R.id.btn_ok);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(callBack!=null)
                    callBack.onDismiss();
            }
        });
        dlg.setTitle(tiattle);
        dlg.setMessage(discription);
        dlg.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null callback is allowed; the OK button then only closes the alert.
                if(callBack!=null)
                    callBack.onDismiss();
            }
        });

        // This later call overrides the earlier setCancelable(true), so back presses and outside
        // touches cannot close the alert and the user must press OK.
        dlg.setCancelable(false);

        dlg.show();
        return dlg;
    }




}
