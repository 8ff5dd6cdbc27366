/*
 * Shows an empty-state placeholder: every constructor inflates one child layout holding an image
 * and a text, so both views exist before any setter runs. setResource fills them, and
 * setEmptyClickListener makes the whole inflated block clickable.
 */
package com.pelmelix.hyl.view.hylview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmelix.hyl.R;

/**
 * 空布局
 */
public class EmptyLayout extends LinearLayout {

      private LinearLayout   contentLayout;

      private ImageView      emptyImage;

      private TextView      contentText;


      public EmptyLayout(Context context) {
            super(context);
            initView(context);
      }

      public EmptyLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            initView(context);
      }

      public EmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
      }

      private void initView(Context context) {
            // Inflated with attachToRoot false so this view supplies the layout params, then added
            // explicitly as the only child.
            contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_empty, this, false);
            addView(contentLayout);
            contentText = (TextView) contentLayout.findViewById(R.id.tv_content);
            emptyImage = (ImageView) contentLayout.findViewById(R.id.image);
      }

      public void setResource(int emptyRes, String content) {
            contentText.setText(content);
            // A resource id of zero or below leaves the layout's own image untouched, so callers
            // can pass 0 to change only the text.
            if (emptyRes > 0) {
                  emptyImage.setImageResource(emptyRes);
            }
      }


      public void setEmptyClickListener(final EmptyClickListener listener) {
            contentLayout.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        // A null listener is allowed; the block still takes the click but does
                        // nothing with it.
                        if (listener != null) {
                              listener.click();
                        }
                  }
            });
      }


      public interface EmptyClickListener {
            void click();
      }
}
