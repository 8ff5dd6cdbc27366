/*
 * Builds a two-button confirmation dialog from a custom layout. The Builder constructor creates,
 * shows and wires the dialog. The setters only store values, and build copies them onto the views
 * and shows the dialog. Either button first notifies the DialogClickListner and then dismisses.
 * Back presses and outside touches are disabled, so a button or dismiss closes it.
 */
package com.pelmelix.hyl.view.hylview;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pelmelix.hyl.R;

/**
 * Alert 自定义对话框
 */
public class HylAlertDialog {

      public static class Builder {

            /**
             * Stays null when the Builder is given a null Context; every view field then stays
             * null as well.
             */
            private AlertDialog  dialog;

            private TextView     titleText, contentText;

            private Button       rightBtn, leftBtn;

            /**
             * The left button is shown unless setShowLeft(false) is called before build.
             */
            private boolean showLeft                = true;

            /**
             * Color resource ids rather than color values; 0 keeps the layout's color.
             */
            private int leftTextColor, rightTextColor;

            private DialogClickListner clickListner;

            private String             title;

            private String             content;

            private String             leftContent;

            private String             rightContent;

            private Context            context;

            public Builder(Context context) {
                  this.context = context;
                  // With a null Context no dialog or views are created, so build must only be
                  // called on a Builder made with a real Context.
                  if (context != null) {
                        dialog = new AlertDialog.Builder(context).create();
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setCancelable(false);
                        // The dialog is shown before its window content is set and its views are
                        // looked up, so it is already on screen when the constructor returns,
                        // before build runs.
                        dialog.show();
                        Window window = dialog.getWindow();
                        window.setContentView(R.layout.dialog);
                        window.setGravity(Gravity.CENTER_HORIZONTAL);
                        rightBtn = (Button) window.findViewById(R.id.btn_ok);
                        leftBtn = (Button) window.findViewById(R.id.btn_cancel);
                        titleText = (TextView) window.findViewById(R.id.dialog_custom_title);
                        contentText = (TextView) window.findViewById(R.id.dialog_custom_content);
                        // The listener field is read at click time, so setClickListner may be
                        // called after construction.
                        rightBtn.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                    if (clickListner != null) {
                                          clickListner.onRightClick();
                                    }
                                    // Dismisses whether or not a listener is set.
                                    dialog.dismiss();
                              }
                        });
                        leftBtn.setOnClickListener(new View.OnClickListener() {
                              @Override
                              public void onClick(View v) {
                                    if (clickListner != null) {
                                          clickListner.onLeftClick();
                                    }
                                    dialog.dismiss();
                              }
                        });
                  }

            }

            public Builder setTitle(String title) {
                  this.title = title;
                  return this;
            }

            public Builder setClickListner(DialogClickListner dialogClickListner) {
                  this.clickListner = dialogClickListner;
                  return this;
            }

            public Builder setContent(String content) {
                  this.content = content;
                  return this;
            }

            public Builder setRightContent(String rightContent) {
                  this.rightContent = rightContent;
                  return this;
            }

            public Builder setLeftContent(String leftContent) {
                  this.leftContent = leftContent;
                  return this;
            }

            public Builder setShowLeft(boolean showLeft) {
                  this.showLeft = showLeft;
                  return this;
            }

            public Builder setLeftTextColor(int leftTextColor) {
                  this.leftTextColor = leftTextColor;
                  return this;
            }

            public Builder setRightTextColor(int rightTextColor) {
                  this.rightTextColor = rightTextColor;
                  return this;
            }

            /**
             * Null-checked so it also works on a Builder made with a null Context.
             */
            public Builder dismiss() {
                  if (dialog != null) {
                        dialog.dismiss();
                  }
                  return this;
            }

            /**
             * Applies the stored values: a null or empty title or content hides that TextView, and
             * empty button labels keep the layout's text. For example, setShowLeft(false) with
             * content "Delete?" and no title gives a message with only the right button.
             */
            public Builder build() {

                  if (!TextUtils.isEmpty(title)) {
                        titleText.setText(title);
                  } else {
                        titleText.setVisibility(View.GONE);
                  }

                  if(!TextUtils.isEmpty(content)) {
                        contentText.setText(content);
                  } else {
                        contentText.setVisibility(View.GONE);
                  }

                  if (!TextUtils.isEmpty(leftContent)) {
                        leftBtn.setText(leftContent);
                  }

                  if (!TextUtils.isEmpty(rightContent)) {
                        rightBtn.setText(rightContent);
                  }

                  // Hiding is one-way: building again after setShowLeft(true) does not bring the
                  // button back, since nothing sets it VISIBLE.
                  if(!showLeft) {
                        leftBtn.setVisibility(View.GONE);
                  }

                  // The stored int is resolved as a color resource id through getColor, not used
                  // as a color directly.
                  if (leftTextColor != 0) {
                        leftBtn.setTextColor(context.getResources().getColor(leftTextColor));
                  }

                  if(rightTextColor != 0) {
                        rightBtn.setTextColor(context.getResources().getColor(rightTextColor));
                  }

                  // Calling show on a dialog that is already showing leaves it showing; after a
                  // dismiss it shows it again.
                  if(dialog != null) {
                        dialog.show();
                  }

                  return this;
            }
      }




      public interface DialogClickListner {
            void onLeftClick();
            void onRightClick();
      }
}
