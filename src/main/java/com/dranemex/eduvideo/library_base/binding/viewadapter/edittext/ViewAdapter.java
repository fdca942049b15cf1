/*
 * Connects an EditText to a BindingCommand, so a ViewModel receives each edit as a String without
 * holding a listener.
 */
package com.dranemex.eduvideo.library_base.binding.viewadapter.edittext;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dranemex.eduvideo.library_base.binding.command.BindingCommand;

/**
 * EditText adapter that the generated binding classes call: every text change hands the new text
 * to the command.
 */
public class ViewAdapter {

    public static void addTextChangedListener(EditText editText, final BindingCommand<String> textChanged) {
        // Adds a watcher without removing earlier ones, so binding the same view twice sends each
        // change to both commands.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                // A null command leaves the watcher idle; only onTextChanged reports, and it
                // passes the whole current text.
                if (textChanged != null) {
                    textChanged.execute(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
