/*
 * Shows a full-width, non-cancelable yes/no prompt and reports the choice to the OnChoiceListener:
 * 1 for the no button, 2 for the yes button. Nothing here dismisses the dialog, so the listener
 * has to, and taps before a listener is set do nothing.
 */
package com.zendedor.gockr.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zendedor.gockr.R;

/**
 * 是否去评价
 */
public class ToEvaluateDialog extends Dialog {
    private Context context;
    private TextView btn_no;
    private TextView btn_yes;

    public ToEvaluateDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }


    private void init() {
        // Both buttons are bound here, before any listener exists; each click reads
        // mChoiceListener at that moment, so setting the listener after construction still works.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.to_evaluate_dialog, null);
        btn_yes = view.findViewById(R.id.module_dialog_yes);
        btn_no = view.findViewById(R.id.module_dialog_no);
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(1);
                }
            }
        });
        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(2);

                }
            }
        });


        setContentView(view);
        // The back key and outside taps are ignored, so only the two buttons lead anywhere.
        setCancelable(false);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // An empty BitmapDrawable replaces the default dialog background, leaving only the
        // layout's own.
        window.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void show() {
        super.show();
    }

    OnChoiceListener mChoiceListener;

    public void setOnChoiceListener(OnChoiceListener mChoiceListener) {
        this.mChoiceListener = mChoiceListener;
    }

    public interface OnChoiceListener {
        void click(int pos);
    }
}
