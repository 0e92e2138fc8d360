/*
 * Holds one MyButton and one TextView reference together in a single package-private object.
 */
package solveria.soundboard.buttons;

import android.widget.TextView;

class ViewHolder {
  MyButton button;
  TextView text;
}
