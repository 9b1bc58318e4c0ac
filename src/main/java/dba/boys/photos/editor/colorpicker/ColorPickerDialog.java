/*
 * Shows a color wheel inside an alert dialog with OK and Cancel buttons and reports the chosen
 * color to a callback when OK is pressed. The constructor builds the wheel and the buttons. A
 * single shared button listener reads the wheel at click time, so the reported color is whatever
 * the user last touched.
 */
package dba.boys.photos.editor.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.RelativeLayout;

public class ColorPickerDialog extends AlertDialog {
    private final OnColorSelectedListener listener;
    private ColorWheelView colorWheel;

    public ColorPickerDialog(Context context, int initialColor, OnColorSelectedListener listener) {
        super(context);
        this.listener = listener;
        RelativeLayout container = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.colorWheel = new ColorWheelView(context);
        colorWheel.setColor(initialColor);
        container.addView(colorWheel, layoutParams);
        // buttonListener is a field initializer, and those run before the constructor body, so it
        // is already set when passed here.
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), buttonListener);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), buttonListener);
        setView(container);
    }

    private OnClickListener buttonListener = new OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    // The callback receives a packed ARGB int converted from the wheel's HSV
                    // state.
                    listener.onColorSelected(colorWheel.getColor());
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    dialog.dismiss();
                    break;
            }
        }
    };

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }
}
