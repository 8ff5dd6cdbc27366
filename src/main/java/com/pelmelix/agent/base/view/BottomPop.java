/*
 * Full-width bottom popup that offers cancel and delete actions over a dimmed backdrop. The
 * constructor wires both buttons and an outside-tap handler, then sets size, focus and background.
 * The caller supplies a DeleteListener and shows the popup itself.
 */
package com.pelmelix.agent.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmelix.agent.base.R;

public class BottomPop extends PopupWindow {
    private View view;
    private LinearLayout parentLayout;

    public BottomPop(Context context, final DeleteListener listener) {
        view = LayoutInflater.from(context).inflate(R.layout.view_bottom_pop, null);
        TextView cancleText = (TextView) view.findViewById(R.id.tv_cancle);
        TextView deleteText = (TextView) view.findViewById(R.id.tv_delete);

        cancleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is dismissed before the listener runs, and with a null listener,
                // delete acts like cancel.
                dismiss();
                if (listener != null) {
                    listener.onDelete();
                }

            }
        });

        setOutsideTouchable(true);

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On finger-up, a tap on the content view above the top edge of pop_layout (the
                // dimmed area) dismisses the popup. For example, with top 600, a tap at y 350
                // dismisses it.
                int top = view.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }

                // Returning true consumes every touch on the root view, including touches below
                // the top edge.
                return true;
            }
        });

        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // Semi-transparent black (alpha 0xb0 out of 0xff) fills the window behind the sheet.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);

    }

    public interface DeleteListener {
        void onDelete();
    }

}
