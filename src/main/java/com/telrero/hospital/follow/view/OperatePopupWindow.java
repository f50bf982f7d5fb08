/*
 * Shows a popup menu of string items next to an anchor view, optionally over a dimming background
 * view. initView inflates the layout, fills the list and reads the screen size. Each
 * showPopupWindow variant calls setPopLocation, which measures the content, picks left or right
 * and above or below from the remaining space, sets the matching animation and shows the window.
 * Picking an item dismisses the popup before the listener gets the position, and any dismissal
 * hides the background view.
 */
package com.telrero.hospital.follow.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

import com.luck.picture.lib.tools.ScreenUtils;
import com.telrero.hospital.R;

public class OperatePopupWindow extends PopupWindow {
    private Context context;
    private View contentView;
    private View backgroundView;
    private String[] strings;
    private OnItemClickListener onItemClickListener;
    private Animation animBackgroundView;
    /**
     * Anchor position on screen, refilled by setPopLocation on each show.
     */
    private int[] viewLocation = new int[2];
    private int[] location = new int[2];//显示的坐标点
    private int[] size = new int[2];//屏幕尺寸,size[0]width,size[1]height

    public OperatePopupWindow(Context context) {
        this.context = context;
        initView();
    }

    public OperatePopupWindow(Context context, String[] strings) {
        this.context = context;
        this.strings = strings;
        initView();
    }

    private void initView() {
        animBackgroundView = AnimationUtils.loadAnimation(context, R.anim.pop_show);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_operate_pop, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        // A fully transparent background drawable, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.pop_down_right);

        OperatePopListView lvOperatePop = contentView.findViewById(R.id.lv_list);

        // A null item array yields an empty list rather than a failing adapter.
        lvOperatePop.setAdapter(new ArrayAdapter<>(context, R.layout.item_opertae_pop, R.id.tv_operate_name, strings != null ? strings : new String[0]));
        lvOperatePop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Dismiss runs first, so the dismiss listener has already hidden the background
                // before onItemClick receives the position.
                if (isShowing())
                    dismiss();
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // backgroundView stays set after a show that supplied one, so later dismissals
                // keep hiding that same view.
                if (backgroundView != null)
                    backgroundView.setVisibility(View.GONE);
            }
        });
        // Read once at construction; a later change of screen size or orientation is not picked
        // up.
        size[0] = ScreenUtils.getScreenWidth(context);
        size[1] = ScreenUtils.getScreenHeight(context);
    }

    /**
     * 设置弹窗位置
     *
     * @param view    依附view，注意必须已绘制完成
     * @param locaton 不为null则为该坐标，为null则以依附view为基准显示坐标
     * @param distance 显示位置y轴的偏移量
     */
    private void setPopLocation(View view, int[] locaton,int distance) {
        view.getLocationOnScreen(viewLocation);
        if (locaton != null) {
            location[0] = locaton[0];
            location[1] = locaton[1];
        } else {
            location[0] = viewLocation[0];
            location[1] = viewLocation[1];
        }
        // UNSPECIFIED lets the content report its natural size. The width is then fixed to it,
        // while the height stays WRAP_CONTENT.
        contentView.measure(View.MeasureSpec.UNSPECIFIED,View.MeasureSpec.UNSPECIFIED) ;
        setWidth(contentView.getMeasuredWidth());
        int direction=0;//0向左，1向右
        // Example on a 1080-pixel screen with a 300-pixel popup: x = 900 exceeds 780, so it moves
        // left by 200 to 700; x = 100 moves right by 100 to 200.
        if (location[0] > size[0] - contentView.getMeasuredWidth()){
            location[0] -= contentView.getMeasuredWidth() * 2 / 3;
            direction=0;

        }
        else{
            location[0] +=  contentView.getMeasuredWidth() / 3;
            direction=1;
        }

        // Example with a 1920-pixel height and a 400-pixel popup: y = 1000 shows below at 1000 -
        // distance; y = 1600 shows above at 1200 - distance.
        if (location[1] < size[1] - contentView.getMeasuredHeight()) { //下方空间足够显示弹窗
            setAnimationStyle(direction==0?R.style.pop_down_left:R.style.pop_down_right);
            showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1]-distance);
        }else{
            setAnimationStyle(direction==0?R.style.pop_up_left:R.style.pop_up_right);
            showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - contentView.getMeasuredHeight()-distance);
        }
    }

    public void showPopupWindow(View parent) {
        setPopLocation(parent, null,0);
    }

    public void showPopupWindow(View parent, int[] rawXy) {
        setPopLocation(parent, rawXy,0);
    }

    /**
     * The background view is made visible and animated before the popup is positioned, and it is
     * remembered for hiding on dismiss.
     */
    public void showPopupWindow(View parent, View backgroundView) {
        this.backgroundView = backgroundView;
        backgroundView.setVisibility(View.VISIBLE);
        backgroundView.startAnimation(animBackgroundView);
        setPopLocation(parent, null,0);

    }
    public void showPopupWindow(View parent, View backgroundView,int distance) {
        this.backgroundView = backgroundView;
        backgroundView.setVisibility(View.VISIBLE);
        backgroundView.startAnimation(animBackgroundView);
        setPopLocation(parent,null,distance);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
