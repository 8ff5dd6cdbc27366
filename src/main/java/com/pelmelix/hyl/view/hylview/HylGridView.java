/*
 * A GridView that measures to the height of all its rows instead of the height its parent offers.
 */
package com.pelmelix.hyl.view.hylview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * 高度不受限制，展开显示全部内容
 */
public class HylGridView extends GridView {

      public HylGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
      }

      public HylGridView(Context context) {
            super(context);
      }

      public HylGridView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
      }

      @Override
      public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            
            // AT_MOST with a huge size lets GridView take its full content height; the value is
            // shifted right by 2 because a MeasureSpec keeps its mode in the top two bits.
            int Measure = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, Measure);
      }
}
