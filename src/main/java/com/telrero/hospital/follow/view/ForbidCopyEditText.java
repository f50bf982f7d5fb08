/*
 * Provides an EditText from which text cannot be copied. Every constructor calls init after the
 * superclass constructor, so each construction path turns off selectability and installs an
 * action-mode callback that refuses to start the selection toolbar. Separately,
 * onTextContextMenuItem swallows the copy command and passes every other command to EditText.
 */
package com.telrero.hospital.follow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

public class ForbidCopyEditText extends EditText {
    private Context mContext;


    /**
     * 构造函数
     */
    public ForbidCopyEditText(Context context)
    {
        super(context);

        init(context);
    }

    public ForbidCopyEditText(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        init(context);
    }

    public ForbidCopyEditText(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        init(context);
    }

    public ForbidCopyEditText(Context context, AttributeSet attrs,
                               int defStyleAttr, int defStyle)
    {
        super(context, attrs, defStyleAttr,defStyle);

        init(context);
    }

    /**
     * 拦截相应动作
     * 屏蔽复制菜单选项，其余菜单项照常处理
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        switch (id) {
            case android.R.id.copy:
                // Reporting copy as handled stops EditText from placing the selection on the
                // clipboard.
                return true;
            default:
                break;
        }
        return super.onTextContextMenuItem(id);
    }
    /**
     * 关闭文本选中
     * 关闭文本选中功能，才能避免选中文本显示超级复制选择框
     */
    private void init(Context context){
        mContext = context;
        setTextIsSelectable(false);
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the selection action mode, so no toolbar with copy
                // options appears and the other callbacks are not reached.
                return false;
            }
            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }
            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }
}
