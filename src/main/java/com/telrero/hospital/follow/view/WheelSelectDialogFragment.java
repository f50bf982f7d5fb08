/*
 * Shows a dialog with a curved wheel for picking one string from a list. Callers load the title,
 * list, type, starting index and optional extra JSON through changeData before showing it, and
 * chain setters for listeners and button visibility. onCreateView binds those values to a cached
 * view, and onStart sizes the window to the full screen width and 30 percent of its height. The
 * wheel's selection callback keeps selectIndex current, so commit and clear report the last
 * settled choice along with type and extendJson.
 */
package com.telrero.hospital.follow.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.telrero.hospital.R;

import java.util.List;

public class WheelSelectDialogFragment extends DialogFragment {
    private String                   title;
    private TextView                 tvTitle, tvCancel, tvClear;
    private WheelViewNew            wheelViewNew;
    private View                    view;

    /**
     * These values are read each time onCreateView runs, so changeData or a setter called while
     * the dialog is open only takes effect when the view is next built.
     */
    private List<String>            selectList;
    private int                     type;
    private int                     selectIndex = 0;//选择的数据索引  选中需要用
    private int                     gravity     = Gravity.CENTER;
    private OnSaveListener          saveListener;
    private OnClearListener         clearListener;
    private boolean                 isShowCancelView=true;
    private boolean                 isShowClearView=false;
    private String                  extendJson;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view, together with its title and wheel references, is kept across view
        // recreations instead of being inflated again.
        if (view == null) {
            view = inflater.inflate(R.layout.wheel_view_new_content, container, false);
        }
        // A reused view may still belong to the previous dialog's container, and Android rejects
        // adding a child that already has a parent, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        if (tvTitle == null) {
            tvTitle = view.findViewById(R.id.title_dialog);
        }
        tvTitle.setText(title);

        tvCancel=view.findViewById(R.id.cancel);
        tvClear=view.findViewById(R.id.clear);
        // Both buttons are hidden, then shown again per flag; by default cancel is visible and
        // clear is not.
        tvCancel.setVisibility(View.GONE);
        tvClear.setVisibility(View.GONE);
        if(isShowCancelView){
            tvCancel.setVisibility(View.VISIBLE);
        }
        if(isShowClearView){
            tvClear.setVisibility(View.VISIBLE);
        }
        tvCancel.setOnClickListener(view -> dismiss());
        tvClear.setOnClickListener(view -> {
            if(clearListener!=null){
                clearListener.onClear(type,selectIndex,extendJson );
            }
            dismiss();
        });
        view.findViewById(R.id.commit).setOnClickListener(view -> {
            // selectList must have been set. The size check avoids get on an empty list, and
            // selectIndex must lie within the list.
            if (saveListener != null && selectList.size() > 0) {
                saveListener.onSave(type, selectIndex, selectList.get(selectIndex),extendJson);
            }
            dismiss();
        });
        if (wheelViewNew == null) {
            wheelViewNew = view.findViewById(R.id.ren_wheelview);
        }
        wheelViewNew.setData(selectList);
        // Starts the wheel at the index given to changeData; that index is what commit reports if
        // the user never scrolls.
        wheelViewNew.setSelectedItemPosition(selectIndex);
        wheelViewNew.setCurvedArcDirection(1);
        wheelViewNew.setOnWheelChangedListener(new WheelViewNew.OnWheelChangedListener() {
            @Override
            public void onWheelScrollStateChanged(int i) {

            }

            @Override
            public void onWheelScroll(int i) {

            }

            @Override
            public void onWheelItemChanged(int i, int i1) {

            }

            @Override
            public void onWheelSelected(int position) {
                // Only a settled selection updates selectIndex; intermediate scroll and
                // item-change events are ignored.
                selectIndex=position;
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override

    public void onStart() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setBackgroundDrawable(getResources().getDrawable(R.color.color_transparent));
                WindowManager.LayoutParams params = window.getAttributes();
                // Gravity comes from setDialogGravity and defaults to CENTER.
                params.gravity = gravity;
                window.setAttributes(params);


                //现将Dialog的大小重新设置下
                DisplayMetrics dm = new DisplayMetrics();
                //获取屏幕的宽高
                Activity mainActivity = this.getActivity();
                // Without an attached activity, the metrics stay at their default zero values.
                if (null != mainActivity) {
                    mainActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                }

                Dialog dialog1 = dialog;
                if (null != dialog1) {
                    if (null != dialog1.getWindow()) {
                        // Example: a 1080 by 1920 screen gives a 1080 by 576 window, since 1920 *
                        // 0.3 is truncated to an int.
                        dialog1.getWindow().setLayout(dm.widthPixels, (int) (dm.heightPixels * 0.3));//宽度占满屏幕，高度占屏幕的0.3
                    }
                }
            }
        }
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    public void changeData(String title, List<String> selectList, int type, int selectIndex) {
        this.title = title;
        this.selectList = selectList;
        this.type = type;
        this.selectIndex = selectIndex;

    }
    /**
     * Same as the four-argument form but also sets extendJson; the shorter form leaves any earlier
     * extendJson in place.
     */
    public void changeData(String title, List<String> selectList, int type, int selectIndex,String extendJson) {
        this.title = title;
        this.selectList = selectList;
        this.type = type;
        this.selectIndex = selectIndex;
        this.extendJson=extendJson;

    }

    public void setDialogGravity(int gravity) {
        this.gravity = gravity;
    }

    public interface OnSaveListener {
        void onSave(int type, int selectIndex, String selectWord,String extendJson);
    }

    /**
     * Returns this so the listener and visibility setters can be chained before showing.
     */
    public WheelSelectDialogFragment setOnSaveListener(OnSaveListener saveListener) {
        this.saveListener = saveListener;
        return this;
    }

    public interface OnClearListener {
        void onClear(int type, int selectIndex,String extendJson);
    }

    public WheelSelectDialogFragment setOnClearListener(OnClearListener clearListener) {
        this.clearListener = clearListener;
        return this;
    }

    public WheelSelectDialogFragment setClearvisibility(boolean isShowClearView){
        this.isShowClearView=isShowClearView;
        return this;
    }
    public WheelSelectDialogFragment setCancelvisibility(boolean isShowCancelView){
        this.isShowCancelView=isShowCancelView;
        return this;
    }
}
