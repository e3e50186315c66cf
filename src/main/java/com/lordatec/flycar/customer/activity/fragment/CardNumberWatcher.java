/*
 * Reformats card-number input into groups of four characters separated by spaces, and keeps the
 * cursor next to the character the user just typed. beforeTextChanged empties the buffer and
 * counts the spaces in the old text. onTextChanged copies the new text into the buffer and sets
 * textChanging when the length changed. afterTextChanged then strips the spaces, puts them back
 * every fifth position and writes the result to the field. The setText call runs the watcher
 * again, and the flag keeps that nested pass from reformatting.
 */
package com.lordatec.flycar.customer.activity.fragment;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

class CardNumberWatcher implements TextWatcher {

  final MyCreditCardBindStep1Fragment fragment;
  /**
   * The two lengths are compared only to tell whether an edit added or removed characters.
   */
  int beforeLength = 0, afterLength = 0;
  boolean textChanging = false;
  int cursorPosition = 0;
  /**
   * Holds the latest full text between onTextChanged and afterTextChanged.
   */
  private StringBuffer digitsBuffer = new StringBuffer();
  /**
   * Spaces in the text before the edit; afterTextChanged compares the new count with this one to
   * move the cursor.
   */
  int spaceCount = 0;

  CardNumberWatcher(MyCreditCardBindStep1Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void afterTextChanged(Editable editable) {
    if (textChanging) {
      cursorPosition = fragment.cardNoEditText.getSelectionEnd();
      for (int i = 0; i < digitsBuffer.length(); ) {
        if (digitsBuffer.charAt(i) == ' ') {
          digitsBuffer.deleteCharAt(i);
        } else {
          i++;
        }
      }
      int spaceNumberAfter = 0;
      // Each insertion lengthens the buffer, so positions 4, 9, 14 receive spaces; for example
      // 123456789 becomes 1234 5678 9, with a count of 2.
      for (int i = 0; i < digitsBuffer.length(); i++) {
        if ((i + 1) % 5 == 0) {
          digitsBuffer.insert(i, ' ');
          spaceNumberAfter++;
        }
      }
      // For example, typing 5 after 1234 gives 1234 5 with one new space, so the cursor moves from
      // 5 to 6.
      if (spaceNumberAfter > spaceCount) {
        cursorPosition = cursorPosition + spaceNumberAfter - spaceCount;
      }
      String textString = digitsBuffer.toString();
      if (cursorPosition > textString.length()) {
        cursorPosition = textString.length();
      } else if (cursorPosition < 0) {
        cursorPosition = 0;
      }
      fragment.cardNoEditText.setText(textString);
      Selection.setSelection(fragment.cardNoEditText.getText(), cursorPosition);
      textChanging = false;
    }

  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    beforeLength = charSequence.length();
    if (digitsBuffer.length() > 0) {
      digitsBuffer.delete(0, digitsBuffer.length());
    }

    spaceCount = 0;
    for (int i = 0; i < charSequence.length(); i++) {
      if (charSequence.charAt(i) == ' ') {
        spaceCount++;
      }
    }

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    afterLength = charSequence.length();
    digitsBuffer.append(charSequence.toString());

    // Edits that leave the text shorter than four characters are not reformatted; during the
    // nested pass the flag is already true, so it resets to false instead.
    if (afterLength != beforeLength && afterLength > 3 && !textChanging) {
      textChanging = true;
    } else {
      textChanging = false;
    }
  }
}
