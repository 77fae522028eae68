package cn.refactor.lib.colordialog;

import android.content.Context;

/**
 * Replacement for the colordialog library's PromptDialog, which no registry here serves: a
 * ColorDialog whose title takes the colour of its type, with one button.
 */
public class PromptDialog extends ColorDialog {

    public interface OnPositiveListener {
        void onClick(PromptDialog dialog);
    }

    /** Title colours of the types info, help, wrong, success and warning. */
    static final int[] TYPE_COLORS = {0xFF1E88E5, 0xFF8E24AA, 0xFFE53935, 0xFF43A047, 0xFFFB8C00};

    public PromptDialog(Context context) {
        super(context);
    }

    public PromptDialog setDialogType(int type) {
        title.setTextColor(TYPE_COLORS[type]);
        return this;
    }

    public PromptDialog setAnimationEnable(boolean enable) {
        getWindow().setWindowAnimations(enable ? android.R.style.Animation_Dialog : 0);
        return this;
    }

    public PromptDialog setTitleText(int title) {
        setTitle(title);
        return this;
    }

    @Override
    public PromptDialog setContentText(CharSequence text) {
        super.setContentText(text);
        return this;
    }

    public PromptDialog setPositiveListener(int label, OnPositiveListener listener) {
        setButton(positive, getContext().getText(label), view -> listener.onClick(this));
        return this;
    }
}
