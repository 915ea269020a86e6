/*
 * Asks for a private tournament code in a dialog and registers it through
 * RegisterPrivateTournamentAsyncTask. A reply code of "1" closes the form at once and shows the
 * server message, whose OK button asks the supplied MainActivity to refresh its new game list;
 * other replies leave the form open with the message. validation() relies on state set by
 * createDialog.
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
import com.norvodex.thefinal.activity.MainActivity;
import com.norvodex.thefinal.asyncTask.RegisterPrivateTournamentAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.DialogDismiss;
import com.norvodex.thefinal.pojo.ChatListHader;

public class PrivateEventsDlg {
    Dialog dlg;
    EditText et_code;
    Context context;
    /**
     * Held so the success path can trigger the game list refresh after the user acknowledges the
     * message.
     */
    MainActivity mainActivity;

    public void createDialog(final Context context, final MainActivity mainActivity){
        this.mainActivity=mainActivity;
        dlg=new Dialog(context);
        this.context=context;
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.alertbox_private_events, null);

        ImageView btn_close=(ImageView)dialogView.findViewById(R.id.btn_close);
        TextView btn_submit=(TextView) dialogView.findViewById(R.id.btn_submit);
        et_code=(EditText) dialogView.findViewById(R.id.et_email);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a non-blank code is sent; the blank check trims the text, while the request
                // receives the field text as typed.
                if(validation()) {
                    new RegisterPrivateTournamentAsyncTask(context, new AsyncComplete<ChatListHader>() {
                        @Override
                        public void onTaskComplete(ChatListHader mT) {
                            // A null result stands for an unusable reply and shows the generic
                            // bad-response text.
                            if (mT != null) {
                                if (mT.getSucess().equalsIgnoreCase("1")) {
                                    // Unlike the password dialog, this form closes before the
                                    // message appears, and the refresh waits for OK so the list
                                    // reloads after registration is confirmed.
                                    dlg.dismiss();
                                    GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), mT.getMsg(), new DialogDismiss() {
                                        @Override
                                        public void onDismiss() {
                                            mainActivity.updateNewGameList();
                                        }
                                    });
                                } else {
                                    // Failure text from the server is shown as is, and the user
                                    // can correct the code and submit again.
                                    GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), mT.getMsg(), null);
                                }
                            } else {
                                GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), context.getString(R.string.badserver_responce), null);
                            }
                        }
                    }, et_code.getText().toString()).execute();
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


        // Whitespace-only input counts as empty; no other format rule applies to the code.
        if(et_code.getText().toString().trim().equalsIgnoreCase(""))
        {
            GenralStaticAlerDialog.createDialog(context,context.getString(R.string.app_name),context.getString(R.string.Please_enter_tournament_code),null);
        } else
        {
            flag=true;
        }

        return flag;
    }
}
