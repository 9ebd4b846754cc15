/*
 * Holds application settings as String fields: five sort id and order pairs like SortSettingDto's,
 * plus display flags, saved folder and list choices and initial view options, all null until
 * assigned.
 */
package jalbenix.db.dto;

public class AplSettingDto {
	public String sort1Id  ;
	public String sort1Order;
	public String sort2Id  ;
	public String sort2Order;
	public String sort3Id  ;
	public String sort3Order;
	public String sort4Id  ;
	public String sort4Order;
	public String sort5Id  ;
	public String sort5Order;
	public String clearLampAnimationFlag;
	public String musicListExtra;
	public String showDialogFlag;
	public String userSaveFlag  ;
	public String saveFolderId  ;
	public String saveMusicListSelect;
	public String initDifficultyType;
	public String initSubinfo;
	public String folderMusicCountFlag;
	public String scoreDisplayType;
}
