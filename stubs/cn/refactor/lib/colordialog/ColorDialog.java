package cn.refactor.lib.colordialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the colordialog library's ColorDialog, which no registry here serves: a dialog
 * that shows its title, image and text, and a positive and a negative button that call their
 * listeners.
 */
public class ColorDialog extends Dialog {

    public interface OnPositiveListener {
        void onClick(ColorDialog dialog);
    }

    public interface OnNegativeListener {
        void onClick(ColorDialog dialog);
    }

    final TextView title;
    final ImageView image;
    final TextView text;
    final Button positive;
    final Button negative;

    public ColorDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        title = new TextView(context);
        title.setTextSize(20);
        image = new ImageView(context);
        text = new TextView(context);
        positive = new Button(context);
        negative = new Button(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(48, 48, 48, 48);
        for (View view : new View[]{title, image, text, positive, negative}) {
            layout.addView(view);
        }
        positive.setVisibility(View.GONE);
        negative.setVisibility(View.GONE);
        setContentView(layout);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title.setText(title);
    }

    public ColorDialog setContentText(CharSequence text) {
        this.text.setText(text);
        return this;
    }

    public ColorDialog setContentImage(Drawable drawable) {
        image.setImageDrawable(drawable);
        return this;
    }

    public ColorDialog setPositiveListener(CharSequence label, OnPositiveListener listener) {
        setButton(positive, label, view -> listener.onClick(this));
        return this;
    }

    public ColorDialog setNegativeListener(CharSequence label, OnNegativeListener listener) {
        setButton(negative, label, view -> listener.onClick(this));
        return this;
    }

    void setButton(Button button, CharSequence label, View.OnClickListener listener) {
        button.setText(label);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
