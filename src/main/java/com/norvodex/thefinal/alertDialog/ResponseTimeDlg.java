/*
 * Lets the user pick a response time as hours and minutes on two NumberPickers and hands the
 * choice to a callback as a ResponceTimeData. Each picker change runs vlidation(), which keeps the
 * total between 0 h 5 min and 48 h 0 min by adjusting the minute picker. createDialog must run
 * first because vlidation() and setDividerColor use the pickers and context it stores.
 */
package com.norvodex.thefinal.alertDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.norvodex.thefinal.R;
import com.norvodex.thefinal.interfaces.ViewClikedWithObjeect;
import com.norvodex.thefinal.pojo.ResponceTimeData;

import java.lang.reflect.Field;

public class ResponseTimeDlg {
    Dialog dlg;
    NumberPicker np_hr,np_min;
    Context context;
    ViewClikedWithObjeect<ResponceTimeData> viewClikedWithObjeect;
    public void createDialog(final Context context, final ViewClikedWithObjeect<ResponceTimeData> viewClikedWithObjeect){
        dlg=new Dialog(context);
        this.context=context;
        this.viewClikedWithObjeect=viewClikedWithObjeect;
        dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View dialogView = inflater.inflate(R.layout.alertbox_privat_responce_time, null);

        ImageView btn_close=(ImageView)dialogView.findViewById(R.id.btn_close);
        TextView btn_submit=(TextView) dialogView.findViewById(R.id.btn_submit);

        np_hr=(NumberPicker)dialogView.findViewById(R.id.np_hr);
        np_min=(NumberPicker)dialogView.findViewById(R.id.np_min);

        // Hours range from 0 to 48 and minutes from 0 to 59.
        np_hr.setMaxValue(48);
        // Minutes run from 0 to 59.
        np_min.setMaxValue(59);
        // Both listeners call the same clamp, so a change on either picker is rechecked against
        // the other's current value.
        np_min.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                vlidation();

            }
        });

        np_hr.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                vlidation();

            }
        });
        // Starting minutes at 5 makes the initial 0 h 5 min already satisfy the lower bound.
        np_min.setValue(5);
        setDividerColor(np_min, R.color.menu_text_unselect);
        setDividerColor(np_hr, R.color.menu_text_unselect);

        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read straight from the pickers; no range check runs here beyond the
                // clamping done on change.
                ResponceTimeData responceTimeData = new ResponceTimeData();
                responceTimeData.setHr(np_hr.getValue());
                responceTimeData.setMin(np_min.getValue());

                viewClikedWithObjeect.onViewCliked(responceTimeData);
                dlg.dismiss();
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
    // Replaces the picker's private selection divider drawable via reflection
    private void setDividerColor(NumberPicker picker, int color) {

        // The field is looked up by name among NumberPicker's declared fields; if none has that
        // name the loop ends without changes, and reflection errors are printed and ignored so the
        // picker keeps its default divider.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, context.getResources().getDrawable(R.drawable.line_your_turnlist));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    public void vlidation()
    {
        // At zero hours, minutes are raised to 5: 0 h 3 min becomes 0 h 5 min.
        if(np_hr.getValue()==0)
        {
            if(np_min.getValue()<5)
                np_min.setValue(5);
        }
        else if(np_hr.getValue()==48)
        {
            // At the 48-hour maximum, any minutes are dropped: 48 h 30 min becomes 48 h 0 min.
            // Hours from 1 to 47 accept any minute value.
            if(np_min.getValue()>0)
                np_min.setValue(0);
        }
    }
}
