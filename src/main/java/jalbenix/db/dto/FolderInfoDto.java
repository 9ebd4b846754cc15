/*
 * Adds a card id, difficulty type, clear lamp, DJ level, count and further String values to the
 * folder setting fields, so one object carries a folder's settings and this extra data together;
 * count starts at 0.
 */
package jalbenix.db.dto;

public class FolderInfoDto extends FolderSettingDto
{
	public String cardId                    ;

	public String musicDifficultyType       ;
	public String clearLamp                 ;
	public String djLevel                   ;
	public int    count                     ;

	public String musicDifficultyLevel      ;
	public String alphabet                  ;
	public String thertype                  ;
	public String versionId                 ;
	public String rival                     ;
}
