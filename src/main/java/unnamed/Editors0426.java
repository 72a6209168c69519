/*
 * Fills a StringTable with the Latvian text for keys 0 to 35, matching Editors0409 and Editors0419
 * key for key. Any key added to or renamed in one table has to be added to or renamed in the
 * others too, or lookups of that key would differ between languages. The keys are grouped the same
 * way as in the other tables: selection prompts first, then point prompts, titles and notices,
 * transform names, and finally the selection tool and undo labels.
 */
package unnamed;

import CyvaNix.EditorString;

public class Editors0426 extends EditorString {
    public Editors0426() {
    }

    public static void init(StringTable strDef) {
        // The object prompts (0 to 2) and the vertex prompts (3 to 5) each give an ongoing
        // instruction, then the first corner, then another corner.
        strDef.putString(0,"Objektu izcelšana, izmantojiet peles labo pogu izejai");
        strDef.putString(1,"Objektu izcelšana. Taisnstūra pirmais stūris");
        strDef.putString(2,"Objektu izcelšana. Taiznstūra cits stūris");
        strDef.putString(3,"Virsotņu izcelšana, izmantojiet peles labo pogu izejai");
        strDef.putString(4,"Virsotņu izcelšana. Taisnstūra pirmais stūris");
        strDef.putString(5,"Virsotņu izcelšana. Taisnstūra cits stūris");
        // Point and angle prompts for the base point, the guide end and rotation.
        strDef.putString(6,"Bāzes punkts");
        strDef.putString(7,"Vadiklas beigas");
        strDef.putString(8,"Rotācijas centrs");
        strDef.putString(9,"Rotācijas leņķis");
        strDef.putString(10,"Taisnstūra pirmais stūris");
        strDef.putString(11,"Taisnstūra cits stūris");
        strDef.putString(12,"Novirze");
        strDef.putString(13,"Otrais punkts");
        strDef.putString(14,"Mērogs");
        // Titles for vertex selection and editing, the keep-vertices option, the objects label,
        // and the notice that objects must be chosen.
        strDef.putString(15,"Virsotņu izvēle");
        strDef.putString(16,"Virsotņu rediģēšana");
        strDef.putString(17,"Virsotņu redaktors");
        strDef.putString(18,"Saglābāt virsotnes objektos");
        strDef.putString(19,"Objekti");
        strDef.putString(20,"Jāizvēlās objekti");
        // Transform names matching keys 21 to 28 of the English table.
        strDef.putString(21,"Mēroga uzstādīšana");
        strDef.putString(22,"Pārbīde");
        strDef.putString(23,"Rotācija");
        strDef.putString(24,"Savērpšanās");
        strDef.putString(25,"Locījums");
        strDef.putString(26,"Savešana līdz konusam");
        strDef.putString(27,"Saplacināšana");
        strDef.putString(28,"Slīpinājums");
        // Labels for point and window selection of vertices and objects, deselection, the editor
        // mode switch and undo.
        strDef.putString(29,"Virsotņu izvēle pēc punkta");
        strDef.putString(30,"Virsotņu izvēle ar logu");
        strDef.putString(31,"Noņemt izcelšanu no virsotnēm");
        strDef.putString(32,"Objektu izvēle pēc punkta");
        strDef.putString(33,"Objektu izvēle ar logu");
        strDef.putString(34,"Pāreja rediģēšanas režīmā");
        strDef.putString(35,"Atrite");
    }

}
