/*
 * Shows a full-screen loading overlay with a spinning image. The constructor builds an inner
 * Dialog with the loadDialog style and sizes its window to the screen. showDialog, isShow and
 * dismissDialog all act on that inner dialog rather than on this Dialog subclass.
 */
package com.telrero.hospital.follow.view;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.telrero.hospital.R;

public class LoadDialog extends Dialog {
    public Dialog mDialog;
    private Context mContext;
    private ImageView iv_load;

    public LoadDialog(Context context) {
        super(context);
        mContext = context;
        mDialog = new Dialog(context, R.style.loadDialog);
        mDialog.setCancelable(true);
        mDialog.setContentView(R.layout.view_my_loading);
        iv_load =  mDialog.findViewById(R.id.iv_load);
        Window dialogWindow = mDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = new DisplayMetrics();
        // The context must be an AppCompatActivity; any other context makes this cast throw
        // ClassCastException.
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
        lp.width = d.widthPixels; // 宽度设置为屏幕
        lp.height = d.heightPixels; // 高度设置为屏幕
        dialogWindow.setAttributes(lp);
    }

    public void showDialog() {
        // The rotation is attached anew on each call, so every show restarts the spin.
        load(iv_load);
        // Touches outside do not close it, while setCancelable(true) still lets the back key
        // cancel it.
        mDialog.setCanceledOnTouchOutside(false);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    private void load(ImageView iv_load) {
        // Pivots at the image centre (0.5 of its own width and height) and makes one full turn
        // every 2000 ms, repeating without end.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
       // LinearInterpolator 线性 (实现匀速效果)
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(2000);//设置动画持续周期
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setFillAfter(true);//动画执行完后是否停留在执行完的状态
        rotateAnimation.setStartOffset(10);//执行前的等待时间
        iv_load.setAnimation(rotateAnimation);
    }
    public boolean isShow(){
        if(mDialog.isShowing()){
            return true;
        }else {
            return false;
        }
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

}
