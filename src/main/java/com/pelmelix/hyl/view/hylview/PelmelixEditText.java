/*
 * Wraps an EditText with a clear button and a character filter. The filter accepts only CJK
 * ideographs, Latin letters, digits, underscore and a fixed list of ASCII and full-width
 * punctuation. It is installed as an InputFilter, and setMaxLength rebuilds it together with a
 * length limit. Focus changes, text changes and setFocusableInTouchMode each set the clear image's
 * visibility from the current text and editability, and tapping the image empties the field. The
 * remaining methods forward to the inner EditText.
 */
package com.pelmelix.hyl.view.hylview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelmelix.hyl.R;
import com.pelmelix.hyl.utils.DensityUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * 自定义的edittext
 */
public class PelmelixEditText extends LinearLayout {

    private RelativeLayout parentLayout;

    private EditText       contentEdit;

    private ImageView      deleteImage;

    private Context  mContext;

    public PelmelixEditText(Context context) {
        super(context);
        initView(context);
    }

    public PelmelixEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PelmelixEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.mContext =  context;
        parentLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_edittext, this,false);
        addView(parentLayout);
        contentEdit = (EditText) parentLayout.findViewById(R.id.et_content);
        deleteImage = (ImageView) parentLayout.findViewById(R.id.iv_delete);

        // setMaxLength replaces this filter array, which is why that method adds the character
        // filter again.
        contentEdit.setFilters(new InputFilter[] { new InputFilter() {
                                                        @Override
                                                        public CharSequence filter(CharSequence charSequence, int i,
                                                                                   int i1, Spanned spanned, int i2,
                                                                                   int i3) {
                                                            return filterChar(charSequence);
                                                        }
                                                    } });

        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A field that is not focusable in touch mode never shows the clear image, even
                // when text is set in code.
                if (!contentEdit.isFocusableInTouchMode()) {
                    deleteImage.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(s.toString())) {
                    deleteImage.setVisibility(View.GONE);
                } else {
                    deleteImage.setVisibility(View.VISIBLE);
                }
            }
        });

        contentEdit.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    deleteImage.setVisibility(View.GONE);
                } else {
                    // Focus checks trimmed text while afterTextChanged checks raw text, so text
                    // made only of spaces shows the image while typing but hides it when focus
                    // returns.
                    if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                        deleteImage.setVisibility(View.GONE);
                    } else {
                        deleteImage.setVisibility(View.VISIBLE);
                    }
                }

            }
        });

        deleteImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText triggers afterTextChanged, which hides the clear image for the now-empty
                // field.
                contentEdit.setText("");
            }
        });
    }


    public void setMaxLength(int length) {
        // Replaces the existing filters. Filters run in array order, so LengthFilter first cuts
        // the insertion to fit length, and the character filter then checks what remains.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length),
                                                new InputFilter() {
                                                        @Override
                                                        public CharSequence filter(CharSequence charSequence, int i,
                                                                                   int i1, Spanned spanned, int i2,
                                                                                   int i3) {
                                                            return filterChar(charSequence);
                                                        }
                                                    }});
    }

    /**
     * Sees only the text being inserted, not the whole field. A single character is kept if it is
     * allowed and replaced by an empty string if not. A longer insertion, such as a paste, is
     * rejected whole as soon as a checked character is disallowed, so one bad character discards
     * the entire paste.
     */
    private String filterChar(CharSequence charSquence) {
        String dest = charSquence.toString();
        if (dest != null && dest.length() > 1) {
            boolean isInput = false;
            int len = dest.length();
            for (int i = 0; i < len - 1; i++) {
                String temp = dest.substring(i, i + 1).trim();
                if (input(temp) || inputSymbol(temp)) {
                    continue;
                } else {
                    isInput = true;
                    break;
                }
            }
            if (isInput) {
                return "";
            }
        } else {
            if (input(dest) || inputSymbol(dest)) {
                return dest;
            } else {
                return "";
            }
        }
        return dest;
    }

    private boolean input(String token) throws PatternSyntaxException {
        // Matches one or more characters from U+4E00 to U+9FA5, underscore, ASCII letters and
        // digits; the pattern is compiled again on every call.
        Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5_a-zA-Z0-9]+$");
        Matcher matcher = pattern.matcher(token);
        return matcher.matches();
    }

    private boolean inputSymbol(String token) {
        // A membership test through contains; callers pass one character at a time, which is
        // checked against this list.
        String symbol = "~!@#$%^&*()_+`=-{}|[]\\;':\",./<>?`！@#￥%……&*（）——+{}【】、：；'，。、？》《";

        return symbol.contains(token);
    }

    /**
     * Takes a color resource id and paints the wrapper layout a solid color; it does not apply a
     * drawable.
     */
    public void setBackground(int resid) {
        parentLayout.setBackgroundColor(getResources().getColor(resid));
    }

    public void setText(String value) {
        contentEdit.setText(value);
    }

    /**
     * Returns trimmed text, so the result can differ from what the field displays.
     */
    public String getText() {
        return contentEdit.getText().toString().trim();
    }

    public void setSelection(int index) {
        contentEdit.setSelection(index);
    }

    public void setHint(String value) {
        contentEdit.setHint(value);
    }

    public void setInputType(int inputType) {
        contentEdit.setInputType(inputType);
    }

    /**
     * maxWidth is given in dp and converted to pixels with DensityUtils.dp2px before it is
     * applied.
     */
    public void setMaxWidth(float maxWidth) {
        int width = DensityUtils.dp2px(mContext,maxWidth);
        contentEdit.setMaxWidth(width);
    }

    public void setMaxLines(int maxLines) {
        contentEdit.setMaxLines(maxLines);
    }

    public EditText getEditText() {
        return contentEdit;
    }

    /**
     * Applies only to the inner EditText. The clear image is hidden at once, and the internal
     * watcher keeps it hidden while the field is not focusable in touch mode.
     */
    @Override
    public void setFocusableInTouchMode(boolean value) {
        contentEdit.setFocusableInTouchMode(value);
        deleteImage.setVisibility(View.GONE);
    }


    public void setOnClicklistener(OnClickListener listener) {
        contentEdit.setOnClickListener(listener);
    }



    /**
     * Adds another TextWatcher after the internal one and forwards all three callbacks to watcher.
     * Before afterTextChanged, it sets the clear image from emptiness alone. With a null watcher
     * nothing is forwarded, and the internal watcher alone handles the image.
     */
    public void addTextChangedListener(final HylTextWatcher watcher) {
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (watcher != null) {
                    watcher.beforeTextChanged(s,start,count,after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (watcher != null) {
                    watcher.onTextChanged(s,start,before,count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(watcher != null) {

                    if(TextUtils.isEmpty(s.toString())) {
                        deleteImage.setVisibility(View.GONE);
                    } else {
                        deleteImage.setVisibility(View.VISIBLE);
                    }
                    watcher.afterTextChanged(s);
                }
            }
        });
    }



    public interface HylTextWatcher {

        void afterTextChanged(Editable s);

        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
