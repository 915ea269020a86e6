/*
 * Collects an email address in a dialog, validates it, and submits the trimmed address through
 * ForgotPasswordAsyncTask. The server reply is shown with GenralStaticAlerDialog; only when the
 * reply code is "1" does pressing OK on that message also close this dialog, so on failure the
 * user stays on the form to retry. validation() depends on the field and context set in
 * createDialog.
 */
package com.norvodex.thefinal.alertDialog;

import android.app.Dialog;
import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.asyncTask.ForgotPasswordAsyncTask;
import com.norvodex.thefinal.interfaces.AsyncComplete;
import com.norvodex.thefinal.interfaces.DialogDismiss;
import com.norvodex.thefinal.pojo.ForgotPasswordHader;

public class ForgotPassDlg {
    Dialog dlg;
    EditText et_email;
    Context context;

    public void createDialog(final Context context){
        dlg=new Dialog(context);
        this.context=context;
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View loginView = inflater.inflate(R.layout.alertbox_forget_password, null);

        ImageView btn_close=(ImageView)loginView.findViewById(R.id.btn_close);
        TextView btn_submit=(TextView) loginView.findViewById(R.id.btn_submit);
        et_email=(EditText) loginView.findViewById(R.id.et_email);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request starts only after validation; a failed check has already shown a
                // message.
                if(validation()) {
                    new ForgotPasswordAsyncTask(context, new AsyncComplete<ForgotPasswordHader>() {
                        @Override
                        public void onTaskComplete(ForgotPasswordHader mT) {
                            // A null result means no usable reply, and the generic bad-response
                            // message is shown instead of server text.
                            if (mT != null) {
                                // Dismissal is deferred to the message's OK callback, so the form
                                // stays behind the confirmation until the user acknowledges it.
                                if (mT.getSucess().equalsIgnoreCase("1")) {
                                    GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), mT.getMsg(), new DialogDismiss() {
                                        @Override
                                        public void onDismiss() {

                                            dlg.dismiss();
                                        }
                                    });
                                } else {
                                    GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), mT.getMsg(), null);
                                }
                            } else {
                                GenralStaticAlerDialog.createDialog(context, context.getString(R.string.app_name), context.getString(R.string.badserver_responce), null);
                            }
                        }
                    }, et_email.getText().toString().trim()).execute();
                }

            }
        });
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();

            }
        });
        dlg.setContentView(loginView);
        dlg.show();
    }
    public boolean validation()
    {
        boolean flag=false;


        // The empty check comes first so a blank field gets the specific prompt rather than the
        // invalid-format message.
        if(et_email.getText().toString().trim().equalsIgnoreCase(""))
        {
            GenralStaticAlerDialog.createDialog(context,context.getString(R.string.app_name),context.getString(R.string.please_enter_e_mail_address),null);
        }
        else
            if(!Patterns.EMAIL_ADDRESS.matcher(et_email.getText().toString().trim()).matches())
        {
            GenralStaticAlerDialog.createDialog(context,context.getString(R.string.app_name),context.getString(R.string.invalid_email),null);
        }
        else
        {
            flag=true;
        }

        return flag;
    }

}
