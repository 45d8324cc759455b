/*
 * Formats a phone number as it is typed into one EditText, adding "(", ")" and "-" at fixed text
 * lengths and removing them again on deletion. The watcher attaches itself in its constructor and
 * detaches while it makes its own edits.
 */
package com.online.sconline.textwatcher;

import android.widget.EditText;

/**
 * TextWatcher for phone number in Edit text.
 */
public class PhoneTextWatcher extends TextWatcherAdapter {

    private final EditText cellphoneNumberEditText;

    public PhoneTextWatcher(EditText cellphoneNumberEditText) {
        this.cellphoneNumberEditText = cellphoneNumberEditText;
        // Registration happens here, so callers should not add this watcher as a listener a second
        // time.
        this.cellphoneNumberEditText.addTextChangedListener(this);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Detaching first stops the setText calls below from re-entering onTextChanged.
        cellphoneNumberEditText.removeTextChangedListener(this);

        int length = s.length();
        String string = s.toString();
        // before counts replaced characters, so zero means a pure insertion; choices depend on
        // total length, not edit position. Typing 5 gives "(5", "(555" becomes "(555)" and
        // "(555)123" becomes "(555)123-".
        if (before <= 0) {
            if (length == 1) {
                cellphoneNumberEditText.setText("(" + string);
                cellphoneNumberEditText.setSelection(length + 1);
            } else if (length == 4) {
                cellphoneNumberEditText.setText(string + ")");
                cellphoneNumberEditText.setSelection(length + 1);
            } else if (length == 8) {
                cellphoneNumberEditText.setText(string + "-");
                cellphoneNumberEditText.setSelection(length + 1);
            }
        } else {
            // Deleting ")" from "(555)" leaves "(555" with length 4, which is cut to "(55".
            // Deleting back to "(" leaves empty text.
            if (length == 1 ||
                    length == 4 ||
                    length == 8) {
                cellphoneNumberEditText.setText(string.substring(0, length - 1));
                cellphoneNumberEditText.setSelection(length - 1);
            }
        }
        cellphoneNumberEditText.addTextChangedListener(this);
    }
}
