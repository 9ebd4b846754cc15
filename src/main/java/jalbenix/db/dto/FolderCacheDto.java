/*
 * Groups a folder, card, difficulty type and clear lamp with an int musicCount, which starts at 0.
 */
package jalbenix.db.dto;

public class FolderCacheDto
{
	public String folderId;
	public String cardId  ;
	public String musicDifficultyType ;
	public String clearLamp      ;
	public int    musicCount     ;
}
