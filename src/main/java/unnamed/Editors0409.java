/*
 * Fills a StringTable with the English prompts and labels for keys 0 to 35. Editors0419 and
 * Editors0426 fill the same keys, so each key must mean the same thing in all three tables. Keys 0
 * to 5 are selection prompts, 6 to 14 are point and value prompts, 15 to 20 are titles and
 * notices, 21 to 28 name the transforms, and 29 to 35 label the tool buttons.
 */
package unnamed;

import CyvaNix.EditorString;

public class Editors0409 extends EditorString {
  public Editors0409() {
  }

  public static void init(StringTable strDef) {
    // Object selection (0 to 2) and vertex selection (3 to 5) each follow the same pattern: an
    // ongoing prompt, then the first corner, then the second corner.
    strDef.putString(0,"Select objects, right mouse click when done");
    strDef.putString(1,"Select objects. First corner");
    strDef.putString(2,"Select objects. Second corner");
    strDef.putString(3,"Select vertices, right mouse click when done");
    strDef.putString(4,"Select vertices. First corner");
    strDef.putString(5,"Select vertices. Second corner");
    // Prompts shown while picking the points that define a shift or rotation.
    strDef.putString(6,"Base point");
    strDef.putString(7,"Base line end point");
    strDef.putString(8,"Rotation centre");
    strDef.putString(9,"Rotation angel");
    strDef.putString(10,"First corner");
    strDef.putString(11,"Second corner");
    strDef.putString(12,"Shift");
    strDef.putString(13,"Second point");
    strDef.putString(14,"Scale");
    // Keys 16 and 17 hold identical text here but differ in the Russian table.
    strDef.putString(15,"Vertices selection");
    strDef.putString(16,"Vertices editor");
    strDef.putString(17,"Vertices editor");
    strDef.putString(18,"Keep selection in objects");
    strDef.putString(19,"Objects");
    strDef.putString(20,"It is necessary select objects");
    strDef.putString(21,"Scale");
    // Transform names from scale through skew, in the same order as the other locale tables.
    strDef.putString(22,"Move");
    strDef.putString(23,"Rotate");
    strDef.putString(24,"Twist");
    strDef.putString(25,"Bend");
    strDef.putString(26,"Taper");
    strDef.putString(27,"Flatten");
    strDef.putString(28,"Skew");
    // Labels for the selection tools, the switch to editor mode and undo.
    strDef.putString(29,"Select vertices by point");
    strDef.putString(30,"Select vertices by window");
    strDef.putString(31,"Deselect vertices");
    strDef.putString(32,"Select objects by point");
    strDef.putString(33,"Select objects by window");
    strDef.putString(34,"Go to editor mode");
    strDef.putString(35,"Undo");
  }

}
