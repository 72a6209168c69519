/*
 * Fills a StringTable with the Russian text for keys 0 to 35. It follows Editors0409 key for key,
 * so changing the meaning of a key here means changing it in every table. The first keys are the
 * selection prompts and point prompts, followed by window titles and notices, then the transform
 * names, and last the selection tool and undo labels.
 */
package unnamed;

import CyvaNix.EditorString;

public class Editors0419 extends EditorString {
  public Editors0419() {
  }

  public static void init(StringTable strDef) {
    // Keys 0 to 5 repeat the pattern of an ongoing prompt, a first corner and another corner,
    // first for objects and then for vertices.
    strDef.putString(0,"Выделение объектов, правая кнопка мыши для выхода");
    strDef.putString(1,"Выделение объектов. Первый угол прямоугольника");
    strDef.putString(2,"Выделение объектов. Другой угол прямоугольника");
    strDef.putString(3,"Выделение вершин, правая кнопка мыши для выхода");
    strDef.putString(4,"Выделение вершин. Первый угол прямоугольника");
    strDef.putString(5,"Выделение вершин. Другой угол прямоугольника");
    // Prompts used while picking the base point, the guide end, and the rotation centre and angle.
    strDef.putString(6,"Базовая точка");
    strDef.putString(7,"Конец направляющей");
    strDef.putString(8,"Центр вращения");
    strDef.putString(9,"Угол вращения");
    strDef.putString(10,"Первый угол прямоугольника");
    strDef.putString(11,"Другой угол прямоугольника");
    strDef.putString(12,"Смещение");
    strDef.putString(13,"Вторая точка");
    strDef.putString(14,"Масштаб");
    // Key 16 reads as vertex editing and key 17 as vertex editor, where the English table repeats
    // one phrase.
    strDef.putString(15,"Выбор вершин");
    strDef.putString(16,"Редактирование вершин");
    strDef.putString(17,"Редактор вершин");
    strDef.putString(18,"Сохранить вершины в объектах");
    strDef.putString(19,"Объекты");
    strDef.putString(20,"Необходимо выбрать объекты");
    // Transform names in the same order as keys 21 to 28 of the English table.
    strDef.putString(21,"Масштабирование");
    strDef.putString(22,"Сдвиг");
    strDef.putString(23,"Поворот");
    strDef.putString(24,"Скручивание");
    strDef.putString(25,"Изгиб");
    strDef.putString(26,"Сведение на конус");
    strDef.putString(27,"Сплющивание");
    strDef.putString(28,"Скос");
    // Tool labels for point and window selection, deselection, the editor mode switch and undo.
    strDef.putString(29,"Выбор вершин по точке");
    strDef.putString(30,"Выбор вершин окном");
    strDef.putString(31,"Снять выделение с вершин");
    strDef.putString(32,"Выбор объектов по точке");
    strDef.putString(33,"Выбор объектов окном");
    strDef.putString(34,"Переход в режим редактирования");
    strDef.putString(35,"Откат");
  }

}
