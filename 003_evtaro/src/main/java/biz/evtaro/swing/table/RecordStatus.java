package biz.evtaro.swing.table;

/**
 * Состояние строки таблицы, хранимое в строке под ключом "X-STATUS":
 * 1 - изменена, 2 - новая, 3 - редактируется, 4 - удалена, 5 - загружается.
 */
public class RecordStatus {
    /**
     * Any int is kept; nothing checks it against the codes 1 to 5.
     */
    private int status;

    public RecordStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isEditing() {
        return status == 3;
    }
}
