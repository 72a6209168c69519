/*
 * Integer ids of user-facing strings that callers pass to bCAD.stringTable.getString; each
 * trailing comment gives the Russian text.
 */
package CyvaNix;

public class EditorString
{
  /**
   * Ids 0 to 5 prompt for picking objects or vertices, either singly or several in turn until
   * Enter or Exit.
   */
  public static final int ID_SEL_SING_OBJ 		   = 0;	//"Выберите объект"
  public static final int ID_SEL_MUL_OBJ_FC     = 1;	//"Выберите новый объект или Enter"
  public static final int ID_SEL_MUL_OBJ_AC     = 2;	//"Выберите объект, Enter или Exit"
  public static final int ID_SEL_SING_VERT      = 3;	//"Выберите одну вершину"
  public static final int ID_SEL_MUL_VERT_FC    = 4;	//"Выберите новую вершину или Enter"
  public static final int ID_SEL_MUL_VERT_AC    = 5;	//"Выберите вершину, Enter или Exit"   
  /**
   * Ids 6 to 16 prompt for base points, rotation centre and angle, corners, shift vectors and
   * vertex positions during a transform.
   */
  public static final int ID_BASE_POINT         = 6;	//"Задайте базовую точку"
  public static final int ID_BASE_LINE_EP       = 7;	//"Задайте 2-ю точку базовой линии"            
  public static final int ID_ROT_CENTRE         = 8;	//"Задайте точку центра вращения"
  public static final int ID_ROT_ANGEL          = 9;	//"Задайте угол поворота"
  public static final int ID_FIRST_CORNER       = 10;	//"Определить первый угол"
  public static final int ID_SECOND_CORNER      = 11;	//"Определить второй угол"
  public static final int ID_SHIFT              = 12;	//"Задайте вектор сдвига"
  public static final int ID_SECOND_POINT       = 13;	//"Задайте 2-ю точку"
  public static final int ID_SCALE              = 14;	//"Точка базирования или Enter"
  public static final int ID_SELECT_VERT        = 15;	//"Выберите вершины или группы вершин"
  public static final int ID_EDIT_VERT          = 16;	//"Переведите вершины в позицию для редактирования"
  /**
   * Ids 17 to 20 are captions and messages. SelObjForm uses 19 as its title, and 20 with 17 in its
   * yes/no box.
   */
  public static final int ID_EDITOR_CAPT        = 17;	//"Редактор"
  public static final int ID_SAVE_VERT_IN_OBJ   = 18;	//"Вершины будут сохраннены в объект"
  public static final int ID_SEL_OBJ_CAPT       = 19;	//"Объекты"
  public static final int ID_MUST_SEL_OBJ       = 20;	//"Вы не выбрали объект, выйти из команды?"
  /**
   * Ids 21 to 28 name the rescale, move, rotate, twist, bend, taper, flatten and skew commands.
   */
  public static final int ID_SCALE_ED           = 21;	//"Перемаштабировать"
  public static final int ID_MOVE_ED            = 22;	//"Переместить"
  public static final int ID_ROTATE_ED          = 23;	//"Повернуть"
  public static final int ID_TWIST_ED           = 24;	//"Задать угол твиста"
  public static final int ID_BEND_ED            = 25;	//"Задать угол изгиба"
  public static final int ID_TAPER_ED           = 26;	//"Задать конусность"
  public static final int ID_FLATTEN_ED         = 27;	//"Задать силу эффекта плоскостности"
  public static final int ID_SCEW_ED            = 28;	//"Задать угол наклона"
  /**
   * Ids 29 to 35 are short action labels; SelObjForm shows 32, 33 and 34 as toolbar tooltips.
   */
  public static final int ID_SEL_VERT_POINT     = 29;	//"Выбрать точку(и):"
  public static final int ID_SEL_VERT_WINDOW    = 30;	//"Выбрать окном:"
  public static final int ID_DESEL_VERT         = 31;	//"Удалить точку(и):"
  public static final int ID_SEL_OBJ_POINT      = 32;	//"Выбрать объект:"
  public static final int ID_SEL_OBJ_WINDOW     = 33;	//"Выбрать объекты окном:"
  public static final int ID_GO_EDIT_MODE       = 34;	//"Перейти в режим редактирования"
  public static final int ID_UNDO               = 35;	//"Отменить"
};
