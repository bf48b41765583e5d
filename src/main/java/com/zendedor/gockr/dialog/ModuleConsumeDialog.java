/*
 * Full-width, non-cancelable dialog that switches between three layouts: a beans title and count
 * with a balance row (setTvBeans), a VIP notice (setVipTitle) and a recharge notice
 * (setRechargeTitle). Each mode method only toggles visibility and texts, and btn_no is never
 * hidden. Taps reach the listener as 1 for btn_no, 2 for btn_yes, 3 for tvVip and 4 for
 * tvRecharge.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendedor.gockr.R;

public class ModuleConsumeDialog extends Dialog {
    private TextView btn_yes, btn_no, tvBeansTitle, tvBeansCount, tvBalance, tvVip, tvRecharge;
    private ImageView ivIcon, ivVip;
    private LinearLayout llBalance;
    /**
     * Null until setOnChoiceListener runs; taps on any of the four views are ignored while it is
     * null.
     */
    OnChoiceListener mChoiceListener;

    private Context context;

    public ModuleConsumeDialog(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public void setBtnYes(String text) {
        btn_yes.setText(text);
    }

    /**
     * Shows the icon and btn_yes and hides the VIP and recharge views, but never makes
     * tvBeansTitle or llBalance visible, so after setVipTitle those two stay hidden.
     */
    public void setTvBeans(String beansTitle, String beansCount) {
        tvBeansTitle.setText(beansTitle);
        tvBeansCount.setText(beansCount);
        tvVip.setVisibility(View.GONE);
        ivVip.setVisibility(View.GONE);
        ivIcon.setVisibility(View.VISIBLE);
        tvRecharge.setVisibility(View.GONE);
        btn_yes.setVisibility(View.VISIBLE);
    }

    /**
     * Puts a fixed text in tvBeansCount and hides the title, icon, btn_yes and balance row,
     * leaving tvVip (index 3) and btn_no as the only tappable views.
     */
    public void setVipTitle() {
        tvBeansCount.setText("专属权益");
        tvBeansTitle.setVisibility(View.GONE);
        ivIcon.setVisibility(View.GONE);
        ivVip.setVisibility(View.VISIBLE);
        tvVip.setVisibility(View.VISIBLE);
        tvRecharge.setVisibility(View.GONE);
        btn_yes.setVisibility(View.GONE);
        llBalance.setVisibility(View.GONE);
    }

    /**
     * Writes fixed texts into the title and count and shows tvRecharge (index 4) in place of
     * btn_yes; like setTvBeans, it does not show tvBeansTitle or llBalance again if setVipTitle
     * hid them.
     */
    public void setRechargeTitle() {
        tvBeansTitle.setText("当前");
        tvBeansCount.setText("不足");
        tvBeansCount.setVisibility(View.VISIBLE);
        ivIcon.setVisibility(View.VISIBLE);
        ivVip.setVisibility(View.GONE);
        tvVip.setVisibility(View.GONE);
        tvRecharge.setVisibility(View.VISIBLE);
        btn_yes.setVisibility(View.GONE);
    }

    /**
     * Only sets the text; whether it is seen depends on llBalance, which setVipTitle hides.
     */
    public void setTvBalance(String title) {
        tvBalance.setText(title);
    }


    private void init() {

        View view = LayoutInflater.from(getContext()).inflate(R.layout.module_consume_dialog, null);
        btn_yes = view.findViewById(R.id.module_dialog_yes);
        btn_no = view.findViewById(R.id.module_dialog_no);
        tvBeansCount = view.findViewById(R.id.tv_module_beans_count);
        ivIcon = view.findViewById(R.id.iv_module_beans_icon);
        tvBeansTitle = view.findViewById(R.id.tv_module_beans_title);
        tvBalance = view.findViewById(R.id.tv_module_beans_balance);
        tvVip = view.findViewById(R.id.module_dialog_vip);
        tvRecharge = view.findViewById(R.id.module_dialog_recharge);
        ivVip = view.findViewById(R.id.iv_module_beans_vip_icon);
        llBalance = view.findViewById(R.id.ll_balance);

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
        // tvVip and tvRecharge start with whatever visibility the layout gives them; the mode
        // methods above decide which one shows.
        tvVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(3);
                }
            }
        });
        tvRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mChoiceListener != null) {
                    mChoiceListener.click(4);
                }
            }
        });
        setContentView(view);
        // Back and outside taps are blocked, so the dialog stays until code calls dismiss.
        setCancelable(false);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setWindowAnimations(R.style.SelectDialog);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Full screen width and a height from the layout, centered by the gravity above.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void show() {
        super.show();
    }

    public void setOnChoiceListener(OnChoiceListener choiceListener) {
        mChoiceListener = choiceListener;
    }

    public interface OnChoiceListener {
        void click(int index);
    }

}
