/*
 * Holds one folder's id, key, enable and visible values, group, name and priority, all as Strings
 * that start null.
 */
package jalbenix.db.dto;

public class FolderSettingDto
{

    public String folderId     ;
    public String folderKey    ;
    public String enable       ;

    //フィールド
    public String folderGroup  ;
    public String folderName   ;
    public String priority     ;

    public String visible      ;

}
