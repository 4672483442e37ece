/*
 * Masks text on screen by replacing every character with '*' while the real text stays underneath.
 * The wrapper reports the source's length, so cursor and selection positions still line up with
 * the real characters.
 */
package ir.dalrotor.utils;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class MaskTransformationMethod extends PasswordTransformationMethod {
    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    // Shows every character of the wrapped text as '*'
    private class MaskedCharSequence implements CharSequence {
        private CharSequence text;

        MaskedCharSequence(CharSequence text) {
            this.text = text;
        }

        @Override
        public int length() {
            return text.length();
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            // Slices stay wrapped, so any substring taken for drawing is masked too.
            return new MaskedCharSequence(text.subSequence(start, end));
        }

        @Override
        public char charAt(int index) {
            return '*';
        }
    }
}
