/*
 * Builds a popup with a title, a message and one or two buttons from the dialog_with_2_buttons
 * layout through chained calls. getInstance creates the dialog, and setup must run first to set
 * the content view and look up the title, message, buttons and spacer. setStrings and
 * setClickListeners then fill those views in. Each method returns the same dialog, so the calls
 * can be chained before it is shown.
 */
package com.sylaro.anep_client.uiElements.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import com.sylaro.anep_client.R;

public class DialogWithConfirmCancel extends Dialog{

    TextView title, message;
    Button cancelBtn, confirmBtn;
    Space space;
    Context context;

    public DialogWithConfirmCancel(Context context){
        super(context);
        this.context = context;
    }

    public static DialogWithConfirmCancel getInstance(Context context){
        return new DialogWithConfirmCancel(context);
    }

    /**
     * Must be called before setStrings or setClickListeners, because those dereference the views
     * looked up here. requestWindowFeature comes before setContentView because a window feature
     * has to be requested before content is added.
     */
    public DialogWithConfirmCancel setup(){
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.setContentView(R.layout.dialog_with_2_buttons);
        //makes the window transparent
        super.getWindow().
                setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //setting the parameter of the window
        super.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        //setting the view from.xml file
        title = super.findViewById(R.id.dialog_title);
        message = super.findViewById(R.id.dialog_message);
        // confirmBtn is the first button (dialog_button) and cancelBtn the second
        // (dialog_button_2); the spacer between them is always shown or hidden together with
        // cancelBtn.
        confirmBtn = super.findViewById(R.id.dialog_button);
        space = super.findViewById(R.id.dialog_space_inter_buttons);
        cancelBtn = super.findViewById(R.id.dialog_button_2);
        return this;
    }

    /**
     * btn1String labels the confirm button. A non-null btn2String shows the spacer and the second
     * button, while null hides both with GONE so they take no layout space.
     */
    public DialogWithConfirmCancel setStrings(String titleString, String messageString, String btn1String, String btn2String){

        //setting parameter
        title.setText(titleString);
        message.setText(messageString);

        confirmBtn.setText(btn1String);

        // the second button is only shown when it has a label
        if(btn2String != null) {
            space.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(btn2String);
        }
        else {
            space.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Single-button form: it always hides the spacer and the second button, the same as passing
     * null as btn2String to the four-argument form.
     */
    public DialogWithConfirmCancel setStrings(String titleString, String messageString, String btn1String){
        //setting parameter
        title.setText(titleString);
        message.setText(messageString);

        confirmBtn.setText(btn1String);
        space.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        return this;
    }

    /**
     * A null cancelListener leaves any listener already on the second button in place rather than
     * clearing it, while the confirm listener is always replaced, even by null.
     */
    public DialogWithConfirmCancel setClickListeners(View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
        confirmBtn.setOnClickListener(confirmListener);
        if(cancelListener != null)
            cancelBtn.setOnClickListener(cancelListener);
        return this;
    }

    /**
     * Only the confirm button is touched; the second button keeps whatever listener it already
     * had.
     */
    public DialogWithConfirmCancel setClickListeners(View.OnClickListener okListener) {
        confirmBtn.setOnClickListener(okListener);
        return this;
    }
}
